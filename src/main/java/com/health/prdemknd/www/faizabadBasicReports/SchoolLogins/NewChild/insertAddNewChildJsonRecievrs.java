/*
 * Posts a new-student record to the server through Retrofit and reports the outcome to the calling
 * activity through the DataToseverAttenSubmitInterface callback. sendData stores the activity as
 * the callback target, maps its arguments into a form map under the server's field names, and
 * enqueues the call via APIHelper. The response handler forwards the body's status code to that
 * callback. The class is also a BroadcastReceiver that reads an "insid" extra, and it holds a
 * small helper that maps status words to numbers.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.NewChild;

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

public class insertAddNewChildJsonRecievrs extends BroadcastReceiver {
    private int insertId = 0;
    private String status;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reset for each broadcast so that a value from an earlier intent never carries over; an
        // intent without extras leaves 0.
        insertId = 0;
        if (intent.getExtras() != null) {
            insertId = intent.getIntExtra("insid", 0);
        }
        String recordId = Integer.toString(insertId);
        Log.d("alex", "onReceive: " + intent.getIntExtra("insid", 0));
        String action = intent.getAction();

    }
    /**
     * Set by sendData; the response callbacks on this instance report to it.
     */
    DataToseverAttenSubmitInterface dataToseverAttenSubmitInterface;

    public void sendData(Context context,String udios,
                         String className,String startDate,
                         String section,String studentName,
                         String fatherName,String gender,
                         String comment,String registrationNo,
                         String mobile,String endDate,
                         String remark,Activity activity) {



        // The cast throws ClassCastException if the activity does not implement the callback
        // interface.
        dataToseverAttenSubmitInterface = (DataToseverAttenSubmitInterface) activity;

        HashMap<String, String> params = new HashMap<String, String>();


        Log.d("alex", "sendData udiois: " +SharedPref.getDataShared("eid"));

        // startDate is sent as dob and endDate as doa. comment and remark are accepted as
        // arguments but not added to the map.
        params.put("class1", className);
        params.put("dob", startDate);

        params.put("section", section);
        params.put("s_name", studentName);
        params.put("father_name", fatherName);
        params.put("gender", gender);
        params.put("mobile", mobile);
        params.put("registration_no", registrationNo);
        params.put("doa", endDate);
        // The udios key takes the SharedPref "eid" value, not the udios argument, which appears
        // only in the log below.
        params.put("udios", SharedPref.getDataShared("eid"));

        Log.d("alex", "status"+status);
        Log.d("alex", "user" + SharedPref.getDataShared("eid") + " reject_reason " +udios+"  :  "    );

        ApiInterface apiService =
                ApiClient.getClient(false).create(ApiInterface.class);

        Call<LeaveApplyRequest> call = apiService.insert_add_new_student_json(params);
        // Only body status codes "200" and "404" reach the activity, and onFailure passes the
        // error text. An empty body or any other code produce no callback.
        APIHelper.enqueueWithRetry(call, new Callback<LeaveApplyRequest>() {
            @Override
            public void onResponse(Call<LeaveApplyRequest> call, Response<LeaveApplyRequest> response) {
                Log.d("alex", "onResponse: " + response.code() + response.isSuccessful());
                // Runs on every response, before the body is checked.
                HealthDatabaseHelper.initializedatabaseHelper(new HealthDatabaseHelper(RootContext.getContext()));
                LeaveApplyRequest item = response.body();
                if (item != null) {
                    Log.d("alex", "datatoserver1" + item.getStatusCode() + " :: " + item.getStatusMessage());
                    if (item.getStatusCode().equals("200")) {
                        dataToseverAttenSubmitInterface.dataCallback100(item.getStatusCode());
                    } else if (item.getStatusCode().equals("404")) {
                        dataToseverAttenSubmitInterface.dataCallback100(item.getStatusCode());
                    }
                }
            }

            @Override
            public void onFailure(Call<LeaveApplyRequest> call, Throwable t) {
                Log.d("alex", "onFailure: "+t);
                dataToseverAttenSubmitInterface.dataCallback100(String.valueOf(t));
            }
        });

    }

    /**
     * Prints each key and its value to standard output, one pair per line, in HashMap iteration
     * order rather than insertion order.
     */
    void primtMap(HashMap<String, String> params) {
        for (String key : params.keySet()) {
            String value = params.get(key);
            System.out.println(key + " " + value);
        }
    }
    /**
     * Implemented by the submitting activity, which decides from the single string whether the
     * submit worked.
     */
    public interface DataToseverAttenSubmitInterface {
        void dataCallback100(String resultOf100);
    }


    /**
     * Case-insensitive, so "Respond" gives 1, "COMPLETE" gives 3 and any other word gives -1. A
     * null str throws NullPointerException.
     */
    public static int responceVal(final String str) {
        switch (str.toLowerCase()) {
            case "respond":
                return 1;
            case "complete":
                return 3;
            default:
                return -1;
        }
    }
}
