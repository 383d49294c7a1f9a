/*
 * Checks that ForrgetPwd's WebView loads the recovery page and that this page, fetched with plain
 * URL I/O, refers to forget_deregister. StubServer.start runs before the activity is built, so the
 * page can be fetched.
 */
package com.health.prdemknd.www.faizabadBasicReports.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class ForrgetPwdTest {

    /** Robolectric's WebView only records the address; the page is fetched the way a WebView would, through the JVM's proxy. */
    @Test
    public void loadsTheRecoveryPageThroughTheStandInServer() throws Exception {
        StubServer.start();
        ForrgetPwd screen = Robolectric.buildActivity(ForrgetPwd.class).setup().get();
        String url = shadowOf((WebView) screen.findViewById(R.id.web)).getLastLoadedUrl();
        // The exact address is asserted, so any change of host or path in the screen fails here.
        assertEquals("http://192.168.0.100/myurl.html", url);
        // The \A delimiter makes next() return the whole stream as one token, and
        // try-with-resources closes both the scanner and the stream.
        try (InputStream in = new URL(url).openStream(); Scanner page = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            assertTrue(page.next().contains("api/forget_deregister"));
        }
    }
}
