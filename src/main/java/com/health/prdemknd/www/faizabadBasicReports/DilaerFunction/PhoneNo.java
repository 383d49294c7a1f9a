/*
 * Shows the rows of the local contactTab table in a ListView as a contact list. onCreate sets the
 * layout and toolbar title, then calls populateList. populateList builds a list of maps, one
 * header map followed by one map per table row, and ContactAdapter receives that list.
 * phoneCallReq checks for the CALL_PHONE permission and requests it when it is missing. callK
 * opens the dialer with a fixed number.
 */
package com.health.prdemknd.www.faizabadBasicReports.DilaerFunction;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.ListView;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.FancyAlertBoxs;

import java.util.ArrayList;
import java.util.HashMap;

public class PhoneNo extends AppCompatActivity {

    /**
     * This request code is sent with the CALL_PHONE request, and the permission result callback
     * receives it back to identify this request.
     */
    private static final int CALL_REQ = 99;
    SQLiteDatabase db;
    private ArrayList<HashMap> list;
    private ListView contectList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_no);

        Toolbar toolbar = findViewById(R.id.attendance_toolbar);
        toolbar.setTitle("Contact List ");


        contectList = findViewById(R.id.atten);
        // populateList must run before the adapter is built, because it is what assigns list; an
        // adapter created earlier would receive null.
        populateList();
        ContactAdapter adapter = new ContactAdapter(this, list);
        contectList.setAdapter(adapter);

    }

    private void populateList() {
        // The first map is a header row holding the labels Name, Date and Phone No under the same
        // First, Second and Third keys that data rows use, so position 0 of the list is never a
        // contact.
        list = new ArrayList<>();
        HashMap<String, String> col;
        col = new HashMap<>();
        col.put("First", "Name");
        col.put("Second", "Date");
        col.put("Third", "Phone No");
        list.add(col);
        db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT DISTINCT MOBILE , EID , DESG , DATE , NAME FROM contactTab ORDER BY DATE ASC ", null);

        // dumpCursorToString walks every row but restores the cursor's position, so the loop below
        // still starts before the first row.
        Log.d("devtag ", DatabaseUtils.dumpCursorToString(cursor) + cursor.getCount());

        // With no rows an error box is shown, yet list still holds the header map added above.
        if (cursor.getCount() == 0) {
            Log.d("devtag ", cursor.getCount() + "if");
            FancyAlertBoxs.errorBox(this, "सर्वर पर डेटा अपलोड नहीं किया गया है!", "Data is not uploaded on server")
                    .isCancellable(true).build();
        } else {

            while (cursor.moveToNext()) {
                Log.d("devtag ", cursor.getCount() + "else");

                String name = cursor.getString(cursor.getColumnIndexOrThrow("NAME"));
                String date = cursor.getString(cursor.getColumnIndexOrThrow("DATE"));
                String contectNo = cursor.getString(cursor.getColumnIndexOrThrow("MOBILE"));
                String desg = cursor.getString(cursor.getColumnIndexOrThrow("DESG"));

                col = new HashMap<>();
                // Name and designation share one cell, joined by a space; a null value prints as
                // the text null, so name A with a null designation gives "A null".
                col.put("First", name + " " + desg);
                col.put("Second", date);
                col.put("Third", contectNo);
                // Contact row added to list
                list.add(col);
            }
        }
        cursor.close();
    }

    /**
     * Returns true only when CALL_PHONE is already granted. Otherwise it starts an asynchronous
     * request and returns false at once, so a false result does not mean the user refused.
     */
    boolean phoneCallReq() {
        if (ActivityCompat.checkSelfPermission(PhoneNo.this, android.Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(PhoneNo.this,
                    android.Manifest.permission.CALL_PHONE)) {
                ActivityCompat.requestPermissions(PhoneNo.this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        CALL_REQ);
            } else {
                ActivityCompat.requestPermissions(PhoneNo.this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        CALL_REQ);
            }
            return false;
        }
        return true;
    }

    void callK() {

        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so it does not depend on CALL_PHONE being granted.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:5550100123"));
        startActivity(intent);
    }

}
