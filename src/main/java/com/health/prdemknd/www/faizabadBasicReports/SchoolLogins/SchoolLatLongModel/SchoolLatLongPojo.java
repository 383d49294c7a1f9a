package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.SchoolLatLongModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of educationapi/defineLeave2: {"status_code", "udios_detail":[..]}, the schools of a
 * login id with their places and coordinates.
 */
public class SchoolLatLongPojo {

    @SerializedName("status_code")
    @Expose
    private String statusCode;
    @SerializedName("udios_detail")
    @Expose
    private List<UdiosDetail> udiosDetail;

    public String getStatusCode() {
        return statusCode;
    }

    public List<UdiosDetail> getUdiosDetail() {
        return udiosDetail;
    }
}
