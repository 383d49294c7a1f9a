/*
 * Refreshes the local LeaveApproval table from the server in the background, then notifies the
 * hosting screen. doInBackground only enqueues a Retrofit call for the stored user id, so the real
 * work happens in the response callback. On status 200 the table is emptied and each returned
 * leave record is inserted through dataInsert; on any other status the table is only emptied. Row
 * values pass through this class's fields, and the last row's sno is what the listener receives.
 * The Context given to the constructor must implement afterSyncdashboard1.
 */
package com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.DataSync;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveApproval1Model.DoApprove;
import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveApproval1Model.DoApprove_;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiClient;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiInterface;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Arguments given to execute are ignored, and the task produces no result.
 */
public class LeaveApprovalDataSync extends AsyncTask<String, String, Void> {

    private final Context context;
    private SharedPreferences user_preferences;
    private SharedPreferences xml_data;
    private Integer pending ;

    private Integer school = -1;
    /**
     * These fields are overwritten for each record in the response loop. After the loop they hold
     * the last record's values, and sno is handed to the listener.
     */
    private String udios = "" ;
    private String teacherName = "" ;
    private String LeaveType = "" ;
    private String StartDate = "" ;
    private String EndDate = "" ;
    private String Reason = "" ;
    private String sno = "" ;
    private String mobile = "" ;
    private String address = "" ;
    private afterSyncdashboard1 syncListener;

    public LeaveApprovalDataSync(Context context) {
        this.context = context;
        // The cast throws ClassCastException if the Context does not implement
        // afterSyncdashboard1, so only such a host can create this task.
        syncListener = (afterSyncdashboard1) context;
    }
    @Override
    protected Void doInBackground(String... strings) {
        // enqueue returns at once, so onPostExecute can run before the server answers; database
        // writes happen later, in the callback.
        httpDispatchIncidenceType();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }

    private void httpDispatchIncidenceType() {

        ApiInterface apiInterface = ApiClient.getClient(false).create(ApiInterface.class);
        // Preferences are read through the application-wide context, not the Context passed to the
        // constructor.
        user_preferences = RootContext.getContext().getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        // With no stored user id the request is sent with user "unknown". Sign-up writes the id
        // under "teacher_id".
        final String eid = user_preferences.getString("teacher_id", "unknown");
        Log.d("alex", "httpDispatchIncidenceType 11: "+eid);
        HashMap<String, String> hashMap = new HashMap<>();
        // The id is sent as the single request field "user".
        hashMap.put("user", eid);

        Call<DoApprove> call1 = apiInterface.leave_approval1(hashMap);

        // Retrofit on Android runs these callbacks on the main thread by default, which the Toast
        // below needs.
        call1.enqueue(new Callback<DoApprove>() {
            String block = "";
            private SQLiteDatabase sqlite_obj;
            @Override
            public void onResponse(Call<DoApprove> call, final Response<DoApprove> response) {
                // Sets the db field declared further down; the non-200 branch clears the table
                // through this helper.
                db = new HealthDatabaseHelper(RootContext.getContext());
                DoApprove doApprove= response.body();
                System.out.print("alexresponce Leave Approval sync: "+doApprove);

                // A null body, which Retrofit returns for non-2xx responses, ends the callback
                // without clearing the table or notifying the listener.
                if(doApprove!= null) {
                    String status_code = doApprove.getStatusCode();
                    Log.d("alex", "status code 1: "+status_code);

                    if (status_code.equalsIgnoreCase("200")) {
                        /// main success
                        sqlite_obj = db.getWritableDatabase();
                        // Deleting every row first makes the table hold only this response's
                        // records. The delete commits in its own transaction before any insert.
                        sqlite_obj.beginTransaction();
                        try {
                            sqlite_obj.execSQL("delete FROM LeaveApproval");
                            sqlite_obj.setTransactionSuccessful();
                        } finally {
                            sqlite_obj.endTransaction();
                        }

                        List<DoApprove_> Incidence = doApprove.getDoApprove();



                        db = HealthDatabaseHelper.getDatabaseHelper();


                        // Each record is inserted in its own transaction, so a failed insert loses
                        // only that row and the loop moves on.
                        for (DoApprove_ incidence :Incidence){

                            block        =  incidence.getBlock();
                            udios        =  incidence.getUdios();
                            teacherName  =  incidence.getTeacherName();
                            LeaveType    =  incidence.getLeaveType();
                            StartDate    =  incidence.getStartDate();
                            EndDate      =  incidence.getEndDate();
                            Reason       =  incidence.getReason();
                            sno          =  incidence.getSno();
                            mobile       =  incidence.getMobile();
                            address      =  incidence.getAddress();
                            Log.d("alex", "Insidence sync1: "+incidence.getLeaveType());
                            dataInsert(block, udios,teacherName,LeaveType,StartDate,EndDate,Reason,sno,db,mobile,address);
                        }


                        // Receives the last record's sno. For example, records with sno 4, 7 and 9
                        // pass "9"; an empty list passes "".
                        if(syncListener!=null)
                            syncListener.afterSyncDashboardIncidentSync1(sno);


                    }else{
                        // other status: no leave is pending for the user, so the table is cleared
                        sqlite_obj = db.getWritableDatabase();
                        sqlite_obj.beginTransaction();
                        try {
                            sqlite_obj.execSQL("delete FROM LeaveApproval");
                            sqlite_obj.setTransactionSuccessful();
                        } finally {
                            sqlite_obj.endTransaction();
                        }
                        Toast.makeText(RootContext.getContext(), "Data Refreshed", Toast.LENGTH_SHORT).show();

                        if(syncListener!=null)
                            syncListener.afterSyncDashboardIncidentSync1(sno);
                    }
                }
            }

            @Override
            public void onFailure(Call<DoApprove> call, Throwable t) {
                Log.e("alex", "onFailure: 1"+t.getLocalizedMessage());

                // A network or parsing failure leaves the table unchanged and still notifies the
                // listener. sno is still "" here, because the task runs only once and no success
                // path has set it.
                if(syncListener!=null)
                    syncListener.afterSyncDashboardIncidentSync1(sno);
            }
        });
    }

    private HealthDatabaseHelper db;
    /**
     * Writes one LeaveApproval row from the given values. It returns false when insert reports -1
     * and true otherwise.
     */
    private boolean dataInsert(String block,String udios,String teacherName,
                               String LeaveType,String StartDate,String EndDate,
                               String Reason,String sno,HealthDatabaseHelper db, String mobile,String address){
        // Registers a new shared helper on every call, then opens the database through
        // getInstance().
        HealthDatabaseHelper.initializedatabaseHelper(new HealthDatabaseHelper(RootContext.getContext()));
        SQLiteDatabase sqlite_obj= HealthDatabaseHelper.getInstance().openDatabase();
        sqlite_obj.beginTransaction();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("block", block);
            contentValues.put("udios", udios);
            contentValues.put("teacherName", teacherName);
            contentValues.put("LeaveType", LeaveType);
            contentValues.put("StartDate", StartDate);
            contentValues.put("EndDate",EndDate);
            contentValues.put("Reason", Reason);
            contentValues.put("mobile", mobile);
            contentValues.put("address", address);
            contentValues.put("sno", sno);
            long res = sqlite_obj.insert("LeaveApproval", null, contentValues);

            // Returning before setTransactionSuccessful makes endTransaction in the finally block
            // roll the insert back.
            if (res == -1) {
                return false;
            }
            Log.d("alex", "dataInsert: DB made Leave approval ");
            sqlite_obj.setTransactionSuccessful();
        } finally {
            sqlite_obj.endTransaction();
        }
        return true;

    }

    /**
     * Implemented by the Context given to the constructor. It is called after each sync attempt,
     * except when the response body is null.
     */
    public interface afterSyncdashboard1 {
        public void afterSyncDashboardIncidentSync1(String inc_id_s);
    }

}
