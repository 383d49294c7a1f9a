package com.health.prdemknd.www.faizabadBasicReports.signup.nprc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of signup2 (and getEmployeesData) for an nprc login, read whole through Gson.
 */
public class Nprc {

    @SerializedName("record")
    @Expose
    private Record record;

    public Record getRecord() {
        return record;
    }

}
