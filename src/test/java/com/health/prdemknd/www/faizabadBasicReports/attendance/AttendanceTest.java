/*
 * Exercises the Attendance form, which records a child's learning levels, against the local
 * server. Before each test the server is reset and user 1001 is signed in. The database is seeded
 * with one school in block Sohawal and three class-3 fields, and a new form is opened. The form's
 * fields are built from the DynamicData rows, so tests fill them by their child index in
 * R.id.linear1. The tests check what is saved in formDataToServerTable, what the server received
 * through StubServer.posted, the GPS ping service, the refresh of employee data, and detection of
 * mock-location apps. Spinners are always picked through choose, which waits for layout as a user
 * would.
 */
package com.health.prdemknd.www.faizabadBasicReports.attendance;

import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.insert;
import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.DatabaseUtils;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.AttendHost;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.services.GpsPingService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {
    private Attendance form;

    @Before
    public void signedUpEmployee() {
        // The reset empties the server's lists of posted requests, so index 0 in a posted list is
        // this test's first request.
        StubServer.reset();
        TestSupport.initDatabase();
        // commit writes emp_dat before the form reads it when it opens.
        TestSupport.signedIn("1001", "employee").commit();
        // what sign-up's data sync keeps: the schools of each block, and the fields of class 3
        insert("formData", "blockname", "Sohawal", "gram_sabha", "PS Rauni", "udios", "09450100101");
        // The Value code picks the widget, according to fill: 1 gives a label and a spinner, 2 a
        // text box, and 3 a date field.
        insert("DynamicData", "class", "3", "subject", "Hindi", "fields", "Reading", "Value", "1");
        insert("DynamicData", "class", "3", "subject", "Maths", "fields", "Chapters done", "Value", "2");
        insert("DynamicData", "class", "3", "subject", "Maths", "fields", "Test date", "Value", "3");
        form = Robolectric.buildActivity(Attendance.class).setup().get();
    }

    @Test
    public void learningLevelsWithChaptersAndDateAreSavedAndPosted() throws Exception {
        JSONArray sent = twoEntries();
        for (int i = 0; i < 2; i++) {
            JSONObject entry = sent.getJSONObject(i).getJSONObject("form");
            // Entry 0 expects the level list [Hindi|Reading|Good,Maths|Chapters
            // done|1-3,Maths|Test date|2026-12-10]. Month 11 picked in the date picker counts from
            // 0, so the date is sent as month 12. Entry 1 has chapters 1-4 and day 11.
            String[] expected = {"stu_name", "Child " + i, "roll_no", "7", "school", "PS Rauni|09450100101", "class", "3",
                    "learning_level", "[Hindi|Reading|Good,Maths|Chapters done|1-" + (3 + i) + ",Maths|Test date|2026-12-1" + i + "]",
                    "block", "Sohawal", "user", "1001"};
            for (int k = 0; k < expected.length; k += 2) assertEquals(expected[k + 1], entry.getString(expected[k]));
        }
        // Both entries are marked sent once the server accepts them.
        assertEquals(2, count("formDataToServerTable WHERE status_data_to_server = 1"));
    }

    /** A refused entry stays open and unsent; corrected and submitted again, it carries each value once. */
    @Test
    public void aRefusedEntryIsNotShownAsSubmitted() throws Exception {
        fill(""); // no child name: the server refuses the record
        // Submit is the second-to-last child of the attendance layout.
        button(0).performClick();
        assertTrue(waitFor(() -> "एरर फिर कोशिश करें".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(form.isFinishing());
        // The refused entry is still stored locally, with its sent flag at 0.
        assertEquals(1, count("formDataToServerTable WHERE status_data_to_server = 0"));
        ((EditText) form.findViewById(R.id.child_name)).setText("Child 0");
        button(0).performClick();
        assertTrue(waitFor(form::isFinishing));
        // Index 1 is the corrected entry; index 0 holds the refused one.
        JSONObject entry = new JSONArray(StubServer.posted("api2/upload_learning_level")).getJSONObject(1).getJSONObject("form");
        assertEquals("Child 0", entry.getString("stu_name"));
        // Chapters done was never typed, so it is sent empty. Reading appears once, even after two
        // submits.
        assertEquals("[Hindi|Reading|Good,Maths|Chapters done|]", entry.getString("learning_level"));
    }

    /** Class 3 filled in, then class 4 chosen instead: only class 4's field is sent. */
    @Test
    public void changingTheClassSendsOnlyTheNewClassLevels() throws Exception {
        insert("DynamicData", "class", "4", "subject", "English", "fields", "Words read", "Value", "2");
        fill("Child 0");
        ViewGroup fields = form.findViewById(R.id.linear1);
        ((EditText) fields.getChildAt(2)).setText("1-3"); // chapters done of class 3
        choose(R.id.clesse, 4);
        // The words-read box appears at index 4.
        assertTrue(waitFor(() -> fields.getChildCount() == 5)); // the box of words read
        ((EditText) fields.getChildAt(4)).setText("25");
        button(0).performClick();
        assertTrue(waitFor(form::isFinishing));
        JSONObject entry = new JSONArray(StubServer.posted("api2/upload_learning_level")).getJSONObject(0).getJSONObject("form");
        assertEquals("4", entry.getString("class"));
        // Only the class-4 field is listed; the class-3 chapters typed earlier are not sent.
        assertEquals("[English|Words read|25]", entry.getString("learning_level"));
    }

    @Test
    public void gpsPingsOfTheFormAreSentAndMarked() throws Exception {
        // The form starts GpsPingService when it opens, and it is the first service recorded by
        // the application.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GpsPingService.class.getName(), started.getComponent().getClassName());
        GpsPingService pings = Robolectric.buildService(GpsPingService.class, started).create().get();
        shadowOf((LocationManager) pings.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(AttendHost.fix(26.7641, 82.0311));
        // The ping is sent and its trackEmpGps row marked with send = 1.
        assertTrue(waitFor(() -> TestSupport.rows("trackEmpGps", "send = 1") == 1));
        JSONObject batch = new JSONObject(new JSONArray(StubServer.posted("api/ping")).getJSONObject(0)
                .getJSONObject("form").getString("json"));
        assertEquals("1001", batch.getString("eid"));
        assertEquals("26.7641", batch.getJSONArray("location").getJSONObject(0).getString("lati"));
    }

    @Test
    public void submitWaitsForBlockSchoolAndClass() {
        // These are the toasts expected in order: before any choice, after the block, and after
        // the school. Only the first two spinners get chosen, so class stays unset.
        String[] toasts = {"Select block", "Select child name", "Select gram sabha"};
        int[] steps = {R.id.select_Block, R.id.select_gram, R.id.clesse};
        for (int i = 0; i < steps.length; i++) {
            View placeholder = form.findViewById(steps[i]);
            // Waits until the spinner is on screen and laid out before tapping submit.
            waitFor(() -> placeholder.isShown() && !placeholder.isLayoutRequested());
            button(0).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            if (i < 2) choose(steps[i], 1);
        }
        assertEquals(0, count("formDataToServerTable"));
        // "[]" is the empty list, so no upload reached the server.
        assertEquals("[]", StubServer.posted("api2/upload_learning_level"));
        assertFalse(form.isFinishing());
    }

    @Test
    public void refreshKeepsTheEmployeeRecord() throws Exception {
        // Refresh is the last child of the attendance layout.
        button(1).performClick();
        SharedPreferences emp = RootContext.getContext().getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        // school_name is filled in only once the server's employee data has been stored.
        assertTrue(waitFor(() -> "PS Rauni".equals(emp.getString("school_name", ""))));
        assertEquals("1001", new JSONArray(StubServer.posted("api/getEmployeesData")).getJSONObject(0)
                .getJSONObject("form").getString("eid"));
        // The sign-in type survives the refresh unchanged.
        assertEquals("employee", emp.getString("logIn_type", ""));
        assertEquals("Anita Verma", emp.getString("teacher_name", ""));
        SharedPreferences colleagues = RootContext.getContext().getSharedPreferences("list_colleague", Context.MODE_PRIVATE);
        // Colleagues are stored as name to id, with their count under emp_length.
        assertEquals(2, colleagues.getInt("emp_length", 0));
        assertEquals("1002", colleagues.getString("Ramesh Yadav", ""));
    }

    @Test
    public void mockLocationAppsAreFound() {
        Context context = RootContext.getContext();
        // No installed package requests the mock-location permission yet.
        assertFalse(Attendance.checkForAllowMockLocationsApps(context));
        PackageInfo fake = new PackageInfo();
        fake.packageName = "com.example.fakegps";
        fake.requestedPermissions = new String[]{"android.permission.ACCESS_MOCK_LOCATION"};
        // Installing a package that requests ACCESS_MOCK_LOCATION is enough for it to be found.
        shadowOf(context.getPackageManager()).installPackage(fake);
        assertTrue(Attendance.checkForAllowMockLocationsApps(context));
    }

    /** Two entries, each from the form opened anew as from the home tile; the records the server got. */
    private JSONArray twoEntries() throws Exception {
        for (int i = 0; i < 2; i++) {
            // The first form closed after its submit, so the second entry needs a new form.
            if (i > 0) form = Robolectric.buildActivity(Attendance.class).setup().get();
            fill("Child " + i);
            ViewGroup fields = form.findViewById(R.id.linear1);
            ((EditText) fields.getChildAt(2)).setText("1-" + (3 + i)); // chapters done
            // Month 11 counts from 0, giving December 10 and then December 11.
            TestSupport.pickDate(fields.getChildAt(3), 2026, 11, 10 + i); // test date
            button(0).performClick();
            assertTrue(waitFor(form::isFinishing));
        }
        return new JSONArray(StubServer.posted("api2/upload_learning_level"));
    }

    /** Block, school, class, a level for the spinner field, the child's name and roll number. */
    private void fill(String child) {
        choose(R.id.select_Block, 1);
        choose(R.id.select_gram, 1);
        // Position n of the class spinner picks class n, as the posted class 4 shows in
        // changingTheClassSendsOnlyTheNewClassLevels.
        choose(R.id.clesse, 3);
        ViewGroup fields = form.findViewById(R.id.linear1);
        assertTrue(waitFor(() -> fields.getChildCount() == 4)); // label and spinner of Reading, box of chapters, test date
        // Position 1 of the Reading spinner is the level sent as Good.
        choose((Spinner) fields.getChildAt(1), 1);
        ((EditText) form.findViewById(R.id.child_name)).setText(child);
        ((EditText) form.findViewById(R.id.child_rollno)).setText("7");
    }

    /** Picks an entry once the spinner is shown and laid out, as a user would. */
    private void choose(int spinnerId, int position) {
        choose((Spinner) form.findViewById(spinnerId), position);
    }

    private static void choose(Spinner spinner, int position) {
        // Waits until the spinner is visible, holds an item at that position, and has no layout
        // pending.
        assertTrue(waitFor(() -> spinner.isShown() && spinner.getCount() > position && !spinner.isLayoutRequested()));
        spinner.setSelection(position, false); // the one-argument form would also call the listener itself under Robolectric
        assertTrue(waitFor(() -> !spinner.isLayoutRequested()));
    }

    /** The layout ends in the Submit (0) and Refresh (1) buttons. */
    private View button(int which) {
        ViewGroup list = form.findViewById(R.id.attendance);
        // With n children, 0 selects child n-2 (Submit) and 1 selects child n-1 (Refresh).
        return list.getChildAt(list.getChildCount() - 2 + which);
    }

    private static long count(String tableAndWhere) {
        // The argument is pasted after FROM, e.g. "formDataToServerTable WHERE
        // status_data_to_server = 1".
        return DatabaseUtils.longForQuery(HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase(),
                "SELECT COUNT(*) FROM " + tableAndWhere, null);
    }
}
