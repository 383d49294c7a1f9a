/*
 * Checks that the sync the app starts through NetStatReceiver.startService1 sends rows saved
 * offline and then marks them sent. The sync helper starts that sync. It then drains Robolectric's
 * queue of started services and runs only the requested IntentService classes, failing if any of
 * them was never started. Each test seeds tables through the ChildTestData rule and insert, runs
 * sync, and polls with TestSupport.waitFor until the status columns flip. It then reads the body
 * StubServer recorded for the endpoint.
 */
package com.health.prdemknd.www.faizabadBasicReports.receiver;

import static com.health.prdemknd.www.faizabadBasicReports.ChildInfo.ChildTestData.count;
import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.insert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.IntentService;
import android.content.Intent;

import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.ChildTestData;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.AttendHost;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.Services.ServiceGPSAttendance2;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;
import com.health.prdemknd.www.faizabadBasicReports.services.ServiceAttendance;
import com.health.prdemknd.www.faizabadBasicReports.services.ServiceChildCure;
import com.health.prdemknd.www.faizabadBasicReports.services.ServiceChildTracking;
import com.health.prdemknd.www.faizabadBasicReports.services.ServiceGPSAttendance;
import com.health.prdemknd.www.faizabadBasicReports.services.ServiceDataFormDataToServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetStatReceiverTest {

    @Rule
    public final ChildTestData data = new ChildTestData();

    /** The sync as the app starts it, running the started services of these classes. */
    @SafeVarargs
    private static void sync(Class<? extends IntentService>... services) {
        // Robolectric only records the services this call starts; none of them runs until the loop
        // below builds it.
        NetStatReceiver.startService1(RootContext.getContext());
        // left holds each requested class once, and whatever is still in it after the queue is
        // drained was never started.
        List<Class<? extends IntentService>> left = new ArrayList<>(Arrays.asList(services));
        // Pops started intents until the queue is empty. An intent for a class that was not
        // requested is discarded without running.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            for (Class<? extends IntentService> c : services) {
                // Classes are matched by component class name. Because remove(c) returns false
                // once c is gone, a second intent for the same class does not run again.
                if (c.getName().equals(i.getComponent().getClassName()) && left.remove(c)) {
                    // handleIntent calls onHandleIntent with the intent exactly as it was started,
                    // so its extras reach the service.
                    Robolectric.buildIntentService(c, i).create().handleIntent();
                }
            }
        }
        // Names every requested service that was never started. For example, sync(A.class,
        // B.class) with only A started reports [B].
        assertTrue("not started: " + left, left.isEmpty());
    }

    @Test
    public void formsFollowUpsAndLearningLevelsSavedOfflineAreSent() {
        // Each seeded row carries an unsent flag of 0, and the assertions below expect every one
        // of them to read 1 after the sync.
        insert("childform", "eid", "1001", "cid", "1001123456", "cname", "Asha", "sex", "male", "age", "5.3",
                "disease", "Fever", "school", "C101", "guardian", "Ram Lal", "image", "", "status", "0");
        // The referred child C1 is what the childTrackingmaster check expects to find with sent =
        // '1'.
        ChildTestData.referred("C1", "Ravi", "0");
        insert("childTracking", "name", "C1", "age", "1001", "schoolId", "no", "sex", "2030-1-1", "cenetr", "",
                "teacherName", "drawable://2131230812", "disease", "Fever", "diseasesel", "yes");
        insert("formDataToServerTable", "Block", "Sohawal", "child_name", "PS Rauni|09450100101", "Gram_Sabha", "3",
                "vaccination", "B", "ncr_referral", "Asha", "selected_date", "12", "emp_id", "1001", "date_today", "2024-01-05",
                "status_data_to_server", "0");

        // Only these three services are run; intents for any other service are dropped.
        sync(ServiceChildCure.class, ServiceChildTracking.class, ServiceDataFormDataToServer.class);

        // Polls until all four tables show their rows as sent at the same moment, since the
        // uploads may finish after handleIntent returns.
        assertTrue(TestSupport.waitFor(() -> count("childform", "status = 1") == 1
                && count("childTracking", "name = 'C1' AND teacherId = 1") == 1
                && count("childTrackingmaster", "cid = 'C1' AND sent = '1'") == 1
                && count("formDataToServerTable", "status_data_to_server = 1") == 1));
        // The rbsk_update body must carry the tracking row's disease and diseasesel values as JSON
        // pairs with a space after the colon. The body itself is the failure message.
        String posted = StubServer.posted("api/rbsk_update");
        assertTrue(posted, posted.contains("\"disease\": \"Fever\"") && posted.contains("\"diseasesel\": \"yes\""));
    }

    @Test
    public void aGeofenceUsersPendingAttendanceGoesToTheGeofenceEndpoint() {
        // Commits attendance_type geo_attendance for employee 1002 before the sync, so the
        // geofence service is the one expected to send.
        TestSupport.signedIn("1002", "employee").putString("attendance_type", "geo_attendance").commit();
        // time is the value later required inside the geofence upload body.
        long time = AttendHost.unsent("1002", 26.7641, 82.0311);

        sync(ServiceGPSAttendance2.class);

        // The row must be marked sent, and only the geofencing endpoint's body is checked for
        // time.
        assertTrue(TestSupport.waitFor(() -> count("gpsattendance", "status = 1") == 1));
        assertTrue(StubServer.posted("educationapi/addAttendanceGeoFencing").contains(String.valueOf(time)));
    }

    @Test
    public void attendanceDaysOfTheSignedInEmployeeAreFetched() {
        AttendHost.unsent("1001", 26.7641, 82.0311);  // today's duty, sent by the resend
        // Run on its own and outside sync, so that today's row is sent before the fetch is tested.
        Robolectric.buildIntentService(ServiceGPSAttendance.class, new Intent()).create().handleIntent();
        assertTrue(TestSupport.waitFor(() -> count("gpsattendance", "status = 1") == 1));
        ChildTestData.db().delete("gpsattendance", null, null);  // the app installed afresh
        // Afterwards exactly one row is unsent and it is dated 2024-01-03, so this unsent
        // 2024-01-02 row must end either marked sent or replaced.
        insert("gpsattendance", "date", "2024-01-02", "present", "0", "status", "0");

        sync(ServiceAttendance.class);

        // Only the total is polled, because rows arrive after the service returns. The split is
        // then checked once: 3 sent plus 1 unsent gives 4.
        assertTrue(TestSupport.waitFor(() -> count("gpsattendance", null) == 4));
        assertEquals(3, count("gpsattendance", "status = 1"));
        assertEquals(1, count("gpsattendance", "date = '2024-01-03' AND status = 0"));
        // LocalDate.now() uses the JVM's zone, so the expected row is the one for the day the test
        // runs.
        assertEquals(1, count("gpsattendance", "date = ? AND status = 1", LocalDate.now().toString()));
    }
}
