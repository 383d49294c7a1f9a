/*
 * Gson data holder for a response whose app_version, fcm and app_list keys each hold a nested
 * object of the matching type. A key missing from the JSON leaves its field null.
 */
package com.health.prdemknd.www.faizabadBasicReports.services.fcmRespoData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GpsPingEndPoint {

    @SerializedName("app_version")
    @Expose
    private AppVersion appVersion;
    @SerializedName("fcm")
    @Expose
    private Fcm fcm;
    @SerializedName("app_list")
    @Expose
    private AppList appList;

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
    public AppList getAppList() {
        return appList;
    }

    public void setAppList(AppList appList) {
        this.appList = appList;
    }

}
