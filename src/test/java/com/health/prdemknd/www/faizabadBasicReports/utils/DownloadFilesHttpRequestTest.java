/*
 * Runs DownloadFilesHttpRequest with one LeaveReport link and waits for its Caller to be told the
 * import finished. It then checks the saved path preference and the rows written to report1real.
 * Caller implements CsvImportHelper.ReportFlags so the request has an activity to report back to.
 */
package com.health.prdemknd.www.faizabadBasicReports.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;

import com.health.prdemknd.www.faizabadBasicReports.CsvImport.CsvImportHelper;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DownloadFilesHttpRequestTest {

    /** The caller (Profile in the app): a screen that is told when the import chain ends. */
    public static class Caller extends Activity implements CsvImportHelper.ReportFlags {
        /**
         * Starts at 0 and holds the last value passed to onReportComplete.
         */
        int result;

        public void onReportComplete(int results) {
            result = results;
        }
    }

    @Test
    public void downloadsTheLeaveReportAndImportsIt() {
        StubServer.reset();
        Caller caller = Robolectric.buildActivity(Caller.class).setup().get();
        HashMap<String, String> links = new HashMap<>();
        links.put("LeaveReport", "http://files.example:81/gorakhpur_education/assets/report/LeaveReport.csv");
        new DownloadFilesHttpRequest(caller, links).execute();
        // Polls for the value 6 passed to onReportComplete.
        assertTrue(TestSupport.waitFor(() -> caller.result == 6));
        // The LeaveReport_A preference must end with the downloaded file's name.
        assertTrue(SharedPref.getDataShared("LeaveReport_A").endsWith("LeaveReport.csv"));
        // try-with-resources closes the cursor, and ORDER BY h1 fixes which row comes first.
        try (Cursor c = HealthDatabaseHelper.getInstance().getReadableDatabase()
                .rawQuery("SELECT h6, h1 FROM report1real ORDER BY h1", null)) {
            // one row a day of each approved leave
            assertEquals(2, c.getCount());
            assertTrue(c.moveToFirst());
            // The first row's h6 must name the employee on leave.
            assertEquals("Anita Verma", c.getString(0));
        }
    }
}
