/*
 * Sends a school child-count approval payload to the server through Retrofit and reports the
 * server's status code back to the calling screen. sendData casts the supplied Activity to
 * DataToseverAttenSubmitInterface and stores it in a field. It puts only the JSON sheet and the
 * date into the request map, and the enqueued callback later calls that stored listener. The
 * broadcast side only reads an int extra and logs it, and responceVal is a static helper that maps
 * status words to numbers.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.childCountApproval;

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

public class insertstudentApprJsonRecievrs extends BroadcastReceiver {
    private String statsu;

    private int req;
    /**
     * Set on each sendData call and read later inside the network callback, so a second call made
     * before the first response arrives sends the first result to the newer activity.
     */
    DataToseverAttenSubmitInterface dataToseverAttenSubmitInterface;

    @Override
    public void onReceive(Context context, final Intent intent) {
        req=0;

        if(intent.getExtras()!=null)
        {
            // An absent extra yields 0, the same value req already holds when the intent carries
            // no extras at all.
            req=intent.getIntExtra ("insid", 0);
        }
         final String  key=Integer.toString(req);


        Log.d("alex", "onReceive: "+intent.getIntExtra("insid",0));
        final String action = intent.getAction();
    }

public void sendData(Context context,String countshet,String noTeld,String rejectReasn ,String stageName,String date1,Activity activity) {
    // Throws ClassCastException before any request is sent when the activity does not implement
    // the callback interface.
    dataToseverAttenSubmitInterface = (DataToseverAttenSubmitInterface) activity;
    HashMap<String, String>   map = new HashMap<>();
    map.put("json",countshet);
    map.put("date1",date1);

        Log.d("alex", "status" + statsu);
    Log.d("alex", "user" + SharedPref.getDataShared("eid")+" reject_reason " +noTeld+"  :  "+countshet+" : "+rejectReasn  );

    Call<LeaveApplyRequest> call = ApiClient.getClient(false).create(ApiInterface.class).insert_student_count_apptr_json(map);
    APIHelper.enqueueWithRetry(call,new Callback<LeaveApplyRequest>() {
        @Override
        public void onResponse(Call<LeaveApplyRequest> call, Response<LeaveApplyRequest> response) {
            Log.d("alex", "onResponse: "+response.code()+response.isSuccessful());
            HealthDatabaseHelper myDBHelperObj;
            myDBHelperObj=new HealthDatabaseHelper(RootContext.getContext());
            HealthDatabaseHelper.initializedatabaseHelper(myDBHelperObj);
            LeaveApplyRequest leaveSatusCode = response.body();
            // Retrofit leaves the body null for non-2xx HTTP responses, and in that case the
            // listener is not notified.
            if (leaveSatusCode!=null) {

                Log.d("alex", "datatoserver1"+leaveSatusCode.getStatusCode()+" :: "+leaveSatusCode.getStatusMessage());

                // Only the body codes "200" and "404" reach the listener, each passed through
                // unchanged; any other code is logged and dropped.
                if (leaveSatusCode.getStatusCode().equals("200")) {

                    dataToseverAttenSubmitInterface.dataCallback100(leaveSatusCode.getStatusCode());
                }
                else if (leaveSatusCode.getStatusCode().equals("404")) {
                    dataToseverAttenSubmitInterface.dataCallback100(leaveSatusCode.getStatusCode());
                }
            }
        }

        @Override
        public void onFailure(Call<LeaveApplyRequest> call, Throwable t) {
            // Transport failures are only logged, so the listener is never told of them.
            Log.d("alex", "onFailure: "+t);
        }
    });
}





    /**
     * Prints each entry as "key value" to standard output in HashMap iteration order, which is
     * unspecified.
     */
    void primtMap(HashMap<String, String> map ){
        for (String key: map.keySet()) {
            String val = map.get(key);
            System.out.println(key + " " + val);
        }
    }
    public static int responceVal(String value) {
        // Matching ignores case, so "Complete" returns 3; unknown words return -1, and a null
        // value throws NullPointerException.
        switch (value.toLowerCase()) {
            case "respond":
                return 1;
            case "complete":
                return 3;
            default:
                return -1;
        }
    }


    /**
     * Implemented by the activity passed to sendData; it receives the status code string, "200" or
     * "404".
     */
    public interface DataToseverAttenSubmitInterface{
        void dataCallback100(String leaveSatusCode);

    }
}
