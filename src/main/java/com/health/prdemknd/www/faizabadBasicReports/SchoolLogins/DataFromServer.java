/*
 * Fetches a school's location and teacher list from the server for a school code, then rebuilds
 * the local pond_employee table from the reply. The task is created with that code and an activity
 * or context that implements DataFromoseverInterface. doInBackground sends the code as the udios
 * parameter through Retrofit, using APIHelper.enqueueWithRetry, and returns the static flag. When
 * the response body reports status code 200 or 201, the code clears the table in a transaction,
 * sets flag, saves the school code to the emp_dat preferences, and starts one DataInsertUdios task
 * for each row to insert. Each teacher of each school becomes a row, and a school with no teachers
 * gets one row with an empty teacher name.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveModel.LeaveDetail;
import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.APIHelper;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiClient;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiInterface;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.SchoolLatLongModel.SchoolLatLongPojo;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.SchoolLatLongModel.UdiosDetail;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


public class DataFromServer extends AsyncTask<String, String, Boolean> {
    DataFromoseverInterface dataToseverInterface;
    Context context1;
    private String status = "";
    private boolean success = false;
    private List<String> teacherNames;
    private String lat = "";
    private String longi = "";
    private String image = "";
    private String incidenceType = "";
    private String incidence_datetime = "";
    private String sender_imei = "";
    private String incidence_image = "";
    private String comment = "";

    /**
     * Static, so all instances share it; once a successful response sets it to true, no code in
     * this class sets it back.
     */
    private static boolean flag = false;
    private SQLiteDatabase db;
    private HealthDatabaseHelper sqlite_obj;

    private String end_date ="";
    private String leave_type ="";
    private String start_date ="";
    private String teacher_name ="";
    private String udios_all ="";
    private String block ="";
    private String nyay_panchayat ="";
    private String school_name ="";
    private String udios_employee ="";




    /**
     * The activity must implement DataFromoseverInterface or the cast throws; status carries the
     * school code to look up.
     */
    public DataFromServer(Context context1, Activity activity, String status) {


        dataToseverInterface = (DataFromoseverInterface) activity;

        this.context1 = context1;
        this.status = status;


    }

    /**
     * Same as the other constructor, but here the context itself must implement the interface, and
     * id is the school code.
     */
    public DataFromServer(Context context, String id) {

        dataToseverInterface = (DataFromoseverInterface) context;

        this.context1 = context;
        this.status = id;

    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... strings) {


        httpDispatchDataToserver();
        Log.d("alex", "doInBackground: datatoserver2"+flag);
        return flag;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
    }

    private void httpDispatchDataToserver() {

        // A helper of its own, separate from the shared one; it is used only to clear the table
        // and is closed right after.
        sqlite_obj = new HealthDatabaseHelper(RootContext.getContext());


        SharedPreferences sp1 = context1.getSharedPreferences("emp_dat", 0);


        String emp_id_chk = sp1.getString("eid", "");

        Log.d("alex", "httpDispatchDataFromoserver: " + status + " :: " + SharedPref.getDataShared("eid"));

        // The single request parameter is the school code under the key udios.
        ApiInterface apiService = ApiClient.getClient(false).create(ApiInterface.class);
        HashMap<String, String> params = new HashMap<>();
        incidenceType = status;
        params.put("udios", incidenceType);

        Call<SchoolLatLongPojo> call = apiService.school_lat_long(params);


        APIHelper.enqueueWithRetry(call, new Callback<SchoolLatLongPojo>() {
            public List<LeaveDetail> leaveDetails;
            public List<UdiosDetail> udiosDetails;

            @Override
            public void onResponse(Call<SchoolLatLongPojo> call, Response<SchoolLatLongPojo> response) {
                Log.d("alex", "onResponse define leave 2: " + response.code() + response.isSuccessful());


                // Hands a new helper to initializedatabaseHelper before any DataInsertUdios task
                // is started, since those tasks obtain their helper through getDatabaseHelper.
                HealthDatabaseHelper.initializedatabaseHelper(new HealthDatabaseHelper(RootContext.getContext()));
                SchoolLatLongPojo data = response.body();
                // A null body, as Retrofit gives for an unsuccessful HTTP response, skips
                // everything and leaves the table and flag unchanged.
                if (data != null) {
                    Log.d("alexcode", data.getStatusCode());

                    // The status code arrives as a string, so only the exact texts 200 and 201
                    // pass.
                    if (data.getStatusCode().equals("200") || data.getStatusCode().equals("201")) {
                        db = sqlite_obj.getWritableDatabase();
                        // The delete is committed only if it runs without an exception; the
                        // finally block ends the transaction and closes this helper either way,
                        // and the rows are then inserted again from the response.
                        db.beginTransaction();
                        try {
                            db.execSQL("delete FROM " + "pond_employee");
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                            sqlite_obj.close();


                        }
                        flag =true;

                        // If getUdiosDetail returns null, the loop below throws
                        // NullPointerException.
                        udiosDetails = data.getUdiosDetail();

                        for (UdiosDetail detail : udiosDetails) {


                            // These fields are overwritten for each entry; each insert task
                            // receives its own copies as arguments, so later iterations cannot
                            // change the values of a task already started.
                            block = detail.getBlock();
                            nyay_panchayat = detail.getNyayPanchayat();
                            school_name = detail.getSchoolName();
                            udios_employee = detail.getUdios();
                            // The school code that the school screens send.
                            sp1.edit().putString("udios", udios_employee).apply();
                            teacherNames = detail.getTeacherList();
                            lat = detail.getLatitude();
                            longi = detail.getLongitude();
                            // Example: a school with teachers A and B starts two tasks, giving two
                            // rows that share block, school, code and coordinates; a school with
                            // an empty list takes the else branch and gets one row with an empty
                            // teacher name.
                            String[] stringArray = teacherNames.toArray(new String[teacherNames.size()]);

                            if (stringArray.length > 0) {
                                for (int i = 0; i < stringArray.length; i++) {


                                    new DataInsertUdios().execute(block, nyay_panchayat, school_name, stringArray[i], udios_employee,lat,longi);
                                    Log.d("alex", "onResponse: 1st parsing data from server" + school_name);
                                }
                            } else {

                                new DataInsertUdios().execute(block, nyay_panchayat, school_name,"", udios_employee,lat,longi);
                                Log.d("alex", "onResponse: 1st parsing data from server" + school_name);

                            }


                        }
                    }
                }
                Log.d("alex", "onResponse: 1st parsingss"+school_name);


            }

            // A failure is only logged; the table keeps its earlier contents and flag keeps its
            // value.
            @Override
            public void onFailure(Call<SchoolLatLongPojo> call, Throwable t) {
                Log.d("alex", "onFailure: " + t);

            }
        });
    }


    /**
     * Maps seven positional arguments to one pond_employee row, in this order: block, nyay
     * panchayat, school name, teacher name, school code, latitude, longitude. Callers must keep
     * that order.
     */
    private class DataInsertUdios extends AsyncTask<String, String, Void> {
        @Override
        protected Void doInBackground(String... strings) {

            String block = strings[0];
            String nyay_panchayat = strings[1];
            String school_name = strings[2];
            String teacher_name = strings[3];
            String udios_all = strings[4];
            String latitudes = strings[5];
            String longitudes = strings[6];


            ContentValues admissionoldValues = new ContentValues();


            admissionoldValues.put("block", block);
            admissionoldValues.put("nyay_panchayat", nyay_panchayat);
            admissionoldValues.put("school_name", school_name);
            admissionoldValues.put("teacher_name", teacher_name);
            admissionoldValues.put("udios", udios_all);
            admissionoldValues.put("latitude", latitudes);
            admissionoldValues.put("longitude", longitudes);

            Log.d("alex", "data from server" + block + " : " + nyay_panchayat + " : " + school_name + " : " + teacher_name + " : " + udios_all);

            HealthDatabaseHelper sqlite_obj_admission = HealthDatabaseHelper.getDatabaseHelper();
            SQLiteDatabase admission_db = sqlite_obj_admission.getWritableDatabase();
            admission_db.insert("pond_employee", null, admissionoldValues);

            Log.d("alex", "data from server" + block + teacher_name);

            return null;
        }
    }

    /**
     * Inserts one LeaveApply row from five positional arguments, in this order: end date, start
     * date, teacher name, leave type, school code.
     */
    private class DataInsertDictrict extends AsyncTask<String, String, Void> {
        @Override
        protected Void doInBackground(String... strings) {

            String end_date = strings[0];
            String start_date = strings[1];
            String teacher_name = strings[2];
            String leave_type = strings[3];
            String udios_all = strings[4];

            ContentValues admissionoldValues = new ContentValues();


            admissionoldValues.put("end_dates", end_date);
            admissionoldValues.put("start_dates", start_date);
            admissionoldValues.put("teacher_names", teacher_name);
            admissionoldValues.put("leave_types", leave_type);
            admissionoldValues.put("udios_alls", udios_all);


            HealthDatabaseHelper sqlite_obj_admission = HealthDatabaseHelper.getDatabaseHelper();
            SQLiteDatabase admission_db = sqlite_obj_admission.getWritableDatabase();
            admission_db.insert("LeaveApply", null, admissionoldValues);

            Log.d("alexDistrict ", DataFromServer.this.end_date + start_date + teacher_name);

            return null;

        }

    }


    // Data from server interface
    public interface DataFromoseverInterface {
        /**
         * Implemented by the activity or context passed to the constructors.
         */
        void dataCallback(String status);
    }
}
