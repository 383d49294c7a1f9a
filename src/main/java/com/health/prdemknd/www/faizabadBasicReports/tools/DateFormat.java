/*
 * Static helpers that format epoch milliseconds with a caller's pattern and compare dates
 * (yyyy-MM-dd) or times (HH:mm:ss) given as text, each comparison being strict. Parsing uses
 * SimpleDateFormat in the default time zone and throws ParseException when the text does not match
 * the pattern. Each comparison parses its first argument twice, once for the log line and once for
 * the result.
 */
package com.health.prdemknd.www.faizabadBasicReports.tools;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormat {

    /**
     * The milliseconds are shown in the device time zone; using the pattern HH:mm:ss yields text
     * the time comparisons below accept.
     */
    public static String getDate(long milliseconds, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        return formatter.format(calendar.getTime());
    }

    /**
     * True only when startingDate is an earlier day than endDate; the same day gives false.
     */
    public static boolean dateCampareAnyDay(String startingDate, String endDate) throws ParseException {
        Log.d("alexDatedfs ", startingDate);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date startingdate = sdf.parse(endDate);
        Log.d("alex", "dateCampare: "+sdf.parse(startingDate).before(startingdate));
        return sdf.parse(startingDate).before(startingdate);
    }

    /**
     * Strictly before, both times read as 24-hour HH:mm:ss (as getDate writes the current time).
     */
    public static boolean timeCampareBeforeAnyDay(String startTime, String startingTime) throws ParseException {
        Log.d("alexDatedfs ", startTime);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        // Both times parse onto one fixed day, so only the time of day counts: 23:00:00 against
        // 01:00:00 gives false, because no wrap past midnight is considered.
        Date startingdate = sdf.parse(startingTime);
        Log.d("alex", "dateTimeCampare: "+sdf.parse(startTime).before(startingdate));
        return sdf.parse(startTime).before(startingdate);
    }

    /**
     * Strictly after, under the same 24-hour parsing. Equal times give false.
     */
    public static boolean timeCampareAfterAnyDay(String startTime, String startingTime) throws ParseException {
        Log.d("alexDatedfs ", startTime);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        Date startingdate = sdf.parse(startingTime);
        Log.d("alex", "dateTimeCampareAfter: "+sdf.parse(startTime).after(startingdate));
        return sdf.parse(startTime).after(startingdate);
    }

    /**
     * The date parses to midnight and is compared with the current instant, so today's date
     * returns true once the day has begun; only future dates give false.
     */
    public static boolean dateCampare(String startingDate) throws ParseException {
        Log.d("alexDatedfs ", startingDate);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date comparingDate = new Date();
        System.out.println(sdf.parse(startingDate).before(comparingDate));
        return sdf.parse(startingDate).before(comparingDate);
    }
}
