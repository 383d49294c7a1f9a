/*
 * Smoke test that the learning levels screen starts with a content view and that its layout
 * inflates on its own.
 */
package com.health.prdemknd.www.faizabadBasicReports.LearningLevals;

import static org.junit.Assert.assertNotNull;

import com.health.prdemknd.www.faizabadBasicReports.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LearningLevalsTest {

    @Test
    public void opensWithItsLayout() {
        LearningLevals activity = Robolectric.buildActivity(LearningLevals.class).setup().get();
        assertNotNull(activity.findViewById(android.R.id.content));
        // Passing a null parent inflates the layout apart from the activity's view tree.
        assertNotNull(activity.getLayoutInflater().inflate(R.layout.activity_learning_levals, null));
    }
}
