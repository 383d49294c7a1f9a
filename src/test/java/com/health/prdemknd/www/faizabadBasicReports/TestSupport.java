package com.health.prdemknd.www.faizabadBasicReports;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.profile.RefreshData;
import com.health.prdemknd.www.faizabadBasicReports.signup.SignUp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

/**
 * What many tests share: waiting for replies through the main looper, a signed-in user, the app's
 * database, the screens an activity starts, and the host parts of a device.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** Idles the main looper until the condition holds (replies of the stand-in server come back through it). */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (holds(condition)) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** The app closes its shared helper from background tasks; a check that meets it closed is tried again. */
    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (IllegalStateException e) {
            if (e.getMessage() == null || !e.getMessage().contains("closed")) throw e;
            return false;
        }
    }

    /**
     * The shared database, set up as the app's start does, afresh for this test's application (a
     * helper left from an earlier test in the same JVM points at that test's closed database).
     */
    public static void initDatabase() {
        forgetDatabase();
        HealthDatabaseHelper.initializedatabaseHelper(new HealthDatabaseHelper(RuntimeEnvironment.getApplication()));
    }

    /** HealthDatabaseHelper as before any start of the app: not initialised. */
    public static void forgetDatabase() {
        try {
            for (String name : new String[]{"databaseHelper", "mDatabaseHelper"}) {
                Field field = HealthDatabaseHelper.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's database file where a device keeps it, under the data directory, which the exports read. */
    public static void databaseOnDevice() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        new HealthDatabaseHelper(app).getWritableDatabase().close();
        File onDevice = new File(Environment.getDataDirectory(), "data/" + app.getPackageName() + "/databases/newdb");
        onDevice.getParentFile().mkdirs();
        Files.copy(app.getDatabasePath("newdb").toPath(), onDevice.toPath(), StandardCopyOption.REPLACE_EXISTING);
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
        return RuntimeEnvironment.getApplication().getSharedPreferences("emp_dat", Context.MODE_PRIVATE).edit()
                .putString("teacher_id", teacherId)
                .putString("eid", teacherId)
                .putString("login_type", loginType)
                .putString(ConstantVals.USER_LOGIN, loginType)
                .putBoolean("is_signup", true);
    }

    /**
     * A new user's sign-up on its screen with the id and OTP (the test class registers
     * PlayServices); returns once the home is opened. Its spinners select as on a device while
     * the screen starts (see PlayServices).
     */
    public static SignUp signUp(String id, String otp) {
        initDatabase();
        rows("admin", null); // the schema made before the app's own connections write
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        SignUp screen = Robolectric.buildActivity(SignUp.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("robolectric.useRealSpinnerSelection");
        ((EditText) screen.findViewById(R.id.et_dr_id)).setText(id);
        ((EditText) screen.findViewById(R.id.et_otp)).setText(otp);
        screen.findViewById(R.id.signup).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return screen;
    }

    /**
     * Host parts of a device: the clock set automatically (AUTO_TIME = 1) and the permissions the
     * home asks for (location, storage, camera) granted by the user.
     */
    public static void device() {
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME, 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** A row as the app's other parts keep it (column, value, ...). */
    public static void insert(String table, String... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) values.put(pairs[i], pairs[i + 1]);
        HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase().insert(table, null, values);
    }

    /** Rows of the app's database that match where (null: all), or -1 while the app holds it locked. */
    public static long rows(String table, String where) {
        try {
            return DatabaseUtils.queryNumEntries(HealthDatabaseHelper.getInstance().getReadableDatabase(), table, where);
        } catch (SQLiteDatabaseLockedException e) {
            return -1;
        }
    }

    /** Waits for the activity to start another screen; its intent, or null. */
    public static Intent started(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Waits for the activity to start another screen, and opens that screen as the system would. */
    public static Activity next(Activity from) {
        Intent intent = started(from);
        if (intent == null || intent.getComponent() == null) return null;
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Google Play services present on the device (SignUp.onResume closes the screen otherwise).
     * Register it with @Config(shadows = TestSupport.PlayServices.class). SignUp also needs the
     * system property robolectric.useRealSpinnerSelection=true: spinners that report a selection
     * only when it changes, as a device's do (Robolectric's report every setSelection, so its
     * listener, which selects its own item, would call itself without end).
     */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServices {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /**
     * The device's media store, as far as a camera intent needs it: an app targeting SDK 28 has
     * its file:// output address scanned into the media store when it starts the camera app; the
     * scan answers with the same file.
     */
    public static void mediaStore() {
        Robolectric.setupContentProvider(MediaScan.class, MediaStore.AUTHORITY);
    }

    public static class MediaScan extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Starts the refresh service as a device does: its work on a thread of its own, then it is destroyed on the main thread. */
    public static void refresh(Intent intent) {
        IntentServiceController<RefreshData> service = Robolectric.buildIntentService(RefreshData.class, intent).create();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ReflectionHelpers.callInstanceMethod(service.get(), "onHandleIntent", ReflectionHelpers.ClassParameter.from(Intent.class, intent));
            main.post(service::destroy);
        }).start();
    }

    /** Runs the step with the network down: the proxy every host goes through answers nowhere. */
    public static void offline(Runnable step) {
        String port = System.getProperty("http.proxyPort"), tlsPort = System.getProperty("https.proxyPort");
        System.setProperty("http.proxyPort", "1");
        System.setProperty("https.proxyPort", "1");
        try {
            step.run();
        } finally {
            System.setProperty("http.proxyPort", port);
            System.setProperty("https.proxyPort", tlsPort);
        }
    }
}
