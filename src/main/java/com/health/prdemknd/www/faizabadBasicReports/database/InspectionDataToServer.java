/*
 * Names the inspectionDataToServerTable table and builds its CREATE TABLE statement. Each row
 * holds a JSON text payload, an image URI, an employee id, a network status, a date, a checkbox
 * value and a data-to-server flag.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface InspectionDataToServer {
    String TABLE_INSPECTION_DATA_TO_SERVER_TABLE = "inspectionDataToServerTable";
    String COL1_packID_INSPECTION = "SNO";
    String COL2_JSON = "Json";
    String COL3_IMAGE_URI = "image_uri";
    String COL4_EMP_ID = "emp_id";
    String COL5_STATUS_network = "status_inspection_network";
    String COL6_STATUS_data_to_server = "status_data_to_server";
    String COL7_STATUS_date = "date";
    String COL8_STATUS_CHECKBOX = "checkbox";

    /**
     * status_data_to_server is the only non-key INTEGER column, and it starts at 0 when an insert
     * leaves it out. It is declared last, although its constant comes sixth.
     */
    String INSPECTION_SERVER_TABLE_QUERY = "CREATE TABLE "+TABLE_INSPECTION_DATA_TO_SERVER_TABLE+" ("
            +COL1_packID_INSPECTION+" INTEGER PRIMARY KEY AUTOINCREMENT ,"
            +COL2_JSON +" VARCHAR(1000) ,"
            +COL3_IMAGE_URI +" VARCHAR(200) "
            +" ," +COL4_EMP_ID +" VARCHAR(50) "
            +" ," +COL5_STATUS_network +" VARCHAR(20) "
            +" ," +COL7_STATUS_date +" VARCHAR(20) "
            +" ," +COL8_STATUS_CHECKBOX +" VARCHAR(20) "
            +" ," +COL6_STATUS_data_to_server +" INTEGER DEFAULT 0 "
            +")";
}
