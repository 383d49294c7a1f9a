/*
 * Shows an attendance dashboard as a three-column list. populateList builds the rows into the list
 * field, starting with a header row and followed by one row for each attendance record whose
 * status_data_to_server is "0", sorted by emp_id. onCreate passes that list to NewListAdater,
 * which reads each row by the FIRST, SECOND and THIRD column keys. A yellow snackbar with a
 * warning stays on screen until the user taps OK.
 */
package com.health.prdemknd.www.faizabadBasicReports.attendance;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class AttendnceDash extends AppCompatActivity {

    /**
     * These keys are shared with NewListAdater, which uses them to read each row map, so the two
     * classes must keep them the same.
     */
    public static final String FIRST_COLUMN = "First";
    public static final String SECOND_COLUMN = "Second";
    public static final String THIRD_COLUMN = "Third";
    private SharedPreferences user_preferences;

    private ArrayList<HashMap> list;

    SQLiteDatabase db;
    private ListView attendanceDash;
    private  String emp_id = "" ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendnce_dash);
        attendanceDash = findViewById(R.id.attendanceDash);
        LinearLayout layout = findViewById(R.id.attendanceList);
        Toolbar toolbar = findViewById(R.id.attendance_toolbar);
        toolbar.setTitle("उपस्थिति डैशबोर्ड 111");

        Log.d("alex" , "alex offlineSAMOnCrteate");
        // This must run before the adapter is built, because populateList assigns the list that
        // the adapter keeps a reference to.
        populateList();

        NewListAdater adapter = new NewListAdater(AttendnceDash.this ,list);
        attendanceDash.setAdapter(adapter);

        // LENGTH_INDEFINITE keeps the warning on screen until it is dismissed, and the empty OK
        // action exists only because tapping an action closes the snackbar.
        Snackbar snackbar = Snackbar.make(layout, getString(R.string.warn), Snackbar.LENGTH_INDEFINITE)
                .setAction("OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
        // set background color and text color
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(getResources().getColor(R.color.yellow_300));
        TextView snackTextView = snackBarView.findViewById(R.id.snackbar_text);
        snackTextView.setTextColor(getResources().getColor(R.color.red_900));
        snackbar.show();


    }

    private void populateList() {

        Log.d("alex" , "alex offlineSAM");

        list = new ArrayList<>();

        // header row
        HashMap temp = new HashMap();
        // The header is stored as an ordinary row, so it takes position 0 and the adapter draws it
        // like any other row.
        temp.put(FIRST_COLUMN, "Emp Id");
        temp.put(SECOND_COLUMN, "Selected label");
        temp.put(THIRD_COLUMN, "Date");
        list.add(temp);


        user_preferences = getSharedPreferences("emp_dat", MODE_PRIVATE);

        user_preferences = getSharedPreferences("emp_dat", MODE_PRIVATE);
        emp_id = user_preferences.getString("teacher_id" , "teacher");

        db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();
        String query = "SELECT emp_id , checkbox , date FROM " +
                "inspectionDataToServerTable WHERE status_data_to_server = ? " +
                " ORDER BY " + "emp_id ASC ";
        // "0" binds to the placeholder, so only rows whose status_data_to_server is "0" are
        // returned.
        Cursor cursor = db.rawQuery(query, new String[]{"0"});

        while (cursor.moveToNext()) {

            String empId = cursor.getString(cursor.getColumnIndexOrThrow("emp_id"));
            String checkbox = cursor.getString(cursor.getColumnIndexOrThrow("checkbox"));
            String date = cursor.getString(cursor.getColumnIndexOrThrow("date"));
            Log.d("alex" , "alex offline" +empId+":: "+checkbox+"::"+date);

            HashMap addData = new HashMap<>();
            addData.put(FIRST_COLUMN , empId);
            addData.put(SECOND_COLUMN , checkbox);
            addData.put(THIRD_COLUMN, date);
            list.add(addData);
            Log.d("alex", "alex list dash" + list.toString());

        }
        // Closing the cursor releases its resources once every row has been copied into the list.
        cursor.close();

    }


    public void myClick(View view) {

    }
}
