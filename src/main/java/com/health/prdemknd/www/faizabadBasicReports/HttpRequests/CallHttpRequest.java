/*
 * Posts a caller-supplied map of form fields to the call upload address built by UrlConst, through
 * the shared Volley queue. submitCall does the whole job in one step; no callback reports the
 * outcome and the reply is only logged.
 */
package com.health.prdemknd.www.faizabadBasicReports.HttpRequests;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.UrlConst;
import com.health.prdemknd.www.faizabadBasicReports.VolleySingleton;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class CallHttpRequest {
    /**
     * Held so finalize can cancel it.
     */
    private StringRequest request_call;
    private String url;
    private boolean flag = false;
    /**
     * Sent as the form body; Volley reads it when building the body, so entries changed before
     * then are what get sent.
     */
    private HashMap<String, String> map;
    SharedPreferences user_preferences;
    Intent myIntent;
    String uri_call;

    public CallHttpRequest(HashMap<String, String> map, Context context) {
        this.map = map;
    }


    public void submitCall() {
        try {
            // Installs a new HealthDatabaseHelper built on RootContext's context each time
            // submitCall runs, before the request is made.
            HealthDatabaseHelper.initializedatabaseHelper(new HealthDatabaseHelper(RootContext.getContext()));
            url = UrlConst.club(UrlConst.BASE_URL, "fsd", UrlConst.UPLOAD_CALL);
            Log.d("devUrlcall ",url);
            // Parsing only checks the address; a MalformedURLException jumps to the catch, so
            // nothing is queued and only a stack trace is printed.
            URL u= new URL(url);
            request_call = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("devcaa", "call responce :" + response);
                    if (response.trim().equals("success")) {

                        flag = true;
                    }
                    flag = false;
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("dev", "lave ero:" + error.toString());
                    flag = false;
                    // Cancels every queued request tagged l on the shared queue; ChildCount,
                    // ChildCureHttpRequest and ChildFormHttp use the same tag, so one failed call
                    // upload also drops their pending uploads.
                    VolleySingleton.getSingleton().getRequestQueue().cancelAll("l");
                }
            }) {
                @Override
                public Priority getPriority() {
                    return Priority.IMMEDIATE;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Log.d("devmapCall ",map.toString());
                    return map;
                }
            };

            request_call.setTag("l");
            request_call.setShouldCache(false);
            // 20000 ms timeout, no retries, backoff multiplier 1: one attempt per submitCall.
            request_call.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1));
            VolleySingleton.getSingleton().getRequestQueue().add(request_call);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Cancels only this object's own request, not the others tagged "l".
     */
    @Override
    protected void finalize() throws Throwable {
        if (request_call != null) {
            request_call.cancel();
        }
        super.finalize();
    }

}
