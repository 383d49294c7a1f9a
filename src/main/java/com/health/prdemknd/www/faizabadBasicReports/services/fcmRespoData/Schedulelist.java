/*
 * Gson data holder for the app_version and fcm objects of a response. A key missing from the JSON
 * leaves its field null.
 */
package com.health.prdemknd.www.faizabadBasicReports.services.fcmRespoData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Schedulelist {

    @SerializedName("app_version")
    @Expose
    private AppVersion appVersion;
    @SerializedName("fcm")
    @Expose
    private Fcm fcm;

    public AppVersion getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(AppVersion appVersion) {
        this.appVersion = appVersion;
    }

    public Fcm getFcm() {
        return fcm;
    }

    public void setFcm(Fcm fcm) {
        this.fcm = fcm;
    }

}
