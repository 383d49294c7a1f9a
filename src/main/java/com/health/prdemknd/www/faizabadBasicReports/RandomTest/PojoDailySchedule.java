/*
 * Holds one daily schedule entry as Gson maps it from the server's JSON keys action, ques and
 * content; the @Expose marks matter only when Gson is built to honour that annotation, and then
 * only marked fields are read or written.
 */
package com.health.prdemknd.www.faizabadBasicReports.RandomTest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PojoDailySchedule {

    @SerializedName( "action")
    @Expose
    private String action;

    @SerializedName( "ques")
    @Expose
    private String ques;

    @SerializedName("content")
    @Expose
    private String content;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getQues() {
        return ques;
    }

    public void setQues(String ques) {
        this.ques = ques;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
