/*
 * Marks a user present for one day in the attendancelog table on a background thread, then tells
 * the Context through LocalAttendanceCallback on the main thread. The constructor turns the logged
 * epoch-millisecond string into a yyyy-MM-dd day key. doInBackground sets STATUS to 1 when exactly
 * one row has that DATE, and otherwise inserts a new row with DATE, EID and STATUS 1.
 */
package com.health.prdemknd.www.faizabadBasicReports.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;

import com.health.prdemknd.www.faizabadBasicReports.database.AttendanceContract;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.supporter.DateSupport;

import java.util.Date;

public class LocalUserAttendance extends AsyncTask<Void, Void, Void>
        implements AttendanceContract {


    private String user_id, user_time;
    private boolean mStatus = false;
    private SQLiteDatabase database;
    private LocalAttendanceCallback attendanceCallback;

    public LocalUserAttendance(String userId, String loggedTime, Context context) {
        this.user_id = userId;
        user_time = loggedTime;
        // loggedTime must be a decimal count of milliseconds; non-numeric text throws
        // NumberFormatException in the constructor.
        user_time = DateSupport.getReverseDate(new Date(Long.parseLong(user_time)));
        database = HealthDatabaseHelper
                .getDatabaseHelper().getWritableDatabase();
        // Throws ClassCastException if the Context does not implement LocalAttendanceCallback.
        attendanceCallback = (LocalAttendanceCallback) context;

    }

    @Override
    protected Void doInBackground(Void... params) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("STATUS", 1);

        // Both the lookup and the update match on DATE alone, not EID, so an existing row for that
        // day is updated whichever user it holds.
        if (ifPresent()) {
            database.update("attendancelog",
                    contentValues, "DATE = ? ", new
                            String[]{user_time});
        } else {
            contentValues.put("DATE", user_time);
            contentValues.put("EID", user_id);
            database.insert("attendancelog", null
                    , contentValues);
        }
        return null;
    }


    private boolean ifPresent() {


        Cursor cursor = database.query("attendancelog", new String[]{"DATE",
                 "STATUS"}
                , "DATE = ? ",
                new String[]{user_time}, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        // When two or more rows share the DATE, the count is not 1, so another row is inserted
        // rather than updated.
        return count == 1;

    }


    @Override
    protected void onPostExecute(Void aVoid) {
        // Runs whatever the insert or update returned, since their results are not checked.
        attendanceCallback.localDataSaved();
    }

    /**
     * Required by AttendanceContract, since AsyncTask has no such method; it does nothing.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    public interface LocalAttendanceCallback {
        void localDataSaved();
    }

}
