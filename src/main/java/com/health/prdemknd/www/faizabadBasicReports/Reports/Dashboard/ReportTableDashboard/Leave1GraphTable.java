/*
 * Defines the local barGraphLeave table for leave-graph rows: block and leave_type as VARCHAR(50)
 * text, pending and approved counts as INTEGER, and an auto-incremented sno key. The column names
 * match the JSON keys of the leave Result model, so values can be copied across one to one.
 */
package com.health.prdemknd.www.faizabadBasicReports.Reports.Dashboard.ReportTableDashboard;

public interface Leave1GraphTable {
     String TABLE_barGraphLeave="barGraphLeave";
     String INCI1_SNO="sno";
     String INCI21_block="block";
     String INCI2_pending="pending";
     String INCI3_approved="approved";
     String INCI3_leave_type="leave_type";


     String barGraphLeave_TABLE_QUERY = "CREATE TABLE  IF NOT EXISTS "+TABLE_barGraphLeave+
             " ("  +INCI1_SNO +" INTEGER PRIMARY KEY AUTOINCREMENT"
            +" ,"+INCI21_block+" VARCHAR(50)"           //1
            +" ,"+INCI2_pending+" INTEGER"      //2
            +" ,"+INCI3_approved+" INTEGER"      //3
            +" ,"+INCI3_leave_type+" VARCHAR(50)"      //4
            +" )";
}
