package com.health.prdemknd.www.faizabadBasicReports.DailySchedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StudentTestTest {
    @Test
    public void listsTheStudentTestAndUploadsTheAnswers() throws Exception {
        Fixtures.signedIn("1001", "employee");
        StudentTest activity = Robolectric.buildActivity(StudentTest.class).setup().get();
        RecyclerView list = Fixtures.rows(activity, 2);
        assertEquals("S2", ((TextView) Fixtures.row(list, 1, R.id.title)).getText().toString());
        Fixtures.row(list, 1, R.id.radio_in).performClick();

        activity.findViewById(R.id.fab).performClick();
        assertTrue(TestSupport.waitFor(() -> TestSupport.rows("dailytaskpost1", "status = '1'") == 1));
        assertTrue(StubServer.posted("educationapi/daily_schedule_submit").contains("\\\"id\\\":\\\"S2\\\",\\\"responce\\\":\\\"YES\\\""));
    }
}
