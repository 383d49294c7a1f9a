/*
 * Fetches the dashboard report for the stored teacher id and replaces the local
 * report_table_dashboard rows with the result. doInBackground only enqueues the Retrofit call, so
 * the task itself ends before the response arrives. On a "200" status the callback deletes all old
 * rows in one transaction, then inserts each result row in its own transaction. Afterwards it
 * calls back the Context given to the constructor, which must implement afterSyncdashboard,
 * passing the schools count of the last row read.
 */
package com.health.prdemknd.www.faizabadBasicReports;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.health.prdemknd.www.faizabadBasicReports.Reports.Dashboard.DashboardModel.GetSmsReport;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Dashboard.DashboardModel.Result;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiClient;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiInterface;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IncidentSync extends AsyncTask<String,String,Void> {
    private final Context context;
    private SharedPreferences xml_data;
    private SharedPreferences user_preferences;
    private afterSyncdashboard syncListener;
    public interface afterSyncdashboard {

         void afterSyncDashboardIncidentSync(int school);

    }

    /**
     * Stays -1 until a result row is read, so the listener gets -1 after a failure, a null body or
     * an empty result.
     */
    private Integer school=-1;

    public IncidentSync(Context mainActivity){
        this.context=mainActivity;
        // The cast fails with ClassCastException at construction if the Context does not implement
        // afterSyncdashboard.
        syncListener=(afterSyncdashboard) mainActivity;
    }

    @Override
     protected Void doInBackground(String... strings) {


        // enqueue returns at once, so onPostExecute can run before the response is handled.
        this.httpDispatchIncidenceType();
        return null;

    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

    }




    private void httpDispatchIncidenceType(){
        Log.d("alex", "httpDispatchIncidenceType: ");

        ApiInterface apiService =
                ApiClient.getClientCookie().create(ApiInterface.class);

        // The teacher id comes from the "emp_dat" preferences; "unknown" is sent when none is
        // stored.
        user_preferences= RootContext.getContext().getSharedPreferences("emp_dat", Context.MODE_PRIVATE);

        String  teacher_id=  user_preferences.getString("teacher_id","unknown");



        HashMap<String, String> postData = new HashMap<String, String>();
        postData.put("user", teacher_id);
        Call<GetSmsReport> call = apiService.reportsDashbord(postData);
        call.enqueue(new Callback<GetSmsReport>() {

            HealthDatabaseHelper db;
            public SQLiteDatabase sqlite_obj;

            @Override
            public void onResponse(Call<GetSmsReport> call, Response<GetSmsReport> response) {
                db = new HealthDatabaseHelper(RootContext.getContext());
                GetSmsReport respon = response.body();
                // A null body reports school unchanged, as onFailure does.
                if(respon != null) {
                    String statuscode = respon.getStatusCode();
                    Log.d("alex", "status code : " + getClass().getName() + statuscode);

                    // Any other status keeps the old rows and only notifies the listener with
                    // school unchanged.
                    if (statuscode.equalsIgnoreCase("200")) {
                        // clear the old dashboard rows before inserting the new ones
                        sqlite_obj = db.getWritableDatabase();
                        sqlite_obj.beginTransaction();
                        try {
                            sqlite_obj.execSQL("delete FROM " + "report_table_dashboard");
                            sqlite_obj.setTransactionSuccessful();
                        } finally {
                            sqlite_obj.endTransaction();

                        }
                        // The helper created for the delete is closed here; the inserts below go
                        // through the shared helper instead.
                        db.close();
                        List<Result> result = respon.getResult();
                        db = HealthDatabaseHelper.getDatabaseHelper();
                        for (Result isse : result ) {
                            String block=isse.getBlock();
                            int notsendSms = isse.getNotsendSms();
                             // Overwritten on every row, so the last row wins. Example: rows with
                             // schools 12 and then 30 make the listener receive 30.
                             school = isse.getSchools();

                             int absent=isse.getAbsent();
                             int smsleave=isse.getSmsleave();

                             int onleaveWithoutApprove=isse.getOnleaveWithoutApprove();
                             int callinglist= isse.getCallinglist();

                             int nprcCallinglist=  isse.getNprcCallinglist();
                             int karyavahi=         isse.getKaryavahi();
                             int inspectionAbrc=   isse.getInspectionAbrc();

                             int totalAbrc=  isse.getTotalAbrc();

                            dataInsert( block,  notsendSms,  school,  absent,   smsleave,onleaveWithoutApprove,  callinglist,   nprcCallinglist,  karyavahi,   inspectionAbrc,totalAbrc,db
                            );

                        }

                    }
                    // Runs after all inserts whenever the body is non-null, whatever the status
                    // code.
                    syncListener.afterSyncDashboardIncidentSync(school);

                } else {
                    syncListener.afterSyncDashboardIncidentSync(school);
                }

            }


            @Override
            public void onFailure(Call<GetSmsReport> call, Throwable t) {
                Log.e("alex", "onFailure: "+t.getLocalizedMessage() );
                syncListener.afterSyncDashboardIncidentSync(school);
            }
        });


    }


    /**
     * Returns true once the row is committed and false when the insert fails. Each call opens the
     * shared database and closes it again in finally.
     */
    private boolean dataInsert(String block, int notsendSms, int school,int absent, int smsleave,
                               int onleaveWithoutApprove, int callinglist, int nprcCallinglist,
                               int karyavahi, int inspectionAbrc, int totalAbrc,

                               HealthDatabaseHelper healthDatabaseHelper){


        // Registers a new helper instance before every row, so getInstance below uses the one just
        // set.
        HealthDatabaseHelper.initializedatabaseHelper(new HealthDatabaseHelper(RootContext.getContext()));

        SQLiteDatabase db = HealthDatabaseHelper.getInstance().openDatabase();
        db.beginTransaction();
        String table_name="report_table_dashboard";

        try {
            ContentValues values_massage=new ContentValues();
            values_massage.put("block",block);
            values_massage.put("notsendSms",notsendSms);
            values_massage.put("school",school);
            values_massage.put("absent",absent);
            values_massage.put("smsLeave",smsleave);
            values_massage.put("onleaveWithoutApprove",onleaveWithoutApprove);
            values_massage.put("callinglist",callinglist);
            values_massage.put("nprcCallinglist",nprcCallinglist);
            values_massage.put("karyavahi",karyavahi);
            values_massage.put("inspection_abrc",inspectionAbrc);
            values_massage.put("total_abrc",totalAbrc);
            long rowId=db.insert(table_name, null, values_massage);
            // insert returns -1 on failure; the early return still runs finally, which ends the
            // transaction without marking it successful, so nothing is committed.
            if (rowId==-1){
            return false;
            }else {
                Log.d("alex", "dataInsert: DB made child  data ");
                db.setTransactionSuccessful();
            }

        }finally {
            // The transaction ends and the database closes on both the success and failure paths.
            db.endTransaction();
            HealthDatabaseHelper.getInstance().closeDatabase();

        }
        return true;
    }


}
