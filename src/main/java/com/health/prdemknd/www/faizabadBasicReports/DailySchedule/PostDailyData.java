/*
 * Uploads the answer rows still pending in the dailytaskpost table. The constructor starts
 * GetDatatoSend, which reads each distinct row with status 0 in the background and passes its
 * block as json, along with its time, to sendData. sendData posts these with the stored teacher_id
 * and, when the reply status is "200", sets status to 1 for rows with that time. The static
 * PENDING set is shared by all instances: a row's key is added before sending and removed on any
 * reply or failure, so overlapping passes skip rows still in flight.
 */
package com.health.prdemknd.www.faizabadBasicReports.DailySchedule;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.APIHelper;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiClient;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiInterface;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.tools.BitmapCompress;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;

import io.fabric.sdk.android.services.concurrency.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostDailyData {
    Context context;
    // Rows (time + block) whose request is still in flight, shared across passes.
    private static final Set<String> PENDING = Collections.synchronizedSet(new HashSet<String>());

    public PostDailyData(Context context) {
        this.context=context;
        // Starting the read here means every new instance sends the rows still at status "0"
        // that no earlier instance is still waiting on.
        new GetDatatoSend().execute();
    }
    /**
     * time and json together rebuild the PENDING key added in GetDatatoSend, so both callbacks
     * remove exactly the entry that pass added.
     */
    private void sendData(String json, String image, final String time) {

        final ApiInterface apiInterface = ApiClient.getClient(false).create(ApiInterface.class);
        HashMap<String, String> params = new HashMap<>();
        // Read on every send, so each row goes out with the teacher_id stored at the moment of
        // sending.
        final String dios= SharedPref.getDataShared("teacher_id");
        params.put("udios", dios);
        params.put("json",json);
        params.put("image",image);
        params.put("time",time);
        Log.d("alex","sendData: "+dios+"\n"+time+"\n"+json);
        Call<PojoResponceTask> pojoResponceTaskCall=  apiInterface.postDailyData(params);

        APIHelper.enqueueWithRetry(pojoResponceTaskCall, new Callback<PojoResponceTask>() {
            @Override
            public void onResponse(Call<PojoResponceTask> call, Response<PojoResponceTask> response) {
                PENDING.remove(time + "\n" + json);
                // A missing body or any status other than "200" leaves the row at 0, so the next
                // PostDailyData instance sends it again.
                if (response.body() == null) return;
                Log.d("alex","onResponse:red "+response.body().getStatus());
                if (response.body().getStatus().equals("200")){
                    ContentValues contentValues=new ContentValues();
                    contentValues.put("status","1");
                    // Every row with this time value is marked as sent.
                    HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase().update("dailytaskpost",contentValues,"time = ? " ,new String[]{time});

                }
            }

            @Override
            public void onFailure(Call<PojoResponceTask> call, Throwable t) {
                PENDING.remove(time + "\n" + json);
                Log.d("alex","onFailure:reo "+t.getMessage());
            }
        });
    }
    /**
     * Decodes the file at the URI's path, compresses it as JPEG at quality 50, and returns the
     * result as Base64 text with DEFAULT line wrapping.
     */
    private String getBase64(String Url1){
        Uri uri=Uri.parse(Url1);
        System.out.println(Url1+"alexfile");
        System.out.println(uri.getPath()+"alexuri");
        Bitmap bitmap;
        bitmap = BitmapCompress.decodeFile(new File(uri.getPath()));
        String imageString="";
        ByteArrayOutputStream byteArrayOutputStream =
                new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        Log.d("alexBae65", Url1+"success");
        imageString = Base64.encodeToString(byteArray, Base64.DEFAULT);

        return imageString;
    }
    private class GetDatatoSend extends AsyncTask<String,String,String>{
        @Override
        protected String doInBackground(String... strings) {
            HealthDatabaseHelper helper= new HealthDatabaseHelper(context);
            // DISTINCT returns one row for each unique block, responce and time, so identical
            // pending rows are sent once per pass.
            Cursor cursor= helper.getReadableDatabase().rawQuery("SELECT DISTINCT block,responce,time FROM dailytaskpost WHERE status=?",new String[]{"0"});
            while (cursor.moveToNext()){
                String block=cursor.getString(cursor.getColumnIndexOrThrow("block"));
                String responce=cursor.getString(cursor.getColumnIndexOrThrow("responce"));
                String time=cursor.getString(cursor.getColumnIndexOrThrow("time"));
                // add returns false when the key is already in the set, meaning an earlier pass is
                // still waiting on this row.
                if (!PENDING.add(time + "\n" + block)) {
                    continue;
                }
                // sendData only queues the request, so the loop moves on without waiting for
                // replies.
                sendData(block,"",time);
            }
            cursor.close();
            helper.close();
            return null;
        }
    }
}
