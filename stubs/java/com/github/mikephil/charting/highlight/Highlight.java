/*
 * Stand-in for MPAndroidChart's Highlight, which no registry here serves: which series a
 * selected value belongs to.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final int dataSetIndex;

    public Highlight(int dataSetIndex) {
        this.dataSetIndex = dataSetIndex;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
