/*
 * Names the shedule table and builds its CREATE TABLE statement. The table has an autoincrement
 * colno key and five VARCHAR(30) columns whose stored names (Nname, Bname, _CId, CName, EName)
 * differ from their constant names.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface ScheduleData {
    String TABLE_NAME_SCHEDULE = "shedule";
    String COL_NAME = "colno";

    String CLG_BLOCK_NAME = "Nname";
    String CLG_CENTER_NAME = "Bname";
    String CLG_UDIOS_ID = "_CId";
    String CLG_SCHOOL_NAME = "CName";
    String CLG_DATE_NAME = "EName";


    /**
     * DEFAULT NULL on the first three columns matches what SQLite already stores when an insert
     * omits a column, so all five behave alike.
     */
    String QUERY_DATA_SCHEDULE = "CREATE TABLE " + TABLE_NAME_SCHEDULE + " ( " +

            COL_NAME + " INTEGER PRIMARY KEY AUTOINCREMENT" +

            " ," +
            CLG_BLOCK_NAME + " VARCHAR(30)" + " DEFAULT NULL"+
            "," +
            CLG_CENTER_NAME + " VARCHAR(30)"+ " DEFAULT NULL" +
            "," +
            CLG_UDIOS_ID + " VARCHAR(30)"+ " DEFAULT NULL" +
            "," +
            CLG_SCHOOL_NAME + " VARCHAR(30)" +
            " ," +
            CLG_DATE_NAME + " VARCHAR(30)" +

            ")";

}
