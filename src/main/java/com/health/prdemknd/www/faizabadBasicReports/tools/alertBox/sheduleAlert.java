package com.health.prdemknd.www.faizabadBasicReports.tools.alertBox;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.database.ScheduleData;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.FancyAlertBoxs;
import com.health.prdemknd.www.faizabadBasicReports.tools.DateFormat;

/**
 * Schedule warning shown before a screen lists today's centres.
 */
public class sheduleAlert {

    /**
     * Shows an error box when the schedule holds no row for today (EName as yyyy-MM-dd), which is
     * when the centre spinner of the calling screen would show only its placeholder.
     */
    public static void errorsch(Activity activity) {
        SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();
        String today = DateFormat.getDate(System.currentTimeMillis(), "yyyy-MM-dd");
        long count = DatabaseUtils.queryNumEntries(db, ScheduleData.TABLE_NAME_SCHEDULE,
                ScheduleData.CLG_DATE_NAME + " = ?", new String[]{today});
        if (count == 0) {
            FancyAlertBoxs.errorBox(activity, "कोई अनुसूची नहीं मिली! कृपया डेटा रीफ्रेश करने का प्रयास करें।" +
                            " अगर समस्या बनी रहती है, तो यह इंगित करता है कि आपका शेड्यूल तैयार नहीं है इसलिए अपने moic से संपर्क करें"
                    , "No Schedule Found! Please try to refresh data .if problem persist ,then it indicate your schedule is not prepared So contect to your moic").build();
        }
    }
}
