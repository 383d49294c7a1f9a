package com.health.prdemknd.www.faizabadBasicReports.ChildInfo.childData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the "data" object: the employee's "schools".
 */
public class Data {

    @SerializedName("schools")
    @Expose
    private List<School> schools = null;

    public List<School> getSchools() {
        return schools;
    }

}
