/*
 * A minimal screen that only inflates the activity_add_new_child layout and has no logic or
 * listeners of its own.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.NewChild;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.health.prdemknd.www.faizabadBasicReports.R;

public class AddNewChildActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_child);
    }
}
