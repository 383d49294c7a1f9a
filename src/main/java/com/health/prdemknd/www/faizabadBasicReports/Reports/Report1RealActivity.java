/*
 * Shows one date's report1real rows as a scrollable table under a record count. onCreate reads the
 * selected date from SharedPref, takes the login role and block from the admin table, and runs one
 * of two queries depending on the role. It then copies the rows, below a row of Hindi column
 * headings, into a string grid that TableLayoutDy draws inside the HorizontalScrollView. All of
 * this runs once, on the main thread, inside onCreate.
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

public class Report1RealActivity extends AppCompatActivity  {
    private String selectQuery,selectQuery1;
    private TextView table1;
    private Cursor cursor;
    /**
     * h1 holds the serial-number text and starts at "1", so the first data row is numbered 1
     * without being reassigned. loginType and beoBlocks start as "", so the role checks below
     * compare against "" rather than null when the admin table has no rows.
     */
    private String h1="1",h2,h3,h4,h5,h6,h7,h8,dateSelected = "",beoBlocks = "",loginType = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report1_real);
        table1 = (TextView)findViewById(R.id.table1);
        HealthDatabaseHelper dh = HealthDatabaseHelper.getDatabaseHelper();
        SQLiteDatabase db3 = dh.getReadableDatabase();
        dateSelected = SharedPref.getDataShared("selectedDate");
        Log.d("reports", "onCreate: Report1Real"+dateSelected);
        Cursor cursor1 =db3.rawQuery("SELECT DISTINCT EId , _CId FROM admin",null);
        ArrayList<String> block = new ArrayList<>();
        block.add("Select Block");
        // Each pass overwrites both values, so when admin has several rows, only the last row read
        // decides the role and the block.
        while (cursor1.moveToNext()) {
            beoBlocks = cursor1.getString(cursor1.getColumnIndex("EId"));
            loginType = cursor1.getString(cursor1.getColumnIndex("_CId"));
            Log.d("reports", "onCreate: beo, loginty"+beoBlocks+"  :  "+loginType);
        }
        cursor1.close();
        //h3 to be compared with beoBlocks
        // admin sees every block
        if(loginType.equals("admin"))
        {
            selectQuery = "SELECT DISTINCT h2 , h3 , h4 , h5 , h6 , h7 , h8 FROM report1real WHERE h1 =  ? ";
            cursor = db3.rawQuery(selectQuery,new String[]{dateSelected});
        }
        // beo sees only its own block
        if(loginType.equals("beo"))
        {
            selectQuery = "SELECT DISTINCT h2 , h3 , h4 , h5 , h6 , h7 , h8 FROM report1real WHERE h1 =  ?  AND h3  =  ? ";
            cursor = db3.rawQuery(selectQuery,new String[]{dateSelected,beoBlocks});
        }
        // cursor stays null when the role is neither admin nor beo. In that case nothing is drawn,
        // not even the count text.
        if(cursor!=null) {
            int count = cursor.getCount();
            // One extra row holds the headings, so the data row at cursor position p lands in grid
            // row p+1. For example, 5 results give a 6 by 8 grid.
            String[][] tableContent = new String[cursor.getCount()+1][8];
            Log.d("reports", "onCreate: cursor1111" + count);
            String count_text ="स्वीकृत अवकाश(SMS) No. of Records: " + String.valueOf(count);
            table1.setText(count_text);
            if (cursor != null) {
                tableContent[0][0] = "sno";
                tableContent[0][1] = "युडायस कोड";
                tableContent[0][2] = "विकास खण्ड";
                tableContent[0][3] = "न्याय पंचायत";
                tableContent[0][4] = "स्कूल";
                tableContent[0][5] = "अध्यापक का नाम";
                tableContent[0][6] = "दूरभाष";
                tableContent[0][7] = "पद";
                while (cursor.moveToNext()) {
                    // Position 0 keeps the initial "1", and any later position p gives p+1. For
                    // example, the third row (p=2) is numbered "3" and stored in grid row 3.
                    if(cursor.getPosition()>0)
                        h1 = String.valueOf(cursor.getPosition()+1);
                    h2 = cursor.getString(cursor.getColumnIndex("h2"));
                    h3 = cursor.getString(cursor.getColumnIndex("h3"));
                    h4 = cursor.getString(cursor.getColumnIndex("h4"));
                    h5 = cursor.getString(cursor.getColumnIndex("h5"));
                    h6 = cursor.getString(cursor.getColumnIndex("h6"));
                    h7 = cursor.getString(cursor.getColumnIndex("h7"));
                    h8 = cursor.getString(cursor.getColumnIndex("h8"));
                    Log.d("reports", "onClick: 15" + h1);
                    tableContent[cursor.getPosition() + 1][0] = h1;
                    tableContent[cursor.getPosition() + 1][1] = h2;
                    tableContent[cursor.getPosition() + 1][2] = h3;
                    tableContent[cursor.getPosition() + 1][3] = h4;
                    tableContent[cursor.getPosition() + 1][4] = h5;
                    tableContent[cursor.getPosition() + 1][5] = h6;
                    tableContent[cursor.getPosition() + 1][6] = h7;
                    tableContent[cursor.getPosition() + 1][7] = h8;
                    Log.d("reports", "reports cursor : " + cursor.getCount() + " :: " + h2);
                }
            }
            cursor.close();
            HorizontalScrollView h = (HorizontalScrollView)findViewById(R.id.tableLayoutDy1);
            // TableLayoutDy receives the whole grid, headings included, and becomes the scroll
            // view's child.
            final TableLayoutDy table_layout = new TableLayoutDy(getApplicationContext(), tableContent);
            h.addView(table_layout);
        }
    }
}
