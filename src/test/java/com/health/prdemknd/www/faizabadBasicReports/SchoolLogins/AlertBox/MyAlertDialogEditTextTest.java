/*
 * Signs an employee in, opens the time dialog from the student attendance screen's menu, enters a
 * start and an end time, and checks that the end time is saved under "end_time" in "emp_dat". It
 * then builds a fresh screen from the intent the first screen started and submits a count there,
 * expecting a refusal toast that names the saved end time. submitCount is shared with
 * MyAlertDialogTest and must run on a screen that is already set up.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.AlertBox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.StudentAttendance.StudentAttendanceActivity;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyAlertDialogEditTextTest {
    /** The student attendance menu's time dialog sets the window; outside it a count is refused. */
    @Test
    public void enteredTimesSetTheWindowOutsideWhichCountsAreRefused() {
        TestSupport.signedIn("1001", "employee").apply();
        StudentAttendanceActivity a = Robolectric.buildActivity(StudentAttendanceActivity.class).setup().get();
        shadowOf(a).clickMenuItem(R.id.action_atten_time);
        // A ClassCastException here means the menu item opened some other dialog.
        MyAlertDialogEditText times = (MyAlertDialogEditText) ShadowDialog.getLatestDialog();
        ((EditText) times.findViewById(R.id.start__time)).setText("00:00:00");
        ((EditText) times.findViewById(R.id.end__time)).setText("00:00:00");
        // btn_right is the button that saves the entered times, as the preference check below
        // confirms.
        times.findViewById(R.id.btn_right).performClick();
        assertEquals("00:00:00", a.getSharedPreferences("emp_dat", Context.MODE_PRIVATE).getString("end_time", ""));
        // getNextStartedActivity returns the intent the screen started after saving, so the second
        // screen starts as the app itself would start it.
        Intent again = shadowOf(a).getNextStartedActivity();
        StudentAttendanceActivity b = Robolectric.buildActivity(StudentAttendanceActivity.class, again).setup().get();
        submitCount(b, "30");
        assertEquals("00:00:00 के पहले उपस्थिति लगाएं|", ShadowToast.getTextOfLatestToast());
    }

    static void submitCount(StudentAttendanceActivity a, String count) {
        // Lets posted main-looper work run first, so the section spinner holds entries before
        // position 1 is chosen.
        ShadowLooper.idleMainLooper();
        ((Spinner) a.findViewById(R.id.section_spinner)).setSelection(1);
        // Runs the selection callback the spinner posts, before the count is typed and submitted.
        ShadowLooper.idleMainLooper();
        ((EditText) a.findViewById(R.id.student_count)).setText(count);
        a.findViewById(R.id.submit).performClick();
    }
}
