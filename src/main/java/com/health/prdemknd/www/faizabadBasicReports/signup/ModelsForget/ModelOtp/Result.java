package com.health.prdemknd.www.faizabadBasicReports.signup.ModelsForget.ModelOtp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "result" object of the get_otp reply. The OTP is kept as text: the screen compares
 * what the user types against it.
 */
public class Result {

    @SerializedName("otp")
    @Expose
    private String otp;

    public String getOtp() {
        return otp;
    }

}
