/*
 * Asks the server for pending student-count approvals for one school code and date, and hands the
 * raw reply back to the caller. The request is sent with Retrofit through
 * APIHelper.enqueueWithRetry from doInBackground. Every outcome, success or failure, ends in
 * exactly one dataCallback8 call with a string.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.childCountApproval;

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

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Boolean result of the task is not what carries the data; the reply travels only through
 * dataCallback8.
 */
public class StudentDataApprovalfromServer  extends AsyncTask<String, String, Boolean> {

    private static boolean flag = false;
    private HealthDatabaseHelper sqlite_obj;
    private List<String> pendingItems;
    private SQLiteDatabase database;
    private String a_date = "";
    private String section = "";
    private String count = "";
    private String class1 = "";
    private boolean success = false;
    private String lat;
    private String longi = "";
    private String image = "";
    private String incidenceType = "";
    private String incidence_datetime = "";
    private String sender_imei = "";
    private String incidence_image = "";
    private String comment = "";
    private String status = "";
    private String timeStamp = "";
    private String end_date = "";
    private String leave_type = "";
    private String start_date = "";
    private String teacher_name = "";
    private String udios_all = "";
    private String block = "";
    private String nyay_panchayat = "";
    private String school_name = "";
    private String udios_employee = "";

    // Interface for transfering data from an async task to any calling activity
    DataToseverInterface8 dataToseverInterface8;

    Context context1;

    /**
     * The activity must implement DataToseverInterface8, or the cast throws ClassCastException.
     * The school code is kept in status, and class, count and section are stored but not sent in
     * the request.
     */
    public StudentDataApprovalfromServer(Context context, Activity activity, String udios, String class1, String count, String section, String a_date) {
        // the calling activity must implement DataToseverInterface8
        dataToseverInterface8 = (DataToseverInterface8) activity;

        context1 = context;
        this.status = udios;
        this.class1 = class1;
        this.count = count;
        this.section = section;
        this.a_date = a_date;

    }

    /**
     * Here the context itself must implement the interface. Only the code is set, so a_date stays
     * empty and the request carries an empty date.
     */
    public StudentDataApprovalfromServer(Context context, String incidenceType) {
        dataToseverInterface8 = (DataToseverInterface8) context;
        // This saves a reference to the calling context in a member variable
        context1 = context;
        this.status = incidenceType;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... params) {

        // The call is only enqueued, so this returns right away with the static flag, and
        // onPostExecute ignores it.
        httpDispatchDataToserver();
        Log.d("appdebug", "doInBackground: datatoserver2" + flag);

        return flag;
    }

    private void httpDispatchDataToserver() {
        sqlite_obj = new HealthDatabaseHelper(RootContext.getContext());

        SharedPreferences xml_data = context1.getSharedPreferences("emp_dat", Context.MODE_PRIVATE);

        String empId = xml_data.getString("eid", "");

        Log.d("appdebug", "httpDispatchDataToserver: " + status + " :: " + a_date);
        // initialize retrofit;
        ApiInterface apiService =
                ApiClient.getClient(true).create(ApiInterface.class);
        // set request values in hashmap to send to server
        HashMap<String, String> map = new HashMap<>();

        // Only two keys are sent: the school code under "udios" and the date under "date1".
        incidenceType = status;
        map.put("udios", incidenceType);


        map.put("date1", a_date);


        // do the call for the given map with request values
        Call<String> dataSending = apiService.studentAttendanceApprovalJson(map);

        APIHelper.enqueueWithRetry(dataSending, new Callback<String>() {
            public List<UdiosDetail> udiosDetails;
            public List<LeaveDetail> obj;


            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.d("appdebug", "onResponse dataToserver3: " + response.code() + response.isSuccessful());

                // A null body becomes "" so the callback never receives null; the activity then
                // treats it as "no pending approval".
                String a = response.body() != null ? response.body() : "";

                Log.d("appdebugWeb", a);

                dataToseverInterface8.dataCallback8(a);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.d("appdebug", "onFailure: " + t);
                // Failures report an empty string rather than an error, so the caller cannot tell
                // a failure from an empty reply.
                dataToseverInterface8.dataCallback8("");
            }


        });
    }

    @Override
    protected void onPostExecute(Boolean aboolean) {
    }


    // when a call to the server is done,this interface will transfer the data to the activity which is calling it or the service which is calling
    public interface DataToseverInterface8 {
        public void dataCallback8(String result);
    }
}
