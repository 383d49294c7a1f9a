/*
 * Gson model for an attendance SMS JSON object: the "count" key is kept as a String and "step1" is
 * deserialized into a nested Step1 object, each read and written through plain getters and
 * setters.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.jsonFormaterDynamicAttendanceSms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JsonFormaterAttendanceSMS {
    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("step1")
    @Expose
    private Step1 step1;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public Step1 getStep1() {
        return step1;
    }

    public void setStep1(Step1 step1) {
        this.step1 = step1;
    }

}
