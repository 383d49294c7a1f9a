/*
 * Defines the name, the column names and the CREATE TABLE statement for a local attendance-graph
 * table. Each row holds a block label, a present count and a total student count under an
 * auto-incremented sno key. Because of IF NOT EXISTS, running the query again leaves an existing
 * table untouched.
 */
package com.health.prdemknd.www.faizabadBasicReports.Reports.Dashboard.ReportTableDashboard;

public interface AttendanceGraphTable {

     String TABLE_Attendance_graph_table="Attendance_graph";
     String INCI1_SNO="sno";
     String INCI234_block="block";
     String INCI3_present="present";
     String INCI3_toatal_student="toatal_student";


     String Attendance_graph_TABLE_QUERY = "CREATE TABLE  IF NOT EXISTS "+TABLE_Attendance_graph_table+
             " ("  +INCI1_SNO +" INTEGER PRIMARY KEY AUTOINCREMENT"
            +" ,"+INCI234_block+" VARCHAR(50)"           //1
            +" ,"+INCI3_present+" INTEGER"      //2
            +" ,"+INCI3_toatal_student+" INTEGER"      //3
            +" )";
}
