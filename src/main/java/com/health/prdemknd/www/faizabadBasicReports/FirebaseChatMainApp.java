/*
 * Application subclass whose only added state is a process-wide static flag, false at start, that
 * other code sets and reads to track whether a chat screen is open.
 */
package com.health.prdemknd.www.faizabadBasicReports;

import android.app.Application;

public class FirebaseChatMainApp  extends Application {

    public FirebaseChatMainApp() {
    }

    private static boolean sIsChatActivityOpen = false;

    public static boolean isChatActivityOpen() {
        return sIsChatActivityOpen;
    }

    public static void setChatActivityOpen(boolean isChatActivityOpen) {
        sIsChatActivityOpen = isChatActivityOpen;
    }

    @Override
    public void onCreate() {

        super.onCreate();
    }
}
