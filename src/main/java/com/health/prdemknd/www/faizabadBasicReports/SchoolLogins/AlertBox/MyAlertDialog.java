package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.AlertBox;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.health.prdemknd.www.faizabadBasicReports.R;

/**
 * Yes/no alert with a title, icon and description: MyAlertDialogEditText without the two time
 * fields.
 */
public class MyAlertDialog extends MyAlertDialogEditText {

    public MyAlertDialog(final Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.start__time).setVisibility(View.GONE);
        findViewById(R.id.end__time).setVisibility(View.GONE);
    }
}
