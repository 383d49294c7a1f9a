/*
 * Each test signs in an employee, builds ProfileN, discards the first service it started, and
 * opens main-menu group 0 through ProfileNTest.open, keeping that group's view in menu. Tests tap
 * tiles in that view and read what the host started, activities through next() and services
 * straight from the shadow. Starts queue up in order, so each read takes the start made by the
 * matching click.
 */
package com.health.prdemknd.www.faizabadBasicReports.ProfileNew.MenusFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.google.firebase.auth.FirebaseAuth;
import com.health.prdemknd.www.faizabadBasicReports.MainProfile.webViewHost;
import com.health.prdemknd.www.faizabadBasicReports.ProfileNew.ProfileN;
import com.health.prdemknd.www.faizabadBasicReports.ProfileNew.ProfileNTest;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MenusOptionsTest {
    private ProfileN host;
    private View menu;

    @Before
    public void openMenu() {
        TestSupport.signedIn("1001", "employee").commit();
        host = Robolectric.buildActivity(ProfileN.class).setup().get();
        // Drops the service started when the screen was created, so the refresh test's two reads
        // get the services its tile starts.
        shadowOf(host).getNextStartedService();
        menu = ProfileNTest.open(host, 0);
    }

    @Test
    public void eachTileOpensItsScreen() {
        // Each entry is a tile id and the class tail it must open, including the package segment,
        // as in "leave.LeaveForm".
        Object[][] tiles = {{R.id.leave_form, "attendance.Attendance"}, {R.id.leaveMangmnt, "leave.LeaveManagement"},
                {R.id.leave_real_form, "leave.LeaveForm"}, {R.id.child_cure, "ChildInfo.ChilldCure"},
                {R.id.child_track, "ChildInfo.ChildTrakingTabed"}, {R.id.child_atten, "ChildInfo.StudentAttendence"},
                {R.id.stu_atten_dash_profile, "attendance.AttendnceDash"}, {R.id.stu_phone, "DilaerFunction.PhoneNo"},
                {R.id.child_cure_view, "ChildCurePack.ChildCureOverView"}, {R.id.online_atten, "MainProfile.webViewHost"},
                {R.id.leave_report, "ServerDashboard.webViewHostLeave"}, {R.id.diagnos, "HelpSection.HelpSectionActivity"}};
        for (Object[] tile : tiles) {
            menu.findViewById((Integer) tile[0]).performClick();
            assertTrue(next().endsWith("." + tile[1]));
        }
        menu.findViewById(R.id.stu_refresh).performClick();
        // The refresh tile starts RefreshData and then FcmToServer, in that order, and then
        // disables itself.
        assertTrue(shadowOf(host).getNextStartedService().getComponent().getClassName().endsWith(".profile.RefreshData"));
        assertTrue(shadowOf(host).getNextStartedService().getComponent().getClassName().endsWith(".services.FcmToServer"));
        assertFalse(menu.findViewById(R.id.stu_refresh).isEnabled());
    }

    @Test
    public void chatOpensTheChatSignInAfterTwoSeconds() {
        // Signing out first means the chat tile finds no signed-in chat user.
        FirebaseAuth.getInstance().signOut();
        menu.findViewById(R.id.usr_chat).performClick();
        // Moving the looper clock forward two seconds runs the delayed start without real waiting;
        // the host is then finishing.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(next().endsWith(".ui.activities.LoginActivity"));
        assertTrue(host.isFinishing());
    }

    @Test
    public void onlineAttendanceShowsTheSchoolReport() {
        StubServer.reset();
        menu.findViewById(R.id.online_atten).performClick();
        // The intent the online-attendance tile started is used to build the web host screen.
        webViewHost screen = Robolectric.buildActivity(webViewHost.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.web));
        // The page is loaded with loadDataWithBaseURL once the reply is in, so it is polled. Its
        // HTML must contain the centre name from the server's reply.
        assertTrue(TestSupport.waitFor(() -> web.getLastLoadDataWithBaseURL() != null));
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("PS Rauni"));
        assertTrue(StubServer.posted("api/todayCenterAttendance").contains("\"eid\": \"1001\""));
    }

    private String next() {
        // Takes the next start off the queue and throws a NullPointerException if nothing was
        // started.
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }
}
