/*
 * Stand-in for the counting text view library's countingTextView, which no registry here serves:
 * a TextView that shows the final number at once instead of counting up to it.
 */
package com.uguratar.countingtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class countingTextView extends TextView {

    public countingTextView(Context context) {
        super(context);
    }

    public countingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateFromZero(Integer finalValue) {
        setText(String.valueOf(finalValue));
    }
}
