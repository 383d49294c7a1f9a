/*
 * Names the report3 table, with an autoincrement colno key and eight VARCHAR(30) columns h1 to h8,
 * and builds its CREATE TABLE statement.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface Report3 {
    String TABLE_NAME_REPORT3 = "report3";
    String COL_NAME = "colno";
    String CLG3_H1 = "h1";
    String CLG3_H2 = "h2";
    String CLG3_H3 = "h3";
    String CLG3_H4 = "h4";
    String CLG3_H5 = "h5";
    String CLG3_H6 = "h6";
    String CLG3_H7 = "h7";
    String CLG3_H8 = "h8";


    /**
     * The final "))" closes both h8's type and the column list. Running this statement on a
     * database that already has report3 raises an error.
     */
    String QUERY_DATA_REPORT3 = "CREATE TABLE " + TABLE_NAME_REPORT3 + " ( " +

            COL_NAME + " INTEGER PRIMARY KEY AUTOINCREMENT" +

            " ," +
            CLG3_H1 + " VARCHAR(30)" +
            " ," +
            CLG3_H2 + " VARCHAR(30)" +
            " ," +
            CLG3_H3 + " VARCHAR(30)" +
            " ," +
            CLG3_H4 + " VARCHAR(30)" +
            " ," +
            CLG3_H5 + " VARCHAR(30)" +
            " ," +
            CLG3_H6 + " VARCHAR(30)" +
            " ," +
            CLG3_H7 + " VARCHAR(30)" +

            " ," +
            CLG3_H8 + " VARCHAR(30" +
            "))";
}
