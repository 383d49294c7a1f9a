/*
 * Names the formData table and its columns and gives the CREATE TABLE statement that builds the
 * table from those names.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface formData {
     String TABLE_Form_Data="formData";
    String COL1_packID = "SNO";
    String COL2_LoginType = "LoginType";
    String COL2_Gram_sabha ="gram_sabha";
    String COL3_Centre_name ="udios";
    String COL4_Child_id ="childId";
    String COL6_Block_name="blockname";
    String COL5_child_name ="childName";
    /**
     * The table name is spliced in from TABLE_Form_Data; SNO is an AUTOINCREMENT key, so inserts
     * can omit it and SQLite assigns a value larger than any the table has used before.
     */
    String INSPECTION_FORM_DATA_QUERY="CREATE TABLE "+TABLE_Form_Data+" (" +
            "SNO INTEGER PRIMARY KEY AUTOINCREMENT ," +
            "LoginType VARCHAR(200) ,"+
            "gram_sabha VARCHAR(200) ," +
            "udios VARCHAR(200)  ," +
            "childId VARCHAR(50)  ," +
            "blockname VARCHAR(50)  ," +
            "childName VARCHAR(200) " +
            ")";
}
