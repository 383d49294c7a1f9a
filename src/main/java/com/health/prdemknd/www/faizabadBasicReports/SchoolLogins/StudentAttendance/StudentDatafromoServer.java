/*
 * Requests student data from the server and passes the raw response string to a
 * DataToseverInterface8 listener. Each constructor casts the given activity or context to that
 * listener, so the object must implement the interface or construction throws ClassCastException.
 * doInBackground builds a form map from the constructor values and the current time, then enqueues
 * a Retrofit call through APIHelper.enqueueWithRetry. The result reaches the listener through the
 * Retrofit callback, not through the task's Boolean result.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.StudentAttendance;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveModel.LeaveDetail;
import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveModel.UdiosDetail;
import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.APIHelper;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiClient;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiInterface;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentDatafromoServer extends AsyncTask<String, String, Boolean> {
    DataToseverInterface8 dataToseverInterface8;
    private List<String> abc;
    private  SQLiteDatabase db;
    private HealthDatabaseHelper sqlite_obj;
    Context context1;
    private String section = "";
    private String count = "";
    private String class1 = "";


    public StudentDatafromoServer(Context context1, Activity activity, String status,String class1,String count, String section){
        dataToseverInterface8 = (DataToseverInterface8) activity;
        this.context1 = context1;
        this.status = status;
        this.class1 = class1;
        this.count = count;
        this.section = section;
    }
    /**
     * This constructor leaves class1, count and section as empty strings, so those empty values
     * are what gets sent to the server.
     */
    public StudentDatafromoServer(Context context1, String status){
        dataToseverInterface8 = (DataToseverInterface8) context1;
        this.context1 = context1;
        this.status = status;
    }
    private boolean success = false;
    private  String longi="";
    private String image = "";
    private String status = "";
    private String incidenceType = "";
    private String incidence_datetime = "";
    private String sender_imei = "";
    private String incidence_image = "";
    private String comment="";
    private String timeStamp="";
    private String end_date="";
    private String leave_type="";
    private String start_date="";
    private String teacher_name = "";
    private String udios_all = "";
    private String block = "";
    private String nyay_panchayat = "";
    private String school_name = "";
    private String udios_employee="";

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }



    @Override
    protected Boolean doInBackground(String... strings) {
        httpDispatchDataToserver();
        Log.d("alex", "doInBackground: datatoserver2"+flag);
        // Returns the static flag, which is shared by all instances and does not carry the outcome
        // of the enqueued request.
        return flag;
    }
    private static boolean flag;
    private void httpDispatchDataToserver(){

        sqlite_obj   =  new HealthDatabaseHelper(RootContext.getContext());
        SharedPreferences xml_data;
        xml_data=context1.getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        String id1=(xml_data.getString("eid",""));
         ApiInterface ai = ApiClient.getClient(true).create(ApiInterface.class);
        Log.d("alex", "httpDispatchDataToserver: "+status+" :: "+SharedPref.getDataShared("eid")+" "+ section+String.valueOf(System.currentTimeMillis())+" "+count+" "+class1);
            HashMap<String,String> hm = new HashMap<>();
            this.incidenceType = status;
            // The status passed to the constructor is sent under the key "udios".
            hm.put("udios",this.incidenceType);
            hm.put("class",class1);
            hm.put("count",count);
            hm.put("section",section);
            // The request time is sent as epoch milliseconds.
            hm.put("time",String.valueOf(System.currentTimeMillis()));
            APIHelper.enqueueWithRetry(ai.studentJson(hm), new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.d("alex", "onResponse dataToserver3: "+response.code()+response.isSuccessful());
                // Retrofit returns a null body for unsuccessful responses, so the listener can
                // receive null here.
                String re = response.body();
                Log.d("alexWeb",String.valueOf(re));
                dataToseverInterface8.dataCallback8(re);

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.d("alex", "onFailure: "+t);
                // A failure is delivered as an empty string, so listeners see it the same way as
                // an empty response.
                dataToseverInterface8.dataCallback8("");

            }
        });
    }

    private List<LeaveDetail> obj;
    private List<UdiosDetail> jhdgh;
    @Override
    protected void onPostExecute(Boolean aBoolean) {

    }

    /**
     * Receives the student JSON returned by the server
     */
    public interface DataToseverInterface8 {
        /**
         * Called with the response body, which may be null, or with "" on failure.
         */
        void dataCallback8(String dataN);
    }
}
