/*
 * Posts a filled form's JSON, with the user id, school code, class and current time, to the server
 * through Retrofit, and reports the server status to the calling activity through
 * DataToseverAttenSubmitInterface. As a broadcast receiver, it only reads and logs an "insid"
 * extra. A static helper turns response words into numeric codes.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.StudentQuestions;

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

public class insertstudentQuestionJsonRecievrs extends BroadcastReceiver {
    private String statsu;
    DataToseverAttenSubmitInterface dataToseverAttenSubmitInterface;
    private int req;

    @Override
    public void onReceive(Context context, Intent intent) {
        // req is reset first so that an intent without extras leaves 0 instead of a value from an
        // earlier broadcast.
        req = 0;
        if (intent.getExtras() != null) {
            this.req = intent.getIntExtra("insid", 0);
        }
        String str = "alex";
        Integer.toString(this.req);
        Log.d(str, "onReceive: " + intent.getIntExtra("insid", 0));
        intent.getAction();
    }

    public void sendData(Context context, String json, String udios,String class1, Activity activity) {
        // The activity must implement DataToseverAttenSubmitInterface; otherwise this cast throws
        // ClassCastException before any request is built.
        dataToseverAttenSubmitInterface = (DataToseverAttenSubmitInterface) activity;
        HashMap<String, String> params = new HashMap<>();
        params.put("json", json);
        params.put("id", SharedPref.getDataShared("eid"));
        params.put("udios", udios);
        // The "dateofsms" parameter carries the current time in milliseconds since the epoch.
        params.put("dateofsms", String.valueOf(System.currentTimeMillis()));
        params.put("class", class1);
        Log.d("alex", "status" + statsu);
        Log.d("alex", "user" + SharedPref.getDataShared("eid") + " reject_reason " + udios + "  :  " + json+" : "+class1);
        ApiInterface apiInterface = ApiClient.getClient(false).create(ApiInterface.class);
        Call<LeaveApplyRequest> call = apiInterface.insert_student_question_json(params);

        APIHelper.enqueueWithRetry(call, new Callback<LeaveApplyRequest>() {
            @Override
            public void onResponse(Call<LeaveApplyRequest> call, Response<LeaveApplyRequest> response) {
                Log.d("alex", "onResponse: " + response.code() + response.isSuccessful());
                // The database helper is re-initialised on every response, before the body is
                // read.
                HealthDatabaseHelper.initializedatabaseHelper(new HealthDatabaseHelper(RootContext.getContext()));
                LeaveApplyRequest responsess;
                responsess = response.body();
                // A missing body, for example from an error response, produces no callback, so the
                // activity shows nothing.
                if (responsess != null) {
                     Log.d("alex", "datatoserver1" + responsess.getStatusCode() + " :: " + responsess.getStatusMessage());
                           // Only status codes "200" and "404" are forwarded to the activity; any
                           // other code is dropped silently.
                           if (responsess.getStatusCode().equals("200")){
                                    dataToseverAttenSubmitInterface.dataCallback100(responsess.getStatusCode());
                            }else if (responsess.getStatusCode().equals("404")){
                                    dataToseverAttenSubmitInterface.dataCallback100(responsess.getStatusCode());
                                }
                }
            }

            @Override
            public void onFailure(Call<LeaveApplyRequest> call, Throwable t) {
                // Failures are only logged, so the activity is never told about them.
                Log.d("alex", "onFailure: " + t);
            }
        });
    }


    public interface DataToseverAttenSubmitInterface{
      void   dataCallback100(String statusCode);
    }
    /**
     * Prints each map entry as "key value" on standard output, in HashMap iteration order.
     */
    void primtMap(HashMap<String, String> hm) {
        for (String key : hm.keySet()) {
            String value = hm.get(key);

            System.out.println(key + " " + value);
        }
    }

    /**
     * Matching ignores case, so "Complete" gives 3, "respond" gives 1 and any other word gives -1.
     * A null argument throws NullPointerException from toLowerCase.
     */
    public static int responceVal(String str) {
        int responce_val;
        switch (str.toLowerCase()) {
            case "respond":
                responce_val = 1;
                break;
            case "complete":
                responce_val = 3;
                break;
            default:
                responce_val = -1;
                break;
        }
        return responce_val;
    }

}
