package com.health.prdemknd.www.faizabadBasicReports;

import static org.junit.Assert.assertTrue;

import com.health.prdemknd.www.faizabadBasicReports.DailySchedule.Fixtures;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.SchoolLoginsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class insertTeachersJsonRecievrsTest {

    @Test
    public void uploadsTheAttendanceFormAndTellsItsHost() throws Exception {
        Fixtures.signedIn("09450100102", "school_login");
        SchoolLoginsActivity host = Robolectric.buildActivity(SchoolLoginsActivity.class).setup().get();
        new insertTeachersJsonRecievrs().sendData(host, "{\"step1\":{\"fields\":[{\"key\":\"1003\",\"value\":\"present\"}]}}",
                "09450100102", host);
        assertTrue(TestSupport.waitFor(host::isFinishing));
        String posted = StubServer.posted("api2/insertTeachersJson");
        assertTrue(posted, posted.contains("\"id\": \"09450100102\"") && posted.contains("\"udios\": \"09450100102\""));
    }
}
