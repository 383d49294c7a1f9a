/*
 * Checks that server reports appear in the web views. The first is a leave report opened from the
 * leave menu. The second is one school's staff attendance page for the day. On that page, employee
 * 1002's row changes from "not marked" to "present" once the GPS attendance service resends that
 * employee's unsent duty-in. Pages are read from the HTML last passed to loadDataWithBaseURL.
 */
package com.health.prdemknd.www.faizabadBasicReports.ServerDashboard;

import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.AttendHost;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;
import com.health.prdemknd.www.faizabadBasicReports.leave.LeaveManagement;
import com.health.prdemknd.www.faizabadBasicReports.services.ServiceGPSAttendance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class webViewHostLeaveTest {

    /**
     * Returns the HTML last loaded with loadDataWithBaseURL, or "" if nothing has loaded yet, so
     * waitFor can poll without null checks.
     */
    private static String shownHtml(Activity a) {
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) a.findViewById(R.id.web)).getLastLoadDataWithBaseURL();
        return page == null ? "" : page.data;
    }

    @Test
    public void serverReportsShowInTheWebView() {
        StubServer.reset();
        TestSupport.signedIn("1001", "employee").commit();
        LeaveManagement menu = Robolectric.buildActivity(LeaveManagement.class).setup().get();
        menu.findViewById(R.id.leave_report).performClick();
        // Built from the intent that the menu's click started, so the page gets the same extras.
        webViewHostLeave leave = Robolectric.buildActivity(webViewHostLeave.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> shownHtml(leave).contains("Family function")));  // Anita's leave of the seed

        // The same intent builds both attendance pages, so only the server's data differs between
        // them.
        Intent today = new Intent(RuntimeEnvironment.getApplication(), webViewHost.class)  // as the menus start it
                .putExtra("eid", "1001").putExtra("udios", "09450100101").putExtra("block", "Sohawal");
        webViewHost attendance = Robolectric.buildActivity(webViewHost.class, today).setup().get();
        // Nothing has been posted today for employee 1002 yet.
        assertTrue(waitFor(() -> shownHtml(attendance).contains("Ramesh Yadav</td><td>not marked")));  // nothing posted today

        // An unsent duty-in with coordinates for employee 1002, which the service run below
        // uploads.
        AttendHost.unsent("1002", 26.7641, 82.0311);  // Ramesh's duty in, sent by the resend
        Robolectric.buildIntentService(ServiceGPSAttendance.class, new Intent()).create().handleIntent();
        assertTrue(waitFor(() -> StubServer.posted("educationapi/upload_attendance").contains("1002")));
        // A fresh screen is built to load the page again after the upload.
        webViewHost again = Robolectric.buildActivity(webViewHost.class, today).setup().get();
        assertTrue(waitFor(() -> shownHtml(again).contains("Ramesh Yadav</td><td>present")));
    }
}
