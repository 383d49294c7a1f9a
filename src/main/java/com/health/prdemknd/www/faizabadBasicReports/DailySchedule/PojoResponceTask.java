package com.health.prdemknd.www.faizabadBasicReports.DailySchedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of daily_schedule_submit: {"status"}. "200" marks the posted row as sent.
 */
public class PojoResponceTask {

    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}
