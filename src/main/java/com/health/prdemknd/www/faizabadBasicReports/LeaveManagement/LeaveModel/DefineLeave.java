/*
 * Holds the defineLeave reply as Gson fills it from the three keys. There are no setters, so
 * values come only from parsing. Check the status code first: a key the reply lacks, such as
 * leave_detail with "201", leaves its getter returning null.
 */
package com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of api_leave/defineLeave: {"status_code", "udios_detail":[..], "leave_detail":[..]}.
 * "200" carries both lists, "201" only udios_detail, "404" an unknown udios.
 */
public class DefineLeave {

    /**
     * Kept as text, so callers compare it with strings such as "200".
     */
    @SerializedName("status_code")
    @Expose
    private String statusCode;
    @SerializedName("udios_detail")
    @Expose
    private List<UdiosDetail> udiosDetail;
    @SerializedName("leave_detail")
    @Expose
    private List<LeaveDetail> leaveDetail;

    public String getStatusCode() {
        return statusCode;
    }

    public List<UdiosDetail> getUdiosDetail() {
        return udiosDetail;
    }

    public List<LeaveDetail> getLeaveDetail() {
        return leaveDetail;
    }
}
