/*
 * Holds fixed geofence settings (12 hours and a 200 m radius) and, for each new instance, builds a
 * map from sno to a LatLng. The map is read from the distinct latitude, longitude, sno and
 * accuracy rows of the pond_employee table. Each instance queries the database again when it is
 * created.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins;

import android.database.Cursor;
import android.text.format.DateUtils;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class Constants1 {
    public static final long GEOFENCE_EXPIRATION_IN_HOURS = 12;
    /**
     * 12 hours × 3,600,000 ms per hour = 43,200,000 ms.
     */
    public static final long GEOFENCE_EXPIRATION_IN_MILLISECONDS = GEOFENCE_EXPIRATION_IN_HOURS * DateUtils.HOUR_IN_MILLIS;
    public static final float GEOFENCE_RADIUS_IN_METERS = 200;
    static final String PACKAGE_NAME = "com.health.prdemknd.www.AuraiyaCleanInitiative";
    public static final String GEOFENCES_ADDED_KEY = PACKAGE_NAME + ".GEOFENCES_ADDED_KEY";
    public final HashMap<String, LatLng> BAY_AREA_LANDMARKS;

    {
        BAY_AREA_LANDMARKS = new HashMap<String, LatLng>();
        // DISTINCT applies to all four columns together, so two rows with the same sno but
        // different coordinates both come back, and the later one overwrites the earlier in the
        // map.
        String SELECT_DISTINCT_query = "SELECT DISTINCT " + "latitude" + " , " + "longitude" + " , " + "sno" + " , " + "accuracy" + " FROM " + "pond_employee";
        Cursor cursor = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase().rawQuery(SELECT_DISTINCT_query, null);
        List<String> id_st = new ArrayList<>();
        if (cursor.getCount() == 0) {
            Log.d("alex", "static initializer: ." + 0.0 + " : " + 0.0);
            // An empty table still yields a one-entry map: key "0" at latitude 0, longitude 0.
            BAY_AREA_LANDMARKS.put("0", new LatLng(0.0, 0.0));
        } else {
            while (cursor.moveToNext()) {
                double lat = cursor.getDouble(cursor.getColumnIndex("latitude"));
                double lng = cursor.getDouble(cursor.getColumnIndex("longitude"));
                String sno = cursor.getString(cursor.getColumnIndex("sno"));
                String accuracy = cursor.getString(cursor.getColumnIndex("accuracy"));

                Log.d("alex", "static initializer: ." + lat + " : " + lng);
                BAY_AREA_LANDMARKS.put(sno, new LatLng(lat, lng));
            }
        }
        cursor.close();


    }
}
