/*
 * Checks the admin dashboard refresh through the rows it leaves in report_table_dashboard,
 * barGraphLeave and Attendance_graph. It also offers refreshed() to tests that need the dashboard
 * after its separately fetched attendance graph has arrived. A private helper flattens query
 * results to text so that a whole table can be compared in one assertion.
 */
package com.health.prdemknd.www.faizabadBasicReports;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.health.prdemknd.www.faizabadBasicReports.CsvImport.CsvImportHelperTest;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IncidentSyncTest {

    /** What an admin's dashboard refresh keeps now, once the attendance graph (fetched beside the leave graph) came too. */
    public static String refreshed(String query) {
        CsvImportHelperTest.syncDashboard();
        TestSupport.waitFor(() -> !rows("SELECT * FROM Attendance_graph").isEmpty());
        return rows(query);
    }

    private static String rows(String query) {
        StringBuilder out = new StringBuilder();
        try (Cursor c = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase().rawQuery(query, null)) {
            while (c.moveToNext()) {
                // Columns are joined by commas and each row ends with a semicolon, so rows (A,1)
                // and (B,2) give "A,1;B,2;".
                for (int i = 0; i < c.getColumnCount(); i++) out.append(c.getString(i)).append(i + 1 < c.getColumnCount() ? "," : ";");
            }
        }
        return out.toString();
    }

    @Test
    public void dashboardRefreshFillsTotalsAndBothGraphs() {
        CsvImportHelperTest.refreshDashboard();
        // Each report row lists the block followed by its eight counts, in the order the SELECT
        // names them.
        assertEquals("Sohawal,2,2,0,2,1,1,0,6;Milkipur,1,1,0,0,0,0,0,1;", rows("SELECT block, notsendSms, school, absent,"
                + " smsLeave, onleaveWithoutApprove, nprcCallinglist, inspection_abrc, total_abrc FROM report_table_dashboard"));
        assertEquals("Sohawal,CL,0,1;Sohawal,EL,1,0;", rows("SELECT block, leave_type, pending, approved FROM barGraphLeave"));
        String graph = "SELECT block, present, toatal_student FROM Attendance_graph";
        TestSupport.waitFor(() -> !rows(graph).isEmpty());  // fetched beside the leave graph
        assertEquals("Sohawal,0,255;Milkipur,0,106;", rows(graph));  // no student counted today
    }
}
