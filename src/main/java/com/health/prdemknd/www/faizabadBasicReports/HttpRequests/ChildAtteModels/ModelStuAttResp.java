package com.health.prdemknd.www.faizabadBasicReports.HttpRequests.ChildAtteModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson root model of the childAttendance reply: the "result" rows that the server stored. The
 * reply's "status_code" is read by ChildHttpRequest with JSONObject.
 */
public class ModelStuAttResp {

    @SerializedName("result")
    @Expose
    private List<Result> result = null;

    public List<Result> getResult() {
        return result;
    }

}
