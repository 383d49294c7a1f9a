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

    /** The rows of the list once the three tasks of the day have come from the server. */
    static RecyclerView rows(android.app.Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertTrue(TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    static View row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static String status(String table) {
        return Fixtures.first("SELECT status FROM " + table);
    }

    @Test
    public void answersAndPhotoAreSavedAndUploaded() throws Exception {
        DailyScheduel activity = Robolectric.buildActivity(DailyScheduel.class).setup().get();
        RecyclerView list = rows(activity, 3);
        assertEquals("D1", ((android.widget.TextView) row(list, 0, R.id.title)).getText().toString());
        row(list, 0, R.id.radio_in).performClick();
        row(list, 1, R.id.radio_out).performClick();
        row(list, 1, R.id.take_pic).performClick();
        Fixtures.camera(activity, true);
        assertEquals(View.VISIBLE, row(list, 1, R.id.imageQues).getVisibility());

        activity.findViewById(R.id.fab).performClick();
        assertTrue(TestSupport.waitFor(() -> "1".equals(status("dailytaskpost"))));
        String posted = StubServer.posted("educationapi/daily_schedule_submit");
        assertTrue(posted, posted.contains("\\\"id\\\":\\\"D1\\\",\\\"responce\\\":\\\"YES\\\""));
        assertTrue(posted, posted.contains("\\\"id\\\":\\\"D2\\\",\\\"responce\\\":\\\"NO\\\",\\\"image\\\":\\\"/9j"));
    }

    @Test
    public void withNothingAnsweredTheRowStaysUnsent() throws Exception {
        DailyScheduel activity = Robolectric.buildActivity(DailyScheduel.class).setup().get();
        RecyclerView list = rows(activity, 3);
        row(list, 2, R.id.take_pic).performClick();
        Fixtures.camera(activity, false);
        assertEquals(View.GONE, row(list, 2, R.id.imageQues).getVisibility());

        activity.findViewById(R.id.fab).performClick();
        assertTrue(TestSupport.waitFor(() -> StubServer.posted("educationapi/daily_schedule_submit").contains("[]")));
        int[] ticks = {0};
        TestSupport.waitFor(() -> ++ticks[0] > 20); // the refusal's reply comes back
        assertEquals("0", status("dailytaskpost"));
        assertFalse(StubServer.posted("educationapi/daily_schedule_submit").contains("image\\\":\\\"/9j"));
    }
}
