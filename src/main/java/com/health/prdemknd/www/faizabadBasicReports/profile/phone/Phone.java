package com.health.prdemknd.www.faizabadBasicReports.profile.phone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson root model of the phoneList reply. Only the "result" array is mapped; callers read
 * "response" through JSONObject.
 */
public class Phone {

    @SerializedName("result")
    @Expose
    private List<Result> result = null;

    public List<Result> getResult() {
        return result;
    }

}
