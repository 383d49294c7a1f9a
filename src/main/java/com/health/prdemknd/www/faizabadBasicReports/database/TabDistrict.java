/*
 * Names the district table and builds its CREATE TABLE statement. The table has an autoincrement
 * _id key and four VARCHAR(30) columns, block, nyay, udios and school.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface TabDistrict {
    String TABLE_NAME_DISTRICT = "district";

    String COL_BLOCK = "block";
    String COL_BID = "_id";
    String COG_NAYA = "nyay";
    String COG_UDIOS = "udios";
    String COG_SCHOOL = "school";


    /**
     * Each of the four text columns defaults to 0 when an insert leaves it out.
     */
    String QUERY_DATA_DISTRICT = "CREATE TABLE " + TABLE_NAME_DISTRICT + " ( " +

            COL_BID + " INTEGER PRIMARY KEY AUTOINCREMENT" +

            " ," +
            COL_BLOCK + " VARCHAR(30)" + " DEFAULT 0" +
            " ," +
            COG_NAYA + " VARCHAR(30)"+ " DEFAULT 0" +
            " ," +
            COG_UDIOS + " VARCHAR(30)"+ " DEFAULT 0" +
            " ," +
            COG_SCHOOL + " VARCHAR(30)" + " DEFAULT 0" +


            ") ";

}
