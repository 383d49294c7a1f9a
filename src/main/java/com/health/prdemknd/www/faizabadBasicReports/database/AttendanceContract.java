/*
 * Defines the attendance log table and its creation SQL, and also declares an item-selection
 * callback whose signature matches the Android spinner selection listener method.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

import android.view.View;
import android.widget.AdapterView;

public interface AttendanceContract {

    //////  Store Attendance
    public static final String TABLE_NAME_2 ="attendancelog";
    public static final String COL1_ID ="_aId";
    public static final String COL2_EMP_ID ="EID";
    public static final String COL3_DATE ="DATE";
    public static final String COL4_STATUS ="STATUS";


    /**
     * DATE is UNIQUE across the whole table, so two rows can't share a date string even for
     * different employees.
     */
    public static final String ATTENDANCE_QUERY = "CREATE TABLE "+TABLE_NAME_2+" ("+
            COL1_ID +" INTEGER PRIMARY KEY AUTOINCREMENT ,"+
            COL2_EMP_ID +" VARCHAR(7) ,"+
            COL3_DATE +" VARCHAR(20) UNIQUE ,"+
            COL4_STATUS +" INTEGER )";


   void onItemSelected(AdapterView<?> parent, View view, int position, long id);
}
