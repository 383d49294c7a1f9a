/*
 * A ContentProvider that neither stores nor returns any data. onCreate reports false; query,
 * getType and insert return null; and delete and update report zero affected rows, so no caller
 * can read or change anything through it.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.Nullable;

public class MyProvider extends ContentProvider {
    @Override
    public boolean onCreate() {



        // False tells the platform that the provider did not load successfully.
        return false;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Nullable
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
