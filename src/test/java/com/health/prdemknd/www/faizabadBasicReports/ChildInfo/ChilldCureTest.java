/*
 * Tests the child form ChilldCure. Three flows are covered: a short form (formtype 0) saved,
 * posted to api/rbsk_insert and marked status 1; child and document photos taken in turn; and a
 * saved short form reopened from ChildCureOverView, completed as formtype 1, then seen by the
 * refresh and the officers' report. Two tests drive formValidation field by field through names,
 * ages, refer dates and centres. Every test starts from ChildTestData's rule state, and open and
 * fill put the form in a known state before the step under test.
 */
package com.health.prdemknd.www.faizabadBasicReports.ChildInfo;

import static com.health.prdemknd.www.faizabadBasicReports.ChildInfo.ChildTestData.count;
import static com.health.prdemknd.www.faizabadBasicReports.ChildInfo.ChildTestData.lastError;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.ChildCurePack.ChildCureOverView;
import com.health.prdemknd.www.faizabadBasicReports.Offices.ReportCount.ReportCountTest;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChilldCureTest {

    @Rule
    public final ChildTestData data = new ChildTestData();

    /** The form as Profile and MenusOptions start it. */
    private static ChilldCure open() {
        // isintent 0 opens a new form; a reopened form instead gets the intent the list started.
        return open(new Intent(RootContext.getContext(), ChilldCure.class).putExtra("isintent", 0));
    }

    private static ChilldCure open(Intent intent) {
        ChilldCure a = Robolectric.buildActivity(ChilldCure.class, intent).setup().get();
        // The idle lets the spinners fill from the seeded rows before a test selects in them.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The fields every form needs; the name field is hidden on a reopened form. */
    private static void fill(ChilldCure a, String name, String age) {
        ((EditText) a.findViewById(R.id.name_ch)).setText(name);
        ((EditText) a.findViewById(R.id.age)).setText(age);
        ((EditText) a.findViewById(R.id.father_name)).setText("Ram Lal");
        ((Spinner) a.findViewById(R.id.desices)).setSelection(1);
        ((Spinner) a.findViewById(R.id.school_of_stu)).setSelection(1);
        // radio_in is the choice that posts sex as male, as the first test asserts.
        a.findViewById(R.id.radio_in).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shortFormIsSavedPostedAndMarkedSent() throws Exception {
        ChilldCure a = open();
        fill(a, "Asha", "5.3");
        a.updateIt(null);

        // The condition is polled because the save and post complete asynchronously, and status 1
        // is only set once the post is done.
        assertTrue(TestSupport.waitFor(() -> count("childform", "status = 1 AND formtype = 0 AND cname = 'Asha'") == 1));
        String posted = StubServer.posted("api/rbsk_insert");
        assertTrue(posted, posted.contains("\"sname\": \"C101\"") && posted.contains("\"disease\": \"Fever\"")
                && posted.contains("\"sex\": \"male\"") && posted.contains("\"eid\": \"1001\""));
        assertTrue(TestSupport.waitFor(a::isFinishing));
    }

    @Test
    public void childPhotoIsSavedAsTheChildsImageWhenADocumentPhotoFollows() throws Exception {
        ChildTrakingTabedTest.cameraApp();
        ChilldCure a = open();
        fill(a, "Asha", "5.3");
        // The child photo's Uri is kept, because the document photo taken next must not replace
        // the child's stored image.
        Uri child = ChildTrakingTabedTest.photo(a, a.findViewById(R.id.open_camera));
        ChildTrakingTabedTest.photo(a, a.findViewById(R.id.open_camera_doc));
        a.updateIt(null);

        assertTrue(TestSupport.waitFor(() -> count("childform", "status = 1 AND cname = 'Asha'") == 1));
        assertEquals(child.toString(), DatabaseUtils.stringForQuery(ChildTestData.db(),
                "SELECT image FROM childform WHERE cname = 'Asha'", null));
    }

    @Test
    public void savedShortFormReopensFromTheListAndIsCompleted() throws Exception {
        TestSupport.insert("childform", "cid", "1001555555", "cname", "Asha", "image", "", "formtype", "0", "status", "1");
        ChildCureOverView list = Robolectric.buildActivity(ChildCureOverView.class).setup().get();
        ListView lv = list.findViewById(R.id.listview);
        assertEquals(1, lv.getAdapter().getCount());
        shadowOf(lv).performItemClick(0);

        // Replays the intent the list's item click started, so the form opens in its reopened mode
        // for that saved row.
        ChilldCure a = open(shadowOf(list).getNextStartedActivity());
        fill(a, "", "6.0");
        ChildTestData.pickDate(a.findViewById(R.id.refer_time), 3);
        ((Spinner) a.findViewById(R.id.refer_place)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        a.updateIt(null);

        assertTrue(TestSupport.waitFor(() -> count("childform", "cid = '1001555555' AND formtype = 1 AND status = 1") == 1));
        // One row in all shows that completing updates the reopened row to formtype 1 instead of
        // inserting a second one.
        assertEquals(1, count("childform", null));
        String posted = StubServer.posted("api/rbsk_insert");
        assertTrue(posted, posted.contains("\"id\": \"1001555555\"") && posted.contains("\"cname\": \"Asha\"")
                && posted.contains("\"center\": \"DH1\""));
        // the referred child joins the refresh's follow-up list and the officers' pending cases
        TestSupport.refresh(new Intent());
        assertTrue(TestSupport.waitFor(() -> count("childTrackingmaster", "cid = '1001555555' AND cname = 'Asha'") == 1
                && count("shedule", null) == 2 && count("contactTab", null) == 5 && count("desices", null) == 8
                && count("count_name", null) == 8));  // all five replies in (each closes the shared database)
        // ReportCountTest.adminCount reads the officers' report, where two pending cases are
        // expected once this child is referred.
        assertEquals(2, ReportCountTest.adminCount("Pending Cases"));
    }

    /** The form's own check: passes when no error is expected, else shows that error. */
    private static void check(ChilldCure a, String error) throws Exception {
        // The result must be true only when no error is expected, and the expected error serves as
        // the message so a failing case is named. lastError then matches it, with "" meaning no
        // box was shown.
        assertEquals(error, error.isEmpty(), a.formValidation());
        assertEquals(error, lastError());
    }

    @Test
    public void requiredFieldsAndAgeRule() throws Exception {
        ChilldCure a = open();
        fill(a, "", "5.3");
        check(a, "Please enter STUDENT name!");
        // Ages are years.months. 5.12 fails the month check and 18.5 the under-18 check, while 12,
        // 17.11 and 5. (nothing after the dot) all pass.
        String[][] ages = {{"5.12", "Please enter age's month greater then 0 to less than 12!"},
                {"18.5", "Please enter age less than 18!"}, {"12", ""}, {"17.11", ""}, {"5.", ""}};
        for (String[] age : ages) {
            fill(a, "Asha", age[0]);
            check(a, age[1]);
        }
    }

    @Test
    public void fullFormNeedsAFutureReferDateAndACentre() throws Exception {
        ChilldCure a = open();
        fill(a, "Asha", "5.3");
        // radio_full switches to the full form, which adds the refer date and centre checks in
        // that order.
        a.findViewById(R.id.radio_full).performClick();
        check(a, "Please enter DAYS ");
        // Yesterday fails the after-today rule, and two days ahead passes it, exposing the missing
        // centre.
        ChildTestData.pickDate(a.findViewById(R.id.refer_time), -1);
        check(a, "Please enter date after today! ");
        ChildTestData.pickDate(a.findViewById(R.id.refer_time), 2);
        check(a, "Please select refer center ");
        ((Spinner) a.findViewById(R.id.refer_place)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        check(a, "");
    }
}
