package com.health.prdemknd.www.faizabadBasicReports.attendance.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the attendance upload reply: the id (the row's time) and whether the server took it
 * (status 1).
 */
public class ResponceModel {

    @SerializedName("id")
    private long id;
    @SerializedName("status")
    private int status;

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
