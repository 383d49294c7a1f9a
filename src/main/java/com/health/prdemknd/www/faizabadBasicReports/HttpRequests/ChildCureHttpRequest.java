/*
 * Posts a map of child treatment fields to a caller-given URL and, when the server answers
 * success, sets status 1 on the matching childform row before telling the caller. The URL and
 * callback come from the constructor, so submitRequest takes no arguments; the map serves both as
 * the form body and, under its id key, for the background update. Each outcome reaches
 * ChildRequestCallbacks.afterLeaveUpload once: false on a non-success reply or a network error,
 * true after the database update.
 */
package com.health.prdemknd.www.faizabadBasicReports.HttpRequests;

import android.content.ContentValues;
import android.content.Context;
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
import com.health.prdemknd.www.faizabadBasicReports.profile.Profile;

import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ChildCureHttpRequest {
    private StringRequest request_child;
    private String url;
    String url_des = Profile.district;
    /**
     * Set true only on a trimmed success reply; the update task reports it from onPostExecute.
     */
    private boolean flag = false;
    private HashMap<String, String> map;
    private ChildRequestCallbacks requestCallbacks;
    /**
     * The context must implement ChildRequestCallbacks, or the cast throws ClassCastException.
     */
    public ChildCureHttpRequest(HashMap<String, String> map, Context context, String url) {
        this.map = map;
        this.url=url;
        requestCallbacks = (ChildRequestCallbacks) context;
    }


    public void submitRequest() {
        try {
            request_child = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                // Parsed when the listener is created, inside the try: a malformed url throws
                // before the request exists, so nothing is queued and request_child stays null.
                URL u = new URL(url);

                @Override
                public void onResponse(String response) {
                    Log.d("dev", "childResponce responce :" + response);
                    // The match is exact after trimming, so Success or any other body counts as
                    // failure.
                    if (response.trim().equals("success")) {
                        System.out.println("kimchildcure!!!");
                        flag = true;
                        new updateUploadStatus().execute();
                    } else {
                        // Any other answer reports failure here; a success reports from onPostExecute
                        // once the update finishes.
                        flag = false;

                        if (requestCallbacks != null) {
                            requestCallbacks.afterLeaveUpload(flag);
                        }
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
                    // Cancels every queued request tagged l on the shared queue, including those
                    // of the other upload classes.
                    VolleySingleton.getSingleton().getRequestQueue().cancelAll("l");
                }
            }) {

                // substitutes an empty header map when the response carries none
                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    // The copy keeps status, body, notModified and timing and only swaps in empty
                    // headers, giving StringRequest a header map to read the charset from; it is
                    // built on every reply but used only when headers is null.
                    NetworkResponse networkResponse = response;
                    networkResponse = new NetworkResponse(networkResponse.statusCode, networkResponse.data, Collections.<String, String>emptyMap(),
                            networkResponse.notModified, networkResponse.networkTimeMs);
                    return super.parseNetworkResponse(response.headers == null ? networkResponse : response);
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
            // 20000 ms timeout and no retries: one attempt per submitRequest.
            request_child.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1));
            VolleySingleton.getSingleton().getRequestQueue().add(request_child);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ChildRequestCallbacks {
        void afterLeaveUpload(boolean flag);
    }

    @Override
    protected void finalize() throws Throwable {
        if (request_child != null) {
            request_child.cancel();
        }
        super.finalize();
    }

    private class updateUploadStatus extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            ContentValues values = new ContentValues();
            values.put("status", 1);
            // The row is matched on the childform cid column using the map's id key, not cid; if
            // no row matches, nothing changes and the callback still reports true.
            HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase().update("childform", values, "cid = ? ", new String[]{map.get("id")});
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Reached only on the success path, after the update, where flag is true.
            if (requestCallbacks != null) {
                requestCallbacks.afterLeaveUpload(flag);
            }
        }
    }

}
