/*
 * Shows a list of labelled report counts. The launching Intent must carry a serializable HashMap
 * of label to count under "map". onCreate wires the RecyclerView to an empty list and then fills
 * that list from the map through daoMee. The same filling path is also reached through daoMe, the
 * ReportDataFromServer.Dao callback.
 */
package com.health.prdemknd.www.faizabadBasicReports.Offices.ReportCount;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;

import com.health.prdemknd.www.faizabadBasicReports.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportCount extends AppCompatActivity implements ReportDataFromServer.Dao {

    private Toolbar toolbar;
    private List<DataInsert> albumList;
    private RecyclerView recyclerView;
    private ReportBinderAdaper adapter;
    private TextView dataOne, dataSecand, insOne, insTwo;








    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_count);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Report View");



        /* recyler view working starts*/
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        Intent intent=getIntent();
        // If the "map" extra is missing this is null, and daoMee then throws NullPointerException
        // at keySet.
        HashMap<String,Integer>hashMap=(HashMap<String, Integer>)intent.getSerializableExtra("map");
        albumList = new ArrayList<>();
        adapter = new ReportBinderAdaper(this, albumList);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(adapter);


        // Items are added after setAdapter but before the first layout pass, so the first draw
        // already includes them without any notify call.
        daoMee(hashMap);






        /* recyler view working ends*/


    }

    private void testData() {
         String  teacher_id = getSharedPreferences("emp_dat", Context.MODE_PRIVATE).getString("teacher_id", "");
         // Sends the stored teacher_id, or an empty string when none is saved; the results come
         // back through daoMe because this activity is passed as the Dao.
         new ReportDataFromServer(teacher_id,this).prepareRequest();
    }

    public void daoMee(HashMap<String,Integer> hashMap){
        // Rows follow HashMap iteration order, not insertion order, so the card order can differ
        // from the order in which the map was built.
        for (Object name: hashMap.keySet()) {


            // A null value under a key would throw NullPointerException when it is unboxed here.
            int count = hashMap.get(name);

            Log.d("devBackaaa", name + ":: " + count);
            albumList.add(new DataInsert(name.toString(),count));
        }
    }

    @Override
    public void daoMe(HashMap<String, Integer> hashMap) {
        Log.d("devdo ", hashMap.toString());
        daoMee(hashMap);


    }

    public class ReportGetAsync{

        ProgressDialog uploading ;



    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}
