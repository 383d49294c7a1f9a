/*
 * Fetches daily-schedule items from the server, stores them in the local dailytask table, and
 * tells the owning activity through DailyDataSch. httpDispatchDataToserver queues the request with
 * retry. Each returned item is inserted by its own DailyDataAsync task, whose onPostExecute calls
 * dailyDataCallback. The activity then reads the table back with getDailyQuest.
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

public class PojoDailysc {
     Context context;
    DailyDataSch dailyDataSch;
    /**
     * The activity must implement this class's DailyDataSch, or the cast throws
     * ClassCastException.
     */
    public PojoDailysc(Context context, Activity activity) {
        this.context=context;
        dailyDataSch= (DailyDataSch) activity;

    }
    public void httpDispatchDataToserver() {
        final ApiInterface apiInterface = ApiClient.getClient(false).create(ApiInterface.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("udios", "");
        // execute copies the two values into its own argument array, so when later items overwrite
        // this array, earlier tasks are not changed.
        final String [] getQuestions=new String[2];
        Call<ArrayList<PojoDailySchedule>> contentDataListCall=  apiInterface.dailyData(params);
        APIHelper.enqueueWithRetry(contentDataListCall, new Callback<ArrayList<PojoDailySchedule>>() {
            @Override
            public void onResponse(Call<ArrayList<PojoDailySchedule>> call, Response<ArrayList<PojoDailySchedule>> response) {
                // A response with no body stores nothing and never calls back, so the activity's
                // list stays empty.
                if (response.body() == null) {
                    return;
                }
                for (PojoDailySchedule v: response.body()){

                    getQuestions[0]=v.getContent();
                    getQuestions[1]=v.getQues();
                    // There is one task per item, so the activity is called back once per item.
                    // The table is not cleared first, so a repeated fetch adds the same rows
                    // again, and the DISTINCT read hides the copies.
                    new DailyDataAsync().execute(getQuestions[0],getQuestions[1]);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PojoDailySchedule>> call, Throwable t) {
                // Failures are only logged and no callback follows, so the activity keeps the list
                // it already had.
                Log.d("alex","onFailure: "+t.getMessage());
            }
        });
    }

    /**
     * Runs the query on the calling thread. DISTINCT over block and ids collapses repeated rows:
     * for example, rows (X,1), (X,1) and (Y,2) give two items, each with ids passed first.
     */
    public ArrayList<DataDailySchedule> getDailyQuest(){
        ArrayList<DataDailySchedule> dailyData=new ArrayList<>();

        HealthDatabaseHelper helper= new HealthDatabaseHelper(context);
        Cursor cursor= helper.getReadableDatabase().rawQuery("SELECT DISTINCT block,ids FROM dailytask",null);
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
            // getContent goes into block and getQues into ids.
            HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase().insert(DailyScheduleTab.TABLE_NAME_DAILY_SCH,null,contentValues);
            Log.d("alexDistrict ", "dataDaily" + block);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the main thread, so the callback can touch views.
            dailyDataSch.dailyDataCallback();
        }
    }
    /**
     * Implemented by the activity passed to the constructor.
     */
    interface DailyDataSch {
         void dailyDataCallback();
    }
}
