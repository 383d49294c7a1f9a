package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.jsonFormaterDynamicAttendanceSms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the form's "step1" object: its list of fields.
 */
public class Step1 {
    @SerializedName("fields")
    @Expose
    private List<Field> fields;

    public List<Field> getFields() {
        return fields;
    }

}
