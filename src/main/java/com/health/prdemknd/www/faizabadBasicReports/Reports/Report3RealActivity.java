/*
 * Shows report3 rows for the selected date and one chosen block. onCreate reads the role from the
 * admin table and fills the block spinner: for admin, with the distinct h3 values in report3, and
 * for beo, with the EId values from admin. Picking an item stores it in the static block. The OK
 * button checks the date and block with formCheck, then starts ReportViewPreRep, whose background
 * step is empty, so the querying and table building happen in onPostExecute on the main thread.
 * Reset restarts the activity with its own intent so a new choice can be made.
 */
package com.health.prdemknd.www.faizabadBasicReports.Reports;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.OnlyProgressDialog;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;

import java.util.ArrayList;
import java.util.Arrays;

public class Report3RealActivity extends AppCompatActivity {
    private Button ohk,reset;
    /**
     * These fields are static, so they belong to the class rather than to one instance and keep
     * their values when reset restarts the activity.
     */
    private static String block = "",dateSelected = "";
    private Spinner blocks;
    private ArrayList<String> block1;
    private String selectQuery,selectQuery1,ids,s_date,signup_url;
    private SharedPreferences user_preferences;
    private StringRequest signup_request;
    private ProgressDialog progress;
    private OnlyProgressDialog progressDialog;

    private SQLiteDatabase db;
    private boolean abcd = false;
    private HorizontalScrollView tableLayoutContainer = null;
    private HealthDatabaseHelper sqlite_obj ;
    private TableLayoutDy tableLayoutDy;
    private String[][] tableContent;
    /**
     * h1 starts at "1" so the first data row is numbered 1. loginType starts as "" so the role
     * checks work when the admin table is empty.
     */
    private String h1 = "1",beoBlocks = "",loginType = "";
    /**
     * Incremented after each completed fetch and only logged; the local count inside onPostExecute
     * hides it.
     */
    private int count = 0;
    private TextView table3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report3_real);
        HealthDatabaseHelper dh = HealthDatabaseHelper.getDatabaseHelper();
        // This local db hides the field db, which is assigned only later, in onPostExecute, from
        // sqlite_obj.
        SQLiteDatabase db = dh.getReadableDatabase();
        sqlite_obj = new HealthDatabaseHelper(RootContext.getContext());
        table3 = (TextView)findViewById(R.id.table3);
        ohk = (Button) findViewById(R.id.ohk);
        blocks = (Spinner) findViewById(R.id.blocks);
        reset = (Button) findViewById(R.id.reset);
        dateSelected = SharedPref.getDataShared("selectedDate");
        block1 = new ArrayList<>();
        Cursor cursor1 =db.rawQuery("SELECT DISTINCT EId , _CId FROM admin",null);
        // This local list hides the static block within onCreate, which is why the spinner
        // listener names Report3RealActivity.block explicitly.
        ArrayList<String> block = new ArrayList<>();
        block.add("Select Block");
        // Each pass overwrites both values, so only the last admin row read decides the role and
        // the block.
        while (cursor1.moveToNext()) {
            beoBlocks = cursor1.getString(cursor1.getColumnIndex("EId"));
            loginType = cursor1.getString(cursor1.getColumnIndex("_CId"));
            Log.d("reports", "onCreate: beo, loginty"+beoBlocks+"  :  "+loginType);
        }
        cursor1.close();
        // admin can pick any block found in the report
        if(loginType.equals("admin"))
        {
            Cursor cursor =db.rawQuery("SELECT DISTINCT h3 FROM report3",null);
            block1.add("Select Block");
            while (cursor.moveToNext()) {
                String h3 = cursor.getString(cursor.getColumnIndex("h3"));
                block1.add(h3);
            }

            cursor.close();
        }
        // beo can pick only its own block
        if(loginType.equals("beo"))
        {
            // For beo, the spinner lists every distinct EId in admin, not only the single value
            // kept in beoBlocks.
            Cursor cursor =db.rawQuery("SELECT DISTINCT EId FROM admin",null);
            block1 = new ArrayList<>();
            block1.add("Select Block");
            while (cursor.moveToNext()) {
                String EId = cursor.getString(cursor.getColumnIndex("EId"));
                block1.add(EId);
            }
            cursor.close();
        }
        // When the role is neither admin nor beo, block1 stays empty and the spinner has no items.
        String[] items = block1.toArray(new String[block1.size()]);
        System.out.println(Arrays.toString(items)+"items113");
        ArrayAdapter <String> obj = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item,items);
        blocks.setAdapter(obj);
        blocks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The first entry is the "Select Block" prompt, which formCheck rejects, so the
                // user must choose a real block before a report runs.
                Report3RealActivity.block = blocks.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        ohk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the table fields before the task runs means onPostExecute always builds
                // and attaches a new TableLayoutDy.
                if(formCheck()) {
                    tableLayoutContainer = null;
                    tableLayoutDy = null;
                    new ReportViewPreRep().execute();
                }
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing and starting the same intent recreates the screen, so the spinner and
                // OK button that onPostExecute hid are shown again.
                finish();
                startActivity(getIntent());
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Returns true only when a date is stored and the chosen block is not the "Select Block"
     * prompt. Each failure shows a short toast naming what is missing and returns false.
     */
    boolean formCheck()
    {
        if(dateSelected.equals("")){
            Toast.makeText(this, "Select date", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(block.equals("Select Block"))
        {
            Toast.makeText(this, "Select Block", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Does no work in the background. It shows a progress dialog in onPreExecute and builds the
     * table in onPostExecute, and both of these run on the main thread.
     */
    public class ReportViewPreRep extends AsyncTask<String,String,Void>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = OnlyProgressDialog.DialogsUtils.showProgressDialog(Report3RealActivity.this,
                    "Trying to fetch Data .. Please wait!");
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progress.dismiss();
            // After a fetch, the inputs are hidden and only reset remains, so each instance shows
            // one report.
            reset.setVisibility(View.VISIBLE);
            blocks.setVisibility(View.GONE);
            ohk.setVisibility(View.GONE);
            count += 1;
            Log.d("reports", "onClick:count "+ count);
            table3.setVisibility(View.VISIBLE);
            selectQuery1 = "SELECT DISTINCT h2 , h3 , h4 , h5 , h6 , h7 , h8 FROM report3 WHERE h1 =  ?  AND h3 = ? ";
            Log.d("reports", "onPostExecute:kjfh "+ dateSelected + " : " + block);
            // db is opened from sqlite_obj, the helper created in onCreate from RootContext, not
            // from the shared getDatabaseHelper instance.
            db = sqlite_obj.getReadableDatabase();
            // Both the date (h1) and the chosen block (h3) must match, for admin and beo alike.
            Cursor cursor = db.rawQuery(selectQuery1,new String[]{dateSelected, block});
            // The grid has count+1 rows so that row 0 holds the headings. For example, 3 matches
            // give a 4 by 8 grid.
            tableContent= new String[cursor.getCount()+1][8];
            final int count = cursor.getCount();
            Log.d("reports", "onCreate: cursor1111"+ count);
            String count_text = "कुल उपस्थित No. of Records: "+ String.valueOf(count);
            table3.setText(count_text);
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
                    // second row (p=1) is numbered "2" and stored in grid row 2.
                    if(cursor.getPosition()>0)
                        h1 = String.valueOf(cursor.getPosition()+1);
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
                tableLayoutContainer = (HorizontalScrollView) findViewById(R.id.tableLayoutDy3);
                tableLayoutDy = new TableLayoutDy(getApplicationContext(), tableContent);
                // The container comes from the layout, and the new table is added as its child.
                tableLayoutContainer.addView(tableLayoutDy);
                Log.d("reportsasync", "profile onpost");
            }
            cursor.close();
        }

        @Override
        protected Void doInBackground(String... strings) {
            Log.d("reports", "doInBackground: ");
            return null;
        }
    }
}
