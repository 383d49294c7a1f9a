/*
 * Shows the teacher attendance menu and sends each tile to another screen. On creation it reads
 * the stored attendance type from SharedPref and shows exactly one of three attendance tiles:
 * geo_attendance shows the geofencing tile, camera_attendance the camera tile, and any other value
 * the web-view tile. Each tile is a LinearLayout, an ImageButton and a TextView, and each of the
 * three views gets its own listener starting the same activity, so a tap anywhere on a tile opens
 * one screen. The my-activity tile is wired regardless of attendance type.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.AttendanceAll;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.prdemknd.www.faizabadBasicReports.ConstantVals;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.Attendance1;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.Attendance2;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.EmployeeActivities.EmployeeActivities;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.SchoolLoginsActivity;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;

public class AttendaceAllActivity extends AppCompatActivity {

    private LinearLayout attendance_camera,attendance_gefencing,webViewHost,myActivity01,
            leaveMangmnt,leave_view,teacher_detail,leave_button,leaveMangmnt3,myActivity,webViewHost01;
    private ImageButton attendance_camera1,attendance_gefencing1,webViewHost1,myActivity11,
            leave_view1,leaveMangmnt1,teacher_detail1,leave_button1,myActivity1,webViewHost11;
    private TextView attendance_camera2,attendance_gefencing2,webViewHost2,myActivity21,
            leave_view2,leaveMangmnt2,teacher_detail2,leave_button2,myActivity2,webViewHost21;
    private String login_type="",attendance_type="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendace_all);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("शिक्षक उपस्थिति");
        setSupportActionBar(toolbar);

        // Each tile is looked up as three views because an ImageButton is clickable by default and
        // consumes its own taps, so a listener on the container alone would not catch taps on the
        // icon.
        attendance_camera=(LinearLayout) findViewById(R.id.attendance_camera);
        attendance_camera1=(ImageButton) findViewById(R.id.attendance_camera1);
        attendance_camera2=(TextView) findViewById(R.id.attendance_camera2);

        attendance_gefencing=(LinearLayout) findViewById(R.id.attendance_gefencing);
        attendance_gefencing1=(ImageButton) findViewById(R.id.attendance_gefencing1);
        attendance_gefencing2=(TextView) findViewById(R.id.attendance_gefencing2);

        webViewHost=(LinearLayout) findViewById(R.id.webViewHost);
        webViewHost1=(ImageButton) findViewById(R.id.webViewHost1);
        webViewHost2=(TextView) findViewById(R.id.webViewHost2);

        myActivity01=(LinearLayout) findViewById(R.id.myActivity01);
        myActivity11=(ImageButton) findViewById(R.id.myActivity11);
        myActivity21=(TextView) findViewById(R.id.myActivity21);

        // The comparison is exact and case-sensitive, so any other spelling of the stored type
        // falls through to the web-view branch.
        attendance_type= SharedPref.getDataShared(ConstantVals.USER_ATTENDANCE_TYPE);
        if(attendance_type.equals("geo_attendance")){
            // Only the tile containers change visibility; listeners are attached to all three
            // attendance tiles either way, and a hidden tile simply cannot be tapped.
            attendance_camera.setVisibility(View.GONE);
            attendance_gefencing.setVisibility(View.VISIBLE);
            webViewHost.setVisibility(View.GONE);
        } else if(attendance_type.equals("camera_attendance")){
            attendance_camera.setVisibility(View.VISIBLE);
            attendance_gefencing.setVisibility(View.GONE);
            webViewHost.setVisibility(View.GONE);
        } else {
            attendance_camera.setVisibility(View.GONE);
            attendance_gefencing.setVisibility(View.GONE);
            webViewHost.setVisibility(View.VISIBLE);
        }

        // Camera tile opens Attendance1.
        attendance_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new Intent with no extras, so the started screen receives no
                // data from here.
                startActivity(new Intent(AttendaceAllActivity.this, Attendance1.class));
            }
        });

        // The icon and label repeat the container's target so taps they consume themselves still
        // lead to the same screen.
        attendance_camera1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AttendaceAllActivity.this, Attendance1.class));
            }
        });

        attendance_camera2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AttendaceAllActivity.this, Attendance1.class));
            }
        });

        // Geofencing tile opens Attendance2.
        attendance_gefencing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AttendaceAllActivity.this, Attendance2.class));
            }
        });

        attendance_gefencing1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AttendaceAllActivity.this, Attendance2.class));
            }
        });

        attendance_gefencing2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AttendaceAllActivity.this, Attendance2.class));
            }
        });

        // Web-view tile opens SchoolLoginsActivity.
        webViewHost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AttendaceAllActivity.this, SchoolLoginsActivity.class));
            }
        });

        webViewHost1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AttendaceAllActivity.this, SchoolLoginsActivity.class));
            }
        });

        webViewHost2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AttendaceAllActivity.this, SchoolLoginsActivity.class));
            }
        });

        // The my-activity tile is not touched by the attendance-type branch above, so its
        // visibility comes only from the layout.
        myActivity01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AttendaceAllActivity.this, EmployeeActivities.class));
            }
        });

        myActivity11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AttendaceAllActivity.this, EmployeeActivities.class));
            }
        });

        myActivity21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AttendaceAllActivity.this, EmployeeActivities.class));
            }
        });
    }

    /**
     * The default back handling already finishes the activity; the explicit finish call makes
     * closing on back unconditional here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
