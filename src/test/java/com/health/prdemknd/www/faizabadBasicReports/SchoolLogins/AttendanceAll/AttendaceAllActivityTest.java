/*
 * Robolectric tests of the attendance menu screen. One test builds it under three values of the
 * "attendance_type" preference and records, for each visible tile, which activity a click starts.
 * The other signs an employee up through the stub server and checks that the geofencing tile is
 * shown. The helper builds a fresh activity on every call, so each type is read after its own
 * preference write.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.AttendanceAll;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AttendaceAllActivityTest {

    /** The screens that the shown entries open, for the attendance type. */
    private static String opens(String attendanceType) {
        // Committed synchronously before setup(), so the screen built next already sees this
        // attendance type.
        TestSupport.signedIn("1001", "employee").putString("attendance_type", attendanceType).commit();
        AttendaceAllActivity activity = Robolectric.buildActivity(AttendaceAllActivity.class).setup().get();
        StringBuilder opened = new StringBuilder();
        for (int id : new int[]{R.id.attendance_camera, R.id.attendance_gefencing, R.id.webViewHost, R.id.myActivity01}) {
            // Hidden tiles are skipped. The returned string therefore lists only the visible
            // tiles' targets, in this array's order.
            if (activity.findViewById(id).getVisibility() != View.VISIBLE) continue;
            activity.findViewById(id).performClick();
            // getNextStartedActivity consumes the intent, so each tile reads only what its own
            // click started. A visible tile that starts nothing would throw NullPointerException
            // here.
            opened.append(shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName()).append(' ');
        }
        return opened.toString();
    }

    @Test
    public void routesByTheAttendanceType() {
        // Only the first target differs between types. For example, "camera_attendance" must give
        // ".SchoolLogins.Attendance1 " followed by this string.
        String activities = ".SchoolLogins.EmployeeActivities.EmployeeActivities ";
        assertEquals(".SchoolLogins.Attendance1 " + activities, opens("camera_attendance"));
        assertEquals(".SchoolLogins.Attendance2 " + activities, opens("geo_attendance"));
        assertEquals(".SchoolLogins.SchoolLoginsActivity " + activities, opens("geofencing"));
    }

    @Test
    @Config(shadows = TestSupport.PlayServices.class)
    public void theSeedsGeofenceEmployeeIsOfferedGeofenceAttendanceAfterSignUp() {
        StubServer.reset();
        TestSupport.signUp("1002", "2222");
        // Built after signUp so that whatever the sign-up stored is in place when the screen
        // chooses its tiles.
        AttendaceAllActivity activity = Robolectric.buildActivity(AttendaceAllActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.attendance_gefencing).getVisibility());
    }
}
