package com.health.prdemknd.www.faizabadBasicReports;

/**
 * The app under Robolectric (robolectric.properties): each test gets a new application, but the
 * app's statics live on in the test JVM, so the shared database helper is forgotten first, as a
 * new process of the app would have it.
 */
public class TestRootContext extends RootContext {
    @Override
    public void onCreate() {
        TestSupport.forgetDatabase();
        super.onCreate();
    }
}
