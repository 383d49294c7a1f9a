/*
 * Constants naming the incident_report SQLite table and its columns, plus the CREATE TABLE
 * statement built from them. The SQL uses each constant's string value, so the columns carry names
 * such as post, dob, mobileNo or currentAddress rather than the wording of the constant. Apart
 * from the autoincrement integer key, every column is declared VARCHAR(50).
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface IncidentReportTable {
    String TABLE_INCIDENT_3 = "incident_report";
    String INCI1_ID = "_packaId";
    String INCI2_INCI_TYPE = "name";
    String INCI3_INCI_DATE_TIME = "post";
    String INCI4_INCI_IMEI = "image";
    String INCI5_INCI_LOC_ID = "dob";
    String INCI6_INCI_COMMENT = "mobileNo";
    String INCI7_INCI_STATUS = "firstJobDate";
    String INCI8_INCI_TIMESTAMP = "currentJobDate";
    String INCI9_INCI_ID_SERVER = "educationKnowledge";
    String INCI9_INCI_image_uri = "image_uri";
    String INCI9_INCI_aroji_number = "teachingKnowledge";
    String INCI9_INCI_mob_name = "permanentAddress";
    String INCI9_INCI_mob_no = "specialKnowledge";
    String INCI9_subject = "subject";
    String INCI9_innovation = "innovation";
    String INCI9_hobbies = "hobbies";
    String INCI9_chakbandi_value = "currentAddress";
    String INCI7_INCI_STATUS111 = "status";

    /**
     * IF NOT EXISTS lets this statement run again on a database that already holds the table
     * without raising an error. Columns are declared in a different order from the constants, and
     * dob (INCI5) comes last, so code that reads columns by position must follow this order. Code
     * that reads them by name is unaffected. SQLite does not enforce the VARCHAR lengths.
     */
    String INCIDENT_REPORT_QUERY = "CREATE TABLE  IF NOT EXISTS " + TABLE_INCIDENT_3 + " (" +
            INCI1_ID + " INTEGER PRIMARY KEY AUTOINCREMENT ," +
            INCI2_INCI_TYPE + " VARCHAR(50) ," +
            INCI3_INCI_DATE_TIME + " VARCHAR(50) ," +
            INCI4_INCI_IMEI + " VARCHAR(50) " +
            " ," + INCI6_INCI_COMMENT + " VARCHAR(50) " +
            " ," + INCI7_INCI_STATUS + " VARCHAR(50) " +
            " ," + INCI8_INCI_TIMESTAMP + " VARCHAR(50) " +
            " ," + INCI9_INCI_ID_SERVER + " VARCHAR(50) " +
            " ," + INCI9_INCI_image_uri + " VARCHAR(50) " +
            " ," + INCI9_INCI_aroji_number + " VARCHAR(50) " +
            " ," + INCI9_INCI_mob_no + " VARCHAR(50) " +
            " ," + INCI9_chakbandi_value + " VARCHAR(50) " +
            " ," + INCI9_INCI_mob_name + " VARCHAR(50) " +
            " ," + INCI9_hobbies + " VARCHAR(50) " +
            " ," + INCI9_innovation + " VARCHAR(50) " +
            " ," + INCI9_subject + " VARCHAR(50) " +
            " ," + INCI7_INCI_STATUS111 + " VARCHAR(50) " +
            " ," + INCI5_INCI_LOC_ID + " VARCHAR(50) " +

            ")";
}
