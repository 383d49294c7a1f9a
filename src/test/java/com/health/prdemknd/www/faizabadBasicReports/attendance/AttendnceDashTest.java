/*
 * Checks that the attendance dashboard lists, below a header row, only inspections whose
 * status_data_to_server is 0. The test writes two rows straight into the shared database, then
 * builds the activity so its list adapter is filled from them. One helper gives a row's column
 * values and the other compares a row's three text cells by position.
 */
package com.health.prdemknd.www.faizabadBasicReports.attendance;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AttendnceDashTest {

    @Test
    public void listsOnlyUnsentInspectionsUnderTheirOwnEmployee() {
        TestSupport.initDatabase();
        // The user signed in is 4001 while both rows carry 1001, and the listed row still shows
        // 1001.
        TestSupport.signedIn("4001", "nprc").commit();
        SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase();
        db.insert("inspectionDataToServerTable", null, inspection("Toilet|Library", "2026-12-15", 0));
        // Status 1 marks this row as already sent, so a count of 2 means the header plus the
        // unsent row alone.
        db.insert("inspectionDataToServerTable", null, inspection("Kitchen", "2026-12-14", 1));

        AttendnceDash dash = Robolectric.buildActivity(AttendnceDash.class).setup().get();
        ListAdapter rows = ((ListView) dash.findViewById(R.id.attendanceDash)).getAdapter();
        assertEquals(2, rows.getCount());
        assertRow(rows.getView(0, null, null), "Emp Id", "Selected label", "Date");
        assertRow(rows.getView(1, null, null), "1001", "Toilet|Library", "2026-12-15");
    }

    private static ContentValues inspection(String labels, String date, int sent) {
        ContentValues values = new ContentValues();
        values.put("Json", "{}");
        values.put("emp_id", "1001"); // made by another user of the phone
        values.put("checkbox", labels);
        values.put("date", date);
        values.put("status_data_to_server", sent);
        return values;
    }

    private static void assertRow(View row, String... cells) {
        // Cells are compared by position: the first expected value against R.id.date, the second
        // against action_type and the third against amount, as these ids are named.
        int[] ids = {R.id.date, R.id.action_type, R.id.amount};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(cells[i], ((TextView) row.findViewById(ids[i])).getText().toString());
        }
    }
}
