/*
 * Posts the stored teacher id to the roster endpoint through the shared Volley queue and saves the
 * reply in the emp_dat preferences under roster when it is yes or no. getRoster builds and
 * enqueues one StringRequest. Its getParams reads teacher_id from those same preferences when
 * Volley sends the request, and the response listener writes back to them. Any other reply, and
 * any network error, leaves the stored value as it was. finalize cancels queued requests that
 * carry tag 1.
 */
package com.health.prdemknd.www.faizabadBasicReports.supporter;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.health.prdemknd.www.faizabadBasicReports.VolleySingleton;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * This class will handle the roster status check
 */

public class RosterRequest {


    private StringRequest request_roster;
    private Context mContext;

    private String url = "https://app.example/basic_education/index.php/api/roster";

    public RosterRequest(Context context) {
        this.mContext = context;
    }

    public void getRoster() {

        try {
            // validates the address before the request is built
            new URL(url);

            request_roster = new StringRequest(Request.Method.POST, url
                    , new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    // The match ignores case after trimming, so a body of " YES\n" is stored as
                    // "YES"; the trimmed text is saved as is, not a normalized form.
                    if (response.trim().equalsIgnoreCase("yes")
                            || response.trim().equalsIgnoreCase("no")) {


                        SharedPreferences emplyeeData = mContext
                                .getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = emplyeeData.edit();
                        editor.putString("roster", response.trim());
                        // apply updates the in-memory preferences at once and writes them to disk
                        // in the background.
                        editor.apply();


                    }

                }
            }


                    , new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }
            ) {


                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    SharedPreferences employeeShared = mContext
                            .getSharedPreferences("emp_dat"
                                    , Context.MODE_PRIVATE);
                    // When no id is stored, an empty eid is sent rather than leaving the parameter
                    // out.
                    String eid = employeeShared.getString("teacher_id", "");

                    Map<String, String> params = new HashMap<>();
                    params.put("eid", eid);
                    return params;

                }

                @Override
                public Priority getPriority() {
                    // IMMEDIATE lets the queue dispatch this ahead of requests with lower
                    // priority.
                    return Priority.IMMEDIATE;
                }
            };


            // With no caching, every call reaches the server.
            request_roster.setShouldCache(false);
            // finalize passes this same tag to cancelAll, so any other request added with tag 1 is
            // cancelled as well.
            request_roster.setTag(1);
            // A 20-second timeout with zero retries allows exactly one attempt.
            request_roster.setRetryPolicy(
                    new DefaultRetryPolicy(20000, 0,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


            VolleySingleton.getSingleton().getRequestQueue().add(request_roster);


        } catch (MalformedURLException e) {

        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (request_roster != null) {
            // Integer.valueOf(1) equals the autoboxed tag set in getRoster, which is how cancelAll
            // matches it.
            VolleySingleton.getSingleton().getRequestQueue().cancelAll(Integer.valueOf(1));

        }
    }
}
