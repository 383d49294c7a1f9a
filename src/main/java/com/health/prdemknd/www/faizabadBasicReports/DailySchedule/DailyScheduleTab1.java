/*
 * Same layout as DailyScheduleTab, for the table dailytask1; its CREATE statement has no "if not
 * exists", so it must run only when the table is absent.
 */
package com.health.prdemknd.www.faizabadBasicReports.DailySchedule;

public interface DailyScheduleTab1 {
    String TABLE_NAME_DAILY_SCH1="dailytask1";
    String COL_NAME1="colno";
    String COLSCH_ID1="ids";
    String COLSCH_cCONTET1="block";
    String COLSCH_TIME1="time";

    String QUERY_GET_DAILY_SCCHEDULE1="CREATE TABLE "+TABLE_NAME_DAILY_SCH1+" ( "+COL_NAME1+" INTEGER PRIMARY KEY AUTOINCREMENT ,"+COLSCH_cCONTET1
            +" VARCHAR(30)  ,"+COLSCH_TIME1+" VARCHAR(30)  ,"+COLSCH_ID1+" VARCHAR(30))";
}
