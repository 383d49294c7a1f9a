package com.health.prdemknd.www.faizabadBasicReports;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

public class CrashAlytics {
    /**
     *
     * @param tag fragment name
     * @param message log text
     *
     *
     * Logs the message to Crashlytics and attaches the stored teacher id and block.
     * */

    public static void crshCustom(String tag,String message){
        Crashlytics.log(Log.DEBUG, tag, message);
        // Reads "emp_dat" on every call. Missing teacher_id or address values are sent as
        // "default", and the address goes under the key "block".
        SharedPreferences user_preferences= RootContext.getContext().getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        String id=  user_preferences.getString("teacher_id","default");
        Crashlytics.setUserIdentifier(id);
        String nyay= user_preferences.getString("address","default");
        Crashlytics.setString("block",nyay);
    }
}
