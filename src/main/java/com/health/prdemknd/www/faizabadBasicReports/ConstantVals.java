/*
 * Holds the server base address with the upload endpoint built from it, plus string keys for
 * stored user data such as login state, name, post and block.
 */
package com.health.prdemknd.www.faizabadBasicReports;

public class ConstantVals {
    public static final String BASE_URL1 ="http://reports.example:81/gorakhpur_education/";
    /**
     * Built once, when the class loads, by appending the upload path to BASE_URL1.
     */
    public static final String FILE_UPLOAD= BASE_URL1+"api/uploadCSVFile";
    public static String USER_NAME ="name";
    public static String USER_POST ="post";
    public static String TITLE ="default";
    public static String USER_HEAD_NAME ="headName";
    public static String USER_ATTENDANCE_TYPE ="attendance_type";
    public static String TEACHERS_LIST ="empJson";
    public static String USER_BLOCK ="blockuser";
    public static String USER_NYAYA ="nyay";
    public static String IS_LOGIN ="islogin";
    public static String USER_LOGIN ="login";
}
