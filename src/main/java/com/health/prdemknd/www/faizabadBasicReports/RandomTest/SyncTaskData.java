package com.health.prdemknd.www.faizabadBasicReports.RandomTest;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.health.prdemknd.www.faizabadBasicReports.DailySchedule.PostDailyData;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class SyncTaskData extends IntentService {
    /**
     * The action and extra strings use the DailySchedule package prefix even though this class
     * lives in RandomTest.
     */
    private static final String ACTION_FOO = "com.health.prdemknd.www.faizabadBasicReports.DailySchedule.action.FOO";
    private static final String ACTION_BAZ = "com.health.prdemknd.www.faizabadBasicReports.DailySchedule.action.BAZ";

    private static final String EXTRA_PARAM1 = "com.health.prdemknd.www.faizabadBasicReports.DailySchedule.extra.PARAM1";
    private static final String EXTRA_PARAM2 = "com.health.prdemknd.www.faizabadBasicReports.DailySchedule.extra.PARAM2";

    public SyncTaskData() {
        super("SyncTaskData");
    }

    /**
     * Starts the DailySchedule sync service to perform action Foo with the given parameters.
     *
     * @see IntentService
     */
    public static void startActionFoo(Context context, String param1, String param2) {
        // This intent names the DailySchedule package's SyncTaskData class, not this one, so that
        // service is the one started.
        Intent intent = new Intent(context,
                com.health.prdemknd.www.faizabadBasicReports.DailySchedule.SyncTaskData.class);
        intent.setAction(ACTION_FOO);
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra(EXTRA_PARAM2, param2);
        context.startService(intent);
    }

    /**
     * Starts the DailySchedule sync service to perform action Baz with the given parameters.
     *
     * @see IntentService
     */
    public static void startActionBaz(Context context, String param1, String param2) {
        Intent intent = new Intent(context,
                com.health.prdemknd.www.faizabadBasicReports.DailySchedule.SyncTaskData.class);
        intent.setAction(ACTION_BAZ);
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra(EXTRA_PARAM2, param2);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Every intent is handled the same way: action and extras are ignored and only a
        // PostDailyData is built. IntentService runs this on its worker thread, one intent at a
        // time.
        PostDailyData dailyData = new PostDailyData(RootContext.getContext());

        }



    /**
     * Not implemented.
     */
    private void handleActionFoo(String param1, String param2) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Not implemented.
     */
    private void handleActionBaz(String param1, String param2) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
