/*
 * Signs in through SignUp with different id and OTP pairs. For each kind of reply (employee,
 * admin, beo, nprc) it checks the tables, emp_dat preferences and next activity left behind.
 * signUp builds a screen, fills id and OTP and clicks, and tests then poll row counts with waitFor
 * because the reply is handled after the click. Two tests drive the activity lifecycle: a reply
 * that arrives after the screen stops, and a request cut off by leaving, must both still complete.
 */
package com.health.prdemknd.www.faizabadBasicReports.signup;

import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.rows;
import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.health.prdemknd.www.faizabadBasicReports.CsvImport.CsvImportHelperTest;
import com.health.prdemknd.www.faizabadBasicReports.MainProfile.MainProfileBottomNavigationActivity;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Report1Activity;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;
import com.health.prdemknd.www.faizabadBasicReports.services.SignupDataSync;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.PlayServices.class)
public class SignUpTest {
    /**
     * Mode 0 is MODE_PRIVATE. The assertions read these preferences after each sign-up.
     */
    private final SharedPreferences emp = RootContext.getContext().getSharedPreferences("emp_dat", 0);

    @Before
    public void setUp() {
        StubServer.reset();
        TestSupport.device();
        // Turns on Robolectric's real spinner selection for this class, and tearDown clears it so
        // other classes run with the default.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        TestSupport.initDatabase();
        rows("admin", null); // the schema made before the app's own connections write
    }

    @After
    public void tearDown() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * Each call builds a fresh SignUp, so one test can sign up several times on separate screens.
     */
    private SignUp signUp(String id, String otp) {
        SignUp screen = Robolectric.buildActivity(SignUp.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_dr_id)).setText(id);
        ((EditText) screen.findViewById(R.id.et_otp)).setText(otp);
        screen.findViewById(R.id.signup).performClick();
        return screen;
    }

    /**
     * Returns null when no error is set, so assertEquals can compare against null as well as text.
     */
    private static String error(SignUp screen, int field) {
        CharSequence e = ((TextInputLayout) screen.findViewById(field)).getError();
        return e == null ? null : e.toString();
    }

    @Test
    public void employeeReplyFillsProfileDistrictAndGeofencesThenOpensHome() {
        SignUp screen = signUp("1001", "1111");
        // The reply's rows are written after the click, so both counts are polled together: 3
        // district rows and 2 pond_employee rows.
        assertTrue(waitFor(() -> rows("district", null) == 3 && rows("pond_employee", null) == 2));
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainProfileBottomNavigationActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(emp.getBoolean("is_signup", false));
        assertEquals("1001", emp.getString("teacher_id", ""));
        assertEquals("employee", emp.getString("login_type", ""));
        assertEquals("camera_attendance", emp.getString("attendance_type", ""));
        assertEquals("1111", emp.getString("otp", ""));
        // latitude is compared as the text '26.7640'.
        assertEquals(1, rows("pond_employee", "school_name='PS Rauni' AND teacher_name='Anita Verma' AND latitude='26.7640'"));
        assertEquals(1, rows("district", "block='Milkipur' AND nyay='Kumarganj' AND udios='09450200201'"));

        // SignupDataSync, started with the id and OTP, keeps the form fields and schools the
        // employee's attendance form offers
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // SignupDataSync must be the next started service. It is run by hand because Robolectric
        // only records it.
        assertEquals(SignupDataSync.class.getName(), sync.getComponent().getClassName());
        Robolectric.buildIntentService(SignupDataSync.class, sync).create().handleIntent();
        assertEquals(3, rows("DynamicData", "class='1'"));
        assertEquals(1, rows("formData", "blockname='Sohawal' AND udios='09450100101'"));
    }

    @Test
    public void adminReplyStoresItsRowAndBlocks() {
        signUp("3001", "5555");
        // This reply also fills blocks, so 2 blocks, 3 districts and 4 pond_employee rows are
        // polled together.
        assertTrue(waitFor(() -> rows("blocks_name", null) == 2 && rows("district", null) == 3 && rows("pond_employee", null) == 4));
        assertEquals(1, rows("admin", "Bname='Admin' AND _CId='admin' AND EName='District Office'"));
        assertEquals(1, rows("blocks_name", "block='Milkipur'"));
        assertEquals("District Office", emp.getString("admin_name", ""));
        assertEquals("admin", emp.getString("login", ""));
    }

    @Test
    public void beoReplyKeepsItsBlockAsTheFilterOfItsReportTables() {
        signUp("2001", "4444");
        // Waits for the beo's admin row, whose EId holds its block.
        assertTrue(waitFor(() -> rows("admin", "_CId='beo' AND EId='Sohawal'") == 1));
        CsvImportHelperTest.syncDashboard();  // the report tables filled
        // Sets the report date to 2024-07-01 before the report screen is built.
        emp.edit().putString("selectedDate", "2024-07-01").commit();
        TextView records = Robolectric.buildActivity(Report1Activity.class).setup().get().findViewById(R.id.table);
        assertTrue(records.getText().toString(), records.getText().toString().endsWith("Records: 1"));  // Sohawal's application
    }

    /** The beo's places are kept even when the screen stops (the home opened) before their reply came. */
    @Test
    public void beoPlacesAreKeptWhenTheScreenStopsBeforeTheirReply() throws InterruptedException {
        // The controller is kept so the same activity can be paused and stopped later.
        ActivityController<SignUp> controller = Robolectric.buildActivity(SignUp.class).setup();
        SignUp screen = controller.get();
        ((EditText) screen.findViewById(R.id.et_dr_id)).setText("2001");
        ((EditText) screen.findViewById(R.id.et_otp)).setText("4444");
        screen.findViewById(R.id.signup).performClick();
        TextView note = screen.findViewById(R.id.notification);
        // one main-thread task at a time, up to the sign-up reply's, which asks for the places
        for (int i = 0; i < 2000 && !note.getText().toString().equals(screen.getString(R.string.messageNote)); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(5);
        }
        // Stops the screen before the places reply is handled, and the wait below still requires
        // LocationType and pond rows.
        controller.pause().stop();
        assertTrue(waitFor(() -> rows("LocationType", null) == 2 && rows("pond", null) > 0));
    }

    /** Leaving the screen while the sign-up reply is on its way drops the request; coming back sends it again. */
    @Test
    public void signUpLeftBeforeItsReplyIsSentAgainOnReturnAndCompletes() throws IOException {
        ActivityController<SignUp> controller = Robolectric.buildActivity(SignUp.class).setup();
        SignUp screen = controller.get();
        ((EditText) screen.findViewById(R.id.et_dr_id)).setText("1001");
        ((EditText) screen.findViewById(R.id.et_otp)).setText("1111");
        // Saves the current proxy port so it can be restored afterwards.
        String proxy = System.getProperty("https.proxyPort");
        // Port 0 lets the system pick a free port.
        try (ServerSocket slowNetwork = new ServerSocket(0)) {  // takes the request and does not answer yet
            // accept waits at most 20 seconds and then throws SocketTimeoutException, which fails
            // the test.
            slowNetwork.setSoTimeout(20000);
            // Points HTTPS proxying at the silent socket, so the sign-up request goes there.
            System.setProperty("https.proxyPort", String.valueOf(slowNetwork.getLocalPort()));
            screen.findViewById(R.id.signup).performClick();
            // Once accept returns, the request has reached the socket, which stays open and
            // unanswered while the screen stops.
            try (Socket onItsWay = slowNetwork.accept()) {
                controller.pause().stop();
                // The real proxy is restored before the restart, so the resent request takes the
                // normal path.
                System.setProperty("https.proxyPort", proxy);
                controller.restart().start().resume();
                assertTrue("sign-up not completed on return", waitFor(() -> emp.getBoolean("is_signup", false)));
            }
        } finally {
            System.setProperty("https.proxyPort", proxy);
        }
        Intent home = TestSupport.started(screen);
        // After completion, the started activity must be the home screen.
        assertEquals(MainProfileBottomNavigationActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void nprcReplyStoresTheTeachersOfItsSchools() {
        signUp("4001", "6666");
        // The nprc reply's rows are polled together: 3 admin, 3 district and 3 pond_employee.
        assertTrue(waitFor(() -> rows("admin", null) == 3 && rows("district", null) == 3 && rows("pond_employee", null) == 3));
        assertEquals(1, rows("admin", "_CId='09450100102' AND EId='1003' AND EName='Sunita Devi' AND Nname='Rauni'"));
        assertEquals("Rauni", emp.getString("nprc_name", ""));
        // school_name holds the school and its block joined by a comma.
        assertEquals("PS Rauni,Sohawal", emp.getString("school_name", ""));
        assertEquals("09450100101", emp.getString("branch_id", ""));
    }

    @Test
    public void emptyIdWrongOtpAndUnknownIdStayOnSignUpWithTheirErrors() {
        // An empty id is refused before any request, so its error is read at once, while the other
        // two attempts are polled.
        SignUp empty = signUp("", "1111");
        assertEquals("Id is incorrect", error(empty, R.id.t_dr_id));
        SignUp wrongOtp = signUp("1001", "9999");
        assertTrue(waitFor(() -> "OTP not matched".equals(error(wrongOtp, R.id.t_otp))));
        SignUp unknown = signUp("7777", "1111");
        // Waits for the AlertDialog the unknown id's reply opens, and only then reads the id
        // error.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        assertEquals("_Id is not valid.or password.", error(unknown, R.id.t_dr_id));
        String posted = StubServer.posted("api2/signup2");
        // Splitting around a token yields one more piece than its count. So length - 1 = 2 means
        // only the wrong-OTP and unknown-id attempts posted, not the empty id.
        assertEquals(2, posted.split("\"eid\"").length - 1);
        assertEquals(2, posted.split("\"tls\": true").length - 1);
        // Neither refused attempt opens another screen, and is_signup stays false.
        assertNull(shadowOf(wrongOtp).getNextStartedActivity());
        assertNull(shadowOf(unknown).getNextStartedActivity());
        assertFalse(emp.getBoolean("is_signup", false));
    }
}
