/*
 * Fetches student question data for a udios value and class as a raw response string and hands it
 * to a DataToseverInterface8 callback. Both constructors cast an object to that callback: the
 * first uses the context itself and stores status, the second uses a separate activity and stores
 * the udios value in status along with class and count. doInBackground only enqueues the request
 * through APIHelper.enqueueWithRetry and returns at once, so the data arrives later through
 * dataCallback8 rather than through the task result.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.StudentQuestions;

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

public class StudentQuesDatafromoServer extends AsyncTask<String, String, Boolean> {

    private SQLiteDatabase db;
    private HealthDatabaseHelper sqlite_obj;
    private String count="",class1="";
    private boolean success=false;
    /**
     * Static, so one value is shared by every instance; doInBackground returns it as the task
     * result.
     */
    private static boolean flag = false;
    private List<String> classNames;
    Context context1;

    private String longi="";
    DataToseverInterface8 dataToseverInterface8;
    private String image="";
    private String incidenceType="";
    private String incidence_datetime="";
    private String sender_imei="";
    private String incidence_image="";
    private String comment="";
    private String lat;
    private String status="";
    private String timeStamp="";
    private String end_date="";
    private String leave_type="";
    private String start_date="";
    private String teacher_name="";
    private String udios_all="";
    private String block="";
    private String nyay_panchayat="";
    private String school_name="";
    private String udios_employee="";


    /**
     * The context itself must implement DataToseverInterface8, or construction throws
     * ClassCastException; class1 stays "" here, so the request is sent with an empty class.
     */
    public StudentQuesDatafromoServer(Context context, String status) {
        dataToseverInterface8 = (DataToseverInterface8) context;
        this.context1 = context;
        this.status=status;
    }
    /**
     * The udios argument is kept in status, which httpDispatchDataToserver later sends as the
     * "udios" parameter.
     */
    public StudentQuesDatafromoServer(Context context,Activity callback, String udios, String class1, String count) {
        dataToseverInterface8 = (DataToseverInterface8) callback;
        this.context1=context;
        this.status=udios;
        this.class1 = class1;
        this.count = count;

    }

    public interface DataToseverInterface8{
        void dataCallback8(String s);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        // The call is queued and this returns before any reply, so the returned flag says nothing
        // about this request.
        httpDispatchDataToserver();
        Log.d("appLog", "doInBackground: datatoserver2"+flag);
        return flag;
    }

    private void httpDispatchDataToserver() {
        sqlite_obj = new HealthDatabaseHelper(RootContext.getContext());

        SharedPreferences shp = context1.getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        String employee_id = shp.getString("eid","");

        Log.d("appLog", "httpDispatchDataToserver: "+ status +" :: "+ SharedPref.getDataShared("eid"));

        ApiInterface ai = ApiClient.getClient(true).create(ApiInterface.class);
        HashMap<String, String> params = new HashMap<>();
        // status is copied into incidenceType and sent as "udios", e.g. udios "123" with class "5"
        // posts {udios=123, class=5}.
        incidenceType=status;
        params.put("udios",incidenceType);
        params.put("class",class1);

        Call<String> dataserver = ai.studentQuestionJson(params);
        APIHelper.enqueueWithRetry(dataserver, new Callback<String>() {
            public List<UdiosDetail> udiosDetails;
            public List<LeaveDetail> leaveDetails;

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.d("appLog", "onResponse dataToserver3: " + response.code()+response.isSuccessful());
                // On an unsuccessful reply the body can be null, and it is passed on unchanged, so
                // the callback may receive null.
                String str=response.body();
                // Log the 17th character only when the body is long enough to have one
                Log.d("appLogWeb", str + "  :  " + (str != null && str.length() > 16 ? String.valueOf(str.charAt(16)) : ""));
                dataToseverInterface8.dataCallback8(str);
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.d("appLog", "onFailure: "+t);
                // A failure is reported as "", which a caller can tell apart from the null body of
                // an unsuccessful reply.
                dataToseverInterface8.dataCallback8("");
            }
        });
    }
    @Override
    protected void onPostExecute(Boolean aBoolean) {

    }
}
