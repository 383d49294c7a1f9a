/*
 * Posts a map of child-tracking fields to a caller-given URL and, when the server answers success,
 * marks that child's rows in childTracking and childTrackingmaster. submitLeave queues the
 * request; on success it starts updateUploadStatus, which reads cid and curtime from the same map
 * on a background thread. A caller built with a context hears the outcome through
 * LeaveRequestCallbacks; with the map-only constructor nothing is reported.
 */
package com.health.prdemknd.www.faizabadBasicReports.HttpRequests;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.health.prdemknd.www.faizabadBasicReports.VolleySingleton;
import com.health.prdemknd.www.faizabadBasicReports.database.ChildTrakingData;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class ChildCount implements ChildTrakingData {
    private StringRequest request_leave;
    private String url;
    /**
     * Outcome of the latest reply, true only after a trimmed success;
     * updateUploadStatus.onPostExecute reads it again.
     */
    private boolean flag = false;
    private HashMap<String, String> map;
    private LeaveRequestCallbacks requestCallbacks;
    SharedPreferences user_preferences;
    Intent myIntent;
    String uri_leave;

    /**
     * The context must implement LeaveRequestCallbacks, or the cast throws ClassCastException.
     */
    public ChildCount(HashMap<String, String> map, Context context) {
        this.map = map;
        this.requestCallbacks = (LeaveRequestCallbacks) context;
    }
    /**
     * Leaves requestCallbacks null, so uploads run and update the database but no caller is told
     * the result.
     */
    public ChildCount(HashMap<String, String> map) {
        this.map = map;
    }

    public interface LeaveRequestCallbacks {
        void afterLeaveUpload(boolean flag);
    }


    /**
     * Url must parse as a java.net.URL; otherwise the catch prints the stack trace and no request
     * is queued.
     */
    public void submitLeave(String Url) {
        try {
            URL u= new URL(Url);
            System.out.println("devLeave"+ Url);
            request_leave = new StringRequest(Request.Method.POST, Url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("dev", "rbsk_update responce :" + response);
                    // The match is exact after trimming, so success with surrounding whitespace
                    // counts, but Success or a JSON body does not.
                    if (response.trim().equals("success")) {

                        flag = true;
                        new updateUploadStatus().execute();
                    } else {
                        flag = false;
                    }
                    // On success this runs right after the update task starts, before its writes
                    // finish; onPostExecute calls the callback again with true once they are done.
                    if (requestCallbacks != null) {
                        requestCallbacks.afterLeaveUpload(flag);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("dev", "lave ero:" + error.toString());
                    flag = false;
                    if (requestCallbacks != null) {
                        requestCallbacks.afterLeaveUpload(flag);
                    }
                    // Also cancels the queued requests of the other classes that use the tag l on
                    // the shared queue.
                    VolleySingleton.getSingleton().getRequestQueue().cancelAll("l");
                }
            }) {
                @Override
                public Priority getPriority() {
                    return Priority.IMMEDIATE;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // The same map also supplies "cid" and "curtime" for the local update, so it
                    // must contain those keys.
                    return map;
                }
            };

            request_leave.setTag("l");
            request_leave.setShouldCache(false);
            // 20000 ms timeout and no retries: one attempt per submitLeave.
            request_leave.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1));
            VolleySingleton.getSingleton().getRequestQueue().add(request_leave);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void finalize() throws Throwable {
        if (request_leave != null) {
            request_leave.cancel();
        }
        super.finalize();
    }

    private class updateUploadStatus extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            ContentValues values = new ContentValues();
            // teacherId is set to 1 on the matched rows; if none match, the update changes nothing
            // and raises no error.
            values.put("teacherId", 1);
            // Only the posted row: childTracking keeps the cid under name and the curtime under current.
            HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase().update("childTracking", values, "name = ? AND current = ? ", new String[]{map.get("cid"), map.get("curtime")});
            ContentValues values1 = new ContentValues();
            values1.put("sent", "1");
            // Every childTrackingmaster row for that cid then gets sent set to the string 1.
            HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase().update("childTrackingmaster", values1, "cid = ? ", new String[]{map.get("cid")});
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread once both updates are done.
            if (requestCallbacks != null) {
                requestCallbacks.afterLeaveUpload(flag);
            }
        }
    }

}
