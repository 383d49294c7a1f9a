/*
 * Fetches report statistics for one employee id over Volley, keeps the counts from three result
 * sections in fields, and hands the Dao callback a label-to-count map chosen by the signed-in
 * user's type. The Context given to the constructor must implement Dao, since it is cast there.
 * prepareRequest builds the POST parameters and the listener, then starts the request. When a
 * "200" response arrives, notifySuccessStringOnResult fills the fields and calls
 * prepareDataByLogin, which reads login_type and teacher_name from the emp_dat preferences to
 * decide which counts appear and under which labels.
 */
package com.health.prdemknd.www.faizabadBasicReports.Offices.ReportCount;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.health.prdemknd.www.faizabadBasicReports.Offices.ReportCount.DataModels.Data;
import com.health.prdemknd.www.faizabadBasicReports.Offices.ReportCount.DataModels.ModelStatics;
import com.health.prdemknd.www.faizabadBasicReports.Offices.ReportCount.DataModels.Result;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.volleyTool.IResult;
import com.health.prdemknd.www.faizabadBasicReports.volleyTool.VolleyService;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportDataFromServer {

    private String url;
    private int identifire;
    private VolleyService volleyService;
    private IResult iResult;
    private Context context;
    private Dao daoCallback;
    /**
     * Employee id, sent as the "id" parameter.
     */
    private  String eid;
    private String daoMe;

    //// child referral data ////
    private int notRefer;
    /**
     * A count changes only when a response contains its section; a section missing from every
     * response leaves its ints at 0, and they show as 0 in the map.
     */
    private int pendingCases;
    private int refer;
    private int underProcess;
    private int completed;
    private int blockStatusNotUpdated;
    private int blockStatusUpdated;
    private Integer scheduleVisit;

    //// child attendance ////
    private int districtHeadCallStatusNo;
    private int districtHeadCallStatusYes;
    private int totalOpenCenter;
    private int totalCloseCenter;
    private int attendanceLessThan90;


    ////
    
 //// Attendance////
    private int leaveActionPending;
    private int totalAbsent;
    private int totalOnLeave;
    private int totalPresent;
    private int attendanceGreaterThanEq90;
    
    ////








    public ReportDataFromServer(String eid, Context context) {
        this.eid=eid;
        // The cast fails at once with ClassCastException if the Context does not implement Dao.
        this.daoCallback =(Dao)context;
        this.context=context;
        Log.d("devedi ",eid);
    }



    public interface Dao{
        void daoMe(HashMap<String,Integer>hashMap);
    }




    public void prepareRequest() {

        url = "https://reports.example/health_new/api/getReportData";

        /* send params onto server */

        Map<String, String> params = new HashMap();
        params.put("id", eid);



        /* initialize call back */
        initVolleyCallback();
        // initVolleyCallback must run first, because VolleyService receives iResult when it is
        // built; swapping these two steps would pass null on the first request.
        volleyService = new VolleyService(iResult, params);


        volleyService.HashMapUpload(url, identifire);







    }

    private void initVolleyCallback() {
        // Only notifySuccessStringOnResult acts on a reply. Every other IResult method is empty,
        // so errors and the other success forms never reach the Dao.
        iResult = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {

            }

            @Override
            public void notifySuccessString(String response) {

            }

            @Override
            public void postDataVolleyMap(String requestType, HashMap<String, String> params) {

            }

            @Override
            public void notifySuccessStringOnResult(String result, int identifire)
                    throws ParseException, JSONException {
                Log.d("devTr ", result);


                Gson gson = new GsonBuilder().create();
                // Invalid JSON in result makes Gson throw JsonSyntaxException before any field is
                // updated.
                ModelStatics modelStatics = gson.fromJson(result, ModelStatics.class);

                // Any status other than "200" ends the handling without a word; the Dao is not
                // called.
                if (modelStatics.getStatusCode().equals("200")) {
                    List<Result> resultList =  modelStatics.getResult();

                    // Starts empty and is filled by prepareDataByLogin.
                    HashMap<String,Integer>hashMap=new HashMap<>();

                   for(Result mResult:resultList){
                       String objectTitle=mResult.getObjectTitle();
                       Data data=mResult.getData();

                       // Titles must match exactly and with the same case; a section with an
                       // unknown title is skipped, and when a title repeats, the last one wins.
                       if(objectTitle.equals("childReferData")) {
                           notRefer = data.getNotRefer();
                           pendingCases = data.getPendingCases();
                           refer = data.getRefer();
                           underProcess = data.getUnderProcess();
                           completed = data.getCompleted();
                           blockStatusNotUpdated = data.getBlockStatusNotUpdated();
                           blockStatusUpdated = data.getBlockStatusUpdated();
                           scheduleVisit = data.getScheduledVisit();

                       }

                       // This section also supplies attendanceGreaterThanEq90, which only the cdpo
                       // branch shows.
                       if(objectTitle.equals("childAttendance")) {
                           attendanceGreaterThanEq90=data.getAttendanceGreaterThanEq90();
                           attendanceLessThan90=data.getAttendanceLessThan90();
                           districtHeadCallStatusNo=data.getDistrictHeadCallStatusNo();
                           districtHeadCallStatusYes=data.getDistrictHeadCallStatusYes();
                           totalOpenCenter=data.getTotalOpenCenter();
                           totalCloseCenter=data.getTotalCloseCenter();


                       }
                       // Only four team counts are read here.
                       if(objectTitle.equals("teamAttendance")){
                           leaveActionPending=data.getLeaveActionPending();
                           totalAbsent=data.getTotalAbsent();
                           totalOnLeave=data.getTotalOnLeave();
                           totalPresent=data.getTotalPresent();
                           




                       }



                    }



                   // The Dao receives the filled map. The log line below runs prepareDataByLogin
                   // again on the same map, which puts the same keys with the same values, so the
                   // map's contents stay as delivered.
                   daoCallback.daoMe(prepareDataByLogin(hashMap));
                    Log.d("devdm ",prepareDataByLogin(hashMap).toString());



                }

            }

            @Override
            public void notifyError(String requestType, String failureType) {
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {

            }

            @Override
            public void notifySuccess(String requestType, String response) {

            }
        };



    }


    /**
     * Picks labels and counts by login_type, and for admin also by teacher_name. Both preferences
     * fall back to "foo" when absent, so a missing login_type lands in the default branch. For
     * example, login_type "beo" yields four entries: Block Status Not Updated, Leave Action
     * Pending, Total Absent and totalCloseCenter.
     */
    private HashMap<String,Integer> prepareDataByLogin(HashMap<String,Integer> hashMap){
        String userTypePref = RootContext.getContext().getSharedPreferences("emp_dat", Context.MODE_PRIVATE)
                .getString("login_type", "foo");
        String name = RootContext.getContext().getSharedPreferences("emp_dat", Context.MODE_PRIVATE)
                .getString("teacher_name", "foo");
        Log.d("devlogin",name);
         switch (userTypePref){
             case  "admin":
                 // An admin named "dm" gets the same seven entries as any other admin except
                 // "cmo"; only "cmo" changes the set, to six entries with mostly camel-case keys.
                 if(name.equals("dm")) {
                     hashMap.put("Pending Cases", pendingCases);
                     hashMap.put("BSA/DPO did not take action on schools/Aganwadi", blockStatusNotUpdated);
                     hashMap.put("Attendance Less Than 90% in Schools/Aganwadi of Students", attendanceLessThan90);
                     hashMap.put("BEO/CDPO did not take  action on  pending cases ", districtHeadCallStatusNo);
                     hashMap.put("Total Close  Centers", totalCloseCenter);
                     hashMap.put("Leave Action Pending", leaveActionPending);
                     hashMap.put("Total Absent", totalAbsent);
                 }else if(name.equals("cmo")){
                     hashMap.put("notRefer", notRefer);
                     hashMap.put("pendingCases", pendingCases);

                     hashMap.put("BEO action pending for child referal", blockStatusNotUpdated);
                     hashMap.put("totalCloseCenter", totalCloseCenter);
                     hashMap.put("leaveActionPending", leaveActionPending);
                     hashMap.put("totalAbsent", totalAbsent);

                 }else {
                     hashMap.put("Pending Cases", pendingCases);
                     hashMap.put("BSA/DPO did not take action on schools/Aganwadi", blockStatusNotUpdated);
                     hashMap.put("Attendance Less Than 90% in Schools/Aganwadi of Students", attendanceLessThan90);
                     hashMap.put("BEO/CDPO did not take  action on  pending cases ", districtHeadCallStatusNo);
                     hashMap.put("Total Close  Centers", totalCloseCenter);
                     hashMap.put("Leave Action Pending", leaveActionPending);
                     hashMap.put("Total Absent", totalAbsent);
                 }
                 break;
             // A plain cmo login, unlike an admin named cmo, gets four entries and no block or
             // close-center counts.
             case  "cmo":
                 hashMap.put("notRefer", notRefer);
                 hashMap.put("pendingCases", pendingCases);
                 hashMap.put("leaveActionPending", leaveActionPending);
                 hashMap.put("totalAbsent", totalAbsent);
                 break;
             case  "cms":
                 // scheduleVisit is boxed, unlike the other counts; a missing value shows 0, as theirs do.
                 hashMap.put("no. of  Children  will arrive today", scheduleVisit == null ? 0 : scheduleVisit);
                 // Keys are case-sensitive, so "pending Cases" here is a different label from the
                 // "Pending Cases" used by other branches.
                 hashMap.put("pending Cases", pendingCases);

                 break;

             case  "beo":
                 hashMap.put("Block Status Not Updated", blockStatusNotUpdated);
                 hashMap.put("Leave Action Pending", leaveActionPending);
                 hashMap.put("Total Absent", totalAbsent);
                 hashMap.put("totalCloseCenter", totalCloseCenter);


                 break;
                 // Same as beo except that the close-center count is replaced by attendance below
                 // 90 percent.
                 case  "beoBasic":
                 hashMap.put("Block Status Not Updated", blockStatusNotUpdated);
                 hashMap.put("Leave Action Pending", leaveActionPending);
                 hashMap.put("Total Absent", totalAbsent);
                 hashMap.put("Attendance Less Than 90%", attendanceLessThan90);
                 break;
                 // bsa and anganwadi build identical maps.
                 case  "bsa":
                 hashMap.put("CallStatusNo", districtHeadCallStatusNo);

                 hashMap.put("Total Close Center", totalCloseCenter);
                 hashMap.put("Attendance Less Than 90", attendanceLessThan90);
                 hashMap.put("Pending Cases", pendingCases);
                 break;

                 case  "anganwadi":
                 hashMap.put("CallStatusNo", districtHeadCallStatusNo);

                 hashMap.put("Total Close Center", totalCloseCenter);
                 hashMap.put("Attendance Less Than 90", attendanceLessThan90);
                 hashMap.put("Pending Cases", pendingCases);
                 break;

                 // cdpo is the only type shown blockStatusUpdated, refer and
                 // attendanceGreaterThanEq90.
                 case  "cdpo":


                 hashMap.put("blockStatusNotUpdated", blockStatusNotUpdated);
                 hashMap.put("blockStatusUpdated", blockStatusUpdated);
                 hashMap.put("totalCloseCenter", totalCloseCenter);
                 hashMap.put("attendanceGreaterThanEq90", attendanceGreaterThanEq90);
                 hashMap.put("attendanceLessThan90", attendanceLessThan90);
                 hashMap.put("pendingCases", pendingCases);
                 hashMap.put("refer", refer);
               break;








                // Any other login_type, including the "foo" fallback, gets a seven-entry set whose
                // labels differ from admin's; as the last branch it needs no break.
                default:
                    hashMap.put("Pending Cases", pendingCases);
                    hashMap.put("Action pending on schools", blockStatusNotUpdated);
                    hashMap.put("Attendance Less Than 90% in Schools of Students", attendanceLessThan90);
                    hashMap.put("BEO/BSA action required ", districtHeadCallStatusNo);
                    hashMap.put("Total Close  Centers", totalCloseCenter);
                    hashMap.put("Leave Action Pending", leaveActionPending);
                    hashMap.put("Total Absent", totalAbsent);
            }


        // The argument map is filled and returned as the same object, so the caller's map and the
        // result are one and the same.
        return  hashMap;
    }





}
