package com.health.prdemknd.www.faizabadBasicReports.DilaerFunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentValues;
import android.widget.ListView;
import android.widget.TextView;

import com.health.prdemknd.www.faizabadBasicReports.DailySchedule.Fixtures;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PhoneNoTest {
    @Before
    public void setUp() throws Exception {
        Fixtures.signedIn("1001", "employee");
    }

    @Test
    public void listsTheSavedContactsUnderAHeader() {
        ContentValues contact = new ContentValues();
        contact.put("EID", "1002");
        contact.put("NAME", "Ramesh Yadav");
        contact.put("DESG", "Head Master");
        contact.put("DATE", "2024-01-02");
        contact.put("MOBILE", "9000000002");
        HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase().insert("contactTab", null, contact);

        ListView list = Robolectric.buildActivity(PhoneNo.class).setup().get().findViewById(R.id.atten);
        assertEquals(2, list.getAdapter().getCount());
        TextView name = list.getAdapter().getView(1, null, list).findViewById(R.id.contact_name);
        assertEquals("Ramesh Yadav Head Master", name.getText().toString());
    }

    @Test
    public void emptyListShowsTheErrorBox() {
        Robolectric.buildActivity(PhoneNo.class).setup();
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
