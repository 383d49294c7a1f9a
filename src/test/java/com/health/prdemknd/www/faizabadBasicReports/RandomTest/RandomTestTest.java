/*
 * Signs in through Fixtures and builds RandomTest before each test. pick() selects a prompt in the
 * question spinner, idles the main looper so the selection takes effect, and returns the button
 * that prompt makes visible. One test takes a photo through Fixtures.camera and checks the saved
 * row and the upload. The other checks text-to-speech and a video capture through Robolectric
 * shadows.
 */
package com.health.prdemknd.www.faizabadBasicReports.RandomTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.health.prdemknd.www.faizabadBasicReports.DailySchedule.Fixtures;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class RandomTestTest {
    private RandomTest activity;

    @Before
    public void setUp() throws Exception {
        Fixtures.signedIn("1001", "employee");
        activity = Robolectric.buildActivity(RandomTest.class).setup().get();
    }

    /** Picks a prompt; its action decides which button shows. */
    private View pick(int position, int button) {
        Spinner prompts = activity.findViewById(R.id.question);
        prompts.setSelection(position);
        // Idling runs the selection's posted work before the button's visibility is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View shown = activity.findViewById(button);
        assertEquals(View.VISIBLE, shown.getVisibility());
        return shown;
    }

    @Test
    public void photoOfThePromptIsSavedAndUploaded() throws Exception {
        // Prompt 1 shows the image button.
        pick(1, R.id.image_rand).performClick();
        Fixtures.camera(activity, true);
        AlertDialog photo = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button is chosen, and the checks below still expect one saved row with
        // status '1' and an upload.
        photo.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        assertTrue(TestSupport.waitFor(() -> TestSupport.rows("dailytaskpostRand", "status = '1'") == 1));
        String posted = StubServer.posted("educationapi/daily_schedule_submit");
        // The body must carry the image field with its expected start and an empty json array.
        assertTrue(posted, posted.contains("\"image\": \"/9j") && posted.contains("\"json\": \"[]\""));  // the answers given: none
    }

    @Test
    public void readsThePromptAloudAndRecordsTheVideo() {
        // Prompt 2 shows the listen button.
        pick(2, R.id.liesten).performClick();
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the device's speech engine is ready
        // The spoken text must be exactly the text of the prompt's action view.
        assertEquals(((TextView) activity.findViewById(R.id.action)).getText().toString(), engine.getLastSpokenText());

        ComponentName cameraApp = new ComponentName("camera", "camera.Video"); // a video camera app on the device
        IntentFilter capturesVideo = new IntentFilter(MediaStore.ACTION_VIDEO_CAPTURE);
        capturesVideo.addCategory(Intent.CATEGORY_DEFAULT);
        // Registering an activity with this default-category filter gives the screen's capture
        // intent a handler to resolve to.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(cameraApp);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(cameraApp, capturesVideo);
        TestSupport.mediaStore();
        pick(3, R.id.video).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri video = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The Uri the screen put in EXTRA_OUTPUT is sent back as the result data, and the label
        // must then show that Uri.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(video));
        TextView path = activity.findViewById(R.id.textUri);
        assertEquals(View.VISIBLE, path.getVisibility());
        assertEquals("Video Captured, path: " + video, path.getText().toString());
    }
}
