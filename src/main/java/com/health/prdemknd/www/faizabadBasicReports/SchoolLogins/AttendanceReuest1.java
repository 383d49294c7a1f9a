/*
 * Posts a batch of attendance records to the server as JSON through Volley, then marks the
 * matching local rows as sent. A caller builds it in one of two ways: from ready JSON plus a
 * context that implements AttendanceWebCallback, or from a list of ModelAttendance that Gson
 * serialises. Then it calls uploadAttendance. A JSON array response goes to the UpdateStatus
 * background task. That task parses the per-record statuses, collects the ids of entries with
 * status 1 into the shared id array, and sets status and present to 1 on the gpsattendance rows
 * whose time equals each id. If a callback is set, it gets true only when the final update changed
 * a row; any other response, or a network error, reports false.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Environment;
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

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttendanceReuest1 implements ContractGpsAttendance {
    private StringRequest request_attendance;
    private String url, json, branch_id;
    private List<ModelAttendance> list;
    private AttendanceWebCallback webCallback;
    private SharedPreferences user_preferences;
    private String url_temp;
    /**
     * Ids the server accepted in the last array response, as strings; UpdateStatus writes them and
     * updatedb reads them by position.
     */
    private String[] id;


    /**
     * The context is cast to AttendanceWebCallback, so it must implement that interface or the
     * constructor throws ClassCastException.
     */
    public AttendanceReuest1(String json, Context ac, long key, String branch_id) {
        this.json = json;
        this.webCallback = (AttendanceWebCallback) ac;
        this.branch_id = branch_id;
    }

    /**
     * branch_id comes from the first entry, so the list must not be empty; no callback is set, so
     * this path reports no result to a caller.
     */
    public AttendanceReuest1(List<ModelAttendance> list) {
        this.list = list;
        branch_id = list.get(0).getBranch_id();
        // The anonymous TypeToken subclass captures List<ModelAttendance>, so Gson serialises with
        // the element type known.
        Type lis_type = new TypeToken<List<ModelAttendance>>() {
        }.getType();
        json = new Gson().toJson(list, lis_type);
    }


    /**
     * A null add_att throws NullPointerException at the equals call, and that exception is not
     * caught here.
     */
    public void uploadAttendance(String add_att) {
        final String url_attendance;
        try {

            Log.d("alex", "uploadAttendance54346: " + add_att);
            if (add_att.equals("beo")) {
                url_attendance = UrlConst.club(UrlConst.BASE_URL, UrlConst.add_Attendance);
            } else {
                url_attendance = UrlConst.club(UrlConst.BASE_URL, UrlConst.add_Attendance);
            }
            url=url_attendance;


            System.out.println("alexurlAttendance" +   url );
            // Building a URL checks the address; if it is malformed, control jumps to the catch
            // below and no request is queued.
            new URL(url);


            request_attendance = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("alex", "upload responce :" + response);

                    if (response.startsWith("[") && response.endsWith("]")) {

                        new UpdateStatus().execute(response);
                    } else if (webCallback != null) {
                        // Any other body fires false; on an array response UpdateStatus calls the
                        // callback with the real result.

                        webCallback.uploaded(false);

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("alex", "upload error:" + error.toString());
                    if (webCallback != null) {
                        webCallback.uploaded(false);

                    }
                    // Cancels every request still queued under the attendance tag, so one failure
                    // also drops other pending uploads of this kind.
                    VolleySingleton.getSingleton().getRequestQueue().cancelAll("attendance");

                }
            }) {


                @Override
                public Priority getPriority() {
                    // IMMEDIATE lets the queue dispatch this request ahead of requests with lower
                    // priority.
                    return Priority.IMMEDIATE;
                }


                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    Map<String, String> params = new HashMap<>();
                    params.put("json", json);
                    Log.d("alex", "branch id :" + branch_id);
                    Log.d("alex", "json :" + json);
                    return params;
                }
            };

            // No caching and zero retries with a 20,000 ms timeout: a POST that times out is
            // reported through the error listener instead of being sent again, and the tag lets
            // that listener cancel by name.
            request_attendance.setShouldCache(false);
            request_attendance.setTag("attendance");
            request_attendance.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getSingleton().getRequestQueue().add(request_attendance);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes s to roots.txt inside a tttt folder on external storage and creates the folder if
     * needed; new FileWriter(file) truncates, so each call replaces the earlier content, and IO
     * errors are only printed.
     */
    void writeRootsFile(String s) {
        try {
            File root = new File(Environment.getExternalStorageDirectory(), "tttt");
            if (!root.exists()) {
                root.mkdirs();
            }
            File file = new File(root, "roots.txt");
            FileWriter fwriter = new FileWriter(file);
            fwriter.append(s);
            fwriter.flush();
            fwriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void finalize() throws Throwable {
        if (request_attendance != null) {
            request_attendance.cancel();
        }
        super.finalize();
    }

    /**
     * Matches rows by their "time" column against the i-th accepted id (id, filled from the
     * response entries with status 1).
     */
    private boolean updatedb(List<ResponceModel> model, ContentValues admissionoldValues, int i) {
        long save_time = Long.parseLong(id[i]);
        HealthDatabaseHelper sqlite_obj_admission = HealthDatabaseHelper.getDatabaseHelper();
        SQLiteDatabase admissiondb = sqlite_obj_admission.getWritableDatabase();
        // The update matches on time, so every row sharing that time value is marked; the row
        // count is not checked and the method returns true in every case.
        admissiondb.update("gpsattendance", admissionoldValues, "time" + " = ?", new String[]{String.valueOf(save_time)});
        System.out.println("successfully attendance ");


        return true;

    }

    /**
     * uploaded(true) means the final update in UpdateStatus changed at least one row.
     */
    public interface AttendanceWebCallback {
        void uploaded(boolean bool);
    }

    /**
     * Parses the response and writes to the database off the main thread, then delivers the result
     * on the main thread in onPostExecute.
     */
    private class UpdateStatus extends AsyncTask<String, Void, Integer> {

        @Override
        protected Integer doInBackground(String... strings) {
            String response = strings[0];

            Type resp_type = new TypeToken<List<ResponceModel>>() {
            }.getType();
            // Example: entries (id 5, status 1) and (id 7, status 0) give id = ["5"], so only rows
            // whose time is 5 get status and present set to 1.
            List<ResponceModel> responses = new Gson().fromJson(response, resp_type);
            List<String> id_st = new ArrayList<>();
            for (ResponceModel m : responses) {
                if (m.getStatus() == 1) {
                    long sno = m.getId();
                    id_st.add(String.valueOf(sno));
                }
            }

            id = id_st.toArray(new String[0]);


            ContentValues admissionoldValues = new ContentValues();
            admissionoldValues.put("status", 1);
            admissionoldValues.put("present", 1);


            for (int i = 0; i < id_st.size(); i++) {

                String p = id_st.get(i);
                System.out.println(p + "alexApp");
                updatedb(responses, admissionoldValues, i);

            }
            HealthDatabaseHelper sqlite_obj_admission = HealthDatabaseHelper.getDatabaseHelper();
            SQLiteDatabase admissiondb = sqlite_obj_admission.getWritableDatabase();
            // The returned count comes from updating the first accepted entry's row (0 when the
            // server accepted none), and it decides the callback result.
            int b1 = id.length == 0 ? 0 : admissiondb.update("gpsattendance", admissionoldValues, "time" + " = ?", new String[]{id[0]});

            return b1;
        }

        @Override
        protected void onPostExecute(Integer status) {
            if (webCallback != null) {
                // status > 0 turns the row count into the boolean the callback expects.
                webCallback.uploaded(status > 0);
            }
        }
    }


}
