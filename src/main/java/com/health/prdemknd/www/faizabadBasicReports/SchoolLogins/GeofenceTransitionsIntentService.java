package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins;

import android.app.IntentService;
import android.content.Intent;
import android.location.Location;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the geofence transitions that Attendance2 registers (request id = pond_employee sno).
 * On entering, it tells Attendance2 which places the device is in through the local broadcast
 * "speedExceeded": "key" holds the sno, or several snos joined by commas, and "latitude",
 * "longitude" and "accuracy" the triggering fix.
 */
public class GeofenceTransitionsIntentService extends IntentService {

    private static final String TAG = "alexGeofence";

    public GeofenceTransitionsIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        if (geofencingEvent.hasError()) {
            Log.e(TAG, "onHandleIntent: " + GeofenceStatusCodes.getStatusCodeString(geofencingEvent.getErrorCode()));
            return;
        }

        int geofenceTransition = geofencingEvent.getGeofenceTransition();
        Log.d(TAG, "onHandleIntent: transition " + geofenceTransition);
        // Only an entry fills the place on the screen; leaving a fence does not.
        if (geofenceTransition != Geofence.GEOFENCE_TRANSITION_ENTER) {
            return;
        }

        List<String> requestIds = new ArrayList<>();
        for (Geofence geofence : geofencingEvent.getTriggeringGeofences()) {
            requestIds.add(geofence.getRequestId());
        }
        Location location = geofencingEvent.getTriggeringLocation();

        Intent broadcast = new Intent("speedExceeded");
        broadcast.putExtra("key", TextUtils.join(",", requestIds));
        broadcast.putExtra("latitude", location.getLatitude());
        broadcast.putExtra("longitude", location.getLongitude());
        broadcast.putExtra("accuracy", location.getAccuracy());
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcast);
    }
}
