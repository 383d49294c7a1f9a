package com.health.prdemknd.www.faizabadBasicReports;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import org.robolectric.Robolectric;

import java.io.File;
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
}
