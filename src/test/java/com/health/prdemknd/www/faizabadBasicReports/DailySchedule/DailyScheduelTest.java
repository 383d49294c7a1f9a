/*
 * Drives the daily schedule screen as a signed-in employee. Each test waits for the task rows from
 * the server, answers them with the radio buttons and the camera result, and presses the floating
 * button. It then checks the dailytaskpost table and what StubServer recorded for
 * daily_schedule_submit. A stored row at status '1' marks a sent submission and '0' one kept
 * unsent, so the tests wait on that column before reading the posted body.
 */
package com.health.prdemknd.www.faizabadBasicReports.DailySchedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DailyScheduelTest {
    @Before
    public void setUp() throws Exception {
        Fixtures.signedIn("1001", "employee");
    }

    @Test
    public void answersAndPhotoAreSavedAndUploaded() throws Exception {
        DailyScheduel activity = Robolectric.buildActivity(DailyScheduel.class).setup().get();
        // Fixtures.rows waits for three adapter items, then lays the list out 1080 by 5000 so that
        // every row has a view holder to click.
        RecyclerView list = Fixtures.rows(activity, 3);
        assertEquals("D1", ((android.widget.TextView) Fixtures.row(list, 0, R.id.title)).getText().toString());
        // Row 1 (D2) is answered NO before row 0 (D1) gets YES, so the last radio tap lands on a
        // different row than the photo.
        Fixtures.row(list, 1, R.id.radio_out).performClick();
        Fixtures.row(list, 0, R.id.radio_in).performClick();
        // the photo goes with the row it is taken on, not with the radio tapped last
        Fixtures.row(list, 1, R.id.take_pic).performClick();
        Fixtures.camera(activity, true);
        assertEquals(View.VISIBLE, Fixtures.row(list, 1, R.id.imageQues).getVisibility());

        activity.findViewById(R.id.fab).performClick();
        assertTrue(TestSupport.waitFor(() -> TestSupport.rows("dailytaskpost", "status = '1'") == 1));
        String posted = StubServer.posted("educationapi/daily_schedule_submit");
        // The answers travel as a JSON string nested in the posted body, so each of their quotes
        // shows up preceded by a backslash.
        assertTrue(posted, posted.contains("\\\"id\\\":\\\"D1\\\",\\\"responce\\\":\\\"YES\\\""));
        assertTrue(posted, posted.contains("\\\"id\\\":\\\"D2\\\",\\\"responce\\\":\\\"NO\\\",\\\"image\\\":\\\"/9j"));
    }

    @Test
    public void aChangedAnswerIsSentOnlyAsTheLastOne() throws Exception {
        DailyScheduel activity = Robolectric.buildActivity(DailyScheduel.class).setup().get();
        RecyclerView list = Fixtures.rows(activity, 3);
        Fixtures.row(list, 0, R.id.radio_in).performClick();
        Fixtures.row(list, 0, R.id.radio_out).performClick();

        activity.findViewById(R.id.fab).performClick();
        assertTrue(TestSupport.waitFor(() -> TestSupport.rows("dailytaskpost", "status = '1'") == 1));
        String posted = StubServer.posted("educationapi/daily_schedule_submit");
        assertTrue(posted, posted.contains("\\\"id\\\":\\\"D1\\\",\\\"responce\\\":\\\"NO\\\""));
        assertFalse(posted, posted.contains("\\\"id\\\":\\\"D1\\\",\\\"responce\\\":\\\"YES\\\""));
    }

    @Test
    public void withNothingAnsweredTheRowStaysUnsent() throws Exception {
        DailyScheduel activity = Robolectric.buildActivity(DailyScheduel.class).setup().get();
        RecyclerView list = Fixtures.rows(activity, 3);
        Fixtures.row(list, 2, R.id.take_pic).performClick();
        // The camera screen returns no file, so row 2 keeps its image view hidden and no image
        // field may be posted.
        Fixtures.camera(activity, false);
        assertEquals(View.GONE, Fixtures.row(list, 2, R.id.imageQues).getVisibility());

        activity.findViewById(R.id.fab).performClick();
        assertTrue(TestSupport.waitFor(() -> StubServer.posted("educationapi/daily_schedule_submit").contains("[]")));
        // The counter makes the condition true only on its 21st check, so this wait serves as a
        // pause rather than a test of state.
        int[] ticks = {0};
        TestSupport.waitFor(() -> ++ticks[0] > 20); // the refusal's reply comes back
        assertEquals(1, TestSupport.rows("dailytaskpost", "status = '0'"));
        assertFalse(StubServer.posted("educationapi/daily_schedule_submit").contains("image\\\":\\\"/9j"));
    }

    @Test
    public void submitOfflineBeforeTheTasksArriveKeepsTheRowUnsent() {
        // TestSupport.offline runs the whole block with no connection, so submit is pressed before
        // any task has come from the server.
        TestSupport.offline(() -> Robolectric.buildActivity(DailyScheduel.class).setup().get().findViewById(R.id.fab).performClick());
        assertTrue(TestSupport.waitFor(() -> TestSupport.rows("dailytaskpost", "status = '0'") == 1));
    }
}
