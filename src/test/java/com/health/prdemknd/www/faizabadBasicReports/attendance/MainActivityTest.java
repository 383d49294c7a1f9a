/*
 * Drives the camera activity through both outcomes of a capture without a real camera. On setup it
 * starts an image-capture intent for a result, carrying an output file address. The test plays the
 * camera app by writing a small JPEG to that path and delivering the result, then expects a done
 * click to finish the activity with that path as a file URI in the "file" extra. A cancelled
 * capture must finish it with RESULT_CANCELED. The media store is prepared before each test so
 * that the output address exists.
 */
package com.health.prdemknd.www.faizabadBasicReports.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestSupport.mediaStore();
    }

    @Test
    public void returnsThePhotoTakenAsFileAddress() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        // the camera app writes the photo and reports success
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            // A 4x4 bitmap is enough, because only the returned path is checked, not the picture.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        // A finished activity with the photo is expected only after camera_done is clicked, once
        // the result has arrived.
        activity.findViewById(R.id.camera_done).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("file://" + output.getPath(), shadow.getResultIntent().getStringExtra("file"));
    }

    @Test
    public void cancelledCameraLeavesWithoutPhoto() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        // A cancelled capture carries no data intent, so null is passed, and the activity is
        // expected to finish without any click.
        shadow.receiveResult(capture.intent, Activity.RESULT_CANCELED, null);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
    }
}
