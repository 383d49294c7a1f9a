/*
 * Stand-in for MPAndroidChart's Legend, which no registry here serves: the legend's placement and
 * text settings, kept and not drawn.
 */
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

/**
 * Stores legend settings without using them, unlike MPAndroidChart, which draws the legend from
 * them; each enum keeps one of the library's several constants.
 */
public class Legend {

    public enum LegendVerticalAlignment {
        TOP
    }

    public enum LegendHorizontalAlignment {
        RIGHT
    }

    public enum LegendOrientation {
        VERTICAL
    }

    private LegendVerticalAlignment verticalAlignment;
    private LegendHorizontalAlignment horizontalAlignment;
    private LegendOrientation orientation;
    private boolean drawInside;
    private Typeface typeface;
    private float xOffset;
    private float yOffset;
    private float yEntrySpace;
    private float textSize;

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        this.verticalAlignment = alignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        this.horizontalAlignment = alignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setYEntrySpace(float space) {
        this.yEntrySpace = space;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }
}
