package com.health.prdemknd.www.faizabadBasicReports.signup.ModelsForget;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "result" object of the forget_deregister reply.
 */
public class Result {

    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }

}
