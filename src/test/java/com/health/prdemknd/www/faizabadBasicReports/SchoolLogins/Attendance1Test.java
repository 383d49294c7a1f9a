package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins;

import static com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.AttendHost.count;
import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;
import android.support.design.widget.TextInputLayout;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;
import com.health.prdemknd.www.faizabadBasicReports.attendance.MainActivity;
import com.health.prdemknd.www.faizabadBasicReports.services.GpsPingService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Attendance1Test {
    private LocationManager gps;

    @Before
    public void setUp() {
        StubServer.reset();
        gps = AttendHost.phone();
    }

    @Test
    public void dutyInWithPhotoAndFixIsSavedPostedAndMarkedSent() throws Exception {
        TestSupport.signedIn("1001", "employee").apply();
        AttendHost.schools("1001", 2);
        Attendance1 a = Robolectric.buildActivity(Attendance1.class).setup().get();
        idle();
        shadowOf(gps).simulateLocation(AttendHost.fix(26.7641, 82.0311));
        idle();
        assertEquals("26.7641", ((TextView) a.findViewById(R.id.lat)).getText().toString());
        dutyInFor(a, "Ramesh Yadav");
        a.findViewById(R.id.open_camera).performClick();
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MainActivity.class.getName(), camera.getComponent().getClassName());
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, AttendHost.photo());
        submit(a);
        confirm();
        assertTrue(waitFor(() -> count("SELECT * FROM gpsattendance WHERE status = 1 AND inout = 1") == 1));
        JSONObject sent = AttendHost.sent("educationapi/upload_attendance");
        assertEquals("1001", sent.getString("sender_id"));
        assertEquals(26.7641, sent.getDouble("lat"), 1e-9);
        assertTrue(sent.getString("image").length() > 0);
        assertTrue(a.isFinishing());
    }

    @Test
    public void vanStatusGoesWithoutPhotoAndARecordWithoutFixStaysUnsent() {
        TestSupport.signedIn("4001", "nprc").apply();
        Attendance1 a = Robolectric.buildActivity(Attendance1.class).setup().get();
        idle();
        a.findViewById(R.id.radio_yes).performClick();
        submit(a);
        confirm();
        assertTrue(waitFor(a::isFinishing));
        AttendHost.settle();
        assertTrue(StubServer.posted("educationapi/upload_attendance").contains("4001"));
        assertEquals(1, count("SELECT * FROM gpsattendance WHERE status = 0 AND inout = 0 AND uri = ''"));
    }

    @Test
    public void dutyWithoutPhotoIsRefusedAndNoFixBringsTheLocationError() {
        TestSupport.signedIn("1001", "employee").apply();
        AttendHost.schools("1001", 2);
        Attendance1 a = Robolectric.buildActivity(Attendance1.class).setup().get();
        dutyInFor(a, "Anita Verma");
        submit(a);
        assertEquals(a.getString(R.string.err_image), ((TextInputLayout) a.findViewById(R.id.errImage)).getError().toString());
        assertEquals(0, count("SELECT * FROM gpsattendance"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(a.getString(R.string.ping), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(AttendHost.started(GpsPingService.class));
    }

    static void dutyInFor(Attendance1 a, String teacher) {
        idle();
        choose(a, R.id.thsil, "Sohawal");
        choose(a, R.id.block, "Rauni");
        choose(a, R.id.thana, "PS Rauni");
        choose(a, R.id.teacher_spin_att, teacher);
        a.findViewById(R.id.radio_in).performClick();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void choose(Activity a, int id, String item) {
        Spinner s = a.findViewById(id);
        for (int i = 0; i < s.getCount(); i++) {
            if (item.equals(s.getItemAtPosition(i))) {
                s.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    static void submit(Activity a) {
        a.findViewById(R.id.submit_attendance1).performClick();
        idle();
    }

    static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
