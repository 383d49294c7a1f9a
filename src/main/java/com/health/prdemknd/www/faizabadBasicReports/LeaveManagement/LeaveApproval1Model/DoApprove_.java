/*
 * Holds one leave request, either parsed by Gson from a reply or built by hand through the
 * eleven-argument constructor. Gson uses the no-argument constructor when one exists and then sets
 * the fields from their JSON keys.
 */
package com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveApproval1Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One leave waiting for a decision, from "do_approve" of the doApprove reply. The approval
 * screens also build one from each row of the LeaveApproval table.
 */
public class DoApprove_ {

    @SerializedName("block")
    @Expose
    private String block;
    @SerializedName("udios")
    @Expose
    private String udios;
    @SerializedName("teacher_name")
    @Expose
    private String teacherName;
    @SerializedName("leave_type")
    @Expose
    private String leaveType;
    /**
     * Both dates stay as the strings received; nothing here parses them or checks that the start
     * precedes the end.
     */
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("reason")
    @Expose
    private String reason;
    @SerializedName("sno")
    @Expose
    private String sno;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("address")
    @Expose
    private String address;

    public DoApprove_() {
    }

    /**
     * Arguments follow the field order above; all are strings, so a swapped pair still compiles,
     * and callers must keep exactly this order.
     */
    public DoApprove_(String block, String udios, String teacherName, String leaveType,
                      String startDate, String endDate, String reason, String sno, String status,
                      String mobile, String address) {
        this.block = block;
        this.udios = udios;
        this.teacherName = teacherName;
        this.leaveType = leaveType;
        this.startDate = startDate;
        this.endDate = endDate;
        this.reason = reason;
        this.sno = sno;
        this.status = status;
        this.mobile = mobile;
        this.address = address;
    }

    public String getBlock() {
        return block;
    }

    public String getUdios() {
        return udios;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getReason() {
        return reason;
    }

    public String getSno() {
        return sno;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }
}
