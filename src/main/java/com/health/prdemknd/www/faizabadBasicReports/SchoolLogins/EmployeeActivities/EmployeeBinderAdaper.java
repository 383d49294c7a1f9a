/*
 * RecyclerView adapter that turns each map in its list into one card of text rows.
 * onCreateViewHolder inflates the card layout and stores the holder as the item view's tag.
 * onBindViewHolder then empties the card's row container and fills it with one TextView per map
 * entry, built by testData. The slide animations are loaded only when a context is given. Each
 * position reports its own view type and its index as its id.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.EmployeeActivities;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.prdemknd.www.faizabadBasicReports.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmployeeBinderAdaper extends RecyclerView.Adapter<EmployeeBinderAdaper.MyViewHolder> implements View.OnClickListener {
    public static final String PHONE_NO = "5550000000";
    private List<HashMap<String, String>> albumList;
    private Context mContext;
    private int expandedPosition = -1;
    private String times = "";
    private RecyclerViewClickListener mListener;
    /**
     * Stay null when the adapter is built with a null context.
     */
    private Animation animationUp, animationDown;
    private static final long COUNTDOWN_RUNNING_TIME = 500L;

    public interface RecyclerViewClickListener {

        public void onClick(View view, int position);
    }

    /**
     * albumList must be non-null, because it is logged here and sized by getItemCount. The
     * listener argument is not kept by this constructor.
     */
    public EmployeeBinderAdaper(Context mContext, List<HashMap<String, String>> albumList, RecyclerViewClickListener listener) {
        this.mContext = mContext;
        this.albumList = albumList;
        Log.d("apptrace", "EmployeeBinderAdaper: " + albumList.toString());
        if (mContext != null) {
            animationUp = AnimationUtils.loadAnimation(mContext, R.anim.slide_up);
            animationDown = AnimationUtils.loadAnimation(mContext, R.anim.slide_down);
        }
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached; RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_employee, parent, false);
        MyViewHolder mv = new MyViewHolder(itemView);

        itemView.setOnClickListener(this);
        // The tag lets code that only has the clicked view get back to its holder.
        itemView.setTag(mv);
        return mv;
    }
    @Override
    public void onBindViewHolder(EmployeeBinderAdaper.MyViewHolder holder, int position) {
        // A recycled holder still carries the rows of its previous bind
        holder.layout_paret.removeAllViews();
        // Builds one TextView per entry of this position's map and adds them in the order testData
        // returns them.
        for (TextView txtview : testData(holder, albumList.get(position))) {
            holder.layout_paret.addView(txtview);
        }
    }

    /**
     * Builds wrap-content LinearLayout params; the four arguments go to setMargins in order, as
     * left, top, right and bottom.
     */
    LinearLayout.LayoutParams marginSet(int st, int nd, int above, int below) {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins(st, nd, above, below);

        return param;
    }

    /**
     * Makes one TextView per map entry, sized to the map so no array slot is left empty. The first
     * view gets heading styling, but a HashMap iterates in its own order, not insertion order, so
     * the heading row is whichever key the map yields first.
     */
    private TextView[] testData(MyViewHolder holder, HashMap<String, String> j) {
        TextView[] tvList = new TextView[j.size()];
        int i = 0;
        for (Map.Entry<String, String> stringStringEntry : j.entrySet()) {
            final TextView txt = new TextView(mContext);

            // Row text is the key in upper case, four spaces, then the value; key "Name" with
            // value "abc" shows as "NAME    abc".
            txt.setText(stringStringEntry.getKey().toUpperCase().concat("    ").concat(stringStringEntry.getValue()));
            // The first entry is styled as the card's heading
            if (i == 0) {
                txt.setTextColor(Color.BLACK);
                txt.setTextSize((float) 21.0);
                // Elevation is only available from Lollipop on, so older devices get the heading
                // without it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
                    txt.setElevation(5);
                }
            } else if (i > 0) {
                txt.setTextColor(Color.BLUE);
                txt.setTextSize((float) 19.0);
            }

            tvList[i] = txt;
            i++;
        }
        return tvList;
    }

    @Override
    public int getItemCount() {
        Log.d("apptracedd", "getItemCount: " + albumList.size());
        return albumList.size();
    }



    @Override
    public long getItemId(int i) {
        // The id is simply the adapter index, so it follows the position rather than the data.
        return i;
    }


    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position it was created for.
        return position;
    }




    @Override
    public void onClick(View view) {
    }



    /**
     * Holds the card and the LinearLayout that onBindViewHolder refills on each bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layout_paret;
        public CardView card_view;

        public MyViewHolder(View view) {
            super(view);

            layout_paret = (LinearLayout) view.findViewById(R.id.message_containerr);
            card_view = (CardView) view.findViewById(R.id.card_view);
        }
    }
}
