/*
 * Fetches leave and school data for one code from the server, refreshes two local tables from the
 * reply, then hands a summary back to the caller. execute() runs doInBackground, which sends a
 * Retrofit leave_apply call through APIHelper.enqueueWithRetry with the code under the key udios.
 * Results reach the caller through DataToseverInterface.dataCallback, not through onPostExecute,
 * which does nothing. On status 200 the udios_detail and LeaveApply tables are emptied and
 * refilled; on 201 only udios_detail is. The many instance fields serve as scratch space shared by
 * the parsing loops and the final callback.
 */
package com.health.prdemknd.www.faizabadBasicReports.LeaveManagement;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveModel.LeaveDetail;
import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveModel.UdiosDetail;
import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveModel.DefineLeave;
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

public class DataToServer extends AsyncTask<String, String, Boolean> {
    private HealthDatabaseHelper sqlite_obj;
    private SQLiteDatabase db;
    private boolean success = false;
    /**
     * Static, so all instances share it; once a 200 or 201 reply sets it true, nothing in this
     * class sets it back to false.
     */
    private static boolean flag = false;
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
    /**
     * These scratch fields are overwritten by each parsed item, so after the loops they hold the
     * last item's values, which the callback reports.
     */
    private String end_date = "";
    private String leave_type="";
    private String start_date="";
    private String teacher_name="";
    private String udios_all="";
    private String block = "";
    private String nyay_panchayat = "";
    private String school_name = "";
    private String udios_employee = "";
    /**
     * Teacher names of the most recently parsed UdiosDetail; null until a reply with udios details
     * arrives.
     */
    private List<String> teacherList;
    DataToseverInterface dataToseverInterface;
    Context context1;

    /**
     * Here the activity, not the context, must implement DataToseverInterface; status is the code
     * sent to the server.
     */
    public DataToServer(Context context, Activity activity, String status) {
        this.dataToseverInterface = (DataToseverInterface) activity;
        this.context1 = context;
        this.status = status;
    }

    /**
     * Here the context itself must implement DataToseverInterface, otherwise the cast throws
     * ClassCastException.
     */
    public DataToServer(Context context, String status) {
        this.dataToseverInterface = (DataToseverInterface) context;
        this.context1 = context;
        this.status = status;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        httpDispatchDataToserver();
        Log.d("app", "doInBackground: datatoserver2" + flag);
        // Returns the static flag as it stands when dispatch returns, which can still reflect an
        // earlier reply.
        return flag;
    }


    private void httpDispatchDataToserver() {
        // A new helper on each dispatch; its writable database serves the table deletions below.
        sqlite_obj = new HealthDatabaseHelper(RootContext.getContext());
        SharedPreferences sharedPreferences = context1.getSharedPreferences(
                "emp_dat", 0);
        sharedPreferences.getString("eid", "");
        Log.d("app", "httpDispatchDataToserver: "+status+" :: "+SharedPref.getDataShared("eid"));
        ApiInterface apiService =
                ApiClient.getClient(false).create(ApiInterface.class);
        HashMap<String,String> map = new HashMap<>();
        incidenceType = status;
        // The constructor's status is the only request field, sent under the key udios.
        map.put("udios",incidenceType);
        Call<DefineLeave> call = apiService.leave_apply(map);
        APIHelper.enqueueWithRetry(call, new Callback<DefineLeave>() {
        List<LeaveDetail> obj;
        List<UdiosDetail> udiosDetailList;
            @Override
            public void onResponse(Call<DefineLeave> call, Response<DefineLeave> response) {
                Log.d("app", "onResponse: " + response.code() + response.isSuccessful());
                // Registers the shared helper that DataInsertUdios and DataInsertDictrict read
                // through getDatabaseHelper().
                HealthDatabaseHelper.initializedatabaseHelper(new HealthDatabaseHelper(RootContext.getContext()));
                DefineLeave defineLeave = response.body();
                if (defineLeave != null) {
                    Log.d("appcode", defineLeave.getStatusCode());
                    // A 200 reply fills both school and leave tables; the 201 branch below handles
                    // only school details, so LeaveApply keeps its earlier rows.
                    if (defineLeave.getStatusCode().equals("200")) {
                        flag = true;
                        udiosDetailList = defineLeave.getUdiosDetail();
                        db = sqlite_obj.getWritableDatabase();
                        db.beginTransaction();
                        // The delete runs in its own transaction; the inserts that follow are not
                        // part of it, so each row is written separately.
                        try {
                            db.execSQL("delete FROM udios_detail");
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                        // One row per teacher: for example, two schools with three and one
                        // teachers insert four rows, each repeating its school's block, nyay
                        // panchayat, name and udios.
                        for (UdiosDetail result : udiosDetailList) {
                            block=result.getBlock();
                            nyay_panchayat = result.getNyayPanchayat();
                            school_name = result.getSchoolName();
                            udios_employee = result.getUdios();
                            teacherList=result.getTeacherList();
                            String []titles=teacherList.toArray(new String[teacherList.size()]);
                            for(int i=0;i<titles.length;i++){
                                DataToServer.DataInsertUdios dataInsertUdios=new DataInsertUdios();
                                // Called directly rather than through execute(), so each insert
                                // runs synchronously on the callback's thread; the arguments must
                                // stay in the order block, nyay_panchayat, school_name, teacher,
                                // udios.
                                dataInsertUdios.doInBackground( block,nyay_panchayat ,school_name,titles[i],udios_employee);
                                Log.d("app", "onResponse: 1st parsing" + school_name);
                            }
                        }
                        obj = defineLeave.getLeaveDetail();
                        Log.d("app", "onResponse objjjj:" + obj + ">");
                        // A null leave list leaves LeaveApply untouched instead of clearing it.
                        if (obj!=null){
                            db = sqlite_obj.getWritableDatabase();
                            db.beginTransaction();
                            try {
                                db.execSQL("delete FROM LeaveApply");
                                db.setTransactionSuccessful();
                            } finally {
                                db.endTransaction();
                            }
                            for (LeaveDetail result : obj) {
                                end_date = result.getEndDate();
                                leave_type = result.getLeaveType();
                                start_date=result.getStartDate();
                                teacher_name=result.getTeacherName();
                                udios_all=result.getUdios();
                                Log.d("app", "onResponse: 2nd parsing" + end_date);
                                DataToServer.DataInsertDictrict dataInsertDictrict = new DataToServer.DataInsertDictrict();
                                // The argument order must match the positions DataInsertDictrict
                                // reads: end date, start date, teacher name, leave type, udios.
                                dataInsertDictrict.doInBackground(end_date,start_date,teacher_name,leave_type,udios_all);
                            }
                        }



                    } else if (defineLeave.getStatusCode().equals("201")) {
                        flag = true;
                        udiosDetailList = defineLeave.getUdiosDetail();
                        db = sqlite_obj.getWritableDatabase();
                        db.beginTransaction();
                        try {
                            db.execSQL("delete FROM udios_detail");
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                        // Same refill as in the 200 branch, with the same one-row-per-teacher
                        // rule.
                        for (UdiosDetail result : udiosDetailList) {
                            block=result.getBlock();
                            nyay_panchayat = result.getNyayPanchayat();
                            school_name = result.getSchoolName();
                            udios_employee = result.getUdios();
                            teacherList=result.getTeacherList();
                            String []titles=teacherList.toArray(new String[teacherList.size()]);
                            for(int i=0;i<titles.length;i++){
                                DataToServer.DataInsertUdios dataInsertUdios=new DataToServer.DataInsertUdios();
                                dataInsertUdios.doInBackground( block,nyay_panchayat ,school_name,titles[i],udios_employee);
                                Log.d("app", "onResponse: 1st parsing" + school_name);
                            }
                        }

                    }
                }
                // Built from the scratch fields, so after a parsed reply these carry the last
                // school and the last leave entry; with nothing parsed they keep their previous or
                // initial values.
                LeaveDetail leaveDetail =new LeaveDetail(end_date,start_date,teacher_name,leave_type,udios_all);
                UdiosDetail udiosDetail = new UdiosDetail(udios_employee,block,school_name,nyay_panchayat,teacherList);
                Log.d("app", "onResponse: 1st parsingss" + school_name);
                dataToseverInterface.dataCallback(leaveDetail, udiosDetail,
                        defineLeave != null ? defineLeave.getStatusCode() : "");
            }
            @Override
            public void onFailure(Call<DefineLeave> call, Throwable t) {
                Log.d("app", "onFailure: " + t);
                // On failure the same scratch values are reported with an empty status code, so
                // callers must check the code before using the details.
                LeaveDetail leaveDetail =new LeaveDetail(end_date,start_date,teacher_name,leave_type,udios_all);
                UdiosDetail udiosDetail = new UdiosDetail(udios_employee,block,school_name,nyay_panchayat,teacherList);
                dataToseverInterface.dataCallback(leaveDetail, udiosDetail, "");
            }
        });
    }
    @Override
    protected void onPostExecute(Boolean aB) {
    }

    public interface DataToseverInterface {

        public void dataCallback(LeaveDetail leaveDetail, UdiosDetail udiosDetail, String statusCode);
    }

    /**
     * Writes one udios_detail row from five positional strings; this class only calls it as a
     * plain method and never starts it with execute().
     */
    private class DataInsertUdios extends AsyncTask<String,String,Void> {
        @Override
        protected Void doInBackground(String... strings) {
            String block=strings[0];
            String nyay_panchayat=strings[1];
            String school_name=strings[2];
            String teacher_list=strings[3];
            String udios_alls=strings[4];
            ContentValues cv = new ContentValues();
            cv.put("blocks", block);
            cv.put("school_name", school_name);
            cv.put("nyay_panchayat", nyay_panchayat);
            cv.put("teacher_list", teacher_list);
            cv.put("udios_alls",udios_alls);
            // Uses the helper registered in onResponse, not sqlite_obj.
            SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase();
            db.insert("udios_detail", null, cv);
            Log.d("appDistrict ", block+teacher_list);
            return null;
        }
    }
    /**
     * Same pattern for LeaveApply rows, mapping the positional dates, teacher name, leave type and
     * udios to the plural column names.
     */
    private class DataInsertDictrict extends AsyncTask<String,String,Void> {
        @Override
        protected Void doInBackground(String... strings) {
            String end_date=strings[0];
            String start_date=strings[1];
            String teacher_name=strings[2];
            String leave_type=strings[3];
            String udios_all=strings[4];
            ContentValues cv = new ContentValues();
            cv.put("end_dates", end_date);
            cv.put("start_dates", start_date);
            cv.put("teacher_names", teacher_name);
            cv.put("leave_types", leave_type);
            cv.put("udios_alls",udios_all);
            SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase();
            db.insert("LeaveApply", null, cv);
            Log.d("appDistrict ", DataToServer.this.end_date+start_date+teacher_name);
            return null;
        }
    }
}
