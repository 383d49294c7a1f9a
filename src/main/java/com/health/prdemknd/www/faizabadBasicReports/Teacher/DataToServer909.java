/*
 * Uploads a locally stored teacher profile to the server on a background thread. The task is built
 * with a status value and, optionally, an encoded image string; doInBackground reads the matching
 * incident_report rows from SQLite, adds the employee id from the emp_dat preferences, and posts
 * everything as a form map through insert_teacher_detail with APIHelper.enqueueWithRetry. On a
 * server statusCode of 200 it marks pending rows as sent when the task was for status "0", and for
 * 200 or 404 it reports the code to the Context passed in, which must implement
 * DataToseverInterface.
 */
package com.health.prdemknd.www.faizabadBasicReports.Teacher;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveApplyRequest;
import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.APIHelper;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiClient;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiInterface;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataToServer909 extends AsyncTask<String, String, Void> {
    /**
     * These four are static, so their values are shared by every instance; of them only lat is
     * assigned in this class, and all four are only logged.
     */
    private static String incidence_image = "";
    private static String lat = "";
    private static String longi = "";
    private static String sender_imei = "";
    private String image_string = "";
    private boolean success = false;
    private String image = "";
    private String teacherName = "";
    private String post = "";
    private String mobileNo = "";
    private String status = "";
    private String currentJobDate = "";
    private String dob = "";
    private String specialKnowledge = "";
    private String teachingKnowledge = "";
    private String comeFrom = "";
    private String currentAddress = "";
    private String id = "";
    private String permanentAddress = "";
    private String addedBy = "";
    private String educationKnowledge = "";
    private String firstJobDate = "";
    private String hobbies = "";
    private String subject = "";
    private String innovation = "";
    private String imageUri;
    private String eid = "";
    private String section = "";
    private String loginType;

    DataToseverInterface dataToseverInterface;
    Context context1;

    /**
     * Without an image argument image_string stays empty, so the request sends an empty image
     * value. The Context cast fails with ClassCastException if it does not implement
     * DataToseverInterface.
     */
    public DataToServer909(Context applicationContext, String status) {
        dataToseverInterface = (DataToseverInterface) applicationContext;
        context1 = applicationContext;
        this.status = status;
    }

    public DataToServer909(Context context, String statusz, String incidence_imagez) {
        dataToseverInterface = (DataToseverInterface) context;
        context1 = context;
        status = statusz;
        image_string = incidence_imagez;
    }

    @Override
    protected Void doInBackground(String... strings) {
        // Only the SQLite query and the request setup run on the worker thread; the upload result
        // arrives through the Retrofit callback, not through onPostExecute.
        httpDispatchDataToserver();
        return null;
    }


    private void httpDispatchDataToserver() {
        SharedPreferences sharedPref_login_session = context1.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        Log.d("alex", "httpDispatchDataToserver:status " + status);
        // Every name here must exist in incident_report, since the query fails on an unknown
        // column and getColumnIndexOrThrow fails on one left out of this projection.
        String inci_detail[] = {"name", "post", "image", "dob", "mobileNo", "firstJobDate", "currentJobDate", "educationKnowledge",
                "image_uri", "specialKnowledge", "permanentAddress", "teachingKnowledge", "educationKnowledge", "currentAddress",
                "status", "hobbies", "subject", "innovation", "section"};
        SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();
        Cursor incidence_cursor = db.query("incident_report", inci_detail, "status = ?",
                new String[]{status}, null, null, null);

        // Each row overwrites the same fields, so when several rows share the status the last one
        // returned is the one sent; with no rows the fields keep their empty defaults. The image
        // column goes into lat, which is only logged; the request's image comes from image_string.
        while (incidence_cursor.moveToNext()) {
            teacherName = incidence_cursor.getString(incidence_cursor.getColumnIndexOrThrow("name"));
            post = incidence_cursor.getString(incidence_cursor.getColumnIndexOrThrow("post"));
            lat = incidence_cursor.getString(incidence_cursor.getColumnIndexOrThrow("image"));
            dob = incidence_cursor.getString(incidence_cursor.getColumnIndexOrThrow("dob"));
            mobileNo = incidence_cursor.getString(incidence_cursor.getColumnIndexOrThrow("mobileNo"));
            firstJobDate = incidence_cursor.getString(incidence_cursor.getColumnIndexOrThrow("firstJobDate"));
            currentJobDate = incidence_cursor.getString(incidence_cursor.getColumnIndexOrThrow("currentJobDate"));
            educationKnowledge = incidence_cursor.getString(incidence_cursor.getColumnIndexOrThrow("educationKnowledge"));
            imageUri = incidence_cursor.getString(incidence_cursor.getColumnIndexOrThrow("image_uri"));

            teachingKnowledge = incidence_cursor.getString(incidence_cursor.getColumnIndexOrThrow("teachingKnowledge"));
            specialKnowledge = incidence_cursor.getString(incidence_cursor.getColumnIndexOrThrow("specialKnowledge"));
            permanentAddress = incidence_cursor.getString(incidence_cursor.getColumnIndexOrThrow("permanentAddress"));
            currentAddress = incidence_cursor.getString(incidence_cursor.getColumnIndexOrThrow("currentAddress"));
            subject = incidence_cursor.getString(incidence_cursor.getColumnIndexOrThrow("subject"));
            innovation = incidence_cursor.getString(incidence_cursor.getColumnIndexOrThrow("innovation"));
            hobbies = incidence_cursor.getString(incidence_cursor.getColumnIndexOrThrow("hobbies"));
            section = incidence_cursor.getString(incidence_cursor.getColumnIndexOrThrow("section"));
        }
        incidence_cursor.close();

        SharedPreferences sharedPref = RootContext.getContext().getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        // The employee id is sent as udios; it falls back to an empty string when no id has been
        // saved.
        eid = sharedPref.getString("eid", "");

        Log.d("alex", "httpDispatchDataToserver1: " + teacherName);
        Log.d("alex", "httpDispatchDataToserver2: " + lat);
        Log.d("alex", "httpDispatchDataToserver3: " + longi);
        Log.d("alex", "httpDispatchDataToserver4: " + mobileNo);
        Log.d("alex", "httpDispatchDataToserver5: " + post);
        Log.d("alex", "httpDispatchDataToserver6: " + sender_imei);
        Log.d("alex", "httpDispatchDataToserver7: " + incidence_image);
        Log.d("alex", "httpDispatchDataToserver8: " + dob);
        Log.d("alex", "httpDispatchDataToserver9: " + eid);
        Log.d("alex", "httpDispatchDataToserver10: " + image_string);
        Log.d("alex", "httpDispatchDataToserver11: " + currentAddress);


        // send_info carries a one-element JSON array built from vl, and it is added only for
        // signed-up users below.
        String vl[] = {""};
        JSONArray jsonArray = new JSONArray(Arrays.asList(vl));
        Log.d("alex", "httpDispatchDataToserver: "+jsonArray);

        ApiInterface apiInterface = ApiClient.getClient(false).create(ApiInterface.class);
        HashMap<String,String> params = new HashMap<>();
        params.put("udios",eid);
        params.put("name",teacherName);
        params.put("post",post);
        params.put("image",image_string);
        params.put("dob",dob);
        params.put("mobileNo",mobileNo);
        params.put("firstJobDate",firstJobDate);
        params.put("currentJobDate",currentJobDate);
        params.put("educationKnowledge",educationKnowledge);
        params.put("teachingKnowledge",teachingKnowledge);
        params.put("specialKnowledge",specialKnowledge);
        params.put("permanentAddress",permanentAddress);
        params.put("currentAddress",currentAddress);
        params.put("hobbies",hobbies);
        params.put("innovation",innovation);
        params.put("subject",subject);
        params.put("section",section);
        comeFrom = "api";
        // The contains check together with the false default means come_from becomes api_admin
        // only when is_signup is stored as true; every other case sends api.
        if (context1.getSharedPreferences("emp_dat", Context.MODE_PRIVATE).contains("is_signup") &&
                context1.getSharedPreferences("emp_dat", Context.MODE_PRIVATE).getBoolean("is_signup", false)) {
            params.put("send_info",String.valueOf(jsonArray));
            comeFrom = "api_admin";
        }
        params.put("come_from",comeFrom);

                // Cursor.getString returns null for SQL NULL columns, so null values are replaced
                // with empty strings before the map is sent; putting to an existing key does not
                // change the key set, so the loop can update the map while iterating.
                for(String key : params.keySet()){
                    if (params.get(key) == null) params.put(key, "");
                    Log.d("alexIncidentData hash:", key.toString()+" :: "+params.get(key));
                }

        ApiInterface apiInterface1 = ApiClient.getClient(false).create(ApiInterface.class);
        Call<LeaveApplyRequest> applyLeaveCall =apiInterface1.insert_teacher_detail(params);

        APIHelper.enqueueWithRetry(applyLeaveCall ,new Callback<LeaveApplyRequest>() {
            @Override
            public void onResponse(Call<LeaveApplyRequest> call, Response<LeaveApplyRequest> response) {
                Log.d("alex", "onResponse: "+response.code()+response.isSuccessful());
                // The database helper is re-created from the application context before the update
                // below calls getDatabaseHelper.
                HealthDatabaseHelper.initializedatabaseHelper(new HealthDatabaseHelper(RootContext.getContext()));

                LeaveApplyRequest responseLeave= response.body();
                if(responseLeave !=null){
                    Log.d("alex", "datatoserver1"+responseLeave.getStatusCode()+" :: "+responseLeave.getStatusMessage());

                    // statusCode is compared as a string; a null statusCode would throw here, and
                    // codes other than 200 and 404 give no callback.
                    if(responseLeave.getStatusCode().equals("200")){
                        if (status.equals("0")) {
                            // The offline profile is sent; older offline rows are superseded by it.
                            ContentValues sent = new ContentValues();
                            sent.put("status", "1");
                            // Example: after a successful status "0" upload, every row with status
                            // 0 becomes 1, so a later task built with "0" finds no rows and sends
                            // empty fields.
                            HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase().update("incident_report", sent, "status = ?", new String[]{"0"});
                        }
                        dataToseverInterface.dataCallback(responseLeave.getStatusCode());
                    }else if(responseLeave.getStatusCode().equals("404")){
                        dataToseverInterface.dataCallback(responseLeave.getStatusCode());
                    }
                }
            }

            @Override
            public void onFailure(Call<LeaveApplyRequest> call, Throwable t) {
                // Failures are only logged, so the implementing Context receives no callback and
                // the rows keep their status for a later attempt.
                Log.d("alex", "onFailure: "+t);
            }
        });
    }

    @Override
    protected void onPostExecute(Void aVoid) {
    }

    /**
     * Implemented by the Context given to the constructor; dataCallback receives the server
     * statusCode, which is only ever "200" or "404".
     */
    public interface DataToseverInterface {
        void dataCallback(String result);
    }
}
