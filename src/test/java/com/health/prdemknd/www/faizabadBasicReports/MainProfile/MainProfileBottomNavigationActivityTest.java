/*
 * Tests the bottom-navigation home screen against the stub server for the employee, admin and
 * school_login roles. Every test builds its screen through home(), after setUp has cleared
 * recorded posts and called TestSupport.device(). Tile clicks are checked through the next started
 * activity, or for services by draining the application's started-service queue in started(). The
 * refresh test points the HTTPS proxy at a silent socket to hold its requests open, restores the
 * proxy, and then checks the master tables filled from the server's replies.
 */
package com.health.prdemknd.www.faizabadBasicReports.MainProfile;

import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.rows;
import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.view.MotionEvent;
import android.view.View;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.Services.ServiceGPSAttendance2;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;
import com.health.prdemknd.www.faizabadBasicReports.profile.RefreshData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class MainProfileBottomNavigationActivityTest {
    /**
     * Its shadow records every started service and posted notification, and started() drains that
     * record.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each test starts with no recorded posts, so substrings found in posted bodies come only
        // from that test.
        StubServer.reset();
        TestSupport.device();
    }

    private static MainProfileBottomNavigationActivity home(String login) {
        // Committed before the activity is built so its setup reads this user, role, attendance
        // type and OTP. Calling home() again in one test replaces the role and builds a fresh
        // screen.
        TestSupport.signedIn("1001", login).putString("attendance_type", "geofencing").putString("otp", "1111").commit();
        return Robolectric.buildActivity(MainProfileBottomNavigationActivity.class).setup().get();
    }

    private static void shown(MainProfileBottomNavigationActivity home, boolean visible, int... tiles) {
        // Each listed tile must be exactly VISIBLE when visible is true and exactly GONE
        // otherwise, so INVISIBLE fails in both cases.
        for (int tile : tiles) assertEquals(visible ? View.VISIBLE : View.GONE, home.findViewById(tile).getVisibility());
    }

    private static String opened(MainProfileBottomNavigationActivity home) {
        // Takes the next start off the queue, so successive calls see successive starts. For a
        // class inside the app's package the short name starts with a dot, as in
        // ".attendance.Attendance".
        return shadowOf(home).getNextStartedActivity().getComponent().getShortClassName();
    }

    /** The latest start of the service (the periodic sync also starts services meanwhile). */
    private Intent started(Class<?> service) {
        Intent found = null;
        // The loop drains the whole queue, so later calls cannot see any start made before this
        // call. Components without a class are skipped, and the method returns null when nothing
        // matches.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(service.getName())) found = i;
        }
        return found;
    }

    @Test
    public void opensForEachRoleWithItsTilesSendsTheTokenAndStartsTheSync() {
        MainProfileBottomNavigationActivity employee = home("employee");
        shown(employee, true, R.id.webViewHost, R.id.myActivity, R.id.leave_view, R.id.webViewHost01, R.id.leaveMangmnt, R.id.leave_form);
        // Awaited rather than read at once, because the validator post can come after setup
        // returns. It must carry the ID 1001 that home() stored.
        assertTrue(waitFor(() -> StubServer.posted("api2/app_validator").contains("\"eid\": \"1001\"")));
        NotificationManager notes = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The "Data sync" notification shows that the sync was started; it is polled because it
        // can appear after the screen is built.
        assertTrue(waitFor(() -> shadowOf(notes).getAllNotifications().stream()
                .anyMatch(n -> "Data sync".equals(n.extras.getCharSequence(Notification.EXTRA_TITLE).toString()))));

        MainProfileBottomNavigationActivity admin = home("admin");
        // Admin hides the three school tiles and school_login hides the three admin tiles, the
        // reverse split, while the employee above sees all six.
        shown(admin, false, R.id.webViewHost, R.id.myActivity, R.id.leave_view);
        shown(admin, true, R.id.webViewHost01, R.id.leaveMangmnt, R.id.leave_form);
        MainProfileBottomNavigationActivity school = home("school_login");
        shown(school, false, R.id.webViewHost01, R.id.leaveMangmnt, R.id.leave_form);
        shown(school, true, R.id.webViewHost, R.id.myActivity, R.id.leave_view);
    }

    @Test
    public void eachTileOpensItsScreenAndTheTabsChooseTiles() {
        MainProfileBottomNavigationActivity home = home("employee");
        // With checking on, starting an activity that the manifest does not declare throws instead
        // of being recorded.
        shadowOf(app).checkActivities(true); // each screen must be registered
        // Each entry is a tile id and the tail of the class it must open. The check adds a dot, so
        // the tail must be whole name segments, as with "DailySchedule.StudentTest". Both
        // myActivity and leave_view open ViewLeave.
        Object[][] tiles = {{R.id.leaveMangmnt, "Profile"}, {R.id.attendance_camera, "Attendance1"},
                {R.id.attendance_gefencing, "Attendance2"}, {R.id.webViewHost, "SchoolLoginsActivity"},
                {R.id.webViewHost01, "AttendaceAllActivity"}, {R.id.myActivity01, "EmployeeActivities"},
                {R.id.add_child1, "AddNewChild1Activity"}, {R.id.teacher_detail, "TeacherDetailFormActivity"},
                {R.id.stud_count_appr, "StudentCountApprovalActivity"}, {R.id.dashBoard, "DashBoardSchoolActivity"},
                {R.id.student_attendance, "StudentAttendanceActivity"}, {R.id.student_count, "DailyScheduel"},
                {R.id.myActivity, "ViewLeave"}, {R.id.leave_view, "ViewLeave"}, {R.id.holiday_act, "HolidayAct"},
                {R.id.stock_register, "StockRegisterActivity"}, {R.id.show_info, "ShowInfoAct"},
                {R.id.student_test, "DailySchedule.StudentTest"}, {R.id.ditribution_goods, "StudentQuestionActivity"}};
        for (Object[] tile : tiles) {
            home.findViewById((Integer) tile[0]).performClick();
            String screen = opened(home);
            // The opened name is used as the failure message so a wrong screen is named in the
            // report.
            assertTrue(screen, screen.endsWith("." + tile[1]));
        }
        View markAttendance = home.findViewById(R.id.leave_form);
        // Events use the current uptime, down and up 50 ms apart at (5,5), to make a short tap.
        long now = SystemClock.uptimeMillis();
        markAttendance.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        markAttendance.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(".attendance.Attendance", opened(home));
        home.findViewById(R.id.refresh99).performClick(); // geofence attendance: its sender service
        // started() scans everything queued because other services start while the screen runs.
        assertNotNull(started(ServiceGPSAttendance2.class));

        BottomNavigationView tabs = home.findViewById(R.id.navigation);
        // The student tab shows add_child and hides dashBoard and student_attendance, and the home
        // tab turns that back.
        tabs.setSelectedItemId(R.id.navigation_student);
        shown(home, true, R.id.add_child);
        shown(home, false, R.id.dashBoard, R.id.student_attendance);
        tabs.setSelectedItemId(R.id.navigation_home);
        shown(home, true, R.id.dashBoard, R.id.student_attendance);
        shown(home, false, R.id.add_child);
    }

    @Test
    public void refreshFillsTheMasterTablesAndItsBroadcastClosesTheDialog() throws Exception {
        MainProfileBottomNavigationActivity home = home("employee");
        shadowOf(home).clickMenuItem(R.id.action_favorite);
        // The menu item shows this progress dialog and starts RefreshData. The refresh intent is
        // kept so the test can run the refresh itself through TestSupport.refresh.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Intent refresh = started(RefreshData.class);
        // Saved so the finally block can put the proxy back for the second refresh and for later
        // tests.
        String proxy = System.getProperty("https.proxyPort");
        try (ServerSocket slowNetwork = new ServerSocket(0)) {  // takes the requests and answers none yet
            // With the HTTPS proxy on that port, the refresh's requests connect but get no reply.
            System.setProperty("https.proxyPort", String.valueOf(slowNetwork.getLocalPort()));
            TestSupport.refresh(refresh);
            // The pause and the looper idle give any reply a chance to close the dialog before it
            // is checked.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(dialog.isShowing());  // the refresh reports only once its replies are in
        } finally {
            System.setProperty("https.proxyPort", proxy);
        }
        // The socket closes when the try block ends, before finally runs, so the held requests
        // fail. The dialog must then close, showing that failure is also reported.
        assertTrue(waitFor(() -> !dialog.isShowing()));  // they failed
        // This run reaches the stub server directly and must fill the tables with 2, 1, 5, 6 and 8
        // rows.
        TestSupport.refresh(refresh);
        assertTrue(waitFor(() -> rows("shedule", null) == 2 && rows("childTrackingmaster", null) == 1
                && rows("contactTab", null) == 5 && rows("desices", null) == 6 && rows("count_name", null) == 8));
        assertEquals(0, rows("contactTab", "MOBILE='9000000001'"));  // the block's other employees, not the user
        // The schedule row for that centre carries today's date in EName, so this check follows
        // the day the test runs.
        assertEquals(1, rows("shedule", "_CId='09450100101' AND EName='" + LocalDate.now() + "'"));
        assertEquals(1, rows("childTrackingmaster", "cid='C101' AND isrefer=1"));
        assertEquals(1, rows("count_name", "ids='1' AND block='32'"));
        // The scheduled-centre request sends the user's ID under the key "udios".
        assertTrue(StubServer.posted("api/getScheduledCenterList").contains("\"udios\": \"1001\""));
    }

    @Test
    public void webDashboardOpensTheAssetPageOrWebViewHostWhereNoBrowserAnswers() {
        MainProfileBottomNavigationActivity home = home("employee");
        home.findViewById(R.id.webView).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        // The page opens in Chrome through a content URI under the app's ".provider" authority,
        // with the login page, user ID and OTP passed as query parameters.
        assertEquals("com.android.chrome", page.getComponent().getPackageName());
        Uri uri = page.getData();
        assertEquals(home.getPackageName() + ".provider", uri.getAuthority());
        assertEquals("/files/log.html", uri.getPath());  // the page is the app's own file, not one in shared storage
        assertEquals("https://server.example:81/gorakhpur_education/login/auth.jsp", uri.getQueryParameter("from"));
        assertEquals("1001", uri.getQueryParameter("uid"));
        assertEquals("1111", uri.getQueryParameter("pass"));

        // With checking on, the Chrome intent cannot resolve, so the same click falls back to
        // webViewHost.
        shadowOf(app).checkActivities(true); // no browser
        home.findViewById(R.id.webView).performClick();
        Intent fallback = shadowOf(home).getNextStartedActivity();
        assertEquals(webViewHost.class.getName(), fallback.getComponent().getClassName());
        // The default of 0 makes a missing identifier extra fail the check.
        assertEquals(2, fallback.getIntExtra("identifier", 0));
        Robolectric.buildActivity(webViewHost.class, fallback).setup();
        // Three pieces mean the pass pair occurs twice in what was posted to login/auth.jsp, with
        // text after the second.
        assertTrue(waitFor(() -> StubServer.posted("login/auth.jsp").split("\"pass\": \"1111\"").length == 3));
    }
}
