package com.health.prdemknd.www.faizabadBasicReports.RandomTest;

/**
 * One row of the random test list, read back from dailytaskrandomRadom: id is the question (ids
 * column), content its text (block column) and time the action (time column).
 */
public class DataDailySchedule {

    private String id;
    private String content;
    private String time;

    public DataDailySchedule(String id, String content, String time) {
        this.id = id;
        this.content = content;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
