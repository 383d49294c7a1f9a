package com.health.prdemknd.www.faizabadBasicReports.CsvImport;

import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.profile.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CsvImportHelperTest {

    /** An admin refreshes the profile dashboard; the sync ends with the report CSVs imported. */
    public static Profile refreshDashboard() {
        StubServer.reset();
        return syncDashboard();
    }

    /** The same refresh from what the server holds now (the seed and what was posted since). */
    public static Profile syncDashboard() {
        TestSupport.signedIn("3001", "admin").commit();
        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
        shadowOf(profile).clickMenuItem(R.id.action_favorite);
        assertTrue(waitFor(profile::isFinishing));
        return profile;
    }

    private static long rows(String table) {
        return DatabaseUtils.queryNumEntries(HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase(), table);
    }

    @Test
    public void reportLinksAreFetchedOnceAndEveryCsvImported() {
        Profile profile = refreshDashboard();
        assertEquals(Profile.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, rows("report1real"));  // the approved leave, one row a day
        assertEquals(1, rows("report_calling_list"));
        assertEquals(1, rows("report2"));
        assertEquals(2, rows("report3"));
        assertEquals(2, rows("report4"));
        assertEquals(2, StubServer.posted("api/reportCsvUrls").split("dbdivision").length);  // one fetch, no loop
    }
}
