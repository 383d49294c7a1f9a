/*
 * Holds server paths and related constants. Most paths are relative and become full addresses when
 * club prefixes BASE_URL. urlForget, urlOtp and webLog already hold complete addresses. The String
 * fields are public and not final, so other code can reassign them, and a change to BASE_URL
 * affects every later one-argument club call.
 */
package com.health.prdemknd.www.faizabadBasicReports;

import android.util.Log;

import com.health.prdemknd.www.faizabadBasicReports.profile.Profile;

public class UrlConst {
    public static final String REPORT_ADDRESS_MAIL = "reports@mail.example";
    public static final String ACTION_FOO = "gorakhpur_education/index.php/api/getScheduledCenterList";
    public static final String WEB_URL_CALL = "gorakhpur_education/login/auth.jsp";
    public static final String KEY_DIVISION_SELECT = "dbdivision";
    /**
     * Seven distinct int codes, 1 through 7; nothing in this class reads them.
     */
    public static final int SCHEDULE_LIST = 1;
    public static final int CHILD_DATA = 2;
    public static final int CONTACT_DATA = 3;
    public static final int CHILD_CURE =4;
    public static final int DISEASE_DATA =5;
    public static final int LOGIN_DATA =6;
    public static final int COUNT_DATA =7;
    /**
     * Read once from Profile.district when UrlConst is first loaded; later changes to that field
     * are not seen here.
     */
    static String url_tempp = Profile.district;


    /**
     * Ends with a slash while the relative paths have no leading slash, so prefixing them with
     * plain concatenation gives a well-formed address.
     */
    public static String BASE_URL ="https://server.example:81/";

    public static String UPLOAD_ATTENDANCE=  "gorakhpur_education/index.php/educationapi/upload_attendance";
    public static String UPLOAD_CHILD_DATA =  "gorakhpur_education/index.php/api/rbsk_insert";
    public static String UPLOAD_CHILD_ATTENDANCE =  "gorakhpur_education/index.php/api/childAttendance";
    public static String CHILD_DATA_UPDATE =  "gorakhpur_education/index.php/api/rbsk_update";
    public static String SIGNUP_DATA =  "gorakhpur_education/index.php/api2/signup";
    public static String SIGNUP_DATA2 =  "gorakhpur_education/index.php/api2/signup2";
    public static String GPS_PING=  "gorakhpur_education/index.php/api/ping";
    public static String LEAVE_DATA=  "gorakhpur_education/index.php/api/empLeave";
    public static String INSPECTION_URL=  "gorakhpur_education/index.php/api/getInspectionData";
    public static String PHONE_URL=  "gorakhpur_education/index.php/api/phoneList";
    public static String ATTEN_REPORT=  "gorakhpur_education/index.php/api/todayCenterAttendance";
    public static String LEAVE_REPORT=  "gorakhpur_education/index.php/api/employeeLeaveDetails";
    public static String DISEASE_URL =  "gorakhpur_education/index.php/api/get_diseases";
    public static String APPVALID =  "gorakhpur_education/index.php/api2/app_validator";
    public static String EMPLOYEE_DATA =  "gorakhpur_education/index.php/api/getEmployeesData";
    public static String CHILD_CURE_URL =  "gorakhpur_education/index.php/api/rbsk_insert";
    public static String CHILDrBSK_UPDATE =  "gorakhpur_education/index.php/api/rbsk_update";
    public static String LOGIN =  "gorakhpur_education/index.php/api/signup";
    public static String UPLOAD_DATA =  "gorakhpur_education/index.php/api/uploadDBFile";
    public static String UPLOAD_CALL =  "gorakhpur_education/index.php/api/call_recording_details";
    /**
     * Complete addresses, so they must be used as they are and not passed through club(String),
     * which would add BASE_URL in front of them.
     */
    public static String urlForget ="http://portal.server.example:81/gorakhpur_education/api/forget_deregister";
    public static String urlOtp ="http://portal.server.example:81/gorakhpur_education/api/get_otp";
    public static String webLog="http://portal.server.example:81/gorakhpur_education/";
    public static String GET_LINKS = "gorakhpur_education/api/reportCsvUrls";
    public static String UPLOAD_INSPECTION_DATA= "inspection_software/api/uploadInspectionData";
    public static String UPLOAD_INSPECTION_FORM= "inspection_software/api/getInspectionForm";
    public static String NPRC_POST_INSPECTION="gorakhpur_education/index.php/api2/upload_learning_level";
    public static String add_Attendance = "gorakhpur_education/index.php/educationapi/addAttendanceGeoFencing";
    public static String countDatils = "gorakhpur_education/index.php/api/totalEnrolled";



    /**
     * Joins the two parts with no separator, so the caller supplies any slash: club("a/", "b")
     * gives "a/b".
     */
    public static String club(String u1, String u2){
        return u1 + u2;
    }
    /**
     * Logs u3 and returns u1 followed by u3; u2 plays no part in the result, so club("a/", "b",
     * "c") gives "a/c".
     */
    public static String club(String u1, String u2, String u3){
        Log.d("alex", "club: "+u3);
        return u1 + u3;
    }
    /**
     * Uses BASE_URL as it stands at call time: club("x") returns BASE_URL followed by "x".
     */
    public static String club(String u1){
        return BASE_URL + u1;
    }
}
