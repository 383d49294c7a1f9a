/*
 * Declares the "GRAMPANCHAYT" table, which pairs a GramPanchayatName with a VIKAS_KHAND value,
 * together with its creation statement.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface GramPanchayatDataTable {
    public static final String TABLE_NAME_GRAMPANCHAYAT = "GRAMPANCHAYT";
    public static final String CLG_GRAM_PANCHAYAT_NAMES = "GramPanchayatName";
    public static final String CLG_VIKASKHAND = "VIKAS_KHAND";

    /**
     * Both columns default to NULL and there is no key. Because this is a plain CREATE TABLE, it
     * fails if the table already exists.
     */
    public static final String QUERY_DATA_GRAMPANCHAYAT = "CREATE TABLE " + TABLE_NAME_GRAMPANCHAYAT +
            " ( " + CLG_GRAM_PANCHAYAT_NAMES + " VARCHAR(30) DEFAULT NULL," + CLG_VIKASKHAND + " VARCHAR(30) DEFAULT NULL"
            + ")";

}
