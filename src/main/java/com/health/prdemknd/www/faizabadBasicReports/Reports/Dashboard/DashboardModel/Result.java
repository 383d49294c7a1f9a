/*
 * Carries one block's row of the SMS and attendance dashboard report as parsed by Gson. Each
 * private field is filled from the JSON key named in its @SerializedName, and callers read or
 * overwrite it through a plain getter and setter pair that does no checking. Every count is a
 * boxed Integer, so an absent or null JSON value arrives as null rather than zero.
 */
package com.health.prdemknd.www.faizabadBasicReports.Reports.Dashboard.DashboardModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class Result {

    /**
     * block is the row's label and the only text field; the other ten fields are counts.
     */
    @SerializedName("block")
    @Expose
    private String block;
    @SerializedName("notsendSms")
    @Expose
    private Integer notsendSms;
    /**
     * The JSON key here is schools, while ReportTable names its matching column school, so code
     * that copies rows into that table has to map the name by hand.
     */
    @SerializedName("schools")
    @Expose
    private Integer schools;
    @SerializedName("absent")
    @Expose
    private Integer absent;
    /**
     * Gson matches keys by exact case, so the JSON must send smsleave in lower case, whereas the
     * ReportTable column is spelled smsLeave.
     */
    @SerializedName("smsleave")
    @Expose
    private Integer smsleave;
    @SerializedName("onleaveWithoutApprove")
    @Expose
    private Integer onleaveWithoutApprove;
    @SerializedName("callinglist")
    @Expose
    private Integer callinglist;
    @SerializedName("nprcCallinglist")
    @Expose
    private Integer nprcCallinglist;
    @SerializedName("karyavahi")
    @Expose
    private Integer karyavahi;
    @SerializedName("inspection_abrc")
    @Expose
    private Integer inspectionAbrc;
    @SerializedName("total_abrc")
    @Expose
    private Integer totalAbrc;



    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public Integer getNotsendSms() {
        return notsendSms;
    }

    public void setNotsendSms(Integer notsendSms) {
        this.notsendSms = notsendSms;
    }

    public Integer getSchools() {
        return schools;
    }

    public void setSchools(Integer schools) {
        this.schools = schools;
    }

    public Integer getAbsent() {
        return absent;
    }

    public void setAbsent(Integer absent) {
        this.absent = absent;
    }

    public Integer getSmsleave() {
        return smsleave;
    }

    public void setSmsleave(Integer smsleave) {
        this.smsleave = smsleave;
    }

    public Integer getOnleaveWithoutApprove() {
        return onleaveWithoutApprove;
    }

    public void setOnleaveWithoutApprove(Integer onleaveWithoutApprove) {
        this.onleaveWithoutApprove = onleaveWithoutApprove;
    }

    public Integer getCallinglist() {
        return callinglist;
    }

    public void setCallinglist(Integer callinglist) {
        this.callinglist = callinglist;
    }

    public Integer getNprcCallinglist() {
        return nprcCallinglist;
    }

    public void setNprcCallinglist(Integer nprcCallinglist) {
        this.nprcCallinglist = nprcCallinglist;
    }

    public Integer getKaryavahi() {
        return karyavahi;
    }

    public void setKaryavahi(Integer karyavahi) {
        this.karyavahi = karyavahi;
    }

    public Integer getInspectionAbrc() {
        return inspectionAbrc;
    }

    public void setInspectionAbrc(Integer inspectionAbrc) {
        this.inspectionAbrc = inspectionAbrc;
    }

    public Integer getTotalAbrc() {
        return totalAbrc;
    }

    public void setTotalAbrc(Integer totalAbrc) {
        this.totalAbrc = totalAbrc;
    }
}
