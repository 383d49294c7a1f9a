/*
 * Gson root model of the district reply; the status code stays a string, and the nested result
 * holds the block list.
 */
package com.health.prdemknd.www.faizabadBasicReports.DataModel.DistrictModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of api/getDistrictStructure: {"status_code", "result":{"blocks":[..]}}.
 */
public class GdataDistrict {

    @SerializedName("status_code")
    @Expose
    private String statusCode;
    /**
     * Null when the reply has no result object.
     */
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
