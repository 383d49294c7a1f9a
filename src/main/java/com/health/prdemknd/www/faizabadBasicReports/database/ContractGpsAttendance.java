/*
 * Defines the GPS attendance table and the SQL that creates it if absent. Each row holds three
 * employee id columns, coordinates, time, a uri, an in/out flag, date, place fields and several
 * integer flags. There is no primary key or unique column, so the same record can be stored twice.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface ContractGpsAttendance {
    // Store GPS attendance

    public static final String TABLE_NAME_3 ="gpsattendance";
    /**
     * _aId is declared fourth in the table, after the three employee id columns, and is a nullable
     * text column rather than a key.
     */
    public static final String COL1_G_ID ="_aId";
    public static final String COL2_G_EMP_ID_1 ="eid_1";
    public static final String COL3_G_EMP_ID_2 ="eid_2";
    public static final String COL4_G_EMP_ID_3 ="eid_sender";
    public static final String COL5_G_LATITUDE="latitude";
    public static final String COL6_G_LONGITUDE="longitude";
    public static final String COL7_G_TIME="time";
    public static final String COL8_G_URI="uri";
    public static final String COL9_G_INOUT="inout";
    public static final String COL10_G_STATUS="status";
    public static final String COL11_G_LOCAL="luser";
    public static final String COL12_G_DATE="date";
    public static final String COL13_G_ISPRESENT="present";
    public static final String COL14_G_ISFAKED="spoof";
    public static final String COL15_G_ACCURATE="accurate";
    public static final String COL16_BLOCKS="blocks";
    public static final String COL17_GRAM_PANCHAYAT="gramPanchayat";
    public static final String COL18_VILLAGE="village";
    public static final String COL19_PLACE="place";
    public static final String COL20_PONDS_DAMS ="ponds_dams";


    /**
     * IF NOT EXISTS leaves an existing table untouched, so changing the column list here doesn't
     * alter a table already on the device. status, luser and present default to the integer 0;
     * latitude and longitude are declared VARCHAR(10), but SQLite stores a longer text such as
     * 12.34567891 whole.
     */
    public static final String QUERY_GPS_ATTENDANCE = " CREATE TABLE IF NOT EXISTS   "+ TABLE_NAME_3 +" (  "+
            COL2_G_EMP_ID_1 +" VARCHAR(18) DEFAULT NULL, " +
            COL3_G_EMP_ID_2 +" VARCHAR(18) DEFAULT NULL, " +
            COL4_G_EMP_ID_3 +" VARCHAR(18) DEFAULT NULL, " +
            COL1_G_ID +" VARCHAR(18) DEFAULT NULL, " +

            COL5_G_LATITUDE +" VARCHAR(10) , " +
            COL6_G_LONGITUDE +" VARCHAR(10) , " +
            COL7_G_TIME +" VARCHAR(20) , " +
            COL14_G_ISFAKED +" VARCHAR(20) , " +
            COL8_G_URI +" TEXT , " +
            COL9_G_INOUT +" INTEGER , " +
            COL10_G_STATUS +" INTEGER DEFAULT 0 , " +
            COL11_G_LOCAL +" INTEGER DEFAULT 0 , " +

            COL12_G_DATE +" VARCHAR(15) , " +
            COL15_G_ACCURATE +" VARCHAR(18) DEFAULT NULL , " +
            COL13_G_ISPRESENT +" INTEGER DEFAULT 0 , " +
            COL16_BLOCKS +" VARCHAR(20) , " +
            COL17_GRAM_PANCHAYAT +" VARCHAR(20) , " +
            COL18_VILLAGE +" VARCHAR(20) , " +
            COL19_PLACE +" VARCHAR(20) , " +
            COL20_PONDS_DAMS +" VARCHAR(20)) ";

}
