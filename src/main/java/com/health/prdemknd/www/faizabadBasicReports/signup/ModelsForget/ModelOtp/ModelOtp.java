/*
 * Gson fills the status, the message and result, where Result is this package's class holding the
 * otp, not the id-bearing Result one package up. The status is text, and a reply without result
 * leaves getResult null.
 */
package com.health.prdemknd.www.faizabadBasicReports.signup.ModelsForget.ModelOtp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of get_otp: status, message and the OTP sent to the user.
 */
public class ModelOtp {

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
