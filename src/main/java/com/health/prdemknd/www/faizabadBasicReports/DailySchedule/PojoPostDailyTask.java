package com.health.prdemknd.www.faizabadBasicReports.DailySchedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One answer of the daily schedule: the question id, the answer (YES/NO) and an optional Base64
 * photo. A list of these is sent as the "json" field of daily_schedule_submit.
 */
public class PojoPostDailyTask {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("responce")
    @Expose
    private String responce;

    @SerializedName("image")
    @Expose
    private String image;

    public PojoPostDailyTask(String id, String responce, String image) {
        this.id = id;
        this.responce = responce;
        this.image = image;
    }

    public String getId() {
        return id;
    }

}
