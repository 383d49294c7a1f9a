package com.health.prdemknd.www.faizabadBasicReports.DailySchedule;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.health.prdemknd.www.faizabadBasicReports.RootContext;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class SyncTaskData extends IntentService {
    /**
     * These actions and extras are used only by the startAction helpers. onHandleIntent never
     * reads them.
     */
    private static final String ACTION_FOO = "com.health.prdemknd.www.faizabadBasicReports.DailySchedule.action.FOO";
    private static final String ACTION_BAZ = "com.health.prdemknd.www.faizabadBasicReports.DailySchedule.action.BAZ";

    private static final String EXTRA_PARAM1 = "com.health.prdemknd.www.faizabadBasicReports.DailySchedule.extra.PARAM1";
    private static final String EXTRA_PARAM2 = "com.health.prdemknd.www.faizabadBasicReports.DailySchedule.extra.PARAM2";

    public SyncTaskData() {
        super("SyncTaskData");
    }

    /**
     * Starts this service to perform action Foo with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionFoo(Context context, String param1, String param2) {
        Intent intent = new Intent(context, SyncTaskData.class);
        intent.setAction(ACTION_FOO);
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra(EXTRA_PARAM2, param2);
        context.startService(intent);
    }

    /**
     * Starts this service to perform action Baz with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionBaz(Context context, String param1, String param2) {
        Intent intent = new Intent(context, SyncTaskData.class);
        intent.setAction(ACTION_BAZ);
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra(EXTRA_PARAM2, param2);
        context.startService(intent);
    }

    /**
     * Every intent, whatever its action, is handled the same way. IntentService runs intents one
     * at a time on its worker thread and stops when the queue is empty.
     */
    @Override
    protected void onHandleIntent(Intent intent) {

        // Construction alone is the whole handling step. The object is not kept.
        new PostDailyData(RootContext.getContext());


    }

    /**
     * This is not called from onHandleIntent. If it ever is, it throws.
     */
    private void handleActionFoo(String param1, String param2) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    private void handleActionBaz(String param1, String param2) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
