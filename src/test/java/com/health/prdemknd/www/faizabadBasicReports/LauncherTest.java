/*
 * Starts Launcher with and without a signed-in user, and checks which activity it starts next and
 * that it finishes itself each time. The application is loaded lazily so that the database can be
 * forgotten before it starts.
 */
package com.health.prdemknd.www.faizabadBasicReports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.health.prdemknd.www.faizabadBasicReports.MainProfile.MainProfileBottomNavigationActivity;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.signup.SignUp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The app's start: the process (RootContext) and the first screen (Launcher). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LauncherTest {

    private static String firstScreen() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        String next = TestSupport.started(launcher).getComponent().getClassName();
        assertTrue(launcher.isFinishing());
        return next;
    }

    @Test
    public void newUserGetsSignUpAndTheSharedDatabase() {
        TestSupport.forgetDatabase(); // as in a new process, before the application starts
        assertEquals(SignUp.class.getName(), firstScreen());
        // getInstance() must hand back an open database even though it was forgotten before the
        // launch.
        assertTrue(HealthDatabaseHelper.getInstance().openDatabase().isOpen());
    }

    @Test
    public void signedUpUserGetsTheHome() {
        TestSupport.signedIn("1001", "employee").commit();
        // Committed sign-in preferences alone are enough to route the launch to the home screen.
        assertEquals(MainProfileBottomNavigationActivity.class.getName(), firstScreen());
    }
}
