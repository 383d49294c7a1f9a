package com.health.prdemknd.www.faizabadBasicReports.RandomTest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One answer of the random test: the question id and the answer (YES/NO). A list of these is
 * sent as the "json" field of daily_schedule_submit.
 */
public class PojoPostDailyTask {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("response")
    @Expose
    private String response;

    public PojoPostDailyTask(String id, String response) {
        this.id = id;
        this.response = response;
    }
}
