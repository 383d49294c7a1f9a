/*
 * Names the report1real table, with an autoincrement colno key and eight VARCHAR(30) columns h1 to
 * h8, and builds its CREATE TABLE statement.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface Report1 {
    String TABLE_NAME_REPORT1Real = "report1real";
    String COL_NAME = "colno";
    String CLG1REAL_H1 = "h1";
    String CLG1REAL_H2 = "h2";
    String CLG1REAL_H3 = "h3";
    String CLG1REAL_H4 = "h4";
    String CLG1REAL_H5 = "h5";
    String CLG1REAL_H6 = "h6";
    String CLG1REAL_H7 = "h7";
    String CLG1REAL_H8 = "h8";


    /**
     * The last type is split across the literals "VARCHAR(30" and "))"; the second bracket closes
     * the column list. A plain CREATE TABLE raises an error if report1real already exists.
     */
    String QUERY_DATA_REPORT1REAL = "CREATE TABLE " + TABLE_NAME_REPORT1Real + " ( " +

            COL_NAME + " INTEGER PRIMARY KEY AUTOINCREMENT" +

            " ," +
            CLG1REAL_H1 + " VARCHAR(30)" +
            " ," +
            CLG1REAL_H2 + " VARCHAR(30)" +
            " ," +
            CLG1REAL_H3 + " VARCHAR(30)" +
            " ," +
            CLG1REAL_H4 + " VARCHAR(30)" +
            " ," +
            CLG1REAL_H5 + " VARCHAR(30)" +
            " ," +
            CLG1REAL_H6 + " VARCHAR(30)" +
            " ," +
            CLG1REAL_H7 + " VARCHAR(30)" +

            " ," +
            CLG1REAL_H8 + " VARCHAR(30" +
            "))";
}
