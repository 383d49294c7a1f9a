/*
 * Names the report2 table, with an autoincrement colno key and eight VARCHAR(30) columns h1 to h8,
 * and builds its CREATE TABLE statement.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface Report2 {
    String TABLE_NAME_REPORT2 = "report2";
    String COL_NAME = "colno";
    String CLG2_H1 = "h1";
    String CLG2_H2 = "h2";
    String CLG2_H3 = "h3";
    String CLG2_H4 = "h4";
    String CLG2_H5 = "h5";
    String CLG2_H6 = "h6";
    String CLG2_H7 = "h7";
    String CLG2_H8 = "h8";


    /**
     * As in the other report tables, the final "))" closes both h8's type and the column list.
     * Running this statement twice raises an error.
     */
    String QUERY_DATA_REPORT2 = "CREATE TABLE " + TABLE_NAME_REPORT2 + " ( " +

            COL_NAME + " INTEGER PRIMARY KEY AUTOINCREMENT" +

            " ," +
            CLG2_H1 + " VARCHAR(30)" +
            " ," +
            CLG2_H2 + " VARCHAR(30)" +
            " ," +
            CLG2_H3 + " VARCHAR(30)" +
            " ," +
            CLG2_H4 + " VARCHAR(30)" +
            " ," +
            CLG2_H5 + " VARCHAR(30)" +
            " ," +
            CLG2_H6 + " VARCHAR(30)" +
            " ," +
            CLG2_H7 + " VARCHAR(30)" +

            " ," +
            CLG2_H8 + " VARCHAR(30" +
            "))";
}
