/*
 * Defines the child tracking table and its creation SQL. Its stored column names repeat those of
 * the child info table (name, age, sex, class, school, teacherName, teacherId, schoolId) while the
 * constants name different contents, so queries must use these constants. Status and completion
 * are integers defaulting to 0.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface ChildTrakingData {
    //Child Tracking Table Info//
    public static final String TABLE_NAME_TRACK ="childTracking";
    public static final String COL1_CHILDID ="_ID";
    public static final String COL2_CHILD_ID="name";

    public static final String COL4_EID="age";
    public static final String COL5_REFER="sex";
    public static final String COL6_REFERINFO="class";
    public static final String COL7_DATE="school";

    public static final String COL8_IMAGE="teacherName";
    public static final String COL10_STATUS="teacherId";
    public static final String COL11_COMPLETESTAT= "schoolId";

    public static final String COL12_CHILD_PLACE="cid";
    public static final String COL13_CHID_CENETR="cenetr";
    public static final String COL14CURTIME="current";
    public static final String COL15DISEASE="disease";
    public static final String COL16DISEASESEL="diseasesel";


    /**
     * Text columns declared DEFAULT 0 receive the text '0' when omitted. Declared lengths are not
     * enforced, so an image value longer than 15 characters is still stored whole.
     */
    public static final String QUERY_CHILD_TRACKING = "CREATE TABLE "+ TABLE_NAME_TRACK +" ( "+
            COL1_CHILDID +" INTEGER PRIMARY KEY ,"+
            COL2_CHILD_ID +" VARCHAR(30) ,"+
            COL4_EID+" VARCHAR(30) ,"+
            COL5_REFER +" VARCHAR(15) ,"+

            COL6_REFERINFO +" VARCHAR(15) ,"+
            COL7_DATE +" VARCHAR(15) ,"+
            COL8_IMAGE +" VARCHAR(15) ,"+
            COL10_STATUS +" INTEGER DEFAULT 0 ,"+

            COL12_CHILD_PLACE +" VARCHAR(30) DEFAULT 0 ,"+
            COL15DISEASE +" VARCHAR(30) DEFAULT 0 ,"+
            COL16DISEASESEL +" VARCHAR(30) DEFAULT 0 ,"+
            COL13_CHID_CENETR +" VARCHAR(30) DEFAULT 0 ,"+

            COL14CURTIME +" VARCHAR(30) DEFAULT 0 ,"+
            COL11_COMPLETESTAT +" INTEGER DEFAULT 0)";
}
