/*
 * Lists holidays in a RecyclerView. onCreate starts an HttpHolidayReq with this activity as its
 * listener. When the request returns a non-empty list, callBackHoliday hands it to getappen, which
 * installs a linear layout, an adapter built on BaseRecyclerAdapter and a falling layout
 * animation. Each row is an ItemViewHolder whose four text views receive the holiday's name, day
 * count, date and weekday.
 */
package com.health.prdemknd.www.faizabadBasicReports.ShowHoliday;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.health.prdemknd.www.faizabadBasicReports.DailySchedule.BaseRecyclerAdapter;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;

import java.util.ArrayList;

public class HolidayAct extends AppCompatActivity implements HttpHolidayReq.HolidayBoardimpl {

    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        recyclerView=findViewById(R.id.recycler_view);
        // The request constructor casts this activity to HolidayBoardimpl, which is why the class
        // implements that interface.
        new HttpHolidayReq(this).makePrefaceReq();
    }
    /**
     * Runs again on each callback, replacing the layout manager and adapter rather than updating
     * the old list.
     */
    private void getappen(RecyclerView recyclerView, ArrayList<PojoHoliday> abs){

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(RootContext.getContext(), R.anim.layout_fall_anim);
        recyclerView.setLayoutManager(new LinearLayoutManager(RootContext.getContext()));
        recyclerView.setAdapter(new BaseRecyclerAdapter<PojoHoliday>(getApplicationContext(), abs) {
            @Override
            public RecyclerView.ViewHolder setViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_holiday, parent, false);
                return new ItemViewHolder(getApplicationContext(), view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }

            @Override
            public void onBindData(RecyclerView.ViewHolder holder, final PojoHoliday model) {
                final ItemViewHolder itemHolder = (ItemViewHolder) holder;
                itemHolder.title.setText(model.getLeaveName());
                // daysCount is a String, so setText shows it as text, and a null field shows as an
                // empty view.
                itemHolder.content.setText(model.getDaysCount());
                itemHolder.date.setText(model.getLeaveDate());
                itemHolder.day.setText(model.getLeaveDay());

            }
        });
        // Set after the adapter so the fall animation runs on the next layout pass as the rows
        // first appear.
        recyclerView.setLayoutAnimation(controller);

    }
    @Override
    public void callBackHoliday(ArrayList<PojoHoliday> holiday) {
        getappen(recyclerView,holiday);
    }

    /**
     * Holds the row's text views, found once per inflated item_holiday view so binding does not
     * search the view tree again.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView content,date,day;
        public ItemViewHolder(Context context, @NonNull View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            CardView card = (CardView) view.findViewById(R.id.card);
            content = (TextView) view.findViewById(R.id.content);
            date=view.findViewById(R.id.date);
            day=view.findViewById(R.id.day);
        }

    }
}
