/*
 * Names a one-column table of department names, d_name, which defaults to NULL. The table has no
 * key, so duplicate names are kept.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface DepartmentsNameDataTable {
    public static final String TABLE_DEPARTMENT_NAME = "dEPARTMENT_NAME";

    public static final String CLG_DEPARTMENT_NAMES = "d_name";
    public static final String QUERY_DATA_DEPARTMENT = "CREATE TABLE " + TABLE_DEPARTMENT_NAME +
            " ( " + CLG_DEPARTMENT_NAMES + " VARCHAR(30) DEFAULT NULL" + " )";


}
