/*
 * Defines the local report_table_dashboard table, with an auto-incremented sno key and eleven
 * further columns that mirror the dashboard report fields. The constants give the column names
 * that code building inserts or queries needs to use, and REPORT_TABLE_QUERY creates the table
 * only if it does not already exist.
 */
package com.health.prdemknd.www.faizabadBasicReports.Reports.Dashboard.ReportTableDashboard;

public interface ReportTable {
     String TABLE_report_table_dashboard="report_table_dashboard";
    String INCI1_SNO="sno";
     String INCI2_block="block";
     String INCI3_notsendSms="notsendSms";
     String INCI3_school="school";
     String INCI3_absent="absent";
     String INCI3_smsLeave="smsLeave";
     String INCI3_onleaveWithoutApprove="onleaveWithoutApprove";
     String INCI3_callinglist="callinglist";
     String INCI3_nprcCallinglist="nprcCallinglist";
     String INCI3_karyavahi="karyavahi";
     String INCI3_inspection_abrc="inspection_abrc";
     String INCI3_total_abrc="total_abrc";


    /**
     * Every column after sno, block included, is declared INTEGER. The trailing numbered comments
     * count those columns from 1 to 11, so a new column should take the next number and get a
     * matching name constant above.
     */
    String REPORT_TABLE_QUERY = "CREATE TABLE  IF NOT EXISTS "+TABLE_report_table_dashboard+
            " ("  +INCI1_SNO +" INTEGER PRIMARY KEY AUTOINCREMENT"
            +" ,"+INCI2_block+" INTEGER"           //1
            +" ,"+INCI3_notsendSms+" INTEGER"      //2
            +" ,"+INCI3_school+" INTEGER"      //3
            +" ,"+INCI3_absent+" INTEGER"      //4
            +" ,"+INCI3_smsLeave+" INTEGER"      //5
            +" ,"+INCI3_onleaveWithoutApprove+" INTEGER"      //6
            +" ,"+INCI3_callinglist+" INTEGER"      //7
            +" ,"+INCI3_nprcCallinglist+" INTEGER"      //8
            +" ,"+INCI3_karyavahi+" INTEGER"      //9
            +" ,"+INCI3_inspection_abrc+" INTEGER"      //10
            +" ,"+INCI3_total_abrc+" INTEGER"      //11
            +" )";
}
