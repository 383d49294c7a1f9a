/*
 * Checks how GpsPingHttpRequest marks the points stored in trackEmpGps as sent once its upload is
 * answered.
 */
package com.health.prdemknd.www.faizabadBasicReports.HttpRequests;

import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.health.prdemknd.www.faizabadBasicReports.TestSupport;
import com.health.prdemknd.www.faizabadBasicReports.UrlConst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GpsPingHttpRequestTest {

    /** A point stored while GpsPingService's batch is on its way is not in it, and stays unsent for the next one. */
    @Test
    public void aPointStoredWhileTheBatchIsSentWaitsForTheNext() {
        TestSupport.insert("trackEmpGps", "send", "0");
        String batch = "{\"eid\": \"1001\", \"location\": [{\"lati\": \"26.7641\", \"longi\": \"82.0311\", \"gps_time\": \"2026-12-17 10:00:00\"}]}";
        // The batch holds a single point for employee 1001 and is posted to the address
        // UrlConst.club joins from the base and GPS ping paths.
        new GpsPingHttpRequest(batch, UrlConst.club(UrlConst.BASE_URL, UrlConst.GPS_PING)).submitLeave();
        TestSupport.insert("trackEmpGps", "send", "0");
        // Waits until the reply has marked rows as sent; exactly one row must then stay at send =
        // 0.
        assertTrue(TestSupport.waitFor(() -> rows("trackEmpGps", "send = 0") < 2));
        assertEquals(1, rows("trackEmpGps", "send = 0"));
    }
}
