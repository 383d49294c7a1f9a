/*
 * Lets a user pick a school code and a class, fetches a question form for that pair from the
 * server, shows it in a JSON form screen and sends the answers back. A logged-in role of "admin"
 * (case-insensitive) types the code; other roles pick it and the class from spinners. A submit
 * click validates the input, saves it to preferences and runs SaveIncidentData, whose
 * onPostExecute starts StudentQuesDatafromoServer; the reply arrives in dataCallback8, which opens
 * JsonFormActivity for a result. onActivityResult then posts the answers when online, or fills an
 * SMS draft when offline. The fields udios, udios1, class1, count and dialogp carry state between
 * these steps.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.StudentQuestions;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.vijay.jsonwizard.activities.JsonFormActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both callback interfaces are implemented here: dataCallback8 receives the fetched form and
 * dataCallback100 receives the submit status.
 */
public class StudentQuestionActivity extends AppCompatActivity implements StudentQuesDatafromoServer.DataToseverInterface8,insertstudentQuestionJsonRecievrs.DataToseverAttenSubmitInterface {

        private EditText comment_box,student_count;
        private TextInputLayout er_comment_box;
        private Button submit;
        /**
         * udios holds the code typed by an admin and udios1 the spinner choice; every later step
         * picks one of the two by role.
         */
        private String udios = "",udios1 ="",userLo="",count="",class1="";
        private String[] teachers,arrUdioss;
        private SearchableSpinner  udios_spinner,class_spinner;
        private ProgressDialog dialogp;
        private String school_name,block,nyay_panchayat;
        private ArrayList<String> udioss;
        private SharedPreferences xml_data;
        private List<String> teacher_list;
        private int ids;
        /**
         * Raw form JSON kept for the offline path in onActivityResult.
         */
        private String jsonFormat="";
        /**
         * Accumulator for jsonFormater; it is reset at the start of each call so codes from an
         * earlier form do not carry over.
         */
        private String teacherValue1="";
        /**
         * Request code that onActivityResult matches to recognise the return from
         * JsonFormActivity.
         */
        private static final int REQUEST_CODE_GET_JSON = 1;


        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_student_attendance_appply);

            comment_box = (EditText) findViewById(R.id.comment_box);
            er_comment_box = (TextInputLayout) findViewById(R.id.er_comment_box);
            udios_spinner=(SearchableSpinner)findViewById(R.id.udios_spinner);
            class_spinner=(SearchableSpinner) findViewById(R.id.class_spinner);
            student_count = (EditText) findViewById(R.id.student_count);
                userLo=SharedPref.getDataShared(ConstantVals.USER_LOGIN);
                // Lower-casing the login lets "Admin" or "ADMIN" take the admin path too, because
                // every later check compares against "admin".
                userLo=userLo.toLowerCase();
                Log.d("alex", "onCreate: "+userLo);
                if (userLo.equals("admin")){
                    er_comment_box.setVisibility(View.VISIBLE);
                    udios_spinner.setVisibility(View.GONE);
                    class_spinner.setVisibility(View.GONE);
                }else {
                    er_comment_box.setVisibility(View.GONE);
                    udios_spinner.setVisibility(View.VISIBLE);
                    class_spinner.setVisibility(View.VISIBLE);
                    student_count.setVisibility(View.GONE);
                }
            submit=(Button)findViewById(R.id.submit);
            // Toolbar
            Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
            toolbar.setTitle("वितरण पंजिका");
            setSupportActionBar(toolbar);

        //udios spinner
        Cursor c = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase().rawQuery("SELECT DISTINCT udios FROM district",null);
        // Index 0 is a placeholder entry that checkValues rejects, so the user must choose a real
        // code.
        List<String> oblocks = new ArrayList<>();
        oblocks.add("विद्यालय सेलेक्ट करें");

        // Each distinct udios value from the local district table becomes one spinner entry.
        while (c.moveToNext()) {

            oblocks.add(c.getString(c.getColumnIndex("udios")));
        }
        c.close();
        udioss = (ArrayList<String>) oblocks;


            arrUdioss = udioss.toArray(new String[udioss.size()]);
                     System.out.println(arrUdioss + "tony114");
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(Objects.requireNonNull(RootContext.getContext()), android.R.layout.simple_spinner_dropdown_item, arrUdioss);
            udios_spinner.setAdapter(adapter);

            udios_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The selected text is stored even when it is the placeholder; checkValues
                    // rejects that text later.
                    udios1 = udios_spinner.getSelectedItem().toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            //class spinner
            ArrayAdapter<String> adapter1 = new ArrayAdapter<String>( Objects.requireNonNull( RootContext.getContext() ),
                    android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.classes));

            class_spinner.setAdapter(adapter1);

            class_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // As with the code spinner, any text is stored here, and checkValues rejects
                    // "Select Class" or an empty value.
                    class1 = class_spinner.getSelectedItem().toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            submit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(checkValues()) {
                        // The chosen values go to the "emp_dat" preferences; apply() writes them
                        // in the background without blocking the click.
                        xml_data = RootContext.getContext().getSharedPreferences("emp_dat", MODE_PRIVATE);
                        SharedPreferences.Editor editor = xml_data.edit();
                        // Admins store their typed code and no count; other roles store the
                        // spinner code and the student count field text.
                        if (userLo.equals("admin")) {
                            Log.d("alex", "onClick111: "+udios +" :: "+udios1);
                            editor.putString("udios", udios);
                            editor.putString("class", class1);
                            editor.apply();
                        }else{
                            count=student_count.getText().toString();
                            Log.d("alex", "onClick232: "+udios +" :: "+udios1);
                            editor.putString("udios", udios1);
                            editor.putString("class", class1);
                            editor.putString("count", count);
                            editor.apply();
                        }
                        // SaveIncidentData does no background work, so the fetch actually starts
                        // from its onPostExecute on the main thread.
                        new SaveIncidentData().execute();
                            }
                        }
                    });
                }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Only an OK result from the form screen is handled; a cancelled form leaves
                // nothing to send.
                if ((requestCode == REQUEST_CODE_GET_JSON) && (resultCode == RESULT_OK)) {
                    Log.d("alex", "json 98787"+ data.getStringExtra("json"));
                    // Online, the raw form JSON goes to the server with the role's UDIOS. Offline, it is
                    // compacted by jsonFormater and placed in an SMS draft prefixed with that UDIOS.
                    if (IsConnected.getInstance(StudentQuestionActivity.this).isNetwork()) {
                   new insertstudentQuestionJsonRecievrs().sendData(RootContext.getContext(),data.getStringExtra("json"),userLo.equals("admin") ? udios : udios1,class1,StudentQuestionActivity.this);
                    } else {
                        jsonFormat=data.getStringExtra("json");
                        String p=jsonFormater(jsonFormat);
                        Log.d("alex", "onActivityResult ready json: "+udios+p);
                        // ACTION_SENDTO only opens a messaging app with a prepared draft, so the
                        // user still has to send the SMS.
                        Uri smsToUri = Uri.parse("smsto:" + "9000000000");
                        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
                        // With an admin code "123" and formatter output "7p,8a,", the draft body
                        // is "123,7p,8a,".
                        intent.putExtra("sms_body", (userLo.equals("admin") ? udios : udios1) + ","+ p);
                        startActivity(intent);
                        }
                     }
                super.onActivityResult(requestCode, resultCode, data);
    }
        //jsonFormater
        private String jsonFormater(String jsonFormat) {
        teacherValue1="";
        try {
            // throws JSONException when the input is not valid JSON
            new JSONObject(jsonFormat);
            Log.d("alex", "jsonFormater");
            // Gson runs only after the JSONObject check passes, so malformed text never reaches
            // it.
            Gson gson = new GsonBuilder().create();
            JsonFormaterAttendanceSMS jsonFormaterAttenSms= gson.fromJson(jsonFormat,JsonFormaterAttendanceSMS.class);
            Step1 step11= jsonFormaterAttenSms.getStep1();
            Log.d("alex", "jsonFormater1: "+step11);
            List<Field> fields= step11.getFields();
            for (Field field:fields){
                String student_name= field.getLabel();
                String student_attenStatus= field.getValue();
                Log.d("alex", "jsonFormater2: "+student_name);
                // The roll is the text after the first '(' within the part before the first ')'. A
                // label with no '(' there is skipped.
                String s=student_name.split("\\)")[0];
                String[] parts=s.split("\\(");
                if (parts.length < 2) continue;
                String s1=parts[1];
                // Any status other than the three below passes through unchanged.
                String absnet=student_attenStatus;
                if (student_attenStatus.equals("absent")){
                    absnet="a";
                }else if (student_attenStatus.equals("present")) {
                    absnet="p";
                }else if (student_attenStatus.equals("leave")){
                    absnet="s";
                }
                // For a label "Ram (7)" with value "present", s is "Ram (7", parts[1] is "7", and
                // the entry becomes "7p" followed by a comma, so the result always ends with a
                // trailing comma.
                String udiseRoll= s1+absnet;
                teacherValue1=teacherValue1+udiseRoll+",";
                                }
        }catch(JSONException e){
            e.printStackTrace();
                    }
        // On invalid JSON no fields are added and an empty text is returned.
        return teacherValue1;
        }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Admins need only a non-empty typed code, which this method also copies into udios. Other
     * roles need a real code first and then a real class, so at most one toast is shown per click.
     */
    private boolean checkValues() {
            if (userLo.equals("admin")){
                udios=comment_box.getText().toString();
                if (udios.equals("")){
                    Toast.makeText(this, "Enter udios", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }else{
                if (udios1.equals("विद्यालय सेलेक्ट करें") || udios1.equals("")) {
                    Toast.makeText(this, "Select udios", Toast.LENGTH_SHORT).show();
                    return false;
                }else if (class1.equals("Select Class") || class1.equals("")){
                    Toast.makeText(this, "Select Class", Toast.LENGTH_SHORT).show();
                    return false;
                }
        }
            return true;
    }



    //interface dataCallback
    @Override
    public void dataCallback8(String data) {
        // The log shows the character at index 16 only when the reply is long enough to have one.
        Log.d("alex", "dataCallback: "+data+" :: "+(data.length() > 16 ? String.valueOf(data.charAt(16)) : ""));
            // The form opens only when the reply is longer than 16 characters and its character at
            // index 16 is not '4'; any other reply shows "No data!". Both branches dismiss the
            // dialog that onPostExecute opened before the fetch.
            if (data.length() > 16 && (data.charAt(16) != '4')){
                if ((dialogp).isShowing()) {
                    (dialogp).dismiss();
                }
                Intent intent = new Intent(RootContext.getContext(), JsonFormActivity.class);
                intent.putExtra("json", data);
                // The filled form comes back through onActivityResult with REQUEST_CODE_GET_JSON.
                startActivityForResult(intent, REQUEST_CODE_GET_JSON);
            }else{
                if ((dialogp).isShowing()) {
                    (dialogp).dismiss();
                }
                Toast.makeText(StudentQuestionActivity.this, "No data!", Toast.LENGTH_SHORT).show();
            }
    }
//interface 100
@Override
public void dataCallback100(String statusCode) {
    // Only "200" shows a toast; a "404" forwarded by the sender is ignored here.
    if (statusCode.equals("200")){
        Toast.makeText(RootContext.getContext(), "Submitted successfully!", Toast.LENGTH_SHORT).show();
      }
}



    //ASync Task
    private class SaveIncidentData extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        protected Void doInBackground(Void... arg0) {
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Log.d("alex", "onPostExecute: leaveApply");
            // The progress dialog is stored in dialogp so that dataCallback8 can dismiss it when
            // the reply arrives.
            if (IsConnected.getInstance(RootContext.getContext()).isNetwork()) {
                dialogp = OnlyProgressDialog.DialogsUtils.showProgressDialog( StudentQuestionActivity.this, "Trying to fetch Data .. Please wait!");
                if (userLo.equals("admin")){
                    // count is still its initial empty text on the admin path, because only the
                    // non-admin click branch assigns it.
                    new StudentQuesDatafromoServer(RootContext.getContext(), StudentQuestionActivity.this,udios,class1,count).execute();
                }else{
                    new StudentQuesDatafromoServer(RootContext.getContext(), StudentQuestionActivity.this,udios1,class1,count).execute();
                }
                } else {
                // Offline, nothing is fetched and the form never opens for this click.
                Toast.makeText(StudentQuestionActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
