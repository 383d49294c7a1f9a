package com.health.prdemknd.www.faizabadBasicReports.profile;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the user for the runtime permissions given that are not granted yet.
 */
public class PermissionsRun {

    private static final int REQUEST_PERMISSIONS = 101;

    public String[] permis;
    private final Activity activity;

    public PermissionsRun(Activity activity, String[] permis) {
        this.activity = activity;
        this.permis = permis;
    }

    /**
     * Shows the system request for the missing permissions only; with none missing nothing is
     * shown. The answer comes to the activity's onRequestPermissionsResult under
     * REQUEST_PERMISSIONS.
     */
    public void givePermission() {
        List<String> missing = new ArrayList<>();
        for (String permission : permis) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    /**
     * True when every permission given is granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
