/*
 * Checks the referral dashboard against three referred children added before each test: C1 and C3
 * with isrefer 0 and C2 with isrefer 1. It first reads the two counters. It then follows up one
 * child from the pending tab with a camera photo, and expects the child to be sent once, the post
 * to say complete with a JPEG image, and the dashboard to finish. The helpers of
 * ChildTrakingTabedTest supply the camera app, the child choice and the photo.
 */
package com.health.prdemknd.www.faizabadBasicReports.ChildInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.TabFrag.NagStatusUpdate;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChildReferDashTest {

    @Rule
    public final ChildTestData data = new ChildTestData();

    @Before
    public void referrals() {
        ChildTestData.referred("C1", "Ravi", "0");
        ChildTestData.referred("C3", "Mohan", "0");
        ChildTestData.referred("C2", "Sita", "1");
    }

    /** The tiles, then a follow-up from the pending tile, with the photo taken there. */
    @Test
    public void tilesCountReferralsAndThePendingTileFollowsOneUp() throws Exception {
        ChildTrakingTabedTest.cameraApp();
        ChildReferDash dash = Robolectric.buildActivity(ChildReferDash.class).setup().get();
        // in_count shows 2, matching the two isrefer 0 children (C1 and C3), and com_count shows
        // 1, matching C2 with isrefer 1.
        assertEquals("2", String.valueOf(((TextView) dash.findViewById(R.id.in_count)).getText()));
        assertEquals("1", String.valueOf(((TextView) dash.findViewById(R.id.com_count)).getText()));

        // Opens the pending tab's fragment. childChosen then picks position 1 of refer_place_old,
        // which the sentOnce check below shows to be C1.
        dash.inProgess(null);
        View v = ChildTrakingTabedTest.childChosen(dash, NagStatusUpdate.class, R.id.refer_place_old);
        v.findViewById(R.id.yes_no).performClick();
        ChildTrakingTabedTest.photo(dash, v.findViewById(R.id.open_camera));
        v.findViewById(R.id.send).performClick();

        assertTrue(TestSupport.waitFor(() -> ChildTrakingTabedTest.sentOnce("C1")));
        assertTrue(StubServer.posted("api/rbsk_update").contains("\"iscomplete\": \"yes\""));
        assertTrue(dash.isFinishing());
        // A Base64-encoded JPEG starts with "/9j/" because every JPEG begins with the bytes FF D8
        // FF, so this shows the posted image is the encoded photo.
        assertTrue(ChildTrakingTabedTest.postedImage("C1").startsWith("/9j/"));
    }
}
