/*
 * Checks the dialog that the GPS prompt activity shows once set up: OK starts the system
 * location-settings screen, dismisses the dialog and finishes the activity, while cancel finishes
 * it and starts nothing. Each button is tried on its own freshly built activity and dialog.
 */
package com.health.prdemknd.www.faizabadBasicReports.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.provider.Settings;

import com.health.prdemknd.www.faizabadBasicReports.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GpsBackDialogTest {

    @Test
    public void okOpensLocationSettingsAndCancelJustCloses() {
        GpsBackDialog prompt = Robolectric.buildActivity(GpsBackDialog.class).setup().get();
        // getLatestDialog returns the most recently shown dialog, so it is read here, before the
        // second activity shows its own.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.id_ok).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(prompt).getNextStartedActivity().getAction());
        assertTrue(prompt.isFinishing());
        assertFalse(dialog.isShowing());

        GpsBackDialog other = Robolectric.buildActivity(GpsBackDialog.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_cancle).performClick();
        // A null next-started intent shows that cancel launched no settings screen.
        assertNull(shadowOf(other).getNextStartedActivity());
        assertTrue(other.isFinishing());
    }
}
