/*
 * Activity that picks a udios value, asks the server about it and, on success, opens the leave
 * form. Users whose stored post is admin type the value into a text box. Everyone else chooses it
 * from a searchable spinner filled with the distinct udios of the local district table. On submit,
 * checkValues validates the choice, the value is saved under "udios" in the "emp_dat" preferences,
 * and SaveIncidentData shows a progress dialog and starts DataToServer. The reply comes back
 * through dataCallback, which dismisses the dialog and either shows a toast or replaces frame1
 * with LeaveApplyFrag.
 */
package com.health.prdemknd.www.faizabadBasicReports.LeaveManagement;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveModel.LeaveDetail;
import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveModel.UdiosDetail;
import com.health.prdemknd.www.faizabadBasicReports.ConstantVals;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.OnlyProgressDialog;
import com.health.prdemknd.www.faizabadBasicReports.leave.DateDialog;
import com.health.prdemknd.www.faizabadBasicReports.supporter.IsConnected;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LeaveAppply extends AppCompatActivity implements DateDialog.SetDateButton, DataToServer.DataToseverInterface {

    private String udios = "";
    private String udios1 = "";
    private EditText comment_box;
    private Button submit;
    private ProgressDialog dialogp;
    private SharedPreferences xml_data;
    private String block;
    private String nyay_panchayat;
    private String school_name;

    private List<String> teacher_list;
    private ArrayList<String> udioss;
    private String[] arrUdioss;
    private String[] teachers;
    private int ids;
    private SearchableSpinner udios_spinner;
    private TextInputLayout er_comment_box;
    private String userLo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_leave_appply);


        comment_box = findViewById(R.id.comment_box);
        er_comment_box = findViewById(R.id.er_comment_box);
        udios_spinner = findViewById(R.id.udios_spinner);
        userLo = SharedPref.getDataShared(ConstantVals.USER_POST);
        // Lower-casing makes a stored post of "Admin" or "ADMIN" match the "admin" checks used
        // throughout the activity.
        userLo = userLo.toLowerCase();
        Log.d("appDebug", "onCreate: " + userLo);
        // For admin users, comment_box serves as the udios input, so its wrapper is shown and the
        // spinner is hidden. Other users get the reverse.
        if (userLo.equals("admin")){
            er_comment_box.setVisibility(View.VISIBLE);
            udios_spinner.setVisibility(View.GONE);
        }else {
            er_comment_box.setVisibility(View.GONE);
            udios_spinner.setVisibility(View.VISIBLE);
        }
        submit = findViewById(R.id.submit);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Apply Leave");



        // DISTINCT means each udios appears once in the list, however many district rows share it.
        Cursor com = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase().rawQuery("SELECT DISTINCT udios FROM district",null);
        List<String> teacher_l = new ArrayList<>();
        // The placeholder sits at index 0, and checkValues rejects it through arrUdioss[0].
        teacher_l.add("विद्यालय चुने ");
        while (com.moveToNext()){

            teacher_l.add(com.getString(com.getColumnIndex("udios")));
        }

        com.close();


        // The cast holds because teacher_l was created as an ArrayList.
        udioss = (ArrayList<String>) teacher_l;
        arrUdioss = udioss.toArray(new String[udioss.size()]);
        System.out.println(arrUdioss+"trace114");

        ArrayAdapter<String> adapter = new ArrayAdapter<>(Objects.requireNonNull(RootContext.getContext()), android.R.layout.simple_spinner_dropdown_item, arrUdioss);

        udios_spinner.setAdapter(adapter);
        udios_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // udios1 records the text of whatever is selected, including the placeholder.
                // Validation happens only on submit.
                udios1 = udios_spinner.getSelectedItem().toString();

            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing is saved or sent when validation fails. For admin users, checkValues
                // also fills udios from the text box, so it must run before the branch below reads
                // udios.
                if (checkValues()) {


                    xml_data = RootContext.getContext().getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edits = xml_data.edit();
                    if (userLo.equals("admin")){
                        Log.d("appDebug", "onClick111: " + udios +" :: "+udios1);
                        edits.putString("udios", udios);
                        edits.apply();

                    }else{
                        Log.d("appDebug", "onClick232: " + udios +" :: "+udios1);

                        // Non-admin users store the spinner value. Both branches write the same
                        // "udios" key, so a later submit overwrites the earlier value.
                        edits.putString("udios", udios1);
                        edits.apply();
                    }



                    // A new task is created on every click because an AsyncTask instance can be
                    // executed only once.
                    new SaveIncidentData().execute();
                }
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    private boolean checkValues() {
        // For admin, an empty text box fails. For example, typing nothing sets udios to "" and
        // shows "Enter udios".
        if (userLo.equals("admin")){
            udios = comment_box.getText().toString();
            if (udios.equals("")){
                Toast.makeText(this, "Enter udios", Toast.LENGTH_SHORT).show();
                return false;
            }
        }else{
            // For other users, the placeholder, the literal "Select UDIOS" or an empty value all
            // fail. Picking index 0 makes udios1 equal arrUdioss[0], so the result is false.
            if (udios1.equals("Select UDIOS")||udios1.equals(arrUdioss[0])||udios1.equals("")){
                Toast.makeText(this, "Select udios", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }


    @Override
    public void setStartDate(String sysDate) {

    }

    @Override
    public void setEndDate(String endDate) {

    }


    /**
     * "404" means the server did not recognise the udios, "" that no reply came. dialogp is assigned in onPostExecute
     * just before the request, so it is set by the time this runs.
     */
    @Override
    public void dataCallback(LeaveDetail leaveDetail, UdiosDetail udiosDetail, String statusCode) {
        if (statusCode.equals("404") || statusCode.equals("")){
            if (dialogp.isShowing()){
                dialogp.dismiss();
            }
            Toast.makeText(this, statusCode.equals("") ? "some error occoured try again!" : "wrong Udios", Toast.LENGTH_SHORT).show();
        }else{
            if (dialogp.isShowing()){
                dialogp.dismiss();
            }
            // Every status other than "404" and "", including "200", opens the leave form in place
            // of whatever occupies frame1.
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.frame1, new LeaveApplyFrag(), "Map");
            ft.commit();
        }

    }

    // checks the connection and requests the data of the chosen udios
    private class SaveIncidentData extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            Log.d("appDebug", "onPostExecute: leaveApply");
            if (IsConnected.getInstance(RootContext.getContext()).isNetwork()) {
                dialogp = OnlyProgressDialog.DialogsUtils.showProgressDialog(LeaveAppply.this, "Trying to fetch Data .. Please wait!");

                if (userLo.equals("admin")){
                    // The udios value sent matches the branch used in onClick: the typed value for
                    // admin, the spinner value for everyone else.
                    new DataToServer(RootContext.getContext(), LeaveAppply.this, udios).execute();

                }else{
                    new DataToServer(RootContext.getContext(), LeaveAppply.this, udios1).execute();

                }

            } else {
                // When offline, no dialog is shown and no request is made, so dataCallback does
                // not run.
                Toast.makeText(LeaveAppply.this, "No internet connection", Toast.LENGTH_SHORT).show();
            }
        }


    }
}
