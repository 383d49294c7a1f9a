/*
 * Downloads per-block leave counts for the stored user and mirrors them into the local
 * barGraphLeave table, then reports an int back to the screen that started the task. The
 * background step only enqueues a Retrofit call. The real work runs in the callback: on a "200"
 * status it clears the table, inserts one row per result through dataInsert, and notifies the
 * listener. Because enqueue is asynchronous, doInBackground returns at once and onPostExecute runs
 * before any response arrives, so callers must wait for the listener rather than for the task to
 * finish.
 */
package com.health.prdemknd.www.faizabadBasicReports;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.health.prdemknd.www.faizabadBasicReports.Reports.Dashboard.BarGraphLeaveModel.Leavegraph;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Dashboard.BarGraphLeaveModel.Result;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiClient;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiInterface;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IncidentSync1 extends AsyncTask<String, String, Void> {


    /**
     * The listener is the Context itself, cast in the constructor, so the context passed in must
     * implement afterSyncdashboard1 or construction throws ClassCastException.
     */
    private afterSyncdashboard1 syncListener;
    private final Context context;
    private SharedPreferences user_preferences, xml_data;
    /**
     * school is the -1 value reported on a null body or a network failure; pending holds the
     * pending count of the row handled last and is what a body with a status code reports.
     */
    private Integer school=-1,pending=0;


    public IncidentSync1(Context context) {
        this.context=context;
        syncListener = (afterSyncdashboard1)context;

    }



    @Override
    protected Void doInBackground(String... params) {
        httpDispatchIncidenceType();
        return null;
    }

    @Override
    protected void onPostExecute(Void area) {
        super.onPostExecute(area);


    }




    private void httpDispatchIncidenceType() {

        Log.d("alex", "httpDispatchIncidenceType1: ");
        ApiInterface apiInterface2 = ApiClient.getClientCookie().create(ApiInterface.class);
        // The "teacher_id" entry of the "emp_dat" preferences goes out as the "user" header; if it
        // is absent, the literal "unknown" is sent.
        user_preferences =RootContext.getContext().getSharedPreferences("emp_dat", 0);
        String districtCode = user_preferences.getString("teacher_id", "unknown");
        HashMap<String, String> head_map = new HashMap<>();
        head_map.put("user", districtCode);

        Call<Leavegraph> incidenceCall = apiInterface2.barGraph2(head_map);
        incidenceCall.enqueue(new Callback<Leavegraph>() {
            public HealthDatabaseHelper db;
            public SQLiteDatabase sqlite_obj;
            @Override
            public void onResponse(Call<Leavegraph> call, Response<Leavegraph> response) {
                db = new HealthDatabaseHelper(RootContext.getContext());
                Leavegraph perdata = response.body();
                if(perdata != null){
                    String sync_flag = perdata.getStatusCode();
                    Log.d("alex", "status code 1: " + getClass().getName() + sync_flag);
                    if (sync_flag.equalsIgnoreCase("200")) {
                        // The old rows are deleted in their own committed transaction and this
                        // helper is closed before any insert, so a failure partway through the
                        // loop leaves the table holding only the rows inserted up to that point.
                        sqlite_obj = db.getWritableDatabase();
                        sqlite_obj.beginTransaction();
                        try {

                            sqlite_obj.execSQL("delete FROM barGraphLeave");
                            sqlite_obj.setTransactionSuccessful();
                        } finally {
                            sqlite_obj.endTransaction();
                        }
                        db.close();

                        List<Result> results  = perdata.getResult();
                        db = HealthDatabaseHelper.getDatabaseHelper();
                        for (Result str: results)
                        {


                            String block_data = str.getBlock();
                            // pending is overwritten on each pass, so the listener gets the final
                            // row's value: results with pending 3 then 5 report 5. An empty list
                            // or a non-"200" status reports whatever pending held before, which is
                            // 0 on a fresh task.
                            pending = str.getPending();
                            int approved=str.getApproved();
                            String pending2 = str.getLeaveType();

                            Log.d("alex", "Insidence sync1: "+pending2);
                            dataInsert(block_data,pending,approved,pending2,db);

                        }

                    }
                    syncListener.afterSyncDashboardIncidentSync1(pending);

                } else {
                    syncListener.afterSyncDashboardIncidentSync1(school);
                }



            }
            @Override
            public void onFailure(Call<Leavegraph> call, Throwable t) {
                Log.e("alex", "onFailure: 1"+t.getLocalizedMessage());
                syncListener.afterSyncDashboardIncidentSync1(school);




            }

        });
    }


    /**
     * Receives the last pending count when the server answered with a body, and -1 when the body
     * was null or the call failed.
     */
    public interface afterSyncdashboard1
    {
        void afterSyncDashboardIncidentSync1(int data);
    }



    /**
     * Each row is written in its own transaction through the shared helper singleton, which is
     * re-initialised on every call. If insert returns -1, the method returns false before marking
     * success, so endTransaction rolls the row back. The finally block still closes the shared
     * database on both paths. The present argument lands in the pending column and totalstudent in
     * leave_type.
     */
    private boolean dataInsert(String block_data, int present,int approved, String totalstudent, HealthDatabaseHelper rbsk_mode) {
        HealthDatabaseHelper.initializedatabaseHelper(new HealthDatabaseHelper(RootContext.getContext()));
        SQLiteDatabase db = HealthDatabaseHelper.getInstance().openDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("block",block_data);
            cv.put("pending",present);
            cv.put("approved",approved);
            cv.put("leave_type",totalstudent);
            if (db.insert("barGraphLeave",null,cv) == -1)

            {
                return false;
            } else {
                Log.d("alex", "dataInsert: DB made Graph Leave ");
                db.setTransactionSuccessful();

            }
        } finally {
            db.endTransaction();
            HealthDatabaseHelper.getInstance().closeDatabase();
        }
        return true;
    }



}
