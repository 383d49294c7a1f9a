/*
 * Uploads GPS attendance records as one JSON form field and marks the ones the server accepts in
 * the local gpsattendance table. A caller builds the object either from a record list or from
 * ready-made JSON, then calls uploadAttendance, which queues a Volley POST on the shared queue. A
 * reply shaped like an array goes to the UpdateStatus background task, which parses it, keeps the
 * ids with status 1 in the id field and updates the matching rows. Only the second constructor
 * supplies a callback, which then learns whether the upload and the update succeeded.
 */
package com.health.prdemknd.www.faizabadBasicReports.HttpRequests;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.health.prdemknd.www.faizabadBasicReports.UrlConst;
import com.health.prdemknd.www.faizabadBasicReports.VolleySingleton;
import com.health.prdemknd.www.faizabadBasicReports.attendance.model.ModelAttendance;
import com.health.prdemknd.www.faizabadBasicReports.attendance.model.ResponceModel;
import com.health.prdemknd.www.faizabadBasicReports.database.ContractGpsAttendance;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//upload for gps using this
//update database in AsythTask
public class AttendanceReuest implements ContractGpsAttendance {
    /**
     * Kept so finalize can cancel the queued request; each uploadAttendance call replaces it, so
     * only the latest request is held.
     */
    private StringRequest request_attendance;
    private String url;
    /**
     * Server ids accepted with status 1, as strings; written by UpdateStatus on its background
     * thread and indexed by updatedb, so any index passed there must be below its length.
     */
    private String[] id;
    private String branch_id;
    /**
     * Form value sent under the key json: either the Gson serialisation of the record list or the
     * caller's own string.
     */
    private String json;
    private AttendanceWebCallback webCallback;
    private SharedPreferences user_preferences;
    private String url_temp;
    private List<ModelAttendance> list;


    /**
     * The list must hold at least one record, since the branch id comes from the first; an empty
     * list throws IndexOutOfBoundsException here. No callback is set, so results only reach the
     * database.
     */
    public AttendanceReuest(List<ModelAttendance> list) {
        this.list = list;
        branch_id = list.get(0).getBranch_id();
        // The TypeToken carries the generic element type, so Gson serialises the list as a List of
        // ModelAttendance.
        Type type = new TypeToken<List<ModelAttendance>>() {
        }.getType();
        json = new Gson().toJson(list, type);
    }

    /**
     * The context must implement AttendanceWebCallback, or the cast throws ClassCastException;
     * json is sent exactly as given.
     */
    public AttendanceReuest(String json, Context context, long time, String branch_id) {
        this.json = json;
        webCallback = (AttendanceWebCallback) context;
        this.branch_id = branch_id;
    }

    public interface AttendanceWebCallback {
        void uploaded(boolean  val);
    }

    public void uploadAttendance(String type) {
        try {
            url = "http://api.example:81/gorakhpur_education/index.php/educationapi/upload_attendance";
            System.out.println("devurlAttendance" + url);
            // Parsing url first means a MalformedURLException skips queuing entirely and only
            // prints the stack trace.
            URL u = new URL(url);
            // The POST goes to the address built by UrlConst.club, not to url.
            request_attendance = new StringRequest(Request.Method.POST, UrlConst.club(UrlConst.BASE_URL, "", UrlConst.UPLOAD_ATTENDANCE), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("dev", "upload responce :" + response);
                    // Only a reply that starts with [ and ends with ] is taken as the per-record
                    // status array; an HTML error page, for example, fails this test and reports
                    // false below.
                    if (response.startsWith("[") && response.endsWith("]")) {
                        new UpdateStatus().execute(response);
                    }
                    // On an array reply the callback fires once, with the update result from
                    // UpdateStatus.onPostExecute; any other reply reports false here.
                    else if (webCallback != null) {
                        webCallback.uploaded(false);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("dev", "upload error:" + error.toString());
                    if (webCallback != null) {
                        webCallback.uploaded(false);
                    }
                    // Drops every still-queued request tagged attendance, including those of other
                    // instances, once one upload fails.
                    VolleySingleton.getSingleton().getRequestQueue().cancelAll("attendance");
                }

            })

            {
                @Override
                public Priority getPriority() {
                    return Priority.IMMEDIATE;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Form body with two keys, branch_id and json; Volley reads them when it
                    // builds the body.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("branch_id", branch_id);
                    map.put("json", json);
                    Log.d("dev", "branch id :" + branch_id);
                    Log.d("dev", "json :" + json);
                    return map;
                }
            };
            request_attendance.setShouldCache(false);
            request_attendance.setTag("attendance");
            // 20000 ms timeout, 0 retries, backoff multiplier 1: a slow server fails after one
            // attempt instead of the same records being posted again.
            request_attendance.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1));
            VolleySingleton.getSingleton().getRequestQueue().add(request_attendance);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Null if uploadAttendance never ran or URL parsing failed before the request was built.
        if (request_attendance != null) {
            request_attendance.cancel();
        }
        super.finalize();
    }

    //update database in AsythTask
    private class UpdateStatus extends AsyncTask<String, Void, Integer> {

        @Override
        protected Integer doInBackground(String... params) {
            Type type = new TypeToken<List<ResponceModel>>() {
            }.getType();
            // Example: a reply of two entries, id 1700 with status 1 and id 1701 with status 0,
            // gives listString and id both holding only "1700", so only rows whose time is 1700
            // get status 1 and present 1.
            final List<ResponceModel> list = new Gson().fromJson(params[0], type);
            List<String> listString = new ArrayList<>();
            for (ResponceModel js : list
                    ) {
                if (js.getStatus() == 1)
                    listString.add(String.valueOf(js.getId()));
            }
            id = listString.toArray(new String[0]);

            ContentValues values = new ContentValues();
            values.put("status", 1);
            values.put("present", 1);

            // One update per accepted id; s indexes listString and id alike, since id is built
            // from listString in the same order.
            for (int s = 0; s < listString.size(); s++) {
                String i = listString.get(s);
                System.out.println(i + "devApp");
                updatedb(list, values, s);
            }

            // an empty server array leaves nothing to update
            if (list.isEmpty()) {
                return 0;
            }
            // The row count from this update, matched on the first accepted entry's id (0 when the
            // server accepted none), is what onPostExecute reports.
            return id.length == 0 ? 0 : HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase().update("gpsattendance", values, "time = ?", new String[]{id[0]});
        }

        @Override
        protected void onPostExecute(Integer integer) {
            // integer is the row count from doInBackground, so true means at least one row matched
            // the first accepted id.
            if (webCallback != null) {
                webCallback.uploaded(integer > 0);
            }
        }
    }

    /**
     * Matches rows whose time column equals the i-th accepted id (id). It returns true whatever
     * the row count.
     */
    private boolean updatedb(List<ResponceModel> list, ContentValues values, int i) {
        HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase().update("gpsattendance", values, "time = ?", new String[]{id[i]});
        System.out.println("successfully attendance ");
        return true;
    }
}
