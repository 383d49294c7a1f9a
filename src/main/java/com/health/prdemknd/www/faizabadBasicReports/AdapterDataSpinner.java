/*
 * Loads name and id pairs from a local SQLite table for dropdown lists, and wraps string lists in
 * an ArrayAdapter. adapterData chooses one of seven query shapes by querytype and returns a map
 * with keys "id" and "data" whose lists run in parallel, each starting with the placeholder text
 * and id "0". setApadaperData builds its adapter with the Context saved by the constructor, so an
 * AdapterDataSpinner must be constructed before that method is called.
 */
package com.health.prdemknd.www.faizabadBasicReports;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.ArrayAdapter;

import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AdapterDataSpinner {
    /**
     * Static, so it is shared by every instance and read by the static setApadaperData; each new
     * constructor call replaces it.
     */
    static Context c1;
   public AdapterDataSpinner(Context context)
        {
            c1=context;
        }

    /**
     * colum is a flat array: index 0 is the name column, index 1 the id column, and higher indexes
     * hold column and value pairs read according to querytype. Table and column names are joined
     * into the SQL text; only the values are bound as arguments.
     */
    public static HashMap<String,List<String>> adapterData(final String colum[], final String tbalename, final int querytype,final String qsp){



        SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();

        Cursor dept_list=null;

        switch (querytype) {

            case 0: // all rows: colum[0] is the display name, colum[1] the id
                dept_list = db.rawQuery("SELECT DISTINCT " + colum[0] + " , " + colum[1] + " FROM " + tbalename, null);


                break;

            case 1: // filtered by two column/value pairs: colum[2]=colum[3], colum[4]=colum[5]

                dept_list = db.rawQuery("SELECT DISTINCT " + colum[0] + " , " + colum[1] + " FROM " + tbalename + " WHERE "
                        + colum[2] + " =  ? AND " + colum[4] + " =  ?", new String[]{colum[3], colum[5]});




                break;
            // Keeps rows whose name column differs from colum[3]; colum[2] is not read in this
            // case.
            case 2:
                dept_list = db.rawQuery("SELECT DISTINCT " + colum[0] + " , " + colum[1] + " FROM " + tbalename + " WHERE "
                        + colum[0] + " !=  ? ", new String[]{colum[3]});



                break;
            // One filter: column colum[2] must equal colum[3].
            case 3:
                dept_list = db.rawQuery("SELECT DISTINCT " + colum[0] + " , " + colum[1] + " FROM " +  tbalename + " WHERE "
                        + colum[2] + " =  ?", new String[]{colum[3]});



                break;
            // Three filters from the pairs at 2/3, 6/7 and 8/9, sorted by the name column in
            // descending order; indexes 4 and 5 are not read.
            case 4:
                dept_list = db.rawQuery("SELECT DISTINCT " + colum[0] + " , " + colum[1] + " FROM " + tbalename + " WHERE "
                        + colum[2] + " =  ? AND " + colum[6] + " =  ? AND " + colum[8] + " =  ?"+"ORDER BY "+colum[0]+" DESC", new String[]{colum[3], colum[7],colum[9]});



                break;
            case 5:

                for (int i=0;i<colum.length;i++){

                    Log.d("alex", "villageSetter1: "+colum[i]);
                }

                // Three filters from the pairs at 2/3, 4/5 and 6/7.
                dept_list = db.rawQuery("SELECT DISTINCT " + colum[0] + " , " + colum[1] + " FROM " + tbalename
                        + " WHERE " + colum[2] + " =  ? AND " + colum[4] + " =  ? AND " + colum[6] + " =  ?", new String[]{colum[3], colum[5], colum[7]});                break;

            case 6:
                // Four filters from the pairs at 2/3, 4/5, 6/7 and 8/9.
                dept_list = db.rawQuery("SELECT DISTINCT " + colum[0] + " , " + colum[1] + " FROM "
                        + tbalename + " WHERE " + colum[2] +
                        " =  ? AND " + colum[4] + " =  ? AND " + colum[6] +
                        " =  ? AND " + colum[8] + " =  ?", new String[]{
                        colum[3], colum[5], colum[7],colum[9]});

                DatabaseUtils.dumpCursorToString(dept_list);
                break;

            default:
                break;


        }

        HashMap<String, List<String>> map = new HashMap<String, List<String>>();


        List<String> parents = new ArrayList<>();
        List<String> idlist = new ArrayList<>();
        // first entry is the placeholder with id "0"
        parents.add(qsp);
        idlist.add("0");
        // A querytype outside 0 to 6 leaves the cursor null, so the result holds only the
        // placeholder entry.
        if (dept_list != null ) {

            while (dept_list.moveToNext()) {
                String name = dept_list.getString(dept_list.getColumnIndex(colum[0]));
                String id = dept_list.getString(dept_list.getColumnIndex(colum[1]));
                // A row whose name and id are both empty is labelled "default " but still added,
                // so both lists keep the same length. Example: rows ("A","5") and ("","") give
                // data [qsp,"A","default "] and id ["0","5",""].
                if (name.equals("")&&id.equals("")){
                    parents.add("default ");
                    idlist.add(id);
                } else {
                    parents.add(name);
                    idlist.add(id);
                }


            }
            dept_list.close();

        }

        Log.e("alex", "setingData: idlist"+idlist.size());

        map.put("id", idlist);
        map.put("data", parents);
        return map;
    }

    /**
     * The array has one entry per list element, in order.
     */
    public static ArrayAdapter<String> setApadaperData(ArrayList<String> data){
        String[] regionArray = data.toArray(new String[data.size()]);

        System.out.println(Arrays.toString(regionArray)+"tony19");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(c1,android.R.layout.simple_spinner_dropdown_item,
                regionArray);



        return adapter;
    }


}
