/*
 * Defines the block-name table: an auto-incremented integer key and one block text column, created
 * without IF NOT EXISTS, so a second run fails.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface Blocks {

    //Block Table Info//
    public static final String TABLE_NAME_BLOCKS_NAME="blocks_name";
    public static final String COL_NAME="colno";
    public static final String CLG1BLOCK="block";

    public static final String QUERY_DATA_BLOCKS = "CREATE TABLE "+ TABLE_NAME_BLOCKS_NAME +" ( "+
            COL_NAME +" INTEGER PRIMARY KEY AUTOINCREMENT ,"+
            CLG1BLOCK +" VARCHAR(30))";
}
