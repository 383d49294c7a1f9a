/*
 * Fragment that shows locally stored attendance records as a list of cards. The int argument from
 * newInstance picks the query. 0 reads all gpsattendance rows and 4 only its unsent ones. 3 reads
 * today's childrenAtt rows and 7 only its unsent ones. Dataget runs that query off the main thread
 * and turns each row into a map of labelled strings. Once the fragment is still added, it hands
 * the list to dataShow, which builds a fresh EmployeeBinderAdaper for the RecyclerView.
 * onViewCreated must find the RecyclerView and open the database before Dataget starts, since both
 * are used later.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.EmployeeActivities;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Use the {@link EmpolyeFragToday#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EmpolyeFragToday extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Read by Dataget to choose the query; only 0, 3, 4 and 7 select one.
     */
    private int mParam1;
    private int mParam2;

    private OnFragmentInteractionListener mListener;
    /**
     * Opened in onViewCreated and used by populateList; childAttendance asks the helper for its
     * own readable database instead.
     */
    private SQLiteDatabase db;
    public static final String EMP_CID = "child name";
    private RecyclerView recyclerView;
    private EmployeeBinderAdaper adapter;
    private LinearLayoutManager mLayoutManager;

    public EmpolyeFragToday() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment EmpolyeFragToday.
     */
    public static EmpolyeFragToday newInstance(int param1) {
        // Only param1 is stored in the arguments bundle; mParam2 is never filled from it.
        EmpolyeFragToday fragment = new EmpolyeFragToday();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
// Inflate the layout for this fragment
        inflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.chat_theme));

        // Inflates with the themed inflater, so this layout's views take chat_theme rather than
        // the activity's theme.
        return inflater.inflate(R.layout.fragment_empolye_frag_today, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recycler_view);

        // The database is opened before the task starts because populateList reads db on the
        // background thread.
        db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();
        new Dataget().execute();
    }

    /**
     * Forwards the URI only while a listener is set; onDetach clears it.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Builds one card map per childrenAtt row. todaySave false limits rows to today's date.
     * todaySave true ignores the date and keeps only rows with status 0.
     */
    private ArrayList<HashMap<String, String>> childAttendance(boolean todaySave) {
        final ArrayList<HashMap<String, String>> returnLst = new ArrayList<>();


        // Columns to fetch; the loop below reads eid_2, longitude, time, uri and status from them.
        String[] returnss = new String[]{
                "Id",
                "eid_1",
                "eid_2",
                "eid_3",
                "latitude",
                "longitude",
                "time",
                "uri",
                "inout",
                "status"
        };

        String selection = "";
        Cursor cursor;
        if (!todaySave) {

            // Rows whose millisecond timestamp falls on today's date
            selection = "DATE (latitude/1000, 'unixepoch', 'localtime') = ? ";

            // SQLite's DATE with 'unixepoch' and 'localtime' gives the device's local date, the
            // same as this side.
            String[] selectionArgs = new String[]{todayDate("yyyy-MM-dd")};
            cursor = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase().query(
                    "childrenAtt",  // The table to query
                    returnss,             // The array of columns to return
                    selection,              // The columns for the WHERE clause
                    selectionArgs,          // The values for the WHERE clause
                    null,                   // don't group the rows
                    null,                   // don't filter by row groups
                    null               // The sort order
            );
        } else {

            String where = "status = ?";
            String[] whereArgs = {
                    "0"
            };
            cursor = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase().query(
                    "childrenAtt",
                    returnss, where, whereArgs, null, null, null
            );
        }


        // eid_2, longitude and status must be non-null for each row, because substring and switch
        // are applied to them directly.
        while (cursor.moveToNext()) {

            final HashMap<String, String> dataLst = new HashMap<>();

            final String nameData = cursor.getString(cursor.getColumnIndexOrThrow("eid_2"));
            final String aObj = cursor.getString(cursor.getColumnIndexOrThrow("longitude"));
            final String timeOld = cursor.getString(cursor.getColumnIndexOrThrow("time"));
            final String itemCount = cursor.getString(cursor.getColumnIndexOrThrow("uri"));
            final String stateInt = cursor.getString(cursor.getColumnIndexOrThrow("status"));

            // Keeps the text after the last '|', or the whole string when there is none, since
            // lastIndexOf gives −1 and substring starts at 0; for example "a|b|c" becomes "c".
            String clasec = nameData.substring(nameData.lastIndexOf("|") + 1);
            String nas = aObj.substring(aObj.lastIndexOf("|") + 1);

            // Status values other than "0" or "1" leave the literal word "status" as the label.
            String stateString = "status";
            switch (stateInt) {
                case "0":
                    stateString = "Saved offline";
                    break;
                case "1":
                    stateString = "Saved online";
                    break;
            }
            // Keys are the localized resource strings, so their display text becomes the row
            // labels in the card.
            dataLst.put(getResources().getString(R.string.block), clasec);
            dataLst.put(getResources().getString(R.string.school), nas);
            dataLst.put(getResources().getString(R.string.today_attendance), timeOld);
            dataLst.put(getResources().getString(R.string.total), itemCount);
            dataLst.put(getResources().getString(R.string.recard), stateString);

            returnLst.add(dataLst);
        }
        cursor.close();

        return returnLst;
    }

    /**
     * Anything that does not parse, null included, leaves statusCode at -1. That input, like any value
     * other than 0 or 1, returns an empty string.
     */
    String onOffStatus(String value) {
        int statusCode = -1;

        String statusText = "";
        try {
            statusCode = Integer.valueOf(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        switch (statusCode) {
            case 0:
                statusText = "Offline Saved";
                break;
            case 1:
                statusText = "Online Saved";
                break;
        }
        return statusText;
    }

    /**
     * Formats the current device time in the default time zone and locale; "yyyy-MM-dd" gives a
     * four-digit year, two-digit month and two-digit day, as the childrenAtt query expects.
     */
    String todayDate(String formats) {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat(formats);
        return dateFormat.format(date);
    }

    /**
     * Builds one card map per gpsattendance row, with the three location columns joined into one
     * name and the inout code turned into duty or van-status labels.
     */
    private ArrayList<HashMap<String, String>> populateList(boolean pendingCard) {
        final ArrayList<HashMap<String, String>> returnLst = new ArrayList<>();

        // Reads every gpsattendance row (pendingCard: only the unsent ones, status 0), oldest date
        // first. DISTINCT only merges rows that are equal in all eight columns.
        String FILLURLS = "SELECT DISTINCT eid_1 , inout , village , place , ponds_dams , status , date , time FROM gpsattendance "
                + (pendingCard ? "WHERE status = ? " : "") + "ORDER BY date ASC ";

        // The "0" argument is passed only when the WHERE clause with its placeholder is present.
        Cursor cursor = db.rawQuery(FILLURLS, pendingCard ? new String[]{"0"} : null);
        while (cursor.moveToNext()) {
            final HashMap<String, String> dataLst = new HashMap<>();
            // Joined as "village|place|ponds_dams"; a null column appears as the text "null"
            // through string concatenation.
            final String locationTotal = cursor.getString(cursor.getColumnIndexOrThrow("village")) + "|"
                    + cursor.getString(cursor.getColumnIndexOrThrow("place")) + "|"
                    + cursor.getString(cursor.getColumnIndexOrThrow("ponds_dams"));
            final String aObj = cursor.getString(cursor.getColumnIndexOrThrow("inout"));
            final String stateInt = cursor.getString(cursor.getColumnIndexOrThrow("status"));
            final String dates = cursor.getString(cursor.getColumnIndexOrThrow("date"));
            String periods = "";

            String dutys = "";
            String attds = "";

            // With inout 1 or 2, the map gets five entries: "Attendance" with an empty value, and
            // the duty label with "Duty In" or "Duty Out". With 0, both labels are "Van Status",
            // so the second put replaces the first and only one such entry remains. Any other
            // value leaves both labels empty, which gives a single entry with an empty key.
            String clasec = locationTotal;

            // inout: 1 = duty in, 2 = duty out, 0 = van status
            switch (aObj) {
                case "1":
                    dutys = "Duty In";
                    periods = getResources().getString(R.string.duty);
                    attds = "Attendance";
                    break;
                case "2":
                    dutys = "Duty Out";
                    periods = (getResources().getString(R.string.duty));
                    attds = ("Attendance");
                    break;
                case "0":
                    dutys = "";
                    periods = ("Van Status");
                    attds = ("Van Status");
                    break;

                default:
                    dutys = "";
                    break;
            }

            dataLst.put(attds, "");
            dataLst.put(getResources().getString(R.string.NAME), clasec);
            dataLst.put(periods, dutys);
            dataLst.put(getResources().getString(R.string.datess), dates);
            // Uses onOffStatus, whose labels ("Offline Saved", "Online Saved") differ from the
            // ones childAttendance writes.
            dataLst.put(getResources().getString(R.string.recard), onOffStatus(stateInt));
            returnLst.add(dataLst);

        }
        cursor.close();
        return returnLst;
    }

    /**
     * Each call sets a new layout manager and a new adapter, so the list shown is always the
     * latest query result.
     */
    private void dataShow(ArrayList<HashMap<String, String>> dat) {
        Log.d("apptrace", "dataShow: " + dat.size());

        mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // The click listener passed to the adapter does nothing.
        EmployeeBinderAdaper.RecyclerViewClickListener listener = (view, position) -> {

        };

        adapter = new EmployeeBinderAdaper(getContext(), dat, listener);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs the chosen query in doInBackground and binds the result on the main thread in
     * onPostExecute.
     */
    private class Dataget extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {

        ArrayList<HashMap<String, String>> returnLst;

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Void... voids) {
            // For any mParam1 other than 0, 3, 4 or 7, no query runs and returnLst stays at its
            // previous value, which is null on the first run.
            switch (mParam1) {
                case 0:
                    returnLst = populateList(false);
                    Log.d("apptrace", "doInBackground dataget: " + returnLst.size());
                    break;
                case 3:
                    returnLst = childAttendance(false);
                    break;
                case 4:
                    returnLst = populateList(true);
                    break;
                case 7:
                    returnLst = childAttendance(true);
                    break;
            }

            return returnLst;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> hashMaps) {
            super.onPostExecute(hashMaps);
            // Binding is skipped when the fragment has been detached while the query ran, since
            // dataShow needs its context and views.
            if (isAdded()) {

                dataShow(hashMaps);
            }
        }
    }

}
