/*
 * Drives the Attendance1 screen under Robolectric for three cases: a duty with photo and fix that
 * is saved, posted and marked sent; a van status that is posted, stays unsent locally and is
 * resent by ServiceGPSAttendance; and a duty without a photo, which is refused and later raises
 * the location alert. setUp clears the stub server and prepares the phone before every test. The
 * static helpers build on one another: choose selects a spinner entry by its label, dutyInFor
 * chains four choices and the "in" radio, and submit and confirm tap the buttons. Each helper
 * idles the main looper so its posted work runs before the next step.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins;

import static com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.AttendHost.count;
import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.support.design.widget.TextInputLayout;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;
import com.health.prdemknd.www.faizabadBasicReports.attendance.MainActivity;
import com.health.prdemknd.www.faizabadBasicReports.services.GpsPingService;
import com.health.prdemknd.www.faizabadBasicReports.services.ServiceGPSAttendance;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Attendance1Test {
    /**
     * The LocationManager that phone() returns is the one the location service listens to, so
     * fixes simulated on it reach the screen.
     */
    private LocationManager gps;

    @Before
    public void setUp() {
        StubServer.reset();
        // phone() also empties gpsattendance and pond_employee, so the row counts below start from
        // zero in every test.
        gps = AttendHost.phone();
    }

    /** After a fresh sign-up: a teacher's own duty, her id from the school's teachers that sign-up stored. */
    @Test
    @Config(shadows = TestSupport.PlayServices.class)
    public void dutyInWithPhotoAndFixIsSavedPostedAndMarkedSent() throws Exception {
        TestSupport.signUp("1001", "1111");
        // Sign-up fills pond_employee in the background; waiting for both teacher rows makes sure
        // the spinners have data before the screen is built.
        assertTrue(waitFor(() -> count("SELECT * FROM pond_employee") == 2));
        Attendance1 a = Robolectric.buildActivity(Attendance1.class).setup().get();
        idle();
        // The fix has to be delivered and then idled before the lat text shows "26.7641".
        shadowOf(gps).simulateLocation(AttendHost.fix(26.7641, 82.0311));
        idle();
        assertEquals("26.7641", ((TextView) a.findViewById(R.id.lat)).getText().toString());
        dutyInFor(a, "Anita Verma");
        a.findViewById(R.id.open_camera).performClick();
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MainActivity.class.getName(), camera.getComponent().getClassName());
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, AttendHost.photo());
        submit(a);
        // The custom title ends with the chosen teacher's id, so "-1001" shows the right teacher
        // is being confirmed.
        assertTrue(((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getCustomTitleView()).getText().toString().contains("-1001"));
        confirm();
        // status 1 marks the row as sent, and inout 1 is the "in" radio.
        assertTrue(waitFor(() -> count("SELECT * FROM gpsattendance WHERE status = 1 AND inout = 1") == 1));
        JSONObject sent = AttendHost.sent("educationapi/upload_attendance");
        assertEquals("1001", sent.getString("sender_id"));
        assertEquals("[\"1001\"]", sent.getJSONArray("employee").toString());
        assertEquals(26.7641, sent.getDouble("lat"), 1e-9);
        assertTrue(sent.getString("image").length() > 0);
        assertTrue(waitFor(a::isFinishing));
    }

    /** A van record that the server refused is resent, by the send service, with its van, time and comment. */
    @Test
    public void vanStatusGoesWithoutPhotoAndARecordWithoutFixStaysUnsentAndIsResentWithItsVan() throws Exception {
        TestSupport.signedIn("4001", "nprc").apply();
        Attendance1 a = Robolectric.buildActivity(Attendance1.class).setup().get();
        idle();
        // radio_no sets the van status to "no", and et_van_time opens a TimePickerDialog.
        a.findViewById(R.id.radio_no).performClick();
        a.findViewById(R.id.et_van_time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) a.findViewById(R.id.et_commet)).setText("Van late");
        submit(a);
        confirm();
        assertTrue(waitFor(a::isFinishing));
        // settle waits for the AsyncTasks queued so far, such as the status update after the
        // reply, before the rows are counted.
        AttendHost.settle();
        JSONObject sent = AttendHost.sent("educationapi/upload_attendance");
        assertEquals("4001", sent.getString("sender_id"));
        assertEquals("no 9:5:00 Van late", sent.getString("van") + " " + sent.getString("van_time") + " " + sent.getString("comment"));
        // The row still has status 0 (unsent), inout 0 and an empty uri, because no photo or fix
        // was given.
        assertEquals(1, count("SELECT * FROM gpsattendance WHERE status = 0 AND inout = 0 AND uri = ''"));
        // handleIntent runs the send service on this thread, so the resend is posted before the
        // wait below.
        Robolectric.buildIntentService(ServiceGPSAttendance.class, new Intent()).create().handleIntent();
        // Two posts each carry "van_time" once, and split then gives three pieces, for example "a
        // van_time b van_time c".
        assertTrue(waitFor(() -> StubServer.posted("educationapi/upload_attendance").split("van_time").length == 3));
        // Index 1 is the second post, the resend made by the service.
        JSONObject resent = AttendHost.sent("educationapi/upload_attendance", 1);
        assertEquals("no 9:5:00 Van late", resent.getString("van") + " " + resent.getString("van_time") + " " + resent.getString("comment"));
    }

    @Test
    public void dutyWithoutPhotoIsRefusedAndNoFixBringsTheLocationError() {
        TestSupport.signedIn("1001", "employee").apply();
        // Fills pond_employee the way sign-up does, without going through the sign-up screen.
        AttendHost.schools("1001", 2);
        Attendance1 a = Robolectric.buildActivity(Attendance1.class).setup().get();
        dutyInFor(a, "Anita Verma");
        submit(a);
        assertEquals(a.getString(R.string.err_image), ((TextInputLayout) a.findViewById(R.id.errImage)).getError().toString());
        // A refused submission saves nothing.
        assertEquals(0, count("SELECT * FROM gpsattendance"));
        // Ten seconds of looper time pass with no fix, which brings up the ping alert and starts
        // GpsPingService.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(a.getString(R.string.ping), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // started() drains the list of started services, so a second call would not see this start
        // again.
        assertTrue(AttendHost.started(GpsPingService.class));
    }

    /**
     * The four choices run in this order, and choose idles after each one, so anything a selection
     * posts has run before the next spinner is searched.
     */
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

    /**
     * Matches with item.equals, so entries that are not Strings equal to the label never match. It
     * throws AssertionError when the label is absent, rather than picking a wrong entry.
     */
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
