/*
 * Gson splits the phone list reply into two lists, taken from the "sms" and "nosms" keys, which
 * hold Sm and Nosm entries respectively.
 */
package com.health.prdemknd.www.faizabadBasicReports.DataModel.PhoneListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    /**
     * Each list stays null, not empty, when its key is missing from the JSON, so both getters can
     * return null.
     */
    @SerializedName("sms")
    @Expose
    private List<Sm> sms = null;
    @SerializedName("nosms")
    @Expose
    private List<Nosm> nosms = null;

    public List<Sm> getSms() {
        return sms;
    }

    public void setSms(List<Sm> sms) {
        this.sms = sms;
    }

    public List<Nosm> getNosms() {
        return nosms;
    }

    public void setNosms(List<Nosm> nosms) {
        this.nosms = nosms;
    }

}
