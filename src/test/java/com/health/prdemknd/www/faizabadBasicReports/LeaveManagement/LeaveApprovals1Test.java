/*
 * Signs in as a block officer, reaches the approvals screen through the leave menu, and checks
 * approving, rejecting and a refused sync. These are checked against the changeLeaveStatus posts
 * StubServer recorded and against the LeaveApproval table. setUp keeps the first card, which must
 * show the seeded pending leave. ok() presses the newest dialog's positive button and idles the
 * main looper so the click's work runs before any assertion.
 */
package com.health.prdemknd.www.faizabadBasicReports.LeaveManagement;

import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;
import com.health.prdemknd.www.faizabadBasicReports.leave.LeaveManagement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LeaveApprovals1Test {

    /**
     * The first card of the approvals list, taken in setUp and clicked by the tests.
     */
    private View card;

    /** The block officer opens the approvals from the leave menu; the pending leave of the seed shows. */
    @Before
    public void openApprovals() {
        StubServer.reset();
        TestSupport.signedIn("2001", "beo").commit();
        LeaveManagement menu = Robolectric.buildActivity(LeaveManagement.class).setup().get();
        menu.findViewById(R.id.leave_approval).performClick();
        // The approvals screen is built from the intent the menu actually started, so whatever the
        // menu puts in it reaches the screen.
        LeaveApprovals1 a = Robolectric.buildActivity(LeaveApprovals1.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> ((RecyclerView) a.findViewById(R.id.recycler_view)).getChildCount() == 1));  // from LeaveApproval
        card = ((RecyclerView) a.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("Sunita Devi", ((TextView) card.findViewById(R.id.ins_twenty_five)).getText().toString());
    }

    private static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void approvalIsSentForTheRow() {
        card.findViewById(R.id.but_yes).performClick();
        ok();
        assertTrue(waitFor(() -> "Submitted successfully!".equals(ShadowToast.getTextOfLatestToast())));
        String posted = StubServer.posted("api_leave/changeLeaveStatus");
        // The request must carry sno 2, the new status, the acting user 2001 and tls set to true.
        assertTrue(posted, posted.contains("\"sno\": \"2\"") && posted.contains("\"status\": \"Approved\"")
                && posted.contains("\"user\": \"2001\"") && posted.contains("\"tls\": true"));
    }

    /** The server refuses a user it doesn't know: the approvals shown before are cleared and no empty row takes their place. */
    @Test
    public void aRefusedSyncLeavesNoApproval() {
        // Signing in again as 2999 makes the fresh screen's sync go out for that user instead of
        // 2001.
        TestSupport.signedIn("2999", "beo").commit();
        Robolectric.buildActivity(LeaveApprovals1.class).setup();
        // The toast appears even for the refused sync and marks that its reply was handled.
        assertTrue(waitFor(() -> "Data Refreshed".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, TestSupport.rows("LeaveApproval", null));
    }

    @Test
    public void rejectionIsSentOnlyWithAReason() {
        card.findViewById(R.id.but_no).performClick();
        ok();
        // The first OK with an empty reason only shows the toast, and "[]" proves nothing was
        // posted.
        assertEquals("Enter reason of rejection", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", StubServer.posted("api_leave/changeLeaveStatus"));
        // The latest dialog holds the reason field, which is its view here.
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(again).getView()).setText("No substitute");
        ok();
        assertTrue(waitFor(() -> "Submitted successfully!".equals(ShadowToast.getTextOfLatestToast())));
        String posted = StubServer.posted("api_leave/changeLeaveStatus");
        assertTrue(posted, posted.contains("\"status\": \"Rejected\"") && posted.contains("\"reject_reason\": \"No substitute\""));
    }
}
