/*
 * Names the SQLite table that caches the attendance report, its columns and the statement that
 * creates it; the fetch task uses these names to insert rows and the activity to read them.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.DashBoardSchoolWise;

//We have created a table from database to show queries of stujent attendance aspect
public interface studAttenPercReportTable {
    String TABLE_studAttenPerc_report_table_dashboard = "studAttenPercReportTable";
    String INCI1_SNO = "sno";
    String INCI2_class = "class";
    String INCI3_section = "section";
    String INCI3_present = "present";
    String INCI3_total_student = "total_student";
    String INCI3_present_percentage = "present_percentage";
    String INCI3_date1 = "date1";

    /**
     * The columns have INTEGER affinity, so numeric text from the server is stored as numbers and
     * read back as text by getString.
     */
    String studAttenPercReportTable_TABLE_QUERY = "CREATE TABLE  IF NOT EXISTS studAttenPercReportTable (sno INTEGER PRIMARY KEY AUTOINCREMENT ,class INTEGER ,section INTEGER ,present INTEGER ,total_student INTEGER ,present_percentage INTEGER ,date1 INTEGER )";

}
