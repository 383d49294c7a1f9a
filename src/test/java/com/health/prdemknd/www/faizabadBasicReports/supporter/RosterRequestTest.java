/*
 * Checks that RosterRequest.getRoster, run for signed-in employee 1001, posts that id to
 * api/roster and leaves the shared value roster reading yes.
 */
package com.health.prdemknd.www.faizabadBasicReports.supporter;

import static org.junit.Assert.assertTrue;

import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RosterRequestTest {

    @Test
    public void storesTheRosterAnswerForTheSignedInEmployee() {
        StubServer.reset();
        // commit writes the sign-in synchronously, before getRoster runs.
        TestSupport.signedIn("1001", "employee").commit();
        new RosterRequest(RootContext.getContext()).getRoster();
        // Polled because the answer is stored after getRoster returns.
        assertTrue(TestSupport.waitFor(() -> SharedPref.getDataShared("roster").equals("yes")));
        assertTrue(StubServer.posted("api/roster").contains("\"eid\": \"1001\""));
    }
}
