/*
 * Gson model for one result item, binding the JSON keys millisec and emp_id to two string fields
 * that are read and written through plain accessors.
 */
package com.health.prdemknd.www.faizabadBasicReports.HttpRequests.ChildAtteModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * Both values stay strings as received, so a caller that needs the milliseconds as a number
     * must parse them itself.
     */
    @SerializedName("millisec")
    @Expose
    private String millisec;
    @SerializedName("emp_id")
    @Expose
    private String empId;

    public String getMillisec() {
        return millisec;
    }

    public void setMillisec(String millisec) {
        this.millisec = millisec;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

}
