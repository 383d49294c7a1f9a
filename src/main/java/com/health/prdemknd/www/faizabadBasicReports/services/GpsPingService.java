package com.health.prdemknd.www.faizabadBasicReports.services;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;
import com.health.prdemknd.www.faizabadBasicReports.HttpRequests.GpsPingHttpRequest;
import com.health.prdemknd.www.faizabadBasicReports.UrlConst;
import com.health.prdemknd.www.faizabadBasicReports.database.GpsTrackEmp;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.services.ConractPingDataGps.GpsPingEndPoint;
import com.health.prdemknd.www.faizabadBasicReports.supporter.IsConnected;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Tracks the employee while it runs: each GPS fix, at most one a minute, is saved as an unsent
 * trackEmpGps row, and with a network every unsent row is posted to GPS_PING in one batch. The
 * rows are marked sent when the server answers status_code 200 (GpsPingHttpRequest).
 * Columns: CName latitude, EName longitude, time the fix's own time, Nname the phone's clock
 * when the fix came, EId "yes" when the fix came from a mock location provider.
 */
public class GpsPingService extends Service implements LocationListener, GpsTrackEmp {

    private static final String TAG = "GpsPingService";
    private static final long MIN_TIME_MS = 60 * 1000;

    private LocationManager locationManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_MS, 0, this);
        } catch (SecurityException e) {
            // Without the location permission there is nothing to track.
            Log.d(TAG, "no location permission");
            stopSelf();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        locationManager.removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        new SavePing(location).execute();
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

    /**
     * Saves one fix, then builds the batch of every unsent row for the upload.
     */
    private class SavePing extends AsyncTask<Void, Void, String> {
        private final Location location;

        SavePing(Location location) {
            this.location = location;
        }

        @Override
        protected String doInBackground(Void... params) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put(CLG_GPS_LATI, String.valueOf(location.getLatitude()));
            values.put(CLG_GPS_EMP_LONGI, String.valueOf(location.getLongitude()));
            values.put(CLG_GPS_EMP_TIME, format.format(new Date(location.getTime())));
            values.put(CLG_GPS_NAYA_NAME, format.format(new Date()));
            values.put(CLG_GPS_EMP_ID_FAKED, location.isFromMockProvider() ? "yes" : "no");
            values.put(COL11_GPS_SEND, 0);
            db.insert(TABLE_NAME_GPSEMP, null, values);

            List<com.health.prdemknd.www.faizabadBasicReports.services.ConractPingDataGps.Location> points = new ArrayList<>();
            Cursor cursor = db.query(TABLE_NAME_GPSEMP,
                    new String[]{CLG_GPS_LATI, CLG_GPS_EMP_LONGI, CLG_GPS_EMP_TIME, CLG_GPS_NAYA_NAME, CLG_GPS_EMP_ID_FAKED},
                    COL11_GPS_SEND + " = ?", new String[]{"0"}, null, null, COL_NAME);
            while (cursor.moveToNext()) {
                points.add(new com.health.prdemknd.www.faizabadBasicReports.services.ConractPingDataGps.Location(
                        cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4)));
            }
            cursor.close();

            SharedPreferences empDat = getSharedPreferences("emp_dat", MODE_PRIVATE);
            GpsPingEndPoint ping = new GpsPingEndPoint();
            ping.setEid(empDat.getString("teacher_id", ""));
            ping.setBlock(empDat.getString("address", ""));
            ping.setUdios(empDat.getString("branch_id", ""));
            ping.setLocation(points);
            return new Gson().toJson(ping);
        }

        @Override
        protected void onPostExecute(String json) {
            if (IsConnected.getInstance(GpsPingService.this).isNetwork()) {
                new GpsPingHttpRequest(json, UrlConst.club(UrlConst.BASE_URL, UrlConst.GPS_PING)).submitLeave();
            }
        }
    }
}
