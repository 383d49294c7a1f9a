/*
 * Sends one form record to a fixed learning-level upload address. On a plain "200" reply it sets
 * status_data_to_server to 1 on the formDataToServerTable row whose SNO was given to the
 * constructor. The constructor stores the map, that row number and the Context, which must
 * implement LeaveRequestCallbacks. submitInspection sets up the database helper, checks the URL
 * and queues the POST. The listener and the background task then report through afterLeaveUpload
 * using the shared flag.
 */
package com.health.prdemknd.www.faizabadBasicReports.HttpRequests;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.VolleySingleton;
import com.health.prdemknd.www.faizabadBasicReports.database.DataFormDataToServer;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.profile.Profile;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class DataFormHttpRequest implements DataFormDataToServer {

    private StringRequest request_leave;
    /**
     * SNO of the row to mark as sent, taken from prev in the constructor.
     */
    private int sno1=0;
    private String url;
    Intent myIntent;
    private boolean flag=false;    SharedPreferences user_preferences;

    private HashMap<String, String> map;
    private LeaveRequestCallbacks requestCallbacks;

    private int sno2=1;
    String uri_leave;

    /**
     * prev is the SNO of the formDataToServerTable row being uploaded. ctx must implement
     * LeaveRequestCallbacks, or the cast throws ClassCastException.
     */
    public DataFormHttpRequest(HashMap<String, String> map, Context ctx, int prev) {
        this.map = map;
        requestCallbacks= (LeaveRequestCallbacks) ctx;
        this.sno1=prev;
    }

    /**
     * Queues the POST and returns at once. A MalformedURLException is printed, and then nothing is
     * sent and no callback is made.
     */
    public void submitInspection() {
        try {
            // Passes a new HealthDatabaseHelper, built on RootContext's context, to
            // initializedatabaseHelper before the request is made. The background task later opens
            // the database through getInstance.
            HealthDatabaseHelper.initializedatabaseHelper(new   HealthDatabaseHelper(RootContext.getContext()));

            uri_leave = Profile.district;
            this.url="http://reports.example:81/kanpurnagar_basic/api2/upload_learning_level";
            Log.d("dbgUrlLeave ", url);
            // throws MalformedURLException for an invalid address
            new URL(url);

            System.out.println("dbgInspection data" + url);
            request_leave = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            Log.d("dbg", "inspection responce current: " + response);
                            // The reply must be exactly "200" after trimming. Any other text,
                            // including a JSON object, leaves flag false.
                            if(response.trim().equals("200")) {
                                flag=true;
                                Log.d("dbg", "inspection responce current: " + flag);

                                new updateUploadStatus().execute();
                            }
                            else if(response.trim().equals("200")) {
                                Log.d("dbg", "inspection responce current: " + flag);

                            }
                            else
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
                    // The caller's map is posted as the form body, unchanged.
                    return map;
                }
            };
            request_leave.setTag("l");
            request_leave.setShouldCache(false);
            // 20 * 1000 gives a 20-second timeout; with 0 retries the request is tried once.
            request_leave.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getSingleton().getRequestQueue().add(request_leave);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private class updateUploadStatus extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            Log.d("dbg", "dbg sno_: " + sno1);

            // Opens the database through the helper instance that submitInspection set up.
            SQLiteDatabase db = HealthDatabaseHelper.getInstance().openDatabase();
            ContentValues updatingcv = new ContentValues();
            updatingcv.put("status_data_to_server", 1);
            // Marks only the row whose SNO equals sno1, bound as text. For example, prev 7 gives
            // the selection SNO = "7".
            db.update("formDataToServerTable", updatingcv, "SNO = ? ", new String[]{String.valueOf(sno1)});
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // flag is true here, since this task starts only on a "200" reply.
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

    /**
     * Implemented by the Context passed to the constructor. uploadStatus reports whether the
     * server answered "200".
     */
    public interface LeaveRequestCallbacks {
        void afterLeaveUpload(boolean uploadStatus);
    }



}
