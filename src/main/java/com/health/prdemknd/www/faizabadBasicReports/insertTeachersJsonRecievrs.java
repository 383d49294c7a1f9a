/*
 * Plays two roles: a broadcast receiver that reads an "insid" extra, and a sender that posts a
 * teacher JSON payload and reports the outcome to the calling activity. sendData stores the
 * activity as its listener, builds the form fields, and hands the Retrofit call to
 * APIHelper.enqueueWithRetry. The callbacks later report the result through that stored listener.
 * primtMap dumps a map, and responceVal turns a response word into a code.
 */
package com.health.prdemknd.www.faizabadBasicReports;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveApplyRequest;
import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.APIHelper;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiClient;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiInterface;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class insertTeachersJsonRecievrs extends BroadcastReceiver {
    private String statsu;
    private int req;
     /**
      * Shared by sendData and its callbacks. Each sendData call replaces it, so callbacks from an
      * earlier call on the same instance report to the most recently passed activity.
      */
     DataToseverAttenSubmitInterface dataToseverAttenSubmitInterface;
    public interface DataToseverAttenSubmitInterface {
        void dataCallback100(String data);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

              req=0;
          Integer insId_ = 0;

          Bundle extras_ = intent.getExtras();
          if (extras_ != null) {
              // Defaults to 0 when the extra is missing; with no extras at all, req stays 0.
              req = intent.getIntExtra("insid", 0);
             }
          insId_ = req;
          Integer.toString(insId_);
          Log.d("alex", "onReceive: " + intent.getIntExtra("insid", 0));
          String action_ = intent.getAction();
      }
    public void sendData(Context context, String json,String udios,Activity activity) {
        // The activity must implement DataToseverAttenSubmitInterface, or this cast throws
        // ClassCastException.
        dataToseverAttenSubmitInterface = (DataToseverAttenSubmitInterface) activity;// refers to the activity implementing the interface
        HashMap<String, String> params_map = new HashMap<>();
        params_map.put("json", json);
        params_map.put("id",SharedPref.getDataShared("eid"));
        params_map.put("udios",udios);
        // dateofsms is sent as epoch milliseconds at send time, not seconds.
        long unixTime = System.currentTimeMillis();
        params_map.put("dateofsms",String.valueOf(unixTime));
        Log.d("alex", "status" + statsu);
        Log.d("alex", "user"+ SharedPref.getDataShared("eid") + " reject_reason "+udios+"  :  "  +json );
        final Call<LeaveApplyRequest> declartionCall = ApiClient.getClient(false).create(ApiInterface.class).insert_teachers_json(params_map);
        APIHelper.enqueueWithRetry(declartionCall, new Callback<LeaveApplyRequest>() {
            @Override
            public void onResponse(Call<LeaveApplyRequest> call, Response<LeaveApplyRequest> response) {

                Log.d("alex", "onResponse: " + response.code() +response.isSuccessful());
                HealthDatabaseHelper.initializedatabaseHelper(new HealthDatabaseHelper(RootContext.getContext()));
                LeaveApplyRequest leaveApplyRequest = response.body();
                // Only status codes "200" and "404" are forwarded. A null body or any other code
                // produces no callback at all, so the listener may never hear back.
                if (leaveApplyRequest != null) {
                    Log.d("alex", "datatoserver1" + leaveApplyRequest.getStatusCode()+" :: "+leaveApplyRequest.getStatusMessage());
                    if (leaveApplyRequest.getStatusCode().equals("200"))
                    {
                        dataToseverAttenSubmitInterface.dataCallback100(leaveApplyRequest.getStatusCode());
                    }
                    else if (leaveApplyRequest.getStatusCode().equals("404")){
                        dataToseverAttenSubmitInterface.dataCallback100(leaveApplyRequest.getStatusCode());
                    }
                }
            }

            @Override
            public void onFailure(Call<LeaveApplyRequest> call, Throwable t) {
                Log.d("alex", "onFailure: "+t);
                // On failure the listener gets the throwable's string form instead of a status
                // code, so it has to tell that apart from "200" and "404".
                dataToseverAttenSubmitInterface.dataCallback100(String.valueOf(t));
            }
        });
    }
    /**
     * Prints each entry as the key, a space, then the value to standard output, in HashMap
     * iteration order.
     */
    void primtMap(HashMap<String,String> map_data){
        for (String key : map_data.keySet()) {
            String value = map_data.get(key);
            System.out.println(key + " " + value);
        }
   }
    /**
     * Matching ignores case: "Respond" gives 1, "COMPLETE" gives 3, and anything else gives -1. A
     * null argument throws NullPointerException at toLowerCase.
     */
    public static int responceVal(String responce)  {
        switch (responce.toLowerCase()) {
            case "respond":
                return 1;
            case "complete":
                return 3;
        }
        return -1;
    }

}
