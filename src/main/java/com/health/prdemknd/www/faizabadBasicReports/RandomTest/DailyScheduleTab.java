/*
 * Defines the SQLite table that caches the daily task schedule downloaded from the server, one
 * text row per task.
 */
package com.health.prdemknd.www.faizabadBasicReports.RandomTest;

public interface DailyScheduleTab {
    String TABLE_NAME_DAILY_SCH = "dailytaskrandomRadom";

    String COL_NAME = "colno";
    String COLSCH_cCONTET = "block";
    String COLSCH_TIME = "time";
    String COLSCH_ID = "ids";


    /**
     * colno is never read back; the schedule query selects only block, ids and time.
     */
    String QUERY_GET_DAILY_SCCHEDULERAND_ = "CREATE TABLE if not exists " + TABLE_NAME_DAILY_SCH + " ( " + COL_NAME + " INTEGER PRIMARY KEY AUTOINCREMENT " +
            "," + COLSCH_cCONTET + " VARCHAR(30) " +
            " ," + COLSCH_TIME + " VARCHAR(30) " +
            " ," + COLSCH_ID + " VARCHAR(30))";


}
