package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.jsonFormaterDynamicAttendanceSms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one form field: its label, such as "Name (12)", and the value filled in, such as
 * "present", "absent" or "leave".
 */
public class Field {
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("value")
    @Expose
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

}
