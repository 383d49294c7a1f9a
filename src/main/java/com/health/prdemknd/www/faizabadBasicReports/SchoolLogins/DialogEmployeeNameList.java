/*
 * Shows a dialog of colleague names read from the list_colleague preferences and sorted
 * alphabetically. It reports the tapped name, together with the index it was created with, back to
 * the host activity. Create it with getEmployeeNameList and show it from an activity that
 * implements NameSelectCommunicator. onCreateView loads the names; onViewCreated sorts them, binds
 * them to the list, and sets a click handler that calls setSelectedName and then dismisses the
 * dialog.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins;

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

public class DialogEmployeeNameList extends DialogFragment {
    /**
     * The index is also kept in the fragment's arguments, so it survives if the system recreates
     * the dialog, and is passed back unchanged to setSelectedName.
     */
    public static DialogEmployeeNameList getEmployeeNameList(int index) {
        DialogEmployeeNameList dialogFragment = new DialogEmployeeNameList();
        dialogFragment.index = index;
        Bundle args = new Bundle();
        args.putInt("index", index);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    private NameSelectCommunicator activity;
    private ListView listView;
    private ArrayList<String> n_list;
    private int index;
    private Context mContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        if (getArguments() != null) {
            // If the argument is missing, the current field value is kept as the default.
            index = getArguments().getInt("index", index);
        }
        setCancelable(true);
        makeListFromXml();
        Log.d("alex", "index in dialog" + index);
        // Requested before the dialog's content view is set, because a window feature cannot be
        // requested after that.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dia_teachername_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws ClassCastException if the host activity does not implement
        // NameSelectCommunicator.
        activity = (NameSelectCommunicator) getActivity();
        listView = (ListView) view.findViewById(R.id.dialog_name_listview);
        // Sorting in place keeps adapter positions aligned with n_list, so n_list.get(i) returns
        // exactly the name the user tapped.
        Collections.sort(n_list);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, n_list);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                activity.setSelectedName(index, n_list.get(i));
                dismiss();
            }
        });

    }

    /**
     * Names are stored as emp_0 to emp_{n-1}, with n kept under emp_length; for example,
     * emp_length 2 reads emp_0 and emp_1. A missing name entry shows as xyz, and if emp_length is
     * absent the list stays empty.
     */
    void makeListFromXml() {
        SharedPreferences sp = getActivity().getSharedPreferences("list_colleague", Context.MODE_PRIVATE);

        n_list = new ArrayList<>();

        if (sp.contains("emp_length")) {
            int size = sp.getInt("emp_length", 0);
            for (int i = 0; i < size; i++) {
                n_list.add(sp.getString("emp_" + i, "xyz"));
            }

        }

    }

    public interface NameSelectCommunicator {
        void setSelectedName(int index, String name);
    }
}
