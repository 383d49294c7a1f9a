/*
 * Adapter that binds a list of row maps to custom_list_item views. Each map is read by the column
 * keys from AttendnceDash and shown in three TextViews. A ViewHolder cached in each view's tag
 * saves repeated view lookups when a view is reused.
 */
package com.health.prdemknd.www.faizabadBasicReports.attendance;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.health.prdemknd.www.faizabadBasicReports.R;

import java.util.ArrayList;
import java.util.HashMap;

public class NewListAdater extends BaseAdapter {

    Activity activity;
    public ArrayList<HashMap> list;


    /**
     * Holds the row's TextViews so that reused views skip findViewById.
     */
    private class ViewHolder {
        TextView txtFirst;
        TextView txtSecond;
        TextView txtThird;
        TextView txtFourth;
    }

    public NewListAdater(Activity activity, ArrayList<HashMap> list) {
        this.activity = activity;
        this.list=list;

    }

    public NewListAdater() {
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so a row cannot be told apart from the others by its id.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = activity.getLayoutInflater();

        // A null view means there is no recycled view to reuse, so a new one is inflated and its
        // holder stored in the tag; otherwise the holder comes back from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.custom_list_item, null);
            holder = new ViewHolder();
            holder.txtFirst = (TextView) view.findViewById(R.id.date);
            holder.txtSecond = (TextView) view.findViewById(R.id.action_type);
            holder.txtThird = (TextView) view.findViewById(R.id.amount);
            holder.txtFourth = (TextView) view.findViewById(R.id.phone);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        // Values are cast to CharSequence, so each value in the map is expected to be a String or
        // another CharSequence.
        HashMap map = list.get(position);
        holder.txtFirst.setText((CharSequence) map.get(AttendnceDash.FIRST_COLUMN));
        holder.txtSecond.setText((CharSequence) map.get(AttendnceDash.SECOND_COLUMN));
        holder.txtThird.setText((CharSequence) map.get(AttendnceDash.THIRD_COLUMN));

        return view;


    }

    public String clickMet(){

        // A one-element array lets the anonymous listener write a value, since a captured local
        // must be effectively final; the method returns phn[0] as it stands when the method
        // returns, before any click.
        final String[] phn = new String[1];
        final ViewHolder holder = new ViewHolder();
        holder.txtFourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                phn[0] = holder.txtFourth.getText().toString();
                System.out.println(phn[0] + "alexPh");

            }
        });
        return phn[0];


    }

}
