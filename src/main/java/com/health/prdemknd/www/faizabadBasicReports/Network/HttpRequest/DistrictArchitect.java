/*
 * Fetches a district's block, nyay and school hierarchy from the server and stores it as flat rows
 * in the local district table. Constructing the object starts the request at once, posting the
 * given map as the body, so nothing else needs calling. On a response whose status code is "200",
 * the callback walks the blocks, then each block's nprcs, then each nprc's schools. For each
 * school it starts a DataInsertDictrict task that writes one row, so 3 blocks of 2 nprcs holding 5
 * schools each give 30 tasks and 30 inserts.
 */
package com.health.prdemknd.www.faizabadBasicReports.Network.HttpRequest;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.health.prdemknd.www.faizabadBasicReports.DataModel.DistrictModel.Block;
import com.health.prdemknd.www.faizabadBasicReports.DataModel.DistrictModel.GdataDistrict;
import com.health.prdemknd.www.faizabadBasicReports.DataModel.DistrictModel.Nprc;
import com.health.prdemknd.www.faizabadBasicReports.DataModel.DistrictModel.School;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiClient;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiInterface;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("unchecked")
public class DistrictArchitect {

   /**
    * Request parameters that httpDispatch posts as they are; the constructor accepts a raw map, so
    * they are held without a type check.
    */
   HashMap<String,String> hashMap;
    Context context;


    public DistrictArchitect(Context context,HashMap hashMap) {
        this.context = context;
        this.hashMap=hashMap;

        // Sending from the constructor makes creating an instance the whole call; the constructor
        // returns before the response arrives and before any row is saved.
        httpDispatch();

    }



    private void   httpDispatch() {

        Log.d("dev", "httpDispatch: ");
        final ApiInterface apiService =
             ApiClient.getClient(false).create(ApiInterface.class);

        Call<GdataDistrict> call = apiService.postDistrict(
                hashMap);

        call.enqueue(new Callback<GdataDistrict>() {
            @Override
            public void onResponse(Call<GdataDistrict> call, Response<GdataDistrict> response) {

                // body() is null when the HTTP response was unsuccessful or carried no body, and
                // in that case nothing is stored.
                GdataDistrict gdataBlock = response.body();
                if(gdataBlock!=null) {
                    Log.d("devRespoArch ",gdataBlock.getStatusCode());
                    // Only a status code of "200" inside the body leads to inserts; any other
                    // value is logged above and then dropped.
                    if (gdataBlock.getStatusCode().equalsIgnoreCase("200")) {
                       List<Block> blockList = gdataBlock.getResult().getBlocks();

                        for(Block mBlock:blockList){

                         String blockName = mBlock.getBlockName();
                            List<Nprc> nprcList = mBlock.getNprcs();
                             for(Nprc mNprc:nprcList){
                                 String nyay=mNprc.getNprcName();
                                 List<School> schoolList = mNprc.getSchools();
                                 for(School school : schoolList){
                                     String school_name=school.getSchoolName();
                                     String udios=school.getUdios();
                                     // The argument order (block, nyay, school name, udios) must
                                     // match the index reads in doInBackground. Retrofit on
                                     // Android delivers this callback on the main thread, so each
                                     // write is moved onto its own task.
                                     new DataInsertDictrict().execute(blockName,nyay,school_name,udios);

                                 }


                             }


                        }





                    }
                }

            }

            // A failed request leaves the district table unchanged; nothing is retried or
            // reported.
            @Override
            public void onFailure(Call<GdataDistrict> call, Throwable t) {

            }
        });

    }




    /* save result into the data base*/
    private class DataInsertDictrict extends AsyncTask<String,String,Void> {

        /**
         * Reads the four strings by position; fewer than four arguments would throw
         * ArrayIndexOutOfBoundsException.
         */
        @Override
        protected Void doInBackground(String... strings) {

            String blockName;
            String nyay;
            String school_name;
            String udios;
            blockName  = strings[0];
            nyay  = strings[1];
            school_name  = strings[2];
            udios  = strings[3];







            ContentValues values = new ContentValues();
            values.put("block", blockName);
            values.put("nyay", nyay);
            values.put("school", school_name);
            values.put("udios", udios);


            SQLiteDatabase db =HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase();


          // Each call appends a row and nothing here removes earlier rows, so fetching again adds
          // the same schools again unless the table's schema rejects them.
          db.insert("district",null,values);
            Log.d("devDistrict ",blockName+nyay+school_name+udios);

            return null;
        }
    }


}
