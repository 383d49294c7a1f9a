/*
 * Fetches per-block attendance figures for the stored user and replaces the contents of the local
 * Attendance_graph table with them, then tells the starting screen through afterSyncdashboard2.
 * doInBackground only enqueues the Retrofit call. The response callback clears the table on a
 * "200" status, writes each result through dataInsert, and reports the last present count. Since
 * the call is asynchronous, onPostExecute fires before the data is stored; only the listener marks
 * completion.
 */
package com.health.prdemknd.www.faizabadBasicReports;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.health.prdemknd.www.faizabadBasicReports.Reports.Dashboard.BarGraphModel.Attendancegraph;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Dashboard.BarGraphModel.Result;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiClient;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiInterface;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IncidentSync2 extends AsyncTask<String, String, Void> {


    /**
     * Taken from the constructor's Context by a cast, so that context must implement
     * afterSyncdashboard2 or construction throws ClassCastException.
     */
    private afterSyncdashboard2 syncListener;

    private final Context context;
    private SharedPreferences user_preferences, xml_data;
    /**
     * school carries -1 for a null body or a failed call; pending ends up holding the present
     * count of the row processed last.
     */
    private Integer school=-1,pending=0;


    public IncidentSync2(Context context) {
        this.context=context;
        syncListener = (afterSyncdashboard2)context;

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
        user_preferences =RootContext.getContext().getSharedPreferences("emp_dat", 0);
        // Sent as the "user" header, taken from "teacher_id" in "emp_dat"; "unknown" is sent when
        // no value was stored.
        String districtCode = user_preferences.getString("teacher_id", "unknown");
        HashMap<String, String> head_map = new HashMap<>();
        head_map.put("user", districtCode);


        Call<Attendancegraph> incidenceCall = apiInterface2.barGraph1(head_map);
        incidenceCall.enqueue(new Callback<Attendancegraph>() {
            public HealthDatabaseHelper db;
            public SQLiteDatabase sqlite_obj;
            @Override
            public void onResponse(Call<Attendancegraph> call, Response<Attendancegraph> response) {
                db = new HealthDatabaseHelper(RootContext.getContext());
                Attendancegraph perdata = response.body();
                if(perdata != null){
                    String sync_flag = perdata.getStatusCode();
                    Log.d("alex", "status code 1: " + getClass().getName() + sync_flag);
                    if (sync_flag.equalsIgnoreCase("200")) {
                        // The delete commits separately and its helper is closed before inserting,
                        // so the table is already empty when the first insert runs, and a later
                        // failure leaves only the rows written so far.
                        sqlite_obj = db.getWritableDatabase();
                        sqlite_obj.beginTransaction();
                        try {

                            sqlite_obj.execSQL("delete FROM Attendance_graph");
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
                            // Each iteration overwrites pending, so the reported value is the
                            // final row's present count: rows with present 12 then 7 report 7. An
                            // empty result or a non-"200" status reports the earlier value, 0 on a
                            // new task.
                            pending = str.getPresent();
                            int approved=str.getTotal();

                            dataInsert(block_data,pending,approved,db);

                        }

                    }
                    syncListener.afterSyncDashboardIncidentSync2(pending);

                } else {
                    syncListener.afterSyncDashboardIncidentSync2(school);
                }



            }
            @Override
            public void onFailure(Call<Attendancegraph> call, Throwable t) {
                Log.e("alex", "onFailure: 1"+t.getLocalizedMessage());
                syncListener.afterSyncDashboardIncidentSync2(school);




            }

        });
    }


    /**
     * Receives the last present count when a body arrived, or -1 when it was null or the request
     * failed.
     */
    public interface afterSyncdashboard2
    {
        void afterSyncDashboardIncidentSync2(int data);
    }



    /**
     * Opens the shared helper, which is re-initialised on each call, and wraps a single insert in
     * its own transaction. A -1 from insert returns false without marking success, so the row is
     * rolled back. The database is closed in finally either way. totalstudent is stored in the
     * toatal_student column.
     */
    private boolean dataInsert(String block_data, int present, int totalstudent, HealthDatabaseHelper rbsk_mode) {
        HealthDatabaseHelper.initializedatabaseHelper(new HealthDatabaseHelper(RootContext.getContext()));
        SQLiteDatabase db = HealthDatabaseHelper.getInstance().openDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("block",block_data);
            cv.put("present",present);
            cv.put("toatal_student",totalstudent);
            if (db.insert("Attendance_graph",null,cv) == -1)

            {
                return false;
            } else {
                Log.d("alex", "dataInsert: DB made Graph Attendance ");
                db.setTransactionSuccessful();

            }
        } finally {
            db.endTransaction();
            HealthDatabaseHelper.getInstance().closeDatabase();
        }
        return true;
    }



}
