/*
 * Names the inspectionTable table and its columns, and builds its CREATE TABLE statement. The
 * table has an autoincrement SNO key, VARCHAR(50) columns and a wider VARCHAR(200) label_name.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface InspectionData {

    String TABLE_INSPECTION_TABLE = "inspectionTable";
    String COL1_packID = "SNO";
    String COL2_FORM_ID = "form_id";
    String COL3_LENGTH = "length";
    String COL4_LABEL_NAME = "label_name";
    String COL5_LABEL_ID = "label_id";

    /**
     * A plain CREATE TABLE raises an error if inspectionTable already exists.
     */
    String INSPECTION_TABLE_QUERY = "CREATE TABLE "+TABLE_INSPECTION_TABLE+" ("
            +COL1_packID+" INTEGER PRIMARY KEY AUTOINCREMENT ,"
            +COL2_FORM_ID +" VARCHAR(50) ,"
            +COL3_LENGTH +" VARCHAR(50) "
            +" ," +COL5_LABEL_ID +" VARCHAR(50) "
            +" ," +COL4_LABEL_NAME +" VARCHAR(200) "
            +")";
}
