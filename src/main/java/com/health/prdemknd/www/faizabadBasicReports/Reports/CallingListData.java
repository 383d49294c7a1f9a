/*
 * Shows a calling-list report for a chosen date and list number as a scrollable table built from
 * the local report_calling_list SQLite table. The date arrives through setStartDate, the
 * SetDateButton callback, and the list number comes from the spinner. Submit runs formCheck and
 * then ReportViewPreRep1, whose onPostExecute reads the role from the admin table and fills the
 * table. After one report is shown, touching the date or spinner restarts the activity. userSignUp
 * posts the selection to a server and clears report_calling_list on an array reply, while
 * dataReport and insertInDBReport turn a JSON array into rows.
 */
package com.health.prdemknd.www.faizabadBasicReports.Reports;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.VolleySingleton;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.OnlyProgressDialog;
import com.health.prdemknd.www.faizabadBasicReports.leave.DateDialog;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallingListData extends AppCompatActivity implements DateDialog.SetDateButton {

    private ProgressDialog progress;
    private Spinner spin_list_number;
    private Cursor cursor;
    private String selectQuery,spinText;
    private TextView date;
    /**
     * s_date starts empty, so formCheck rejects a submit until setStartDate has run. h2 to h14
     * hold the current cursor row while ReportViewPreRep1 copies it into the table.
     */
    private String s_date = "",h2,h3,h4,h5,h6,h7,h8,h9,h10,h11,h12,h13,h14,ids;
    private SQLiteDatabase db;
    private HealthDatabaseHelper sqlite_obj;
    private StringRequest signup_request;
    private SharedPreferences user_preferences;
    private String[][] tableContent;
    private Button submit, reset;
    private int flag = 1;
    /**
     * Serial number written into the first column. It stays "1" for the first cursor row and
     * becomes position + 1 for later rows.
     */
    private String h1="1";
    /**
     * Counts completed report displays. The date and spinner listeners restart the activity when
     * it is at least 1, so a new selection always gets a fresh screen.
     */
    private int count = 0;
    private String beoBlocks = "", loginType = "";
    private OnlyProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_calling_list);
        date = (TextView) findViewById(R.id.date);
        spin_list_number=(Spinner)findViewById(R.id.spin_list_number);
        submit = (Button) findViewById(R.id.submit1);
        reset = (Button) findViewById(R.id.reset);

        sqlite_obj = new HealthDatabaseHelper(RootContext.getContext());
        user_preferences = getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();



        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // once a report is shown, a new selection restarts the screen
                if (count >= 1) {
                    Log.d("devlog", "onItemSelected:count " + count);
                    finish();
                    startActivity(getIntent());
                } else {
                    DateDialog f = DateDialog.getDateDialog(1);
                    f.show(getFragmentManager(), "sdate");
                }


            }
        });
        spin_list_number.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Every selection is stored, the placeholder included; formCheck later rejects the
                // text "Select List Number".
                spinText=spin_list_number.getSelectedItem().toString();


                // A change after a report has been shown reloads the screen instead of keeping the
                // new choice, because onPostExecute hid the inputs and added a table view.
                if (count >= 1) {
                    Log.d("devlog", "onItemSelected:count " + count);
                    finish();
                    startActivity(getIntent());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing runs unless a date and a real list number are set. The task then reads
                // only the local table and makes no network call.
                if (formCheck()) {
                    ReportViewPreRep1 RV = new ReportViewPreRep1();
                    RV.execute();
                }
            }
        });


        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarting the activity is the only way back to an empty form, because
                // onPostExecute hid the inputs and appended a table.
                finish();
                startActivity(getIntent());
            }
        });



    }



    /**
     * doInBackground does no work, so the progress dialog shown in onPreExecute is dismissed
     * almost at once. All querying and table building happen on the UI thread in onPostExecute.
     */
    public class ReportViewPreRep1 extends AsyncTask <String, String, Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progress = OnlyProgressDialog.DialogsUtils.showProgressDialog(CallingListData.this, "Trying to fetch Data .. Please wait!");
        }


        @Override
        protected Void doInBackground(String... params) {

            Log.d("devlog", "doInBackground: ");
            return null;
        }

        @Override
        protected void onPostExecute(Void status) {
            super.onPostExecute(status);
            progress.dismiss();
            // Swaps the form for the result: only reset stays visible. count goes up so that later
            // date or spinner touches restart the activity.
            reset.setVisibility(View.VISIBLE);
            submit.setVisibility(View.GONE);
            spin_list_number.setVisibility(View.GONE);
            date.setVisibility(View.GONE);
            count = count + 1;
            Log.d("devlog", "onClick:count " + count);



            Log.d("devlogasync", "profile onpost :: " + s_date + " :: " + spinText);
            db = sqlite_obj.getReadableDatabase();
            ArrayList<String> TableIds = new ArrayList<>();
            // Each row overwrites beoBlocks and loginType, so with several rows the last one read
            // decides the role. With no rows loginType stays empty and neither query below runs.
            Cursor loginCursor = db.rawQuery("SELECT DISTINCT EId , _CId FROM admin", null);
            TableIds.add("Select Block");
            while (loginCursor.moveToNext()) {
                beoBlocks = loginCursor.getString(loginCursor.getColumnIndex("EId"));
                loginType = loginCursor.getString(loginCursor.getColumnIndex("_CId"));
                Log.d("devlog", "onCreate: beo, loginty" + beoBlocks + "  :  " + loginType);
            }
            loginCursor.close();

            // Both roles run the same query, filtering on the date in h1 and the list number in
            // h2. Any other role leaves cursor null, so no table is added.
            if (loginType.equals("admin")) {
                db = sqlite_obj.getReadableDatabase();
                selectQuery = "SELECT DISTINCT h1 , h2 , h3 , h4 , h5 , h6 , h7 , h8 , h9 , h10 , h11 , h12 , h13 , h14 FROM report_calling_list WHERE h1 =  ?  AND h2 = ? ";
                cursor = db.rawQuery(selectQuery, new String[]{s_date, spinText});
            }
            if (loginType.equals("beo")) {
                db = sqlite_obj.getReadableDatabase();
                selectQuery = "SELECT DISTINCT h1 , h2 , h3 , h4 , h5 , h6 , h7 , h8 , h9 , h10 , h11 , h12 , h13 , h14 FROM report_calling_list WHERE h1 =  ?  AND h2 = ? ";
                cursor = db.rawQuery(selectQuery, new String[]{s_date, spinText});
            }


            // header row plus one row per record
            String tableContent[][] = new String[(cursor != null ? cursor.getCount() : 0) + 1][14];


            // Row 0 holds the 14 headings. Each cursor row at position p goes to array row p + 1,
            // so three records fill rows 1 to 3.
            if (cursor != null) {
                int count = 0;
                tableContent[count][0] = "sno";
                tableContent[count][1] = "List No";
                tableContent[count][2] = "Udios";
                tableContent[count][3] = "Teacher Name";
                tableContent[count][4] = "NOS";
                tableContent[count][5] = "PS";
                tableContent[count][6] = "Karyavahi";
                tableContent[count][7] = "Description";
                tableContent[count][8] = "Karyawahi No";
                tableContent[count][9] = "Upload PDF";
                tableContent[count][10] = "Call Time";
                tableContent[count][11] = "Call Duration(sec)";
                tableContent[count][12] = "G Date";
                tableContent[count][13] = "Update date";
                while (cursor.moveToNext()) {

                    // The queried h1 column is never read; the first cell is a serial number
                    // instead. Positions 0, 1 and 2 give "1", "2" and "3", and the first uses the
                    // field's initial value.
                    if (cursor.getPosition() > 0) {
                        h1 = String.valueOf(cursor.getPosition() + 1);
                    }

                    h2 = cursor.getString(cursor.getColumnIndex("h2"));
                    h3 = cursor.getString(cursor.getColumnIndex("h3"));
                    h4 = cursor.getString(cursor.getColumnIndex("h4"));
                    h5 = cursor.getString(cursor.getColumnIndex("h5"));
                    h6 = cursor.getString(cursor.getColumnIndex("h6"));
                    h7 = cursor.getString(cursor.getColumnIndex("h7"));
                    h8 = cursor.getString(cursor.getColumnIndex("h8"));
                    h9 = cursor.getString(cursor.getColumnIndex("h9"));
                    h10 = cursor.getString(cursor.getColumnIndex("h10"));
                    h11 = cursor.getString(cursor.getColumnIndex("h11"));
                    h12 = cursor.getString(cursor.getColumnIndex("h12"));
                    h13 = cursor.getString(cursor.getColumnIndex("h13"));
                    h14 = cursor.getString(cursor.getColumnIndex("h14"));


                    Log.d("devlog", "onClick: 15" + h1);
                    tableContent[cursor.getPosition() + 1][0] = h1;
                    tableContent[cursor.getPosition() + 1][1] = h2;
                    tableContent[cursor.getPosition() + 1][2] = h3;
                    tableContent[cursor.getPosition() + 1][3] = h4;
                    tableContent[cursor.getPosition() + 1][4] = h5;
                    tableContent[cursor.getPosition() + 1][5] = h6;
                    tableContent[cursor.getPosition() + 1][6] = h7;
                    tableContent[cursor.getPosition() + 1][7] = h8;
                    tableContent[cursor.getPosition() + 1][8] = h9;
                    tableContent[cursor.getPosition() + 1][9] = h10;
                    tableContent[cursor.getPosition() + 1][10] = h11;
                    tableContent[cursor.getPosition() + 1][11] = h12;
                    tableContent[cursor.getPosition() + 1][12] = h13;
                    tableContent[cursor.getPosition() + 1][13] = h14;


                    Log.d("devlog", "devlog cursor : " + cursor.getCount() + " :: " + h2);
                }
                // TableLayoutDy renders the array, header first, inside the tableLayoutList scroll
                // view, which is made visible here. The cursor is then closed and nulled so that a
                // later run starts without it.
                HorizontalScrollView linearLayout = (HorizontalScrollView) findViewById(R.id.tableLayoutList);
                linearLayout.setVisibility(View.VISIBLE);
                linearLayout.addView(new TableLayoutDy(getApplicationContext(), tableContent));
                cursor.close();
                cursor = null;
            }
        }

    }

    /**
     * Posts the selected date, the list number and the stored employee id to the viewCallDet
     * endpoint through the shared Volley queue. The form of the reply decides what the screen does
     * next.
     */
    private void userSignUp() {

        try {
            URL url = new URL("http://api.example:81/district/api2/viewCallDet");

            signup_request = new StringRequest(Request.Method.POST, url + "", new Response.Listener<String>() {

                @Override
                public void onResponse(String s) {

                    Log.d("devlog", "CallingListData : responce-" + s);
                    progressDialog.dismiss();
                    // A reply starting with "[" is taken as a data array. All rows of
                    // report_calling_list are deleted in one transaction, and ReportViewPreRep1
                    // then runs with the reply as its parameter.
                    if (s.trim().startsWith("[")) {
                        Toast.makeText(CallingListData.this, "data refreshed", Toast.LENGTH_SHORT).show();

                        db = sqlite_obj.getWritableDatabase();
                        db.beginTransaction();
                        try {
                            db.execSQL("delete FROM report_calling_list");
                            db.setTransactionSuccessful();


                        } finally {
                            db.endTransaction();
                        }
                        ReportViewPreRep1 RV = new ReportViewPreRep1();
                        RV.execute(s);

                    } else if (s.equals("\"Invalid Date\"")) {

                        Toast.makeText(CallingListData.this, "No data to show on this date", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    } else {
                        Toast.makeText(CallingListData.this, "No Data", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    progressDialog.dismiss();
                    Toast.makeText(CallingListData.this, "network error try again for loading phone system Report", Toast.LENGTH_SHORT).show();
                }

            }) {
                @Override
                public Priority getPriority() {
                    return Priority.IMMEDIATE;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<String, String>();
                    // Falls back to "admin" when no employee_id has been saved in emp_dat.
                    ids = user_preferences.getString("employee_id", "admin");
                    Log.d("devlog", "getParams: " + s_date + "::" + ids);
                    map.put("listdate", s_date);
                    map.put("listnum",spinText);
                    map.put("uid", ids);
                    Log.d("devlog", "date selected :" + s_date);
                    return map;
                }
            };

            // 20 s timeout and zero retries, so a slow reply goes straight to onErrorResponse
            // instead of being resent.
            signup_request.setRetryPolicy(new DefaultRetryPolicy(
                    20000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Caching is off. The tag "signup" lets the request be cancelled from the shared queue
            // by tag.
            signup_request.setShouldCache(false);
            signup_request.setTag("signup");
            VolleySingleton.getSingleton().getRequestQueue().add(signup_request);


        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the date first, so when both are missing only the date toast appears. Returns true
     * only when s_date is non-empty and the spinner is off its placeholder.
     */
    boolean formCheck() {
        if (s_date.equals("")) {
            Toast.makeText(CallingListData.this, "Select date", Toast.LENGTH_SHORT).show();
            return false;
        } else if (spinText.equals("Select List Number")) {
            Toast.makeText(CallingListData.this, "Select List number", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * The shown text and s_date are set to the same string, and s_date is the value used in the
     * query and the request. Its format must therefore match the h1 values stored in
     * report_calling_list.
     */
    @Override
    public void setStartDate(String date) {
        this.date.setText(date);
        s_date = date;
        Log.d("devlog", "setStartDate: " + s_date);
    }

    /**
     * Only a single date is used here, so the end-date callback does nothing.
     */
    @Override
    public void setEndDate(String date) {

    }

    /**
     * Wraps dataReport so that a malformed array or a missing key only prints a stack trace. Rows
     * inserted before the failure stay, because each insert commits on its own.
     */
    void parserReport(String responce) {
        try {
            Log.d("devlog", "parserReport: " + responce);
            dataReport(responce);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each array item becomes one insertInDBReport call with 12 strings. getString throws
     * JSONException when a key is absent, which ends the loop at that item.
     */
    private void dataReport(String response) throws ParseException, JSONException {

        JSONArray mainArray = new JSONArray(response);
        for (int i = 0; i < mainArray.length(); i++) {
            JSONObject jsonObject = mainArray.getJSONObject(i);
            // the first entry uses "h" keys, the rest use "val" keys
            if (i == 0) {
                insertInDBReport(
                        jsonObject.getString("h1"),
                        jsonObject.getString("h2"),
                        jsonObject.getString("h3"),
                        jsonObject.getString("h4"),
                        jsonObject.getString("h5"),
                        jsonObject.getString("h6"),
                        jsonObject.getString("h7"),
                        jsonObject.getString("h8"),
                        jsonObject.getString("h9"),
                        jsonObject.getString("h10"),
                        jsonObject.getString("h11"),
                        jsonObject.getString("h12")
                );
            } else {
                insertInDBReport(
                        jsonObject.getString("val1"),
                        jsonObject.getString("val2"),
                        jsonObject.getString("val3"),
                        jsonObject.getString("val4"),
                        jsonObject.getString("val5"),
                        jsonObject.getString("val6"),
                        jsonObject.getString("val7"),
                        jsonObject.getString("val8"),
                        jsonObject.getString("val9"),
                        jsonObject.getString("val10"),
                        jsonObject.getString("val11"),
                        jsonObject.getString("val12")
                );
            }
        }
    }

    /**
     * Inserts one row with columns h1 to h12 into report_calling_list inside its own transaction
     * and returns whether the insert succeeded.
     */
    boolean insertInDBReport(String h1, String h2, String h3, String h4, String h5, String h6, String h7, String h8, String h9, String h10, String h11, String h12) {

        db = sqlite_obj.getWritableDatabase();
        db.beginTransaction();
        try {
            System.out.println("DB enter dbtrace");
            ContentValues cv = new ContentValues();
            cv.put("h1", h1);
            cv.put("h2", h2);
            cv.put("h3", h3);
            cv.put("h4", h4);
            cv.put("h5", h5);
            cv.put("h6", h6);
            cv.put("h7", h7);
            cv.put("h8", h8);
            cv.put("h9", h9);
            cv.put("h10", h10);
            cv.put("h11", h11);
            cv.put("h12", h12);

            long row = db.insert("report_calling_list", null, cv);
            // insert returns -1 on failure. Returning without setTransactionSuccessful makes
            // endTransaction roll the transaction back.
            if (row == -1) {
                HealthDatabaseHelper.getDatabaseHelper().close();
                return false;
            } else {
                System.out.println("DB made report1dbtrace");
                HealthDatabaseHelper.getDatabaseHelper().close();
                db.setTransactionSuccessful();
                return true;
            }
        } finally {
            db.endTransaction();
        }


    }


}
