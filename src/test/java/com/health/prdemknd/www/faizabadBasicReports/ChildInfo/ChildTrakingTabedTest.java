/*
 * Tests the follow-up screen ChildTrakingTabed, whose StatusUpdate and NagStatusUpdate fragments
 * each offer referred children in a spinner. The rule resets the server, database and sign-in, and
 * @Before adds C1 (isrefer 0) and C2 (isrefer 1). Static helpers, shared with ChildReferDashTest
 * and ChilldCureTest, do four jobs: choose a child, register a camera app, answer its capture with
 * a small JPEG, and read back the posted image. The tests check that a follow-up marks the master
 * row sent and adds one tracking row. They also check the pending tab's validation order, that
 * each post carries its own photo or none, and that a failed post stays unsent.
 */
package com.health.prdemknd.www.faizabadBasicReports.ChildInfo;

import static com.health.prdemknd.www.faizabadBasicReports.ChildInfo.ChildTestData.count;
import static com.health.prdemknd.www.faizabadBasicReports.ChildInfo.ChildTestData.lastError;
import static com.health.prdemknd.www.faizabadBasicReports.ChildInfo.ChildTestData.pickDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.TabFrag.NagStatusUpdate;
import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.TabFrag.StatusUpdate;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.AttendHost;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ChildTrakingTabedTest {

    @Rule
    public final ChildTestData data = new ChildTestData();

    @Before
    public void referrals() {
        ChildTestData.referred("C1", "Ravi", "0");
        ChildTestData.referred("C2", "Sita", "1");
    }

    /** The view of the host's fragment of that type, with its first listed child chosen. */
    static View childChosen(FragmentActivity host, Class<? extends Fragment> type, int childSpinner) {
        // Idling first lets the fragments attach and fill their spinners before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        View v = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            // If several fragments match, the last one wins; if none matches, v stays null and the
            // spinner lookup below throws.
            if (type.isInstance(f)) v = f.getView();
        }
        ((Spinner) v.findViewById(childSpinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        return v;
    }

    static boolean sentOnce(String cid) {
        // Exactly one master row with sent '1' and exactly one tracking row with teacherId 1 are
        // required, so both a duplicate post and a missing update fail the check.
        return count("childTrackingmaster", "cid = ? AND sent = '1'", cid) == 1
                && count("childTracking", "name = ? AND teacherId = 1", cid) == 1;
    }

    /**
     * Opens the screen and follows up the first child listed in the tab as completed, with a photo
     * from the camera app or none; waits for the screen to close once the post is answered or fails.
     */
    static void followUp(Class<? extends Fragment> tab, int childSpinner, boolean photo) {
        ChildTrakingTabed host = Robolectric.buildActivity(ChildTrakingTabed.class).setup().get();
        View v = childChosen(host, tab, childSpinner);
        v.findViewById(R.id.yes_no).performClick();
        if (photo) photo(host, v.findViewById(R.id.open_camera));
        v.findViewById(R.id.send).performClick();
        // Blocking until the host finishes keeps calls sequential, so a later followUp sees the
        // lists as the earlier one left them.
        assertTrue(TestSupport.waitFor(host::isFinishing));
    }

    /** Taps that camera button, and the camera app's photo (see cameraApp) comes back in the host; the photo's Uri. */
    static Uri photo(FragmentActivity host, View button) {
        button.performClick();
        // The camera button must have started an activity for result, and its intent carries in
        // EXTRA_OUTPUT the file Uri the camera is to write.
        ShadowActivity.IntentForResult capture = shadowOf(host).getNextStartedActivityForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a 4x4 JPEG to that path as a camera app would, so the host finds a real image
        // file when the result arrives.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The result goes back with the same intent the host started, so it reaches the matching
        // request; its data intent is empty, leaving the EXTRA_OUTPUT file as the only source of
        // the photo.
        shadowOf(host).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        AttendHost.settle(); // the photo's encoding
        // Idling the main looper after the background work lets the updates it posted land before
        // the Uri is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return output;
    }

    /** A camera app on the device, and the media store it saves into. */
    static void cameraApp() {
        TestSupport.device();
        TestSupport.mediaStore();
        // An implicit ACTION_IMAGE_CAPTURE intent needs an activity whose filter also has
        // CATEGORY_DEFAULT; registering one gives the host's camera button something to start.
        ComponentName cameraApp = new ComponentName("camera", "camera.Still");
        IntentFilter capturesImage = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturesImage.addCategory(Intent.CATEGORY_DEFAULT);
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        apps.addActivityIfNotPresent(cameraApp);
        apps.addIntentFilterForActivity(cameraApp, capturesImage);
    }

    /** The image of the child's follow-up that the server received. */
    static String postedImage(String cid) throws JSONException {
        // Each post is a JSON object holding a form. The first form whose cid matches wins, and
        // null means that child was never posted.
        JSONArray posts = new JSONArray(StubServer.posted("api/rbsk_update"));
        for (int i = 0; i < posts.length(); i++) {
            JSONObject form = posts.getJSONObject(i).getJSONObject("form");
            if (cid.equals(form.getString("cid"))) return form.getString("image");
        }
        return null;
    }

    @Test
    public void overdueChildMarkedCompletedIsSentOnce() {
        ChildTrakingTabed host = Robolectric.buildActivity(ChildTrakingTabed.class).setup().get();
        View v = childChosen(host, StatusUpdate.class, R.id.refer_place);
        // C2 is the child StatusUpdate lists, and its label shows the refer date that referred()
        // seeded.
        assertEquals("Refer Date:2024-01-10", String.valueOf(((TextView) v.findViewById(R.id.age_stu)).getText()));
        v.findViewById(R.id.yes_no).performClick();
        v.findViewById(R.id.send).performClick();

        assertTrue(TestSupport.waitFor(() -> sentOnce("C2")));
        String posted = StubServer.posted("api/rbsk_update");
        assertTrue(posted, posted.contains("\"cid\": \"C2\"") && posted.contains("\"iscomplete\": \"yes\""));
        // Splitting on "cid" yields one more part than there are occurrences, so this asserts
        // exactly one cid key across all posts and proves no other child was sent.
        assertEquals(posted, 1, posted.split("\"cid\"").length - 1);
    }

    @Test
    public void pendingChildSentToAnotherCentreNeedsAStatusADateAndTheCentre() {
        ChildTrakingTabed host = Robolectric.buildActivity(ChildTrakingTabed.class).setup().get();
        View v = childChosen(host, NagStatusUpdate.class, R.id.refer_place_old);
        View send = v.findViewById(R.id.send);
        // Each tap of send shows the next missing item in order: first the status choice, then the
        // date, then the centre.
        send.performClick();
        assertTrue(lastError().startsWith("कृपया \"स्वयं केंद्र"));
        v.findViewById(R.id.no).performClick();
        send.performClick();
        assertEquals("एक तिथि का चयन करें", lastError());
        // A date seven days ahead clears the date check, leaving only the centre.
        pickDate(v.findViewById(R.id.daterefer), 7);
        send.performClick();
        assertEquals("रेफ़रल केंद्र का चयन करें", lastError());
        ((Spinner) v.findViewById(R.id.refer_place)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        send.performClick();

        assertTrue(TestSupport.waitFor(() -> sentOnce("C1")));
        String posted = StubServer.posted("api/rbsk_update");
        assertTrue(posted, posted.contains("\"iscomplete\": \"yesno\"") && posted.contains("\"center\": \"DH1\""));
        assertTrue(host.isFinishing());
    }

    @Test
    public void eachFollowUpReachesTheServerWithItsOwnPhotoOrNone() throws JSONException {
        ChildTestData.referred("C3", "Mohan", "0");
        cameraApp();

        // Each call builds a new host and takes the first child listed. As the assertions below
        // expect, StatusUpdate gives C2, and NagStatusUpdate gives C1 and then C3 once C1 is sent;
        // only C3 goes without a photo and posts an empty image.
        followUp(StatusUpdate.class, R.id.refer_place, true);
        followUp(NagStatusUpdate.class, R.id.refer_place_old, true);
        followUp(NagStatusUpdate.class, R.id.refer_place_old, false);

        assertTrue(postedImage("C2").startsWith("/9j/"));
        assertTrue(postedImage("C1").startsWith("/9j/"));
        assertEquals("", postedImage("C3"));
    }

    @Test
    public void aFollowUpWhosePostFailedStaysUnsentWhenALaterOneIsSent() {
        // With the post failing offline, the tracking row stays at teacherId 0 and C1 stays
        // unsent, so the second follow-up lists C1 again.
        TestSupport.offline(() -> followUp(NagStatusUpdate.class, R.id.refer_place_old, false));
        assertEquals(1, count("childTracking", "name = ? AND teacherId = 0", "C1"));
        followUp(NagStatusUpdate.class, R.id.refer_place_old, false);

        assertTrue(TestSupport.waitFor(() -> sentOnce("C1")));
        // The failed row is still at 0 after the later success, so the second follow-up adds and
        // sends its own tracking row instead of marking the earlier one.
        assertEquals(1, count("childTracking", "name = ? AND teacherId = 0", "C1"));
    }
}
