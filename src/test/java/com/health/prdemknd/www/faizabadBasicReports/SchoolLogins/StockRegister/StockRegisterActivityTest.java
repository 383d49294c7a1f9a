/*
 * Fills in the stock-register form for an employee and picks the purchase date. Submitting without
 * a cost must be refused with the "enter count" toast. With the cost added, the entry is posted
 * and the screen finishes. The posted JSON must carry the date as year-month-day without zero
 * padding, the cost and the school id.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.StockRegister;

import static com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.SchoolScreens.*;
import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.waitFor;
import static org.junit.Assert.*;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.AttendHost;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StockRegisterActivityTest {

    @Test
    public void needsDateDescriptionIdAndCostThenSendsTheEntry() {
        StubServer.reset();
        TestSupport.signedIn("1001", "employee").commit();
        AttendHost.schools("1001", 2);
        StockRegisterActivity activity = Robolectric.buildActivity(StockRegisterActivity.class).setup().get();
        type(activity, R.id.a3, "Steel almirah");
        type(activity, R.id.a4, "ALM-7");
        activity.findViewById(R.id.a2).performClick();
        // Zero-based month 6 is July, so the date is posted as "2019-7-1".
        pickDate(2019, 6, 1);
        activity.findViewById(R.id.submit_count).performClick();
        // Date, description and id are all set, so only the missing cost can produce this toast.
        assertEquals("enter count", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.a6, "4500");
        activity.findViewById(R.id.submit_count).performClick();
        // Polled because the screen finishes only after the entry is sent.
        assertTrue(waitFor(activity::isFinishing));
        String sent = StubServer.posted("educationapi/stockRegister");
        assertTrue(sent, sent.contains("\"datePurchased\": \"2019-7-1\"") && sent.contains("\"equipmentCost\": \"4500\"")
                && sent.contains("\"udios\": \"09450100101\""));
    }
}
