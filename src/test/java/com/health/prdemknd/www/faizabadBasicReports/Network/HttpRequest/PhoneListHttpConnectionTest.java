/*
 * Runs PhoneListHttpConnection.fetchData against the stub server with a Caller context that copies
 * each list it receives into the rows field. It then checks the returned list and the first row
 * saved in contactTab. The database is set up first so the rows saved as contacts have a table to
 * go into.
 */
package com.health.prdemknd.www.faizabadBasicReports.Network.HttpRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.database.Cursor;

import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class PhoneListHttpConnectionTest {
    /**
     * Written only by Caller's callback, while the test polls its size.
     */
    private final ArrayList<HashMap> rows = new ArrayList<>();

    /** The caller: a context that takes the rows. */
    class Caller extends ContextWrapper implements PhoneListHttpConnection.phoneDataGet {
        Caller() {
            super(RootContext.getContext());
        }

        public ArrayList<HashMap> phoneDatagetter(ArrayList<HashMap> list) {
            // Clearing first means the list holds only the latest callback's rows, not a running
            // total.
            rows.clear();
            rows.addAll(list);
            return list;
        }
    }

    @Test
    public void listsTheSendersAndSavesThemAsContacts() {
        StubServer.reset();
        TestSupport.initDatabase();
        // The request gets an empty parameter map.
        new PhoneListHttpConnection(new Caller(), new HashMap<>()).fetchData();
        // Polled because the callback can come after fetchData returns; exactly two rows are
        // expected.
        assertTrue(TestSupport.waitFor(() -> rows.size() == 2));
        assertEquals("PS Rauni", rows.get(1).get("First"));
        try (Cursor c = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase()
                .rawQuery("SELECT MOBILE, NAME FROM contactTab", null)) {
            // Only the first stored contact is read, and the try block closes the cursor.
            assertTrue(c.moveToFirst());
            assertEquals("9000000002", c.getString(0));
            assertEquals("09450100101", c.getString(1));
        }
    }
}
