/*
 * Drives the leave screen as a head master. A school code seeded in the district table fills the
 * school spinner; picking it and pressing submit looks the school up and adds a form fragment
 * tagged "Map". That form applies for a leave with a picked file and a date range. Reopening the
 * screen shows the leave in its history table, and two more tests check that an offline lookup or
 * a missing school opens no form.
 */
package com.health.prdemknd.www.faizabadBasicReports.LeaveManagement;

import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
public class ViewLeaveTest {

    @Before
    public void setUp() {
        // Each test starts from a cleared StubServer and a head master's preferences for user
        // 1002.
        StubServer.reset();
        TestSupport.signedIn("1002", "employee").putString("post", "Head Master").putString("headName", "Ramesh Yadav").commit();
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME, 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ContentValues school = new ContentValues();  // as the district master writes it
        school.put("udios", "09450100101");
        HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase().insert("district", null, school);
    }

    private static View form(ViewLeave a) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("Map");
        // Returns null until the fragment is added, which lets waitFor poll for the form and lets
        // the offline test check that none opened.
        return f == null ? null : f.getView();
    }

    /** Opens the screen as the home tile does and picks the first school. */
    private static ViewLeave openAndPickSchool() {
        ViewLeave a = Robolectric.buildActivity(ViewLeave.class).setup().get();
        ((Spinner) a.findViewById(R.id.udios_spinner)).setSelection(1);
        a.findViewById(R.id.submit).performClick();
        assertTrue(waitFor(() -> form(a) != null));
        return a;
    }

    @Test
    public void pickedSchoolOpensFormWhoseLeaveWithAttachmentShowsInHistory() {
        ViewLeave a = openAndPickSchool();
        View v = form(a);
        Spinner teachers = v.findViewById(R.id.thsil);
        assertEquals(3, teachers.getCount());  // placeholder and both teachers from udios_detail
        // Position 2 selects the second teacher, after the placeholder and the first.
        teachers.setSelection(2);
        ((Spinner) v.findViewById(R.id.block)).setSelection(1);
        ((TextView) v.findViewById(R.id.mob)).setText("9000000002");
        ((TextView) v.findViewById(R.id.comment_box)).setText("Training");
        TestSupport.pickDate(v.findViewById(R.id.start_date), 2030, 0, 5);
        TestSupport.pickDate(v.findViewById(R.id.end_date), 2030, 0, 6);

        Uri file = Uri.parse("content://files.test/note.pdf");
        // The cursor answers any column lookup with 0 and any string with note.pdf, so the picked
        // file's name is note.pdf whichever column the screen asks for.
        shadowOf(a.getContentResolver()).setCursor(file, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public String getString(int column) { return "note.pdf"; }
            @Override public void close() { }
        });
        // These bytes are the attachment's content; they reappear encoded in the post's image
        // field.
        shadowOf(a.getContentResolver()).registerInputStream(file, new ByteArrayInputStream("%PDF".getBytes()));
        v.findViewById(R.id.btn_picker).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // Answering the picker's result with the file URI is how the attachment reaches the form.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(file));

        v.findViewById(R.id.submit_attendance).performClick();
        // A successful save finishes the screen, so the post is read only after that.
        assertTrue(waitFor(a::isFinishing));
        String posted = StubServer.posted("api_leave/saveLeave");
        // img_type holds the display name taken from the cursor.
        assertTrue(posted, posted.contains("\"img_type\": \"note.pdf\"") && posted.contains("\"image\": \"JVBERg==\\n\""));

        openAndPickSchool();  // the school's leaves come back into LeaveApply
        // A fresh screen builds its history table from what the previous lookup stored.
        ViewLeave history = Robolectric.buildActivity(ViewLeave.class).setup().get();
        ViewGroup table = (ViewGroup) ((ViewGroup) history.findViewById(R.id.tableLayoutDy)).getChildAt(0);
        assertEquals(2, table.getChildCount());  // header and the head master's own leave
        // Column 4 of the leave row shows the start date picked in the form.
        assertEquals("2030-01-05", ((TextView) ((ViewGroup) table.getChildAt(1)).getChildAt(4)).getText().toString());
    }

    @Test
    public void lookupWithoutConnectionSaysTryAgainAndOpensNoForm() {
        ViewLeave a = Robolectric.buildActivity(ViewLeave.class).setup().get();
        ((Spinner) a.findViewById(R.id.udios_spinner)).setSelection(1);
        String tryAgain = "some error occoured try again!";
        // Both the click and the wait for the toast run inside offline, so the failure comes from
        // the missing connection.
        TestSupport.offline(() -> {
            a.findViewById(R.id.submit).performClick();
            waitFor(() -> tryAgain.equals(ShadowToast.getTextOfLatestToast()));
        });
        // Checked again outside offline, where no form fragment may exist.
        assertEquals(tryAgain, ShadowToast.getTextOfLatestToast());
        assertNull(form(a));
    }

    @Test
    public void submitWithoutSchoolAsksForOneAndSendsNothing() {
        ViewLeave a = Robolectric.buildActivity(ViewLeave.class).setup().get();
        a.findViewById(R.id.submit).performClick();
        assertEquals("Select udios", ShadowToast.getTextOfLatestToast());
        // Without a school, the lookup is not posted at all.
        assertEquals("[]", StubServer.posted("api_leave/defineLeave"));
    }
}
