/*
 * Defines the closed-centre report table and its creation SQL: text columns for area, counts,
 * month and year, with no key or unique constraint, under stored names shared with the other
 * report tables.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface CloseCentreTable {
    // Close centre School report
    public static final String TAB_NAME_CLOSE_RT_REPORT ="close_report";

    public static final String BEL1_RT_ID = "Id";
    public static final String CLOSE_RT_TEAM = "latitude";
    public static final String CLOSE_RT_DIVISION = "eid_1";
    public static final String CLOSE_RT_DISTRICT= "eid_2";
    public static final String CLOSE_RT_BLOCK= "eid_3";
    public static final String CLOSE_RT_SCREENED = "longitude";
    public static final String CLOSE_RT_ENROLLED = "time";
    public static final String CLOSE_RT_REFER = "uri";
    public static final String CLOSE_RT_COMPLETE = "inout";

    public static final String CLOSE0_RT_MONTH = "month";
    public static final String CLOSE0_RT_YEAR = "year";

    public static final String CLOSE_CH_IN ="_ids";


    /**
     * Id defaults to the text '0', so rows inserted without an Id all share that value. There is
     * no IF NOT EXISTS, so this fails when the table already exists.
     */
    public static final String QUERYCLOSE = "CREATE TABLE "+TAB_NAME_CLOSE_RT_REPORT +" ( "+

            BEL1_RT_ID +" VARCHAR(18) DEFAULT 0,"+
            CLOSE_RT_DIVISION +" VARCHAR(18) DEFAULT NULL,"+
            CLOSE_RT_DISTRICT +" VARCHAR(18) DEFAULT NULL,"+
            CLOSE_RT_BLOCK +" TEXT ,"+
            CLOSE_RT_TEAM +" VARCHAR(10) ,"+

            CLOSE_RT_SCREENED +" VARCHAR(10) ,"+
            CLOSE_RT_ENROLLED +" VARCHAR(20) ,"+
            CLOSE_RT_REFER +" VARCHAR(20)  ,"+
            CLOSE_RT_COMPLETE +" VARCHAR(18) ,"+

            CLOSE0_RT_MONTH +" VARCHAR(18) ,"+
            CLOSE0_RT_YEAR +" VARCHAR(18)  )";
}
