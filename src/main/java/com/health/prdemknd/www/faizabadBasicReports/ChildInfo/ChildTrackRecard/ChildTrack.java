package com.health.prdemknd.www.faizabadBasicReports.ChildInfo.ChildTrackRecard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson root model of the child_list reply: the children of one employee, under "child_list".
 */
public class ChildTrack {

    @SerializedName("child_list")
    @Expose
    private List<ChildList> childList = null;

    public List<ChildList> getChildList() {
        return childList;
    }

}
