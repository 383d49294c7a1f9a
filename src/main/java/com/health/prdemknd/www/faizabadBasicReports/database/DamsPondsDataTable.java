/*
 * Holds the table name, column names and CREATE TABLE statement for the "pond" table, so code that
 * builds queries and the statement that creates the table share the same strings. Every column is
 * text. The Bname and GramPanchayatName values are the same strings used by the GPS and gram
 * panchayat tables.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface DamsPondsDataTable {
    public static final String TABLE_NAME_PONDS = "pond";
    public static final String CLG_GRAM_PANCHAYAT_NAME = "GramPanchayatName";

    public static final String CLG_GRAM = "GramName";
    public static final String CLG_centerName = "centerName";
    public static final String CLG_center_type = "center_type";
    public static final String CLG_BLOCK_NAMES = "Bname";
    public static final String CLG_latitude = "latitude";
    public static final String CLG_longitude = "longitude";
    public static final String CLG_accuracy = "accuracy";
    public static final String CLG_PLACE = "PlaceName";

    /**
     * The column order here starts with Bname and does not follow the declaration order. There is
     * no primary key, so identical rows can coexist. A plain CREATE TABLE fails if "pond" already
     * exists, so this must only run against a database that does not have the table yet.
     */
    public static final String QUERY_DATA_PONDS_DAMS = "CREATE TABLE " + TABLE_NAME_PONDS +
            " ( " + CLG_BLOCK_NAMES + " VARCHAR(30) DEFAULT NULL," + CLG_GRAM_PANCHAYAT_NAME + " VARCHAR(30) DEFAULT NULL," + CLG_GRAM + " VARCHAR(30) DEFAULT NULL,"
            + CLG_center_type + " VARCHAR(30) DEFAULT NULL," + CLG_centerName + " VARCHAR(30) DEFAULT NULL," + CLG_latitude + " VARCHAR(30) DEFAULT NULL," +
            CLG_longitude + " VARCHAR(30) DEFAULT NULL," + CLG_accuracy + " VARCHAR(30) DEFAULT NULL," + CLG_PLACE + " VARCHAR(50)" + ")";

}
