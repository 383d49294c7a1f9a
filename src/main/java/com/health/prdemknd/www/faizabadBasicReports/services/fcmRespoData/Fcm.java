package com.health.prdemknd.www.faizabadBasicReports.services.fcmRespoData;

/**
 * The "fcm" object of a ping reply. No caller reads its fields.
 */
public class Fcm {
}
