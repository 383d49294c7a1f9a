/*
 * Collects a leave application: designation and leave type come from two spinners, start and end
 * dates from DateDialog through setStartDate and setEndDate, and the reason from a text box.
 * uploadLeaveButton runs formValidation, shows the progress dialog, builds the parameter map in
 * makeHasMap and then starts SaveLeave, so the map exists before the background task reads it.
 * SaveLeave inserts a row into the local "leavetable" table, then either sends the same map
 * through LeaveHttpRequest, whose result comes back in afterLeaveUpload, or, when offline,
 * dismisses the dialog and closes the screen. The form values live in fields shared by the
 * listeners, the validation, the map and the task.
 */
package com.health.prdemknd.www.faizabadBasicReports.leave;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.health.prdemknd.www.faizabadBasicReports.HttpRequests.LeaveHttpRequest;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.database.LeaveSchema;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.FancyAlertBoxs;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.OnlyProgressDialog;
import com.health.prdemknd.www.faizabadBasicReports.supporter.DateSupport;
import com.health.prdemknd.www.faizabadBasicReports.supporter.IsConnected;
import com.health.prdemknd.www.faizabadBasicReports.tools.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements SetDateButton so DateDialog can deliver picked dates, and LeaveRequestCallbacks so
 * the upload result returns to afterLeaveUpload.
 */
public class LeaveForm extends AppCompatActivity implements DateDialog.SetDateButton, LeaveSchema, LeaveHttpRequest.LeaveRequestCallbacks {

    private String name;
    private TextView start_date, end_date;
    private SharedPreferences user_preferences;
    /**
     * type stays null until the leave type spinner reports a selection; designation and reason
     * start as "default" and the empty string.
     */
    private String type, designation = "default", reason = "";
    private TextView teacherName;
    private String teacher_id;
    private Spinner spinner_name, spinner_desig, spinner_leave_type;
    private List<String> n_list;
    /**
     * Null until a date is picked; formValidation rejects a null or empty start or end date.
     */
    private String s_date = null, e_date = null;
    private Context mContext;
    private EditText et_reason;
    private String uri_leave;
    private Toolbar toolbar;
    private SaveLeave saveLeave;
    private OnlyProgressDialog dialog;

    /**
     * Built by makeHasMap just before SaveLeave runs; read by the task and sent unchanged to
     * LeaveHttpRequest.
     */
    private HashMap<String, String> param;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_form);
        mContext = this;

        start_date = (TextView) findViewById(R.id.start_date);
        end_date = (TextView) findViewById(R.id.end_date);
        teacherName = (TextView) findViewById(R.id.teacher_name);

        spinner_desig = (Spinner) findViewById(R.id.spinner_designation_2);
        et_reason = (EditText) findViewById(R.id.reason_text);
        spinner_leave_type = (Spinner) findViewById(R.id.spinner_type);
        toolbar = (Toolbar) findViewById(R.id.leave_toolbar);
        toolbar.setTitle("Leave Form");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        //Make a list from shared pref of names of employee.
        makeListFromXml();

        //Get ID and Name of user from shared preferences.
        user_preferences = getSharedPreferences("emp_dat", 0);
        // The string "none" is the fallback when no id was saved; makeHasMap reads the same key
        // but falls back to the empty string.
        teacher_id = user_preferences.getString("teacher_id", "none");
        String teacherNameText = user_preferences.getString("teacher_name", "none");
        teacherName.setText(teacherNameText);

        //designation spinner.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.designation, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_desig.setAdapter(adapter);
        spinner_desig.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinner_desig.setSelection(position);
                // Stores the displayed text of the chosen item; formValidation compares it with
                // the placeholder "Select Designation".
                designation = (String) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //leave type spinner
        ArrayAdapter<CharSequence> dataAdapter_leave = ArrayAdapter.createFromResource(this, R.array.leave_type, android.R.layout.simple_spinner_item);
        dataAdapter_leave.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_leave_type.setAdapter(dataAdapter_leave);
        spinner_leave_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinner_leave_type.setSelection(position);
                // Same pattern as the designation spinner; formValidation rejects the text "Select
                // leave Type".
                type = (String) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //date picker dialog
        start_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Argument 1 makes DateDialog call setStartDate; the end date listener passes 0 so
                // the result goes to setEndDate.
                DateDialog dialog = DateDialog.getDateDialog(1);
                dialog.show(getFragmentManager(), "sdate");
            }
        });
        end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog dialog = DateDialog.getDateDialog(0);
                dialog.show(getFragmentManager(), "edate");
            }
        });

        // One progress dialog is created here and reused: uploadLeaveButton shows it and the
        // offline path of SaveLeave dismisses it.
        dialog = OnlyProgressDialog.getProgressDialog();
    }


    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow navigates to the parent activity and then finishes this one.
        if (id == android.R.id.home) {
            NavUtils.navigateUpFromSameTask(LeaveForm.this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The View parameter gives this method the signature of a click handler. Nothing is saved or
     * sent unless every check in formValidation passes.
     */
    public void uploadLeaveButton(View view) throws ParseException {
        if (formValidation()) {
            dialog.show(getFragmentManager(), "d");
            makeHasMap();

            saveLeave = new SaveLeave();
            saveLeave.execute();

        }
    }


    /**
     * Called by DateDialog with a padded year-month-day string; the text is shown on screen and
     * also kept for validation and upload.
     */
    public void setStartDate(String s_date) {
        start_date.setText(s_date);
        this.s_date = s_date;
    }

    public void setEndDate(String e_date) {
        end_date.setText(e_date);
        this.e_date = e_date;
    }

    /**
     * Runs the checks in a fixed order: leave type, then presence of the start and end dates, date
     * order, dates in the past, special characters in the reason, and an empty reason. The first
     * failure shows an error box (the designation check returns without one) and returns false.
     * Parsing can throw ParseException, which reaches the caller.
     */
    boolean formValidation() throws ParseException {
        reason = et_reason.getText().toString();

        // Today's date is formatted with the same pattern used for parsing. Both sides are parsed
        // to midnight, so a leave that starts today compares equal (0) and passes the past-date
        // checks.
        String today_date = String.valueOf(DateFormat.getDate(System.currentTimeMillis(), "yyyy-M-dd"));
        // The single M still parses the zero-padded months from DateDialog, so "03" is read as
        // March.
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-M-dd");
        String inputString1 = s_date;
        String inputString2 = e_date;
        // A reason that contains any one of these characters anywhere is rejected, because
        // m.find() searches the whole text.
        Pattern p = Pattern.compile("[$&+,:;=?@#|]");
        Matcher m = p.matcher(reason);


        if ((name != null)) {
            if ((name.equals("Select Name"))) {

                FancyAlertBoxs.errorBox(this, "कृपया किसी कर्मचारी का नाम चुनिए ", "").build();
                return false;
            }
        }
        if ((designation != null)) {
            if (designation.equals("Select Designation")) {
                return false;
            }
        }
        if ((type != null)) {
            if (type.equals("Select leave Type")) {
                FancyAlertBoxs.errorBox(this, getString(R.string.warn_leave_type), "").build();
                return false;

            }
        }
        if ((s_date != null) && (!s_date.equals(""))) {
            if ((e_date != null) && (!e_date.equals(""))) {
                // A start date later than the end date gives a positive compareTo; for example a
                // start on the 10th and an end on the 9th is rejected.
                if (myFormat.parse(inputString1).compareTo(myFormat.parse(inputString2)) > 0) {
                    FancyAlertBoxs.errorBox(this, getString(R.string.warn_after_before), "").build();
                    return false;
                } else if (myFormat.parse(inputString1).compareTo(myFormat.parse(String.valueOf(today_date))) < 0) {
                    FancyAlertBoxs.errorBox(this, getString(R.string.warn_date_past), "").build();
                    return false;
                } else if (myFormat.parse(inputString2).compareTo(myFormat.parse(String.valueOf(today_date))) < 0) {
                    FancyAlertBoxs.errorBox(this, getString(R.string.warn_date_end_past), "").build();
                    return false;
                } else if (m.find()) {
                    FancyAlertBoxs.errorBox(this, getString(R.string.warn_spacial_char), "").build();
                    return false;
                } else if (reason.equals("")) {
                    FancyAlertBoxs.errorBox(this, getString(R.string.warn_no_reason), "").build();
                    return false;
                } else {
                    return true;
                }

            } else {
                FancyAlertBoxs.errorBox(this, getString(R.string.warn_end_date), "").build();
                return false;
            }
        } else {
            FancyAlertBoxs.errorBox(this, getString(R.string.warn_strt_date), "").build();
            return false;
        }
    }

    /**
     * Builds a list that starts with "Select Name" followed by entries emp_0 to emp_(n-1), where n
     * is read from "emp_length". A missing entry becomes "xyz", and without "emp_length" the list
     * holds only the placeholder.
     */
    void makeListFromXml() {

        SharedPreferences list_xml = getSharedPreferences("list_colleague", 0);
        n_list = new ArrayList<>();
        n_list.add("Select Name");
        if (list_xml.contains("emp_length")) {
            int list_size = list_xml.getInt("emp_length", 0);
            for (int i = 0; i < list_size; i++) {
                n_list.add(list_xml.getString("emp_" + i, "xyz"));
            }
        }
    }

    /**
     * Fixes the values sent to the server. The request date and time are computed once here, and
     * SaveLeave copies them from this map, so the local row and the request carry the same
     * timestamp. Only the reason is trimmed here; SaveLeave stores the untrimmed field.
     */
    void makeHasMap() {
        param = new HashMap<>();
        param.put("eid", getSharedPreferences("emp_dat", 0).getString("teacher_id", ""));
        System.out.println(getSharedPreferences("emp_dat", 0).getString("teacher_id", "") + "tony");
        param.put("leave_type", type);
        param.put("start_date", s_date);
        param.put("end_date", e_date);
        param.put("branch_id", getSharedPreferences("emp_dat", 0).getString("branch_id", ""));
        param.put("reason", reason.trim());
        param.put("designation", designation);
        param.put("request_date", DateSupport.getReverseDate(new Date(System.currentTimeMillis())));
        param.put("time", DateSupport.getTime(new Date(System.currentTimeMillis())));
        param.put("block", getSharedPreferences("emp_dat", 0).getString("address", ""));
        System.out.println("alexBlock" + getSharedPreferences("emp_dat", 0).getString("address", ""));
    }

    /**
     * Called by LeaveHttpRequest: true shows the submitted message and false the saved one, and
     * the screen finishes in both cases.
     */
    @Override
    public void afterLeaveUpload(boolean submitted) {
        Toast.makeText(mContext, submitted ? "submited" : "saved", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onStop() {
        // Cancelling the task stops onPostExecute from running, so a form that is left before the
        // insert finishes is not sent to the server.
        super.onStop();
        if (saveLeave != null) {
            saveLeave.cancel(true);
        }
    }

    /**
     * Writes the application to the local database off the main thread, then decides on the main
     * thread whether to submit it online.
     */
    private class SaveLeave extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            ContentValues values = new ContentValues();
            // The "name" column receives the employee id from the map, not the name field.
            values.put("name", LeaveForm.this.param.get("eid"));
            values.put("leavetype", type);
            values.put("designation", designation);
            values.put("startdate", s_date);
            values.put("enddate", e_date);
            values.put("applytime", LeaveForm.this.param.get("time"));
            values.put("applydate", param.get("request_date"));
            values.put("reason", reason);
            // Both flags start at 0 for a new application.
            values.put("status", 0);
            values.put("send", 0);

            SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase();
            db.insert("leavetable", null, values);
            // The shared helper is closed after each insert, so every save reopens the database.
            HealthDatabaseHelper.getDatabaseHelper().close();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // When online, the request is sent with this activity as the callback, and
            // afterLeaveUpload finishes the screen. When offline, the row stays stored with send 0
            // and the screen closes here.
            if (IsConnected.getInstance(mContext).isNetwork()) {
                new LeaveHttpRequest(param, LeaveForm.this).submitLeave();
            } else {
                dialog.dismiss();
                Toast.makeText(mContext, "submitted", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
