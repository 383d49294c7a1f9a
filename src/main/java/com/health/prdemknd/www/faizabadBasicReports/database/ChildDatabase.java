/*
 * Defines the disease table: an auto-incremented integer key plus Nname and _CId text columns,
 * which hold NULL when an insert leaves them out.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface ChildDatabase {

    //Disease Table Info//
    public static final String TABLE_NAME_CHILD="disease";
    public static final String COL_NAME="colno";
    public static final String CLG_NAYA_NAME="Nname";
    public static final String CLG_ID="_CId";

    public static final String QUERY_DATA_MASTER_CHILD = "CREATE TABLE "+ TABLE_NAME_CHILD +" ( "+
            COL_NAME +" INTEGER PRIMARY KEY AUTOINCREMENT ,"+
            CLG_NAYA_NAME +" VARCHAR(30) DEFAULT NULL,"+
            CLG_ID +" VARCHAR(30) DEFAULT NULL)";
}
