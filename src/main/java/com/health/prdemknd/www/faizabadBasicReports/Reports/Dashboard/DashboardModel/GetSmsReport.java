/*
 * Wraps the get_smsReport reply for Gson. Both getters return null for a key the reply lacks, so
 * check the status code before walking the per-block list.
 */
package com.health.prdemknd.www.faizabadBasicReports.Reports.Dashboard.DashboardModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of api_leave/get_smsReport: {"status_code", "result":[..]}, one Result per block.
 */
public class GetSmsReport {

    @SerializedName("status_code")
    @Expose
    private String statusCode;
    @SerializedName("result")
    @Expose
    private List<Result> result;

    public String getStatusCode() {
        return statusCode;
    }

    public List<Result> getResult() {
        return result;
    }
}
