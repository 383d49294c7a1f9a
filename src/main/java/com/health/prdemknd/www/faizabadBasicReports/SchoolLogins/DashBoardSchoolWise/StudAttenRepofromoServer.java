/*
 * Fetches a school's attendance report for a date range from the server with Retrofit, caches it
 * in studAttenPercReportTable, then tells the caller through DataToseverInterface8. The first
 * constructor sends the request at once. On a 200 status the table is cleared and each returned
 * record is inserted by its own DailyDataAsync, and the task whose index equals the record count
 * makes the callback. Empty lists, other status codes, null bodies and failures clear the table
 * and call back straight away. The AsyncTask part of the outer class only logs and returns flag.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.DashBoardSchoolWise;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.APIHelper;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiClient;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiInterface;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.DashBoardSchoolWise.Model.StatusMessage;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.DashBoardSchoolWise.Model.StudAttenPercReport;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//-----Fetch data from server according date & aspects (like- present perce.. ,total stud.. & prsent...)--------//

public class StudAttenRepofromoServer extends AsyncTask<String, String, Boolean> {
    private HealthDatabaseHelper sqlite_obj;
    private String sDate = "";
    private String eDate;
    private String section = "";
    private String count = "";
    private String class1 = "";
    private boolean success = false;
    private String longi = "";
    private String lat;
    private String image = "";
    private String incidenceType = "";
    private String incidence_datetime = "";
    private String sender_imei = "";
    private String incidence_image = "";
    private String comment = "";
    private String status = "";
    private String timeStamp = "";
    private String end_date = "";
    private String leave_type = "";
    private String start_date = "";
    private String teacher_name = "";
    private String udios_all = "";
    private String block = "";
    private String nyay_panchayat = "";
    private String school_name = "";
    private String udios;
    private String udios_employee = "";
    private String present = "";
    private String studCount = "";
    private String percenta = "";
    private String date1 = "";
    /**
     * Status code from the latest response body; it stays "" when the body is null or the call
     * fails, so the callback receives "" in those cases.
     */
    private String status1 = "";
    private List<String> abc;
    Context context1;
    private SQLiteDatabase db;

    private static boolean flag;

    /**
     * Set by casting the passed activity or context, so that object must implement
     * DataToseverInterface8 or the constructor throws ClassCastException.
     */
    DataToseverInterface8 dataToseverInterface8;


    /**
     * Only the activity needs to implement DataToseverInterface8; context is just stored.
     */
    public StudAttenRepofromoServer(Context context, Activity activity1, String sDate, String eDate, String udios) {
        this.dataToseverInterface8 = (DataToseverInterface8) activity1;

        this.context1 = context;
        this.sDate = sDate;
        this.eDate = eDate;
        this.udios = udios;

        // Passes a new helper to initializedatabaseHelper, then opens db through getInstance; db
        // is the handle used for every delete below.
        HealthDatabaseHelper.initializedatabaseHelper(new HealthDatabaseHelper(RootContext.getContext()));
        db = HealthDatabaseHelper.getInstance().openDatabase();

        // The request goes out during construction, before execute is ever called.
        httpDispatchDataToserver();
    }

    /**
     * Only stores the status and the receiver; it sends no request.
     */
    public StudAttenRepofromoServer(Context context, String status) {
        this.dataToseverInterface8 = (DataToseverInterface8) context;
        this.context1 = context;

        this.status = status;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        Log.d("appLog", "doInBackground: datatoserver2" + flag);
        return flag;
    }

    private void httpDispatchDataToserver() {

        ApiInterface apiInterface = ApiClient.getClient(false).create(ApiInterface.class);
        // The request parameters are the school identifier and the two dates exactly as the
        // pickers built them.
        HashMap<String, String> hashMap4 = new HashMap<>();
        hashMap4.put("udios", udios);
        hashMap4.put("start_date", sDate);
        hashMap4.put("end_date", eDate);
        // Holds one record's six fields in the order DailyDataAsync reads them: class, section,
        // present, total, percentage and date.
        String[] getQuestions = new String[6];
        Log.d("appLog", "httpDispatchDataToserver: " + udios + " " + sDate + " " + eDate);

        // enqueueWithRetry receives the call and this callback; the results land in onResponse and
        // onFailure below.
        APIHelper.enqueueWithRetry(apiInterface.getReportStudAtten(hashMap4), new Callback<StudAttenPercReport>() {
            @Override
            public void onResponse(Call<StudAttenPercReport> call, Response<StudAttenPercReport> response) {
                Log.d("appLog", "onResponse StudARepo: " + response.code() + response.isSuccessful());
                StudAttenPercReport data2 = response.body();

                // On a null body or onFailure, the table is emptied and dataCallback8 is called
                // with the current status.
                if (data2 != null) {
                    status1 = data2.getStatusCode();
                    // Only a "200" inside the body counts as data; the HTTP code is only logged.
                    if (status1.equals("200")) {

                        if (!HealthDatabaseHelper.getInstance().getWritableDatabase().isReadOnly()) {
                            HealthDatabaseHelper.getInstance().getWritableDatabase();

                            // The delete runs in a transaction on db: setTransactionSuccessful
                            // commits it, and endTransaction in finally closes it even if the
                            // delete throws.
                            db.beginTransaction();
                            try {
                                db.execSQL("delete FROM studAttenPercReportTable");
                                db.setTransactionSuccessful();
                            } finally {
                                db.endTransaction();
                            }
                        }

                        List<StatusMessage> objects = data2.getStatusMessage();
                        // With an empty list no DailyDataAsync is started, so the callback
                        // fires here directly.
                        int decVal = objects.size();
                        if (decVal == 0) {
                            dataToseverInterface8.dataCallback8(status1);
                        }
                        int i = 0;
                        // Each record gets its own DailyDataAsync, with i counting from 1; with 3
                        // records the tasks carry 1, 2 and 3, and the one carrying 3 makes the
                        // callback.
                        for (StatusMessage object : objects) {
                            getQuestions[0] = object.getClass1();
                            getQuestions[1] = object.getSection();
                            getQuestions[2] = object.getPresent();
                            getQuestions[3] = object.getTotalStudent();
                            getQuestions[4] = object.getPresentPercentage();
                            getQuestions[5] = object.getDate1();
                            i = i + 1;
                            Log.d("appLog", "onResponse: " + decVal + "::" + i);
                            // The six values are passed as separate arguments, so Java builds a
                            // new varargs array for each task, and reusing getQuestions for the
                            // next record does not change this task's input.
                            new DailyDataAsync(decVal, i).execute(getQuestions[0], getQuestions[1], getQuestions[2], getQuestions[3], getQuestions[4], getQuestions[5]);
                        }

                    } else {
                        // A non-200 status (no counts in the range) empties the table and is
                        // reported at once.
                        db.execSQL("delete FROM studAttenPercReportTable");
                        dataToseverInterface8.dataCallback8(status1);
                    }
                } else {
                    db.execSQL("delete FROM studAttenPercReportTable");
                    dataToseverInterface8.dataCallback8(status1);
                }
            }

            @Override
            public void onFailure(Call<StudAttenPercReport> call, Throwable t) {
                Log.d("appLog", "onFailure: " + t.getMessage());
                // status1 is still "" here unless an earlier response on this object had set it.
                db.execSQL("delete FROM studAttenPercReportTable");
                dataToseverInterface8.dataCallback8(status1);
            }
        });
    }

    @Override
    protected void onPostExecute(Boolean s) {

    }

    /**
     * Inserts one record into the cache off the main thread and, when its count matches the total,
     * notifies the receiver from the main thread.
     */
    private class DailyDataAsync extends AsyncTask<String, String, Void> {
        int decVal, count1;

        public DailyDataAsync(int decVal, int i) {
            this.decVal = decVal;
            this.count1 = i;
        }

        @Override
        protected Void doInBackground(String... params) {
            class1 = params[0];
            section = params[1];
            present = params[2];
            studCount = params[3];
            percenta = params[4];
            date1 = params[5];

            Log.d("appLog", "doInBackground: " + class1);

            ContentValues contentValues = new ContentValues();
            contentValues.put(studAttenPercReportTable.INCI2_class, class1);
            contentValues.put(studAttenPercReportTable.INCI3_section, section);
            contentValues.put(studAttenPercReportTable.INCI3_present, present);
            contentValues.put(studAttenPercReportTable.INCI3_total_student, studCount);
            contentValues.put(studAttenPercReportTable.INCI3_present_percentage, percenta);
            contentValues.put(studAttenPercReportTable.INCI3_date1, date1);
            // Inserted through the helper's writable database rather than db; sno is filled by
            // AUTOINCREMENT.
            HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase().insert(studAttenPercReportTable.TABLE_studAttenPerc_report_table_dashboard, null, contentValues);
            Log.d("appLogDistrict ", "dataDaily" + date1);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            Log.d("appLog", "onPostExecute:stud ll " + count1 + " :: " + decVal);
            // the last inserted row triggers the callback
            if (count1 == decVal) {
                Log.d("appLog", "onPostExecute:stud rdrf " + count1);

                dataToseverInterface8.dataCallback8(status1);
            }

        }
    }

    /**
     * Implemented by DashBoardSchoolActivity; the string is the server's status code, or "" when
     * none came back.
     */
    public interface DataToseverInterface8 {
        void dataCallback8(String status);
    }

}
