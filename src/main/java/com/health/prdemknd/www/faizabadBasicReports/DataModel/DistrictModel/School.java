/*
 * Gson fills two string fields from the "udios" and "school_name" keys of one JSON object; the
 * getters and setters do no validation or trimming.
 */
package com.health.prdemknd.www.faizabadBasicReports.DataModel.DistrictModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class School {

    @SerializedName("udios")
    @Expose
    private String udios;
    @SerializedName("school_name")
    @Expose
    private String schoolName;

    public String getUdios() {
        return udios;
    }

    public void setUdios(String udios) {
        this.udios = udios;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

}
