/*
 * adminReport signs in a district admin with ID 3001, grants storage and camera permissions,
 * builds Profile and runs its ReportGetAsync. It then returns the activity intent that task
 * starts, whose "map" extra holds the report's counts by label. The test checks the posted ID and
 * one count, then builds ReportCount from that intent and counts the rows shown. adminCount reads
 * one label from a fresh run of the same flow.
 */
package com.health.prdemknd.www.faizabadBasicReports.Offices.ReportCount;

import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;
import com.health.prdemknd.www.faizabadBasicReports.profile.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReportCountTest {

    /** The district admin runs the profile's report tile on what the server holds now; the ReportCount screen it starts. */
    public static Intent adminReport() {
        TestSupport.signedIn("3001", "admin").putString("teacher_name", "District Office").commit();
        // Granted before Profile is built so its setup runs with both permissions already in
        // place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
        shadowOf(profile).clearNextStartedActivities();  // those the test's earlier screens started
        profile.new ReportGetAsync().execute();  // what the profile's report tile runs
        // peek leaves the start in the queue, so the get below returns the same intent.
        assertTrue(waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null));
        return shadowOf(profile).getNextStartedActivity();
    }

    /** One count of the admin's report. */
    public static Object adminCount(String label) {
        // Each call builds a new Profile and fetches the report again, and it returns null for a
        // label missing from the map.
        return ((Map<?, ?>) adminReport().getSerializableExtra("map")).get(label);
    }

    @Test
    public void profileReportTileListsTheRoleCountsFromTheServer() {
        // Cleared so the body search below sees only this report's post.
        StubServer.reset();
        Intent intent = adminReport();
        assertTrue(StubServer.posted("api/getReportData").contains("\"id\": \"3001\""));

        // The expected 1 is boxed as an Integer, so the map value must be an Integer 1; a Long 1
        // would fail.
        assertEquals(1, ((Map<?, ?>) intent.getSerializableExtra("map")).get("Leave Action Pending"));
        ReportCount screen = Robolectric.buildActivity(ReportCount.class, intent).setup().get();
        assertEquals(7, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());  // the admin's rows
    }
}
