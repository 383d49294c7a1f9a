package com.health.prdemknd.www.faizabadBasicReports.database;

import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.prdemknd.www.faizabadBasicReports.RootContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HealthDatabaseHelperTest {

    @Test
    public void freshDatabaseHasEveryTable() {
        SQLiteDatabase db = new HealthDatabaseHelper(RootContext.getContext()).getWritableDatabase();
        Set<String> tables = new HashSet<>();
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        while (c.moveToNext()) tables.add(c.getString(0));
        c.close();
        // the first and last statements of onCreate, and tables most jobs rest on
        for (String t : new String[]{"dailytask", "count_name", "gpsattendance", "admin", "blocks_name",
                "district", "pond_employee", "shedule", "childform", "childTrackingmaster", "contactTab",
                "desices", "formDataToServerTable", "leavetable", "studAttenPercReportTable"}) {
            assertTrue(t + " missing from " + tables, tables.contains(t));
        }
    }
}
