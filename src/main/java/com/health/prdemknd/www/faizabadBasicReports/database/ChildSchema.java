/*
 * Defines the child info table and its creation SQL: an integer primary key, text columns for the
 * child, class, school and teacher, and three integer columns that start at 0 when an insert omits
 * them.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

public interface ChildSchema {
    //Child Table Info//
    public static final String TABLE_NAME_007 ="childInfo";
    public static final String COL1_CHILDID ="_ID";
    public static final String COL2_CHILD_NAMEE="name";
    public static final String COL3_CHILD_FNAME="father";
    public static final String COL4_AGE="age";
    public static final String COL5_SEX="sex";

    public static final String COL6_CLASS="class";
    public static final String COL7_SCHOOL_NAME="school";
    public static final String COL8_TEACHER_NAME="teacherName";
    public static final String COL9_TEACHER_MOBILE="teacherMobile";

    public static final String COL10_TEACHER_ID="teacherId";
    public static final String COL11_SCHOOL_ID="schoolId";
    public static final String COL11_CURE_SEND="send";



    /**
     * _ID INTEGER PRIMARY KEY is the rowid alias, so inserting an _ID that already exists fails
     * with a constraint error, while omitting it assigns one more than the largest.
     */
    public static final String QUERY_CHILD = "CREATE TABLE "+ TABLE_NAME_007 +" ( "+
            COL1_CHILDID +" INTEGER PRIMARY KEY ,"+
            COL2_CHILD_NAMEE +" VARCHAR(30) ,"+
            COL3_CHILD_FNAME +" VARCHAR(30),"+
            COL4_AGE+" TEXT ,"+
            COL5_SEX +" VARCHAR(15) ,"+

            COL6_CLASS +" VARCHAR(15) ,"+
            COL7_SCHOOL_NAME +" VARCHAR(15) ,"+
            COL8_TEACHER_NAME +" VARCHAR(15) ,"+
            COL9_TEACHER_MOBILE +" TEXT ,"+

            COL10_TEACHER_ID +" INTEGER DEFAULT 0,"+
            COL11_CURE_SEND +" INTEGER DEFAULT 0,"+

            COL11_SCHOOL_ID +" INTEGER DEFAULT 0 )";
}
