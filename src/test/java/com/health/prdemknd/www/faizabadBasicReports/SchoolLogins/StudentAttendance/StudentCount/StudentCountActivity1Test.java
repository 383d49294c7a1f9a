/*
 * Types counts for classes one to eight on the student-count screen and submits. It then checks
 * the post to the stub server and the attendance graph that a refresh reads.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.StudentAttendance.StudentCount;

import static com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.SchoolScreens.type;
import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.health.prdemknd.www.faizabadBasicReports.IncidentSyncTest;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.AttendHost;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StudentCountActivity1Test {

    @Test
    public void sendsTheCountsOfClassesOneToEightThatTheGraphShows() {
        StubServer.reset();
        TestSupport.signedIn("09450100102", "school_login").commit();
        AttendHost.schools("09450100102", 1);
        StudentCountActivity1 activity = Robolectric.buildActivity(StudentCountActivity1.class).setup().get();
        int[] ids = {R.id.a1, R.id.a2, R.id.a3, R.id.a4, R.id.a5, R.id.a6, R.id.a7, R.id.a8};
        // Classes 1 to 5 get 0, and classes 6 to 8 get 40 plus their index: 45, 46 and 47.
        for (int i = 0; i < 8; i++) type(activity, ids[i], i < 5 ? "0" : String.valueOf(40 + i));
        activity.findViewById(R.id.submit_count).performClick();
        // The screen finishing is taken as the sign that the post is done.
        assertTrue(waitFor(activity::isFinishing));
        String sent = StubServer.posted("educationapi/addChildAttendance");
        // Class 8 is index 7, hence 47.
        assertTrue(sent, sent.contains("\"class8\": \"47\"") && sent.contains("\"udios\": \"09450100102\""));
        // 45 + 46 + 47 = 138, which is the school block's total; the other block stays at 0.
        assertEquals("Sohawal,138;Milkipur,0;", IncidentSyncTest.refreshed("SELECT block, present FROM Attendance_graph"));
    }
}
