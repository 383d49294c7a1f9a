/*
 * Stand-in for MPAndroidChart's BarData, which no registry here serves: the bar series of a chart
 * and their bar width; it works out the width of a group and places grouped bars side by side.
 */
package com.github.mikephil.charting.data;

public class BarData {
    private final BarDataSet[] dataSets;
    private float barWidth = 0.8f;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = dataSets;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /**
     * One group holds one bar of each series, each followed by barSpace, then groupSpace.
     */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return dataSets.length * (barWidth + barSpace) + groupSpace;
    }

    /**
     * Entry i of every series goes to group i, which starts at fromX + i * group width; within a
     * group the series follow each other in order, each bar centred in its slot.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        float groupWidth = getGroupWidth(groupSpace, barSpace);
        for (int set = 0; set < dataSets.length; set++) {
            for (int i = 0; i < dataSets[set].entries.size(); i++) {
                float groupStart = fromX + i * groupWidth + groupSpace / 2f;
                float x = groupStart + set * (barWidth + barSpace) + barSpace / 2f + barWidth / 2f;
                dataSets[set].entries.get(i).setX(x);
            }
        }
    }
}
