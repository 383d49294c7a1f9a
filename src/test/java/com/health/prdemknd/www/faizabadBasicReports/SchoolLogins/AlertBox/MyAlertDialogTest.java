/*
 * Sets a window that covers the whole day, stores a count_name row for the signed-in id, and
 * submits 30 through the shared submitCount helper. It expects a MyAlertDialog whose description
 * contains the count and whose start time field is hidden.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.AlertBox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.view.View;
import android.widget.TextView;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.StudentAttendance.StudentAttendanceActivity;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyAlertDialogTest {
    /** Inside the window a count within the enrolment is put to the user without the time fields. */
    @Test
    public void countWithinTheEnrolmentIsConfirmedFirst() {
        // From 00:00:00 to 23:59:59 covers every second of the day, so the time check cannot be
        // what stops this submission.
        TestSupport.signedIn("1001", "employee").putString("start_time", "00:00:00").putString("end_time", "23:59:59").apply();
        ContentValues enrolled = new ContentValues();
        // the class starts as the signed-in id ("eid", which sign-up writes)
        enrolled.put("ids", "1001");
        // With 32 stored and 30 submitted, the count stays within this row's value, which is the
        // case this test expects to be confirmed.
        enrolled.put("block", "32");
        HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase().insert("count_name", null, enrolled);
        StudentAttendanceActivity a = Robolectric.buildActivity(StudentAttendanceActivity.class).setup().get();
        MyAlertDialogEditTextTest.submitCount(a, "30");
        // The dialog may not be up at once, so this polls until the latest dialog is a
        // MyAlertDialog and not some other dialog.
        assertTrue(TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyAlertDialog));
        MyAlertDialog confirm = (MyAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.tv_desc)).getText().toString().contains("30"));
        // GONE shows that the confirmation reuses a layout whose time fields are hidden in this
        // case.
        assertEquals(View.GONE, confirm.findViewById(R.id.start__time).getVisibility());
    }
}
