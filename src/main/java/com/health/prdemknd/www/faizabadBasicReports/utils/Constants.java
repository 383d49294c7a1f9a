/*
 * Holds static string keys, each carrying a fixed suffix, plus a helper that joins any key to a
 * caller's string with an underscore.
 */
package com.health.prdemknd.www.faizabadBasicReports.utils;

import android.content.pm.PackageManager;
import android.util.Log;

import com.health.prdemknd.www.faizabadBasicReports.RootContext;

public class Constants {

    public static String apap="rbskJhansi";
    PackageManager pm;
    {
        // Runs on every construction, so creating an instance needs RootContext to already hold a
        // context.
        pm = RootContext.getContext().getPackageManager();
    }

    public static String ARG_RECEIVER="receiver_rbskJhansi@";
    public static String ARG_FIREBASE_TOKEN="firebaseToken_rbskJhansi@";
    public static String ARG_USERS="usersof_rbskJhansi@";
    public static String ARG_UID="uid_rbskJhansi";
    public static String ARG_FRIENDS="friends_rbskJhansi@";
    public static String ARG_RECEIVER_UID="receiverUid_rbskJhansi@";
    public static String ARG_CHAT_ROOMS="chatRooms_rbskJhansi@";
    /**
     * Logs the second argument, then returns Args + "_" + UniqueRandomString; for example ("uid",
     * "x1") gives "uid_x1". A null argument is joined as the text "null".
     */
    public static String constant(String Args, String UniqueRandomString){
        Log.d("devAppName ", UniqueRandomString);
        return Args+"_"+UniqueRandomString;
    }
}
