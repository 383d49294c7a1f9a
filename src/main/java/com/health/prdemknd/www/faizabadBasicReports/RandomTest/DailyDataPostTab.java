/*
 * Defines the SQLite table that queues daily task submissions for upload, with block, response and
 * time text columns and a status that the upload code reads as "0" for pending and sets to "1"
 * once sent.
 */
package com.health.prdemknd.www.faizabadBasicReports.RandomTest;

public interface DailyDataPostTab {
    String TABLE_NAME_DAILY_SCH_POST = "dailytaskpostRand";

    String COL_NAME = "colno";
    String CLG1BLOCK = "block";
    String CLG_DA_RESPONE = "responce";
    String CLG_DA_TIME = "time";
    String CLG_DA_STATUS = "status";


    /**
     * colno auto-increments, so identical submissions stay as separate rows.
     */
    String QUERY_POST_DAILY_SCCHEDULERAND = "CREATE TABLE if not exists " + TABLE_NAME_DAILY_SCH_POST + " ( " + COL_NAME + " INTEGER PRIMARY KEY AUTOINCREMENT " +
            "," + CLG1BLOCK + " VARCHAR(30) " +
            "," + CLG_DA_RESPONE + " VARCHAR(30) " +

            "," + CLG_DA_TIME + " VARCHAR(30) " +
            "," + CLG_DA_STATUS + " VARCHAR(30))";


}
