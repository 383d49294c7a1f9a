/*
 * Lets a school user pick a start date and an end date, fetches attendance per class and section
 * for that range through StudAttenRepofromoServer, and draws the rows cached in SQLite as a table.
 * The two date fields fill sDate and eDate. Submit checks that both are set, shows a progress
 * dialog and starts the fetch with the udios value read from SharedPref. The fetch calls back into
 * dataCallback8, which closes the dialog, reads studAttenPercReportTable through the readable
 * database opened in onCreate and hides the submit button, so one screen does one fetch.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.DashBoardSchoolWise;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.Reports.TableLayoutDy;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.OnlyProgressDialog;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;

import java.util.Calendar;

//-----This class have a design to display the date & queries of students attendance --------//

public class DashBoardSchoolActivity extends AppCompatActivity implements StudAttenRepofromoServer.DataToseverInterface8 {
    /**
     * These TextViews open the date pickers and show the chosen date; their text is for display
     * only, and the request uses sDate and eDate.
     */
    private TextView strtDate, end_date;
    private Button submit;
    /**
     * Stays empty until a date is picked; checkValue treats "" as not chosen.
     */
    private String sDate = "";
    private String eDate = "";
    private HorizontalScrollView tableLayoutContainer;
    /**
     * Set on each submit and read by dataCallback8, which expects the dialog to exist because it
     * is shown before the fetch starts.
     */
    private ProgressDialog dialogp;
    private SQLiteDatabase db;
    private String selectQuery = "", udios = "";
    /**
     * Per-row scratch values filled in setTable; because they are fields, they keep the last row's
     * text after the loop ends.
     */
    String rowNumber = "";
    String className = "";
    String sectionName = "";
    String date = "";
    String presentCount = "";
    String totalStudents = "";
    String presentPercentage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board_school);
        strtDate = (TextView) findViewById(R.id.start_date);
        end_date = (TextView) findViewById(R.id.end_date);
        submit = (Button) findViewById(R.id.submit);
        // Sent as the udios parameter of the request; it is read once, when the screen is created.
        udios = SharedPref.getDataShared("eid");
        tableLayoutContainer = (HorizontalScrollView) findViewById(R.id.tableLayoutDy11);

        // Kept for the life of the activity and used only for reading in setTable; the fetch
        // writes through its own handles.
        db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();

        strtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Date

                Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);


                // Both pickers open on today's date, whatever date was picked before.
                final DatePickerDialog datePickerDialog = new DatePickerDialog(DashBoardSchoolActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // monthOfYear is zero-based, so adding 1 gives the calendar month;
                                // nothing is zero padded, so month index 2 with day 5 ends the
                                // string in "-3-5".
                                sDate = String.valueOf(year) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth);
                                strtDate.setText(sDate);

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Date

                Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);


                final DatePickerDialog datePickerDialog = new DatePickerDialog(DashBoardSchoolActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // Built in the same format as the start date and sent to the
                                // server as typed.
                                eDate = String.valueOf(year) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth);
                                end_date.setText(eDate);

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();


            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops before any dialog or request when either date is missing; checkValue has
                // already shown the toast.
                if (!checkValue()) {
                    return;
                }

                dialogp = OnlyProgressDialog.DialogsUtils.showProgressDialog(DashBoardSchoolActivity.this, "Trying to fetch Data .. Please wait!");

                // The constructor sends the request itself, and execute only runs the task's
                // trivial background step; the result arrives later in dataCallback8.
                new StudAttenRepofromoServer(RootContext.getContext(), DashBoardSchoolActivity.this, sDate, eDate, udios).execute();

            }
        });
    }

    /**
     * Builds a string grid with one header row plus one row per cached record, wraps it in
     * TableLayoutDy and adds it to the scroll container.
     */
    private void setTable() {
        //*****************Get Data From SQlite to set on Table*******************//
        selectQuery = "SELECT DISTINCT class , section , present , total_student , present_percentage , date1 FROM studAttenPercReportTable";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Seven columns: serial number, class, section, date, present, total and percentage; with
        // 3 rows the grid is 4 by 7.
        String[][] tableCells = new String[cursor.getCount() + 1][7];
        // Before the first moveToNext the cursor sits at position -1, so getPosition() + 1 is 0
        // and the headers land in row 0.
        tableCells[cursor.getPosition() + 1][0] = "क्रमांक संख्या";
        tableCells[cursor.getPosition() + 1][1] = "कक्षा";
        tableCells[cursor.getPosition() + 1][2] = "खंड";
        tableCells[cursor.getPosition() + 1][3] = "दिनांक";
        tableCells[cursor.getPosition() + 1][4] = "उपस्थित";
        tableCells[cursor.getPosition() + 1][5] = "कुल छात्र";
        tableCells[cursor.getPosition() + 1][6] = "उपस्थित(%)प्रतिशत";

        if (cursor != null) {
            while (cursor.moveToNext()) {

                // Positions start at 0, so rows are numbered from 1 and each row lands one below
                // the header.
                rowNumber = String.valueOf(cursor.getPosition() + 1);
                // The fields live on the activity, so they are cleared for each row and a null
                // column shows as "".
                className = sectionName = date = presentCount = totalStudents = presentPercentage = "";
                if (cursor.getString(cursor.getColumnIndex("class")) != null) {
                    className = cursor.getString(cursor.getColumnIndex("class"));
                }
                if (cursor.getString(cursor.getColumnIndex("section")) != null) {
                    sectionName = cursor.getString(cursor.getColumnIndex("section"));
                }
                if (cursor.getString(cursor.getColumnIndex("date1")) != null) {
                    date = cursor.getString(cursor.getColumnIndex("date1"));
                }
                if (cursor.getString(cursor.getColumnIndex("present")) != null) {
                    presentCount = cursor.getString(cursor.getColumnIndex("present"));
                }
                if (cursor.getString(cursor.getColumnIndex("total_student")) != null) {
                    totalStudents = cursor.getString(cursor.getColumnIndex("total_student"));
                }
                if (cursor.getString(cursor.getColumnIndex("present_percentage")) != null) {
                    presentPercentage = cursor.getString(cursor.getColumnIndex("present_percentage"));
                }
                Log.d("appLog", "onClick: 15" + presentPercentage);
                // Columns are written in header order, not SELECT order, so date comes before
                // present here.
                tableCells[cursor.getPosition() + 1][0] = rowNumber;
                tableCells[cursor.getPosition() + 1][1] = className;
                tableCells[cursor.getPosition() + 1][2] = sectionName;
                tableCells[cursor.getPosition() + 1][3] = date;
                tableCells[cursor.getPosition() + 1][4] = presentCount;
                tableCells[cursor.getPosition() + 1][5] = totalStudents;
                tableCells[cursor.getPosition() + 1][6] = presentPercentage;
                Log.d("appLog", "appLog cursor : " + cursor.getCount() + " :: " + rowNumber);
            }
        }
        cursor.close();
        // With no cached rows the grid holds only the header row.
        TableLayoutDy tableLayout = new TableLayoutDy(getApplicationContext(), tableCells);
        tableLayoutContainer.addView(tableLayout);
    }

    private boolean checkValue() {
        Log.d("appLog", "checkValue: " + sDate + "  ::  " + eDate);
        // Both dates stay "" until picked; the start date is checked first, so only one toast
        // shows at a time.
        if (sDate.equals("")) {
            Toast.makeText(this, "Select Start Date", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (eDate.equals("")) {
            Toast.makeText(this, "Select End Date", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Called by StudAttenRepofromoServer from its Retrofit or AsyncTask callbacks once the cache
     * has been refilled or emptied; the status argument is not used here.
     */
    @Override
    public void dataCallback8(String status) {
        // This also runs for a non-200 status, after the local table was emptied: no rows are drawn.
        if (dialogp.isShowing()) {
            dialogp.dismiss();
        }
        setTable();
        // Hiding submit leaves one fetch per screen, so setTable adds its table to the container
        // only once.
        submit.setVisibility(View.GONE);
    }
}
