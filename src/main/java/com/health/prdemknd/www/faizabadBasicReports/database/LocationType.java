/*
 * Names the LocationType table, with an autoincrement id and a VARCHAR(30) Location column, and
 * builds its plain CREATE TABLE statement.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface LocationType {
    String TABLE_NAME_LocationType = "LocationType";
            String COl0_LOCATION_iD = "id";
            String COL1_LOCATION = "Location";
            String QUERY_LOCATION_TYPE = "CREATE TABLE " + TABLE_NAME_LocationType + " ( " +

                    COl0_LOCATION_iD + " INTEGER PRIMARY KEY AUTOINCREMENT" +

                    " ," + COL1_LOCATION + " VARCHAR(30) )";
}
