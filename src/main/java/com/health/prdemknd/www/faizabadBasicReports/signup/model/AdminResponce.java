package com.health.prdemknd.www.faizabadBasicReports.signup.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of getEmployeesData for an admin login, read whole through Gson.
 */
public class AdminResponce {

    @SerializedName("record")
    @Expose
    private Record record;

    public Record getRecord() {
        return record;
    }

}
