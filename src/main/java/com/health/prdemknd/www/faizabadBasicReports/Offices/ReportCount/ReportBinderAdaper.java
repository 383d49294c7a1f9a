/*
 * Binds DataInsert items to report cards in a RecyclerView; each card shows a label and a count
 * that animates up from zero. The adapter keeps the list it was given, and updateEmployeeListItems
 * replaces that list's contents in place, so the caller's list changes along with it.
 */
package com.health.prdemknd.www.faizabadBasicReports.Offices.ReportCount;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.uguratar.countingtextview.countingTextView;

import java.util.List;

public class ReportBinderAdaper extends RecyclerView.Adapter<ReportBinderAdaper.MyViewHolder> {

    private List<DataInsert> albumList;
    private Context mContext;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public countingTextView count;
        private Drawable defaultBackground;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.ins_one);
            count = (countingTextView) view.findViewById(R.id.data_one);
            // Saves the layout's own background for the count view, so that a recycled holder can
            // get it back after being painted green for a zero count.
            defaultBackground = count.getBackground();

        }
    }


    public ReportBinderAdaper(Context mContext, List<DataInsert> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @Override
    public ReportBinderAdaper.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_data_report, parent, false);

        return new ReportBinderAdaper.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ReportBinderAdaper.MyViewHolder holder, int position) {
        DataInsert album = albumList.get(position);
        holder.name.setText(album.getName());
        holder.count.animateFromZero(album.getCount());
        // A zero count gets a green background and every other count gets the saved default. The
        // reset is needed because holders are reused and would otherwise keep the green from an
        // earlier zero row.
        if(album.getCount()==0){
            ViewCompat.setBackground(holder.count, new ColorDrawable(ResourcesCompat.getColor(mContext.getResources(), R.color.green_400, null)));
        } else {
            ViewCompat.setBackground(holder.count, holder.defaultBackground);
        }



    }
    public void updateEmployeeListItems(List<DataInsert> employeeList) {

        // The diff has to be computed before the clear below, because the callback reads
        // this.albumList; clearing first would compare an empty old list against the new one.
        final DiffUtilsDataChanged diffCallback = new DiffUtilsDataChanged(this.albumList, employeeList);
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        this.albumList.clear();
        this.albumList.addAll(employeeList);
        // Dispatching after the swap lets the RecyclerView rebind against the new contents.
        diffResult.dispatchUpdatesTo(this);

    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
