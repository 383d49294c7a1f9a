/*
 * Loads every row of the local LeaveApproval table into DoApprove_ objects and lists them in a
 * RecyclerView through ReportBinderAdaper. onCreate reads the "school" string-list argument into
 * paramList, which is only logged. onViewCreated finds the views, fills albumListt through
 * getData, and only then builds the adapter over that same list. A row click logs that row's sno
 * and does nothing else. onViewCreated also copies the int stored under the "listner"
 * shared-preference key into listn.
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

public class LeaveApproval2Fragment extends Fragment {

    public static String LISTNERREPLACE = "listner";
    private static final String SCHOOL_LIST = "school";
    private static final int KEY_NOTIFICATION = 12548758;
    private ArrayList<DoApprove_> albumListt;
    private int listn = -1;
    Toolbar toolbar;
    LinearLayout swipeRefreshLayout;

    private LinearLayoutManager mLayoutManager;
    private static final String NYAY_LIST = "nyay";

    /**
     * The readable database is opened when the fragment object is constructed, before any
     * lifecycle callback, and getData queries it.
     */
    SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();

    private ArrayList<String> paramList;
    private RecyclerView recyclerView;
    private ProgressBar progress;
    private TextView textView;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getStringArrayList(NYAY_LIST);
            paramList = getArguments().getStringArrayList(SCHOOL_LIST); //SchoolList
            Log.d("alexParamdds", paramList.toString());

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_leave_approval1_frag, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //initialization
        swipeRefreshLayout=(LinearLayout)view.findViewById(R.id.swipe_container);
        recyclerView=(RecyclerView)view.findViewById(R.id.recycler_view);
        // The list has to exist before getData appends to it, and the adapter receives this same
        // list object.
        albumListt=new ArrayList<>();
        // getData runs synchronously on the main thread before the adapter is built, so the first
        // layout already contains every loaded row.
        getData();
        // position indexes albumListt in adapter order, so the lookup stays correct only while the
        // list matches what the adapter shows.
        ReportBinderAdaper.RecyclerViewClickListener listener=(v,position)-> {

            Log.d("alex", "onViewCreated: " + albumListt.get(position).getSno());
        };

        final ReportBinderAdaper adapter = new ReportBinderAdaper(getContext(), albumListt,listener);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // listn starts at -1 and is overwritten with the int stored under the "listner" key.
        listn = SharedPref.getDataSharedInt(LISTNERREPLACE);



    }


    /**
     * Appends one DoApprove_ per LeaveApproval row, in the order SQLite returns them. It never
     * clears albumListt, so a second call would add every row again.
     */
    void getData(){
        Cursor cursor=db.rawQuery("SELECT block , udios , teacherName , LeaveType , StartDate , EndDate , " +
                "Reason , mobile , address , sno " +
                "FROM LeaveApproval",null);
        if(cursor!=null){
            // A new cursor sits before the first row, so an empty table runs no iterations and
            // leaves the list unchanged.
            while (cursor.moveToNext()){

                // Columns are looked up by name, so the column order in the SELECT does not matter
                // to the reads below.
                String block11 = cursor.getString(cursor.getColumnIndex("block"));
                String udios = cursor.getString(cursor.getColumnIndex("udios"));
                String teacherName = cursor.getString(cursor.getColumnIndex("teacherName"));
                String LeaveType = cursor.getString(cursor.getColumnIndex("LeaveType"));
                String AppliedDate = cursor.getString(cursor.getColumnIndex("StartDate"));
                String fromDate = cursor.getString(cursor.getColumnIndex("EndDate"));
                String dutydate = cursor.getString(cursor.getColumnIndex("Reason"));
                String sno2 = cursor.getString(cursor.getColumnIndex("sno"));
                String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
                String address = cursor.getString(cursor.getColumnIndex("address"));



                Log.d("alex","onClick: 11" + block11 +
                        cursor.getCount());
                Log.d("alex","onClick: 12" + udios);
                Log.d("alex","onClick: 13" + teacherName);
                Log.d("alex","onClick: 14" + LeaveType);
                Log.d("alex","onClick: 15" + AppliedDate);

                // Argument order: StartDate's value goes fifth, EndDate's sixth, Reason's seventh,
                // sno eighth, an empty string ninth, then mobile and address.
                DoApprove_ modelDoapp = new DoApprove_(block11,
                        udios,
                        teacherName,LeaveType, AppliedDate, fromDate, dutydate, sno2,
                        "",mobile,address);
                albumListt.add(modelDoapp);
            }
        }
        // The cursor can be closed here because every row has already been copied into a
        // DoApprove_.
        cursor.close();




    }

    /**
     * Returns 1 through 500000000 inclusive, because nextInt(500000000) gives 0 to 499999999 and
     * the +1 shifts that range up by one.
     */
    private int getRandomValue() {
        Random r = new Random();
        return r.nextInt(500000000) + 1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("alex", "onDestroy:fr ");
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {

        super.onStop();
        Log.d("alex", "stopfr: ");
    }



}
