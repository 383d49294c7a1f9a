/*
 * Checks whether a service class appears among the services ActivityManager reports as running,
 * matching by fully qualified class name.
 */
package com.health.prdemknd.www.faizabadBasicReports.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

public class IsServiceRunning {

    Context context;
    public IsServiceRunning(Context context){
        this.context = context;
    }

    public boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE requests the whole list with no cap.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Only the class name is compared, not the package that hosts the service.
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.d("alex", service.service.getClassName());
                return true;
            }
        }
        return false;
    }
}
