/*
 * Gson model for a response holding two arrays, dlist parsed into Dlist items and clist into Clist
 * items; either list stays null when its key is missing from the JSON.
 */
package com.health.prdemknd.www.faizabadBasicReports.ChildInfo.Disease;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Example {

    @SerializedName("dlist")
    @Expose
    private List<Dlist> dlist = null;
    @SerializedName("clist")
    @Expose
    private List<Clist> clist = null;

    public List<Dlist> getDlist() {
        return dlist;
    }

    public void setDlist(List<Dlist> dlist) {
        this.dlist = dlist;
    }

    public List<Clist> getClist() {
        return clist;
    }

    public void setClist(List<Clist> clist) {
        this.clist = clist;
    }

}
