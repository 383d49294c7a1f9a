/*
 * Tests the report CSV import that ends an admin's dashboard refresh. refreshDashboard and
 * syncDashboard, also used by other tests, sign in admin 3001, tap the refresh menu item on
 * Profile and wait for it to finish, by which time the report tables are filled. One test counts
 * the rows of each report table and the number of link fetches. The other runs CsvImportHelper
 * directly on a one-row leave CSV whose last cells are empty.
 */
package com.health.prdemknd.www.faizabadBasicReports.CsvImport;

import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Environment;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.profile.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CsvImportHelperTest {

    /** An admin refreshes the profile dashboard; the sync ends with the report CSVs imported. */
    public static Profile refreshDashboard() {
        StubServer.reset();
        // Resetting the server first makes the counts depend only on the seed; syncDashboard alone
        // also sees what earlier steps posted.
        return syncDashboard();
    }

    /** The same refresh from what the server holds now (the seed and what was posted since). */
    public static Profile syncDashboard() {
        TestSupport.signedIn("3001", "admin").commit();
        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
        shadowOf(profile).clickMenuItem(R.id.action_favorite);
        // Profile finishes once the whole chain of imports is done, so after this every report
        // table is complete.
        assertTrue(waitFor(profile::isFinishing));
        return profile;
    }

    private static long rows(String table) {
        return DatabaseUtils.queryNumEntries(HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase(), table);
    }

    @Test
    public void reportLinksAreFetchedOnceAndEveryCsvImported() {
        Profile profile = refreshDashboard();
        // The refresh ends by starting Profile again.
        assertEquals(Profile.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, rows("report1real"));  // the approved leave, one row a day
        assertEquals(1, rows("report_calling_list"));
        assertEquals(1, rows("report2"));
        assertEquals(2, rows("report3"));
        assertEquals(2, rows("report4"));
        // Splitting on "dbdivision" yields two parts when the text holds it once, so reportCsvUrls
        // was posted to exactly once.
        assertEquals(2, StubServer.posted("api/reportCsvUrls").split("dbdivision").length);  // one fetch, no loop
    }

    /** A leave row with no reason, status or link ends in empty cells; it is stored with "" there. */
    @Test
    public void aLeaveRowEndingInEmptyCellsIsImported() throws Exception {
        TestSupport.signedIn("3001", "admin").commit();
        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
        File csv = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "LeaveApplyReport.csv");
        csv.getParentFile().mkdirs();
        // A ten-column header, then one leave row ending in ",,,", so h8 to h10 are empty. Java's
        // String.split without a limit would drop such trailing cells, yet they must still reach
        // their columns.
        Files.write(csv.toPath(), "h1,h2,h3,h4,h5,h6,h7,h8,h9,h10\n2026-12-01,Sohawal,09450100101,Anita Verma,CL,2026-12-02,2026-12-03,,,\n".getBytes());
        // The helper gets the file, a database from HealthDatabaseHelper's instance, the target
        // table and its CREATE statement. It runs via execute(), so the test then waits for
        // Profile to finish.
        new CsvImportHelper(profile, csv.getAbsolutePath(), HealthDatabaseHelper.getInstance().openDatabase(), "report4", 5,
                "CREATE TABLE report4 ( colno INTEGER PRIMARY KEY AUTOINCREMENT ,h1 VARCHAR(30) ,h2 VARCHAR(30) ,h3 VARCHAR(30) ,h4 VARCHAR(30) ,h5 VARCHAR(30) ,h6 VARCHAR(30) ,h7 VARCHAR(30) ,h8 VARCHAR(30) ,h9 VARCHAR(30) ,h10 VARCHAR(30))").execute();
        assertTrue(waitFor(profile::isFinishing));  // the last step of the chain reopens the dashboard
        assertEquals(1, rows("report4"));
        try (Cursor row = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase().rawQuery("SELECT h4, h7, h8, h9, h10 FROM report4", null)) {
            assertTrue(row.moveToFirst());
            // The joined h4, h7, h8, h9 and h10 must read name, end date and three empty strings;
            // a null in any empty cell would join as "null" and fail.
            assertEquals("Anita Verma|2026-12-03|||", row.getString(0) + "|" + row.getString(1) + "|" + row.getString(2) + "|" + row.getString(3) + "|" + row.getString(4));
        }
    }
}
