/*
 * Names the table report4, although its constants are called TABLE_NAME_REPORT1 and
 * QUERY_DATA_REPORT1. The table has an autoincrement colno key and ten VARCHAR(30) columns, h1 to
 * h10.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface Report4 {
    String TABLE_NAME_REPORT1 = "report4";
    String COL_NAME = "colno";
    String CLG1_H1 = "h1";
    String CLG1_H2 = "h2";
    String CLG1_H3 = "h3";
    String CLG1_H4 = "h4";
    String CLG1_H5 = "h5";
    String CLG1_H6 = "h6";
    String CLG1_H7 = "h7";
    String CLG1_H8 = "h8";
    String CLG1_H9 = "h9";
    String CLG1_H10 = "h10";


    /**
     * h8's closing bracket is a separate ")" literal, and the final "))" closes h10 and the column
     * list. Dropping either one breaks the statement's SQL syntax.
     */
    String QUERY_DATA_REPORT1 = "CREATE TABLE " + TABLE_NAME_REPORT1 + " ( " +

            COL_NAME + " INTEGER PRIMARY KEY AUTOINCREMENT" +

            " ," +
            CLG1_H1 + " VARCHAR(30)" +
            " ," +
            CLG1_H2 + " VARCHAR(30)" +
            " ," +
            CLG1_H3 + " VARCHAR(30)" +
            " ," +
            CLG1_H4 + " VARCHAR(30)" +
            " ," +
            CLG1_H5 + " VARCHAR(30)" +
            " ," +
            CLG1_H6 + " VARCHAR(30)" +
            " ," +
            CLG1_H7 + " VARCHAR(30)" +

            " ," +
            CLG1_H8 + " VARCHAR(30" +
            ")" +
            " ," +
            CLG1_H9 + " VARCHAR(30)" +
            " ," +
            CLG1_H10 + " VARCHAR(30" +
            "))";
}
