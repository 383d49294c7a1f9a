package com.health.prdemknd.www.faizabadBasicReports.WorkManager;

/**
 * Texts and id of the status notification that WorkerUtils posts for the periodic sync.
 */
public final class Constants {

    public static final CharSequence VERBOSE_NOTIFICATION_CHANNEL_NAME = "Sync status";
    public static final String VERBOSE_NOTIFICATION_CHANNEL_DESCRIPTION = "Shows the state of the background sync";
    public static final CharSequence NOTIFICATION_TITLE = "Data sync";
    public static final int NOTIFICATION_ID = 1;

    private Constants() {
    }
}
