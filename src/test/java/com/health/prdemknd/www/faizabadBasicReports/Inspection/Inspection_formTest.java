/*
 * Tests the inspection form screen. openForm builds it, optionally feeds a GPS fix, taps the first
 * entry of ll to download the form, ticks a check box and answers the camera with or without a
 * photo; submit clicks the form's last child. The connection is switched through the shadow
 * ConnectivityManager. Saved forms are counted in inspectionDataToServerTable, where
 * status_data_to_server = 0 marks those still unsent, and uploads are read from what StubServer
 * recorded for uploadInspectionData.
 */
package com.health.prdemknd.www.faizabadBasicReports.Inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TextInputLayout;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.health.prdemknd.www.faizabadBasicReports.DailySchedule.Fixtures;
import com.health.prdemknd.www.faizabadBasicReports.IncidentSyncTest;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;

@RunWith(RobolectricTestRunner.class)
public class Inspection_formTest {
    private ShadowConnectivityManager network;
    /**
     * The connection that is active at setup, kept so a test can restore it after setting the
     * active network to null.
     */
    private NetworkInfo online;

    @Before
    public void setUp() throws Exception {
        Fixtures.signedIn("1001", "employee");
        TestSupport.device();
        ConnectivityManager manager = (ConnectivityManager) RootContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        network = shadowOf(manager);
        online = manager.getActiveNetworkInfo();
    }

    /** Opens the screen with a GPS fix (or none yet), downloads the form, ticks its second box and takes the photo (or none). */
    private static Inspection_form openForm(boolean photo, boolean located) throws Exception {
        Inspection_form activity = Robolectric.buildActivity(Inspection_form.class).setup().get();
        if (located) {
            Location fix = new Location("gps");
            fix.setLatitude(26.764);
            fix.setLongitude(82.031);
            activity.onLocationChanged(fix);
        }
        ViewGroup ll = activity.findViewById(R.id.ll);
        ll.getChildAt(0).performClick();
        // The form is ready once ll holds a second child, the form itself, after the first child
        // was tapped.
        assertTrue(TestSupport.waitFor(() -> ll.getChildCount() == 2));
        ((CheckBox) ((ViewGroup) form(activity).getChildAt(1)).getChildAt(0)).setChecked(true);
        activity.findViewById(R.id.open_camera).performClick();
        Fixtures.camera(activity, photo);
        return activity;
    }

    private static ViewGroup form(Inspection_form activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.ll)).getChildAt(1);
    }

    private static void submit(Inspection_form activity) {
        // Submit is the form's last child, so this click relies on nothing being added after it.
        form(activity).getChildAt(form(activity).getChildCount() - 1).performClick();
    }

    private static long unsent() {
        return TestSupport.rows("inspectionDataToServerTable", "status_data_to_server = 0");
    }

    @Test
    public void formSavedOfflineIsUploadedWithTheNextOne() throws Exception {
        Inspection_form first = openForm(true, true);
        // With no network, the first submit stores the form as unsent and still finishes the
        // screen.
        network.setActiveNetworkInfo(null);
        submit(first);
        assertTrue(first.isFinishing());
        assertEquals(1, unsent());

        network.setActiveNetworkInfo(online);
        Inspection_form second = openForm(true, true);
        submit(second);
        // Back online, the second submit sends both stored forms, so no unsent row remains once
        // the screen finishes.
        assertTrue(TestSupport.waitFor(() -> second.isFinishing() && unsent() == 0));
        String posted = StubServer.posted("inspection_software/api/uploadInspectionData");
        // Splitting yields one piece more than there are matches, so 3 pieces mean two images, one
        // for each saved form.
        assertEquals(posted, 3, posted.split("\"imageString\": \"/9j").length);
        assertTrue(posted, posted.contains("\\\"L2\\\":\\\"1\\\""));
        // the one of Sohawal's six employees who inspected
        assertEquals("Sohawal,1,6;Milkipur,0,1;",
                IncidentSyncTest.refreshed("SELECT block, inspection_abrc, total_abrc FROM report_table_dashboard"));
    }

    @Test
    public void formSubmittedBeforeAnyFixIsSavedAndSent() throws Exception {
        Inspection_form activity = openForm(true, false);
        submit(activity);
        assertTrue(TestSupport.waitFor(() -> activity.isFinishing() && unsent() == 0));
        // A null selection counts every row, so exactly one form was stored.
        assertEquals(1, TestSupport.rows("inspectionDataToServerTable", null));
    }

    @Test
    public void submitWithoutPhotoAsksForOne() throws Exception {
        Inspection_form activity = openForm(false, true); // the camera screen came back without a photo
        submit(activity);
        // Without a photo, the error shows on errImage, nothing is stored and the screen stays
        // open.
        assertEquals(activity.getString(R.string.err_image), ((TextInputLayout) activity.findViewById(R.id.errImage)).getError());
        assertEquals(0, TestSupport.rows("inspectionDataToServerTable", null));
        assertFalse(activity.isFinishing());
    }
}
