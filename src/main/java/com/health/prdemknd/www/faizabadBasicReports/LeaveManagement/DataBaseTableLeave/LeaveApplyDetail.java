/*
 * Holds the table name, column names and CREATE TABLE statement for a LeaveApply table of leave
 * requests: identifier, leave type, teacher name, start and end dates.
 */
package com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.DataBaseTableLeave;

public interface LeaveApplyDetail {
    public static final String TABLE_NAME_LeaveApply="LeaveApply";
    public static final String COL_Udios="udios_alls";
    public static final String COL_Leave_type="leave_types";
    public static final String COG_Teacher_Name="teacher_names";
    public static final String COG_Start_date="start_dates";
    public static final String COG_End_Date="end_dates";
    /**
     * Every column is VARCHAR(30) with DEFAULT 0, so dates are stored as text.
     */
    static String QUERY_LeaveApply = "CREATE TABLE " + TABLE_NAME_LeaveApply + " ( "
            + COL_Udios + " VARCHAR(30) DEFAULT 0  ,"
            + COL_Leave_type + " VARCHAR(30) DEFAULT 0 ,"
            + COG_Teacher_Name + " VARCHAR(30) DEFAULT 0 ,"
            + COG_Start_date + " VARCHAR(30) DEFAULT 0 ,"
            + COG_End_Date + " VARCHAR(30) DEFAULT 0) ";
}
