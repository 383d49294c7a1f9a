/*
 * Names the admin table and its columns and holds the statement that creates it.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface masterTable {
    String COL_NAME = "colno";
    String CLG_NAYA_NAME = "Nname";
    String CLG_BLOCK_NAME = "Bname";
    String CLG_ID = "_CId";
    String CLG_NAME = "CName";
    String CLG_EMP_ID = "EId";
    String CLG_EMP_NAME = "EName";
    String TABLE_NAME_ADMIN = "admin";

    /**
     * colno is an AUTOINCREMENT primary key filled in by SQLite; Nname, Bname and _CId are NULL
     * when an insert leaves them out.
     */
    String QUERY_DATA_MASTER = "CREATE TABLE admin ( " +
            "colno INTEGER PRIMARY KEY AUTOINCREMENT ," +
            "Nname VARCHAR(30) DEFAULT NULL," +
            "Bname VARCHAR(30) DEFAULT NULL," +
            "_CId VARCHAR(30) DEFAULT NULL," +
            "CName VARCHAR(30) ," +
            "EId VARCHAR(30) ," +
            "EName VARCHAR(30)" +
            ")";

}
