/*
 * Exercises the student-attendance screen for a school login and for an admin. setUp signs the
 * school in and stores the enrolment of each class in count_name. submit() signs in again with a
 * time window, builds the screen, and enters class 6, section A and a count. The tests follow a
 * valid count through the confirmation dialog, the marked form and two posts. They also check the
 * refusals: an empty section or count, a window not yet open, and a count over the enrolment,
 * which shows a plain dialog and posts nothing.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.StudentAttendance;

import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.insert;
import static com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.SchoolScreens.*;
import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.Spinner;

import com.health.prdemknd.www.faizabadBasicReports.IncidentSyncTest;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.AlertBox.MyAlertDialog;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StudentAttendanceActivityTest {
    /**
     * Set by submit() or directly by a test, so the helper and the tests share the screen under
     * test.
     */
    private StudentAttendanceActivity activity;

    @Before
    public void setUp() {
        schoolLogin();
        // Enrolment per class as the refresh (profile.RefreshData) keeps it.
        insert("count_name", "ids", "6", "block", "40");
        insert("count_name", "ids", "7", "block", "38");
    }

    /** Class 6, section A and the count entered between start_time and 23:59:59, then submitted. */
    private void submit(String start, String count) {
        // Re-signing in replaces start_time and end_time. A start of "23:59:59" makes practically
        // any run too early.
        TestSupport.signedIn("09450100102", "school_login").putString("start_time", start).putString("end_time", "23:59:59").commit();
        activity = Robolectric.buildActivity(StudentAttendanceActivity.class).setup().get();
        Spinner classes = activity.findViewById(R.id.class_spinner);
        // Waits for the class list to load: the two inserted classes plus one more item.
        assertTrue(waitFor(() -> classes.getCount() == 3));
        activity.findViewById(R.id.ocA).performClick();
        select(classes, "6");
        select(activity.findViewById(R.id.section_spinner), "A");
        type(activity, R.id.student_count, count);
        // A valid count is not posted yet; the confirmation dialog comes first.
        activity.findViewById(R.id.submit).performClick();
    }

    @Test
    public void sendsTheCountThenTheMarkedForm() {
        submit("00:00:00", "38");
        // MyAlertDialog is the confirmation, and its right button leads on to the form.
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof MyAlertDialog));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_right).performClick();
        // Marks every student absent and hands the form back to the screen as an OK result.
        answerForm(activity, "absent");
        assertTrue(waitFor(() -> "Submitted successfully!".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(StubServer.posted("educationapi/studentJson").contains("\"count\": \"38\""));
        String sent = StubServer.posted("educationapi/insertStudentJson");
        // The form arrives as JSON text inside the posted JSON, so its quotes appear escaped.
        assertTrue(sent, sent.contains("\"section\": \"A\"") && sent.contains("\\\"value\\\":\\\"absent\\\""));
        // After the refresh, the school's block shows 38 present and the other block shows 0.
        assertEquals("Sohawal,38;Milkipur,0;", IncidentSyncTest.refreshed("SELECT block, present FROM Attendance_graph"));
    }

    @Test
    public void refusesEmptyFieldsTimesOutsideTheWindowAndCountsOverEnrolment() {
        // Built with setUp's sign-in only, before any window is set, to reach the empty-field
        // checks.
        activity = Robolectric.buildActivity(StudentAttendanceActivity.class).setup().get();
        activity.findViewById(R.id.submit).performClick();
        // With nothing selected, the section toast comes first; once a section is chosen, the
        // count toast follows.
        assertEquals("कक्षा का सेक्शन चुने", ShadowToast.getTextOfLatestToast());
        select(activity.findViewById(R.id.section_spinner), "A");
        activity.findViewById(R.id.submit).performClick();
        assertEquals("छात्रा गिनती दर्ज करें", ShadowToast.getTextOfLatestToast());

        submit("23:59:59", "30");
        // The toast quotes start_time, so a window opening at 23:59:59 refuses any earlier time.
        assertEquals("23:59:59 के बाद उपस्थिति लगाएं|", ShadowToast.getTextOfLatestToast());

        // 41 exceeds class 6's enrolment of 40 from setUp.
        submit("00:00:00", "41");
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // Over-enrolment shows a plain AlertDialog, not the MyAlertDialog confirmation, and its
        // message ends with the enrolment.
        assertFalse(shown instanceof MyAlertDialog);
        assertTrue(shadowOf(shown).getMessage().toString().endsWith("enrolled no :- 40"));
        // An empty list: the over-count never reached the server.
        assertEquals("[]", StubServer.posted("educationapi/studentJson"));
    }

    @Test
    public void anAdminTypesTheUdiosChoosesAClassAndIsAskedToConfirm() {
        // An admin sign-in with the same window. The school id is typed into comment_box, and no
        // section is chosen before submit.
        TestSupport.signedIn("3001", "admin").putString("start_time", "00:00:00").putString("end_time", "23:59:59").commit();
        activity = Robolectric.buildActivity(StudentAttendanceActivity.class).setup().get();
        Spinner classes = activity.findViewById(R.id.class_spinner);
        assertTrue(waitFor(() -> classes.getCount() == 3));
        type(activity, R.id.comment_box, "09450100101");
        activity.findViewById(R.id.ocA).performClick();
        select(classes, "6");
        activity.findViewById(R.id.submit).performClick();
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof MyAlertDialog));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_right).performClick();
        // Polls until the studentJson post carries the typed school id.
        assertTrue(waitFor(() -> StubServer.posted("educationapi/studentJson").contains("09450100101")));
    }
}
