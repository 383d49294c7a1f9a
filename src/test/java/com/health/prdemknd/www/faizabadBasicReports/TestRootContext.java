package com.health.prdemknd.www.faizabadBasicReports;

import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import org.robolectric.util.ReflectionHelpers;

/**
 * The app under Robolectric (robolectric.properties): each test gets a new application, but the
 * app's statics live on in the test JVM, so the shared database helper is cleared first, as a new
 * process of the app would have it.
 */
public class TestRootContext extends RootContext {
    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(HealthDatabaseHelper.class, "databaseHelper", null);
        ReflectionHelpers.setStaticField(HealthDatabaseHelper.class, "mDatabaseHelper", null);
        super.onCreate();
    }
}
