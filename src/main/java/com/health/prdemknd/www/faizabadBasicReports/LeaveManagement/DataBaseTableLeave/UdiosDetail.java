/*
 * Holds the table name, column names and CREATE TABLE statement for a udios_detail table of block,
 * school name, nyay panchayat and teacher list per identifier.
 */
package com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.DataBaseTableLeave;

public interface UdiosDetail {
    public static final String TABLE_NAME_UdiosDetail="udios_detail";
    public static final String COL_Udioss="udios_alls";
    public static final String COL_block="blocks";
    public static final String COG_school_name="school_name";
    public static final String COG_nyay_panchayat="nyay_panchayat";
    public static final String COG_teacher_list="teacher_list";

    /**
     * The first column has the same name, udios_alls, as the first column of LeaveApply.
     */
    static String QUERY_Udetail = "CREATE TABLE " + TABLE_NAME_UdiosDetail + " ( "
            + COL_Udioss + " VARCHAR(30) DEFAULT 0  ,"
            + COL_block + " VARCHAR(30) DEFAULT 0 ,"
            + COG_school_name + " VARCHAR(30) DEFAULT 0 ,"
            + COG_nyay_panchayat + " VARCHAR(30) DEFAULT 0 ,"
            + COG_teacher_list + " VARCHAR(30) DEFAULT 0) ";


}
