/*
 * Walks the add-child form through its checks in order. With no real section, submit toasts "Enter
 * section"; with a section but no name, it toasts "Enter Student name.". Once the name,
 * registration, comment and mobile are typed, the screen finishes after posting to the stub
 * server. The posted JSON is then checked for the name, the section, the signed-in school's id and
 * the mobile number.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.NewChild;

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
public class AddNewChild1ActivityTest {

    @Test
    public void needsSectionNameAndRegistrationThenAddsTheChild() {
        schoolLogin();
        AddNewChild1Activity activity = Robolectric.buildActivity(AddNewChild1Activity.class).setup().get();
        select(activity.findViewById(R.id.class_spinner), "6");
        // This item is not a section, so submit must stop at the section check.
        select(activity.findViewById(R.id.a3), "कक्षा का सेक्शन चुने");
        activity.findViewById(R.id.submit_count).performClick();
        assertEquals("Enter section", ShadowToast.getTextOfLatestToast());
        select(activity.findViewById(R.id.a3), "B");
        activity.findViewById(R.id.submit_count).performClick();
        assertEquals("Enter Student name.", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.a4, "Pooja Kumari");
        type(activity, R.id.a8, "R-2019-41");
        type(activity, R.id.comment_box6, "new admission");
        type(activity, R.id.a9, "9123456789");
        activity.findViewById(R.id.submit_count).performClick();
        // The screen finishing is the only success signal waited on; the post is read afterwards.
        assertTrue(waitFor(activity::isFinishing));
        String sent = StubServer.posted("educationapi/addNewChild");
        // The udios value equals the eid that schoolLogin stores, which ties the new child to the
        // signed-in school.
        assertTrue(sent, sent.contains("\"s_name\": \"Pooja Kumari\"") && sent.contains("\"section\": \"B\"")
                && sent.contains("\"udios\": \"09450100102\"") && sent.contains("\"mobile\": \"9123456789\""));
    }
}
