/*
 * Uploads pending daily task submissions from the local post table to the server. Creating the
 * object at once starts a background task that reads each distinct row whose status is "0", turns
 * its stored image path into a Base64 JPEG, and calls sendData for it. sendData enqueues one
 * request per row. When the server answers with status "200", the callback marks rows with that
 * time as sent, so the next run skips them.
 */
package com.health.prdemknd.www.faizabadBasicReports.RandomTest;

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
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostDailyData {
    Context context;

    public PostDailyData(Context context) {
        this.context = context;
        // Construction alone starts the upload; each new instance re-reads and resends every row
        // still at status "0", including ones whose earlier request has not yet been answered.
        new GetDatatoSend().execute();
    }

    private class GetDatatoSend extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {

            HealthDatabaseHelper healthDatabaseHelper = new HealthDatabaseHelper(context);
            SQLiteDatabase db = healthDatabaseHelper.getReadableDatabase();

            // Rows with status "0" have not been sent yet
            Cursor cu = db.rawQuery("SELECT DISTINCT "
                    + DailyDataPostTab.CLG1BLOCK
                    + "," + DailyDataPostTab.CLG_DA_RESPONE
                    + "," + DailyDataPostTab.CLG_DA_TIME

                    + " FROM " + DailyDataPostTab.TABLE_NAME_DAILY_SCH_POST + " WHERE " + DailyDataPostTab.CLG_DA_STATUS + "=?", new String[]{"0"});

            // Each row yields one request, and the loop does not wait for replies because sendData
            // only enqueues the call.
            while (cu.moveToNext()) {
                String block = cu.getString(cu.getColumnIndexOrThrow(DailyDataPostTab.CLG1BLOCK));
                // The response column holds a file path or URI string for an image, not the image
                // bytes.
                String imageStr = cu.getString(cu.getColumnIndexOrThrow(DailyDataPostTab.CLG_DA_RESPONE));
                String time = cu.getString(cu.getColumnIndexOrThrow(DailyDataPostTab.CLG_DA_TIME));
                String imgstring = "";
                // A null response sends an empty image string; a non-null one is decoded,
                // compressed and encoded here on the background thread.
                if (imageStr != null) {
                    imgstring = getBase64(imageStr);
                }
                sendData(block, imgstring, time);

            }
            cu.close();
            healthDatabaseHelper.close();

            return null;
        }
    }

    private void sendData(String json, String image, String time) {

        ApiInterface anInterface = ApiClient.getClient(false).create(ApiInterface.class);
        HashMap<String, String> map = new HashMap<>();

        // The teacher id from shared preferences is sent under the key udios.
        String udiss = SharedPref.getDataShared("teacher_id");
        map.put("udios", udiss);
        map.put("json", json);
        map.put("image", image);
        map.put("time", time);
        Log.d("alex", "sendData: " + json + "\n" + time + "\n" + udiss);

        Call<PojoResponceTask> call = anInterface.postDailyDataRand(map);
        APIHelper.enqueueWithRetry(call, new Callback<PojoResponceTask>() {
            @Override
            public void onResponse(Call<PojoResponceTask> call, Response<PojoResponceTask> response) {
                if (response.body() == null) {
                    return;
                }
                Log.d("alex", "onResponse:red " + response.body().getStatus());
                // Any other status, a missing body or a network failure leaves the row at "0", so
                // a later run sends it again.
                if (response.body().getStatus().equals("200")) {

                    // Mark the row as sent
                    ContentValues ic = new ContentValues();
                    ic.put(DailyDataPostTab.CLG_DA_STATUS, "1");

                    // Rows are matched by time alone, so every row sharing that time string is set
                    // to "1", not only the one just sent.
                    HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase().update(DailyDataPostTab.TABLE_NAME_DAILY_SCH_POST, ic, DailyDataPostTab.CLG_DA_TIME
                            + " = ? ", new String[]{time});

                }
            }

            @Override
            public void onFailure(Call<PojoResponceTask> call, Throwable t) {
                Log.d("alex", "onFailure:reo " + t.getMessage());

            }
        });


    }


    private String getBase64(String path) {

        Uri originalUri = Uri.parse(path);

        System.out.println(path + "alexfile");

        System.out.println(originalUri.getPath() + "alexuri");
        Bitmap thumbnail = BitmapCompress.decodeFile(new File(originalUri.getPath()));
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG quality 50 gives up image detail for a smaller request body.
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 50, stream);

        byte[] imageArrB64 = stream.toByteArray();
        Log.d("alexBae65", path + "success");

        // Base64.DEFAULT inserts line breaks into the output, so the server receives a multi-line
        // string.
        return Base64.encodeToString(imageArrB64, Base64.DEFAULT);

    }


}
