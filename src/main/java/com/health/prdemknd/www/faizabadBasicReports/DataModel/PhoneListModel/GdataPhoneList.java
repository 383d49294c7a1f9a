/*
 * Gson root model of the phone list reply; the status code is kept as text, and the nested result
 * holds the sms and nosms lists.
 */
package com.health.prdemknd.www.faizabadBasicReports.DataModel.PhoneListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of api/getPhoneList: {"status_code", "result":{"sms":[..], "nosms":[..]}}.
 */
public class GdataPhoneList {

    @SerializedName("status_code")
    @Expose
    private String statusCode;
    @SerializedName("result")
    @Expose
    private Result result;

    public String getStatusCode() {
        return statusCode;
    }

    public Result getResult() {
        return result;
    }
}
