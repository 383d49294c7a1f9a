/*
 * Collects eight per-class student counts from text fields and submits them, together with the
 * udios value from shared preferences, through insertstudentCountJsonRecievrs.sendData. The
 * activity passes itself as the callback, and sendData casts it to
 * DataToseverAttenSubmitInterface. The reply comes back through dataCallback100: "200" shows a
 * success toast and closes the screen, and any other value shows an error toast and leaves the
 * form open.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.StudentAttendance.StudentCount;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.supporter.IsConnected;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;

public class StudentCountActivity1 extends AppCompatActivity implements insertstudentCountJsonRecievrs.DataToseverAttenSubmitInterface
{
    private EditText class1,class2,class3,class4,class5,class6,class7,class8;
    private Button submit_button;
    /**
     * Counts stay raw strings and are never parsed, so an empty field is sent as "" and any typed
     * text goes through unchanged.
     */
    private String count1="", count2="",count3="",count4="",count5="",count6="",count7="",count8="";
    /**
     * Read once in onCreate, so a later change to the stored value does not reach this screen
     * until it is recreated.
     */
    private String udios="";
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_count);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("छात्रा संख्या");
        setSupportActionBar(toolbar);
        class1=findViewById(R.id.a1);
        class2=findViewById(R.id.a2);
        class3=findViewById(R.id.a3);
        class4=findViewById(R.id.a4);
        class5=findViewById(R.id.a5);
        class6=findViewById(R.id.a6);
        class7=findViewById(R.id.a7);
        class8=findViewById(R.id.a8);
        submit_button=findViewById(R.id.submit_count);
        udios=SharedPref.getDataShared("udios");
        Log.d("appLog","onCreate: udios : "+udios);
        submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The && short-circuits, so validation(), which also fills the count fields, runs
                // only when a network is available; offline, the counts are not read at all.
                if (IsConnected.getInstance(RootContext.getContext()).isNetwork() && validation()) {
                    // The application context is used for the request, while this activity is
                    // passed as the callback that receives the result code.
                    new insertstudentCountJsonRecievrs().sendData(RootContext.getContext(),udios,count1,count2,count3,count4,count5,count6,count7,count8,StudentCountActivity1.this);
                }else{
                    Toast.makeText(StudentCountActivity1.this, "no internet connection!", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private boolean validation()
    {
        // Filling the count fields is a side effect of validation, and sendData must run after it
        // or it would send the previous or initial "" values.
        getValueEditText();
        // Always true, so the network check alone decides whether a submission is sent.
        return true;
    }

    private void getValueEditText()
    {
            count1=class1.getText().toString();
            count2=class2.getText().toString();
            count3=class3.getText().toString();
            count4=class4.getText().toString();
            count5=class5.getText().toString();
            count6=class6.getText().toString();
            count7=class7.getText().toString();
            count8=class8.getText().toString();
    }

    @Override
    public void dataCallback100(String code)
    {
        // The value may be the body's status code, the HTTP message or a failure message; only the
        // exact string "200" counts as success, so "404" or "timeout" both lead to the error
        // toast.
        if (code.equals("200")){
            Toast.makeText(RootContext.getContext(), "Submitted successfully!", Toast.LENGTH_SHORT).show();
            // The screen closes only on success, so after an error the entered counts remain for
            // another try.
            finish();
        }else{
            Toast.makeText(RootContext.getContext(), "Some error occured!", Toast.LENGTH_SHORT).show();
        }
    }
}
