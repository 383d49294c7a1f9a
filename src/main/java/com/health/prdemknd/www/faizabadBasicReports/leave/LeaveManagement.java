/*
 * Opens the leave screens from three clickable tiles and reads the user's id from the "emp_dat"
 * preferences once, in onCreate. Only the report screen receives data, which is the id as the
 * "eid" extra. The form and approval screens start with no extras, and LeaveForm reads the same
 * preferences itself.
 */
package com.health.prdemknd.www.faizabadBasicReports.leave;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveApprovals1;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.ServerDashboard.webViewHostLeave;

/**
 * Leave menu with three tiles: LeaveForm, the web leave report for this user, and the leaves
 * waiting for the user's approval.
 */
public class LeaveManagement extends AppCompatActivity {
    private FrameLayout frame_leave, leaveRepo;
    private SharedPreferences user_preferences;
    private String teacher_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_management);
        frame_leave = findViewById(R.id.leave_real_form);
        leaveRepo = findViewById(R.id.leave_report);
        user_preferences = getSharedPreferences("emp_dat", 0);
        // If no id was saved, "none" is stored here and then passed to the report screen as the
        // eid.
        teacher_id = user_preferences.getString("teacher_id", "none");
        frame_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent leave_intent = new Intent(LeaveManagement.this, LeaveForm.class);
                startActivity(leave_intent);
            }
        });
        leaveRepo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent leaveReport = new Intent(LeaveManagement.this, webViewHostLeave.class);
                // The report screen receives the id under "eid", the same key LeaveForm uses for
                // the id in its upload parameters.
                leaveReport.putExtra("eid", teacher_id);
                startActivity(leaveReport);

            }
        });
        // The approval tile is wired with a lambda and starts LeaveApprovals1 without extras.
        findViewById(R.id.leave_approval).setOnClickListener(v -> startActivity(new Intent(this, LeaveApprovals1.class)));
    }
}
