/*
 * Opens the teacher attendance host online and then offline. Through the empJson preference, it
 * checks that the fetched form is kept and that a failed call leaves it as it was.
 */
package com.health.prdemknd.www.faizabadBasicReports.LeaveManagement;

import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.SchoolLoginsActivity;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.SchoolScreens;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** APIHelper through DataToServer3, whose host (the teacher-attendance screen) keeps the form fetched. */
@RunWith(RobolectricTestRunner.class)
public class APIHelperTest {

    private static SchoolLoginsActivity open() {
        SchoolLoginsActivity host = Robolectric.buildActivity(SchoolLoginsActivity.class).setup().get();
        // The host counts as open once a fragment sits in school_logins_container, which the
        // offline run needs as well.
        assertTrue(waitFor(() -> host.getSupportFragmentManager().findFragmentById(R.id.school_logins_container) != null));
        return host;
    }

    @Test
    public void replyAndFailureBothReachTheCaller() {
        SchoolScreens.schoolLogin();
        open();
        String kept = SharedPref.getDataShared("empJson");
        // The kept form must name the seeded teacher.
        assertTrue(kept, kept.contains("Sunita Devi"));

        // a failed call still reaches the host, which opens the form kept from before
        TestSupport.offline(APIHelperTest::open);
        // The value after the offline open must equal what the online open stored.
        assertEquals(kept, SharedPref.getDataShared("empJson"));
    }
}
