/*
 * Holds one row of the leave bar-graph response, which Gson fills from the JSON keys block,
 * pending, approved and leave_type, and callers read or replace through the getters. The two
 * counts are boxed Integer, so a key missing from the JSON leaves them null, and unboxing them
 * then throws a NullPointerException.
 */
package com.health.prdemknd.www.faizabadBasicReports.Reports.Dashboard.BarGraphLeaveModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class Result {

    @SerializedName("block")
    @Expose
    private String block;
    @SerializedName("pending")
    @Expose
    private Integer pending;
    @SerializedName("approved")
    @Expose
    private Integer approved;
    @SerializedName("leave_type")
    @Expose
    private String leaveType;

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public Integer getPending() {
        return pending;
    }

    public void setPending(Integer pending) {
        this.pending = pending;
    }

    public Integer getApproved() {
        return approved;
    }

    public void setApproved(Integer approved) {
        this.approved = approved;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

}
