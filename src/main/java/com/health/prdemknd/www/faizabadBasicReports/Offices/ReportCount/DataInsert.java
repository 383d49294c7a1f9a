package com.health.prdemknd.www.faizabadBasicReports.Offices.ReportCount;

/**
 * One row of the count report: the label shown on the card and its count.
 */
public class DataInsert {

    private String name;
    private int count;

    public DataInsert(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
