/*
 * Fetches the random-test list from the server, stores it in the local dailytask1 table, and tells
 * the owning activity through this class's own DailyDataSch. Each returned item is inserted by a
 * separate DailyDataAsync task, and each task calls dailyDataCallback once it is done.
 * getDailyQuest reads the table back as distinct block and ids pairs, in the same form PojoDailysc
 * uses for dailytask.
 */
package com.health.prdemknd.www.faizabadBasicReports.DailySchedule;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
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

public class PojoDailysc1 {
     Context context;
    DailyDataSch dailyDataSch;
    public PojoDailysc1(Context context, Activity activity) {
        this.context=context;
        // The activity must implement PojoDailysc1.DailyDataSch, which is a separate type from
        // PojoDailysc's, or the cast throws ClassCastException.
        dailyDataSch= (DailyDataSch) activity;

    }
    public void httpDispatchDataToserver() {
        final ApiInterface apiInterface = ApiClient.getClient(false).create(ApiInterface.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("udios", "");
        // The student test items are the random-test list, in this package's own model.
        Call<ArrayList<PojoDailySchedule>> call = apiInterface.dailyDataRandom(params);
        APIHelper.enqueueWithRetry(call, new Callback<ArrayList<PojoDailySchedule>>() {
            @Override
            public void onResponse(Call<ArrayList<PojoDailySchedule>> call, Response<ArrayList<PojoDailySchedule>> response) {
                // A response with no body stores nothing and sends no callback.
                if (response.body() == null) {
                    return;
                }
                for (PojoDailySchedule v : response.body()) {
                    // Starts one insert per item, so the activity is called back once per item;
                    // rows from earlier fetches stay in the table.
                    new DailyDataAsync().execute(v.getContent(), v.getQues());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PojoDailySchedule>> call, Throwable t) {
                // Failures are only logged, and the activity hears nothing.
                Log.d("alex", "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Runs on the calling thread. DISTINCT collapses rows with the same block and ids: for
     * example, (X,1), (X,1) and (Y,2) give two items.
     */
    public ArrayList<DataDailySchedule> getDailyQuest(){
        ArrayList<DataDailySchedule> dailyData=new ArrayList<>();

        HealthDatabaseHelper helper= new HealthDatabaseHelper(context);
        Cursor cursor= helper.getReadableDatabase().rawQuery("SELECT DISTINCT block,ids FROM dailytask1",null);
        while (cursor.moveToNext()){
            String get_ques=cursor.getString(cursor.getColumnIndexOrThrow("block"));
            String get_id=cursor.getString(cursor.getColumnIndexOrThrow("ids"));
            dailyData.add(new DataDailySchedule(get_id,get_ques));
        }
        cursor.close();
        helper.close();
        return dailyData;
    }

    private class DailyDataAsync extends AsyncTask<String,String, Void>{

        @Override
        protected Void doInBackground(String... strings) {
            String block=strings[0];
            String idz=strings[1];
            ContentValues contentValues=new ContentValues();
            contentValues.put("block",block);
            contentValues.put("ids",idz);
            // Writes to dailytask1, which DailyScheduleTab1 creates.
            HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase().insert(DailyScheduleTab1.TABLE_NAME_DAILY_SCH1,null,contentValues);
            Log.d("alexDistrict ", "dataDaily" + block);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after each insert, so the callback can update views.
            dailyDataSch.dailyDataCallback();
        }
    }
    /**
     * Implemented by the activity given to the constructor.
     */
    interface DailyDataSch {
         void dailyDataCallback();
    }
}
