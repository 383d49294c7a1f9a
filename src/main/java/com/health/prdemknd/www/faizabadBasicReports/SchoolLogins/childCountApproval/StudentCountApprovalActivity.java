/*
 * Shows a screen where a school user or an admin picks a date (and the admin also types a school
 * code), then asks the server for pending student-count approvals for that school and date. On
 * submit, checkValues gates the flow and the choices are written to the "emp_dat" preferences.
 * SaveIncidentData then starts StudentDataApprovalfromServer, whose reply comes back through
 * dataCallback8. A reply that qualifies opens JsonFormActivity. The filled form returns in
 * onActivityResult and is sent on through insertstudentApprJsonRecievrs, whose outcome arrives in
 * dataCallback100.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.childCountApproval;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.health.prdemknd.www.faizabadBasicReports.ConstantVals;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.jsonFormaterDynamicAttendanceSms.Field;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.jsonFormaterDynamicAttendanceSms.JsonFormaterAttendanceSMS;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.jsonFormaterDynamicAttendanceSms.Step1;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.OnlyProgressDialog;
import com.health.prdemknd.www.faizabadBasicReports.supporter.IsConnected;
import com.health.prdemknd.www.faizabadBasicReports.tools.DateFormat;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.vijay.jsonwizard.activities.JsonFormActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both callback interfaces because the two network helpers cast the activity they
 * receive to these types and call back into it.
 */
public class StudentCountApprovalActivity extends AppCompatActivity implements StudentDataApprovalfromServer.DataToseverInterface8, insertstudentApprJsonRecievrs.DataToseverAttenSubmitInterface {

    private Button submit, extraActionButton;
    private EditText student_count, comment_box;
    private TextInputLayout er_comment_box;
    private TextView schName, selDate, schoolTimings;
    private List<String> teacher_list;
    private ArrayList<String> udioss;
    private String[] arrUdioss;
    private MenuItem item1;
    private SearchableSpinner section_spinner;
    private SearchableSpinner udios_spinner;
    private SearchableSpinner class_spinner;
    private ProgressDialog dialogp;
    private String school_name;
    private String nyay_panchayat;
    private String block;
    private String[] teachers;
    private int ids;
    private long currTime;
    /**
     * School code typed by an admin into comment_box; it is filled only by checkValues and used
     * for the admin's fetch.
     */
    private String udios = "";
    /**
     * School code for non-admin users. It starts as the stored "eid" value and is replaced
     * whenever udios_spinner reports a selection. It is also the code sent with the filled form in
     * onActivityResult, for admins as well.
     */
    private String udios1 = "";
    private String userLo = "";
    private String class1 = "";
    private String jsonFormat = "";
    /**
     * Accumulates across calls to jsonFormater, because it is never reset, so a second call
     * appends to the first call's result.
     */
    private String teacherValue1 = "";
    private String count = "";
    private String section = "";
    /**
     * Defaults that onCreate overwrites with the stored "start_time" and "end_time" values.
     */
    private String startTiming = "07:00:00";
    private String endTiming = "19:00:00";

    private SharedPreferences xml_data;
    /**
     * Chosen date as year-month-day without zero padding; an empty value means no date was picked,
     * which checkValues rejects for non-admins.
     */
    private String oDate = "";

    /**
     * Lets onActivityResult tell the JsonFormActivity result apart from other results.
     */
    private static final int REQUEST_CODE_GET_JSON = 1;

    public StudentCountApprovalActivity() {
        // Required empty public constructor
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_count_approval);


        comment_box = findViewById(R.id.comment_box);
        er_comment_box = findViewById(R.id.er_comment_box);
        udios_spinner = findViewById(R.id.udios_spinner);
        schName = findViewById(R.id.schName);
        schoolTimings = findViewById(R.id.schoolTimings);
        selDate = findViewById(R.id.selDate);
        section_spinner = findViewById(R.id.section_spinner);
        class_spinner = findViewById(R.id.class_spinner);
        student_count = findViewById(R.id.student_count);
        extraActionButton = findViewById(R.id.ocA);

        userLo = SharedPref.getDataShared(ConstantVals.USER_LOGIN);
        // Lower-cased once here so every later comparison with "admin" ignores case.
        userLo = userLo.toLowerCase();

        udios1 = SharedPref.getDataShared("eid");

        startTiming = SharedPref.getDataSharedStr1("start_time");
        endTiming = SharedPref.getDataSharedStr2("end_time");



        schoolTimings.setText("छात्रा उपस्थिति लगाने का समय " + startTiming + " से " + endTiming + " तक है।");

        Log.d("appdebug", "onCreate: " + userLo);

        // Admins enter the school code by hand and see no spinners. Other users see only the
        // section spinner, so their class1 stays empty unless the class spinner is shown
        // elsewhere.
        if (userLo.equals("admin")) {
            er_comment_box.setVisibility(View.VISIBLE);
            udios_spinner.setVisibility(View.GONE);
            class_spinner.setVisibility(View.GONE);
            section_spinner.setVisibility(View.GONE);
        } else {
            er_comment_box.setVisibility(View.GONE);
            udios_spinner.setVisibility(View.GONE);
            class_spinner.setVisibility(View.GONE);
        }


        submit = findViewById(R.id.submit);

        Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setTitle(R.string.sca);

        setSupportActionBar(toolbar);

        String queryLeaveApprovalCount = "SELECT DISTINCT udios FROM district";

        SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();
        Cursor c = db.rawQuery(queryLeaveApprovalCount, null);

        List<String> udios_list = new ArrayList<>();

        // The prompt occupies index 0, so real school codes from the district table start at index
        // 1; picking the prompt still copies its text into udios1.
        udios_list.add("विद्यालय सेलेक्ट करें");
        while (c.moveToNext()) {
            udios_list.add(c.getString(c.getColumnIndex("udios")));
        }
        c.close();

        udioss = (ArrayList<String>) udios_list;


        // Creating adapter for spinner
        arrUdioss = udioss.toArray(new String[udioss.size()]);

        System.out.println(arrUdioss + "marker114");


        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(Objects.requireNonNull(RootContext.getContext()), android.R.layout.simple_spinner_dropdown_item, arrUdioss);

        // attaching data adapter to spinner
        udios_spinner.setAdapter(dataAdapter1);

        udios_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos,
                                       long id) {
                udios1 = udios_spinner.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });

        // Only fills the school name label; the spinners below do not depend on it.
        setSchoolName();

        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(Objects.requireNonNull(RootContext.getContext()), android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.classes1));
        class_spinner.setAdapter(dataAdapter2);


        class_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos,
                                       long id) {
                class1 = class_spinner.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });


        ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(Objects.requireNonNull(RootContext.getContext()), android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.section));
        section_spinner.setAdapter(dataAdapter3);


        section_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos,
                                       long id) {

                section = section_spinner.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });

        extraActionButton.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {

            }

        });

        selDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);


                @SuppressLint("SetTextI18n") DatePickerDialog datePickerDialog = new DatePickerDialog(StudentCountApprovalActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // monthOfYear is zero-based, hence the +1. Single-digit parts are
                                // not padded, so the third month on day 5 gives "-3-5" rather than
                                // "-03-05".
                                oDate = String.valueOf(year) + "-"
                                        + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth);

                                selDate.setText(oDate);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();


            }

        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing is stored or fetched unless validation passes, and validation shows its
                // own toast on failure.
                if (checkValues()) {

                    xml_data = RootContext.getContext().getSharedPreferences("emp_dat", Context.MODE_PRIVATE);

                    @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = xml_data.edit();

                    // Admins store the typed code under "udios". Others store udios1 and also the
                    // count field. Both paths write class and section so the preferences reflect
                    // the latest choice.
                    if (userLo.equals("admin")) {

                        Log.d("appdebug", "onClick111: " + udios + " :: " + udios1);

                        editor.putString("udios", udios);
                        editor.putString("class", class1);
                        editor.putString("section", section);
                        editor.apply();

                    } else {

                        count = student_count.getText().toString();

                        Log.d("appdebug", "onClick232: " + udios + " :: " + udios1);

                        editor.putString("udios", udios1);
                        editor.putString("class", class1);
                        editor.putString("count", count);
                        editor.putString("section", section);
                        editor.apply();
                    }

                    // The task's background step is empty; the actual work happens in its
                    // onPostExecute on the UI thread.
                    new SaveIncidentData().execute();
                }

            }


        });

    }

    /**
     * Returns true only while the current HH:mm:ss time is before endTiming, as judged by
     * DateFormat. A ParseException leaves the flag false, so a bad stored time counts as too late
     * and shows the toast.
     */
    private boolean lastTimeCheck() {

        String currentTime = DateFormat.getDate(System.currentTimeMillis(), "HH:mm:ss");

        boolean flag = false;

        try {

            flag = DateFormat.timeCampareBeforeAnyDay(currentTime, endTiming);

            Log.d("appdebug", "lastTimeCheck: " + flag + " : " + currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (!flag) {

            Toast.makeText(getApplicationContext(), endTiming + " के पहले उपस्थिति लगाएं|", Toast.LENGTH_SHORT).show();
        }

        return flag;
    }

    /**
     * Mirror of lastTimeCheck: true only when the current time is after startTiming, and false
     * (with a toast) when it is not or the time cannot be parsed.
     */
    private boolean StartTimeCheck() {

        String currentTime = DateFormat.getDate(System.currentTimeMillis(), "HH:mm:ss");

        boolean flag = false;

        try {

            flag = DateFormat.timeCampareAfterAnyDay(currentTime, startTiming);

            Log.d("appdebug", "StartTimeCheck: " + flag + " : " + currentTime);

        } catch (ParseException e) {

            e.printStackTrace();

        }

        if (!flag) {

            Toast.makeText(getApplicationContext(), startTiming + " के बाद उपस्थिति लगाएं|", Toast.LENGTH_SHORT).show();
        }


        return flag;

    }


    /**
     * Each row overwrites the label, so with several distinct names the last one read is shown.
     * With no rows the label keeps its layout text.
     */
    private void setSchoolName() {


        SQLiteDatabase dataBase = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();

        String queryThana = "SELECT DISTINCT school_name FROM pond_employee";
        Cursor cursorThana = dataBase.rawQuery(queryThana, null);
        Log.d("appdebug", "thanaSetter: " + cursorThana.getCount());

        List<String> thanaList = new ArrayList<>();

        String thana = "";
        while (cursorThana.moveToNext()) {

            thana = cursorThana.getString(cursorThana.getColumnIndex("school_name"));

            Log.d("appdebug", "thanaSetter while: " + thana);

            schName.setText("विद्यालय का नाम: "+thana);
        }

        cursorThana.close();


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the form launched in dataCallback8 is handled; cancelled
        // or other results only reach the superclass.
        if (requestCode == REQUEST_CODE_GET_JSON && resultCode == RESULT_OK) {
            //From Json Form
            Log.d("appdebug", "json 98787" + data.getStringExtra("json"));

            boolean isConnected = IsConnected.getInstance(this).isNetwork();

            // Without a network the filled form is not sent, and the user is told so.
            if (isConnected) {
                // The filled form goes out with udios1, class1, section and oDate; the server's
                // answer comes back through dataCallback100.
                new insertstudentApprJsonRecievrs().sendData(RootContext.getContext(), data.getStringExtra("json"), udios1, class1, section, oDate, StudentCountApprovalActivity.this);
            } else {
                Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Turns a filled form into a compact "idstatus," list. The id is taken from each field label
     * and the status value is shortened to one letter. The JSONObject parse only makes invalid
     * JSON fail early with JSONException, which is logged, and the current accumulated string is
     * returned.
     */
    private String jsonFormater(String jsonval) {
        try {
            JSONObject jsonObject = new JSONObject(jsonval);

            Log.d("appdebug", "jsonFormater");

            Gson gson = new GsonBuilder().create();
            JsonFormaterAttendanceSMS pojo = gson.fromJson(jsonval, JsonFormaterAttendanceSMS.class);

            Step1 valuesStep = pojo.getStep1();
            Log.d("appdebug", "jsonFormater1: " + valuesStep);
            List<Field> valuesFields = valuesStep.getFields();
            for (Field valuesField : valuesFields) {
                String lab = valuesField.getLabel();
                String value = valuesField.getValue();
                Log.d("appdebug", "jsonFormater2: " + lab);

                // Takes the text between the first '(' and the following ')': "Ram (12)" splits to
                // "Ram (12", then to "12". A label with no '(' throws
                // ArrayIndexOutOfBoundsException, which the JSONException handler does not catch.
                String res = lab.split("\\)")[0];
                res = res.split("\\(")[1];

                // absent→a, present→p, leave→s; any other value is appended unchanged.
                if (value.equals("absent")) {
                    value = "a";
                } else if (value.equals("present")) {
                    value = "p";
                } else if (value.equals("leave")) {
                    value = "s";
                }

                res = res + value;
                // For "Ram (12)" marked present this appends "12p," so two fields give e.g.
                // "12p,15a,".
                teacherValue1 = teacherValue1 + res + ",";
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return teacherValue1;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Admins must type a school code, but no date is required of them. Others must pick a date,
     * and their school code is not checked.
     */
    private boolean checkValues() {


        if (userLo.equals("admin")) {

            udios = comment_box.getText().toString();
            if (udios.equals("")) {
                Toast.makeText(this, "Enter udios", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {

            if (oDate.equals("")) {
                Toast.makeText(this, "select date", Toast.LENGTH_SHORT).show();
                return false;
            }
        }


        return true;
    }

    @Override
    public void dataCallback8(String result) {

        // A reply of 16 characters or fewer, including the empty string sent on network failure,
        // falls to the "no pending approval" branch.
        Log.d("appdebug", "dataCallback: " + result + " :: " + (result.length() > 16 ? String.valueOf(result.charAt(16)) : ""));

        // The reply counts as a form to show when its character at index 16 is anything but '4';
        // that single character decides which branch runs. The dialog is dismissed in both
        // branches before moving on.
        if (result.length() > 16 && !(result.charAt(16)=='4')) {
            if (dialogp.isShowing()) {
                dialogp.dismiss();
            }

            // The whole reply is handed to the form screen as its JSON definition. The result
            // returns to onActivityResult under REQUEST_CODE_GET_JSON.
            Intent intent = new Intent(RootContext.getContext(), JsonFormActivity.class);
            intent.putExtra("json", result);
            startActivityForResult(intent, REQUEST_CODE_GET_JSON);

            Toast.makeText(this, "Pending approvals! wait..", Toast.LENGTH_SHORT).show();

            student_count.setText("");

        } else {

            if (dialogp.isShowing()) {
                dialogp.dismiss();
            }

            Toast.makeText(this, "No pending approval for this date!", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void dataCallback100(String result) {

        // Only the exact reply "200" produces feedback; any other reply is silently ignored.
        if (result.equals("200")) {

            Toast.makeText(RootContext.getContext(), "Submitted successfully!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * A task with no background work, used only to run the fetch from onPostExecute.
     */
    private class SaveIncidentData extends AsyncTask<Void, Void, Void> {

        SaveIncidentData() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            return null;

        }

        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);

            Log.d("appdebug", "onPostExecute: leaveApply");

            // The progress dialog is created only when a network is present. That matters because
            // dataCallback8 dismisses dialogp and relies on it having been set here.
            boolean isConnected = IsConnected.getInstance(RootContext.getContext()).isNetwork();

            if (isConnected) {
                dialogp = OnlyProgressDialog.DialogsUtils.showProgressDialog(StudentCountApprovalActivity.this, "Trying to fetch Data .. Please wait!");


                // The same request, except for the school code: admins send the typed udios,
                // others send udios1.
                if (userLo.equals("admin")) {
                    new StudentDataApprovalfromServer(RootContext.getContext(), StudentCountApprovalActivity.this, udios, class1, count, section, oDate).execute();
                } else {
                    new StudentDataApprovalfromServer(RootContext.getContext(), StudentCountApprovalActivity.this, udios1, class1, count, section, oDate).execute();
                }
            } else {
                Toast.makeText(StudentCountApprovalActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
