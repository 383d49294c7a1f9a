/*
 * Defines the contacts table and its creation SQL: id, employee id, date, mobile, designation and
 * name columns, with no constraints.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface COntactInfo {



    //////  Store contacts
    public static final String TABLE_NAME_CONTACT ="contactTab";
    public static final String COL1_C_ID ="_aId";
    public static final String COL2_C_EMP_ID ="EID";
    public static final String COL3_C_DATE ="DATE";
    public static final String COL4_C_NAME ="NAME";
    public static final String COL5_C_DES ="DESG";
    public static final String COL5_C_MOBILE ="MOBILE";


    /**
     * _aId is a plain INTEGER, not a key, so it is neither assigned automatically nor unique;
     * callers set it.
     */
    public static final String CONTACT_QUERY = " CREATE TABLE "+TABLE_NAME_CONTACT+" ( "+
            COL1_C_ID +" INTEGER  ,"+
            COL2_C_EMP_ID +" VARCHAR(7) ,"+
            COL3_C_DATE +" VARCHAR(20)  ,"+
            COL5_C_MOBILE +" VARCHAR(20) ,"+
            COL5_C_DES+" VARCHAR(20) ,"+
            COL4_C_NAME+" VARCHAR(20))";
}
