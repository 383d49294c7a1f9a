/*
 * Names the leavetable table and its columns, and builds the leave table's CREATE TABLE statement.
 * The interface also holds the string newdb under DATABASE_NAME.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface LeaveSchema {
    String TABLE_NAME_1 = "leavetable";
    String COL1_LEAVEID = "_ID";
    String COL2_EMP_ID = "name";
    String COL3_LEAVE_TYPE = "leavetype";
    String COL4_DESIGNATION = "designation";
    String COL5_SDATE = "startdate";
    String COL6_EDATE = "enddate";
    String COL7_APPLY_TIME = "applytime";
    String COL8_APPLY_DATE = "applydate";
    String COL9_REASON = "reason";
    String COL10_LEAVE_STATUS = "status";
    String COL11_IS_SEND = "send";
 /**
  * DATABASE_NAME is not part of the statement below; it is only a shared constant.
  */
 String DATABASE_NAME ="newdb";
    String COL12_BLOCK = "block";

    /**
     * _ID is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite assigns it from the rowid and
     * may hand out again the id of a deleted highest row. The employee id goes in the column
     * called name. status, block and send default to 0 when an insert omits them. IF NOT EXISTS
     * makes a repeated run harmless.
     */
    String QUERY_LEAVE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_1 + " ( " +

            COL1_LEAVEID + " INTEGER PRIMARY" +
            " KEY" + " ," +
            COL2_EMP_ID + " VARCHAR(30)"
            + " ," +
            COL3_LEAVE_TYPE + " VARCHAR(30)" + "," +
            COL4_DESIGNATION + " TEXT"
            + " ," +
            COL5_SDATE + " VARCHAR(15)"
            + " ," +
            COL6_EDATE + " VARCHAR(15)"
            + " ," +
            COL7_APPLY_TIME + " VARCHAR(15)"
            + " ," +
            COL8_APPLY_DATE + " VARCHAR(15)"
            + " ," +
            COL9_REASON + " TEXT"
            + " ," +
            COL10_LEAVE_STATUS + " INTEGER DEFAULT 0" +
            "," +
            COL12_BLOCK + " INTEGER DEFAULT 0" +
            ","+
            COL11_IS_SEND + " INTEGER DEFAULT 0" +

            " )";

}
