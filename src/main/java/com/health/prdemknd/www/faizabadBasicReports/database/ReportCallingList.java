/*
 * Names the report_calling_list table, with an autoincrement colno key and fourteen VARCHAR(30)
 * columns h1 to h14, and builds its CREATE TABLE statement. Like the other report interfaces it
 * declares COL_NAME, so a class implementing two of them must qualify COL_NAME, or Java reports
 * the reference as ambiguous.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface ReportCallingList {
    String TABLE_NAME_REPORT_caling_list = "report_calling_list";
    String COL_NAME = "colno";
    String CLG_calling_H1 = "h1";
    String CLG_calling_H2 = "h2";
    String CLG_calling_H3 = "h3";
    String CLG_calling_H4 = "h4";
    String CLG_calling_H5 = "h5";
    String CLG_calling_H6 = "h6";
    String CLG_calling_H7 = "h7";
    String CLG_calling_H8 = "h8";
    String CLG_calling_H9 = "h9";
    String CLG_calling_H10 = "h10";
    String CLG_calling_H11 = "h11";
    String CLG_calling_H12 = "h12";
    String CLG_calling_H13 = "h13";
    String CLG_calling_H14 = "h14";


    /**
     * Brackets are split across literals: h8's type closes in a separate ")", and the final "))"
     * closes h14 and the column list. Any column added here needs the " ," separator before it. A
     * plain CREATE TABLE fails if the table already exists.
     */
    String QUERY_DATA_REPORT_calling_list = "CREATE TABLE " + TABLE_NAME_REPORT_caling_list + " ( " +

            COL_NAME + " INTEGER PRIMARY KEY AUTOINCREMENT" +

            " ," +
            CLG_calling_H1 + " VARCHAR(30)" +
            " ," +
            CLG_calling_H2 + " VARCHAR(30)" +
            " ," +
            CLG_calling_H3 + " VARCHAR(30)" +
            " ," +
            CLG_calling_H4 + " VARCHAR(30)" +
            " ," +
            CLG_calling_H5 + " VARCHAR(30)" +
            " ," +
            CLG_calling_H6 + " VARCHAR(30)" +
            " ," +
            CLG_calling_H7 + " VARCHAR(30)" +

            " ," +
            CLG_calling_H8 + " VARCHAR(30" +
            ")" +
            " ," +
            CLG_calling_H9 + " VARCHAR(30)" +
            " ," +
            CLG_calling_H10 + " VARCHAR(30)" +
            " ," +


            CLG_calling_H11 + " VARCHAR(30)" +
            " ," +
            CLG_calling_H12 + " VARCHAR(30)" +
            " ," +
            CLG_calling_H13 + " VARCHAR(30)" +
            " ," +
            CLG_calling_H14 + " VARCHAR(30" +
            "))";
}
