/*
 * Application subclass that keeps a static handle to itself for code with no Context of its own,
 * sets up the shared database helper at startup, and keeps a flag for whether an activity is
 * showing.
 */
package com.health.prdemknd.www.faizabadBasicReports;

import android.app.Application;
import android.content.Context;

import com.facebook.stetho.Stetho;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

public class RootContext extends Application {
    private static boolean activityVisible;
    private static RootContext rootContext;

    @Override
    public void onCreate() {
        super.onCreate();
        rootContext = this;
        HealthDatabaseHelper.initializedatabaseHelper(new HealthDatabaseHelper(this));

        Stetho.initializeWithDefaults(this);

        CrashAlytics.crshCustom(this.getClass().getSimpleName(),"Hello");

    }

    /**
     * The flag is only as accurate as the activities that call activityResumed and activityPaused
     * from their own lifecycle methods.
     */
    public static void activityResumed(){
        activityVisible = true;
    }

    public static void activityPaused(){
        activityVisible = false;
    }

    /**
     * Works only after onCreate has set rootContext; a call before that throws
     * NullPointerException.
     */
    public static Context getContext(){
        return rootContext.getApplicationContext();
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }
}
