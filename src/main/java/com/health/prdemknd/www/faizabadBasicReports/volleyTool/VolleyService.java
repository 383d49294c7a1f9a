package com.health.prdemknd.www.faizabadBasicReports.volleyTool;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.health.prdemknd.www.faizabadBasicReports.VolleySingleton;

import java.text.ParseException;
import java.util.Map;

import org.json.JSONException;

/**
 * Posts the given form parameters through the shared Volley queue and hands the reply to the
 * IResult given to the constructor.
 */
public class VolleyService {

    private final IResult resultCallback;
    private final Map<String, String> params;

    public VolleyService(IResult resultCallback, Map<String, String> params) {
        this.resultCallback = resultCallback;
        this.params = params;
    }

    /**
     * Form POST of the parameters to url. The reply body goes to notifySuccessStringOnResult with
     * requestId, so one callback can tell several requests apart; an error goes to notifyError with
     * requestId as its request type.
     */
    public void HashMapUpload(String url, final int requestId) {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    resultCallback.notifySuccessStringOnResult(response, requestId);
                } catch (ParseException | JSONException e) {
                    Log.e("VolleyService", "HashMapUpload: " + requestId, e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("VolleyService", "onErrorResponse: " + requestId + " " + error);
                resultCallback.notifyError(String.valueOf(requestId), error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getSingleton().getRequestQueue().add(request);
    }
}
