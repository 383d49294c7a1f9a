/*
 * Tests the Profile screen for each role that opens it. It covers the screen's tiles, the
 * dashboard table and bar charts filled from synced tables, the need for a date before report
 * tiles open, the menu sync that refills the dashboard and reopens the screen, and a full run from
 * sign-up through the home tile. Each test starts from a fresh database with storage and camera
 * permissions granted, signs a user in by id and role, and builds the activity. Started screens
 * are checked by class name through the shadow activity, one started intent at a time.
 */
package com.health.prdemknd.www.faizabadBasicReports.profile;

import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.ServerDashboard.webViewHostLeave;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void freshDatabaseAndGrantedPermissions() {
        TestSupport.initDatabase();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void realSpinnersOff() {
        // Cleared after every test, because the sign-up test sets this system property and it
        // would outlive that test.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void opensForEachRoleThatReachesIt() {
        for (String role : new String[]{"employee", "nprc", "beo", "admin"}) {
            TestSupport.signedIn("2001", role).commit();
            Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
            // With no synced rows, the dynamic table still has exactly one child for each of the
            // four roles.
            assertEquals(role, 1, ((ViewGroup) profile.findViewById(R.id.tableLayoutDy)).getChildCount());
            View tile = profile.findViewById(R.id.leave_form); // a touch listener: tap it
            // A down and then an up at the same point, 50 ms apart, make the tap; for every role
            // it opens attendance.Attendance.
            tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
            tile.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
            assertStarted(profile, "attendance.Attendance");
        }
    }

    /**
     * Sign-up, then the home's "Profile and leave" tile: the header, the roster line (again when
     * opened again), and each tile shown to the role opens its screen.
     */
    @Test
    @Config(shadows = TestSupport.PlayServices.class)
    public void afterSignUpEachTileFromTheHomeOpensItsScreen() throws Exception {
        StubServer.reset();
        TestSupport.device();
        // tiles and screens are parallel arrays: tiles[i] must open the activity whose simple
        // class name is screens[i], so the two are edited together.
        int[] tiles = {R.id.leaveMangmnt, R.id.leave_real_form, R.id.child_cure, R.id.child_track, R.id.child_atten,
                R.id.stu_phone, R.id.child_cure_view, R.id.leave_report, R.id.report, R.id.online_atten, R.id.usr_chat};
        String[] screens = {"LeaveManagement", "LeaveForm", "ChilldCure", "ChildReferDash", "StudentAttendence",
                "PhoneNo", "ChildCureOverView", "webViewHostLeave", "ReportCount", "Report2RealActivity", "LoginActivity"};
        // the teacher before sign-up writes an officer's admin row; each roster answer differs from the one before
        String[][] users = {{"1001", "1111", "Anita Verma", "1001", "yes"}, {"2001", "4444", "Vikas Singh", "", "no"}};
        for (String[] user : users) {
            // TestSupport.next returns the activity that the given one started, here the home
            // reached after sign-up.
            Activity home = TestSupport.next(TestSupport.signUp(user[0], user[1]));
            // Set after sign-up so that it covers the leave form opened from a tile later in the
            // loop.
            System.setProperty("robolectric.useRealSpinnerSelection", "true");  // the leave form's spinners
            home.findViewById(R.id.leaveMangmnt).performClick();
            Profile profile = (Profile) TestSupport.next(home);
            assertEquals(user[2] + " | " + user[3], text(profile, R.id.h_name) + " | " + text(profile, R.id.h_designation));
            // The roster line is polled for because it is filled after the screen opens.
            assertTrue(waitFor(() -> user[4].equals(text(profile, R.id.roster_text))));
            home.findViewById(R.id.leaveMangmnt).performClick();  // opened again: the stored answer shows
            // This second Profile is only read; the loop goes on with the first one.
            assertEquals(user[4], text((Profile) TestSupport.next(home), R.id.roster_text));
            // The month argument is zero-based, as Calendar.MONTH is in these tests, and a date is
            // picked before the tiles because report tiles wait for one.
            TestSupport.pickDate(profile.findViewById(R.id.date), 2024, 6, 1);

            boolean employee = user[0].equals("1001");
            for (int i = 0; i < tiles.length; i++) {
                View tile = profile.findViewById(tiles[i]);
                // The first user sees no report tile and the second sees no leave form tile; every
                // other tile must be visible and open its screen.
                if (employee ? tiles[i] == R.id.report : tiles[i] == R.id.leave_real_form) {
                    assertEquals(screens[i], View.GONE, tile.getVisibility());
                    continue;
                }
                assertEquals(screens[i], View.VISIBLE, tile.getVisibility());
                tile.performClick();
                // Two seconds of main-looper time let screens that open after a delay, the chat
                // among them, start before next is read.
                ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);  // the chat opens after its splash time
                Activity screen = TestSupport.next(profile);
                assertEquals(screens[i], screen.getClass().getSimpleName());
                if (employee && screen instanceof webViewHostLeave) {
                    WebView page = screen.findViewById(R.id.web);
                    // Only the employee's leave report is checked for content: the page is loaded
                    // from data, and the seeded leave reason must appear in it.
                    assertTrue(waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null
                            && shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Family function")));  // her leave in the seed
                }
            }
            TestSupport.databaseOnDevice();
            profile.findViewById(R.id.diagnos).performClick();  // the database goes up as a file
            // Splitting on "file" gives one more piece than there are uploads, and the log is
            // reset only before the loop, so 2 means one upload after the first user and 3 means
            // two after the second.
            assertTrue(waitFor(() -> StubServer.posted("api/uploadDBFile").split("\"file\"").length == (employee ? 2 : 3)));
        }
    }

    @Test
    public void dashboardShowsTheSyncedTableAndGraphs() {
        TestSupport.signedIn("2001", "beo").commit();
        SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase();
        db.insert("report_table_dashboard", null, values("block", "Sohawal", "notsendSms", "1", "school", "2", "absent", "1",
                "smsLeave", "3", "onleaveWithoutApprove", "1", "callinglist", "3", "nprcCallinglist", "1", "karyavahi", "0"));
        db.insert("barGraphLeave", null, values("block", "Sohawal", "pending", "1", "approved", "1", "leave_type", "CL"));
        db.insert("Attendance_graph", null, values("block", "Sohawal", "present", "218", "toatal_student", "255"));
        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();

        // The cells read are those of the second child of the table's first child; the first child
        // is skipped.
        ViewGroup row = (ViewGroup) ((ViewGroup) ((ViewGroup) profile.findViewById(R.id.tableLayoutDy)).getChildAt(0)).getChildAt(1);
        String[] cells = {"1", "Sohawal", "1", "2", "1", "3", "1", "2", "4", "0"};
        for (int i = 0; i < cells.length; i++) assertEquals(cells[i], ((TextView) row.getChildAt(i)).getText().toString());
        assertNotNull(((BarChart) profile.findViewById(R.id.chart2)).getBarData());
        Spinner leaveTypes = profile.findViewById(R.id.leaveId);
        // One seeded leave type gives a count of two, with CL at position 1 after one leading
        // item.
        assertEquals(2, leaveTypes.getCount());
        assertEquals("CL", leaveTypes.getItemAtPosition(1));
        BarChart leaves = profile.findViewById(R.id.chart1);
        leaveTypes.setSelection(1, false);
        // The leave chart's data is awaited only after CL is selected, the selection expected to
        // fill it.
        assertTrue(waitFor(() -> leaves.getBarData() != null));
    }

    @Test
    public void reportTilesWaitForADate() {
        TestSupport.signedIn("3001", "admin").commit();
        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
        profile.findViewById(R.id.inspection).performClick();
        // With no date picked, the inspection tile only shows a toast and starts nothing.
        assertEquals("Select date", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(profile).getNextStartedActivity());

        profile.findViewById(R.id.date).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so index 11 shows as 12 in the date text.
        picker.updateDate(2026, 11, 16);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        TextView date = profile.findViewById(R.id.date);
        assertTrue(waitFor(() -> "2026-12-16".contentEquals(date.getText())));
        // tiles and reports are parallel arrays, and each click must start its activity before the
        // next tile is clicked, or the check reads the wrong intent.
        int[] tiles = {R.id.stu_atten_dash_profile_inspection, R.id.online_atten, R.id.stu_refresh, R.id.inspection, R.id.call_detail};
        String[] reports = {"Report1RealActivity", "Report2RealActivity", "Report3RealActivity", "Report1Activity", "CallingListData"};
        for (int i = 0; i < tiles.length; i++) {
            profile.findViewById(tiles[i]).performClick();
            assertStarted(profile, "Reports." + reports[i]);
        }
    }

    @Test
    public void menuSyncFillsTheDashboardAndReopens() {
        StubServer.reset();
        TestSupport.signedIn("2001", "beo").commit();
        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
        // The menu sync is expected to fetch from the stub server, fill the dashboard and report
        // tables, then finish and start Profile again.
        shadowOf(profile).clickMenuItem(R.id.action_favorite);

        assertTrue(waitFor(profile::isFinishing));
        assertStarted(profile, "profile.Profile");
        SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();
        assertEquals("Sohawal", DatabaseUtils.stringForQuery(db, "SELECT block FROM report_table_dashboard", null));
        assertEquals("CL", DatabaseUtils.stringForQuery(db, "SELECT leave_type FROM barGraphLeave", null));
        assertEquals("Sohawal", DatabaseUtils.stringForQuery(db, "SELECT block FROM Attendance_graph", null));
        // Each of these report tables must hold at least one row after the sync.
        for (String report : new String[]{"report1real", "report_calling_list", "report2", "report3", "report4"}) {
            assertTrue(report, DatabaseUtils.queryNumEntries(db, report) > 0);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void assertStarted(Profile profile, String screen) {
        // Class names are compared in full under the app package, so the screen passed in includes
        // its subpackage, as in profile.Profile.
        assertEquals("com.health.prdemknd.www.faizabadBasicReports." + screen,
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    private static ContentValues values(String... pairs) {
        ContentValues values = new ContentValues();
        // Arguments are read as key and value pairs; an odd count reaches past the end of the
        // array and throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) values.put(pairs[i], pairs[i + 1]);
        return values;
    }
}
