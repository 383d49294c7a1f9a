/*
 * Wraps the attendancegraph reply for Gson. Result is this package's block type with Integer
 * counts. When the reply has no result key, getResult returns null.
 */
package com.health.prdemknd.www.faizabadBasicReports.Reports.Dashboard.BarGraphModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of api_leave/attendancegraph: {"status_code", "result":[..]}, present and total per
 * block.
 */
public class Attendancegraph {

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
