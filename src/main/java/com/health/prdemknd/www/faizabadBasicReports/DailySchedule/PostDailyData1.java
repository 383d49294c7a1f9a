/*
 * Uploads locally saved daily-task rows that are still unsent, and marks them sent once the server
 * confirms. Each new instance starts a background pass in which GetDatatoSend reads the distinct
 * rows with status "0" and hands each one to sendData. sendData posts the teacher id, the block
 * JSON, an image field and the time. The shared PENDING set keys each row by time and block, so
 * overlapping passes do not post a row again while its request is still in flight.
 */
package com.health.prdemknd.www.faizabadBasicReports.DailySchedule;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

import retrofit2.Response;

public class PostDailyData1 {

    Context context;

    // Rows (time + block) whose request is still in flight, shared across passes.
    private static final Set<String> PENDING = Collections.synchronizedSet(new HashSet<String>());

    public PostDailyData1 (Context context) {
        this.context = context;
        // Each construction starts one independent pass. The context is assigned first because
        // doInBackground opens the database helper with it.
        new GetDatatoSend().execute();
    }

    private class GetDatatoSend extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            // Status "0" marks rows the server has not yet confirmed, and onResponse changes it to
            // "1". DISTINCT collapses rows that are identical in all three columns.
            String post1 = "SELECT DISTINCT block,responce,time FROM dailytaskpost1 WHERE status=?";
            HealthDatabaseHelper healthDatabaseHelper = new HealthDatabaseHelper(context);
            SQLiteDatabase database = healthDatabaseHelper.getReadableDatabase();
            Cursor cursor = database.rawQuery(post1, new String[]{"0"});
            while (cursor.moveToNext()) {
                String block = cursor.getString(cursor.getColumnIndexOrThrow("block"));
                String responce = cursor.getString(cursor.getColumnIndexOrThrow("responce"));
                String time = cursor.getString(cursor.getColumnIndexOrThrow("time"));
                String photo = "";
                // add returns false when the key is already present, meaning an earlier pass still
                // has this row in flight, so the row is skipped rather than posted twice.
                if (!PENDING.add(time + "\n" + block)) {
                    continue;
                }
                // sendData only enqueues the request, so the loop does not wait for the network.
                // The key stays in PENDING until a callback removes it.
                sendData(block, photo, time);
            }
            cursor.close();
            healthDatabaseHelper.close();
            return null;
        }

    }

    private void sendData(String block, String photo, String time) {

        ApiInterface apiInterface = ApiClient.getClient(false).create(ApiInterface.class);
        HashMap<String, String> hashMap = new HashMap<>();
        // The teacher id is read from shared preferences at send time, not stored with the row.
        String teacher = SharedPref.getDataShared("teacher_id");
        hashMap.put("udios", teacher);
        hashMap.put("json", block);
        hashMap.put("image", photo);
        hashMap.put("time", time);
        Log.d("alex", "sendData: " + teacher + "\n" + time + "\n" + block);

        retrofit2.Call<PojoResponceTask> call = apiInterface.postDailyData(hashMap);
        APIHelper.enqueueWithRetry(call, new retrofit2.Callback<PojoResponceTask>() {
            @Override
            public void onResponse(retrofit2.Call<PojoResponceTask> call, Response<PojoResponceTask> response) {
                // The key is released before the status check, so a reply other than "200" leaves
                // the row eligible for the next pass.
                PENDING.remove(time + "\n" + block);
                Log.d("alex", "onResponse:red " + (response.body() != null ? response.body().getStatus() : response.code()));
                // Only a body whose status is the string "200" counts as success. An empty body or
                // any other status leaves the row at "0".
                if (response.body() != null && "200".equals(response.body().getStatus())) {
                    SQLiteDatabase database = HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("status", "1");
                    // Rows are matched by time alone, so every saved row with this time value is
                    // marked sent, whatever its block.
                    int row = database.update("dailytaskpost1", contentValues, "time = ? ", new String[]{time});
                }
            }

            @Override
            public void onFailure(retrofit2.Call<PojoResponceTask> call, Throwable t) {
                // Releasing the key lets a later pass retry the row, whose stored status is still
                // "0".
                PENDING.remove(time + "\n" + block);
                Log.d("alex", "onFailure:reo " + t.getMessage());
            }
        });
    }


    private String getBase64(String uri) {
        Uri myUri = Uri.parse(uri);
        System.out.println(uri + "alexfile");
        System.out.println(myUri.getPath() + "alexuri");
        Bitmap bitmap = BitmapCompress. decodeFile(new File(myUri.getPath()));

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] b = baos.toByteArray();

        Log.d("alexBae65", uri + "success");
        String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);

        return encodedImage;

    }
}
