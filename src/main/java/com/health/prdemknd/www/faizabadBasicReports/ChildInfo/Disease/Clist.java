/*
 * Gson model for one entry of a clist JSON array: the school_name key fills schoolName and the
 * udios key fills udios, each read and written through its getter and setter.
 */
package com.health.prdemknd.www.faizabadBasicReports.ChildInfo.Disease;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Clist {

    @SerializedName("school_name")
    @Expose
    private String schoolName;
    @SerializedName("udios")
    @Expose
    private String udios;

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getUdios() {
        return udios;
    }

    public void setUdios(String udios) {
        this.udios = udios;
    }

}
