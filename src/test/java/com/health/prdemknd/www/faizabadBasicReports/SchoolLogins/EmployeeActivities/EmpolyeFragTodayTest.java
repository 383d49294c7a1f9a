package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.EmployeeActivities;

import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.insert;
import static com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.SchoolScreens.*;
import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmpolyeFragTodayTest {

    private static boolean shows(EmployeeActivities activity, String text) {
        return waitFor(() -> views(activity.findViewById(R.id.view_pager), TextView.class).stream()
                .anyMatch(t -> t.getText().toString().contains(text)));
    }

    @Test
    public void listsTheAttendanceAndTheStudentCountsOfToday() {
        TestSupport.initDatabase();
        // A duty-in as the attendance screens keep it, and a class count kept today.
        insert("gpsattendance", "eid_1", "1001", "inout", "1", "village", "Rauni", "status", "1", "date", "2019-07-01");
        insert("childrenAtt", "eid_2", "09450100102|6A", "longitude", "x|UPS Rauni", "time", "10:05", "uri", "36",
                "status", "0", "latitude", String.valueOf(System.currentTimeMillis()));
        EmployeeActivities activity = Robolectric.buildActivity(EmployeeActivities.class).setup().get();
        assertTrue(shows(activity, "Duty In"));
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        assertTrue(shows(activity, "UPS Rauni"));
    }
}
