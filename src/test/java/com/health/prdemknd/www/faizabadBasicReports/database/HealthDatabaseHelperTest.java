/*
 * Checks the app's SQLite schema helper in two ways. A fresh database must contain a list of named
 * tables. A file marked version 40 must open at version 43 with exactly the table set of a fresh
 * database, and its rows must survive. The old file is built by replaying some CREATE statements
 * from an in-memory fresh schema and adding older shapes of two tables. The helper then opens it
 * and runs its upgrade, and the tables helper lists the table names from sqlite_master so both
 * schemas can be compared as sets.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.health.prdemknd.www.faizabadBasicReports.RootContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HealthDatabaseHelperTest {

    @Test
    public void freshDatabaseHasEveryTable() {
        SQLiteDatabase db = new HealthDatabaseHelper(RootContext.getContext()).getWritableDatabase();
        Set<String> tables = tables(db);
        // the first and last statements of onCreate, and tables most jobs rest on
        for (String t : new String[]{"dailytask", "count_name", "gpsattendance", "admin", "blocks_name",
                "district", "pond_employee", "shedule", "childform", "childTrackingmaster", "contactTab",
                "desices", "formDataToServerTable", "leavetable", "studAttenPercReportTable"}) {
            assertTrue(t + " missing from " + tables, tables.contains(t));
        }
    }

    @Test
    public void upgradeAddsEveryTableAnOlderFileLacks() {
        Context context = RootContext.getContext();
        // A database created with a null path lives in memory; it holds the reference schema to
        // copy from and compare with, apart from the file under test.
        SQLiteDatabase fresh = SQLiteDatabase.create(null);
        new HealthDatabaseHelper(context).onCreate(fresh);
        // an install of version 40: some of today's tables, one of them holding a row
        File file = context.getDatabasePath("newdb");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        Cursor schema = fresh.rawQuery("SELECT sql FROM sqlite_master WHERE name IN ('dailytask', 'count_name', 'attendancelogp', 'admin', 'formData')", null);
        while (schema.moveToNext()) old.execSQL(schema.getString(0));
        schema.close();
        old.execSQL("INSERT INTO admin (Bname, EId) VALUES ('Sohawal', '1001')");
        // and a teacher profile kept before version 42, whose table had no section column
        old.execSQL("CREATE TABLE incident_report (_packaId INTEGER PRIMARY KEY AUTOINCREMENT ,name VARCHAR(50) ,hobbies VARCHAR(50) ,status VARCHAR(50))");
        old.execSQL("INSERT INTO incident_report (name, status) VALUES ('Anita Verma', '0')");
        // and attendance kept before version 43, whose table had no van columns
        old.execSQL("CREATE TABLE gpsattendance (eid_1 VARCHAR(18) DEFAULT NULL, status INTEGER DEFAULT 0)");
        old.execSQL("INSERT INTO gpsattendance (eid_1) VALUES ('1001')");
        // With user_version at 40, the helper sees an older version when it opens the file and
        // upgrades it from 40 to 43.
        old.setVersion(40);
        // The file is closed so the helper opens it afresh and reads the version set here.
        old.close();

        SQLiteDatabase upgraded = new HealthDatabaseHelper(context).getWritableDatabase();
        assertEquals(43, upgraded.getVersion());
        // Set equality requires the upgrade to add every missing table and leave no table a fresh
        // install lacks.
        assertEquals(tables(fresh), tables(upgraded));
        assertEquals(1, DatabaseUtils.queryNumEntries(upgraded, "admin"));
        // The profile row must survive with its new section column NULL, so the column is added to
        // the existing table and its rows are kept.
        assertEquals(1, DatabaseUtils.queryNumEntries(upgraded, "incident_report", "section IS NULL"));
        assertEquals(1, DatabaseUtils.queryNumEntries(upgraded, "gpsattendance", "van IS NULL AND van_time IS NULL AND comment IS NULL"));
    }

    private static Set<String> tables(SQLiteDatabase db) {
        Set<String> tables = new HashSet<>();
        // type='table' keeps indexes, views and triggers out of the set.
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        while (c.moveToNext()) tables.add(c.getString(0));
        c.close();
        return tables;
    }
}
