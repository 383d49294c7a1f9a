/*
 * Runs the student test screen through the same steps as the daily schedule tests, but against its
 * own table, dailytaskpost1, while posting to the same daily_schedule_submit address. Two rows, S1
 * and S2, are answered, a photo is taken on S1, and the body is read once the stored row reaches
 * status '1'.
 */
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
        // S1 is answered NO and S2 YES afterwards, so the photo on row 0 comes after a tap on
        // another row.
        Fixtures.row(list, 0, R.id.radio_out).performClick();
        Fixtures.row(list, 1, R.id.radio_in).performClick();
        // the photo goes with the row it is taken on, not with the radio tapped last
        Fixtures.row(list, 0, R.id.take_pic).performClick();
        Fixtures.camera(activity, true);

        activity.findViewById(R.id.fab).performClick();
        assertTrue(TestSupport.waitFor(() -> TestSupport.rows("dailytaskpost1", "status = '1'") == 1));
        String posted = StubServer.posted("educationapi/daily_schedule_submit");
        assertTrue(posted, posted.contains("\\\"id\\\":\\\"S2\\\",\\\"responce\\\":\\\"YES\\\""));
        // S1's entry must hold NO followed by the image field, with its quotes escaped because the
        // answers are nested as a string.
        assertTrue(posted, posted.contains("\\\"id\\\":\\\"S1\\\",\\\"responce\\\":\\\"NO\\\",\\\"image\\\":\\\"/9j"));
    }

    @Test
    public void submitOfflineBeforeTheTasksArriveKeepsTheRowUnsent() {
        Fixtures.signedIn("1001", "employee");
        // Submitting offline before any row arrives must still store one unsent row.
        TestSupport.offline(() -> Robolectric.buildActivity(StudentTest.class).setup().get().findViewById(R.id.fab).performClick());
        assertTrue(TestSupport.waitFor(() -> TestSupport.rows("dailytaskpost1", "status = '0'") == 1));
    }
}
