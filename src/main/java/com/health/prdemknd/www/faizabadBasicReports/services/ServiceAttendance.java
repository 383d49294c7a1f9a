/*
 * Syncs attendance status between the local gpsattendance table and the attendance endpoint in the
 * background. onHandleIntent reads the newest row and sends a request only when that row's date
 * differs from today's value or its present flag is 0, and only if the network is up. The request
 * posts the employee id and that row's date. A JSON array reply is then walked: each object gives
 * a date and an answer, which either updates the status of existing rows for that date or inserts
 * a new row. mDatabase is opened in onHandleIntent and reused by the response callback's writes,
 * so it must be set before the request is queued.
 */
package com.health.prdemknd.www.faizabadBasicReports.services;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.VolleySingleton;
import com.health.prdemknd.www.faizabadBasicReports.database.ContractGpsAttendance;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.supporter.DateSupport;
import com.health.prdemknd.www.faizabadBasicReports.supporter.IsConnected;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*this service is for http request of past days attendance
* and for today attendance update status*/
public class ServiceAttendance extends IntentService implements ContractGpsAttendance {

    //attendance url
    private String attendanceUrl="http://health.example/reports_health/index.php/api/attendance_detail";
    private String last_date;
    //string request
    private StringRequest stringRequest, request_today;
    private Cursor pData, lData;
    //database object
    private SQLiteDatabase mDatabase;

    public ServiceAttendance() {

        super("attendance");
    }

    public ServiceAttendance(String name) {

        super(name);
    }
    @Override
    protected void onHandleIntent(Intent intent) {

        // Kept in the field because the Volley response arrives after this method returns, and
        // updateAttendanceStatus, checkValue, saveAttendance and updateStatus all write through
        // it.
        mDatabase= HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase();
        // Yields zero or one row; an empty table skips the whole sync, but the cursor is still
        // closed below.
        Cursor cursor = getLast_date(mDatabase);
        if (cursor.getCount()>0&&cursor.moveToFirst()){

            // This local shadows the field of the same name; the value is passed straight to the
            // request.
            String last_date = cursor.getString(cursor.getColumnIndex("date"));
            Integer attendance_status = cursor.getInt(cursor.getColumnIndex("present"));
            Date date_today = new Date(System.currentTimeMillis());
            String date_update = DateSupport.getReverseDate(date_today);
            // Example: newest row dated the same as the today string with present 1, then nothing
            // is sent; a different date, or present 0 on the same date, sends the request for that
            // newest row's date.
            if (!last_date.equalsIgnoreCase(date_update)||attendance_status==0){

                //network manager
                if (IsConnected.getInstance(RootContext.getContext()).isNetwork()){

                    //http request for attendance
                    httpTodayAttendance(last_date);
                }
            }
        }
        cursor.close();
    }

    //for last date getting
    Cursor getLast_date(SQLiteDatabase sqLiteDatabase){

        String columns[]={"_aId", "date", "present"};
        String orderBy="_aId DESC";
        String limit="1";
        // Sorting by _aId descending with limit "1" picks the row with the highest _aId.
        Cursor cursor=sqLiteDatabase.query("gpsattendance", columns, null, null, null,null, orderBy, limit);
        return cursor;
    }
    private void httpTodayAttendance(String last_date){

        request_today=new StringRequest(Request.Method.POST, attendanceUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Only a body that starts with "[" and ends with "]" after trimming is parsed; any
                // other body, like any error, is dropped without a write.
                if(response.trim().startsWith("[")&&response.trim().endsWith("]"))
                {
                    updateAttendanceStatus(response.trim());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }){
            @Override
            public Priority getPriority() {
                // IMMEDIATE lets Volley dispatch this request ahead of lower-priority requests
                // waiting in the same queue.
                return Priority.IMMEDIATE;
            }
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // Called when Volley builds the POST body; a missing teacher_id sends an empty
                // eid.
                SharedPreferences emp_data = RootContext.getContext().getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
                Map<String, String> param=new HashMap<>();
                param.put("eid", emp_data.getString("teacher_id",""));
                param.put("date", last_date);
                return param;
            }
        };
        request_today.setShouldCache(false);
        // The tag lets other code cancel this request through the queue's cancelAll("r_today").
        request_today.setTag("r_today");
        // A 20000 ms timeout, 0 retries and a backoff multiplier of 1, so a timeout fails once and
        // is not resent.
        request_today.setRetryPolicy(new DefaultRetryPolicy(20000,0,1));
        VolleySingleton.getSingleton().getRequestQueue().add(request_today);
    }

    void updateAttendanceStatus(String response){

        try {

            // Expected shape: an array of single-key objects such as [{"d1":"yes"},{"d2":"no"}],
            // giving status 1 for d1 and 0 for d2.
            JSONArray jsonArray = new JSONArray(response);
            for (int i=0; i<jsonArray.length(); i++){

                JSONObject jObj = jsonArray.getJSONObject(i);
                // Only the first name of each object is used; any further keys in the same object
                // are ignored.
                JSONArray dateValue = jObj.names();
                if (checkValue(dateValue.getString(0))){

                    updateStatus(dateValue.getString(0), jObj.getString(dateValue.getString(0)));
                }else{

                    saveAttendance(dateValue.getString(0), jObj.getString(dateValue.getString(0)));
                }

            }
        } catch (JSONException e) {
            // A parse failure stops the loop at that element; rows written for earlier elements
            // stay written.
            e.printStackTrace();
        }

    }

    void saveAttendance(String date, String response) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("date", date);
        // Only "yes", in any letter case, maps to 1; every other answer stores 0. New rows are
        // also marked present 1.
        contentValues.put("status", response.equalsIgnoreCase("yes")?1:0);
        contentValues.put("present", 1);
        mDatabase.insert("gpsattendance",  null, contentValues);
    }

    void updateStatus(String date, String response){

        String whereCaluse="date = ? ";
        String whereArgs[]={date};
        ContentValues contentValues = new ContentValues();
        contentValues.put("status", response.equalsIgnoreCase("yes")?1:0);
        // Changes only status, on every row with that date; present is left as it was.
        mDatabase.update("gpsattendance", contentValues, whereCaluse, whereArgs);
    }

    boolean checkValue(String date){

        String[] columnsclumn={"_aId"};
        String whereCaluse="date = ? ";
        String whereArgs[]={date};
        Cursor cursor = mDatabase.query("gpsattendance", columnsclumn, whereCaluse, whereArgs, null, null,null);
        // True when at least one row already has the date, which sends the caller to update rather
        // than insert.
        boolean status=cursor.getCount()>0;
        cursor.close();
        return status;
    }
}
