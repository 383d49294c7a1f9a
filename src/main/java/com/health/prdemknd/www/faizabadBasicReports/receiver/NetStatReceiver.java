package com.health.prdemknd.www.faizabadBasicReports.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.health.prdemknd.www.faizabadBasicReports.DailySchedule.SyncTaskData;
import com.health.prdemknd.www.faizabadBasicReports.supporter.IsConnected;

/**
 * Network state receiver. Once the device is online it starts the sync service, SyncTaskData,
 * which sends the daily schedule answers still unsent. SyncWorker calls startService1 on every
 * periodic run.
 */
public class NetStatReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (IsConnected.getInstance(context).isNetwork()) {
            startService1(context);
        }
    }

    public static void startService1(Context context) {
        Log.d("alex", "startService1: sync");
        context.startService(new Intent(context, SyncTaskData.class));
    }
}
