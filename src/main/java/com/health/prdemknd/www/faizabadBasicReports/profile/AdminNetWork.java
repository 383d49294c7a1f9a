package com.health.prdemknd.www.faizabadBasicReports.profile;

/**
 * Holds the callback through which an admin screen receives web content for its WebView.
 */
public class AdminNetWork {

    /**
     * Receives the fetched page as an HTML string.
     */
    public interface getWebData {
        void dataWeb(String data);
    }
}
