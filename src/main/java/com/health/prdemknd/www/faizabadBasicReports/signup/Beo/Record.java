/*
 * Gson model for a record that pairs a login type with a nested Employee and a list of
 * nyay_panchayats entries, each mapped from the JSON key in its annotation. Accessors just pass
 * the fields through, so a missing key leaves the matching field null.
 */
package com.health.prdemknd.www.faizabadBasicReports.signup.Beo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Record {

    @SerializedName("login_type")
    @Expose
    private String loginType;
    /**
     * Resolves to the Employee class of this same package, so its login_type, username, head_name
     * and registered keys are parsed too.
     */
    @SerializedName("employee")
    @Expose
    private Employee employee;
    @SerializedName("nyay_panchayats")
    @Expose
    private List<NyayPanchayat> nyayPanchayats = null;

    /**
     * No args constructor for use in serialization
     *
     */
    public Record() {
    }


    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public Employee getEmployee() {
        return employee;
    }

    public void setEmployee(Employee employee) {
        this.employee = employee;
    }

    public List<NyayPanchayat> getNyayPanchayats() {
        return nyayPanchayats;
    }

    public void setNyayPanchayats(List<NyayPanchayat> nyayPanchayats) {
        this.nyayPanchayats = nyayPanchayats;
    }

}
