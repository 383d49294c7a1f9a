package com.health.prdemknd.www.faizabadBasicReports.services;

import android.app.IntentService;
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
import com.health.prdemknd.www.faizabadBasicReports.UrlConst;
import com.health.prdemknd.www.faizabadBasicReports.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the stored FCM token (emp_dat "fcmTokens", "0" when none is stored) with the user's
 * teacher_id to the app validator. Runs as a started service, or directly through
 * funFcmToServer, which uses only the Context it is given.
 */
public class FcmToServer extends IntentService {

    public FcmToServer() {
        super("FcmToServer");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        funFcmToServer(this);
    }

    public void funFcmToServer(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        final String token = preferences.getString("fcmTokens", "0");
        final String eid = preferences.getString("teacher_id", "0");

        StringRequest request = new StringRequest(Request.Method.POST,
                UrlConst.club(UrlConst.BASE_URL, "", UrlConst.APPVALID), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("fcm", "FcmToServer: " + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("fcm", "FcmToServer: " + error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("eid", eid);
                params.put("fcm_token", token);
                return params;
            }
        };
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getSingleton().getRequestQueue().add(request);
    }
}
