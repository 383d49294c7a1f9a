package com.health.prdemknd.www.faizabadBasicReports.profile.schedulelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson root model of the getScheduledCenterList reply: "response" is "1" when the scheduled
 * centres follow in "result".
 */
public class Schedulelist {

    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("result")
    @Expose
    private List<Result> result = null;

    public String getResponse() {
        return response;
    }

    public List<Result> getResult() {
        return result;
    }

}
