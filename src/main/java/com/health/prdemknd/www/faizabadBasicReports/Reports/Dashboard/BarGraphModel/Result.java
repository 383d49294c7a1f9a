package com.health.prdemknd.www.faizabadBasicReports.Reports.Dashboard.BarGraphModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One block of the attendance graph. present and total are unboxed by the caller, so the
 * reply must carry both.
 */
public class Result {

    @SerializedName("block")
    @Expose
    private String block;
    @SerializedName("present")
    @Expose
    private Integer present;
    @SerializedName("total")
    @Expose
    private Integer total;

    public String getBlock() {
        return block;
    }

    public Integer getPresent() {
        return present;
    }

    public Integer getTotal() {
        return total;
    }
}
