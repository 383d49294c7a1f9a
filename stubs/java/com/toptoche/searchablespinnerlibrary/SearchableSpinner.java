/*
 * Stand-in for the searchable spinner library's SearchableSpinner, which no registry here serves:
 * an ordinary Spinner that layouts can hold; the callers use only the Spinner's own members.
 */
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class SearchableSpinner extends Spinner {

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
