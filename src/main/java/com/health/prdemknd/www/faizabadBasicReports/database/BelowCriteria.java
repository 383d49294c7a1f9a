/*
 * Defines the below-criteria report table and its creation SQL, with text columns for area,
 * counts, month and year. No column is a key or unique, so the same report can be inserted more
 * than once.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface BelowCriteria {
    /// Store below criteria report
    public static final String TAB_NAME_CRITERIA_RT_REPORT ="below_criteria_fails";

    public static final String BEL1_RT_ID = "Id";
    public static final String BEL1_RT_TEAM = "latitude";
    /**
     * Like the other report tables here, stored names such as eid_1 and longitude differ from the
     * constant names, so queries must use the constants.
     */
    public static final String BEL1_RT_DIVISION = "eid_1";
    public static final String BEL1_RT_DISTRICT= "eid_2";
    public static final String BEL1_RT_BLOCK= "eid_3";
    public static final String BEL1_RT_LESS90 = "longitude";
    public static final String BEL1_RT_TOTALINSPECTION = "time";
    public static final String BEL1_RT_SCHOOL_COUNT = "uri";
    public static final String BEL1_RT_AAGANBADI_COUNT = "inout";

    public static final String BEL10_RT_INTERCOLLEGE_COUNT = "status";
    public static final String BEL10_RT_REFREALL_COUNT= "complete";
    public static final String BEL10_RT_MONTH= "month";
    public static final String BEL10_RT_YEAR= "year";

    public static final String BEL1_CH_IN ="_ids";


    /**
     * Without IF NOT EXISTS, running this on a database that already holds the table throws an SQL
     * error. SQLite does not enforce VARCHAR lengths such as (10), so longer values are stored
     * whole.
     */
    public static final String QUERYBELOW = "CREATE TABLE "+TAB_NAME_CRITERIA_RT_REPORT +" ( "+

            BEL1_RT_ID +" VARCHAR(18)  ,"+
            BEL1_RT_DIVISION +" VARCHAR(18) DEFAULT NULL,"+
            BEL1_RT_DISTRICT +" VARCHAR(18) DEFAULT NULL,"+
            BEL1_RT_BLOCK +" TEXT ,"+

            BEL1_RT_TEAM +" VARCHAR(10) ,"+
            BEL1_RT_LESS90 +" VARCHAR(10) ,"+
            BEL1_RT_TOTALINSPECTION +" VARCHAR(20) ,"+
            BEL1_RT_SCHOOL_COUNT +" VARCHAR(20)  ,"+

            BEL1_RT_AAGANBADI_COUNT +" VARCHAR(18) ,"+
            BEL10_RT_INTERCOLLEGE_COUNT +" VARCHAR(18) DEFAULT 0,"+
            BEL10_RT_REFREALL_COUNT +" VARCHAR(18) ,"+
            BEL10_RT_MONTH +" VARCHAR(18) ,"+
            BEL10_RT_YEAR +" VARCHAR(18)  )";
}
