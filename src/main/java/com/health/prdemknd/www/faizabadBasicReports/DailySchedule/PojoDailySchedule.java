package com.health.prdemknd.www.faizabadBasicReports.DailySchedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One element of the list returned by dailyData: "content" is the task text, "ques" its id.
 */
public class PojoDailySchedule {

    @SerializedName("ques")
    @Expose
    private String ques;
    @SerializedName("content")
    @Expose
    private String content;

    public String getQues() {
        return ques;
    }

    public String getContent() {
        return content;
    }
}
