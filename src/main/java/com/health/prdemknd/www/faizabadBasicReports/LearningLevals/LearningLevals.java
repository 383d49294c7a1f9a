/*
 * Screen that only inflates the activity_learning_levals layout on creation, holding no state and
 * handling no input.
 */
package com.health.prdemknd.www.faizabadBasicReports.LearningLevals;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.health.prdemknd.www.faizabadBasicReports.R;

public class LearningLevals extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_levals);
    }
}
