/*
 * Checks the teachers' attendance form hosted by the school login screen. answer() builds the
 * host, which starts a JSON form listing the teachers of the signed-in school. The form is
 * answered with one value for every teacher and returned to the host. Online, the marks are posted
 * and the dashboard table changes on refresh. With no active network, the host starts an SMS
 * intent instead of posting.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.StudentAttendance;

import static com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.SchoolScreens.*;
import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.health.prdemknd.www.faizabadBasicReports.IncidentSyncTest;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.AttendHost;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.SchoolLoginsActivity;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StudentAttendanceFragTest {

    /** The host opens on the school's teachers (among them `teacher`) as a form, answered with `value`. */
    private static SchoolLoginsActivity answer(String value, String teacher) {
        SchoolLoginsActivity host = Robolectric.buildActivity(SchoolLoginsActivity.class).setup().get();
        // The sent form must list the expected teacher, which shows that the host picked the
        // school of the sign-in.
        assertTrue(answerForm(host, value).contains(teacher));
        return host;
    }

    @Test
    public void postsTheTeachersAttendanceWithTheSchoolOfTheSignUpThatTheDashboardCounts() {
        schoolLogin();
        AttendHost.schools("09450100102", 1);
        SchoolLoginsActivity host = answer("absent", "Sunita Devi (1003)");
        // The host finishes once it has sent the form.
        assertTrue(waitFor(host::isFinishing));
        // The latest dialog is the sending dialog. It must not stay showing once the screen has
        // finished.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());  // the sending dialog goes with the screen
        String sent = StubServer.posted("api2/insertTeachersJson");
        // Both id and udios carry the school login's id, and the escaped value shows the form
        // travelled as JSON text.
        assertTrue(sent, sent.contains("\"id\": \"09450100102\"") && sent.contains("\"udios\": \"09450100102\"")
                && sent.contains("\\\"value\\\":\\\"absent\\\""));
        // Sunita Devi absent today; of Sohawal's schools only PS Rauni has sent no attendance
        assertEquals("Sohawal,1,1;Milkipur,1,0;",
                IncidentSyncTest.refreshed("SELECT block, notsendSms, absent FROM report_table_dashboard"));
    }

    @Test
    public void sendsTheKeptFormBySmsOfflineWithTheSchoolOfTheSignUp() {
        StubServer.reset();
        TestSupport.signedIn("1001", "employee").commit();
        AttendHost.schools("1001", 2);
        // A first host, answered online with "leave", is closed before the network is cut for the
        // second host.
        answer("leave", "Ramesh Yadav (1002)").finish();
        // With no active network, the second host takes the offline path.
        shadowOf((ConnectivityManager) RootContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent sms = shadowOf(answer("absent", "Anita Verma (1001)")).getNextStartedActivity();
        assertEquals("smsto:5550100199", sms.getDataString());
        // The body is the school id, then one entry per teacher: the id plus 'a' for absent, each
        // followed by a comma.
        assertEquals("09450100101,1001a,1002a,", sms.getStringExtra("sms_body"));
    }
}
