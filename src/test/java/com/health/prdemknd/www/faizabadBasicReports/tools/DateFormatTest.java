/*
 * Checks DateFormat's time-of-day comparisons: 12:30 against 08:00 and 14:00, and 14:30 as a time
 * past the end.
 */
package com.health.prdemknd.www.faizabadBasicReports.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateFormatTest {

    /** The student-count window: the noon hour lies between 08:00 and 14:00 like any other. */
    @Test
    public void comparesTheNoonHourAsTheClockShowsIt() throws Exception {
        // 12:30 must be after 08:00 and before 14:00, while 14:30 is not before 14:00.
        assertTrue(DateFormat.timeCampareAfterAnyDay("12:30:00", "08:00:00"));
        assertTrue(DateFormat.timeCampareBeforeAnyDay("12:30:00", "14:00:00"));
        assertFalse(DateFormat.timeCampareBeforeAnyDay("14:30:00", "14:00:00"));
    }
}
