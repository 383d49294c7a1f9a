/*
 * Opens the help screen as a signed-in user with storage write permission and checks two effects
 * in turn. On start it exports the database into the app's own external files folder. Once the
 * user is signed out of FirebaseAuth, moving its pager to the second tab starts the login screen
 * and finishes the help screen.
 */
package com.health.prdemknd.www.faizabadBasicReports.HelpSection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.support.v4.view.ViewPager;

import com.google.firebase.auth.FirebaseAuth;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HelpSectionActivityTest {

    @Test
    public void exportsTheDatabaseThenTheChatTabOpensTheChat() throws Exception {
        TestSupport.signedIn("1001", "employee").commit();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.databaseOnDevice();

        HelpSectionActivity help = Robolectric.buildActivity(HelpSectionActivity.class).setup().get();
        // Only the prefix is matched (app name, then user id, then today's date as ddMMyyyy),
        // because what follows it is not fixed here.
        String name = help.getString(R.string.app_name) + "1001" + new SimpleDateFormat("ddMMyyyy").format(new Date());
        assertEquals(1, help.getExternalFilesDir(null).list((dir, file) -> file.startsWith(name)).length);
        assertEquals(0, Environment.getExternalStorageDirectory().list((dir, file) -> file.startsWith(name)).length);  // not shared with other apps

        FirebaseAuth.getInstance().signOut();
        ((ViewPager) help.findViewById(R.id.help_pager)).setCurrentItem(1);
        // Idles the main looper for two seconds so the tab's posted work can run before the
        // started activity is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(shadowOf(help).getNextStartedActivity().getComponent().getClassName().endsWith(".LoginActivity"));
        assertTrue(help.isFinishing());
    }
}
