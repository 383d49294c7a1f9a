/*
 * Signs in employee 1001 through Fixtures, opens the holiday screen and checks that the row at
 * index 1 of the two-row list Fixtures.rows returns is titled "Holi", as the server seeds it.
 */
package com.health.prdemknd.www.faizabadBasicReports.ShowHoliday;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.health.prdemknd.www.faizabadBasicReports.DailySchedule.Fixtures;
import com.health.prdemknd.www.faizabadBasicReports.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HolidayActTest {
    @Test
    public void listsTheHolidaysFromTheServer() throws Exception {
        Fixtures.signedIn("1001", "employee");
        HolidayAct activity = Robolectric.buildActivity(HolidayAct.class).setup().get();
        RecyclerView list = Fixtures.rows(activity, 2);
        assertEquals("Holi", ((TextView) Fixtures.row(list, 1, R.id.title)).getText().toString());
    }
}
