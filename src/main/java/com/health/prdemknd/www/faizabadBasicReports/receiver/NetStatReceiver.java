package com.health.prdemknd.www.faizabadBasicReports.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.health.prdemknd.www.faizabadBasicReports.ConstantVals;
import com.health.prdemknd.www.faizabadBasicReports.DailySchedule.SyncTaskData;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.Services.ServiceGPSAttendance2;
import com.health.prdemknd.www.faizabadBasicReports.services.ServiceAttendance;
import com.health.prdemknd.www.faizabadBasicReports.services.ServiceChildCure;
import com.health.prdemknd.www.faizabadBasicReports.services.ServiceChildTracking;
import com.health.prdemknd.www.faizabadBasicReports.services.ServiceDataFormDataToServer;
import com.health.prdemknd.www.faizabadBasicReports.services.ServiceGPSAttendance;
import com.health.prdemknd.www.faizabadBasicReports.supporter.IsConnected;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;

/**
 * Network state receiver. Once the device is online it starts the services that send the records
 * saved offline: attendance (to the camera or the geofence endpoint by the attendance type, as
 * the home's refresh tile does), data forms, child cure forms, referral follow-ups and daily
 * schedule answers, and the one that fetches the attendance days' status. SyncWorker calls
 * startService1 on every periodic run.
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
        boolean camera = SharedPref.getDataShared(ConstantVals.USER_ATTENDANCE_TYPE).equals("camera_attendance");
        context.startService(new Intent(context, camera ? ServiceGPSAttendance.class : ServiceGPSAttendance2.class));
        context.startService(new Intent(context, ServiceDataFormDataToServer.class));
        context.startService(new Intent(context, ServiceChildCure.class));
        context.startService(new Intent(context, ServiceChildTracking.class));
        context.startService(new Intent(context, ServiceAttendance.class));
        context.startService(new Intent(context, SyncTaskData.class));
    }
}
