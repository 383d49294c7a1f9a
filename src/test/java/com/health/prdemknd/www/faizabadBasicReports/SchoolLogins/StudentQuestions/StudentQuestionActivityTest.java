/*
 * Drives an employee's distribution-chart screen through its checks. With no school chosen, submit
 * toasts "Select udios", and with no class it toasts "Select Class". With both chosen, the screen
 * starts a JSON form for the class, which is answered with "given" in every field. The filled form
 * is then posted, and its success toast is awaited.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.StudentQuestions;

import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.insert;
import static com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.SchoolScreens.*;
import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.waitFor;
import static org.junit.Assert.*;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StudentQuestionActivityTest {

    @Test
    public void fetchesTheRegisterOfAClassAndSendsItFilled() {
        StubServer.reset();
        TestSupport.signedIn("1001", "employee").putString("eid", "1001").commit();
        // The school spinner is filled from the district table, so this row is the school it
        // offers.
        insert("district", "udios", "09450100101");
        StudentQuestionActivity activity = Robolectric.buildActivity(StudentQuestionActivity.class).setup().get();
        // This item is not a school, so submit is refused at the first check.
        select(activity.findViewById(R.id.udios_spinner), "विद्यालय सेलेक्ट करें");
        activity.findViewById(R.id.submit).performClick();
        assertEquals("Select udios", ShadowToast.getTextOfLatestToast());
        select(activity.findViewById(R.id.udios_spinner), "09450100101");
        activity.findViewById(R.id.submit).performClick();
        assertEquals("Select Class", ShadowToast.getTextOfLatestToast());

        select(activity.findViewById(R.id.class_spinner), "5");
        activity.findViewById(R.id.submit).performClick();
        // Class 5 is chosen. answerForm waits for the form that this submit starts.
        answerForm(activity, "given");
        assertTrue(waitFor(() -> "Submitted successfully!".equals(ShadowToast.getTextOfLatestToast())));
        String sent = StubServer.posted("educationapi/insertStudentDistributionChart");
        // The form values travel as escaped JSON text inside the post.
        assertTrue(sent, sent.contains("\"udios\": \"09450100101\"") && sent.contains("\\\"value\\\":\\\"given\\\""));
    }
}
