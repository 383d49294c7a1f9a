/*
 * Gson fills a block name and its list of Nprc entries from the "block_name" and "nprcs" keys of
 * one JSON object.
 */
package com.health.prdemknd.www.faizabadBasicReports.DataModel.DistrictModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Block {

    @SerializedName("block_name")
    @Expose
    private String blockName;
    /**
     * This stays null, not empty, when the JSON lacks "nprcs", so readers must check it before
     * iterating.
     */
    @SerializedName("nprcs")
    @Expose
    private List<Nprc> nprcs = null;

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public List<Nprc> getNprcs() {
        return nprcs;
    }

    public void setNprcs(List<Nprc> nprcs) {
        this.nprcs = nprcs;
    }

}
