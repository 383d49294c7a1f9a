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
    private NetworkInfo online;

    @Before
    public void setUp() throws Exception {
        Fixtures.signedIn("1001", "employee");
        TestSupport.device();
        ConnectivityManager manager = (ConnectivityManager) RootContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        network = shadowOf(manager);
        online = manager.getActiveNetworkInfo();
    }

    /** Opens the screen with a GPS fix, downloads the form and ticks its second box; returns the form. */
    private ViewGroup openForm(Inspection_form[] screen) {
        Inspection_form activity = Robolectric.buildActivity(Inspection_form.class).setup().get();
        Location fix = new Location("gps");
        fix.setLatitude(26.764);
        fix.setLongitude(82.031);
        fix.setTime(System.currentTimeMillis());
        activity.onLocationChanged(fix);
        ViewGroup ll = activity.findViewById(R.id.ll);
        ll.getChildAt(0).performClick();
        assertTrue(TestSupport.waitFor(() -> ll.getChildCount() == 2));
        ViewGroup form = (ViewGroup) ll.getChildAt(1);
        ((CheckBox) ((ViewGroup) form.getChildAt(1)).getChildAt(0)).setChecked(true);
        screen[0] = activity;
        return form;
    }

    private static void submit(ViewGroup form) {
        form.getChildAt(form.getChildCount() - 1).performClick();
    }

    private static String unsent() {
        return Fixtures.first("SELECT count(*) FROM inspectionDataToServerTable WHERE status_data_to_server = 0");
    }

    @Test
    public void formSavedOfflineIsUploadedWithTheNextOne() throws Exception {
        Inspection_form[] screen = new Inspection_form[1];
        ViewGroup form = openForm(screen);
        screen[0].findViewById(R.id.open_camera).performClick();
        Fixtures.camera(screen[0], true);
        network.setActiveNetworkInfo(null);
        submit(form);
        assertTrue(screen[0].isFinishing());
        assertEquals("1", unsent());

        network.setActiveNetworkInfo(online);
        form = openForm(screen);
        screen[0].findViewById(R.id.open_camera).performClick();
        Fixtures.camera(screen[0], true);
        submit(form);
        Inspection_form second = screen[0];
        assertTrue(TestSupport.waitFor(() -> second.isFinishing() && "0".equals(unsent())));
        String posted = StubServer.posted("inspection_software/api/uploadInspectionData");
        assertEquals(posted, 3, posted.split("\"imageString\": \"/9j").length);
        assertTrue(posted, posted.contains("\\\"L2\\\":\\\"1\\\""));
    }

    @Test
    public void submitWithoutPhotoAsksForOne() throws Exception {
        Inspection_form[] screen = new Inspection_form[1];
        ViewGroup form = openForm(screen);
        screen[0].findViewById(R.id.open_camera).performClick();
        Fixtures.camera(screen[0], false); // the camera screen came back without a photo
        submit(form);
        assertEquals(screen[0].getString(R.string.err_image), ((TextInputLayout) screen[0].findViewById(R.id.errImage)).getError());
        assertEquals("0", Fixtures.first("SELECT count(*) FROM inspectionDataToServerTable"));
        assertFalse(screen[0].isFinishing());
    }
}
