/*
 * Signs in an employee, builds the main profile screen and checks that each of three tiles starts
 * the expected activity, matched by class-name suffix. It then checks that a tap on leave_form,
 * sent as raw touch events, starts the attendance screen. Each getNextStartedActivity call takes
 * one start off the queue, so each check sees the start made by its own click.
 */
package com.health.prdemknd.www.faizabadBasicReports.MainProfile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainProfileActivityTest {

    @Test
    public void eachTileOpensItsScreen() {
        TestSupport.signedIn("1001", "employee").commit();
        MainProfileActivity home = Robolectric.buildActivity(MainProfileActivity.class).setup().get();
        // Each pair holds a view id and the suffix the started class name must end with. The
        // leading dot keeps a longer class name that merely ends in the same letters from
        // matching.
        Object[][] tiles = {{R.id.leaveMangmnt, ".profile.Profile"}, {R.id.myActivity, ".LeaveManagement.ViewLeave"},
                {R.id.webViewHost, ".SchoolLogins.SchoolLoginsActivity"}};
        for (Object[] tile : tiles) {
            home.findViewById((Integer) tile[0]).performClick();
            assertTrue(shadowOf(home).getNextStartedActivity().getComponent().getClassName().endsWith((String) tile[1]));
        }
        View leaveForm = home.findViewById(R.id.leave_form);
        // Down and up at the same point (5,5), 0 ms and 50 ms, make a short tap rather than a long
        // press.
        leaveForm.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        leaveForm.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(shadowOf(home).getNextStartedActivity().getComponent().getClassName().endsWith(".attendance.Attendance"));
    }
}
