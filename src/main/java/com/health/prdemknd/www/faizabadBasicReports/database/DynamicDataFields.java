/*
 * Defines the "DynamicData" table, which stores one Value per combination of LoginType, class,
 * subject and fields, plus an auto-numbered SNO. All other columns are VARCHAR(200) text.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface DynamicDataFields {
    public static final String TABLE_Dynamic_data = "DynamicData";
    public static final String COL1_packID = "SNO";
    public static final String COL2_Login_type = "LoginType";
    public static final String COL3_class = "class";
    public static final String COL3_fields = "fields";
    public static final String COL3_subject = "subject";
    public static final String COL4_value = "Value";

    /**
     * Nothing in the statement makes a combination unique. Inserting the same LoginType, class,
     * subject and fields twice therefore gives two rows with different SNO values.
     */
    public static final String INSPECTION_Dynamic_data_QUERY = "CREATE TABLE " + TABLE_Dynamic_data + " (" + COL1_packID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + COL2_Login_type + " VARCHAR(200) ," + COL3_class + " VARCHAR(200) ," + COL3_subject + " VARCHAR(200)  " + ","
            + COL3_fields + " VARCHAR(200)  " + "," + COL4_value + " VARCHAR(200) " + ")";

}
