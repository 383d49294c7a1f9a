/*
 * Stand-in for MPAndroidChart's IndexAxisValueFormatter, which no registry here serves: the
 * labels of an axis, one for each index, kept.
 */
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter {
    private final String[] values;

    public IndexAxisValueFormatter(String[] values) {
        this.values = values;
    }
}
