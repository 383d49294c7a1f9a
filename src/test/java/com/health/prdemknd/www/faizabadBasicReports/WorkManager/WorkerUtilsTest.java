/*
 * Checks the background sync that WorkerUtils.createWork schedules. An unsent answer row (status
 * 0) is put in dailytaskpost, and work is created with the LearningLevals screen as its context.
 * The test then waits for a SyncTaskData service start and for a notification whose text is the
 * work's state. Finally it runs that service on the test thread and waits for the row to be marked
 * sent (status 1).
 */
package com.health.prdemknd.www.faizabadBasicReports.WorkManager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import androidx.work.WorkManager;

import com.health.prdemknd.www.faizabadBasicReports.DailySchedule.Fixtures;
import com.health.prdemknd.www.faizabadBasicReports.DailySchedule.SyncTaskData;
import com.health.prdemknd.www.faizabadBasicReports.LearningLevals.LearningLevals;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WorkerUtilsTest {
    @Test
    public void periodicSyncShowsItsStateAndSendsUnsentAnswers() throws Exception {
        Fixtures.signedIn("1001", "employee");
        ContentValues row = new ContentValues();
        // One answer, D1 = YES, with an empty image field, stored as the JSON text the app posts.
        row.put("block", "[{\"id\":\"D1\",\"responce\":\"YES\",\"image\":\"\"}]");
        row.put("status", "0");
        row.put("time", "1700000000000");
        HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase().insert("dailytaskpost", null, row);
        Application app = (Application) RootContext.getContext();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        LearningLevals screen = Robolectric.buildActivity(LearningLevals.class).setup().get();
        WorkerUtils.createWork(WorkManager.getInstance(), screen);
        // A one-slot array lets the lambda below hand the found intent back out.
        Intent[] sync = new Intent[1];
        assertTrue(TestSupport.waitFor(() -> {
            // getNextStartedService removes each intent it returns, so other services started
            // first are read and dropped until SyncTaskData turns up.
            for (Intent i; sync[0] == null && (i = shadowOf(app).getNextStartedService()) != null; ) {
                if (i.getComponent().getClassName().equals(SyncTaskData.class.getName())) sync[0] = i;
            }
            return sync[0] != null;
        }));
        assertTrue(TestSupport.waitFor(() -> shadowOf(notifications).size() > 0));
        Notification state = shadowOf(notifications).getAllNotifications().get(0);
        // The notification may be read before or after the work starts, so either state is
        // accepted.
        assertTrue(Arrays.asList("ENQUEUED", "RUNNING").contains(state.extras.getString(Notification.EXTRA_TEXT)));

        // handleIntent runs the sync on this thread, and the status change is then awaited through
        // the main looper.
        Robolectric.buildIntentService(SyncTaskData.class, sync[0]).create().handleIntent();
        assertTrue(TestSupport.waitFor(() -> TestSupport.rows("dailytaskpost", "status = '1'") == 1));
    }
}
