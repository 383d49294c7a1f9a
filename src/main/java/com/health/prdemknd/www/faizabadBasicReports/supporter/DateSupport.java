/*
 * Static helpers that format a Date as text in the device's default locale and time zone, building
 * a new SimpleDateFormat on each call.
 */
package com.health.prdemknd.www.faizabadBasicReports.supporter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateSupport {

    public static String getDate(Date mDate) {
        // LLL gives the standalone abbreviated month name.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("LLL dd yyyy");
        return mSimpleDateFormat.format(mDate);

    }

    public static String getTime(Date date) {
        // A 12-hour clock with two spaces before the AM/PM marker.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm  a");
        return simpleDateFormat.format(date);
    }

    public static String getReverseDate(Date date){
        // LocalUserAttendance uses this year-month-day string as the DATE key of an attendance
        // row.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

}
