/*
 * Stand-in for MPAndroidChart's XAxis, which no registry here serves: the x axis's labels, range
 * and settings, kept and not drawn.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

/**
 * Stores axis settings without using them, unlike MPAndroidChart, which labels and bounds the axis
 * from them; XAxisPosition keeps only BOTTOM.
 */
public class XAxis {

    public enum XAxisPosition {
        BOTTOM
    }

    private IndexAxisValueFormatter valueFormatter;
    private XAxisPosition position;
    private float granularity;
    private boolean granularityEnabled;
    private boolean centerAxisLabels;
    private float axisMinimum;
    private float axisMaximum;

    public void setValueFormatter(IndexAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        this.granularityEnabled = enabled;
    }

    public void setCenterAxisLabels(boolean enabled) {
        this.centerAxisLabels = enabled;
    }

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        this.axisMaximum = max;
    }
}
