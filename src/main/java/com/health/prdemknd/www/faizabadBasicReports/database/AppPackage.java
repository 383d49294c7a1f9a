/*
 * Defines the package attendance table and its creation SQL: an auto-incremented key, employee id,
 * package, date string and integer status.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface AppPackage {


    /// Store Pack Attendance
    public static final String TABLE_NAME_pack2 ="attendancelogp";
    public static final String COL1_packID ="_packaId";
    public static final String COL2_packEMP_packID ="EID";
    public static final String COL3_packDATE ="DATE";
    public static final String COL4_packSTATUS ="STATUS";
    public static final String COL5_packPACKAGE = "PACKAGE";

    /**
     * Columns are created in the order id, employee, package, date, status, not in the order of
     * the constant numbers.
     */
    public static final String ATTENDANCE_packQUERY = "CREATE TABLE "+TABLE_NAME_pack2+" ("+
            COL1_packID +" INTEGER PRIMARY KEY AUTOINCREMENT ,"+
            COL2_packEMP_packID +" VARCHAR(50) ,"+
            COL5_packPACKAGE+" VARCHAR(207) ,"+
            COL3_packDATE +" VARCHAR(50)  ,"+
            COL4_packSTATUS +" INTEGER )";


}
