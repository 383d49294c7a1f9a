/*
 * Describes the "formDataToServerTable" table: an auto-numbered SNO key, text fields for each
 * filled-in form, and an integer status_data_to_server flag. Queries can use this flag to pick out
 * rows by their upload state. Both dates and the network status are stored as short text, not date
 * types.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface DataFormDataToServer {
    String TABLE_FORM_DATA_TO_SERVER_TABLE = "formDataToServerTable";
    String COL1_packID_INSPECTION1 = "SNO";
    String COL2_block = "Block";
    String COL6_STATUS_data_to_server1 = "status_data_to_server";
    String COL2_child_name = "child_name";
    String COL2_gram_sabha = "Gram_Sabha";
    String COL3_IMAGE_URI1 = "image_uri";
    String COL4_EMP_ID1 = "emp_id";


    String COL7_STATUS_date1 = "date_today";
    String COL7_Selected_Date = "selected_date";
    String COL8_STATUS_CHECKBOX1 = "checkbox";
    String COL5_STATUS_network1 = "status_inspection_network";

    String COL2_vaccination = "vaccination";
    String COL2_ncr_resfrell = "ncr_referral";

    /**
     * status_data_to_server is INTEGER DEFAULT 0, so a row inserted without it starts at 0. Any
     * code that marks rows as sent must write another value explicitly. A plain CREATE TABLE fails
     * if the table already exists.
     */
    String FORM_DATA_SERVER_TABLE_QUERY = "CREATE TABLE " + TABLE_FORM_DATA_TO_SERVER_TABLE + " (" + COL1_packID_INSPECTION1 + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + COL2_block + " VARCHAR(1000) ," + COL2_child_name + " VARCHAR(1000) ," + COL2_gram_sabha + " VARCHAR(1000) ," + COL2_vaccination + " VARCHAR(1000) ,"
            + COL2_ncr_resfrell + " VARCHAR(1000) ," + COL3_IMAGE_URI1 + " VARCHAR(500)  ,"
            + COL4_EMP_ID1 + " VARCHAR(50)  ," + COL5_STATUS_network1 + " VARCHAR(20)  " + "," + COL7_STATUS_date1 + " VARCHAR(20)  " + "," + COL7_Selected_Date + " VARCHAR(20)  " + ","
            + COL6_STATUS_data_to_server1 + " INTEGER DEFAULT 0 " + ")";

}
