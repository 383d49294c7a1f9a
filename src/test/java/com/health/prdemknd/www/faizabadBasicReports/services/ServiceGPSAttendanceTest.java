/*
 * Runs ServiceGPSAttendance directly over unsent gpsattendance rows of a signed-in employee. It
 * checks both which rows end marked sent and what the upload_attendance body carried. Each test
 * resets StubServer's record, sets up the phone and sign-in, seeds rows, runs the service and
 * polls for status 1.
 */
package com.health.prdemknd.www.faizabadBasicReports.services;

import static com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.AttendHost.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.AttendHost;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;
import com.health.prdemknd.www.faizabadBasicReports.attendance.model.ModelAttendance;
import com.health.prdemknd.www.faizabadBasicReports.database.ModelGenerator;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ServiceGPSAttendanceTest {
    /** The home's refresh tile starts the service; only the rows the server kept are marked sent. */
    @Test
    public void resendMarksTheRowsTheServerKept() {
        StubServer.reset();
        AttendHost.phone();
        TestSupport.signedIn("1002", "employee").apply();
        // This row has latitude and longitude 0. It is expected in the upload body and still
        // unsent afterwards.
        long withoutFix = AttendHost.unsent("1002", 0, 0);
        // kept has a real fix and is the only row expected to end as status 1.
        long kept = AttendHost.unsent("1002", 26.7641, 82.0311);
        Robolectric.buildIntentService(ServiceGPSAttendance.class, new Intent()).create().handleIntent();
        // Only the kept row is polled; the zero-fix row is checked after AttendHost.settle.
        assertTrue(TestSupport.waitFor(() -> count("SELECT * FROM gpsattendance WHERE status = 1 AND time = ?", String.valueOf(kept)) == 1));
        AttendHost.settle();
        assertTrue(StubServer.posted("educationapi/upload_attendance").contains(String.valueOf(withoutFix)));
        // The zero-fix row's time must have been posted, yet its status is still 0.
        assertEquals(1, count("SELECT * FROM gpsattendance WHERE status = 0 AND time = ?", String.valueOf(withoutFix)));
    }

    @Test
    public void aResentRecordKeepsBothEmployeesItsVillageAndItsFakedFlag() throws Exception {
        StubServer.reset();
        AttendHost.phone();
        TestSupport.signedIn("1002", "employee").apply();
        // Two employees with 1002 first; the JSON array assertion checks this order.
        ModelAttendance taken = new ModelAttendance(Arrays.asList("1002", "1001"), "", "", System.currentTimeMillis(), 1,
                26.7641, 82.0311, "1002", 5, "Sohawal", "Rauni", "PS Rauni", "", "");
        // The image uri and faked flag are set through setters rather than the constructor, and
        // has_faked yes must reach the body.
        taken.setImage_uri("");
        taken.setHas_faked("yes");
        // Saved through the app's ModelGenerator instead of AttendHost.unsent, so the row keeps
        // its employee list, village and faked flag.
        new ModelGenerator().saveAttendance(taken);
        Robolectric.buildIntentService(ServiceGPSAttendance.class, new Intent()).create().handleIntent();
        assertTrue(TestSupport.waitFor(() -> count("SELECT * FROM gpsattendance WHERE status = 1") == 1));
        // The recorded upload body is parsed as JSON, so fields are compared by key rather than by
        // raw text.
        JSONObject sent = AttendHost.sent("educationapi/upload_attendance");
        // The array is compared by its toString, so both its order and its quoting matter.
        assertEquals("[\"1002\",\"1001\"]", sent.getJSONArray("employee").toString());
        // village must hold the constructor's twelfth argument, PS Rauni, not the eleventh, Rauni.
        assertEquals("PS Rauni", sent.getString("village"));
        assertEquals("yes", sent.getString("has_faked"));
    }
}
