/*
 * Shows rows of the local report4 table for the date saved under "selectedDate" as a scrollable
 * table, with a record count above it. onCreate reads the role from the admin table and picks the
 * matching query. It then copies each row, after a header row, into a string array and hands that
 * array to TableLayoutDy.
 */
package com.health.prdemknd.www.faizabadBasicReports.Reports;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;

import java.util.ArrayList;

public class Report1Activity extends AppCompatActivity {

    /**
     * Serial number for the first column: "1" for the first row, position + 1 for later rows.
     */
    private String h1 = "1";
    private Cursor cursor;
    private String selectQuery;
    private TextView table1;
    private String dateSelected;
    private String[][] tableContent;
    private String beoBlocks = "", loginType = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report1);
        table1 = (TextView) findViewById(R.id.table);
        dateSelected = SharedPref.getDataShared("selectedDate");

        SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();
        ArrayList<String> TableIds = new ArrayList<>();
        // The last row read sets beoBlocks and loginType. With no rows, loginType stays empty.
        Cursor loginCursor = db.rawQuery("SELECT DISTINCT EId , _CId FROM admin", null);
        TableIds.add("Select Block");
        while (loginCursor.moveToNext()) {
            beoBlocks = loginCursor.getString(loginCursor.getColumnIndex("EId"));
            loginType = loginCursor.getString(loginCursor.getColumnIndex("_CId"));
            Log.d("devlog", "onCreate: beo, loginty" + beoBlocks + "  :  " + loginType);
        }
        loginCursor.close();

        // admin sees every row for the date, while beo also needs h2 to equal the EId value from
        // the admin table. Any other role leaves cursor null, so nothing is shown, not even the
        // count text.
        if (loginType.equals("admin")) {
            selectQuery = "SELECT DISTINCT h2 , h3 , h4 , h5 , h6 , h7 , h8 , h9 , h10 FROM report4" +
                    " WHERE h1 =  ? ";
            this.cursor = db.rawQuery(selectQuery, new String[]{dateSelected});
        }
        if (loginType.equals("beo")) {
            selectQuery = "SELECT DISTINCT h2 , h3 , h4 , h5 , h6 , h7 , h8 , h9 , h10 FROM report4 " +
                    "WHERE h1 =  ?  AND h2  =  ? ";
            this.cursor = db.rawQuery(selectQuery, new String[]{dateSelected, beoBlocks});
        }


        if (cursor != null) {
            // header row plus one row per record
            String table[][] = new String[cursor.getCount() + 1][10];

            // The count shown excludes the header row: with 4 records the array has 5 rows and the
            // text ends in 4.
            int count = cursor.getCount();
            Log.d("devlog", "onCreate: cursor1111" + count);
            String text = "स्वीकृत अवकाश (BEO) " + "No. of Records: " + count;
            table1.setText(text);
            if (cursor != null) {

                table[0][0] = "sno";
                table[0][1] = "विकास खंड";
                table[0][2] = "यु डायस को";
                table[0][3] = "अध्यापक का नाम";
                table[0][4] = "अवकाश का प्रकार";
                table[0][5] = "प्रारंभ तिथि";
                table[0][6] = "अंतिम तिथि";
                table[0][7] = "अवकाश  कारण";
                table[0][8] = "स्तिथि";
                table[0][9] = "प्रार्थना पत्र देखे";


                while (cursor.moveToNext()) {

                    // Positions 0, 1 and 2 give sno "1", "2" and "3". The query returns no h1
                    // column, so the serial number is computed here.
                    if (cursor.getPosition() > 0) {
                        h1 = String.valueOf(cursor.getPosition() + 1);
                    }

                    String h2 = cursor.getString(cursor.getColumnIndex("h2"));
                    String h3 = cursor.getString(cursor.getColumnIndex("h3"));
                    String h4 = cursor.getString(cursor.getColumnIndex("h4"));
                    String h5 = cursor.getString(cursor.getColumnIndex("h5"));
                    String h6 = cursor.getString(cursor.getColumnIndex("h6"));
                    String h7 = cursor.getString(cursor.getColumnIndex("h7"));
                    String h8 = cursor.getString(cursor.getColumnIndex("h8"));
                    String h9 = cursor.getString(cursor.getColumnIndex("h9"));
                    String h10 = cursor.getString(cursor.getColumnIndex("h10"));

                    Log.d("devlog", "onClick: 15" + h1);
                    table[cursor.getPosition() + 1][0] = h1;
                    table[cursor.getPosition() + 1][1] = h2;
                    table[cursor.getPosition() + 1][2] = h3;
                    table[cursor.getPosition() + 1][3] = h4;
                    table[cursor.getPosition() + 1][4] = h5;
                    table[cursor.getPosition() + 1][5] = h6;
                    table[cursor.getPosition() + 1][6] = h7;
                    table[cursor.getPosition() + 1][7] = h8;
                    table[cursor.getPosition() + 1][8] = h9;
                    table[cursor.getPosition() + 1][9] = h10;
                    Log.d("devlog", "devlog cursor : " + cursor.getCount() + " :: " + h2);
                }
                cursor.close();

            }
            // The table is appended to the tableLayoutDy scroll view once per onCreate, and only
            // when a query ran.
            HorizontalScrollView linearLayout = (HorizontalScrollView) findViewById(R.id.tableLayoutDy);
            linearLayout
                    .addView(new TableLayoutDy(getApplicationContext(), table));
        }

    }
}
