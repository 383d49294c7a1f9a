package com.health.prdemknd.www.faizabadBasicReports.ChildInfo.ChildTrackRecard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one entry of the "child_list" array: the child's id and name.
 */
public class ChildList {

    @SerializedName("children_id")
    @Expose
    private String childrenId;
    @SerializedName("children_name")
    @Expose
    private String childrenName;

    public String getChildrenId() {
        return childrenId;
    }

    public String getChildrenName() {
        return childrenName;
    }

}
