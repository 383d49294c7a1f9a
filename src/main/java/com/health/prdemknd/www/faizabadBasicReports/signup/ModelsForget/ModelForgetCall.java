/*
 * Gson fills the status, the message and the nested Result from status_code, status_message and
 * result. The status is a string, so a check against it compares text such as "200", and getResult
 * returns null if the reply has no result.
 */
package com.health.prdemknd.www.faizabadBasicReports.signup.ModelsForget;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of forget_deregister: status, message and the id the action was done for.
 */
public class ModelForgetCall {

    @SerializedName("status_code")
    @Expose
    private String statusCode;
    @SerializedName("status_message")
    @Expose
    private String statusMessage;
    @SerializedName("result")
    @Expose
    private Result result;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public Result getResult() {
        return result;
    }

}
