/*
 * Shows every row of the local LeaveApproval table as a DoApprove_ item in a RecyclerView bound by
 * ReportBinderAdaper. onViewCreated builds a fresh list, fills it through getData, then creates
 * the adapter and layout manager. A row click only logs that item's sno. The database handle is
 * taken from the shared HealthDatabaseHelper when the fragment object is created.
 */
package com.health.prdemknd.www.faizabadBasicReports.LeaveManagement;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveApproval1Model.DoApprove_;
import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.ApproveLeave.ReportBinderAdaper;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;

import java.util.ArrayList;
import java.util.Random;

public class LeaveApproval1Fragment extends Fragment {

    private static final int KEY_NOTIFICATION = 12548758;
    private ArrayList<String> paramList;
    private RecyclerView recyclerView;
    private TextView textView;
    /**
     * This field initializer runs when the fragment is constructed, including when the system
     * recreates it. HealthDatabaseHelper.getDatabaseHelper() must already be set up by then.
     */
    SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();
    /**
     * Public preference key, read with SharedPref.getDataSharedInt into listn when the view is
     * created.
     */
    public static String LISTNERREPLACE = "listner";
    private int listn = -1;
    private LinearLayoutManager mLayoutManager;

    private ProgressBar progress;
    private ArrayList<DoApprove_> albumListt;
    private static final String NYAY_LIST = "nyay";
    private static final String SCHOOL_LIST = "school";

    public LeaveApproval1Fragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            ArrayList<String> incidentListParam = getArguments().getStringArrayList(NYAY_LIST);
            // When arguments are present they must include a "school" string list, because
            // toString is called on it on the next line.
            paramList = getArguments().getStringArrayList(SCHOOL_LIST);
            Log.d("appDebugParamdds", paramList.toString());

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_leave_approval1_frag, container, false);
        return view;
    }


    LinearLayout swipeRefreshLayout;
    Toolbar toolbar;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeRefreshLayout =  (LinearLayout) view.findViewById(R.id.swipe_container);



        recyclerView = view.findViewById(R.id.recycler_view);

        // A new list on each view creation keeps rows from being added twice if the view is
        // rebuilt while the fragment instance is kept.
        albumListt = new ArrayList<>();
        // The list is filled before the adapter is built from it, so the adapter starts with every
        // row.
        getData();
        ReportBinderAdaper.RecyclerViewClickListener listener = new ReportBinderAdaper.RecyclerViewClickListener() {
            @Override
            public void onClick(View v, int position) {
                // position indexes albumListt, the same list the adapter was given.
                Log.d("appDebug", "onViewCreated: "+albumListt.get(position).getSno());

            }
        };
        ReportBinderAdaper adapter = new ReportBinderAdaper(getContext(), albumListt, listener);
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        listn = SharedPref.getDataSharedInt(LISTNERREPLACE);


    }



    void getData() {
        // With no WHERE or ORDER BY, every row is loaded, in whatever order SQLite returns them.
        String QueryToLocationOnly = "SELECT block , udios , teacherName , LeaveType , StartDate , EndDate , Reason , mobile , address , sno FROM LeaveApproval";
        Cursor cursor = db.rawQuery(QueryToLocationOnly, null );
        //looping through all the records

        if (cursor!=null){
            while (cursor.moveToNext()) {
                //fetching complete detailed row
                String block = cursor.getString(cursor.getColumnIndex("block"));
                String udios = cursor.getString(cursor.getColumnIndex("udios"));
                String teacherName = cursor.getString(cursor.getColumnIndex("teacherName"));
                String LeaveType = cursor.getString(cursor.getColumnIndex("LeaveType"));
                String StartDate = cursor.getString(cursor.getColumnIndex("StartDate"));
                String EndDate = cursor.getString(cursor.getColumnIndex("EndDate"));
                String Reason = cursor.getString(cursor.getColumnIndex("Reason"));
                String id = cursor.getString(cursor.getColumnIndex("sno"));
                String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
                String address = cursor.getString(cursor.getColumnIndex("address"));

                Log.d("appDebug", "onClick: 11"+block + cursor.getCount());
                Log.d("appDebug", "onClick: 12"+udios);
                Log.d("appDebug", "onClick: 13"+teacherName);
                Log.d("appDebug", "onClick: 14"+LeaveType);
                Log.d("appDebug", "onClick: 15"+StartDate);


                // The argument order must match the DoApprove_ constructor: sno goes eighth, then
                // an empty string, then mobile and address. This is not the column order of the
                // SELECT.
                DoApprove_ report_dta = new DoApprove_(block,udios , teacherName, LeaveType, StartDate, EndDate, Reason,id,"",mobile,address);

                albumListt.add(report_dta);
            }
        }

        // The cursor is closed once every row has been copied into DoApprove_ objects.
        cursor.close();

    }



    private int getRandomValue() {
        Random r = new Random();
        // nextInt(500000000) yields 0 to 499999999, so adding 1 gives a range of 1 to 500000000
        // inclusive.
        int value = r.nextInt(500000000) + 1;
        return value;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("appDebug", "onDestroy:fr ");

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("appDebug", "stopfr: ");
    }
}
