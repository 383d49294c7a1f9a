/*
 * Defines an attendance report table with month and year columns, and the SQL that creates it if
 * absent. Every column has text affinity and none is a key, so identical rows can be stored twice.
 * The stored column names are shared with other report tables and do not match the constant names,
 * so SQL should be built from these constants.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface AttendanceReportTable {

    /// Store atendance report
    public static final String TAB_NAME_ATTENDANCE_REPORT ="attendance_report_data";

    public static final String ATTEN_RT_ID = "Id";
    /**
     * ATTEN_RT_TEAM is stored as column latitude, and the constants below map to names such as
     * eid_1, longitude and time.
     */
    public static final String ATTEN_RT_TEAM = "latitude";
    public static final String ATTEN_RT_DIVISION = "eid_1";
    public static final String ATTEN_RT_DISTRICT= "eid_2";
    public static final String ATTEN_RT_BLOCK= "eid_3";
    public static final String ATTEN_RT_ALLEMP = "longitude";
    public static final String ATTEN_RT_REFER_ACTIVEEMP = "time";
    public static final String ATTEN_RT_ATTENEMP = "uri";
    public static final String ATTEN_RT_ALLATTEN= "inout";
    public static final String ATTEN__RT_CHECKEDATTEN= "status";
    public static final String ATTEN__RT_LEAVE= "complete";
    public static final String ATTEN__RT_HOLIDAYPERMEM= "holydays";
    public static final String ATTEN__RT_SUNDAYPERMEM= "sundays";
    public static final String ATTEN__RT_ABSENT= "absent";
    public static final String ATTEN__RT_WORKINGDAYS= "workingdays";
    public static final String ATTEN_RT_MONTH= "month";
    public static final String ATTEN__RT_YEAR= "year";


    public static final String ATTEN_CH_IN ="_ids";


    /**
     * IF NOT EXISTS lets this run on a database that already has the table, leaving it unchanged.
     * Counts are stored as text, so SQL comparisons or ORDER BY on them go by characters: '10'
     * sorts before '9' unless cast to INTEGER. The DEFAULT 0 on complete is stored as the text
     * '0'.
     */
    public static final String QUERYATTENDANCE = "CREATE TABLE if not exists "+TAB_NAME_ATTENDANCE_REPORT +" ( "+

            ATTEN_RT_ID +" VARCHAR(18)  ,"+
            ATTEN_RT_DIVISION +" VARCHAR(18) DEFAULT NULL,"+
            ATTEN_RT_DISTRICT +" VARCHAR(18) DEFAULT NULL,"+
            ATTEN_RT_BLOCK +" TEXT ,"+

            ATTEN_RT_TEAM +" VARCHAR(20) ,"+
            ATTEN_RT_ALLEMP +" VARCHAR(20) ,"+
            ATTEN_RT_REFER_ACTIVEEMP +" VARCHAR(20) ,"+
            ATTEN_RT_ATTENEMP +" VARCHAR(20)  ,"+

            ATTEN_RT_ALLATTEN +" VARCHAR(18) ,"+
            ATTEN__RT_CHECKEDATTEN +" VARCHAR(18) ,"+
            ATTEN__RT_LEAVE +" VARCHAR(18) DEFAULT 0 ,"+
            ATTEN__RT_HOLIDAYPERMEM +" VARCHAR(18) ,"+

            ATTEN__RT_SUNDAYPERMEM +" VARCHAR(18) ,"+
            ATTEN__RT_ABSENT +" VARCHAR(18) ,"+
            ATTEN__RT_WORKINGDAYS +" VARCHAR(18) ,"+
            ATTEN_RT_MONTH +" VARCHAR(18) ,"+
            ATTEN__RT_YEAR +" VARCHAR(18) )";
}
