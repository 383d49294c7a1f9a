package com.health.prdemknd.www.faizabadBasicReports.services.fcmRespoData;

/**
 * The "app_version" object of a ping reply. No caller reads its fields.
 */
public class AppVersion {
}
