/*
 * A BroadcastReceiver subclass that also carries the upload of submitted student attendance JSON.
 * sendData casts the activity to DataToseverAttenSubmitInterface, then posts the JSON together
 * with the employee id, udios, class, section and current time through APIHelper.enqueueWithRetry.
 * It reports one string back through dataCallback100: the server's status code, the HTTP message
 * when the body is null, or the throwable's text on failure. onReceive only reads the "insid"
 * extra, and responceVal and primtMap are standalone helpers.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.StudentAttendance;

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

public class insertstudentAttendanceJsonRecievrs extends BroadcastReceiver {
    private int req;
    DataToseverAttenSubmitInterface dataToseverAttenSubmitInterface;
    @Override
    public void onReceive(Context context, Intent intent) {
        // req resets to 0 on each broadcast and stays 0 when the intent has no extras or no
        // "insid" entry.
        req = 0;
        if(intent.getExtras() != null){
            req = intent.getIntExtra("insid",0);
        }
        Integer.toString(req);
        Log.d("alex", "onReceive: "+intent.getIntExtra("insid",0));

        String action = intent.getAction();
    }

    public void sendData(Context context,String json,String udios,String classNumber,String section, Activity activity) {
        // The activity must implement DataToseverAttenSubmitInterface, or this cast throws
        // ClassCastException before any request is made.
        dataToseverAttenSubmitInterface= (DataToseverAttenSubmitInterface)activity;
        HashMap<String,String> hm = new HashMap<>();
        hm.put("json",json);
        // The employee id comes from SharedPref under "eid".
        hm.put("id",SharedPref.getDataShared("eid"));
        hm.put("udios", udios);
        // The submission time is sent as epoch milliseconds under "dateofsms".
        hm.put("dateofsms", String.valueOf(System.currentTimeMillis()));
        hm.put("class", classNumber);
        hm.put("section", section);
        Log.d("alex", "status" + statsu);
        Log.d("alex", "user" + SharedPref.getDataShared("eid") + " reject_reason " + udios + "  :  " + json+" : "+classNumber);
        ApiInterface ai = ApiClient.getClient(false).create(ApiInterface.class);
        Call<LeaveApplyRequest> tr = ai.insert_student_json(hm);
        APIHelper.enqueueWithRetry(tr, new Callback<LeaveApplyRequest>() {
            @Override
            public void onResponse(Call<LeaveApplyRequest> call, Response<LeaveApplyRequest> response) {
                Log.d("alex", "onResponse: " + response.code() + response.isSuccessful());
                // Each response re-initializes the shared HealthDatabaseHelper with a new instance
                // before the body is examined.
                HealthDatabaseHelper.initializedatabaseHelper(new HealthDatabaseHelper(RootContext.getContext()));
                LeaveApplyRequest signUpResponse = response.body();
                // A null body, such as from a non-2xx response, reports the HTTP message instead.
                if (signUpResponse != null) {
                    Log.d("alex", "datatoserver1" + signUpResponse.getStatusCode() + " :: " + signUpResponse.getStatusMessage());
                    // Every status code, including codes other than "200" and "404", reaches the callback.
                    if ("200".equals(signUpResponse.getStatusCode())) {
                        dataToseverAttenSubmitInterface.dataCallback100(signUpResponse.getStatusCode());
                    } else if ("404".equals(signUpResponse.getStatusCode())) {
                        dataToseverAttenSubmitInterface.dataCallback100(signUpResponse.getStatusCode());
                    } else {
                        dataToseverAttenSubmitInterface.dataCallback100(String.valueOf(signUpResponse.getStatusCode()));
                    }
                } else {
                    dataToseverAttenSubmitInterface.dataCallback100(response.message());
                }
            }

            @Override
            public void onFailure(Call<LeaveApplyRequest> call, Throwable t) {
                // A failure is logged and reported to the caller.
                Log.d("alex", "onFailure: " + t);
                dataToseverAttenSubmitInterface.dataCallback100(String.valueOf(t));
            }
        });
    }

    /**
     * Prints each map entry to standard output as "name value", in the map's iteration order.
     */
    void primtMap(HashMap<String,String>map){
        for (String name : map.keySet()) {
            String value = map.get(name);
            System.out.println(name + " " + value);
        }
    }
    /**
     * Matches case-insensitively: "respond" gives 1, "complete" gives 3, and anything else gives
     * -1. A null argument throws NullPointerException from toLowerCase.
     */
    public static int responceVal(String respond_status){

        switch (respond_status.toLowerCase()){
            case "respond":
                return 1;
            case "complete":
                return 3;
        }
        return -1;
    }
    private String statsu ;
    public interface DataToseverAttenSubmitInterface {
        /**
         * Receives the status code string, the HTTP message, or the failure text.
         */
        void dataCallback100(String status);
    }
}
