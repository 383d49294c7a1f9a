package com.health.prdemknd.www.faizabadBasicReports.WorkManager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.health.prdemknd.www.faizabadBasicReports.receiver.NetStatReceiver;

import java.util.Calendar;
import java.util.Date;

/**
 * Worker that may reset the stored FCM count and then starts the sync service.
 */
public class SyncWorker extends Worker {

    public SyncWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }


    /**
     * Runs on WorkManager's background thread, so the blocking sleep below holds only that thread.
     * SUCCESS is returned on every path, so WorkManager never retries or backs off this work.
     */
    @NonNull
    @Override
    public Result doWork() {

        // Slows down the work briefly before running
        Context applicationContext = getApplicationContext();
        WorkerUtils.sleep();

        Date presentDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setTime(presentDate);


        // WEEK_OF_YEAR counts weeks starting on the first day of the week set above.
        int weekOfYear = (calendar.get(Calendar.WEEK_OF_YEAR)) ;
        int hour = (calendar.get(Calendar.HOUR_OF_DAY)) ;
        Log.d("alex" ,"doWork: day "+hour);

                if (weekOfYear > 19 && weekOfYear < 23) {
                    Log.d("alex" ,"doWork: week ");
                    // apply() writes asynchronously, so the service started below may still read
                    // the old count.
                    applicationContext.
                            getSharedPreferences("emp_dat", Context.MODE_PRIVATE).
                            edit().putInt("fcmCount" , 0).apply();
                }

        // Runs after the optional reset, whether or not the reset happened.
        NetStatReceiver.startService1(applicationContext);

        return Result.SUCCESS;
    }

}
