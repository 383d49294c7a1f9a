/*
 * Drives the Attendance2 screen: geofence entry marking a teacher's place, refusal without a fix
 * or a place, stopping the first-fix timer when the screen is left, refreshing the profile and
 * colleague list, leaving out a place already marked today, and place picking for the admin, nprc
 * and beo roles. setUp clears the stub server and prepares the phone, and the multi-role test
 * repeats that itself for each role. sno turns a teacher name into the pond_employee sno that
 * serves as a fence request id. enter builds the intent Play services would deliver on entering
 * fences and runs GeofenceTransitionsIntentService on it directly.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins;

import static com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.AttendHost.count;
import static com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.Attendance1Test.idle;
import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.location.Geofence;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.DialogEmployeeNameList;
import com.health.prdemknd.www.faizabadBasicReports.tools.DateFormat;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class Attendance2Test {
    @Before
    public void setUp() {
        StubServer.reset();
        AttendHost.phone();
    }

    @Test
    public void enteringTheSchoolFenceWithAFixMarksThePlace() throws Exception {
        TestSupport.signedIn("1002", "employee").apply();
        // Two teacher rows give both fences something to match in pond_employee.
        AttendHost.schools("1002", 2);
        Attendance2 a = Robolectric.buildActivity(Attendance2.class).setup().get();
        idle();
        Location fix = AttendHost.fix(26.7641, 82.0311);
        // The fence's request id is the teacher row's sno, and the event places the phone at the
        // same fix.
        enter(fix, sno("Ramesh Yadav"));
        idle();
        // The label ends with the station and the teacher, joined by "|".
        assertTrue(((TextView) a.findViewById(R.id.geoText)).getText().toString().endsWith("PS Rauni|Ramesh Yadav"));
        // Calling onLocationChanged directly gives the screen the fix it needs; without one the
        // "in" tap is refused, as the next test shows.
        a.onLocationChanged(fix);
        a.findViewById(R.id.inin).performClick();
        // ponds_dams holds the teacher's name that the fence resolved to.
        assertTrue(waitFor(() -> count("SELECT * FROM gpsattendance WHERE status = 1 AND ponds_dams = 'Ramesh Yadav'") == 1));
        JSONObject sent = AttendHost.sent("educationapi/addAttendanceGeoFencing");
        assertEquals("geo_fencing", sent.getString("endPoint"));
        assertEquals("PS Rauni", sent.getString("place"));
        assertEquals("1002", sent.getString("sender_id"));
        assertTrue(waitFor(a::isFinishing));
    }

    @Test
    public void withoutAFixOrAPlaceNothingIsMarked() {
        TestSupport.signedIn("1002", "employee").apply();
        Attendance2 a = Robolectric.buildActivity(Attendance2.class).setup().get();
        idle();
        a.findViewById(R.id.inin).performClick();
        // Before any fix the screen's coordinates are still 0.0, and the toast reports them.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your cordinates are 0.0"));
        a.onLocationChanged(AttendHost.fix(26.7641, 82.0311));
        a.findViewById(R.id.inin).performClick();
        // With a fix but no place chosen, a different toast refuses the tap.
        assertEquals("स्थान चुने :", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("SELECT * FROM gpsattendance"));
    }

    /** Leaving within the 20 s given to the first fix: the screen's fix timer shows nothing after it. */
    @Test
    public void leavingBeforeTheFirstFixStopsItsTimer() {
        TestSupport.signedIn("1002", "employee").apply();
        ActivityController<Attendance2> screen = Robolectric.buildActivity(Attendance2.class).setup();
        // Tears the screen down inside the 20 s the first fix is given.
        screen.pause().stop().destroy();
        Object shown = ShadowDialog.getLatestDialog();
        // Advances 21 s, past that timer, and checks that the latest dialog is still the same
        // object, so nothing new was shown.
        ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS);
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void refreshRefillsTheProfileAndTheColleaguePicker() {
        TestSupport.signedIn("1002", "employee").apply();
        Attendance2 a = Robolectric.buildActivity(Attendance2.class).setup().get();
        // Refresh reloads from the stub server, so the preference check below has to wait for the
        // reply.
        a.findViewById(R.id.attenrefId).performClick();
        SharedPreferences emp = a.getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        assertTrue(waitFor(() -> emp.getString("teacher_name", "").equals("Ramesh Yadav")));
        assertEquals("09450100101", emp.getString("branch_id", ""));
        SharedPreferences colleagues = a.getSharedPreferences("list_colleague", Context.MODE_PRIVATE);
        // emp_length holds the number of colleagues, and each colleague's name is a key whose
        // value is that colleague's id.
        assertEquals(2, colleagues.getInt("emp_length", 0));
        assertEquals("1001", colleagues.getString("Anita Verma", ""));
        DialogEmployeeNameList picker = DialogEmployeeNameList.getEmployeeNameList(0);
        // The fragment view exists only after the idle below, so the list is read after that.
        picker.show(a.getFragmentManager(), "name_selector");
        idle();
        ListView names = picker.getView().findViewById(R.id.dialog_name_listview);
        assertEquals(2, names.getCount());
        assertEquals("Anita Verma", names.getItemAtPosition(0));
    }

    @Test
    public void aPlaceMarkedTodayIsNotOfferedAgainWhenTwoFencesMatch() {
        TestSupport.signedIn("1002", "employee").apply();
        AttendHost.schools("1002", 2);
        // A row dated today in yyyy-MM-dd form with status 1 counts as already marked for Ramesh
        // Yadav.
        TestSupport.insert("gpsattendance", "date", DateFormat.getDate(System.currentTimeMillis(), "yyyy-MM-dd"),
                "ponds_dams", "Ramesh Yadav", "status", "1");
        Attendance2 a = Robolectric.buildActivity(Attendance2.class).setup().get();
        // Both fences match the same fix, but only Anita Verma is added, at position 1, so the
        // spinner holds two entries.
        enter(AttendHost.fix(26.7641, 82.0311), sno("Anita Verma"), sno("Ramesh Yadav"));
        idle();
        Spinner places = a.findViewById(R.id.dam_pond);
        assertEquals(2, places.getCount());
        assertEquals("Anita Verma", places.getItemAtPosition(1));
    }

    /**
     * Roles without geofences pick a place of their schools and submit it with their own id; each
     * control the screen shows can be tapped.
     */
    @Test
    public void adminAndNprcPickAPlaceAndSubmit() throws Exception {
        // Each triple is the login id, the role and the pond_employee row count that schools()
        // should produce for that id.
        for (String[] role : new String[][]{{"3001", "admin", "4"}, {"4001", "nprc", "3"}}) {
            // @Before runs once per test, so each role clears the server and tables again;
            // otherwise the first role's row would break the count of exactly one sent row.
            StubServer.reset();
            AttendHost.phone();
            TestSupport.signedIn(role[0], role[1]).apply();
            AttendHost.schools(role[0], Integer.parseInt(role[2]));
            ActivityController<Attendance2> screen = Robolectric.buildActivity(Attendance2.class).setup();
            Attendance2 a = screen.get();
            assertEquals(View.VISIBLE, a.findViewById(R.id.submit_attendance).getVisibility());
            // Some controls are hidden for some roles, so only the ones shown are tapped.
            for (int control : new int[]{R.id.submit_attendance1, R.id.radio_yes, R.id.radio_no}) {
                if (a.findViewById(control).isShown()) a.findViewById(control).performClick();
            }
            Attendance1Test.choose(a, R.id.dam_pond, "Sunita Devi");
            a.onLocationChanged(AttendHost.fix(26.7703, 82.0406));
            a.findViewById(R.id.submit_attendance).performClick();
            assertTrue(waitFor(() -> count("SELECT * FROM gpsattendance WHERE status = 1") == 1));
            assertEquals(role[0], AttendHost.sent("educationapi/addAttendanceGeoFencing").getString("sender_id"));
            assertTrue(waitFor(a::isFinishing));
            // Destroys the screen so it cannot act on the next role's data.
            screen.destroy();
        }
    }

    /** An admin after a fresh sign-up picks its own row of the teacher list; its attendance names its id. */
    @Test
    @Config(shadows = TestSupport.PlayServices.class)
    public void adminMarksItsOwnAttendanceFromItsRow() throws Exception {
        TestSupport.signUp("3001", "5555");
        // The admin's sign-up stores four teacher rows, which the cascading spinners below read
        // from.
        assertTrue(waitFor(() -> count("SELECT * FROM pond_employee") == 4));
        Attendance2 a = Robolectric.buildActivity(Attendance2.class).setup().get();
        idle();
        Attendance1Test.choose(a, R.id.block_spin_teacher, "Admin");
        Attendance1Test.choose(a, R.id.naya_spin_teacher, "9000000005");
        Attendance1Test.choose(a, R.id.school_spin_teacher, "BSA");
        // The teacher label carries the id after a colon, and that id is what the post names.
        Attendance1Test.choose(a, R.id.teacher_spin_teacher, "District Office:3001");
        Attendance1Test.choose(a, R.id.dam_pond, "Sunita Devi");
        a.onLocationChanged(AttendHost.fix(26.7703, 82.0406));
        a.findViewById(R.id.submit_attendance).performClick();
        assertTrue(waitFor(() -> count("SELECT * FROM gpsattendance WHERE status = 1") == 1));
        assertEquals("[\"3001\"]", AttendHost.sent("educationapi/addAttendanceGeoFencing").getJSONArray("employee").toString());
    }

    /** A beo after a fresh sign-up picks a place and its type from what sign-up stored. */
    @Test
    @Config(shadows = TestSupport.PlayServices.class)
    public void beoMarksAPlaceOfTheListSignUpFetched() throws Exception {
        TestSupport.signUp("2001", "4444");
        // Sign-up stores two place types, which the dam_pond spinner offers in this test.
        assertTrue(waitFor(() -> count("SELECT * FROM LocationType") == 2));
        Attendance2 a = Robolectric.buildActivity(Attendance2.class).setup().get();
        idle();
        Attendance1Test.choose(a, R.id.select_Block, "Sohawal");
        Attendance1Test.choose(a, R.id.select_panchayat, "Rauni");
        Attendance1Test.choose(a, R.id.select_gram, "Rauni Khurd");
        Attendance1Test.choose(a, R.id.place, "Bhitari");
        Attendance1Test.choose(a, R.id.dam_pond, "Pond");
        a.onLocationChanged(AttendHost.fix(26.7641, 82.0311));
        a.findViewById(R.id.inin).performClick();
        // For a beo, ponds_dams holds the chosen place type rather than a teacher's name.
        assertTrue(waitFor(() -> count("SELECT * FROM gpsattendance WHERE status = 1 AND ponds_dams = 'Pond'") == 1));
        JSONObject sent = AttendHost.sent("educationapi/addAttendanceGeoFencing");
        assertEquals("2001", sent.getString("sender_id"));
        assertEquals("Bhitari", sent.getString("place"));
    }

    /**
     * Returns the sno of the first row whose teacher_name equals the given name, so a row with
     * that name has to exist.
     */
    private static String sno(String place) {
        try (Cursor c = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase()
                .rawQuery("SELECT sno FROM pond_employee WHERE teacher_name = ?", new String[]{place})) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    /** What Play services delivers on entering fences: the transition, the fences and the fix. */
    private static void enter(Location where, String... requestIds) {
        ArrayList<byte[]> fences = new ArrayList<>();
        for (String requestId : requestIds) {
            // Each Geofence is written to its own Parcel and marshalled into bytes before the
            // Parcel is recycled.
            Parcel p = Parcel.obtain();
            ((Parcelable) new Geofence.Builder().setRequestId(requestId)
                    .setCircularRegion(where.getLatitude(), where.getLongitude(), 200).setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build()).writeToParcel(p, 0);
            fences.add(p.marshall());
            p.recycle();
        }
        // The fence list extra is the ArrayList of marshalled byte arrays built above, not
        // Geofence objects.
        Intent event = new Intent(RuntimeEnvironment.getApplication(), GeofenceTransitionsIntentService.class)
                .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
                .putExtra("com.google.android.location.intent.extra.geofence_list", fences)
                .putExtra("com.google.android.location.intent.extra.triggering_location", where);
        // handleIntent runs the service's work at once on this thread, so the caller only needs to
        // idle for the screen to update.
        Robolectric.buildIntentService(GeofenceTransitionsIntentService.class, event).handleIntent();
    }
}
