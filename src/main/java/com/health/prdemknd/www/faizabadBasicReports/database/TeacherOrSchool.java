/*
 * Names the schoolgpsattendance table and builds its CREATE TABLE statement. Its columns, with
 * room for three employee ids, latitude, longitude, time, photo URI, in/out, status, local flag,
 * date and a present flag, reuse several column names of the gpsattendance table that
 * ModelGenerator writes.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface TeacherOrSchool {

    String TABLE_NAME_SCHOOL= "schoolgpsattendance";
    String SCH1_G_ID = "_aId";
    String SCH2_G_EMP_ID_1 = "eid_1";
    String SCH3_G_EMP_ID_2 = "eid_2";
    String SCH4_G_EMP_ID_3 = "eid_3";
    String SCH5_G_LATITUDE = "latitude";
    String SCH6_G_LONGITUDE = "longitude";
    String SCH7_G_TIME = "time";
    String SCH8_G_URI = "uri";
    String SCH9_G_INOUT = "inout";
    String SCH10_G_STATUS = "status";
    String SCH11_G_LOCAL = "luser";
    String SCH12_G_DATE = "date";
    String SCH13_G_ISPRESENT = "present";

    /**
     * The three employee-id columns default to NULL, so a record with fewer ids leaves the rest
     * empty. status, luser and present default to 0. SQLite does not enforce the VARCHAR lengths,
     * so latitude text longer than ten characters is still stored whole. A plain CREATE TABLE
     * fails if the table already exists.
     */
    String QUERY_GPS_ATTENDANCE_school =
            "CREATE TABLE " + TABLE_NAME_SCHOOL + " ( " +
                    SCH1_G_ID + " INTEGER PRIMARY KEY AUTOINCREMENT" +
                    " ," + SCH2_G_EMP_ID_1 + " VARCHAR(18)" + " DEFAULT NULL"
                    + "," + SCH3_G_EMP_ID_2 + " VARCHAR(18)" + " DEFAULT NULL"
                    + "," + SCH4_G_EMP_ID_3 + " VARCHAR(18)" + " DEFAULT NULL"
                    + "," + SCH5_G_LATITUDE + " VARCHAR(10)" +
                    " ," + SCH6_G_LONGITUDE + " VARCHAR(10)" +
                    " ," + SCH7_G_TIME + " VARCHAR(20)" +
                    " ," + SCH8_G_URI + " TEXT" +
                    " ," + SCH9_G_INOUT + " INTEGER" +
                    " ," + SCH10_G_STATUS + " INTEGER DEFAULT 0" +
                    " ," + SCH11_G_LOCAL + " INTEGER DEFAULT 0" +
                    " ," + SCH12_G_DATE + " VARCHAR(15)" +
                    " ," + SCH13_G_ISPRESENT + " INTEGER DEFAULT 0" +

                    ")";

}
