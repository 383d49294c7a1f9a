/*
 * Posts a map of child form fields to the child data upload address built by UrlConst and tells
 * the caller whether the server answered success. submitLeave first builds, logs and parses a
 * district-based address from Profile.district, while the request itself goes to the UrlConst
 * address. The callback comes from the constructor's context and is called once for each reply or
 * error.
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
import com.health.prdemknd.www.faizabadBasicReports.UrlConst;
import com.health.prdemknd.www.faizabadBasicReports.VolleySingleton;
import com.health.prdemknd.www.faizabadBasicReports.database.ChildFrom;
import com.health.prdemknd.www.faizabadBasicReports.profile.Profile;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class ChildFormHttp implements ChildFrom {
    private StringRequest request_leave;
    private String url;
    /**
     * True only after a trimmed success reply; passed straight to the callback.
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
    public ChildFormHttp(HashMap<String, String> map, Context context) {
        this.map = map;
        this.requestCallbacks = (LeaveRequestCallbacks) context;
    }


    public interface LeaveRequestCallbacks {
        void afterLeaveUpload(boolean flag);
    }


    public void submitLeave() {
        try {
            uri_leave = Profile.district;
            // Profile.district is read on each call; the resulting string must parse as a URL, or
            // the catch prints the stack trace and nothing is queued.
            url = "http://jhansi.api.example/" + uri_leave + "_health" + "/index.php/api/rbsk_insert";
            URL u= new URL(url);
            System.out.println("devLeave"+url);
            // The POST target is the UrlConst address, not url.
            request_leave = new StringRequest(Request.Method.POST, UrlConst.club(UrlConst.BASE_URL, "up", UrlConst.UPLOAD_CHILD_DATA), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("dev", "leave responce :" + response);
                    // The match is exact after trimming, so Success or a JSON body counts as
                    // failure.
                    if (response.trim().equals("success")) {

                        flag = true;
                    } else {
                        flag = false;
                    }
                    // Called once per reply: true only for success.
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
                    // Cancels every queued request tagged l on the shared queue, including those
                    // of the other upload classes.
                    VolleySingleton.getSingleton().getRequestQueue().cancelAll("l");
                }
            }) {
                @Override
                public Priority getPriority() {
                    return Priority.IMMEDIATE;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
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
        // Null when URL parsing failed before the request was built.
        if (request_leave != null) {
            request_leave.cancel();
        }
        super.finalize();
    }

    private class updateUploadStatus extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            new ContentValues();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (requestCallbacks != null) {
                requestCallbacks.afterLeaveUpload(flag);
            }
        }
    }

}
