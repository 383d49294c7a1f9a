/*
 * Gson maps a JSON object's "class" and "count" keys onto two string fields; count is never parsed
 * into a number here.
 */
package com.health.prdemknd.www.faizabadBasicReports.DataModel.Count;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * The field is _class because class is a reserved word, and its getter avoids getClass, which
     * Object declares final.
     */
    @SerializedName("class")
    @Expose
    private String _class;
    @SerializedName("count")
    @Expose
    private String count;

    public String getClass_() {
        return _class;
    }

    public void setClass_(String _class) {
        this._class = _class;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

}
