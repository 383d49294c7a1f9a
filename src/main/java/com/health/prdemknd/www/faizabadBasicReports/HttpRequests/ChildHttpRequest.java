/*
 * Uploads child attendance records as a POST form and, when the JSON reply has status_code "200",
 * marks the matching childrenAtt rows as sent (status "1") on a background thread. The caller
 * builds the form map and passes a Context that must implement ChildRequestCallbacks, because the
 * constructor casts it. The result reaches afterLeaveUpload in one of two ways: straight from the
 * response or error listener on failure, or from onPostExecute after the database update on
 * success. The flag field carries the outcome from the listener to that task. Requests carry tag
 * "l", are not cached and get one try with a 20-second timeout.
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.health.prdemknd.www.faizabadBasicReports.HttpRequests.ChildAtteModels.ModelStuAttResp;
import com.health.prdemknd.www.faizabadBasicReports.HttpRequests.ChildAtteModels.Result;
import com.health.prdemknd.www.faizabadBasicReports.UrlConst;
import com.health.prdemknd.www.faizabadBasicReports.VolleySingleton;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.profile.Profile;

import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChildHttpRequest {
    private StringRequest request_child;
    private HashMap<String, String> map;
    /**
     * Profile.district is read once, when the object is built, so a later change to the district
     * does not reach this instance's url.
     */
    String url_des=Profile.district;
    /**
     * url only feeds the URL object built in the listener; the POST itself goes to the address
     * returned by UrlConst.club.
     */
    private String url="http://app.reports.example/"+url_des+"_health/index.php/api/childAttendance";

    private boolean flag = false;
    private ChildRequestCallbacks requestCallbacks;

    /**
     * ctx must implement ChildRequestCallbacks or the cast throws ClassCastException. The map is
     * kept by reference and posted as the form body, so changes made to it before Volley builds
     * the body are uploaded too.
     */
    public ChildHttpRequest(HashMap<String, String> map, Context ctx) {
        this.map = map;
        requestCallbacks= (ChildRequestCallbacks) ctx;
    }


    /**
     * Queues the request and returns at once; the result arrives later through afterLeaveUpload.
     * An exception while building or queueing is printed and swallowed, and then no callback is
     * made.
     */
    public void submitLeaveq() {
        try {
            request_child = new StringRequest(Request.Method.POST, UrlConst.club(UrlConst.BASE_URL, "up",UrlConst.UPLOAD_CHILD_ATTENDANCE), new Response.Listener<String>() {

                        URL u = new URL(url);


                        @Override
                        public void onResponse(String response) {
                            // Starts empty, so a reply that is not JSON or lacks status_code takes
                            // the failure branch. For example, a plain "success" body throws
                            // JSONException, stat_code stays "", and afterLeaveUpload(false) is
                            // called.
                            String stat_code="";
                            Log.d("dbg", "achildatt responce :" + response);
                            try {

                                JSONObject obj = new JSONObject(response);
                                stat_code = obj.getString("status_code");
                                Log.d("dbgess", stat_code);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if(stat_code.equals("200")) {
                                flag = true;
                                // The whole reply goes to the task, which reads its result list to
                                // learn which rows to mark.
                                new updateUploadStatus().execute(response);

                            } else {
                                flag = false;
                                // Without a "200" status the failure is reported here; otherwise
                                // afterLeaveUpload is called from onPostExecute.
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
                            flag = false;
                            if (requestCallbacks != null)
                                requestCallbacks.afterLeaveUpload(flag);
                            // Cancels every queued request tagged "l", including requests from
                            // other classes that use the same tag.
                            VolleySingleton.getSingleton().getRequestQueue().cancelAll("l");
                        }
                    }) {
                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {

                    // StringRequest picks the charset from the headers. Replacing null headers
                    // with an empty map lets that lookup find nothing and fall back to the default
                    // charset.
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
                    Map<String, String> v_map = map;
                    return v_map;
                }
            };
            request_child.setTag("l");
            request_child.setShouldCache(false);
            // A 20000 ms timeout with 0 retries means one attempt, which ends in a timeout error
            // after 20 seconds without a reply.
            request_child.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getSingleton().getRequestQueue().add(request_child);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class updateUploadStatus extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            ContentValues updatingcv = new ContentValues();
            Gson gson=new GsonBuilder().create();
            // The reply must map onto ModelStuAttResp, whose result entries each give an empId and
            // a millisec naming one uploaded record.
            ModelStuAttResp jsonResp=gson.fromJson(params[0], ModelStuAttResp.class);
            for (Result s: jsonResp.getResult()) {
                String empId= s.getEmpId();
                String millisec= s.getMillisec();

                // The same ContentValues serves every row, since only status changes.
                updatingcv.put("status", "1");
                SQLiteDatabase db=HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase();
               // The row is the employee's (Id) visit sent at that time, which is kept in latitude.
               long effected= db.update("childrenAtt", updatingcv, "Id = ? AND latitude = ? ", new String[]{empId,millisec});
                Log.d("dbgChilsdAtt ", empId + millisec+"  "+effected);
            }
            // The helper is closed once, after all rows in the loop are updated.
            HealthDatabaseHelper.getDatabaseHelper().close();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread after every row update. flag is true here because this task
            // starts only on a "200" reply.
            if (requestCallbacks != null)
                requestCallbacks.afterLeaveUpload(flag);
        }
    }
    /**
     * When the object is garbage-collected, its pending request, if any, is cancelled so its
     * listeners do not run later.
     */
    @Override
    protected void finalize() throws Throwable {
        // Cancels only this instance's own request.
        if (request_child != null)
            request_child.cancel();
        super.finalize();
    }

    /**
     * Implemented by the Context given to the constructor. uploadStatus is true only after a "200"
     * reply and the row updates that follow it.
     */
    public interface ChildRequestCallbacks {
        void afterLeaveUpload(boolean uploadStatus);
    }



}
