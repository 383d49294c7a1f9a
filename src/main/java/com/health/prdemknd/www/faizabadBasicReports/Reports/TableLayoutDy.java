package com.health.prdemknd.www.faizabadBasicReports.Reports;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * A table built from rows of text: row 0 is the header, drawn bold on a coloured strip, and every
 * other row is one record. A null cell shows as empty. Thin grey lines part the cells. Callers
 * put it in a HorizontalScrollView, so wide tables scroll sideways.
 */
public class TableLayoutDy extends TableLayout {

    private static final int HEADER_BACKGROUND = Color.parseColor("#3F51B5");
    private static final int LINE_COLOR = Color.parseColor("#BDBDBD");

    public TableLayoutDy(Context context, String[][] rows) {
        super(context);
        setBackgroundColor(LINE_COLOR);
        setPadding(1, 1, 1, 1);
        float density = context.getResources().getDisplayMetrics().density;
        int padH = (int) (8 * density);
        int padV = (int) (6 * density);

        for (int r = 0; r < rows.length; r++) {
            TableRow row = new TableRow(context);
            for (int c = 0; c < rows[r].length; c++) {
                TextView cell = new TextView(context);
                cell.setText(rows[r][c] == null ? "" : rows[r][c]);
                cell.setPadding(padH, padV, padH, padV);
                cell.setTextSize(14);
                if (r == 0) {
                    cell.setTypeface(Typeface.DEFAULT_BOLD);
                    cell.setTextColor(Color.WHITE);
                    cell.setBackgroundColor(HEADER_BACKGROUND);
                } else {
                    cell.setTextColor(Color.BLACK);
                    cell.setBackgroundColor(Color.WHITE);
                }
                TableRow.LayoutParams params = new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
                params.setMargins(1, 1, 1, 1);
                row.addView(cell, params);
            }
            addView(row);
        }
    }
}
