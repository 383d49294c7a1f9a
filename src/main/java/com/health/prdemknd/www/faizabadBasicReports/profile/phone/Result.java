package com.health.prdemknd.www.faizabadBasicReports.profile.phone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one contact of the phoneList "result" array.
 */
public class Result {

    @SerializedName("co_name")
    @Expose
    private String coName;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("date")
    @Expose
    private String date;

    public String getCoName() {
        return coName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDesignation() {
        return designation;
    }

    public String getDate() {
        return date;
    }

}
