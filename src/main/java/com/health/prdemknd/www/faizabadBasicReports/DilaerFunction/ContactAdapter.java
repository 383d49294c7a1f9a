/*
 * Adapts a list of raw HashMaps to item_contact rows for a ListView. getView inflates a row only
 * when no recycled view is offered, caches its three TextViews in a ViewHolder stored as the
 * view's tag, and then copies the map's values into them by key. getCount and getItem read the
 * public list directly, so whoever changes it must have the adapter refreshed.
 */
package com.health.prdemknd.www.faizabadBasicReports.DilaerFunction;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.health.prdemknd.www.faizabadBasicReports.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binds PhoneNo's maps keyed "First" (name and designation), "Second" (date) and "Third" (mobile)
 * to rows of item_contact. Row 0 is the header.
 */
public class ContactAdapter extends BaseAdapter {

    Activity activity;
    /**
     * Raw HashMaps: values are cast to CharSequence only when a row is bound, so each stored value
     * must be text.
     */
    public ArrayList<HashMap> list;

    private class ViewHolder {
        TextView txtFirst;
        TextView txtSecond;
        TextView txtThird;
    }

    public ContactAdapter(Activity activity, ArrayList<HashMap> list) {
        this.activity = activity;
        this.list = list;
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
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = activity.getLayoutInflater();

        if (view == null) {
            view = inflater.inflate(R.layout.item_contact, parent, false);
            holder = new ViewHolder();
            holder.txtFirst = (TextView) view.findViewById(R.id.contact_name);
            holder.txtSecond = (TextView) view.findViewById(R.id.contact_date);
            holder.txtThird = (TextView) view.findViewById(R.id.contact_phone);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A missing key gives null, which setText shows as empty; all three fields are set on
        // every bind, so a recycled row keeps nothing from its previous data.
        HashMap map = list.get(position);
        holder.txtFirst.setText((CharSequence) map.get("First"));
        holder.txtSecond.setText((CharSequence) map.get("Second"));
        holder.txtThird.setText((CharSequence) map.get("Third"));

        return view;
    }
}
