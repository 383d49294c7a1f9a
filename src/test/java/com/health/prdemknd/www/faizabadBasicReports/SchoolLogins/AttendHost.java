package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;

import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;
import com.health.prdemknd.www.faizabadBasicReports.attendance.model.ModelAttendance;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.database.ModelGenerator;
import com.health.prdemknd.www.faizabadBasicReports.signup.SignUp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

/** The phone around the attendance screens (time setting, permissions, location, camera) and the data sign-up leaves. */
public final class AttendHost {
    private AttendHost() {
    }

    /**
     * Automatic time on, permissions granted, the location service bindable; returns the location
     * manager it listens to. The shared database outlives a test, so its attendance tables start empty.
     */
    public static LocationManager phone() {
        Application app = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase();
        db.delete("gpsattendance", null, null);
        db.delete("pond_employee", null, null);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationUpdatesService service = Robolectric.setupService(LocationUpdatesService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationUpdatesService.class),
                service.onBind(new Intent()));
        return (LocationManager) service.getSystemService(Context.LOCATION_SERVICE);
    }

    public static Location fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    /** pond_employee as sign-up leaves it for the login id (DataFromServer). */
    public static void schools(String loginId, int rows) {
        new DataFromServer(RuntimeEnvironment.getApplication(), Robolectric.buildActivity(SignUp.class).get(), loginId).execute();
        assertTrue(TestSupport.waitFor(() -> count("SELECT * FROM pond_employee") == rows));
    }

    /** What the camera screen returns: the file:// address of a JPEG. */
    static Intent photo() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "duty.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new Intent().putExtra("file", Uri.fromFile(file).toString());
    }

    /** An unsent gpsattendance row as the attendance screens save it; returns its time. */
    public static long unsent(String sender, double lat, double lng) {
        ModelAttendance m = new ModelAttendance();
        m.setId_list(Collections.singletonList(sender));
        m.setSender_id(sender);
        m.setTimestamp(System.currentTimeMillis() + count("SELECT * FROM gpsattendance"));
        m.setInout(1);
        m.setLat(lat);
        m.setLongitude(lng);
        m.setImage_uri("");
        m.setHas_faked("no");
        new ModelGenerator().saveAttendance(m);
        return m.getTimestamp();
    }

    /** The first attendance record of the first post to the route. */
    public static JSONObject sent(String route) throws JSONException {
        return sent(route, 0);
    }

    /** The first attendance record of the route's post with that index (0 the first). */
    public static JSONObject sent(String route, int post) throws JSONException {
        return new JSONArray(new JSONArray(StubServer.posted(route)).getJSONObject(post).getJSONObject("form").getString("json"))
                .getJSONObject(0);
    }

    /** Lets the AsyncTasks queued so far (the reply's status update) finish. */
    public static void settle() {
        AtomicBoolean done = new AtomicBoolean();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
        assertTrue(TestSupport.waitFor(done::get));
    }

    static boolean started(Class<?> service) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (service.getName().equals(i.getComponent().getClassName())) return true;
        }
        return false;
    }

    public static int count(String sql, String... args) {
        try (Cursor c = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase().rawQuery(sql, args)) {
            return c.getCount();
        }
    }
}
