/*
 * Wraps one report entry from the response as a title string and a nested Data object of counts,
 * both filled by Gson from the objectTitle and data keys and left null when absent.
 */
package com.health.prdemknd.www.faizabadBasicReports.Offices.ReportCount.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("objectTitle")
    @Expose
    private String objectTitle;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getObjectTitle() {
        return objectTitle;
    }

    public void setObjectTitle(String objectTitle) {
        this.objectTitle = objectTitle;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

}
