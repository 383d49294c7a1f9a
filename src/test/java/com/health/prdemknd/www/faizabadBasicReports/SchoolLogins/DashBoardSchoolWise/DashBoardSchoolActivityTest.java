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

    @Test
    public void drawsTheSectionWiseCountsOfTheDates() {
        schoolLogin();
        DashBoardSchoolActivity activity = Robolectric.buildActivity(DashBoardSchoolActivity.class).setup().get();
        activity.findViewById(R.id.start_date).performClick();
        pickDate(2019, 6, 1);
        activity.findViewById(R.id.end_date).performClick();
        pickDate(2019, 6, 31);
        activity.findViewById(R.id.submit).performClick();

        assertTrue(waitFor(() -> activity.findViewById(R.id.submit).getVisibility() == View.GONE));
        TableLayoutDy table = (TableLayoutDy) ((ViewGroup) activity.findViewById(R.id.tableLayoutDy11)).getChildAt(0);
        assertEquals(3, table.getChildCount());
        StringBuilder cells = new StringBuilder();
        for (TextView cell : views(table, TextView.class)) cells.append(cell.getText()).append('|');
        assertTrue(cells.toString(), cells.toString().contains("6|A|2019-7-1|36|40|90|"));
    }
}
