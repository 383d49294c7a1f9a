/*
 * Gson model for a JSON object whose dlist array becomes a list of Dlist; the list stays null when
 * the key is absent.
 */
package com.health.prdemknd.www.faizabadBasicReports.ChildInfo.Disease;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Disease {

    @SerializedName("dlist")
    @Expose
    private List<Dlist> dlist = null;

    public List<Dlist> getDlist() {
        return dlist;
    }

    public void setDlist(List<Dlist> dlist) {
        this.dlist = dlist;
    }

}
