/*
 * Sends a student-count submission: sendData builds a form map of class1 to class8 plus udios,
 * posts it through Retrofit with APIHelper.enqueueWithRetry, and reports the outcome through
 * DataToseverAttenSubmitInterface. The callback field is set inside sendData before the request is
 * queued, so the response handlers talk to the activity from the latest call on this instance. As
 * a BroadcastReceiver, onReceive only reads an "insid" int extra into req and logs it. A
 * map-printing helper and a static mapping from review-position words to numbers sit alongside.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.StudentAttendance.StudentCount;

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
import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class insertstudentCountJsonRecievrs extends BroadcastReceiver {

    /**
     * Null until sendData runs; the Retrofit handlers read it when the reply or failure arrives.
     */
    DataToseverAttenSubmitInterface dataToseverAttenSubmitInterface;
    private int req;
    private String statsu;

    /**
     * Implemented by the submitting activity; it receives the body's status code, the HTTP message
     * when the body is empty, or the failure message.
     */
    public interface DataToseverAttenSubmitInterface
    {
        void dataCallback100(String s);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        req = 0;
        // req stays 0 when the intent has no extras or no "insid" key.
        if (intent.getExtras() != null)
            req = intent.getIntExtra("insid",0);
        String check = Integer.toString(req);
        Log.d("appLog", "onReceive: " + intent.getIntExtra("insid", 0));
        String action = intent.getAction();
    }
    public void sendData(Context contextService, String udios, String count1, String count2,String count3,String count4,
                         String count5, String count6,String count7,String count8,Activity callback)
    {
        // The activity must implement the interface, otherwise this cast throws ClassCastException
        // before any request is built.
        dataToseverAttenSubmitInterface = (DataToseverAttenSubmitInterface) callback;
        HashMap<String, String> params = new HashMap<>();
        params.put("class1", count1);
        params.put("class2", count2);
        params.put("class3", count3);
        params.put("class4", count4);
        params.put("class5", count5);
        params.put("class6", count6);
        params.put("class7", count7);
        params.put("class8", count8);
        // These nine keys are the field names the server call receives; values go in as given,
        // including empty strings.
        params.put("udios", udios);
        Log.d("appLog", "status" + statsu);
        Log.d("appLog", "user" + SharedPref.getDataShared("eid") + " reject_reason " + udios + "  :  ");
        ApiInterface apiService = ApiClient.getClient(false).create(ApiInterface.class);
        Call<LeaveApplyRequest> call = apiService.insert_student_count_json(params);
        APIHelper.enqueueWithRetry(call, new Callback<LeaveApplyRequest>() {
            @Override
            public void onResponse(Call<LeaveApplyRequest> call, Response<LeaveApplyRequest> response) {
                Log.d("appLog", "onResponse: " + response.code() + response.isSuccessful());
                // The database helper is initialized on every response, before the body is read.
                HealthDatabaseHelper.initializedatabaseHelper(new HealthDatabaseHelper(RootContext.getContext()));
                LeaveApplyRequest ob = response.body();
                // The activity is called back with the body's status code, or with the HTTP
                // message when the body is empty.
                if (ob != null) {
                    Log.d("appLog", "datatoserver1" + ob.getStatusCode() + " :: " + ob.getStatusMessage());
                    // All three branches pass the same status code, so telling success from
                    // failure is left to the callback, which treats only "200" as success.
                    if (ob.getStatusCode().equals("200")) {
                        dataToseverAttenSubmitInterface.dataCallback100(ob.getStatusCode());
                    } else if (ob.getStatusCode().equals("404")){
                        dataToseverAttenSubmitInterface.dataCallback100(ob.getStatusCode());
                    } else {
                        dataToseverAttenSubmitInterface.dataCallback100(ob.getStatusCode());
                    }
                } else {
                    dataToseverAttenSubmitInterface.dataCallback100(response.message());
                }
            }

            @Override
            public void onFailure(Call<LeaveApplyRequest> call, Throwable t) {
                // A failure is logged and passed to the activity.
                Log.d("appLog", "onFailure: " + t);
                // String.valueOf turns a null message into the text "null", so the callback never
                // receives null from this path.
                dataToseverAttenSubmitInterface.dataCallback100(String.valueOf(t.getMessage()));
            }
        });
    }

    void primtMap(HashMap<String, String> map) {
        String key;
        String value;
        // The update clause prints after the body has assigned key and value, so each entry prints
        // once, e.g. {"class1"="5"} prints "class1 5", in HashMap iteration order.
        for (Iterator i = map.keySet().iterator(); i.hasNext(); System.out.println(key + " " + value)) {
            key = (String) i.next();
            value = map.get(key);
        }
    }

    public static int responceVal(String review_possition) {
        int value;
        // Matching is case-insensitive: "Respond" gives 1, "COMPLETE" gives 3, and any other word
        // gives -1; a null argument throws NullPointerException at toLowerCase.
        switch (review_possition.toLowerCase()) {
            case "respond":
                value=1;
                break;
            case "complete":
                value=3;
                break;
            default:
                value=-1;
        }
        return value;
    }
}
