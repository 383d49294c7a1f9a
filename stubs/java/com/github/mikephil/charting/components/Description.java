/*
 * Stand-in for MPAndroidChart's Description, which no registry here serves: whether the chart's
 * description text is shown, kept and not drawn.
 */
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
