/*
 * Defines the children attendance report table and its creation SQL. It has no key or unique
 * column, so repeat inserts add duplicate rows, and its stored names such as latitude and eid_3
 * differ from the constant names that callers should use.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface ChildernData {

    /// Store Children attendance Report
    public static final String TAB_NAME_CHILDERN_ATTE="childrenAtt";
    public static final String SCH1_CH_ID = "Id";
    public static final String SCH1_CH_TEAM = "eid_1";
    public static final String SCH1_CH_DATE = "latitude";
    public static final String SCH1_CH_IMAGE= "eid_3";
    public static final String SCH1_CH_BLOCK= "eid_2";


    public static final String SCH1_CH_sCHHOL = "longitude";
    public static final String SCH1_CH_PRESENT = "time";
    public static final String SCH1_CH_SCSTAT= "inout";
    public static final String SCH1_CH_TOTAL= "uri";

    public static final String SCH10_G_STATUS = "status";

    public static final String SCH1_CH_IN ="_ids";

    /**
     * status defaults to the text '0' because the column has text affinity; declared lengths such
     * as (10) are not enforced.
     */
    public static final String QUERYCHILDRENATTENDANCE = "CREATE TABLE "+ TAB_NAME_CHILDERN_ATTE +" ( "+

            SCH1_CH_ID +" VARCHAR(18)  ,"+
            SCH1_CH_TEAM +" VARCHAR(18) DEFAULT NULL,"+
            SCH1_CH_BLOCK +" VARCHAR(18) DEFAULT NULL,"+
            SCH1_CH_IMAGE +" TEXT ,"+

            SCH1_CH_DATE +" VARCHAR(10) ,"+
            SCH1_CH_sCHHOL +" VARCHAR(10) ,"+
            SCH1_CH_PRESENT +" VARCHAR(20) ,"+
            SCH1_CH_TOTAL+" TEXT ,"+

            SCH1_CH_SCSTAT +" VARCHAR(18) ,"+
            SCH10_G_STATUS +" VARCHAR(18) DEFAULT 0 )";
}
