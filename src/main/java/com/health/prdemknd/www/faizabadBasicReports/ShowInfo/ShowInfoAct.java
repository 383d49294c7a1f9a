/*
 * Shows a list of preface headings and contents. onCreate sets up the toolbar and finds the
 * RecyclerView, then starts an HttpReqPreface request with the activity itself as the PrefaceImpl
 * receiver. When a non-empty list arrives, callBackPreface passes it to getappen, which installs a
 * layout manager, a BaseRecyclerAdapter that inflates item_preface rows into ItemViewHolder, and a
 * fall-in layout animation.
 */
package com.health.prdemknd.www.faizabadBasicReports.ShowInfo;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.health.prdemknd.www.faizabadBasicReports.DailySchedule.BaseRecyclerAdapter;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;

import java.util.ArrayList;

public class ShowInfoAct extends AppCompatActivity implements HttpReqPreface.PrefaceImpl {

    private RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_info);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        recyclerView = findViewById(R.id.recycler_view);
        // The request must start after recyclerView is assigned, since the callback uses that
        // field; nothing is shown until a non-empty list comes back.
        new HttpReqPreface(this).makePrefaceReq();

    }

    /**
     * Each call replaces the layout manager and the adapter, so a second callback shows only the
     * newer list rather than adding to the first.
     */
    private void getappen(RecyclerView recyclerView, ArrayList<PojoPreface> prefaces) {
        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(RootContext.getContext(),
                        R.anim.layout_fall_anim);
        recyclerView.setLayoutManager(new LinearLayoutManager(RootContext.getContext()));
        recyclerView.setAdapter(new BaseRecyclerAdapter<PojoPreface>(getApplicationContext(), prefaces) {
            @Override
            public RecyclerView.ViewHolder setViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(getApplicationContext())
                        .inflate(R.layout.item_preface, parent, false);
                return new ShowInfoAct.ItemViewHolder(getApplicationContext(), view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }

            @Override
            public void onBindData(RecyclerView.ViewHolder holder, PojoPreface o) {
                // The cast holds because setViewHolder always builds an ItemViewHolder; changing
                // the holder type there requires changing it here too.
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                viewHolder.title.setText(o.getHeading());
                viewHolder.content.setText(o.getContent());
            }
        });
        // The controller applies to the next layout of the list, which the new adapter triggers,
        // so the rows fall in as they first appear.
        recyclerView.setLayoutAnimation(controller);
    }

    @Override
    public void callBackPreface(ArrayList<PojoPreface> prefaces) {
        getappen(recyclerView,prefaces);
    }

    /**
     * Holds the title and content TextViews, looked up once per inflated item_preface row, so
     * binding only has to set text.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView content;
        private RadioButton radIn;
        private RadioButton radout;

        public ItemViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            CardView cardView = itemView.findViewById(R.id.card);
            content = itemView.findViewById(R.id.content);
            Log.d("alex", "ItemViewHolder: ");
        }
    }
}
