/*
 * Fetches the server's teacher data for one udios value as a raw string and hands it to the caller
 * through the nested DataToseverInterface. Both constructors store the udios value in status and
 * obtain the callback target by casting either the activity or the context. doInBackground then
 * runs httpDispatchDataToserver, which sends a one-field form with the teacherJson call through
 * APIHelper.enqueueWithRetry. Parsing is left to whoever implements dataCallback99.
 */
package com.health.prdemknd.www.faizabadBasicReports.LeaveManagement;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveModel.LeaveDetail;
import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveModel.UdiosDetail;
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

public class DataToServer3 extends AsyncTask<String, String, Boolean> {

    private static boolean flag;
    private SQLiteDatabase db;
    private HealthDatabaseHelper sqlite_obj;
    private boolean success = false;
    private String longi = "";
    private String lat;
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
    DataToseverInterface dataToseverInterface;
    private List<String> abc;
    Context context1;


    /**
     * The activity must implement DataToServer3.DataToseverInterface, or this cast throws
     * ClassCastException.
     */
    public DataToServer3(Context context1, Activity leaveApplyFrag, String status) {
        dataToseverInterface = (DataToseverInterface) leaveApplyFrag;
        this.context1 = context1;
        this.status = status;
    }

    public DataToServer3(Context context1, String status) {
        // The same rule applies to the context when no separate activity is given.
        dataToseverInterface = (DataToseverInterface) context1;
        this.context1 = context1;
        this.status = status;

    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected Boolean doInBackground(final String... args) {

        httpDispatchDataToserver();

        Log.d("appDebug", "doInBackground: datatoserver2" + flag);
        return flag;
    }


    // requests the teacher data of the given udios and passes the raw response on
    private void httpDispatchDataToserver() {
        sqlite_obj = new HealthDatabaseHelper(RootContext.getContext());


        SharedPreferences sharedPreferences = context1.getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        String eid = sharedPreferences.getString("eid", "");

        Log.d("appDebug", "httpDispatchDataToserver: " + status + " :: " + SharedPref.getDataShared("eid"));
        ApiInterface apiInterface = ApiClient.getClient(true).create(ApiInterface.class);
        HashMap<String, String> formData = new HashMap();
        incidenceType = status;
        // The form has a single field, "udios", which holds the constructor's status value copied
        // through incidenceType.
        formData.put("udios", incidenceType);


        APIHelper.enqueueWithRetry(apiInterface.teacherJson(formData), new Callback<String>() {
            public List<UdiosDetail> jhdgh;
            public List<LeaveDetail> obj;

            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                Log.d("appDebug", "onResponse dataToserver3: " + response.code() + response.isSuccessful());

                // Retrofit leaves the body null for a non-2xx reply. In that case dataCallback99
                // receives null, and the log shows "null".
                String s = response.body();
                Log.d("appDebugWeb", String.valueOf(s));

                dataToseverInterface.dataCallback99(s);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                Log.d("appDebug", "onFailure: " + t);
                // A transport failure sends an empty string, so the caller can tell it apart from
                // the null that an error reply produces.
                dataToseverInterface.dataCallback99("");

            }
        });
    }


    @Override
    protected void onPostExecute(Boolean aBoolean) {

    }

    /**
     * sno carries the raw reply text: the body, null after an error reply, or "" after a failure.
     */
    public interface DataToseverInterface {
        void dataCallback99(String sno);
    }
}
