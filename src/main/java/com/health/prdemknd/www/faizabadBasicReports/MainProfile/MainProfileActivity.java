/*
 * Works as a menu screen: four tiles open the profile, leave list, school-logins and attendance
 * screens, and the stored login type decides which tiles are visible. onCreate binds the views,
 * hides tiles for the current role, then wires the handlers. The leave_form tile uses a
 * swipe-aware touch listener instead of a click listener, so a tap and a swipe in either direction
 * all open Attendance.
 */
package com.health.prdemknd.www.faizabadBasicReports.MainProfile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.health.prdemknd.www.faizabadBasicReports.ConstantVals;
import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.ViewLeave;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.SchoolLoginsActivity;
import com.health.prdemknd.www.faizabadBasicReports.attendance.Attendance;
import com.health.prdemknd.www.faizabadBasicReports.onSwipeClickListner.OnSwipeTouchListener;
import com.health.prdemknd.www.faizabadBasicReports.profile.Profile;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;

public class MainProfileActivity extends AppCompatActivity {
    private FrameLayout leaveMangmnt;
    private FrameLayout leave_button;
    private FrameLayout webViewHost;
    /**
     * Starts empty and is replaced in onCreate by the stored login type; only "admin" and
     * "school_login" hide anything, so any other value leaves all four tiles visible.
     */
    private String login_type ="";
    private FrameLayout myActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_profile);
        leaveMangmnt = (FrameLayout)findViewById(R.id.leaveMangmnt);
        leave_button =findViewById(R.id.leave_form);
        webViewHost = findViewById(R.id.webViewHost);
        myActivity = findViewById(R.id.myActivity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


         // This runs after every view is bound because the branches below change those views'
         // visibility.
         login_type = SharedPref.getDataShared(ConstantVals.USER_LOGIN);
        // Admins keep leaveMangmnt and leave_button and lose webViewHost and myActivity; school
        // logins get the opposite pair, for example "school_login" leaves only webViewHost and
        // myActivity on screen.
        if(login_type.equals("admin")) {
            webViewHost.setVisibility(View.GONE);
            myActivity.setVisibility(View.GONE);

        }else if (login_type.equals("school_login")) {
            leaveMangmnt.setVisibility(View.GONE);
            leave_button.setVisibility(View.GONE);
        }





        // Listeners are attached to every tile whatever the role; a GONE view receives no touches,
        // so each handler fires only for roles that see its tile.
        leaveMangmnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent  intent = new Intent(MainProfileActivity.this,Profile.class);
                startActivity(intent);
            }
        });
        myActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainProfileActivity.this, ViewLeave.class);
                startActivity(intent);
            }
        });
        webViewHost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainProfileActivity.this, SchoolLoginsActivity.class);
                startActivity(intent);
            }
        });
        // OnSwipeTouchListener turns raw touches into these three callbacks; all of them start
        // Attendance and differ only in their log line and toast text.
        leave_button.setOnTouchListener(new OnSwipeTouchListener(MainProfileActivity.this) {
            public void onSwipeRight() {
                Log.d("AppLog", "onSwipeRight: ");
                startActivity(new Intent(MainProfileActivity.this, Attendance.class));
                Toast.makeText(MainProfileActivity.this, "right", Toast.LENGTH_SHORT).show();
            }
            public void onSwipeLeft() {
                Log.d("AppLog", "onSwipeLeft: ");
                startActivity(new Intent(MainProfileActivity.this, Attendance.class));
                Toast.makeText(MainProfileActivity.this, "left", Toast.LENGTH_SHORT).show();

            }
            public void onClick() {
                Log.d("AppLog", "onClick: ");
                Toast.makeText(MainProfileActivity.this, "clicked", Toast.LENGTH_SHORT).show();

                startActivity(new Intent(MainProfileActivity.this, Attendance.class));
            }
        });
    }


}
