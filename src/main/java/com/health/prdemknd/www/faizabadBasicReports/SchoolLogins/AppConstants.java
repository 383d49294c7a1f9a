/*
 * Defines two fixed integer request codes: 1000 for location and 1001 for GPS.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins;

public class AppConstants {

    // Request Codes
    public static final int LOCATION_REQUEST = 1000;
    public static final int GPS_REQUEST = 1001;
}
