/*
 * onReceive reads the int extra "insid" into req and turns it into a string, defaulting to 0 when
 * the extra is missing. sendData builds six form parameters and posts them asynchronously through
 * Retrofit's leave_approval_send. It then shows a toast for the outcome: success only when the
 * body's status code is "200". responceVal maps a status word to a number, and primtMap prints a
 * parameter map to standard output.
 */
package com.health.prdemknd.www.faizabadBasicReports.LeaveManagement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveaprovalRejectAccept;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiClient;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiInterface;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationRecievrs extends BroadcastReceiver {
    private String statsu;
    private int req;

    @Override
    public void onReceive(Context context, Intent intent) {
        // req is reset to 0 on every broadcast, so a value from an earlier intent never carries
        // over when this intent has no extras.
        req = 0;
        if (intent.getExtras() != null){
            // getIntExtra also falls back to 0 when the extras exist but hold no "insid" key.
            req = intent.getIntExtra("insid",0);
        }


        // For example, an "insid" of 42 becomes the string "42".
        String notificationId = Integer.toString(req);

        Log.d("alex", "onReceive: " + intent.getIntExtra("insid",0));

        String popo = intent.getAction();

    }




    /**
     * leave and leavedays are not sent. Only the six params below go out, with "user" taken from
     * the "teacher_id" shared preference.
     */
    public void sendData(Context context,String leave,String leavedays,
                          String udios,
                          String teacherName,String sno
    ,String status, String reason) {

        HashMap<String, String> params = new HashMap<>();
        params.put("udios", udios);
        params.put("teacher_name", teacherName);
        params.put("sno", sno);
        params.put("status", status);
        params.put("user", SharedPref.getDataShared("teacher_id"));
        params.put("reject_reason", reason);

        Log.d("alex","udios" +  udios);
        Log.d("alex","teacher_name" +  teacherName);
        Log.d("alex","sno" +  sno);
        Log.d("alex","status" +  status);
        // This log line reads the "eid" preference, not the "teacher_id" value placed in params.
        Log.d("alex","user" +  SharedPref.getDataShared("eid") + "reject_reason" +  reason);
        Call<LeaveaprovalRejectAccept> call;
        ApiInterface apiInterface = ApiClient.getClient(false).create(ApiInterface.class);
        call = apiInterface.leave_approval_send(params);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so the toasts can be shown directly.
        call.enqueue(new Callback<LeaveaprovalRejectAccept>() {
            @Override
            public void onResponse(Call<LeaveaprovalRejectAccept> call, Response<LeaveaprovalRejectAccept> response) {
                // body() is null for a non-2xx HTTP response or an empty body, and that case gets
                // the same error toast as a non-"200" status.
                LeaveaprovalRejectAccept reportAdd = response.body();
                if (reportAdd == null) {
                    Toast.makeText(context, "some error occoured try again!", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.d("alex", "onResponseReporti: " + reportAdd.getStatusCode() + " :: "+reportAdd.getStatusMessage());

                // Calling equals on the literal keeps a null status code from throwing; a null
                // code simply falls to the error toast.
                if ("200".equals(reportAdd.getStatusCode())) {
                    Toast.makeText(context, "Submitted successfully!", Toast.LENGTH_SHORT).show();


                } else {
                    Toast.makeText(context, "some error occoured try again!", Toast.LENGTH_SHORT).show();

                }


            }

            @Override
            public void onFailure(Call<LeaveaprovalRejectAccept> call, Throwable t) {
                // Network failures are logged and the user sees the error toast.
                Log.d("alex", "onFailure: Notification" + t.getMessage());
                Toast.makeText(context, "some error occoured try again!", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Prints each key and value on one line to standard output, in HashMap iteration order, which
     * is unspecified.
     */
    void primtMap(HashMap<String, String> params){

        for (String name: params.keySet()){

            String value = params.get(name);
            System.out.println(name + " " + value);


        }
    }
    /**
     * Matching ignores case: "Respond" gives 1, "COMPLETE" gives 3, and any other word gives -1. A
     * null status throws at toLowerCase.
     */
    public static int responceVal(String status){
        int num = -1;
        switch (status.toLowerCase()){
            case "respond":
                num = 1;
                break;
            case "complete":

                num = 3;
                break;
        }

        return num;

    }

}
