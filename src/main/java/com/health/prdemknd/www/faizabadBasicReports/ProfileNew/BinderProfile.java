/*
 * Adapts two parallel arrays to a grid: cell i shows label web[i] with image resource Imageid[i],
 * inflated from the grid_single layout or reused from a recycled view.
 */
package com.health.prdemknd.www.faizabadBasicReports.ProfileNew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.prdemknd.www.faizabadBasicReports.R;

public class BinderProfile extends BaseAdapter {

    private final String web[];
    private final int Imageid[];
    private Context mContext;

    public BinderProfile(Context context, String[] web, int[] Imageid) {
        mContext = context;
        this.Imageid = Imageid;
        this.web = web;
    }

    @Override
    public int getCount() {
        // The label array alone sets the cell count, so Imageid must be at least as long as web.
        // With 5 labels and 4 images, position 4 throws ArrayIndexOutOfBoundsException in getView.
        return web.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View grid;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null convertView means there is no view to recycle, so a new cell is inflated;
        // otherwise the passed view is reused to skip inflation.
        if (convertView == null) {

            grid = new View(mContext);
            grid = inflater.inflate(R.layout.grid_single, null);
        } else {
            grid = convertView;
        }

        // Bind the cell every time, recycled cells included
        TextView textView = (TextView) grid.findViewById(R.id.grid_text);
        ImageView imageView = (ImageView) grid.findViewById(R.id.grid_image);
        textView.setText(web[position]);
        imageView.setImageResource(Imageid[position]);

        return grid;
    }
}
