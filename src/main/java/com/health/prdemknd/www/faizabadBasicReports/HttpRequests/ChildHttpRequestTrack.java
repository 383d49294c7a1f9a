/*
 * Posts a form map to a URL given by the caller. When the reply body, trimmed, is exactly
 * "success", it marks the matching childInfo row as sent by setting send to 1. The row is found
 * from the map's "eid" and "time" values, so the map must hold both keys. The Context passed in
 * must implement ChildRequestCallbacks. afterLeaveUpload is called from the listener on failure,
 * or from onPostExecute after the update on success. The request has tag "l", no caching and one
 * 20-second try.
 */
package com.health.prdemknd.www.faizabadBasicReports.HttpRequests;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.health.prdemknd.www.faizabadBasicReports.VolleySingleton;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ChildHttpRequestTrack {
    private StringRequest request_child;
    private String url;
    private HashMap<String, String> map;
    private boolean flag=false;
    private ChildRequestCallbacks requestCallbacks;
    HealthDatabaseHelper sqlite_obj;

    /**
     * url is stored as given. ctx must implement ChildRequestCallbacks or the cast throws
     * ClassCastException.
     */
    public ChildHttpRequestTrack(HashMap<String, String> map, Context ctx,String url) {
        this.map = map;
        this.url=url;
        requestCallbacks= (ChildRequestCallbacks) ctx;
    }


    /**
     * Queues the POST and returns at once. If building the request throws, for example a
     * MalformedURLException from an invalid url, the exception is printed and no callback is made.
     */
    public void submitLeaveChild() {
        try {
            request_child = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

                        // Builds a URL from url only to check its form. An invalid address throws
                        // here, while the listener is being created and before anything is queued.
                        URL u = new URL(url);


                        @Override
                        public void onResponse(String response) {

                            Log.d("dbg", "leave responce :" + response);
                            // Only the exact text "success", ignoring surrounding whitespace,
                            // counts as success; a JSON reply or "Success" is treated as failure.
                            if(response.trim().equals("success")) {
                                flag=true;
                                new updateUploadStatus().execute();
                            } else {
                                flag=false;
                                if (requestCallbacks != null)
                                    requestCallbacks.afterLeaveUpload(flag);
                            }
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
                            // Drops every other queued request tagged "l" as well as this one.
                            VolleySingleton.getSingleton().getRequestQueue().cancelAll("l");
                        }
                    }) {
                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {

                    // Null headers become an empty map so that StringRequest's charset lookup
                    // falls back to its default.
                    if (response.headers == null) {

                        response = new NetworkResponse(response.statusCode, response.data,
                                Collections.<String, String>emptyMap(), response.notModified, response.networkTimeMs);
                    }

                    return super.parseNetworkResponse(response);
                }

                @Override
                public Priority getPriority() {

                    return Priority.IMMEDIATE;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return map;
                }
            };
            request_child.setTag("l");
            request_child.setShouldCache(false);
            // One attempt with a 20-second timeout and no retries.
            request_child.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getSingleton().getRequestQueue().add(request_child);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class updateUploadStatus extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                ContentValues updatingcv = new ContentValues();
                updatingcv.put("send", 1);
                SQLiteDatabase db=HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase();
                // The posted map's eid and time select the row through EID and applytime. Any
                // exception from the update is printed, and the task still finishes, so
                // onPostExecute still runs.
                db.update("childInfo", updatingcv, "EID = ? AND applytime = ? ", new String[]{map.get("eid"),map.get("time")});

            }
            catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // flag is true here, since this task starts only after a "success" reply.
            if (requestCallbacks != null)
                requestCallbacks.afterLeaveUpload(flag);
        }
    }
    /**
     * Cancels this instance's pending request, if any, when the object is garbage-collected.
     */
    @Override
    protected void finalize() throws Throwable {
        if (request_child != null)
            request_child.cancel();
        super.finalize();
    }

    public interface ChildRequestCallbacks {
        void afterLeaveUpload(boolean uploadStatus);
    }



}
