package com.health.prdemknd.www.faizabadBasicReports.LeaveManagement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the endpoints that store a posted form: {"status_code", "status_message"}, both
 * strings. Callers compare status_code with "200" and "404".
 */
public class LeaveApplyRequest {

    @SerializedName("status_code")
    @Expose
    private String statusCode;
    @SerializedName("status_message")
    @Expose
    private String statusMessage;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
