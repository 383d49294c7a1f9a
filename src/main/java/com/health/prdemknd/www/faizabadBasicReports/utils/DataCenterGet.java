/*
 * Reads center data from the local shedule table for selection lists: schoolTypesel gathers the
 * distinct center types, and SchoolSelect gathers the centers of one type scheduled for today.
 * Each call reopens a readable database from HealthDatabaseHelper into the shared db field. Both
 * results put a placeholder entry at index 0, so real rows start at index 1.
 */
package com.health.prdemknd.www.faizabadBasicReports.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.FancyAlertBoxs;
import com.health.prdemknd.www.faizabadBasicReports.tools.DateFormat;

import java.util.ArrayList;
import java.util.List;

public class DataCenterGet {
    private SQLiteDatabase db;
    Activity context;
    public DataCenterGet(Activity context) {
        this.context = context;
    }
    /**
     * Returns "Select Center Type" followed by each distinct Bname. When the table has no rows it
     * shows an error box but still returns the one-element placeholder array.
     */
    public String[] schoolTypesel(){
       db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();
        String selectQuery = "SELECT DISTINCT Bname FROM shedule";
        Cursor cursor = db.rawQuery(selectQuery, null);
        int coursert=cursor.getCount();
        Log.d("devcurser ",coursert+"");
        if(coursert==0){
            // The cast requires RootContext to hold an Activity; any other context type throws
            // ClassCastException here.
            FancyAlertBoxs.errorBox((Activity) RootContext.getContext(), "कोई अनुसूची नहीं मिली! कृपया डेटा रीफ्रेश करने का प्रयास करें। " +
                    "अगर समस्या बनी रहती है, तो यह इंगित करता है कि आपका शेड्यूल तैयार नहीं है इसलिए अपने moic से संपर्क करें", "No Schedule Found! Please try to refresh data .if problem persist ,then it indicate your schedule is not prepared So contect to your moic").build();

        }
        List<String> labels = new ArrayList<>();
        labels.add("Select Center Type");

        while (cursor.moveToNext()) {
            @SuppressLint("Range") String label = cursor.getString(cursor.getColumnIndex("Bname"));
            labels.add(label);
        }

        cursor.close();

        // Convert the list to an array
        String[] schooltype = labels.toArray(new String[labels.size()]);
        return schooltype;
    }
    /**
     * Matches rows whose Bname equals stype and whose EName equals today's date as yyyy-MM-dd, so
     * EName must hold dates in exactly that form. Returns two parallel lists, names at index 0 and
     * ids at index 1, each headed by a placeholder; one matching row (A, 12) gives [[Select
     * Center, A], [0000, 12]].
     */
    public List<List<String>> SchoolSelect(String stype) {
        db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();
        long currentTimeMillis = System.currentTimeMillis();
        String date = DateFormat.getDate(currentTimeMillis, "yyyy-MM-dd");
        Log.d("devdate",date);
        String selectQuery = "SELECT DISTINCT CName,_CId FROM shedule WHERE Bname =  ? AND EName =  ? ";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{stype,date});

        List<String> labels = new ArrayList<>();
        List<String> centerIds = new ArrayList<>();
        List<List<String>> combinedLists = new ArrayList<>();

        labels.add("Select Center");
        centerIds.add("0000");

        while (cursor.moveToNext()) {
            @SuppressLint("Range") String label = cursor.getString(cursor.getColumnIndex("CName"));
            @SuppressLint("Range") String mid = cursor.getString(cursor.getColumnIndex("_CId"));
            String combinedLabel = label + ":" + mid; // Combining label and mid
            labels.add(label);
            centerIds.add(mid);
        }

        cursor.close();
        Log.d("devcc ",  labels.size()+"das");
        // Closes the connection, leaving db pointing at a closed database until the next call
        // reopens it.
        db.close();
       combinedLists.add(labels);
        combinedLists.add(centerIds);
        return combinedLists;
    }
}
