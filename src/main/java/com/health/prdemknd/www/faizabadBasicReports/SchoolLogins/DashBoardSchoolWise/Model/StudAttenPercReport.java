/*
 * Gson model for the whole attendance-percentage response: a status code string plus the rows
 * under status_message, each decoded into a StatusMessage.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.DashBoardSchoolWise.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudAttenPercReport {

    @SerializedName("status_code")
    @Expose
    private String statusCode;
    /**
     * Stays null, not an empty list, when the response has no status_message key.
     */
    @SerializedName("status_message")
    @Expose
    private List<StatusMessage> statusMessage = null;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public List<StatusMessage> getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(List<StatusMessage> statusMessage) {
        this.statusMessage = statusMessage;
    }

}
