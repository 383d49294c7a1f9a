/*
 * Holds one set of report counts that Gson fills from JSON. Each field is bound to the key named
 * in its SerializedName annotation, and Expose marks it for a Gson instance that only handles
 * exposed fields. Result carries one Data under its data key. Every count is a boxed Integer, so a
 * key missing from the response leaves that field null, and its getter then returns null rather
 * than 0.
 */
package com.health.prdemknd.www.faizabadBasicReports.Offices.ReportCount.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unboxing a getter result into an int, such as int n = data.getRefer(), throws
 * NullPointerException when the key was absent from the JSON, so callers need a null check first.
 */
public class Data {

    /**
     * Each SerializedName string must match the server's key exactly. Renaming the Java field is
     * harmless, but changing the string breaks the mapping and leaves the field null.
     */
    @SerializedName("scheduledVisit")
    @Expose
    private Integer scheduledVisit;
    @SerializedName("notRefer")
    @Expose
    private Integer notRefer;
    /**
     * refer and notRefer arrive as separate counts, and nothing here checks that they add up to
     * any total.
     */
    @SerializedName("refer")
    @Expose
    private Integer refer;
    /**
     * pendingCases, underProcess and completed are independent fields, and the model derives none
     * of them from the others.
     */
    @SerializedName("pendingCases")
    @Expose
    private Integer pendingCases;
    @SerializedName("underProcess")
    @Expose
    private Integer underProcess;
    @SerializedName("completed")
    @Expose
    private Integer completed;
    /**
     * The updated and not-updated block counts are stored side by side, with no check that their
     * sum matches anything.
     */
    @SerializedName("blockStatusUpdated")
    @Expose
    private Integer blockStatusUpdated;
    @SerializedName("blockStatusNotUpdated")
    @Expose
    private Integer blockStatusNotUpdated;
    /**
     * The fields are declared close-then-open, while their accessors below come open-then-close.
     * Gson matches by key, not by order, so either order reads the same JSON.
     */
    @SerializedName("totalCloseCenter")
    @Expose
    private Integer totalCloseCenter;
    @SerializedName("totalOpenCenter")
    @Expose
    private Integer totalOpenCenter;
    /**
     * Going by their keys, the two attendance buckets split at 90, one below it and one at or
     * above it, so a value of exactly 90 is named on the greater-than-or-equal side.
     */
    @SerializedName("attendanceLessThan90")
    @Expose
    private Integer attendanceLessThan90;
    @SerializedName("attendanceGreaterThanEq90")
    @Expose
    private Integer attendanceGreaterThanEq90;
    @SerializedName("districtHeadCallStatusYes")
    @Expose
    private Integer districtHeadCallStatusYes;
    @SerializedName("districtHeadCallStatusNo")
    @Expose
    private Integer districtHeadCallStatusNo;
    /**
     * Present, absent and on-leave totals come straight from the response and are not summed or
     * cross-checked here.
     */
    @SerializedName("totalPresent")
    @Expose
    private Integer totalPresent;
    @SerializedName("totalAbsent")
    @Expose
    private Integer totalAbsent;
    @SerializedName("totalOnLeave")
    @Expose
    private Integer totalOnLeave;
    @SerializedName("leaveActionPending")
    @Expose
    private Integer leaveActionPending;

    /**
     * Accessors return the stored reference as is, null included, and setters accept null. Nothing
     * validates ranges, so negative counts pass through unchanged.
     */
    public Integer getScheduledVisit() {
        return scheduledVisit;
    }

    public void setScheduledVisit(Integer scheduledVisit) {
        this.scheduledVisit = scheduledVisit;
    }

    public Integer getNotRefer() {
        return notRefer;
    }

    public void setNotRefer(Integer notRefer) {
        this.notRefer = notRefer;
    }

    public Integer getRefer() {
        return refer;
    }

    public void setRefer(Integer refer) {
        this.refer = refer;
    }

    public Integer getPendingCases() {
        return pendingCases;
    }

    public void setPendingCases(Integer pendingCases) {
        this.pendingCases = pendingCases;
    }

    public Integer getUnderProcess() {
        return underProcess;
    }

    public void setUnderProcess(Integer underProcess) {
        this.underProcess = underProcess;
    }

    public Integer getCompleted() {
        return completed;
    }

    public void setCompleted(Integer completed) {
        this.completed = completed;
    }


    public Integer getBlockStatusUpdated() {
        return blockStatusUpdated;
    }

    public void setBlockStatusUpdated(Integer blockStatusUpdated) {
        this.blockStatusUpdated = blockStatusUpdated;
    }

    public Integer getBlockStatusNotUpdated() {
        return blockStatusNotUpdated;
    }

    public void setBlockStatusNotUpdated(Integer blockStatusNotUpdated) {
        this.blockStatusNotUpdated = blockStatusNotUpdated;
    }

    public Integer getTotalOpenCenter() {
        return totalOpenCenter;
    }

    public void setTotalOpenCenter(Integer totalOpenCenter) {
        this.totalOpenCenter = totalOpenCenter;
    }

    public Integer getTotalCloseCenter() {
        return totalCloseCenter;
    }

    public void setTotalCloseCenter(Integer totalCloseCenter) {
        this.totalCloseCenter = totalCloseCenter;
    }

    public Integer getAttendanceLessThan90() {
        return attendanceLessThan90;
    }

    public void setAttendanceLessThan90(Integer attendanceLessThan90) {
        this.attendanceLessThan90 = attendanceLessThan90;
    }

    public Integer getAttendanceGreaterThanEq90() {
        return attendanceGreaterThanEq90;
    }

    public void setAttendanceGreaterThanEq90(Integer attendanceGreaterThanEq90) {
        this.attendanceGreaterThanEq90 = attendanceGreaterThanEq90;
    }

    public Integer getDistrictHeadCallStatusYes() {
        return districtHeadCallStatusYes;
    }

    public void setDistrictHeadCallStatusYes(Integer districtHeadCallStatusYes) {
        this.districtHeadCallStatusYes = districtHeadCallStatusYes;
    }

    public Integer getDistrictHeadCallStatusNo() {
        return districtHeadCallStatusNo;
    }

    public void setDistrictHeadCallStatusNo(Integer districtHeadCallStatusNo) {
        this.districtHeadCallStatusNo = districtHeadCallStatusNo;
    }

    public Integer getTotalPresent() {
        return totalPresent;
    }

    public void setTotalPresent(Integer totalPresent) {
        this.totalPresent = totalPresent;
    }

    public Integer getTotalAbsent() {
        return totalAbsent;
    }

    public void setTotalAbsent(Integer totalAbsent) {
        this.totalAbsent = totalAbsent;
    }

    public Integer getTotalOnLeave() {
        return totalOnLeave;
    }

    public void setTotalOnLeave(Integer totalOnLeave) {
        this.totalOnLeave = totalOnLeave;
    }

    public Integer getLeaveActionPending() {
        return leaveActionPending;
    }

    public void setLeaveActionPending(Integer leaveActionPending) {
        this.leaveActionPending = leaveActionPending;
    }

}
