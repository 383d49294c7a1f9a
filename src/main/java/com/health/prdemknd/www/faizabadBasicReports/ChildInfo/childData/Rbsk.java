package com.health.prdemknd.www.faizabadBasicReports.ChildInfo.childData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson root model of the school data reply: everything sits under "data".
 */
public class Rbsk {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

}
