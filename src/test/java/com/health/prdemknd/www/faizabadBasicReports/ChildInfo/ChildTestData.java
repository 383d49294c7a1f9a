package com.health.prdemknd.www.faizabadBasicReports.ChildInfo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.tools.DateFormat;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDatePickerDialog;

import java.util.Calendar;

/**
 * Rule of the child tests: the server back at its seed, a signed-in employee, and the local rows
 * the refresh stores in the app (today's centre in shedule, a disease and a referral centre in
 * desices). Spinners select as on a device (the listener hears a change once): the screens'
 * listeners call setSelection again, which Robolectric's default answers with a new call.
 */
public class ChildTestData extends ExternalResource {
    private static final String REAL_SPINNERS = "robolectric.useRealSpinnerSelection";

    @Override
    protected void before() {
        StubServer.reset();
        System.setProperty(REAL_SPINNERS, "true");
        // the shared helper and its connection source are statics, set up afresh as at the app's start
        TestSupport.forgetDatabase();
        TestSupport.signedIn("1001", "employee").putString("teacher_name", "Anita Verma").commit();
        for (String t : new String[]{"shedule", "desices", "childform", "childTracking", "childTrackingmaster",
                "childrenAtt", "gpsattendance", "formDataToServerTable"}) {
            db().delete(t, null, null);
        }
        TestSupport.insert("shedule", "Bname", "Sohawal", "CName", "PS Rauni", "_CId", "C101",
                "EName", DateFormat.getDate(System.currentTimeMillis(), "yyyy-MM-dd"));
        TestSupport.insert("desices", "dlist", "Fever", "flag", "0");
        TestSupport.insert("desices", "clist", "District Hospital", "centercode", "DH1", "flag", "1");
    }

    @Override
    protected void after() {
        System.clearProperty(REAL_SPINNERS);
    }

    public static SQLiteDatabase db() {
        return HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase();
    }

    public static long count(String table, String where, String... args) {
        return DatabaseUtils.queryNumEntries(db(), table, where, args);
    }

    /** A referred child of childTrackingmaster; isrefer 1: its refer date has passed. */
    public static void referred(String cid, String name, String isrefer) {
        TestSupport.insert("childTrackingmaster", "cid", cid, "cname", name, "isrefer", isrefer, "sent", "0",
                "center", "District Hospital", "disease", "Fever", "refer", "2024-01-10");
    }

    /** Taps the view that opens the date picker and sets a date that many days from today. */
    public static void pickDate(View trigger, int daysFromToday) {
        trigger.performClick();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        DatePickerDialog d = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Title of the error box (FancyAlertBoxs) showing, which is then closed; "" when none shows. */
    public static String lastError() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        if (d == null || !d.isShowing()) return "";
        d.dismiss();
        return String.valueOf(((TextView) shadowOf(d).getCustomTitleView()).getText());
    }
}
