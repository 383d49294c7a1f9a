/*
 * Defines the childTrackingmaster table: its name, one constant per column, and a CREATE TABLE IF
 * NOT EXISTS statement built from the same names, shared by any class that implements or
 * references the interface.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface TrackigMasterData {

    String TABLE_NAME_TRACK_MSTER = "childTrackingmaster";
    String COL1_ID = "_aId";
    String COL2_MAS_E_ID = "eid";
    String COL_MAS3_CID = "cid";
    String COL_MAS4_CNAME = "cname";
    String COL_MAS_5_FNAME = "fname";
    String COL_MAS6_FMOB = "fmob";
    String COL_MAS7SEX = "sex";
    String COL_MAS8_DISEASE = "disease";
    String COL_MAS9_REFER = "refer";
    String COL_MAS10CENTER_REFER = "center";
    String COL_MAS11_STATUS = "status";
    String COL_MAS12_VILLAGE = "village";
    String COL_MAS13_SCHOOL = "school";
    String COL_MAS14_ISREFER = "isrefer";
    String COL_MAS15_ISSENT = "sent";


    /**
     * IF NOT EXISTS makes the statement do nothing when the table is already there, so it can run
     * on every database open; sent and isrefer default to 0 when an insert leaves them out, and
     * _aId has no key constraint, so it is neither auto-filled nor unique.
     */
    String TRACK_QUERY = "CREATE TABLE IF NOT EXISTS  childTrackingmaster ( " +
            "_aId INTEGER   ," +
            "eid VARCHAR(20) ," +
            "cid VARCHAR(20) ," +
            "cname VARCHAR(20) ," +
            "fname VARCHAR(20) ," +
            "fmob VARCHAR(20) ," +
            "disease VARCHAR(20) ," +
            "sex VARCHAR(20) ," +
            "refer VARCHAR(20) ," +
            "sent VARCHAR(20) DEFAULT 0 ," +
            "center VARCHAR(20) ," +
            "status VARCHAR(20) ," +
            "school VARCHAR(20) ," +
            "isrefer INTEGER  DEFAULT 0 ," +
            "village VARCHAR(20))";

}
