package com.health.prdemknd.www.faizabadBasicReports.Offices.ReportCount.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level report-count reply: a status code kept as text and one Result per section.
 */
public class ModelStatics {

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
