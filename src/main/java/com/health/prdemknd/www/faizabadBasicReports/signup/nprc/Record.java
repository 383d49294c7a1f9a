package com.health.prdemknd.www.faizabadBasicReports.signup.nprc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "record" object of an nprc reply: the user and the schools under the nprc.
 */
public class Record {

    @SerializedName("employee")
    @Expose
    private Employee employee;
    @SerializedName("schools")
    @Expose
    private List<School> schools;

    public Employee getEmployee() {
        return employee;
    }

    public List<School> getSchools() {
        return schools;
    }

}
