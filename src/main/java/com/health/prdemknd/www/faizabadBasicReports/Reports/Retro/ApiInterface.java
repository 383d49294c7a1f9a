/*
 * Declares the Retrofit endpoints the app calls, grouped into login, messaging, school data, leave
 * management and dashboard reports. Each method is a form-encoded POST whose HashMap entries
 * become the request's form fields. Its return type decides which converter must be present: model
 * classes need a Gson-backed Retrofit from ApiClient, while Call<String> methods need the scalars
 * one from getClient(true). Each method only returns a Call, and nothing is sent until the caller
 * runs it with execute or enqueue.
 */
package com.health.prdemknd.www.faizabadBasicReports.Reports.Retro;

import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveApplyRequest;
import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveApproval1Model.DoApprove;
import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveaprovalRejectAccept;
import com.health.prdemknd.www.faizabadBasicReports.DailySchedule.PojoDailySchedule;
import com.health.prdemknd.www.faizabadBasicReports.DailySchedule.PojoResponceTask;
import com.health.prdemknd.www.faizabadBasicReports.DataModel.DistrictModel.GdataDistrict;
import com.health.prdemknd.www.faizabadBasicReports.DataModel.ModelResponce.ModelMessage;
import com.health.prdemknd.www.faizabadBasicReports.DataModel.PhoneListModel.GdataPhoneList;
import com.health.prdemknd.www.faizabadBasicReports.DataModel.PhoneRecResponce.GdataPhoneResponce;
import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveModel.DefineLeave;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Dashboard.BarGraphLeaveModel.Leavegraph;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Dashboard.BarGraphModel.Attendancegraph;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Dashboard.DashboardModel.GetSmsReport;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.DashBoardSchoolWise.Model.StudAttenPercReport;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.SchoolLatLongModel.SchoolLatLongPojo;
import com.health.prdemknd.www.faizabadBasicReports.ShowHoliday.PojoHoliday;
import com.health.prdemknd.www.faizabadBasicReports.ShowInfo.PojoPreface;
import com.health.prdemknd.www.faizabadBasicReports.models.Login.GdataLogin;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

@SuppressWarnings("DefaultFileTemplate")
public interface ApiInterface {
////////////////////////GLOBAL//////////////////////////////////////

    @FormUrlEncoded
    @POST("api/signup")
    Call<GdataLogin> postLogin(@FieldMap HashMap<String, String> map);

    /**
     * As with every method here, each map entry is sent as one form field. Retrofit throws
     * IllegalArgumentException when a FieldMap holds a null key or value, so absent values must be
     * left out of the map or given as text.
     */
    @FormUrlEncoded
    @POST("api/sendSms")
    Call<ModelMessage> postSms(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getPhoneList")
    Call<GdataPhoneList> postPhoneList(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/call_recording_details")
    Call<GdataPhoneResponce> postPhoneCallRegList(@FieldMap HashMap<String, String> map);

    /**
     * A relative path is appended to the base URL's path. With a base ending in
     * gorakhpur_education/, the request goes to gorakhpur_education/api/getDistrictStructure on
     * that host.
     */
    @FormUrlEncoded
    @POST("api/getDistrictStructure")
    Call<GdataDistrict> postDistrict(@FieldMap HashMap<String, String> map);

////////////////////////END GLOBAL//////////////////////////////////////

    /////////////////////////////SCHOOL LOGINS HOME/////////////////

    @FormUrlEncoded
    @POST("educationapi/daily_schedule")
    Call<ArrayList<PojoDailySchedule>> dailyData(@FieldMap HashMap<String, String> map);
    /**
     * Hits the same endpoint as dailyDataRandom below but parses into the RandomTest package's
     * PojoDailySchedule. The fully qualified name keeps it apart from the imported class with the
     * same simple name.
     */
    @FormUrlEncoded
    @POST("educationapi/daily_schedule_random")
    Call<ArrayList<com.health.prdemknd.www.faizabadBasicReports.RandomTest.PojoDailySchedule>> getDailyDataRand(@FieldMap HashMap<String, String> map);
    @FormUrlEncoded
    @POST("educationapi/daily_schedule_submit")
    Call<PojoResponceTask> postDailyData(@FieldMap HashMap<String, String> map);
    /**
     * Posts to the same daily_schedule_submit path as postDailyData; only the response model
     * differs, here the RandomTest PojoResponceTask.
     */
    @FormUrlEncoded
    @POST("educationapi/daily_schedule_submit")
    Call<com.health.prdemknd.www.faizabadBasicReports.RandomTest.PojoResponceTask> postDailyDataRand(@FieldMap HashMap<String, String> map);


    @FormUrlEncoded
    @POST("educationapi/daily_schedule_random")
    Call<ArrayList<PojoDailySchedule>> dailyDataRandom(@FieldMap HashMap<String, String> map);

    /**
     * The reply is parsed as a JSON array, so the server has to send a list even when there is
     * only one preface entry.
     */
    @FormUrlEncoded
    @POST("educationapi/educationPdf")
    Call<ArrayList<PojoPreface>> postPreface(@FieldMap HashMap<String, String> map);



    @FormUrlEncoded
    @POST("educationapi/holidayList")
    Call<ArrayList<PojoHoliday>> getHoliday(@FieldMap HashMap<String, String> map);

/////////////////////////////END SCHOOL LOGINS HOME/////////////////



    /////////////////////////////SCHOOL LOGINS/////////////////////////////////////
    @FormUrlEncoded
    @POST("educationapi/insertStudentJson")
    Call<LeaveApplyRequest> insert_student_json(@FieldMap HashMap<String, String> map);

    /**
     * These school insert and submit calls, like insert_student_json above, all use
     * LeaveApplyRequest as their response model, so any change to that class affects each of them.
     */
    @FormUrlEncoded
    @POST("educationapi/addNewChild")
    Call<LeaveApplyRequest> insert_add_new_student_json(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("educationapi/insertStudentDistributionChart")
    Call<LeaveApplyRequest> insert_student_question_json(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("educationapi/insertTeacherDetail")
    Call<LeaveApplyRequest> insert_teacher_detail(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("educationapi/stockRegister")
    Call<LeaveApplyRequest> insert_stock_register_json(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("educationapi/addChildAttendance")
    Call<LeaveApplyRequest> insert_student_count_json(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("educationapi/studentAttendanceSubmit")
    Call<LeaveApplyRequest> insert_student_count_apptr_json(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api2/insertTeachersJson")
    Call<LeaveApplyRequest> insert_teachers_json(@FieldMap HashMap<String, String> map);




    /////////////////////////////END SCHOOL LOGINS/////////////////////////////////////










    ////////////////////////////LEAVE MANAGEMENT/NON SCHOOL///////////////////////////

    @FormUrlEncoded
    @POST("api_leave/defineLeave")
    Call<DefineLeave> leave_apply(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("api_leave/saveLeave")
    Call<LeaveApplyRequest> leave_apply_send(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("api_leave/doApprove")
    Call<DoApprove> leave_approval1(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("api_leave/changeLeaveStatus ")
    Call<LeaveaprovalRejectAccept> leave_approval_send(@FieldMap HashMap<String, String> data);

    ////////////////////////////LEAVE MANAGEMENT/SCHOOL///////////////////////////

    @FormUrlEncoded
    @POST("educationapi/defineLeave2")
    Call<SchoolLatLongPojo> school_lat_long(@FieldMap HashMap<String, String> map);



    /**
     * Gson parses the reply as a JSON array of strings. The scalars converter handles only single
     * strings and primitives, so this call needs a Gson-backed Retrofit.
     */
    @FormUrlEncoded
    @POST("api/getAttendanceDetails")
    Call<String[]> postAttendanceReportS(@FieldMap HashMap<String, String> map);


    @FormUrlEncoded
    @POST("educationapi/sectionWiseData")
    Call<StudAttenPercReport> getReportStudAtten(@FieldMap HashMap<String, String> map);


    /**
     * This method and the next three return the raw response text. They therefore have to be
     * created from a Retrofit built with ScalarsConverterFactory, which getClient(true) provides.
     */
    @FormUrlEncoded
    @POST("educationapi/studentAttendanceApproval")
    Call<String> studentAttendanceApprovalJson(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api2/teachersJson")
    Call<String> teacherJson(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("educationapi/studentJson")
    Call<String> studentJson(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("educationapi/studentQuestionJson")
    Call<String> studentQuestionJson(@FieldMap HashMap<String, String> map);


    ////////////////////////REPORTS///////////////////////////
    @FormUrlEncoded
    @POST("api/employeeLeaveDetails")
    Call<String> postLeave(@FieldMap HashMap<String, String> map);

    /**
     * A leading slash makes Retrofit resolve the path from the host root and replace the base
     * URL's own path. With a base of host/gorakhpur_education/, this gives
     * host/gorakhpur_education/api_leave/get_smsReport, the same as the relative form, but under
     * any other base path the gorakhpur_education segment here stays fixed.
     */
    @FormUrlEncoded
    @POST("/gorakhpur_education/api_leave/get_smsReport")
    Call<GetSmsReport> reportsDashbord(@FieldMap HashMap<String, String> map);

    /**
     * Follows the same root-relative rule as reportsDashbord, so the base URL's path is ignored
     * here as well.
     */
    @FormUrlEncoded
    @POST("/gorakhpur_education/api_leave/attendancegraph")
    Call<Attendancegraph> barGraph1(@FieldMap HashMap<String, String> map);

    /**
     * The reply is parsed into Leavegraph, from the same package as the leave-graph Result model,
     * and the path is root-relative like the two above.
     */
    @FormUrlEncoded
    @POST("/gorakhpur_education/api_leave/leavegraph")
    Call<Leavegraph> barGraph2(@FieldMap HashMap<String, String> map);

}
