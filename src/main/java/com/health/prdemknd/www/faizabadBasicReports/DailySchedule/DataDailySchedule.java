package com.health.prdemknd.www.faizabadBasicReports.DailySchedule;

/**
 * One row of the daily schedule list, read back from dailytask: id is the question (ids column),
 * content its text (block column).
 */
public class DataDailySchedule {

    private String id;
    private String content;

    public DataDailySchedule(String id, String content) {
        this.id = id;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
