/*
 * Names the local SQLite table and its columns for queued daily-schedule submissions, and builds
 * the create statement from those names; the "if not exists" clause lets that statement run again
 * without error.
 */
package com.health.prdemknd.www.faizabadBasicReports.DailySchedule;

public interface DailyDataPostTab {

    String TABLE_NAME_DAILY_SCH_POST = "dailytaskpost";
    String COL_NAME = "colno";
    String CLG1BLOCK = "block";
    String CLG_DA_RESPONE = "responce";
    String CLG_DA_TIME = "time";
    String CLG_DA_STATUS = "status";
    String QUERY_POST_DAILY_SCCHEDULE = "CREATE TABLE if not exists  "+TABLE_NAME_DAILY_SCH_POST+" ( "+COL_NAME+" INTEGER PRIMARY KEY AUTOINCREMENT ,"+CLG1BLOCK+
            " VARCHAR(30) ,"+CLG_DA_RESPONE+" VARCHAR(30) ,"+CLG_DA_TIME+" VARCHAR(30) ,"+CLG_DA_STATUS+" VARCHAR(30))"
                   ;

}
