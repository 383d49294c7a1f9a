/*
 * Collects student attendance through a JSON-driven form and delivers it either to the server or
 * as a prefilled SMS. When the view is created it reads the cached form definition from SharedPref
 * under TEACHERS_LIST and immediately launches JsonFormActivity with it. The filled form returns
 * in onActivityResult under REQUEST_CODE_GET_JSON. With a network, the form JSON and the udios
 * value from the "emp_dat" preferences go to insertTeachersJsonRecievrs; without one, jsonFormater
 * compresses the fields into a short code string for an SMS body. dataCallback8 lets
 * StudentDatafromoServer replace the cached form string.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.StudentAttendance;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.health.prdemknd.www.faizabadBasicReports.ConstantVals;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.jsonFormaterDynamicAttendanceSms.Field;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.jsonFormaterDynamicAttendanceSms.JsonFormaterAttendanceSMS;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.jsonFormaterDynamicAttendanceSms.Step1;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.OnlyProgressDialog;
import com.health.prdemknd.www.faizabadBasicReports.insertTeachersJsonRecievrs;
import com.health.prdemknd.www.faizabadBasicReports.supporter.IsConnected;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;
import com.vijay.jsonwizard.activities.JsonFormActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentAttendanceFrag extends Fragment implements StudentDatafromoServer.DataToseverInterface8{
    private static final int TIME_SETTING = 12;
    private static final int MEMORY_REQUEST =88 ;
    public ProgressDialog dialogp;
    private static final int REQUEST_CODE_GET_JSON = 1;
    private TextView text1;
    /**
     * Returns true only when write-external-storage is already granted. Otherwise it starts a
     * permission request with code MEMORY_REQUEST and returns false at once, so a caller learns of
     * a grant only from a later permission callback.
     */
    boolean isStorageAvailable() {
        // Check if the permission to access the memory is granted already
        if(ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED)
        {
            //Permission is not granted, request it
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE))
            {
                ActivityCompat.requestPermissions(getActivity(),  new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MEMORY_REQUEST);
            }
            else ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MEMORY_REQUEST);

            return false;
        }
        return true;
    }
    private EditText mob;
    private TextView schoolNameText;
    private TextView nyayNameText;
    private String schoolName;
    private String nyayPanchayatName;
    private String udios;
    private String teacherListName;
    /**
     * Accumulator for jsonFormater: it is reset at the start of each call and returned as that
     * call's result.
     */
    private String teacherValue1 = "";


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field and returned at the end of this method.
        view = inflater.inflate(R.layout.activity_student_attendance_11, container, false);
        text1 = view.findViewById(R.id.text1);
            Toast.makeText(getContext(), "for first time syncing,open your net connection", Toast.LENGTH_SHORT).show();
            text1.setVisibility(View.VISIBLE);
            text1.setText("for first time syncing,open your net connection");
            // The form definition is read from SharedPref, so it must have been cached there
            // earlier; apart from this line, only dataCallback8 assigns teacherListJson.
            teacherListJson = SharedPref.getDataShared(ConstantVals.TEACHERS_LIST);
            Log.d("alex", "onCreate: "+teacherListJson);
            Intent intent = new Intent(getContext(), JsonFormActivity.class);
            intent.putExtra("json",teacherListJson);
            // The filled form comes back in onActivityResult with this request code, and only
            // RESULT_OK results are handled there.
            startActivityForResult(intent,REQUEST_CODE_GET_JSON);
        text1.setVisibility(View.VISIBLE);
        Toast.makeText(getContext(), "No internet connection", Toast.LENGTH_SHORT).show();
        xml_data=getContext().getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        // Falls back to "0" when no udios is stored. It is read after the form is launched, which
        // works because the form result arrives only after this method has returned.
        udios=xml_data.getString("udios","0");
        Log.d("alex", "onClick:leaveApplyFag udios "+udios);

        return  view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        if (requestCode == REQUEST_CODE_GET_JSON ) {
            // Make sure the request was successful
            if (resultCode == Activity.RESULT_OK) {
                Log.d("alex", "json 98787"+data.getStringExtra("json"));
                // The network check decides the path: online submits the raw form JSON, offline
                // sends the compressed code string by SMS.
                if (IsConnected.getInstance(getActivity()).isNetwork()) {
                    // The dialog is kept in the public field dialogp; nothing in this class
                    // dismisses it.
                    dialogp= OnlyProgressDialog.DialogsUtils.showProgressDialog(getContext(),"Trying to submit data .. Please wait!");
                    new insertTeachersJsonRecievrs().sendData(getContext(), data.getStringExtra("json"),udios,getActivity());
                    text1.setVisibility(View.VISIBLE);
                } else {
                    text1.setVisibility(View.VISIBLE);
                    // offline: send the attendance by SMS instead
                    jsonFormat = data.getStringExtra("json");
                    String teacherListStudent = jsonFormater(jsonFormat);
                    Log.d("alex", "onActivityResult ready json: "+udios+teacherListStudent);
                    // ACTION_SENDTO with an smsto: URI opens a messaging app with the recipient
                    // and body filled in, and the user still sends the message. Example: udios
                    // "0912" and formatted fields "12p,7a," give the body "0912,12p,7a,".
                    Uri uri = Uri.parse("smsto:" + "5550100199");
                    Intent i = new Intent(Intent.ACTION_SENDTO, uri);
                    i.putExtra("sms_body", udios+","+teacherListStudent);
                    startActivity(i);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private String teacherListJson="";
    private String jsonFormat="";
    // Turns the form fields into "<code><a|p|s>," pairs, the code being the text inside the label's brackets
    private String jsonFormater(String data) {
        String answer = "";
        teacherValue1 = "";
        try {
            // Parsing with JSONObject first means malformed input throws JSONException before Gson
            // runs. The method then returns the empty accumulator, because it was reset just
            // above.
            new JSONObject(data);
            Log.d("alex", "jsonFormater");
            Gson gson =  new GsonBuilder().create();
            JsonFormaterAttendanceSMS formData = gson.fromJson(data, JsonFormaterAttendanceSMS.class);
            Step1 step1 =formData.getStep1();
            Log.d("alex", "jsonFormater1: "+step1);
            List<Field> list = step1.getFields();
            for (Field field:list) {
                String keyTemp  = field.getLabel();
                String value = field.getValue();
                Log.d("alex", "jsonFormater2: "+keyTemp);
                String[] myarray,myarray_chrctr;
                // The label must contain "(" before its first ")". Without it the field is
                // skipped. Example:
                // "Ram (12)" splits into "Ram (12", then into "Ram " and "12", giving key "12".
                myarray = keyTemp.split("\\)");
                myarray_chrctr = myarray[0].split("\\(");
                if (myarray_chrctr.length < 2) continue;
                String key = myarray_chrctr[1];
                // Only these three exact lowercase words are shortened; any other value is
                // appended unchanged. For example, label "Sita (7)" with value "absent" adds
                // "7a,".
                if (value.equals("absent")){
                    value = "a";
                } else if (value.equals("present")){
                    value = "p";
                } else if(value.equals("leave")){
                    value = "s";
                }
                answer = key+value;
                teacherValue1 = teacherValue1+answer+",";
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each entry ends with a comma, so a non-empty result always has a trailing comma, e.g.
        // "12p,7a,".
        return teacherValue1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("alex", "onDestroy:frikk ");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("alex", "stopfrkk: ");


    }

    private View view;
    private SharedPreferences xml_data;
    /**
     * The database handle is obtained when the fragment object is constructed, before any
     * lifecycle method runs.
     */
    private SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();
    @Override
    public void dataCallback8(String dataN) {
        Log.d("alex", "dataCallback8: "+dataN);
        teacherListJson = dataN;

    }
}
