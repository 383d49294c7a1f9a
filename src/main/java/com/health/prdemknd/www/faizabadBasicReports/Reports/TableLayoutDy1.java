package com.health.prdemknd.www.faizabadBasicReports.Reports;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

/**
 * The same table as TableLayoutDy, with every second record shaded so the rows of its wide tables
 * (the dashboard and leave-history tables) are easy to follow across.
 */
public class TableLayoutDy1 extends TableLayoutDy {

    private static final int SHADED_ROW = Color.parseColor("#E8EAF6");

    public TableLayoutDy1(Context context, String[][] rows) {
        super(context, rows);
        for (int r = 2; r < getChildCount(); r += 2) {
            ViewGroup row = (ViewGroup) getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                row.getChildAt(c).setBackgroundColor(SHADED_ROW);
            }
        }
    }
}
