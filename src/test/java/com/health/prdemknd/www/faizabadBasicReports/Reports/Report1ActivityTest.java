/*
 * Checks the report screens over imported data in two flows. The first runs
 * CsvImportHelperTest.refreshDashboard, adds an admin row and a selected date, then opens Report1,
 * Report1Real, Report2Real, Report3Real and CallingListData and reads their counts and rows. The
 * second signs up ID 4001 with OTP 6666 under the PlayServices shadow and walks from home through
 * profile to the calling list. Each TestSupport.next call moves on to the screen the previous one
 * started.
 */
package com.health.prdemknd.www.faizabadBasicReports.Reports;

import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.waitFor;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ContentValues;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.health.prdemknd.www.faizabadBasicReports.CsvImport.CsvImportHelperTest;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The report screens over the tables the CSV import fills: Report1, Report1Real, Report2Real, Report3Real, CallingListData. */
@RunWith(RobolectricTestRunner.class)
public class Report1ActivityTest {

    private static <T extends Activity> T open(Class<T> screen) {
        // setup() takes the screen through create, start and resume, so its first query has
        // already run.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static String count(Activity a, int id) {
        String text = ((TextView) a.findViewById(id)).getText().toString();
        // Returns the text after the last space; for example "Total: 1" gives "1". A label with no
        // space comes back whole, since lastIndexOf gives -1.
        return text.substring(text.lastIndexOf(' ') + 1);
    }

    @Test
    public void eachReportShowsTheImportedRowsOfTheDay() {
        CsvImportHelperTest.refreshDashboard();
        ContentValues admin = new ContentValues();  // the row sign-up writes for an admin
        admin.put("_CId", "admin");
        admin.put("EId", "Sohawal");
        // Its EId is the block name that the block spinner later offers.
        HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase().insert("admin", null, admin);
        // A fixed selected date makes the counts follow the imported rows rather than today.
        RootContext.getContext().getSharedPreferences("emp_dat", 0).edit().putString("selectedDate", "2024-07-01").commit();

        assertEquals("1", count(open(Report1Activity.class), R.id.table));
        assertEquals("1", count(open(Report1RealActivity.class), R.id.table1));
        assertEquals("1", count(open(Report2RealActivity.class), R.id.table2));

        Report3RealActivity present = open(Report3RealActivity.class);
        Spinner blocks = present.findViewById(R.id.blocks);
        assertEquals(3, blocks.getCount());  // placeholder, Sohawal, Milkipur
        // Index 1 is the first real block after the placeholder.
        blocks.setSelection(1);
        present.findViewById(R.id.ohk).performClick();
        // Reset becomes visible once the block query has finished, so it is polled before the
        // count is read.
        assertTrue(waitFor(() -> present.findViewById(R.id.reset).getVisibility() == View.VISIBLE));
        assertEquals("1", count(present, R.id.table3));

        CallingListData calls = open(CallingListData.class);
        TestSupport.pickDate(calls.findViewById(R.id.date), 2024, 6, 1);
        ((Spinner) calls.findViewById(R.id.spin_list_number)).setSelection(1);
        calls.findViewById(R.id.submit1).performClick();
        assertTrue(waitFor(() -> calls.findViewById(R.id.tableLayoutList).getVisibility() == View.VISIBLE));
        // The first row of the list table must have exactly two cells.
        assertEquals(2, ((ViewGroup) ((ViewGroup) calls.findViewById(R.id.tableLayoutList)).getChildAt(0)).getChildCount());
    }

    @Test
    @Config(shadows = TestSupport.PlayServices.class)
    public void anNprcOpensTheCallingListFromTheProfileAndSeesItsResult() {
        // The server record and the device state are reset before sign-up, as in the other flows.
        StubServer.reset();
        TestSupport.device();
        Activity home = TestSupport.next(TestSupport.signUp("4001", "6666"));
        home.findViewById(R.id.leaveMangmnt).performClick();
        Activity profile = TestSupport.next(home);
        profile.findViewById(R.id.call_detail).performClick();
        Activity calls = TestSupport.next(profile);
        TestSupport.pickDate(calls.findViewById(R.id.date), 2024, 6, 1);
        ((Spinner) calls.findViewById(R.id.spin_list_number)).setSelection(1);
        calls.findViewById(R.id.submit1).performClick();
        // After submitting, reset shows and submit hides.
        assertTrue(waitFor(() -> calls.findViewById(R.id.reset).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, calls.findViewById(R.id.submit1).getVisibility());
    }
}
