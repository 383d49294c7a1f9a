package com.health.prdemknd.www.faizabadBasicReports;

import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** What many tests share: waiting for replies through the main looper, and a signed-in user. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Idles the main looper until the condition holds (replies of the stand-in server come back through it). */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** The shared database, set up as the app's start does (for this test's app, not a former one's). */
    public static void initDatabase() {
        try {
            for (String name : new String[]{"databaseHelper", "mDatabaseHelper"}) {
                Field field = HealthDatabaseHelper.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        HealthDatabaseHelper.initializedatabaseHelper(new HealthDatabaseHelper(RootContext.getContext()));
    }

    /** Taps a date field and sets the day (month from 0) in the date picker it opens. */
    public static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** emp_dat of a signed-up user, under the keys sign-up writes. */
    public static SharedPreferences.Editor signedIn(String teacherId, String loginType) {
        initDatabase();
        return RootContext.getContext().getSharedPreferences("emp_dat", Context.MODE_PRIVATE).edit()
                .putString("teacher_id", teacherId)
                .putString("login_type", loginType)
                .putString(ConstantVals.USER_LOGIN, loginType)
                .putBoolean("is_signup", true);
    }
}
