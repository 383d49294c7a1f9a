package com.health.prdemknd.www.faizabadBasicReports.profile.schedulelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one scheduled centre of the getScheduledCenterList "result" array.
 */
public class Result {

    @SerializedName("block")
    @Expose
    private String block;
    @SerializedName("center_type")
    @Expose
    private String centerType;
    @SerializedName("school_name")
    @Expose
    private String schoolName;
    @SerializedName("udios")
    @Expose
    private String udios;
    @SerializedName("date")
    @Expose
    private String date;

    public String getBlock() {
        return block;
    }

    public String getCenterType() {
        return centerType;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getUdios() {
        return udios;
    }

    public String getDate() {
        return date;
    }

}
