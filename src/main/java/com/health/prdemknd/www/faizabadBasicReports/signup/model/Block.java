/*
 * Gson model for one block: its name from the JSON key block and its list of nyay_panchayats
 * entries. A missing key leaves the matching field null, and the accessors pass fields through
 * unchecked.
 */
package com.health.prdemknd.www.faizabadBasicReports.signup.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Block {
    @SerializedName("block")
    @Expose
    private String block;
    @SerializedName("nyay_panchayats")
    @Expose
    private List<NyayPanchayat> nyayPanchayats = null;

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public List<NyayPanchayat> getNyayPanchayats() {
        return nyayPanchayats;
    }

    public void setNyayPanchayats(List<NyayPanchayat> nyayPanchayats) {
        this.nyayPanchayats = nyayPanchayats;
    }
}
