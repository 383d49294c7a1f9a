package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.StudentAttendance;

import static com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.SchoolScreens.*;
import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.health.prdemknd.www.faizabadBasicReports.IncidentSyncTest;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.SchoolLoginsActivity;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StudentAttendanceFragTest {

    /** The host opens on the school's teachers as a form, answered with `value`. */
    private static SchoolLoginsActivity answer(String value) {
        SchoolLoginsActivity host = Robolectric.buildActivity(SchoolLoginsActivity.class).setup().get();
        assertTrue(answerForm(host, value).contains("Sunita Devi (1003)"));
        return host;
    }

    @Test
    public void postsTheTeachersAttendanceThatTheDashboardCounts() {
        schoolLogin();
        SchoolLoginsActivity host = answer("absent");
        assertTrue(waitFor(host::isFinishing));
        String sent = StubServer.posted("api2/insertTeachersJson");
        assertTrue(sent, sent.contains("\"id\": \"09450100102\"") && sent.contains("\\\"value\\\":\\\"absent\\\""));
        // Sunita Devi absent today; of Sohawal's schools only PS Rauni has sent no attendance
        assertEquals("Sohawal,1,1;Milkipur,1,0;",
                IncidentSyncTest.refreshed("SELECT block, notsendSms, absent FROM report_table_dashboard"));
    }

    @Test
    public void sendsTheKeptFormBySmsOffline() {
        schoolLogin();
        answer("leave").finish();
        shadowOf((ConnectivityManager) RootContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent sms = shadowOf(answer("absent")).getNextStartedActivity();
        assertEquals("smsto:5550100199", sms.getDataString());
        assertEquals("0,1003a,", sms.getStringExtra("sms_body"));
    }
}
