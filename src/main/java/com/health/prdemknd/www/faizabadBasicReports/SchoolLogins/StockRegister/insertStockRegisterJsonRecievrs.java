/*
 * Sends one stock register record to the server and reports the result to the calling activity.
 * sendData stores the activity, cast to DataToseverAttenSubmitInterface, in a field, builds a
 * field map and enqueues the Retrofit call through APIHelper.enqueueWithRetry. The asynchronous
 * callbacks later use that stored field. As a BroadcastReceiver, onReceive only reads and logs an
 * "insid" extra.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.StockRegister;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveApplyRequest;
import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.APIHelper;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiClient;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiInterface;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class insertStockRegisterJsonRecievrs extends BroadcastReceiver {
    private String statsu;
    /**
     * Set by sendData and read later by the callbacks, so each instance should serve a single
     * submission.
     */
    DataToseverAttenSubmitInterface dataToseverAttenSubmitInterface;
    private int req=0;
    @Override
    public void onReceive(Context context, Intent intent) {
        // Reset first so an intent without extras yields 0 rather than the previous broadcast's
        // value.
        req=0;
        if(intent.getExtras()!=null){
            req=intent.getIntExtra("insid",0);}
        String sent =Integer.toString(req);
        Log.d("app","onReceive: "+intent.getIntExtra("insid",0));
        String action=intent.getAction();
    }

    /**
     * count is the udios value; count1 to count11 map in order to the keys below, from location
     * through disposalSalePrice.
     */
    public void sendData(final Context context, String count,String count1,final String count2,String count3,String count4,
                         String count5,String count6,String count7,String count8,String count9,String count10,String count11,Activity activity){
        dataToseverAttenSubmitInterface= (insertStockRegisterJsonRecievrs.DataToseverAttenSubmitInterface) activity;
        HashMap<String,String> map=new HashMap<>();

        map.put("location", count1);
        map.put("datePurchased", count2);
        map.put("description", count3);
        map.put("equipmentIDnumber", count4);
        map.put("equipmentSource", count5);
        map.put("equipmentCost", count6);
        map.put("fundSource", count7);
        map.put("federalFundPercentage", count8);
        map.put("equipmentCondition", count9);
        map.put("disposalDate", count10);
        map.put("disposalSalePrice", count11);
        map.put("udios",count);
        Log.d("app", "status" + statsu);
        Log.d("app", "user" + SharedPref.getDataShared("eid") + " reject_reason " + count + "  :  ");


        // The whole map, including udios, goes in a single request built by
        // insert_stock_register_json.
        Call<LeaveApplyRequest> call = ApiClient.getClient(false).create(ApiInterface.class).insert_stock_register_json(map);
        APIHelper.enqueueWithRetry(call, new Callback<LeaveApplyRequest>() {
            @Override
            public void onResponse(Call<LeaveApplyRequest> call, Response<LeaveApplyRequest> response) {
                Log.d("app", "onResponse: " + response.code() + response.isSuccessful());
                // The database helper is initialized on every response, before the body is read.
                HealthDatabaseHelper.initializedatabaseHelper(new HealthDatabaseHelper(RootContext.getContext()));
                LeaveApplyRequest servereResponse = response.body();
                // Retrofit gives a null body for unsuccessful HTTP responses, so in that case
                // nothing is reported and the activity gets no callback.
                if (servereResponse != null) {

                    Log.d("app", "datatoserver1" + servereResponse.getStatusCode() + " :: " + servereResponse.getStatusMessage());

                    // Only "200" and "404" reach the activity; other codes are only logged.
                    // onFailure passes the error text to the activity.
                    if (servereResponse.getStatusCode().equals("200")) {
                        dataToseverAttenSubmitInterface.dataCallback100(servereResponse.getStatusCode());

                    }
                    else if(servereResponse.getStatusCode().equals("404")){

                        dataToseverAttenSubmitInterface.dataCallback100(servereResponse.getStatusCode());

                    }



                }
            }

            @Override
            public void onFailure(Call<LeaveApplyRequest> call, Throwable t) {
                Log.d("app", "onFailure: " + t);
                // The throwable's string form is never "200", so the activity treats any failure
                // as an error.
                dataToseverAttenSubmitInterface.dataCallback100(String.valueOf(t));
            }
        });
    }


    /**
     * Prints each key and value to standard output; HashMap gives no defined key order.
     */
    void primtMap(HashMap<String,String> map){
        for (String name: map.keySet()){

            String value = map.get(name);
            System.out.println(name + " " + value);


        }
    }

    /**
     * Matches case-insensitively: "Complete" gives 3, "respond" gives 1, and any other text gives
     * -1. Null text throws NullPointerException.
     */
    public static int responceVal(String text){
        int val=-1;
        switch (text.toLowerCase()) {
            case "complete":
                val = 3;
                break;
            case "respond":
                val = 1;
                break;
        }
        return val;
    }
    /**
     * Receives the server status code, or failure text; the activity treats only "200" as success.
     */
    public interface DataToseverAttenSubmitInterface {
        void dataCallback100(String msg);
    }
}
