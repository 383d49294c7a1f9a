/*
 * Uploads one leave application as a form POST and, when the server answers with the word success,
 * flags the matching local leavetable row as sent before notifying the caller. The constructor
 * keeps the form map and casts the Context to LeaveRequestCallbacks, and submitLeave builds and
 * queues the Volley request. The map serves both as the request body and as the key for the row
 * update, which reads its eid and time entries. Rejected replies and network errors report false
 * directly; success reports true only from updateUploadStatus.onPostExecute.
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
import com.health.prdemknd.www.faizabadBasicReports.UrlConst;
import com.health.prdemknd.www.faizabadBasicReports.VolleySingleton;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.database.LeaveSchema;
import com.health.prdemknd.www.faizabadBasicReports.profile.Profile;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class LeaveHttpRequest implements LeaveSchema
{
    /**
     * Separate from InspectionHttpRequest's interface of the same name, so a component that starts
     * both uploads implements both.
     */
    public interface LeaveRequestCallbacks
    {
        void afterLeaveUpload(boolean uploaded);
    }

    private String url;
    private StringRequest request_leave;
    private HashMap<String,String> map;
    private LeaveRequestCallbacks requestCallbacks;
    /**
     * Outcome for afterLeaveUpload; the success branch sets it true before updateUploadStatus
     * passes it on.
     */
    private boolean flag = false;
    public LeaveHttpRequest(HashMap<String,String> hashMap, Context context)
    {
        this.map = hashMap;
        // Throws ClassCastException unless the Context implements this class's
        // LeaveRequestCallbacks.
        this.requestCallbacks = (LeaveRequestCallbacks)context;
    }
    String uri_leave;
    Intent myIntent;
    SharedPreferences user_preferences;

    public void submitLeave()
    {
        try{
            HealthDatabaseHelper.initializedatabaseHelper(new HealthDatabaseHelper(RootContext.getContext()));
        uri_leave = Profile.district;
        // The district from Profile is put into this address, which is checked and logged; the
        // request below posts to the address that UrlConst.club builds instead.
        url = "http://jhansi.health-portal.example/"+uri_leave+"_health/index.php/api/empLeave";
        Log.d("appUrlLeave ",url);

            // only validates the URL
            new URL(url);
            System.out.println("appLeave"+url);
            request_leave = new StringRequest
                    (Request.Method.POST, UrlConst.club(UrlConst.BASE_URL,"up",UrlConst.LEAVE_DATA), new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                        Log.d("app","leave responce :"+response);
                            // Only the exact trimmed reply "success" counts; for example "Success"
                            // or a JSON body reports false.
                            if(response.trim().equals("success"))
                            {
                                flag=true;
                                // No callback here, because updateUploadStatus delivers true once
                                // the database update is done.
                                new updateUploadStatus().execute();
                            } else {
                        flag = false;
                        if (requestCallbacks != null) {
                            requestCallbacks.afterLeaveUpload(flag);
                        }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d("app","lave ero:"+error.toString());
                        flag = false;
                        if (requestCallbacks != null) {
                            requestCallbacks.afterLeaveUpload(flag);
                        }
                        // Cancelling after the error keeps the failed request from staying active
                        // in the queue.
                        request_leave.cancel();
                        }
                    })
            {
                @Override
                public Priority getPriority()
                {
                    //immediate , high , low
                    return Priority.IMMEDIATE;
                }
                @Override
                protected Map<String, String> getParams()
                        throws AuthFailureError {
                    // The same map later supplies eid and time for the row update, so it must hold
                    // both keys.
                    return map;
                }
            };

            request_leave.setTag("l");
            request_leave.setShouldCache(false);
            // Twenty-second timeout, no retries and a backoff multiplier of 1, so each submit
            // produces a single attempt.
            request_leave.setRetryPolicy(new DefaultRetryPolicy(20*1000,0,1f));

                VolleySingleton.getSingleton().getRequestQueue().add(request_leave);


        }
        catch (MalformedURLException ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        if(request_leave!=null){
            request_leave.cancel();
        }
        super.finalize();
    }
    private class updateUploadStatus extends AsyncTask<Void,Void,Void>
    {
        @Override
        protected Void doInBackground(Void... voids) {
            SQLiteDatabase db=HealthDatabaseHelper.getInstance().openDatabase();
            ContentValues contentValues=new ContentValues();
            contentValues.put("send",1);
            // Sets send to 1 on rows whose name equals the eid entry and whose applytime equals
            // the time entry.
            db.update("leavetable", contentValues,
                    "name = ? AND "
                            + "applytime = ? "
                    ,
                    new String[]{map.get("eid"),map.get("time")});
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
