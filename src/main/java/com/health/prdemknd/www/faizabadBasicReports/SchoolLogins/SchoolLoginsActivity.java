package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.health.prdemknd.www.faizabadBasicReports.ConstantVals;
import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.DataToServer3;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.StudentAttendance.StudentAttendanceFrag;
import com.health.prdemknd.www.faizabadBasicReports.insertTeachersJsonRecievrs;
import com.health.prdemknd.www.faizabadBasicReports.supporter.IsConnected;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;

import java.util.HashMap;

/**
 * Teacher attendance by form: hosts StudentAttendanceFrag, whose upload reports back here through
 * insertTeachersJsonRecievrs. The form is the school's teacher list (api2/teachersJson through
 * DataToServer3), kept under ConstantVals.TEACHERS_LIST where the fragment reads it, so that the
 * last one fetched still opens offline.
 */
public class SchoolLoginsActivity extends AppCompatActivity implements insertTeachersJsonRecievrs.DataToseverAttenSubmitInterface, DataToServer3.DataToseverInterface {

    private boolean resumed;
    private boolean formPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_logins);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("शिक्षक उपस्थिति");
        setSupportActionBar(toolbar);
        if (getSupportFragmentManager().findFragmentById(R.id.school_logins_container) == null) {
            if (IsConnected.getInstance(this).isNetwork()) {
                new DataToServer3(RootContext.getContext(), this, SharedPref.getDataShared("eid")).execute();
            } else {
                showForm();
            }
        }
    }

    /**
     * A reply that is a form (longer than 16 characters, no '4' at index 16, as the other school
     * screens test it) replaces the kept form; the fragment then opens whichever form is kept.
     */
    @Override
    public void dataCallback99(String form) {
        if (form != null && form.length() > 16 && form.charAt(16) != '4') {
            HashMap<String, String> kept = new HashMap<>();
            kept.put(ConstantVals.TEACHERS_LIST, form);
            SharedPref.sharedPrefrance(kept);
        }
        if (!isFinishing()) {
            if (resumed) {
                showForm();
            } else {
                formPending = true;
            }
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        resumed = true;
        if (formPending) {
            formPending = false;
            showForm();
        }
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    private void showForm() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.school_logins_container, new StudentAttendanceFrag())
                .commit();
    }

    /**
     * Closes the form's progress dialog; only "200" closes the screen, "404" shows the error toast.
     */
    @Override
    public void dataCallback100(String data) {
        StudentAttendanceFrag form = (StudentAttendanceFrag) getSupportFragmentManager().findFragmentById(R.id.school_logins_container);
        if (form != null && form.dialogp != null) form.dialogp.dismiss();
        if (data.equals("200")) {
            Toast.makeText(RootContext.getContext(), "Submitted successfully!", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(RootContext.getContext(), "Some error occured!", Toast.LENGTH_SHORT).show();
        }
    }
}
