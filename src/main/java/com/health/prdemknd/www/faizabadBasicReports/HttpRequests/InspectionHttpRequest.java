/*
 * Uploads one stored inspection record to the server as a form POST and, on a positive reply,
 * marks that record's row as sent before telling the caller. The constructor takes the form
 * fields, the row's SNO and a Context that must implement LeaveRequestCallbacks. submitInspection
 * builds a Volley request whose listeners decide success from one character of the reply. Success
 * runs updateUploadStatus off the main thread, which updates inspectionDataToServerTable and only
 * then reports true; other replies and network errors report false at once. The shared flag field
 * carries the outcome to that final callback.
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
import com.health.prdemknd.www.faizabadBasicReports.VolleySingleton;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.database.LeaveSchema;
import com.health.prdemknd.www.faizabadBasicReports.profile.Profile;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class InspectionHttpRequest implements LeaveSchema
{
    /**
     * The hosting Context receives this once per finished upload, with true only after the row has
     * been marked as sent.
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
     * SNO of the inspectionDataToServerTable row that a successful upload marks as sent.
     */
    private int sno1=0;
    /**
     * Outcome handed to afterLeaveUpload; the response listener sets it before updateUploadStatus
     * reads it in onPostExecute.
     */
    private boolean flag = false;
    private int sno2=1;
    public InspectionHttpRequest(HashMap<String,String> hashMap, Context context, int sno)
    {
        this.map = hashMap;
        // The cast throws ClassCastException unless the Context implements this class's own
        // LeaveRequestCallbacks, so the caller must be such a component.
        this.requestCallbacks = (LeaveRequestCallbacks)context;
        this.sno1=sno;
    }
    String uri_leave;
    Intent myIntent;
    SharedPreferences user_preferences;

    public void submitInspection()
    {
        try{
            // Registers a fresh database helper on every submit, ahead of the getInstance() call
            // in updateUploadStatus.
            HealthDatabaseHelper.initializedatabaseHelper(new HealthDatabaseHelper(RootContext.getContext()));
        uri_leave = Profile.district;
        url = "http://faizabad.health-portal.example:81/inspection_software/api/uploadInspectionData";
        Log.d("appUrlLeave ",url);

            // only validates the URL
            new URL(url);
            System.out.println("appInspection data"+url);
            request_leave = new StringRequest
                    (Request.Method.POST, url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                        Log.d("app",response.trim().charAt(16)+"inspection responce current:"+response);
                            // the server's status digit sits at index 16 of the response
                            if(response.trim().charAt(16)=='2')
                            {
                                // Example: a trimmed reply whose seventeenth character is '2'
                                // counts as success, and the early return skips the false callback
                                // below, so the caller hears only from onPostExecute after the row
                                // update.
                                flag=true;
                                new updateUploadStatus().execute();
                                return;
                            }
                            else
                                if(response.trim().charAt(16)=='0')
                            {

                            }
                        // Any other character, including '0', falls through to here and reports
                        // failure without touching the database.
                        flag = false;
                        if (requestCallbacks != null) {
                            requestCallbacks.afterLeaveUpload(flag);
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
                    // The caller's map is sent as the POST form body, so its keys are the field
                    // names the server receives.
                    return map;
                }
            };

            // Tag "l" is the same one LeaveHttpRequest uses, so cancelling the queue by that tag
            // stops both kinds of upload.
            request_leave.setTag("l");
            request_leave.setShouldCache(false);
            // A twenty-second timeout with zero retries gives exactly one error callback on a slow
            // server, and the record stays unmarked for a later attempt.
            request_leave.setRetryPolicy(new DefaultRetryPolicy(20*1000,0,1f));

                VolleySingleton.getSingleton().getRequestQueue().add(request_leave);


        }
        catch (MalformedURLException ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Cancels a still-pending request if this object is collected; Volley does not deliver
     * responses for cancelled requests, so no callback fires then.
     */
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
            Log.d("app","app sno_: "+sno1);
            SQLiteDatabase db=HealthDatabaseHelper.getInstance().openDatabase();
            ContentValues contentValues=new ContentValues();
            // Status 1 marks the row as uploaded; the where clause matches rows whose SNO equals
            // the sno given to the constructor.
            contentValues.put("status_data_to_server",1);
            db.update("inspectionDataToServerTable", contentValues,
                    "SNO = ? "
                    ,
                    new String[]{String.valueOf(sno1)});
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread after the update, carrying the true value set by the success
            // branch.
            if (requestCallbacks != null) {
                requestCallbacks.afterLeaveUpload(flag);
            }
        }
    }
}
