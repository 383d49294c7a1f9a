/*
 * Declares the "pond_employee" table's name, column names and creation statement. Its rows get an
 * auto-assigned sno key, and text columns hold udios, block, coordinates, nyay_panchayat,
 * teacher_name, accuracy and school_name. It reuses the latitude, longitude and accuracy names of
 * the pond table.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface DamsPondsDataTableEmployee {
    public static final String TABLE_NAME_PONDS_EMPLOYEE = "pond_employee";
    public static final String COl0_LOCATION_iD = "sno";
    public static final String COl0_UDIOS_iD = "udios";
    public static final String CLG_PLACE_1 = "school_name";
    public static final String CLG_teacher_name = "teacher_name";
    public static final String CLG_center_type_1 = "block";
    public static final String CLG_latitude1 = "latitude";
    public static final String CLG_PLACE_nyay_panchayat = "nyay_panchayat";
    public static final String CLG_longitude1 = "longitude";
    public static final String CLG_accuracy1 = "accuracy";

    /**
     * Because of "if not exists", running this again on an existing database does nothing instead
     * of failing. Inserts that omit sno get the next integer key. school_name is the only column
     * with no DEFAULT clause and is declared VARCHAR(50).
     */
    public static final String QUERY_DATA_PONDS_DAMS_EMPLOYEE = "CREATE TABLE if not exists " + TABLE_NAME_PONDS_EMPLOYEE +
            " ( " + COl0_LOCATION_iD + " INTEGER PRIMARY KEY AUTOINCREMENT ," + COl0_UDIOS_iD + " VARCHAR(30) DEFAULT NULL," + CLG_center_type_1 + " VARCHAR(30) DEFAULT NULL," + CLG_latitude1 + " VARCHAR(30) DEFAULT NULL,"
            + CLG_longitude1 + " VARCHAR(30) DEFAULT NULL," + CLG_PLACE_nyay_panchayat + " VARCHAR(30) DEFAULT NULL," + CLG_teacher_name + " VARCHAR(30) DEFAULT NULL," +
            CLG_accuracy1 + " VARCHAR(30) DEFAULT NULL," + CLG_PLACE_1 + " VARCHAR(50)" + ")";

}
