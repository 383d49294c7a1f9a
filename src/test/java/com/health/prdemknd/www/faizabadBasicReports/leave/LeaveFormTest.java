/*
 * Tests the leave request form, reached the way users reach it, from the form tile of the leave
 * menu. Each submit fills both spinners, picks two dates counted in days from today, enters a
 * reason, presses Submit and drains the main looper. A valid request must finish the form, store
 * one leavetable row marked sent, and post the employee id and leave type to api/empLeave. An end
 * date before the start, or an empty reason, must show its own warning and leave both the table
 * and the posted log empty.
 */
package com.health.prdemknd.www.faizabadBasicReports.leave;

import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class LeaveFormTest {

    /**
     * Built anew by openForm for each test, from the intent the menu tile starts.
     */
    private LeaveForm form;

    /** The leave menu's form tile, as Profile and the menus reach it. */
    @Before
    public void openForm() {
        // Robolectric's spinner calls its listener on every setSelection, which LeaveForm's
        // listener (it calls setSelection) turns into endless recursion; a device does not.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // The stub's record is cleared so that the posted log holds only this test's requests.
        StubServer.reset();
        TestSupport.signedIn("1001", "employee").commit();
        LeaveManagement menu = Robolectric.buildActivity(LeaveManagement.class).setup().get();
        menu.findViewById(R.id.leave_real_form).performClick();
        // Building the form from the menu's started intent gives it the same extras a real tap
        // would.
        form = Robolectric.buildActivity(LeaveForm.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    @After
    public void tearDown() {
        // Cleared so that real spinner selection does not carry over to other tests in the same
        // JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    private void pickDate(int field, int daysAhead) {
        Calendar c = Calendar.getInstance();
        // Offsets count from today, and Calendar.add rolls the month and year over, so one day
        // after the last of a month lands on the 1st of the next.
        c.add(Calendar.DAY_OF_MONTH, daysAhead);
        TestSupport.pickDate(form.findViewById(field), c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    private void submit(int startAhead, int endAhead, String reason) {
        ((Spinner) form.findViewById(R.id.spinner_designation_2)).setSelection(1);
        ((Spinner) form.findViewById(R.id.spinner_type)).setSelection(1);
        pickDate(R.id.start_date, startAhead);
        pickDate(R.id.end_date, endAhead);
        TextView text = form.findViewById(R.id.reason_text);
        text.setText(reason);
        ViewGroup parent = (ViewGroup) text.getParent();
        // Submit is found as the view just after the reason field in the same parent, so moving
        // either of them in the layout breaks this lookup.
        parent.getChildAt(parent.indexOfChild(text) + 1).performClick();  // the Submit button
        // Idling the main looper runs the work the click queued before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long leaveRows(String where) {
        return DatabaseUtils.queryNumEntries(HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase(), "leavetable", where);
    }

    private String warning() {
        // The warning text is read from the custom title view of the latest alert dialog, not from
        // its message.
        return ((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getCustomTitleView()).getText().toString();
    }

    @Test
    public void submittedLeaveIsSavedSentAndMarkedSent() {
        submit(1, 2, "Wedding");
        // waitFor polls until the form finishes, which the checks below depend on.
        assertTrue(waitFor(form::isFinishing));
        assertEquals("submited", ShadowToast.getTextOfLatestToast());
        // send = 1 means the stored row was marked sent after the post.
        assertEquals(1, leaveRows("send = 1"));
        String posted = StubServer.posted("api/empLeave");
        assertTrue(posted, posted.contains("\"eid\": \"1001\"") && posted.contains("\"leave_type\": \"CL\""));
    }

    @Test
    public void endBeforeStartOrEmptyReasonIsRefusedWithItsWarning() {
        // A start two days ahead and an end one day ahead put the end before the start.
        submit(2, 1, "Wedding");
        assertEquals(form.getString(R.string.warn_after_before), warning());
        submit(1, 2, "");
        assertEquals(form.getString(R.string.warn_no_reason), warning());
        // A null where clause counts every row, so neither refused attempt saved anything.
        assertEquals(0, leaveRows(null));
        // An empty JSON array shows that nothing was posted to the endpoint.
        assertEquals("[]", StubServer.posted("api/empLeave"));
    }
}
