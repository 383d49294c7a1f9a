/*
 * Lists one date's report2 rows in a scrollable table under a record count. onCreate gets the date
 * from SharedPref, reads the role and block from the admin table, and picks a query by role. It
 * then fills an 8-column string grid with a header row plus one row per record and hands the grid
 * to TableLayoutDy inside the HorizontalScrollView. Everything happens once, on the main thread,
 * in onCreate.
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

public class Report2RealActivity extends AppCompatActivity {
    private TextView table2;
    private Cursor cursor;
    private String selectQuery;
    /**
     * h1 is a field, so it carries the last serial number from one row to the next. loginType
     * starts as "" so the role comparisons below still work when the admin table is empty.
     */
    private String h1="1",dateSelected,loginType = "",beoBlocks;
    private String[][] tableContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report2_real);
        dateSelected = SharedPref.getDataShared("selectedDate");
        HealthDatabaseHelper dh = HealthDatabaseHelper.getDatabaseHelper();
        SQLiteDatabase db3 = dh.getReadableDatabase();
        Cursor cursor1 =db3.rawQuery("SELECT DISTINCT EId , _CId FROM admin",null);
        ArrayList<String> block = new ArrayList<>();
        block.add("Select Block");
        // Only the last admin row read survives the loop, because each pass overwrites both
        // fields.
        while (cursor1.moveToNext()) {
            beoBlocks = cursor1.getString(cursor1.getColumnIndex("EId"));
            loginType = cursor1.getString(cursor1.getColumnIndex("_CId"));
            Log.d("reports", "onCreate: beo, loginty"+beoBlocks+"  :  "+loginType);
        }
        cursor1.close();
        // admin sees every block
        if("admin".equalsIgnoreCase(loginType))
        {
            // table2 is looked up in each branch that sets cursor, so it is non-null whenever
            // execution gets past the early return.
            table2 = (TextView)findViewById(R.id.table2);
            selectQuery = "SELECT DISTINCT h2 , h3 , h4 , h5 , h6 , h7 , h8 FROM report2 WHERE h1 =  ? ";
            cursor = db3.rawQuery(selectQuery,new String[]{dateSelected});
        }
        // beo sees only its own block
        if(loginType.equals("beo"))
        {
            table2 = (TextView)findViewById(R.id.table2);
            selectQuery = "SELECT DISTINCT h2 , h3 , h4 , h5 , h6 , h7 , h8 FROM report2 WHERE h1 =  ?  AND h3  =  ? ";
            cursor = db3.rawQuery(selectQuery,new String[]{dateSelected,beoBlocks});
        }
        // Neither admin nor beo: no report and no count, as in Report1RealActivity.
        if (cursor == null) return;
        // The grid has count+1 rows so that row 0 can hold the headings. An empty result still
        // gives a one-row grid that shows only the headings.
        tableContent = new String[cursor.getCount()+1][8];
        final int count = cursor.getCount();
        Log.d("reports", "onCreate: cursor1111"+ count);
        String count_text = "कुल अनुपस्थित No. of Records: "+ String.valueOf(count);
        table2.setText(count_text);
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
                // Position 0 keeps the initial "1", and position p gives p+1. For example, the
                // fourth row (p=3) becomes "4" in grid row 4.
                if(cursor.getPosition()>0)
                    h1 = String.valueOf(cursor.getPosition()+1);
                // Unlike Report1RealActivity, the cell values here are locals, so only h1 carries
                // over between iterations.
                String h2 = cursor.getString(cursor.getColumnIndex("h2"));
                String h3 = cursor.getString(cursor.getColumnIndex("h3"));
                String h4 = cursor.getString(cursor.getColumnIndex("h4"));
                String h5 = cursor.getString(cursor.getColumnIndex("h5"));
                String h6 = cursor.getString(cursor.getColumnIndex("h6"));
                String h7 = cursor.getString(cursor.getColumnIndex("h7"));
                String h8 = cursor.getString(cursor.getColumnIndex("h8"));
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
            cursor.close();
        }
        // The grid is added even when the query returned no rows, and then only the heading row
        // appears.
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView)findViewById(R.id.tableLayoutDy2);
        final TableLayoutDy table_layout = new TableLayoutDy(getApplicationContext(), tableContent);
        horizontalScrollView .addView(table_layout);
    }
}
