package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

/**
 * Bound service that asks the GPS provider for a fix and hands each fix to Attendance1 as a local
 * broadcast ("com.health.prdemknd.www.rbsk.broadcast", the Location under
 * "com.health.prdemknd.www.rbsk.location").
 */
public class LocationUpdatesService extends Service {

    private static final String PACKAGE_NAME = "com.health.prdemknd.www.rbsk";
    static final String ACTION_BROADCAST = PACKAGE_NAME + ".broadcast";
    static final String EXTRA_LOCATION = PACKAGE_NAME + ".location";
    private static final String TAG = "alexLocationService";

    private final IBinder mBinder = new LocalBinder();
    private LocationManager mLocationManager;

    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onNewLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Gives the binding activity direct access to this service.
     */
    public class LocalBinder extends Binder {
        public LocationUpdatesService getService() {
            return LocationUpdatesService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
    }

    /**
     * The screen binds before it can ask for a fix itself (mService is still null in its onStart),
     * so the first fix is requested here.
     */
    @Override
    public IBinder onBind(Intent intent) {
        requestSingleUpdate();
        return mBinder;
    }

    /**
     * Asks the GPS provider for one fix. Without the fine location permission nothing is asked;
     * the screen calls again once the permission is granted.
     */
    public void requestSingleUpdate() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "requestSingleUpdate: no location permission");
            return;
        }
        mLocationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, mLocationListener, Looper.getMainLooper());
    }

    @Override
    public void onDestroy() {
        mLocationManager.removeUpdates(mLocationListener);
        super.onDestroy();
    }

    private void onNewLocation(Location location) {
        Log.d(TAG, "onNewLocation: " + Utils.getLocationText(location));
        Intent intent = new Intent(ACTION_BROADCAST);
        intent.putExtra(EXTRA_LOCATION, location);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }
}
