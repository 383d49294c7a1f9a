/*
 * Carries the five text fields of one applied leave. Gson fills them through the no-argument
 * constructor, and the five-argument constructor lets code build one by hand. The class has only
 * getters, so its own methods never change an instance after it is made.
 */
package com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One leave already applied for, from "leave_detail" of the defineLeave reply. DataToServer also
 * builds one from the last parsed values to hand to its caller.
 */
public class LeaveDetail {

    @SerializedName("udios")
    @Expose
    private String udios;
    @SerializedName("teacher_name")
    @Expose
    private String teacherName;
    @SerializedName("leave_type")
    @Expose
    private String leaveType;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;

    public LeaveDetail() {
    }

    /**
     * The parameters run end date first and udios last, the reverse of the field order. All five
     * are strings, so a caller passing them in field order swaps values with no compile error.
     */
    public LeaveDetail(String endDate, String startDate, String teacherName, String leaveType,
                       String udios) {
        this.endDate = endDate;
        this.startDate = startDate;
        this.teacherName = teacherName;
        this.leaveType = leaveType;
        this.udios = udios;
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
}
