package com.health.prdemknd.www.faizabadBasicReports.ChildInfo.ChildCurePack;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.tools.BitmapCompress;

import java.io.File;

/**
 * Rows of ChildCureOverView: one saved short form each. The three arrays are parallel, index i of
 * each one describes the same childform row: patient id, child name and the Uri of the photo.
 */
public class ListViewAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private String[] cid;
    private String[] cname;
    private String[] imageUri;

    private class ViewHolder {
        TextView txtName;
        TextView txtId;
        ImageView imgChild;
    }

    public ListViewAdapter(Context context, String[] cid, String[] cname, String[] imageUri) {
        mContext = context;
        this.cid = cid;
        this.cname = cname;
        this.imageUri = imageUri;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return cid.length;
    }

    @Override
    public Object getItem(int position) {
        return cid[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.child_cure_list_item, parent, false);
            holder = new ViewHolder();
            holder.txtName = (TextView) view.findViewById(R.id.child_name);
            holder.txtId = (TextView) view.findViewById(R.id.child_id);
            holder.imgChild = (ImageView) view.findViewById(R.id.child_image);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.txtName.setText(cname[position]);
        holder.txtId.setText(cid[position]);
        // The photo is a file:// Uri saved by ChilldCure. An empty or unreadable file leaves the
        // thumbnail blank, also clearing the picture of a recycled row.
        Bitmap bitmap = null;
        if (imageUri[position] != null && !imageUri[position].isEmpty()) {
            bitmap = BitmapCompress.decodeFile(new File(Uri.parse(imageUri[position]).getPath()));
        }
        holder.imgChild.setImageBitmap(bitmap);
        return view;
    }
}
