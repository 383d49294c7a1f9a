/*
 * The constructor records the highest colno in trackEmpGps. submitLeave posts the prepared list
 * string to the caller's URL, and the response listener parses the JSON reply for status_code. On
 * "200" a background task sets send to 1 only on rows that still have send 0 and a colno no
 * greater than the recorded one. Points stored after construction therefore stay unsent for a
 * later batch. Requests use tag "l", no caching and a single 20-second try.
 */
package com.health.prdemknd.www.faizabadBasicReports.HttpRequests;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.health.prdemknd.www.faizabadBasicReports.VolleySingleton;
import com.health.prdemknd.www.faizabadBasicReports.database.GpsTrackEmp;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a batch of GPS points as one "json" form field. When status_code is "200", the unsent
 * trackEmpGps rows stored when the batch was made are marked as sent.
 */
public class GpsPingHttpRequest implements GpsTrackEmp {
    private StringRequest request_leave;
    private  String json;
    private String url;
    private String rootw="";
    private  String list;
    Intent myIntent;
    private boolean flag=false;    SharedPreferences user_preferences;
    private HashMap<String, String> map;
    private LeaveRequestCallbacks requestCallbacks;

    String uri_leave;
    // The last trackEmpGps row stored when the batch was made; later points wait for the next one.
    private long lastRow;

    /**
     * list is the batch already serialized by the caller and is sent unchanged. The constructor
     * runs a database query on the calling thread.
     */
    public GpsPingHttpRequest(String list,String url) {
        this.list=list;
        this.url=url;
        // Reading MAX(colno) now fixes which rows belong to this batch. For example, with rows up
        // to colno 40 stored, lastRow is 40, and a row with colno 41 keeps send 0. On an empty
        // table, IFNULL gives 0 instead of null.
        lastRow = DatabaseUtils.longForQuery(HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase(),
                "SELECT IFNULL(MAX(colno), 0) FROM trackEmpGps", null);
        Log.d("dbgTrackPing",url);
    }

    /**
     * Queues the POST and returns at once. An invalid url throws MalformedURLException, which is
     * printed, and then nothing is sent.
     */
    public void submitLeave() {
        try {
            // throws MalformedURLException for an invalid address
            new URL(url);

            System.out.println("dbgLeave" + url);
            request_leave = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                        // Null until a reply is parsed. It stays null when the body is not JSON or
                        // has no status_code, which the null check below allows for.
                        public String stat_code;

                        @Override
                        public void onResponse(String response) {
                            Log.d("dbg", "ping responce :" + response);
                            try {
                                JSONObject obj = new JSONObject(response);
                                stat_code = obj.getString("status_code");

                                Log.d("dbgLoc", stat_code);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // trim lets " 200 " match. A numeric 200 also passes, because
                            // getString turns the number into text.
                            if(stat_code != null && stat_code.trim().equals("200")) {
                                flag=true;
                                new updateUploadStatus().execute();
                            }
                            flag=false;

                            if (requestCallbacks != null)
                                requestCallbacks.afterLeaveUpload(flag);
                        }
                    }
                    ,
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d("dbg", "lave ero:" + error.toString());
                            flag=false;
                            if (requestCallbacks != null)
                                requestCallbacks.afterLeaveUpload(flag);
                            // Cancels every queued request tagged "l", not only this one.
                            VolleySingleton.getSingleton().getRequestQueue().cancelAll("l");
                        }
                    }) {
                @Override
                public Priority getPriority() {

                    return Priority.IMMEDIATE;
                }


                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    // The whole batch goes in a single form field named "json".
                    params.put("json",list);
                  return params;
                }
            };
            request_leave.setTag("l");
            request_leave.setShouldCache(false);
            // A 20-second timeout with 0 retries, so the batch is sent at most once per call.
            request_leave.setRetryPolicy(new DefaultRetryPolicy(20*1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getSingleton().getRequestQueue().add(request_leave);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private class updateUploadStatus extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            ContentValues updatingcv = new ContentValues();
            updatingcv.put("send", 1);
            SQLiteDatabase db=HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase();
            // Rows already sent and rows with a colno above lastRow are left as they are. The
            // values are bound as text: "0" and, for example, "40".
            db.update("trackEmpGps", updatingcv, "send = ? AND colno <= ?", new String[]{"0", String.valueOf(lastRow)});
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (requestCallbacks != null)
                requestCallbacks.afterLeaveUpload(flag);
        }
    }
    /**
     * Cancels the pending request, if any, when the object is garbage-collected.
     */
    @Override
    protected void finalize() throws Throwable {
        if (request_leave != null)
            request_leave.cancel();
        super.finalize();
    }

    public interface LeaveRequestCallbacks {
        void afterLeaveUpload(boolean uploadStatus);
    }



}
