package com.health.prdemknd.www.faizabadBasicReports.volleyTool;

import com.android.volley.VolleyError;

import java.text.ParseException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the outcome of a VolleyService request. VolleyService hands a reply body to
 * notifySuccessStringOnResult, with the request id given to HashMapUpload, and an error to
 * notifyError(String, VolleyError).
 */
public interface IResult {
    void notifySuccess(String requestType, JSONObject response);

    void notifySuccess(String requestType, String response);

    void notifySuccessString(String response);

    void notifySuccessStringOnResult(String response, int requestId) throws ParseException, JSONException;

    void notifyError(String requestType, VolleyError error);

    void notifyError(String requestType, String error);

    void postDataVolleyMap(String requestType, HashMap<String, String> params);
}
