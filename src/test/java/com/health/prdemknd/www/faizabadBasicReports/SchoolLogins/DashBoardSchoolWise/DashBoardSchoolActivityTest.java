/*
 * Checks the school-wise dashboard table. The helper picks a start and an end date through the
 * date-picker dialogs, submits, and waits until the submit button is gone. It then returns the
 * TableLayoutDy that the screen puts as the first child of its container. A second range, in 2018,
 * checks that the table is rebuilt rather than appended to.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.DashBoardSchoolWise;

import static com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.SchoolScreens.*;
import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.waitFor;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.Reports.TableLayoutDy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashBoardSchoolActivityTest {

    /** Opens the dashboard, picks the range (July 2019 from the day given) and waits for the table drawn. */
    private static TableLayoutDy table(int year, int fromDay) {
        DashBoardSchoolActivity activity = Robolectric.buildActivity(DashBoardSchoolActivity.class).setup().get();
        activity.findViewById(R.id.start_date).performClick();
        // The month is zero-based, so 6 is July. The range runs from fromDay to 31 July of the
        // given year.
        pickDate(year, 6, fromDay);
        activity.findViewById(R.id.end_date).performClick();
        pickDate(year, 6, 31);
        activity.findViewById(R.id.submit).performClick();

        // The submit button turning GONE is taken as the sign that the table is drawn. waitFor
        // returns false if that never happens.
        assertTrue(waitFor(() -> activity.findViewById(R.id.submit).getVisibility() == View.GONE));
        return (TableLayoutDy) ((ViewGroup) activity.findViewById(R.id.tableLayoutDy11)).getChildAt(0);
    }

    @Test
    public void drawsTheSectionWiseCountsOfTheDates() {
        schoolLogin();
        TableLayoutDy table = table(2019, 1);
        // A header row plus two data rows.
        assertEquals(3, table.getChildCount());
        StringBuilder cells = new StringBuilder();
        // Cells are joined with '|' so that one contains() can match a whole row in order: class
        // 6, section A, the date, then 36, 40 and 90.
        for (TextView cell : views(table, TextView.class)) cells.append(cell.getText()).append('|');
        assertTrue(cells.toString(), cells.toString().contains("6|A|2019-7-1|36|40|90|"));

        // a range without counts shows the header alone, not the rows drawn before
        assertEquals(1, table(2018, 1).getChildCount());
    }
}
