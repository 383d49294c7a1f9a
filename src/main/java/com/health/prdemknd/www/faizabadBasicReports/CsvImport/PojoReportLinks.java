package com.health.prdemknd.www.faizabadBasicReports.CsvImport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the report links reply: a report title and the URL of its CSV file.
 */
public class PojoReportLinks {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("url")
    @Expose
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

}
