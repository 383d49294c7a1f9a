/*
 * Gives the "desices" table name, its dlist, clist and centercode text columns, an auto-numbered
 * id, and an integer flag.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface DesicesList {

    public static final String TABLE_NAME_DESICES = "desices";
    public static final String COl0ESICESiD = "id";
    public static final String COL1_DESICES = "dlist";
    public static final String COL1_CENTER = "clist";
    public static final String COL1_UDIOS = "centercode";
    public static final String COL1_DESICES_FLAG = "flag";

    /**
     * The appended "2" produces "DEFAULT 2", so rows inserted without a flag value read back as 2.
     */
    public static final String QUERY_LEAVET = "CREATE TABLE " + TABLE_NAME_DESICES + " ( "
            + COl0ESICESiD + " INTEGER PRIMARY KEY AUTOINCREMENT ," + COL1_DESICES + " VARCHAR(30) ,"
            + COL1_CENTER + " VARCHAR(30) ," + COL1_UDIOS + " VARCHAR(30) ," + COL1_DESICES_FLAG + " INTEGER DEFAULT " +
            "2" + ")";


}
