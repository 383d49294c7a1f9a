package com.health.prdemknd.www.faizabadBasicReports.DataModel.DistrictModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "result" object of the district reply: its blocks, each with its nprcs and schools.
 */
public class Result {

    @SerializedName("blocks")
    @Expose
    private List<Block> blocks;

    public List<Block> getBlocks() {
        return blocks;
    }
}
