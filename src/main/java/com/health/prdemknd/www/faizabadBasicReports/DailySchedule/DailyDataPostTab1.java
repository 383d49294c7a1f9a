/*
 * Uses the same five column names as the first table definition under a second table name; the
 * create statement has no existence check, so it may only run while that table is absent.
 */
package com.health.prdemknd.www.faizabadBasicReports.DailySchedule;

public interface DailyDataPostTab1 {

    String TABLE_NAME_DAILY_SCH_POST1 = "dailytaskpost1";
    String COL_NAME1 = "colno";
    String CLG1BLOCK1 = "block";
    String CLG_DA_RESPONE1 = "responce";
    String CLG_DA_TIME1 = "time";
    String CLG_DA_STATUS1 = "status";
    String QUERY_POST_DAILY_SCCHEDULE1 = "CREATE TABLE "+TABLE_NAME_DAILY_SCH_POST1+" ( "+COL_NAME1+" INTEGER PRIMARY KEY AUTOINCREMENT ,"+CLG1BLOCK1+
            " VARCHAR(30) ,"+CLG_DA_RESPONE1+" VARCHAR(30) ,"+CLG_DA_TIME1+" VARCHAR(30) ,"+CLG_DA_STATUS1+" VARCHAR(30))";

}
