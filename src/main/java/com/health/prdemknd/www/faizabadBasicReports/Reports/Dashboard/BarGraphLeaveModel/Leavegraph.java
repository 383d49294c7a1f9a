/*
 * Wraps the leavegraph reply for Gson. result is null when the reply lacks that key, so check the
 * status code before reading this package's per-block Result list.
 */
package com.health.prdemknd.www.faizabadBasicReports.Reports.Dashboard.BarGraphLeaveModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of api_leave/leavegraph: {"status_code", "result":[..]}, pending and approved leaves per
 * block.
 */
public class Leavegraph {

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
