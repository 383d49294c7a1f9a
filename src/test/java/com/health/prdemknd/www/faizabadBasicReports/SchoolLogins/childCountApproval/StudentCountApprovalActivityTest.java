/*
 * Checks the count-approval screen. Submitting without a date is refused. With 1 July 2019, the
 * pending counts come back as a JSON form, which is answered "approve", posted and acknowledged by
 * a toast. Submitting the same date again finds nothing pending, so the approval used up that
 * day's pending counts.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.childCountApproval;

import static com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.SchoolScreens.*;
import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.waitFor;
import static org.junit.Assert.*;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StudentCountApprovalActivityTest {

    @Test
    public void approvesTheCountsPendingOnADay() {
        schoolLogin();
        StudentCountApprovalActivity activity = Robolectric.buildActivity(StudentCountApprovalActivity.class).setup().get();
        activity.findViewById(R.id.submit).performClick();
        assertEquals("select date", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.selDate).performClick();
        // Zero-based month 6 is July, so the date is posted as "2019-7-1".
        pickDate(2019, 6, 1);
        activity.findViewById(R.id.submit).performClick();
        // The form text lists each pending count, for example class 6 section A at 36 of 40.
        assertTrue(answerForm(activity, "approve").contains("Class 6 A: 36 of 40"));
        assertTrue(waitFor(() -> "Submitted successfully!".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(StubServer.posted("educationapi/studentAttendanceSubmit").contains("\"date1\": \"2019-7-1\""));

        // The same date again, after its approval has been posted.
        activity.findViewById(R.id.submit).performClick();
        assertTrue(waitFor(() -> "No pending approval for this date!".equals(ShadowToast.getTextOfLatestToast())));
    }
}
