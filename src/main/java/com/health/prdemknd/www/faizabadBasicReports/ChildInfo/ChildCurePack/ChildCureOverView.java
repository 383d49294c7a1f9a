/*
 * Shows a list of children read from the local childform table and opens ChilldCure for the one
 * tapped. onCreate queries rows with formtype 0, copies cid, cname and image into three parallel
 * arrays whose entries share an index per row, and gives them to ListViewAdapter. The click
 * handler sends all three whole arrays plus the tapped position, so the next screen picks the
 * child by index.
 */
package com.health.prdemknd.www.faizabadBasicReports.ChildInfo.ChildCurePack;

import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.ChilldCure;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChildCureOverView extends AppCompatActivity {
    ListView list;
    ListViewAdapter adapter;
    private SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_cure_over_view);


        db = HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase();
        List<String> ClistCid = new ArrayList<>();
        List<String> ClistCname = new ArrayList<>();
        List<String> ClistImage = new ArrayList<>();
        // DISTINCT covers all four selected columns, but formtype is fixed at 0, so each distinct
        // cid, cname and image combination gives one row; a cid stored with two different names or
        // images appears twice.
        Cursor cursor = db.rawQuery("SELECT DISTINCT cid ,cname ,image , formtype FROM childform WHERE formtype =  0 ", null);
        // dumpCursor prints every row to standard output and restores the cursor position, so the
        // loop below still starts before the first row.
        DatabaseUtils.dumpCursor(cursor);

        while (cursor.moveToNext()) {
            String cid = (cursor.getString(cursor.getColumnIndex("cid")));
            String cname = (cursor.getString(cursor.getColumnIndex("cname")));
            String image = (cursor.getString(cursor.getColumnIndex("image")));
            ClistCid.add(cid);
            ClistCname.add(cname);
            ClistImage.add(image);

        }
        cursor.close();



        // rank holds the cids, country the names and population the image values, all in query
        // order; a query with no rows gives three empty arrays.
        final String[] rank =  ClistCid.toArray(new String[ClistCid.size()]);
        System.out.println( Arrays.toString(rank)+"trace113");
        final String[] country = ClistCname.toArray(new String[ClistCname.size()]);
        final String[] population = ClistImage.toArray(new String[ClistImage.size()]);

        list = (ListView) findViewById(R.id.listview);
        adapter = new ListViewAdapter(this, rank, country, population);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Intent intent = new Intent(ChildCureOverView.this, ChilldCure.class);

                intent.putExtra("rank", rank);
                System.out.println("dbgoneViewCID "+rank.toString());
                intent.putExtra("country", country);
                Log.d("dbgoneViewCNAME ",rank.toString());
                intent.putExtra("population", population);

                // position indexes into the three arrays sent above, e.g. tapping the third row
                // sends 2, which points at rank[2], country[2] and population[2].
                intent.putExtra("position", position);

                intent.putExtra("isintent", 1);
                Log.d("dbgoneViewCIMAGE ",rank.toString());

                startActivity(intent);
            }

        });
    }
}
