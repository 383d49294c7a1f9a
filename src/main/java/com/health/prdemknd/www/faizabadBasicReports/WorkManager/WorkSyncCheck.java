/*
 * A periodic worker scheduled by WorkerUtils.createDailyTask; each run blocks for about three
 * seconds through WorkerUtils.sleep, writes a log line and then always reports success to
 * WorkManager.
 */
package com.health.prdemknd.www.faizabadBasicReports.WorkManager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class WorkSyncCheck extends Worker {
    Context context;

    public WorkSyncCheck(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context ;
    }

    @NonNull
    @Override
    public Result doWork() {
            WorkerUtils.sleep();

        Log.d("alex", "workmanager:workcheckindfs ");
        return Result.SUCCESS;

    }
}
