/*
 * Tests of the employee screen's pager tabs, fed directly through database rows. Each test resets
 * the database, inserts rows into the attendance tables, builds the activity and polls the pager's
 * TextViews for the expected text. Tabs after the first are reached with setCurrentItem. Tab 1 is
 * read from the fragment stored under the pager adapter's tag.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.EmployeeActivities;

import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.insert;
import static com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.SchoolScreens.*;
import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmpolyeFragTodayTest {

    /**
     * Polled with waitFor so that rows filled in after setup() still count. Each poll rescans
     * every TextView under the pager, not only the current page.
     */
    private static boolean shows(EmployeeActivities activity, String text) {
        return waitFor(() -> views(activity.findViewById(R.id.view_pager), TextView.class).stream()
                .anyMatch(t -> t.getText().toString().contains(text)));
    }

    @Test
    public void listsTheAttendanceAndTheStudentCountsOfToday() {
        // Starts from an empty database, so only the rows inserted below can be listed.
        TestSupport.initDatabase();
        // A duty-in as the attendance screens keep it, and a class count kept today.
        insert("gpsattendance", "eid_1", "1001", "inout", "1", "village", "Rauni", "status", "1", "date", "2019-07-01");
        // The current time in milliseconds goes into the column named latitude, and that is what
        // makes this count belong to today.
        insert("childrenAtt", "eid_2", "09450100102|6A", "longitude", "x|UPS Rauni", "time", "10:05", "uri", "36",
                "status", "0", "latitude", String.valueOf(System.currentTimeMillis()));
        EmployeeActivities activity = Robolectric.buildActivity(EmployeeActivities.class).setup().get();
        assertTrue(shows(activity, "Duty In"));
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        assertTrue(shows(activity, "UPS Rauni"));
    }

    @Test
    public void pendingAttendanceListsTheUnsentRowsOnly() {
        TestSupport.initDatabase();
        insert("gpsattendance", "eid_1", "1001", "inout", "1", "village", "Rauni", "status", "1", "date", "2019-07-01");
        // Status 0 marks a row not yet sent and status 1 a sent one, so only this row belongs on
        // the pending tab.
        insert("gpsattendance", "eid_1", "1001", "inout", "2", "village", "Kumarganj", "status", "0", "date", "2019-07-02");
        EmployeeActivities activity = Robolectric.buildActivity(EmployeeActivities.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        // the pager's fragment of tab 1, "Pending attendance"
        Fragment tab = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":1");
        assertTrue(waitFor(() -> text(tab.getView()).contains("Kumarganj")));
        // No wait is needed here: once the pending row shows, the list is loaded, so the sent
        // row's village must already be absent.
        assertFalse(text(tab.getView()).contains("Rauni"));
    }

    /**
     * Joins the text of every TextView under root, depth first, with a '|' after each one.
     */
    private static String text(View root) {
        StringBuilder all = new StringBuilder();
        for (TextView t : views(root, TextView.class)) all.append(t.getText()).append('|');
        return all.toString();
    }
}
