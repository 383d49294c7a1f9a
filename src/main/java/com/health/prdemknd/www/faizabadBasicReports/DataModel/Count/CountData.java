package com.health.prdemknd.www.faizabadBasicReports.DataModel.Count;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson root model of the totalEnrolled reply: "status_code" is "200" when the per-class counts
 * follow in "result".
 */
public class CountData {

    @SerializedName("status_code")
    @Expose
    private String statusCode;
    @SerializedName("result")
    @Expose
    private List<Result> result = null;

    public String getStatusCode() {
        return statusCode;
    }

    public List<Result> getResult() {
        return result;
    }

}
