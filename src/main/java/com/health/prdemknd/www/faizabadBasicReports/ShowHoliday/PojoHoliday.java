/*
 * Gson model for one holiday row, mapping the JSON keys leaveName, daysCount, leaveDate and
 * leaveDay to same-named String fields that HolidayAct's list reads.
 */
package com.health.prdemknd.www.faizabadBasicReports.ShowHoliday;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PojoHoliday {
    @SerializedName("leaveName")
    @Expose
    private String leaveName;
    /**
     * Kept as a String rather than a number, so it goes straight into a TextView without
     * conversion.
     */
    @SerializedName("daysCount")
    @Expose
    private String daysCount;
    @SerializedName("leaveDate")
    @Expose
    private String leaveDate;
    @SerializedName("leaveDay")
    @Expose
    private String leaveDay;

    public String getLeaveName() {
        return leaveName;
    }

    public void setLeaveName(String leaveName) {
        this.leaveName = leaveName;
    }

    public String getDaysCount() {
        return daysCount;
    }

    public void setDaysCount(String daysCount) {
        this.daysCount = daysCount;
    }

    public String getLeaveDate() {
        return leaveDate;
    }

    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
    }

    public String getLeaveDay() {
        return leaveDay;
    }

    public void setLeaveDay(String leaveDay) {
        this.leaveDay = leaveDay;
    }

}
