/*
 * Checks the teachers-JSON upload when the stub server refuses it. An error toast must appear, the
 * hosting school-login activity must stay open, and exactly one request carrying the given id must
 * have reached api2/insertTeachersJson.
 */
package com.health.prdemknd.www.faizabadBasicReports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.health.prdemknd.www.faizabadBasicReports.DailySchedule.Fixtures;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.SchoolLoginsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class insertTeachersJsonRecievrsTest {
    /** The accepted upload is StudentAttendanceFragTest's; a refused one leaves the host open with the error. */
    @Test
    public void refusedUploadKeepsTheHostOpen() throws Exception {
        Fixtures.signedIn("09450100102", "school_login");
        SchoolLoginsActivity host = Robolectric.buildActivity(SchoolLoginsActivity.class).setup().get();
        new insertTeachersJsonRecievrs().sendData(host, "{\"step1\":{\"fields\":[]}}", "09450100102", host);
        assertTrue(TestSupport.waitFor(() -> ShadowToast.showedToast("Some error occured!")));
        assertFalse(host.isFinishing());
        // Splitting the posted text on the id field gives one more piece than there are matches,
        // so length minus 1 counts the posts that carry that id.
        assertEquals(1, StubServer.posted("api2/insertTeachersJson").split("\"id\": \"09450100102\"").length - 1);
    }
}
