/*
 * Seeds one contact into contactTab and opens the contacts screen. The test checks that the list
 * starts with a header and that the contact's name line joins the NAME and DESG columns with a
 * space.
 */
package com.health.prdemknd.www.faizabadBasicReports.DilaerFunction;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.widget.ListView;
import android.widget.TextView;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneNoTest {

    @Test
    public void listsTheSavedContactsUnderAHeader() {
        TestSupport.initDatabase();
        ContentValues contact = new ContentValues();
        contact.put("NAME", "Ramesh Yadav");
        contact.put("DESG", "Head Master");
        contact.put("MOBILE", "9000000002");
        HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase().insert("contactTab", null, contact);

        // The list is read right after setup with no wait, so the screen must load the contacts
        // while it is being created.
        ListView list = Robolectric.buildActivity(PhoneNo.class).setup().get().findViewById(R.id.atten);
        // One stored contact gives two items: position 0 is the header and position 1 the contact.
        assertEquals(2, list.getAdapter().getCount());
        TextView name = list.getAdapter().getView(1, null, list).findViewById(R.id.contact_name);
        assertEquals("Ramesh Yadav Head Master", name.getText().toString());
    }
}
