/*
 * Gson root model of the pending-approval reply; status_code is a string and do_approve a list of
 * DoApprove_ entries, null when the key is absent.
 */
package com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveApproval1Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of api_leave/doApprove: {"status_code", "do_approve":[..]}, the leaves waiting for the
 * user's decision.
 */
public class DoApprove {

    @SerializedName("status_code")
    @Expose
    private String statusCode;
    @SerializedName("do_approve")
    @Expose
    private List<DoApprove_> doApprove;

    public String getStatusCode() {
        return statusCode;
    }

    public List<DoApprove_> getDoApprove() {
        return doApprove;
    }
}
