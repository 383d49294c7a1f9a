/*
 * Defines the block count table: an auto-incremented integer key colno, plus ids and block text
 * columns. The ids column is not unique, so repeated values are allowed.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface Count_Db {

    //Block count Table Info//
    public static final String TABLE_NAME_BLOCKS_NAME_COUNT="count_name";
    public static final String COL_NAME="ids";
    public static final String COL_NAME1="colno";
    public static final String CLG1BLOCK="block";

    public static final String QUERY_DATA_BLOCKS_COUNT = "CREATE TABLE "+ TABLE_NAME_BLOCKS_NAME_COUNT +" ( "+
            COL_NAME1 +" INTEGER PRIMARY KEY AUTOINCREMENT ,"+
            COL_NAME +"  VARCHAR(30) ,"+
            CLG1BLOCK +" VARCHAR(30))";
}
