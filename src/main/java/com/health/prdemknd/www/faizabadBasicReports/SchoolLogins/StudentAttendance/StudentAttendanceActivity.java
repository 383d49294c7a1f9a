/*
 * Records a class's student attendance count within a daily time window, then fetches, fills and
 * sends a per-student attendance form. onCreate reads the login, a class taken from the stored
 * "eid" and the start and end times from SharedPref, then sets the widgets shown to admin and to
 * other users. The validator task loads class ids and their enrolled numbers from the local
 * count_name table. On submit, the input and time checks run, validator(2) checks the class and
 * count and asks for confirmation, and SaveIncidentData starts StudentDatafromoServer. Its reply
 * reaches dataCallback8, which closes the screen or opens JsonFormActivity, and the filled form
 * returns to onActivityResult, which sends it with insertstudentAttendanceJsonRecievrs; that
 * result arrives in dataCallback100.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.StudentAttendance;

import android.app.ProgressDialog;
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.health.prdemknd.www.faizabadBasicReports.ConstantVals;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.AlertBox.MyAlertDialog;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.AlertBox.MyAlertDialogEditText;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.jsonFormaterDynamicAttendanceSms.Field;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.jsonFormaterDynamicAttendanceSms.JsonFormaterAttendanceSMS;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.jsonFormaterDynamicAttendanceSms.Step1;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.FancyAlertBoxs;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.OnlyProgressDialog;
import com.health.prdemknd.www.faizabadBasicReports.supporter.IsConnected;
import com.health.prdemknd.www.faizabadBasicReports.tools.DateFormat;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.vijay.jsonwizard.activities.JsonFormActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentAttendanceActivity extends AppCompatActivity implements  StudentDatafromoServer.DataToseverInterface8, insertstudentAttendanceJsonRecievrs.DataToseverAttenSubmitInterface {

    private String[] arrUdioss;
    private EditText comment_box, student_count;
    private SearchableSpinner udios_spinner, section_spinner, class_spinner;
    /**
     * udios holds the school code an admin types into comment_box, and udios1 holds the code for
     * other users, first from the stored "eid" and then from the school spinner; each request
     * passes one of the two, depending on the login.
     */
    private String udios = "", udios1 = "", userLo = "";
    private SharedPreferences xml_data;
    private Button submit,showClassButton;
    private String school_name, block, nyay_panchayat;
    private List<String> teacher_list;
    private String[] teachers;
    private ArrayList<String> udioss;
    /**
     * class1 is the class key looked up in the count_name map, count is the typed student count
     * and stays "" for admin, and teacherValue1 collects the codes built by jsonFormater.
     */
    private String class1 = "", jsonFormat = "",teacherValue1 = "",count="";
    /**
     * Links the startActivityForResult call in dataCallback8 to the check in onActivityResult.
     */
    private static final int REQUEST_CODE_GET_JSON = 1;
    private TextView schName, schoolTimings;
    private int ids;
    private long currTime;
    /**
     * spinClass is the prompt placed first in the class spinner; validator(2) compares class1 with
     * it to detect that no class was picked. Both timings are replaced in onCreate by the stored
     * values.
     */
    private String startTiming="00:00:00",endTiming="24:00:00",spinClass = "कक्षा का चयन करें";
    private TextInputLayout er_comment_box;
    private String section = "";
    /**
     * Created in SaveIncidentData.onPostExecute just before the server request and dismissed in
     * dataCallback8, so that callback relies on the request having started there.
     */
    private ProgressDialog dialogp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_attendance_appply);

        comment_box = findViewById(R.id.comment_box);
        er_comment_box = findViewById(R.id.er_comment_box);
        udios_spinner = findViewById(R.id.udios_spinner);
        schName = findViewById(R.id.schName);
        schoolTimings = findViewById(R.id.schoolTimings);
        section_spinner = findViewById(R.id.section_spinner);
        class_spinner = findViewById(R.id.class_spinner);
        student_count = findViewById(R.id.student_count);
        showClassButton= findViewById(R.id.ocA);


        // Lower-casing the login lets the later equals("admin") checks match any letter case.
        userLo = SharedPref.getDataShared(ConstantVals.USER_LOGIN);
        userLo = userLo.toLowerCase();

        udios1 = SharedPref.getDataShared("eid");
        // Keeps the text after the first 'l'; "xyl7" gives "7". With no 'l', indexOf returns -1,
        // the start becomes 0, and the whole string is kept.
        String finalEid = udios1.substring(udios1.indexOf("l") + 1);
        Log.d("trace", "onCreate: dtestude"+finalEid);
         class1 = finalEid;

        startTiming = SharedPref.getDataSharedStr1("start_time");
        endTiming = SharedPref.getDataSharedStr2("end_time");

        schoolTimings.setText("छात्रा उपस्थिति लगाने का समय "+startTiming+" से "+endTiming+" तक है।");
        Log.d("trace", "onCreate: "+userLo);


        // Admin types the school code in comment_box, while other users enter a count and choose a
        // section. The school and class spinners start hidden for both.
        if (userLo.equals("admin")) {
            er_comment_box.setVisibility(View.VISIBLE);
            udios_spinner.setVisibility(View.GONE);
            class_spinner.setVisibility(View.GONE);
            section_spinner.setVisibility(View.GONE);

        }
        else {
            er_comment_box.setVisibility(View.GONE);
            udios_spinner.setVisibility(View.GONE);
            class_spinner.setVisibility(View.GONE);
            student_count.setVisibility(View.VISIBLE);
            section_spinner.setVisibility(View.VISIBLE);
        }



        submit = findViewById(R.id.submit);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.student_attendance);
        setSupportActionBar(toolbar);

        //Setting udios in spinner
        SQLiteDatabase db_reader = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();
        // The school spinner lists each distinct udios from the district table after a prompt
        // entry at position 0.
        String udios_query = "SELECT DISTINCT udios FROM district";
        Cursor cursor = db_reader.rawQuery(udios_query, null);
        List<String> udios_list = new ArrayList<>();
        udios_list.add("विद्यालय सेलेक्ट करें");
        while (cursor.moveToNext()) {
            String dt = cursor.getString(cursor.getColumnIndex("udios"));
            udios_list.add(dt);
        }
        cursor.close();

        udioss = (ArrayList<String>) udios_list;
        arrUdioss = udioss.toArray(new String[udioss.size()]);
        System.out.println(arrUdioss + "debug114");
        ArrayAdapter udios_adapter = new ArrayAdapter(Objects.requireNonNull(RootContext.getContext()), android.R.layout.simple_spinner_dropdown_item, arrUdioss);
        udios_spinner.setAdapter(udios_adapter);
        // onPostExecute runs on the main thread only after onCreate returns, so the adapter it
        // builds from count_name replaces the classes1 adapter set below.
        new validator(1).execute();


        udios_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                udios1 = udios_spinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

//School name Start
        setSchoolName();
        ArrayAdapter class_adapter = new ArrayAdapter(Objects.requireNonNull(RootContext.getContext()), android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.classes1));
        class_spinner.setAdapter(class_adapter);


        class_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                class1 = class_spinner.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter section_adapter = new ArrayAdapter(Objects.requireNonNull(RootContext.getContext()), android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.section));
        section_spinner.setAdapter(section_adapter);
        section_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                section = section_spinner.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The class spinner stays hidden until this button is pressed, so until then class1 keeps
        // the value taken from "eid".
        showClassButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                class_spinner.setVisibility(View.VISIBLE);
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks short-circuit in this order, so only the first failing check shows
                // its message.
                if (checkValues() && lastTimeCheck() && StartTimeCheck()) {
                    new validator(2).execute();
                    // The choices are saved to "emp_dat" at once, before validator(2) finishes and
                    // before the user confirms.
                    xml_data = RootContext.getContext().getSharedPreferences("emp_dat", MODE_PRIVATE);
                    SharedPreferences.Editor editor = xml_data.edit();
                    if (userLo.equals("admin")) {
                        Log.d("trace", "onClick111: "+udios+" :: "+udios1);
                        editor.putString("udios", udios);
                        editor.putString("class", class1);
                        editor.putString("section", section);
                        editor.apply();
                    } else {
                        // count is read here, after execute() has been called. The task's
                        // onPostExecute runs on the main thread only after this handler returns,
                        // so validater still sees this value.
                        count = student_count.getText().toString();
                        Log.d("trace", "onClick232: "+udios+" :: "+udios1);
                        editor.putString("udios", udios1);
                        editor.putString("class", class1);
                        editor.putString("count", count);
                        editor.putString("section", section);
                        editor.apply();
                    }
                }


            }
        });


    }

    /**
     * Formats the current time as HH:mm:ss and asks DateFormat.timeCampareBeforeAnyDay whether it
     * comes before endTiming. A ParseException leaves the result false, so an unreadable stored
     * time blocks submission and shows the toast.
     */
    private boolean lastTimeCheck() {

        long time =System.currentTimeMillis();
        boolean lastT = false;

        String date = DateFormat.getDate(time, "HH:mm:ss");

        try {
            lastT = DateFormat.timeCampareBeforeAnyDay(date, endTiming);
            Log.d("trace", "lastTimeCheck: "+lastT+" : "+date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        if ( lastT) {
            return lastT;

        } else {
            Toast.makeText(getApplicationContext(),endTiming+" के पहले उपस्थिति लगाएं|", Toast.LENGTH_SHORT).show();
            return lastT;
        }
    }

    /**
     * Looks up the enrolled number for class1 in the map of ids to block, and allows the count if
     * it is less than or equal to that number. For example, with "5"→"40", a count of 38 or 40
     * passes and 41 shows the error box. The caller checks containsKey first. An empty count, as on
     * the admin path, passes. Otherwise both strings must be decimal integers, because
     * Integer.valueOf throws otherwise.
     */
    private boolean validater(HashMap<String, String> hashMap) {

        String g = hashMap.get(class1);
        int k = Integer.valueOf(g);

        Log.d("trace", "validater: "+g);
        if (count.equals("") || k>=Integer.valueOf(count)){
            return true;
        } else {

            FancyAlertBoxs.errorBox(StudentAttendanceActivity.this, "Count Exceeds", "Student count is grater than total student. Currently enrolled student in \nclass " + class1 +"\nenrolled no :- "+g).build();
            return false;
        }
    }

    /**
     * Mirrors lastTimeCheck against startTiming through timeCampareAfterAnyDay. It returns false,
     * with a toast, when the time is too early or cannot be parsed.
     */
    private boolean StartTimeCheck() {
        long time1 =System.currentTimeMillis();
        boolean  firstT = false;

        String date = DateFormat.getDate(time1, "HH:mm:ss");

        try {
            firstT = DateFormat.timeCampareAfterAnyDay(date, startTiming);
            Log.d("trace", "StartTimeCheck: "+firstT+" : "+date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        if ( firstT) {
            return firstT;

        } else {
            Toast.makeText(getApplicationContext(), startTiming + " के बाद उपस्थिति लगाएं|", Toast.LENGTH_SHORT).show();
            return firstT;
        }

    }

    /**
     * Reads each distinct school_name from pond_employee and writes it to schName in turn, so with
     * several rows the last one stays shown. With no rows the label keeps its layout text.
     */
    private void setSchoolName() {

        SQLiteDatabase db_reader3 = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();
        String s = "SELECT DISTINCT school_name FROM pond_employee";
        Cursor cursor2 = db_reader3.rawQuery(s, null);
        Log.d("trace", "thanaSetter: " + cursor2.getCount());
        List<String> block_list = new ArrayList<>();

        while (cursor2.moveToNext()) {
            String blcok1 = cursor2.getString(cursor2.getColumnIndex("school_name"));
            Log.d("trace", "thanaSetter while: " + blcok1);

            schName.setText("विद्यालय का नाम: " + blcok1);

        }
        cursor2.close();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a RESULT_OK reply to the JSON form request is handled. Without a network the form
        // result is not sent, and the user is told so.
        if (requestCode == REQUEST_CODE_GET_JSON && resultCode == RESULT_OK) {
            Log.d("trace", "json 98787" + data.getStringExtra("json"));

            if (IsConnected.getInstance(this).isNetwork()) {
                new insertstudentAttendanceJsonRecievrs().sendData(RootContext.getContext(),data.getStringExtra("json"),userLo.equals("admin") ? udios : udios1,class1,section,StudentAttendanceActivity.this);
            } else {
                Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Builds a compact code list from a form JSON. The JSONObject parse only checks the syntax,
     * and Gson does the mapping. For each field of step1, the text between the first "(" and the
     * first ")" of the label is taken, and absent, present and leave become a, p and s; any other
     * value is kept as it is. A label "Ram (12)" with value "absent" appends "12a,". teacherValue1
     * is a field that is not cleared here, so each call appends to earlier results.
     */
    private String jsonFormater(String jsonFormat) {

        try {
            // Throws JSONException if the text is not valid JSON
            JSONObject json = new JSONObject(jsonFormat);
            Log.d("trace", "jsonFormater");
            GsonBuilder builder = new GsonBuilder();
            Gson gson = builder.create();
            JsonFormaterAttendanceSMS formData = gson.fromJson(jsonFormat, JsonFormaterAttendanceSMS.class);
            Step1 step1 = formData.getStep1();
            Log.d("trace", "jsonFormater1: " + step1);
            String value = "";
            String lab = "";
            for (Field field : step1.getFields()) {
                lab = field.getLabel();
                value = field.getValue();
                Log.d("trace", "jsonFormater2: " + lab);

                String[] splits = lab.split("\\)");

                // A label with no "(" before its first ")" leaves no element 1 here, and the
                // ArrayIndexOutOfBoundsException is not caught by the JSONException handler.
                String name = splits[0].split("\\(")[1];

                if (value.equals("absent")) {
                    value = "a";
                } else if (value.equals("present")) {
                    value = "p";
                } else if (value.equals("leave")) {
                    value = "s";
                }

                String va = name + value;
                teacherValue1 = teacherValue1 + va+",";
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
     * For admin, this copies comment_box into udios and requires it to be non-empty. For other
     * users, the section must be neither empty nor the prompt entry, and the count box must not be
     * empty. The count's range is checked later by validater.
     */
    private boolean checkValues() {
        if (userLo.equals("admin")) {
            udios = comment_box.getText().toString();
            if (udios.equals("")) {
                Toast.makeText(StudentAttendanceActivity.this, "Enter udios", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
            else {

                if (section.equals("कक्षा का सेक्शन चुने") || section.equals("")){
                    Toast.makeText(StudentAttendanceActivity.this, "कक्षा का सेक्शन चुने", Toast.LENGTH_SHORT).show();
                    return false;
                }
            if (student_count.getText().toString().equals("")) {
                Toast.makeText(StudentAttendanceActivity.this, "छात्रा गिनती दर्ज करें", Toast.LENGTH_SHORT).show();
                return false;
            }

        }
        return true;

    }

    /**
     * Receives the StudentDatafromoServer reply started in SaveIncidentData. Both branches close
     * the progress dialog first.
     */
    @Override
    public void dataCallback8(String returnData) {

        Log.d("trace", "dataCallback: " + returnData + " :: " + (returnData.length() > 16 ? String.valueOf(returnData.charAt(16)) : ""));

        // A reply of 16 characters or fewer (empty included), or '4' at index 16, means there is
        // no form to fill, and the screen closes. Any other reply is passed to JsonFormActivity.
        if (returnData.length() <= 16 || returnData.charAt(16) == '4') {
            if (dialogp.isShowing()) {
                dialogp.dismiss();
            }
            Toast.makeText(StudentAttendanceActivity.this, "student count submited successfully!", Toast.LENGTH_SHORT).show();

            finish();
        } else {
            if (dialogp.isShowing()) {
                dialogp.dismiss();
            }
            Intent intent = new Intent(RootContext.getContext(), JsonFormActivity.class);
            intent.putExtra("json", returnData);
            startActivityForResult(intent, REQUEST_CODE_GET_JSON);
            Toast.makeText(StudentAttendanceActivity.this, "student count submited successfully! wait..", Toast.LENGTH_SHORT).show();
            // The count box is cleared once the form opens, so returning to this screen requires a
            // fresh count.
            student_count.setText("");

        }

    }

    /**
     * Receives the result of the send started in onActivityResult. The toasts use the application
     * context, not the activity.
     */
    @Override
    public void dataCallback100(String returnData) {
        // "200" confirms the submit. Any other reply shows the error toast.
        if (returnData.equals("200")) {
            Toast.makeText(RootContext.getContext(), "Submitted successfully!", Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(RootContext.getContext(), "Some error occured!", Toast.LENGTH_SHORT).show();
        }


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_student_attendance_tabed, menu);
        return true;
    }

    /**
     * Holds the last selected menu item. It is only read inside onOptionsItemSelected.
     */
    private MenuItem item1;

    /**
     * The time menu entry opens a dialog for a new start and end time. Any other item goes
     * straight to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        this.item1 = item;
        if (item1.getItemId() == R.id.action_atten_time) {
            final MyAlertDialogEditText myAlertDialog = new MyAlertDialogEditText(StudentAttendanceActivity.this);
            myAlertDialog.setCanceledOnTouchOutside(false);
            myAlertDialog.setAlertTitle(getString(R.string.entr_time));
            myAlertDialog.setAlertIcon(getResources().getDrawable(R.drawable.ic_error_outline_black_24dp));
            myAlertDialog.setLeftButtonText("नाँ");
            myAlertDialog.setRightButtonText("हाँ");
            myAlertDialog.setOnActionListener(new MyAlertDialogEditText.DialogActionListener() {
                @Override
                public void onAction(View v) {
                    switch (v.getId()) {
                        case R.id.btn_left:
                            myAlertDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "कार्य रद्द कर दिया गया!", Toast.LENGTH_SHORT).show();
                            break;
                        case R.id.btn_right:
                            myAlertDialog.dismiss();

                            String timeStart = myAlertDialog.getStartTime();
                            String timeEnd = myAlertDialog.getEndTime();
                            // Both times must be filled. Otherwise the dialog just closes and
                            // nothing is stored.
                            if (!timeStart.equals("") && !timeEnd.equals("")) {

                                HashMap<String, String> timeMap = new HashMap<>();
                                timeMap.put("start_time", timeStart);
                                timeMap.put("end_time", timeEnd);
                                SharedPref.sharedPrefrance(timeMap);

                                Toast.makeText(getApplicationContext(), "समय दर्ज किया गया|", Toast.LENGTH_SHORT).show();
                                // Finishing and restarting with the same intent runs onCreate
                                // again, which reloads start_time and end_time from SharedPref and
                                // refreshes the label.
                                finish();
                                startActivity(getIntent());

                            }



                            break;


                    }
                }

            });
            myAlertDialog.show();

        }

        return super.onOptionsItemSelected(item1);
    }


    /**
     * Loads the count_name table into a map from ids to block on a background thread. The flag
     * chooses the step on the main thread: 1 fills the class spinner, and 2 checks a submit. A
     * repeated ids value keeps the block of the last row read.
     */
    private class validator extends AsyncTask<Void, HashMap<String,String>, HashMap<String,String>> {
        int flas = 0;
        public validator(int flas) {
        this.flas = flas;
        }

        @Override
        protected HashMap<String,String> doInBackground(Void... voids) {
            // Each run sets up a new HealthDatabaseHelper before opening the database through
            // getInstance.
            HealthDatabaseHelper.initializedatabaseHelper(new HealthDatabaseHelper(RootContext.getContext()));
            String selectQuery = "SELECT DISTINCT ids,block FROM count_name ORDER BY ids";

            SQLiteDatabase db = HealthDatabaseHelper.getInstance().openDatabase();

            Cursor cursor = db.rawQuery(selectQuery, null);

            HashMap<String, String> countMap = new HashMap<>();

            while (cursor.moveToNext()) {

                countMap.put(cursor.getString(cursor.getColumnIndex("ids")), cursor.getString(cursor.getColumnIndex("block")));


            }
            cursor.close();
           return countMap;
        }

        @Override
        protected void onPostExecute(HashMap<String, String> calendar) {
            super.onPostExecute(calendar);
            // The spinner lists the prompt first, then the keys in the map's iteration order.
            if (flas==1){
                List<String> list = new ArrayList<>();
                list.add(spinClass);
                for (Map.Entry<String,String> entry : calendar.entrySet()) {
                    Log.d("tracegt", entry.getKey() + " = " + entry.getValue());
                    String date = entry.getKey();
                    list.add(date);
                    Log.d("trace", "onPostExecute:dat "+entry.getKey()+"\t"+list.size());}
                String[] teachers = list.toArray(new String[list.size()]);

                ArrayAdapter userAdapter = new ArrayAdapter<>(StudentAttendanceActivity.this, android.R.layout.simple_spinner_dropdown_item, teachers);
                //set the spinners adapter to the previously created one.
                class_spinner.setAdapter(userAdapter);
            }if (flas==2){
                // With flag 2, a class still equal to the prompt shows an error. A class that is
                // not a key in the map gets no message at all. Only a known class with a valid
                // count reaches the confirmation dialog.
                if (class1.equalsIgnoreCase(spinClass)){
                    FancyAlertBoxs.errorBox(StudentAttendanceActivity.this, "Please select class", spinClass).build();

                } else {
                    if (calendar.containsKey(class1)) {
                        if (validater(calendar)) {

                            MyAlertDialog myAlertDialog = new MyAlertDialog(StudentAttendanceActivity.this);
                            myAlertDialog.setCanceledOnTouchOutside(false);
                            myAlertDialog.setAlertTitle(getString(R.string.student_attendance));
                            myAlertDialog.setAlertIcon(getResources().getDrawable(R.drawable.ic_error_outline_black_24dp));
                            myAlertDialog.setAlertDesciption("छात्रा उपस्थिति संख्या है " + student_count.getText().toString() + " अगर सही है तो हाँ दबाये अन्यथा नाँ दबाये|");

                            myAlertDialog.setLeftButtonText("नाँ");
                            myAlertDialog.setRightButtonText("हाँ");
                            // "Yes" starts SaveIncidentData, which sends the request, and "No"
                            // only cancels.
                            myAlertDialog.setOnActionListener(v -> {
                                switch (v.getId()) {
                                    case R.id.btn_left:
                                        myAlertDialog.dismiss();
                                        Toast.makeText(getApplicationContext(), "कार्य रद्द कर दिया गया!", Toast.LENGTH_SHORT).show();
                                        break;
                                    case R.id.btn_right:
                                        myAlertDialog.dismiss();
                                        new SaveIncidentData().execute();
                                        break;
                                }
                            });
                            myAlertDialog.show();

                        }
                    }
                }
            }
        }
    }
    /**
     * doInBackground does nothing, so onPostExecute runs on the main thread soon after execute().
     * Without a network it only shows a toast. Otherwise it opens the progress dialog stored in
     * dialogp and starts StudentDatafromoServer with the typed code for admin or udios1 for
     * others, together with class1, count and section.
     */
    private class SaveIncidentData extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Log.d("trace", "onPostExecute: leaveApply");
            if (IsConnected.getInstance(RootContext.getContext()).isNetwork()) {
                dialogp = OnlyProgressDialog.DialogsUtils.showProgressDialog(StudentAttendanceActivity.this, "Trying to fetch Data .. Please wait!");
                if (userLo.equals("admin")) {
                    new StudentDatafromoServer(RootContext.getContext(), StudentAttendanceActivity.this, udios, class1, count,section).execute();
                } else {
                    new StudentDatafromoServer(RootContext.getContext(), StudentAttendanceActivity.this, udios1, class1, count,section).execute();
                }
            } else {
                Toast.makeText(StudentAttendanceActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {

            return null;
        }
    }
}
