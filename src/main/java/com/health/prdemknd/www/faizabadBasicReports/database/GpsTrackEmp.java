/*
 * Holds the name, column names and creation statement for the "trackEmpGps" table. Each row has an
 * auto-numbered colno, text columns Nname, Bname, _CId, CName, time, EId and EName, and an integer
 * send column. Use the constants by their column strings, not by their Java names.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface GpsTrackEmp {
    public static final String TABLE_NAME_GPSEMP = "trackEmpGps";
    public static final String COL_NAME = "colno";
    public static final String COL11_GPS_SEND = "send";

    public static final String CLG_GPS_NAYA_NAME = "Nname";
    public static final String CLG_GPS_BLOCK_NAME = "Bname";
    public static final String CLG_GPS_CENTER = "_CId";
    public static final String CLG_GPS_LATI = "CName";
    public static final String CLG_GPS_EMP_TIME = "time";
    public static final String CLG_GPS_EMP_ID_FAKED = "EId";
    public static final String CLG_GPS_EMP_LONGI = "EName";
    /**
     * IF NOT EXISTS lets this run on every start without error. Nname, Bname and _CId default to 0
     * even though they are text. send is INTEGER DEFAULT 0, so new rows start at 0 unless a value
     * is given. time allows up to 400 characters.
     */
    public static final String QUERY_GPS_MASTER = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_GPSEMP +
            " ( " + COL_NAME + "" +
            " INTEGER PRIMARY KEY AUTOINCREMENT ," + CLG_GPS_NAYA_NAME + " VARCHAR(30) DEFAULT 0,"
            + CLG_GPS_BLOCK_NAME + " VARCHAR(30) DEFAULT 0," + CLG_GPS_CENTER + " VARCHAR(30) DEFAULT 0,"
            + COL11_GPS_SEND + "  INTEGER DEFAULT 0,"
            + CLG_GPS_LATI + " VARCHAR(30) ," +
            CLG_GPS_EMP_TIME + " VARCHAR(400) ," + CLG_GPS_EMP_ID_FAKED + " VARCHAR(30) ," +
            CLG_GPS_EMP_LONGI + " VARCHAR(30)" + ")";


}
