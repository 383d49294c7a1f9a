/*
 * Shows a dialog listing colleague names read from the "list_colleague" shared preferences, sorted
 * alphabetically, and passes the tapped name back to the hosting activity. The host creates it
 * through getEmployeeNameList with an index. That index comes back unchanged, with the chosen
 * name, through NameSelectCommunicator.setSelectedName, so one dialog class can fill several
 * fields. The list is built in onCreateView and then sorted and bound in onViewCreated, which
 * depends on that order.
 */
package com.health.prdemknd.www.faizabadBasicReports.dialogs;

import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.health.prdemknd.www.faizabadBasicReports.R;

import java.util.ArrayList;
import java.util.Collections;

public class DialogEmployeeNameList extends DialogFragment{
    private Context mContext;
    private ListView listView;
    private NameSelectCommunicator activity;
    private int index;


    /**
     * index is also kept in fragment arguments, so it survives if the system recreates
     * the dialog.
     */
    public static DialogEmployeeNameList getEmployeeNameList(int i) {
        DialogEmployeeNameList employeeList = new DialogEmployeeNameList();
        employeeList.index = i;
        Bundle args = new Bundle();
        args.putInt("index", i);
        employeeList.setArguments(args);
        return employeeList;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        if (getArguments() != null) {
            // Falls back to the field's value only when the key is missing; after the system
            // recreates the dialog the field is 0, and this argument restores the real index.
            index = getArguments().getInt("index", index);
        }
        setCancelable(true);
        makeListFromXml();
        Log.d("alex", "index in dialog" + index);
        // requestFeature must run before the dialog's content view is set, which happens after
        // onCreateView returns, so the title bar is removed here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dia_teachername_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host activity must implement NameSelectCommunicator, or this cast throws
        // ClassCastException.
        activity = (NameSelectCommunicator) getActivity();
        listView = view.findViewById(R.id.dialog_name_listview);
        // Sorting changes n_list in place, so the click position indexes the same sorted order the
        // adapter shows.
        Collections.sort(n_list);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_1, n_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                activity.setSelectedName(index, n_list.get(position));
                dismiss();
            }
        });
    }
    private ArrayList<String > n_list;
    /**
     * Reads emp_length and then the keys emp_0 up to emp_(length-1); with emp_length 3 it reads
     * emp_0, emp_1 and emp_2. A missing emp_i key adds "xyz" in its place, and without emp_length
     * the list stays empty.
     */
    void makeListFromXml(){
        SharedPreferences preferences=getActivity().getSharedPreferences("list_colleague", Context.MODE_PRIVATE);
        n_list=new ArrayList<>();
        if(preferences.contains("emp_length")) {
            int t_length = preferences.getInt("emp_length", 0);
            for (int i = 0; i < t_length; i++) {
                n_list.add(preferences.getString("emp_" + i, "xyz"));
            }
        }
    }
    public interface NameSelectCommunicator {
        public void setSelectedName(int i, String name);
    }
}
