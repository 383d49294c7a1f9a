package com.health.prdemknd.www.faizabadBasicReports.ShowInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One element of the list returned by educationPdf: a heading and its text.
 */
public class PojoPreface {

    @SerializedName("heading")
    @Expose
    private String heading;
    @SerializedName("content")
    @Expose
    private String content;

    public String getHeading() {
        return heading;
    }

    public String getContent() {
        return content;
    }
}
