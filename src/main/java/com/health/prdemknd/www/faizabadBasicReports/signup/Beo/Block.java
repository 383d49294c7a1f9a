package com.health.prdemknd.www.faizabadBasicReports.signup.Beo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of getEmployeesData for a beo login, read whole through Gson. It is the root of
 * the reply, not a block: the beo's nyay panchayats sit in the record.
 */
public class Block {

    @SerializedName("record")
    @Expose
    private Record record;

    public Record getRecord() {
        return record;
    }

}
