package com.health.prdemknd.www.faizabadBasicReports.ChildInfo.Disease;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one entry of the "dlist" array: the JSON key "diseases_name" maps onto the
 * field.
 */
public class Dlist {

    @SerializedName("diseases_name")
    @Expose
    private String diseasesName;

    public String getDiseasesName() {
        return diseasesName;
    }

}
