/*
 * Reads mobile numbers from the local contactTab table and returns them as a JSON array string.
 * serializeToJson calls callNo, which opens a readable database through HealthDatabaseHelper.
 * callNo collects the MOBILE column row by row and closes the cursor before Gson writes the list.
 */
package com.health.prdemknd.www.faizabadBasicReports.DilaerFunction;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.health.prdemknd.www.faizabadBasicReports.DilaerFunction.ModelCallLog.ModelCallLog;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CallRegister {
    Context context;
    SQLiteDatabase db;

    public CallRegister(Context context) {
        this.context = context;
    }

    /**
     * DISTINCT covers all five selected columns, so a number repeats once for each differing EID,
     * DESG, DATE or NAME. For example, two rows that share a mobile but have different dates give
     * two entries.
     */
    private ArrayList callNo() {
        db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT DISTINCT MOBILE , EID , DESG , DATE , NAME FROM contactTab ORDER BY DATE ASC ", null);
        ArrayList<String> phoneNo = new ArrayList<>();

        // An empty table yields an empty list, which serializes to [].
        if (cursor.getCount() == 0) {
            Log.d("devtag ", cursor.getCount() + "if");
        } else {


            while (cursor.moveToNext()) {
                Log.d("devtag ", cursor.getCount() + "else");
                phoneNo.add(cursor.getString(cursor.getColumnIndexOrThrow("MOBILE")));
            }
        }
        cursor.close();
        return phoneNo;
    }


    public String serializeToJson() {
        // The TypeToken fixes the element type as String; three rows give a result shaped like
        // ["a","b","c"], in ascending DATE order.
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        return new Gson().toJson(callNo(), type);
    }


}
