/*
 * Static helpers that schedule and watch the background workers. createWork stores the
 * WorkManager, queues SyncWorker as a unique periodic job that needs a network connection, and
 * then attaches a lifecycle-bound observer. Each change in the job's state is copied into the
 * shared status string and shown as a heads-up notification through makeStatusNotification.
 * createDailyTask queues WorkSyncCheck separately under its own unique name. The static fields are
 * shared between calls, so createWork must run before setObserver can use mWorkManager.
 */
package com.health.prdemknd.www.faizabadBasicReports.WorkManager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkStatus;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Contains several static utility methods for Workers.
 */
public class WorkerUtils {

    private static final String TAG = WorkerUtils.class.getSimpleName();

    /**
     * Set only by createWork, and read by setObserver, which createWork calls afterwards on the
     * same instance.
     */
    private static WorkManager mWorkManager;
    private static PeriodicWorkRequest notificationWorkSingle;
    /**
     * The last state name written by the observer; createWork also passes its current value into
     * the next SyncWorker's input data.
     */
    private static String status = "";
    private static Constraints constraints;

    private WorkerUtils() {

    }

    /**
     * Create a Notification that is shown as a heads-up notification if possible.
     *
     * @param message Message shown on the notification
     */
    static void makeStatusNotification(String message, Context context) {

        // Make a channel if necessary
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            CharSequence name = Constants.VERBOSE_NOTIFICATION_CHANNEL_NAME;
            String description = Constants.VERBOSE_NOTIFICATION_CHANNEL_DESCRIPTION;
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // The channel id must equal the id given to NotificationCompat.Builder below, or the
            // notification has no channel on API 26 and later; creating a channel with an existing
            // id does not add a second one.
            NotificationChannel channel = new NotificationChannel("VERBOSE_NOTIFICATION", name, importance);
            channel.setDescription(description);

            // Add the channel
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        // Create the notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "VERBOSE_NOTIFICATION")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(Constants.NOTIFICATION_TITLE)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVibrate(new long[0]);

        // Show the notification
        NotificationManagerCompat.from(context).notify(Constants.NOTIFICATION_ID, builder.build());

    }

    /**
     * Method for sleeping for a fixed small amount of time to emulate slower work.
     */
    static void sleep() {
        try {
            // Blocks the calling worker thread for 3000 ms plus 10 ns.
            Thread.sleep(3000, 10);
        } catch (InterruptedException e) {
            // An interrupt ends the sleep early; it is logged and the interrupt flag is restored.
            // The caller continues as if the sleep had finished.
            Log.d(TAG, String.valueOf(e.getMessage()));
            Thread.currentThread().interrupt();
        }
    }


    public static Constraints getConstraint() {

        // Built lazily on the first call and then reused, so every request built with it waits for
        // any connected network.
        if (constraints == null) {
            constraints = new Constraints
                    .Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();
        }

        return constraints;

    }

    public static void createDailyTask(WorkManager workManager, LifecycleOwner owner) {

        // Asks WorkManager for a 10-minute repeat interval for WorkSyncCheck.
        PeriodicWorkRequest myWorkRequest = new PeriodicWorkRequest
                .Builder(WorkSyncCheck.class, 10, TimeUnit.MINUTES)
                .build();

        // With KEEP, if work named "jobTag" is already queued, the existing one stays and the new
        // request is dropped.
        workManager.enqueueUniquePeriodicWork("jobTag" , ExistingPeriodicWorkPolicy.KEEP , myWorkRequest);
        workManager.enqueueUniquePeriodicWork("jobTag" , ExistingPeriodicWorkPolicy.KEEP , myWorkRequest);
    }

    public static void createWork(WorkManager workManager, LifecycleOwner owner) {

        mWorkManager = workManager;
        // 15 * 60 * 1000 ms is 900,000 ms, which is 15 minutes between SyncWorker runs, and each
        // run is held until the network constraint is met.
        PeriodicWorkRequest.Builder notificationWorkBuilder = new PeriodicWorkRequest
                .Builder(SyncWorker.class, 15 * 60 * 1000, TimeUnit.MILLISECONDS).setConstraints(getConstraint());
        // Input data carries whatever status string was recorded by the earlier observer when this
        // request is built.
        notificationWorkBuilder.setInputData(createInputData(status));
        notificationWorkSingle = notificationWorkBuilder.build();
        // Unique by name, so each call to createWork replaces the previous periodic SyncWorker.
        mWorkManager.enqueueUniquePeriodicWork("syncWork", ExistingPeriodicWorkPolicy.REPLACE, notificationWorkSingle);
        // The id comes from the request that was just queued, so the observer tracks this
        // replacement job and not an earlier one.
        setObserver(notificationWorkSingle.getId() , owner);
    }

    private static Data createInputData(String data) {
        Data.Builder builder = new Data.Builder();
        builder.putString("KEY_IMAGE_URI", data);
        return builder.build();
    }


    private static void setObserver(UUID work, LifecycleOwner owner) {
        // The LiveData delivers changes only while the owner is at least started, and it drops the
        // observer when the owner is destroyed.
        mWorkManager.getStatusByIdLiveData(work)
                .observe(owner, new Observer<WorkStatus>() {
                    @Override
                    public void onChanged(@Nullable WorkStatus workStatus) {

                        try {

                            // On a null status the switch is skipped, and the previous status
                            // string is logged and shown again.
                            if (workStatus != null) {
                                switch (workStatus.getState()) {
                                    case BLOCKED:
                                        status = "BLOCKED";
                                        break;
                                    case ENQUEUED:
                                        status = "ENQUEUED";
                                        break;
                                    case FAILED:
                                        status = "FAILED";
                                        break;
                                    case RUNNING:
                                        status = "RUNNING";
                                        break;
                                    case SUCCEEDED:
                                        status = "SUCCEEDED";
                                        break;
                                    case CANCELLED:
                                        status = "CANCELLED";
                                        break;
                                }

                            }
                            Log.d("alex", "onChanged:work " + status);
                            // Every state change posts a notification with the same fixed id, so a
                            // new status replaces the one shown before.
                            makeStatusNotification(status, RootContext.getContext());
                        } catch (Exception e) {
                            // Catching here stops a failure while posting the notification from
                            // escaping the LiveData callback.
                            e.printStackTrace();
                        }

                    }
                });
    }
}
