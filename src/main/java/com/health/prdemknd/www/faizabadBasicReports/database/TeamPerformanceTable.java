/*
 * Holds the SQL that creates the team_performs table, together with string constants for the table
 * and column names that other code can refer to by one shared spelling.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface TeamPerformanceTable {

    /**
     * Has no IF NOT EXISTS, so running it on a database that already has team_performs raises an
     * SQL error; with no primary key, rows with the same id can repeat.
     */
    String QUERYTEAM = "CREATE TABLE team_performs ( " +
            "id VARCHAR(18) DEFAULT 0," +
            "eid_1 VARCHAR(18) DEFAULT NULL," +
            "eid_2 VARCHAR(18) DEFAULT NULL," +
            "eid_3 TEXT ," +
            "latitude VARCHAR(10) ," +
            "longitude VARCHAR(10) ," +
            "time VARCHAR(20) ," +
            "uri VARCHAR(20) " +
            " ,inout VARCHAR(18) ," +
            "month VARCHAR(18) ," +
            "year VARCHAR(18) " +
            " )";


    String TAB_NAME_TEAM_RT_REPORT = "team_performs";
    String TEAM_RT_ID = "id";
    String TEAM1_RT_DIVISION = "eid_1";
    String TEAM1_RT_DISTRICT = "eid_2";
    String TEAM1_RT_BLOCK = "eid_3";
    String TEAM1_RT_TEAM = "latitude";
    String TEAM1_CH_IN = "_ids";
    String TEAM1_RT_ENROLLED = "time";
    String TEAM1_RT_REFER = "uri";
    String TEAM1_RT_SCREENED = "longitude";
    String TEAM1_RT_COMPLETE = "inout";
    String TEAM10_RT_MONTH = "month";
    String TEAM10_RT_YEAR = "year";

}
