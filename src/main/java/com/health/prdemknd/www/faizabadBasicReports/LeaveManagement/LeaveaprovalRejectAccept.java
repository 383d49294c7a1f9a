package com.health.prdemknd.www.faizabadBasicReports.LeaveManagement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the leave approve/reject post: {"status_code", "status_message"}. "200" means the
 * decision was saved.
 */
public class LeaveaprovalRejectAccept {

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
