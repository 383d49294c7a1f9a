package com.health.prdemknd.www.faizabadBasicReports.ChildInfo.ChildInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson root model of the getInspectionData reply: "response" is 1 when referred children follow
 * in "result". Gson also reads a quoted "1" into the number.
 */
public class ChildData {

    @SerializedName("response")
    @Expose
    private Integer response;
    @SerializedName("result")
    @Expose
    private List<Result> result = null;

    public Integer getResponse() {
        return response;
    }

    public List<Result> getResult() {
        return result;
    }

}
