/*
 * Shows a grid of labelled icons and reports taps to the host activity when it implements
 * OnFragmentInteractionListener. onAttach captures that host, onCreateView builds the grid and
 * wires its clicks to the host, and onDetach drops the host again. A tap therefore reaches the
 * host only while the fragment is attached. The grid position goes to the host unchanged.
 */
package com.health.prdemknd.www.faizabadBasicReports.ProfileNew;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.health.prdemknd.www.faizabadBasicReports.R;

/**
 * Main menu of ProfileN: a grid of the two menu groups. A tap passes the group's position to the
 * host, 0 for attendance and 1 for child.
 */
public class MainMenus extends Fragment {

    private OnFragmentInteractionListener mListener;

    public MainMenus() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_menus, container, false);
        GridView grid = (GridView) view.findViewById(R.id.main_menus_grid);
        String[] labels = getResources().getStringArray(R.array.main_menus);
        int[] images = {R.drawable.ic_menu_attendance, R.drawable.ic_menu_child};
        grid.setAdapter(new BinderProfile(getActivity(), labels, images));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Skips the tap when the host does not implement the listener or the fragment has
                // already been detached.
                if (mListener != null) {
                    mListener.onFragmentInteraction(position);
                }
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is accepted without error, and its taps are
        // then ignored.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference keeps a detached fragment from calling into, or holding on to,
        // its old activity.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int val);
    }
}
