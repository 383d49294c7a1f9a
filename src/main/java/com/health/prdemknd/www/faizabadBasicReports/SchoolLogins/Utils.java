package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins;

import android.location.Location;

/**
 * Helpers for the location fixes that LocationUpdatesService hands to Attendance1.
 */
public class Utils {

    /**
     * Returns the fix as "(latitude, longitude)", or "Unknown location" when there is none.
     */
    public static String getLocationText(Location location) {
        return location == null ? "Unknown location" :
                "(" + location.getLatitude() + ", " + location.getLongitude() + ")";
    }
}
