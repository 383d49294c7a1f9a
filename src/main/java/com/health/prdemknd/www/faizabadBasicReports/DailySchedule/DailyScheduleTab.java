/*
 * Names the dailytask table and its columns and holds its CREATE statement: an autoincrement colno
 * key plus block, time and ids text columns.
 */
package com.health.prdemknd.www.faizabadBasicReports.DailySchedule;

public interface DailyScheduleTab {
    String TABLE_NAME_DAILY_SCH="dailytask";
    String COL_NAME="colno";
    String COLSCH_ID="ids";
    String COLSCH_cCONTET="block";
    String COLSCH_TIME="time";

    String QUERY_GET_DAILY_SCCHEDULE="CREATE TABLE if not exists  "+TABLE_NAME_DAILY_SCH+" ( "+COL_NAME+" INTEGER PRIMARY KEY AUTOINCREMENT ,"+COLSCH_cCONTET
            +" VARCHAR(30)  ,"+COLSCH_TIME+" VARCHAR(30)  ,"+COLSCH_ID+" VARCHAR(30))";
}
