/*
 * Stand-in for MPAndroidChart's YAxis, which no registry here serves: the y axis's lower end,
 * kept and not drawn.
 */
package com.github.mikephil.charting.components;

public class YAxis {
    private float axisMinimum;

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }
}
