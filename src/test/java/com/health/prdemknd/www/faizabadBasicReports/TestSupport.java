package com.health.prdemknd.www.faizabadBasicReports;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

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

    /** The shared database, set up as the app's start does. */
    public static void initDatabase() {
        HealthDatabaseHelper.initializedatabaseHelper(new HealthDatabaseHelper(RootContext.getContext()));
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
