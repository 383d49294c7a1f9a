/*
 * Drives the teacher profile form through the UI and checks what it stores locally and what
 * reaches the server. submit fills every required field except the school date, optionally picks a
 * birth date, and taps submit. One test submits while there is no network and expects an unsent
 * incident_report row (status 0). It then submits again online and expects both profiles posted
 * together, with the local row cleared. The other test leaves out the birth date and expects a
 * refusal with nothing stored.
 */
package com.health.prdemknd.www.faizabadBasicReports.Teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.health.prdemknd.www.faizabadBasicReports.DailySchedule.Fixtures;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TeacherDetailFormActivityTest {
    @Before
    public void setUp() throws Exception {
        // Every test starts with user 1001 of login type employee.
        Fixtures.signedIn("1001", "employee");
    }

    /** Fills name, section A, mobile, hobbies and the birth date if asked, and submits (no school date). */
    private static TeacherDetailFormActivity submit(String name, String hobbies, boolean birthDate) {
        // Returns the activity so a test can check whether it finishes.
        TeacherDetailFormActivity form = Robolectric.buildActivity(TeacherDetailFormActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.NameTeacher)).setText(name);
        ((Spinner) form.findViewById(R.id.section)).setSelection(1);
        // Runs the spinner's selection callbacks before the next fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.comment_box6)).setText("9876543210");
        ((EditText) form.findViewById(R.id.comment_box7)).setText(hobbies);
        if (birthDate) {
            form.findViewById(R.id.aroji_box).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // The month counts from 0, so 6 sets 15 July 1985.
            picker.updateDate(1985, 6, 15);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        form.findViewById(R.id.submit_attendance).performClick();
        return form;
    }

    /**
     * Counts incident_report rows whose status column equals the given value; "0" is the value the
     * offline save leaves.
     */
    private static long rows(String status) {
        return TestSupport.rows("incident_report", "status = '" + status + "'");
    }

    @Test
    public void profileSavedOfflineIsSentWithTheNextOne() {
        ConnectivityManager manager = (ConnectivityManager) RootContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // A null active network is what the form sees as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        submit("Anita Verma", "Chess", true);
        // the save is done once the form has told the user (it checks the network again then)
        assertTrue(TestSupport.waitFor(() -> "data saved offline".equals(ShadowToast.getTextOfLatestToast())));
        // The offline profile waits as exactly one unsent row.
        assertEquals(1, rows("0"));

        shadowOf(manager).setActiveNetworkInfo(online);
        TeacherDetailFormActivity form = submit("Anita Verma Singh", "Music", true);
        // Finished means the form closed, no unsent rows remain, and the second profile has
        // reached the server.
        assertTrue(TestSupport.waitFor(() -> form.isFinishing() && rows("0") == 0
                && StubServer.posted("educationapi/insertTeacherDetail").contains("Anita Verma Singh")));
        String posted = StubServer.posted("educationapi/insertTeacherDetail");
        assertTrue(posted, posted.contains("\"name\": \"Anita Verma\""));
        // Two occurrences of udios 1001 split the posted list into 3 pieces, so both profiles were
        // sent once each.
        assertEquals(posted, 3, posted.split("\"udios\": \"1001\"").length);
        // each profile's own hobbies, and its section
        assertTrue(posted, posted.contains("\"hobbies\": \"Chess\"") && posted.contains("\"hobbies\": \"Music\""));
        assertEquals(posted, 3, posted.split("\"section\": \"A\"").length);
    }

    @Test
    public void missingBirthDateIsRefused() {
        TeacherDetailFormActivity form = submit("Anita Verma", "Chess", false);
        // This is the toast the form shows for a missing birth date.
        assertEquals("जन्म तिथि दर्ज करें", ShadowToast.getTextOfLatestToast());
        // A null where clause counts every row, so nothing was saved in any state.
        assertEquals(0, TestSupport.rows("incident_report", null));
        assertFalse(form.isFinishing());
    }
}
