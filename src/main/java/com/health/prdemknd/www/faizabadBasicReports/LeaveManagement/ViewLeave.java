/*
 * Android screen that lists previously applied leaves from the local LeaveApply table and lets the
 * user submit a udios code to start a new leave application. onCreate reads the saved code and
 * login data, builds the table through setTable, and fills the spinner from the district table. On
 * submit, checkValues validates the code and it is stored in the "emp_dat" preferences.
 * SaveIncidentData then shows a progress dialog and starts DataToServer, whose reply arrives in
 * dataCallback. A successful reply swaps LeaveApplyFrag into frame1. The fields udios, udios1,
 * userLo and dialogp carry state between these steps.
 */
package com.health.prdemknd.www.faizabadBasicReports.LeaveManagement;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.Toast;

import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveModel.LeaveDetail;
import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveModel.UdiosDetail;
import com.health.prdemknd.www.faizabadBasicReports.Reports.TableLayoutDy1;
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

public class ViewLeave extends AppCompatActivity implements DateDialog.SetDateButton, DataToServer.DataToseverInterface {
    private EditText comment_box;
    /**
     * udios holds the code an admin types, udios1 the spinner choice of other users, and userLo
     * the lowercased user post that picks between them.
     */
    private String udios = "", udios1 = "" , block, userLo = "";
    private SearchableSpinner udios_spinner;
    private String arrUdioss[], nyay_panchayat, school_name;
    private ArrayList<String> udioss;
    private TextInputLayout er_comment_box;
    private ProgressDialog dialogp;
    private SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();
    private List<String> teacher_list;
    /**
     * udios_old is the code stored at the last successful submit, or "0" when none has been stored
     * yet.
     */
    private String teachers[], head_name ="", login_type = "", udios_old = "";
    private Button submit;
    private SharedPreferences xml_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_view_leave);
        comment_box = findViewById(R.id.comment_box);
        er_comment_box = findViewById(R.id.er_comment_box);
        xml_data = RootContext
                .getContext()
                .getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        head_name = SharedPref.getDataShared(ConstantVals.USER_HEAD_NAME);
        login_type = SharedPref.getDataShared(ConstantVals.USER_LOGIN);
        // This read must come before setTable, which filters school logins by it. For example, on
        // a first run the value is "0", so only rows whose udios_alls is "0" would appear under
        // the header.
        udios_old = xml_data.getString("udios" , "0");
        setTable();
        udios_spinner = findViewById(R.id.udios_spinner);
        userLo = SharedPref.getDataShared(ConstantVals.USER_POST);
        // Lowercasing lets "Admin" or "ADMIN" pass the "admin" checks made here, in checkValues,
        // in the submit handler and in onPostExecute.
        userLo  = userLo.toLowerCase();
        Log.d("leavelog", "onCreate: "+userLo);
        // Admins type the code into comment_box inside er_comment_box, and everyone else picks it
        // from the spinner, so only one input is visible at a time.
        if(userLo.equals("admin"))
        {
            er_comment_box.setVisibility(View.VISIBLE);
            udios_spinner.setVisibility(View.GONE);
        }
        else
        {
            er_comment_box.setVisibility(View.GONE);
            udios_spinner.setVisibility(View.VISIBLE);
        }
        submit = findViewById(R.id.submit);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Apply Leave");

        //Udios
        SQLiteDatabase database = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT DISTINCT udios FROM district", null);

        List<String> list = new ArrayList<>();
        // The placeholder sits at index 0, and checkValues rejects it by comparing the selection
        // with arrUdioss[0].
        list.add("विद्यालय चुने ");
        while (cursor.moveToNext()) {
            list.add(cursor.getString((cursor.getColumnIndex("udios"))));
        }
        cursor.close();
        // The cast holds because list was created as an ArrayList.
        udioss = (ArrayList<String>) list;
        arrUdioss = udioss.toArray(new String[udioss.size()]);
        System.out.println(arrUdioss+"dbg114");
        ArrayAdapter arrayAdapter = new ArrayAdapter(
                Objects.requireNonNull(RootContext.getContext()),
                android.R.layout.simple_spinner_dropdown_item,
                arrUdioss);

        udios_spinner.setAdapter(arrayAdapter);

        udios_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every selection is copied into udios1, including the placeholder the spinner
                // reports at startup, so validation has to filter it out.
                udios1 = udios_spinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preferences are written only after validation passes. The stored code becomes
                // udios_old the next time this activity is created.
                if (checkValues() ) {
                    SharedPreferences.Editor editor = xml_data.edit();
                    if(userLo.equals("admin"))
                    {
                        Log.d("leavelog", "onClick111: "+udios+" :: "+udios1);
                        editor.putString("udios", udios);
                        editor.apply();
                    }
                    else
                    {
                        Log.d("leavelog", "onClick232: "+udios+" :: "+udios1);
                        editor.putString("udios", udios1);
                        editor.apply();
                    }
                    // SaveIncidentData does nothing in the background. Its onPostExecute runs on
                    // the main thread and starts the network step.
                    new ViewLeave.SaveIncidentData().execute();
                }
            }
        });
    }

    private void setTable() {
        Cursor cursor;

        // School logins see leaves filtered by the saved code. All other logins see rows whose
        // teacher_names equals the head name.
        if (login_type.equals("school_login"))
        {
            cursor = db.rawQuery("SELECT leave_types , teacher_names , start_dates , end_dates , udios_alls FROM LeaveApply WHERE udios_alls =  ? ", new String[]{udios_old});
        }
        else
        {
            cursor = db.rawQuery("SELECT leave_types , teacher_names , start_dates , end_dates , udios_alls FROM LeaveApply WHERE teacher_names =  ? ", new String[]{head_name});
        }
        // The array has one extra row for the header. It has six columns while the query returns
        // five, because column 0 holds the serial number. For example, 3 matching rows give a 4x6
        // array.
        String[][] val = new String[cursor.getCount() + 1][6];
        val[0][0] = "क्रम स.";
        val[0][1] = "यु डायस कोड";
        val[0][2] = "अध्यापक का नाम";
        val[0][3] = "अवकाश का प्रकार";
        val[0][4] = "प्रारंभ तिथि";
        val[0][5] = "अंतिम तिथि";

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String start_date = cursor.getString((cursor.getColumnIndex("start_dates")));
                String end_date = cursor.getString((cursor.getColumnIndex("end_dates")));
                String teacher_name = cursor.getString((cursor.getColumnIndex("teacher_names")));
                String udios = cursor.getString((cursor.getColumnIndex("udios_alls")));
                String leave_type = cursor.getString((cursor.getColumnIndex("leave_types")));

                Log.d("leavelog", "onClick: 11"+start_date);
                Log.d("leavelog", "onClick: 12"+end_date);
                Log.d("leavelog", "onClick: 13"+teacher_name);
                Log.d("leavelog", "onClick: 14"+udios);
                Log.d("leavelog", "onClick: 15"+leave_type);

                // Cursor positions start at 0, so the row at position 0 goes into val[1] with
                // serial "1", leaving val[0] for the header.
                String s = String.valueOf(cursor.getPosition() + 1);
                val[cursor.getPosition() + 1][0] = s;
                val[cursor.getPosition() + 1][1] = udios;
                val[cursor.getPosition() + 1][2] = teacher_name;
                val[cursor.getPosition() + 1][3] = leave_type;
                val[cursor.getPosition() + 1][4] = start_date;
                val[cursor.getPosition() + 1][5] = end_date;

                Log.d("leavelog", "leavelog cursor : " + cursor.getCount() + " :: " + end_date);

            }
        }
        cursor.close();
        HorizontalScrollView tableLayoutDy = findViewById(R.id.tableLayoutDy);
        TableLayoutDy1 tableDynamic = new TableLayoutDy1(getApplicationContext(), val);

        // The table is added to the scroll view rather than replacing its content, so calling
        // setTable a second time would add a second table.
        tableLayoutDy.addView(tableDynamic);
    }

    /**
     * For admins this also copies the typed text into udios, which is the value saved and sent
     * later. Other users need udios1 to be non-empty and not the spinner's placeholder.
     */
    private boolean checkValues() {
        if (userLo.equals("admin"))
        {
            udios = comment_box.getText().toString();
            if (udios.equals("")) {
                Toast.makeText(this, "Enter udios", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        else if (udios1.equals("Select UDIOS") || udios1.equals(arrUdioss[0]) || udios1.equals(""))
        {
            Toast.makeText(this, "Select udios", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void dataCallback(LeaveDetail employee, UdiosDetail uEmployee, String messg) {
        // "404" means the server rejected the code, "" that no reply came. The progress dialog is dismissed on both
        // paths. It is assigned in onPostExecute just before DataToServer starts.
        if (messg.equals("404") || messg.equals(""))
        {
            if (dialogp.isShowing()) {
                dialogp.dismiss();
            }
            // An empty message produces the generic retry toast, and "404" produces "wrong Udios".
            Toast.makeText(this, messg.equals("") ? "some error occoured try again!" : "wrong Udios", Toast.LENGTH_SHORT).show();
        }
        else
        {

            if (dialogp.isShowing()) {
                dialogp.dismiss();
            }
            // Any message other than "404" or "" counts as success. LeaveApplyFrag replaces the
            // content of frame1 under the tag "Map".
            FragmentTransaction fragmentTransaction =
                    getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame1, new LeaveApplyFrag(), "Map");
            fragmentTransaction.commit();
        }
    }

    /**
     * The DateDialog date callbacks are required by the interface, but this screen does not use
     * them.
     */
    @Override
    public void setEndDate(String date) {

    }

    @Override
    public void setStartDate(String date) {

    }

    /**
     * All of the real work is in onPostExecute, so it runs on the UI thread after an empty
     * background step.
     */
    private class SaveIncidentData extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void _void) {
            super.onPostExecute(_void);
            Log.d("leavelog", "onPostExecute: leaveApply");
            // When there is no network, only a toast appears: no dialog is shown and no
            // DataToServer is started, so dataCallback is not reached.
            if (IsConnected.getInstance(RootContext.getContext()).isNetwork()) {
                // dialogp is assigned here before DataToServer starts, so it is set by the time
                // dataCallback calls isShowing on it.
                dialogp = OnlyProgressDialog.DialogsUtils.showProgressDialog(ViewLeave.this, "Trying to fetch Data .. Please wait!");
                if(userLo.equals("admin"))
                {
                    // The code sent matches the one saved in preferences for the same role: the
                    // typed text for admins and the spinner choice for others.
                    new DataToServer(RootContext.getContext(), ViewLeave.this, udios).execute();
                }
                else
                {
                    new DataToServer(RootContext.getContext(), ViewLeave.this, udios1).execute();
                }

            } else {
                Toast.makeText(ViewLeave.this, "No internet connection", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
