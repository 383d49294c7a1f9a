package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.StudentAttendance.StudentAttendanceFrag;
import com.health.prdemknd.www.faizabadBasicReports.insertTeachersJsonRecievrs;

/**
 * Teacher attendance by form: hosts StudentAttendanceFrag, whose upload reports back here through
 * insertTeachersJsonRecievrs.
 */
public class SchoolLoginsActivity extends AppCompatActivity implements insertTeachersJsonRecievrs.DataToseverAttenSubmitInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_logins);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("शिक्षक उपस्थिति");
        setSupportActionBar(toolbar);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.school_logins_container, new StudentAttendanceFrag())
                    .commit();
        }
    }

    /**
     * Only "200" closes the screen; "404" shows the error toast.
     */
    @Override
    public void dataCallback100(String data) {
        if (data.equals("200")) {
            Toast.makeText(RootContext.getContext(), "Submitted successfully!", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(RootContext.getContext(), "Some error occured!", Toast.LENGTH_SHORT).show();
        }
    }
}
