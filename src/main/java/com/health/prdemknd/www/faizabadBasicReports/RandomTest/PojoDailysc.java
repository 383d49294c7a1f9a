/*
 * Downloads the daily schedule from the server, caches it in the local schedule table, and reads
 * it back for display. httpDispatchDataToserver enqueues the request, and each entry in the reply
 * gets its own background task. That task inserts one row and then calls the hosting activity's
 * dailyDataCallback on the main thread. getDailyQuest is the read side, meant to be called after
 * those callbacks to get the stored rows.
 */
package com.health.prdemknd.www.faizabadBasicReports.RandomTest;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.APIHelper;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiClient;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiInterface;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PojoDailysc {
    Context context;
    DailyDataSch dailyDataSch;

    /**
     * The activity must implement DailyDataSch; otherwise this cast throws ClassCastException when
     * the object is built.
     */
    public PojoDailysc(Context context, Activity activity) {
        this.context = context;
        dailyDataSch = (DailyDataSch) activity;

    }

    public void httpDispatchDataToserver() {

        ApiInterface anInterface = ApiClient.getClient(false).create(ApiInterface.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("udios", "");

        Call<ArrayList<PojoDailySchedule>> call = anInterface.getDailyDataRand(map);

        APIHelper.enqueueWithRetry(call, new Callback<ArrayList<PojoDailySchedule>>() {
            @Override
            public void onResponse(Call<ArrayList<PojoDailySchedule>> call, Response<ArrayList<PojoDailySchedule>> response) {
                // A reply without a body, such as a non-2xx status, is dropped silently: nothing
                // is stored and no callback fires.
                if (response.body() == null) {
                    return;
                }
                String[] getQuestions = new String[3];
                // An empty list starts no tasks, so dailyDataCallback is never called; each
                // entry's content goes to the block column, ques to ids and action to time.
                for (PojoDailySchedule po : response.body()) {
                    getQuestions[0] = po.getContent();
                    getQuestions[1] = po.getQues();
                    getQuestions[2] = po.getAction();
                    Log.d("alex", "onResponse: " + getQuestions[0]);


                    // Each task gets its own copy, since the array is reused on the next iteration
                    new DailyDataAsync().execute(new String[]{getQuestions[0], getQuestions[1], getQuestions[2]});
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PojoDailySchedule>> call, Throwable t) {
                Log.d("alex", "onFailure: " + t.getMessage());
            }
        });
    }


    public ArrayList<DataDailySchedule> getDailyQuest() {

        ArrayList<DataDailySchedule> listDailyData = new ArrayList<>();

        HealthDatabaseHelper databaseHelper = new HealthDatabaseHelper(context);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        // DISTINCT over the three data columns, with colno left out, collapses rows stored twice
        // by repeated downloads into one entry.
        Cursor cc = db.rawQuery("SELECT DISTINCT " + DailyScheduleTab.COLSCH_cCONTET +
                "," + DailyScheduleTab.COLSCH_ID +
                "," + DailyScheduleTab.COLSCH_TIME +

                " FROM " + DailyScheduleTab.TABLE_NAME_DAILY_SCH + "", null);

        while (cc.moveToNext()) {
            String blockName = cc.getString(cc.getColumnIndexOrThrow(DailyScheduleTab.COLSCH_cCONTET));
            String ids = cc.getString(cc.getColumnIndexOrThrow(DailyScheduleTab.COLSCH_ID));
            String time = cc.getString(cc.getColumnIndexOrThrow(DailyScheduleTab.COLSCH_TIME));
            // The constructor receives ids first, then block, then time.
            listDailyData.add(new DataDailySchedule(ids, blockName, time));

        }

        cc.close();
        // This method opens its own helper instance and closes it, apart from the shared helper
        // the insert task writes through.
        databaseHelper.close();

        return listDailyData;


    }


    /**
     * Runs once per schedule entry; strings must hold at least content, ques and action in that
     * order.
     */
    private class DailyDataAsync extends AsyncTask<String, String, Void> {
        @Override
        protected Void doInBackground(String... strings) {

            String blockString = strings[0];
            String ids = strings[1];
            String time = strings[2];
            Log.d("alex", "doInBackground: " + time);


            ContentValues cv = new ContentValues();
            cv.put(DailyScheduleTab.COLSCH_cCONTET, blockString);
            cv.put(DailyScheduleTab.COLSCH_ID, ids);
            cv.put(DailyScheduleTab.COLSCH_TIME, time);

            // Writes through the shared helper from getDatabaseHelper rather than a new instance;
            // colno is filled by AUTOINCREMENT.
            HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase().insert(DailyScheduleTab.TABLE_NAME_DAILY_SCH, null, cv);

            Log.d("alexDistrict ", "dataDaily" + blockString);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the main thread once per inserted row, so a reply with three
            // entries notifies the activity three times.
            dailyDataSch.dailyDataCallback();
        }
    }


    /**
     * Callback contract the activity passed to the constructor has to implement.
     */
    interface DailyDataSch {
        void dailyDataCallback();
    }


}
