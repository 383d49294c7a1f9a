/*
 * Sends a leave application from a fragment to the server in the background and reports the
 * outcome through the nested DataToseverInterface. The long constructor stores the form values.
 * doInBackground then calls httpDispatchDataToserver, which copies those values into a map of form
 * fields, adds teacher_id for users logged in as "emp", and hands the leave_apply_send call to
 * APIHelper.enqueueWithRetry. Each outcome reaches dataCallback1 as a status code and a message:
 * the body's own code when a body is parsed, the HTTP code when it is not, and an empty code on
 * transport failure. The Boolean that doInBackground returns does not carry that outcome.
 */
package com.health.prdemknd.www.faizabadBasicReports.LeaveManagement;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveApplyRequest;
import com.health.prdemknd.www.faizabadBasicReports.ConstantVals;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiClient;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiInterface;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataToServer1 extends AsyncTask<String, String, Boolean> {

    /**
     * Static, so a single value is shared by every DataToServer1 instance, and doInBackground
     * returns it as the task result.
     */
    private static boolean flag;
    private SQLiteDatabase db;
    private String fileName = "";
    private String variable = "";
    private String variable1 = "";
    private HealthDatabaseHelper sqlite_obj;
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
    private String udios_employee = "";
    DataToseverInterface dataToseverInterface;
    private List<String> abc;
    Context context1;

    String udios;
    String blockNameText;
    String schoolNameText;
    String nyayNameText;
    String comment_box;
    String name_of_teacher;
    String leaveType;
    String start_dates;
    String endDate;
    String sysDate;
    String mob;
    String address;


    public DataToServer1(Context context1, Fragment leaveApplyFrag, String udiosFirst, String blockNameText, String schoolNameText, String nyayNameText, String comment_box, String name_of_teacher, String leaveType, String start_dates, String endDate, String sysDate, String mob, String address, String variable, String variable1, String image, String fileName) {

        // The fragment must implement DataToServer1.DataToseverInterface, or this cast throws
        // ClassCastException while the task is being built.
        dataToseverInterface = (DataToseverInterface) leaveApplyFrag;
        this.context1 = context1;
        this.udios = udiosFirst;
        this.blockNameText = blockNameText;
        this.schoolNameText = schoolNameText;
        this.nyayNameText = nyayNameText;
        this.comment_box = comment_box;
        this.name_of_teacher = name_of_teacher;
        this.leaveType = leaveType;
        this.start_dates = start_dates;
        this.endDate = endDate;
        this.sysDate = sysDate;
        this.mob = mob;
        this.address = address;
        this.variable = variable;
        this.variable1 = variable1;
        this.image = image;
        this.fileName = fileName;

    }

    public DataToServer1(Context context1, String dateStart) {
        // Here the context itself must implement the interface. Only status is set, so every form
        // field below stays null and goes into the map as a null value.
        dataToseverInterface = (DataToseverInterface) context1;
        this.context1 = context1;
        this.status = dateStart;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected Boolean doInBackground(final String... args) {

        // The server's answer never comes back through this return value, only through
        // dataCallback1 inside the callback.
        httpDispatchDataToserver();

        Log.d("appDebug", "doInBackground: datatoserver2" + flag);
        return flag;
    }


    // sends the leave application form to the server
    private void httpDispatchDataToserver() {
        sqlite_obj = new HealthDatabaseHelper(RootContext.getContext());

        Log.d("appDebug", "httpDispatchDataToserver: " + SharedPref.getDataShared("eid") + " :: " + udios + comment_box + leaveType);
        ApiInterface apiInterface = ApiClient.getClient(false).create(ApiInterface.class);
        // Keys are the server's field names: variable and variable1 travel as chk1 and chk2, and
        // fileName travels as img_type.
        HashMap<String, String> formData = new HashMap();
        incidenceType = status;
        formData.put("udios", udios);
        formData.put("block", blockNameText);
        formData.put("school", schoolNameText);
        formData.put("nprc", nyayNameText);
        formData.put("reason", comment_box);
        formData.put("teacher_name", name_of_teacher);
        formData.put("leave_type", leaveType);
        formData.put("sdate", start_dates);
        formData.put("edate", endDate);
        formData.put("emp_mobile", mob);
        formData.put("emp_address", address);
        formData.put("chk1", variable);
        formData.put("chk2", variable1);
        formData.put("image", image);
        formData.put("img_type", fileName);


        // teacher_id is added only when the stored login type is exactly "emp". For any other
        // login type the map has no teacher_id key at all.
        if (SharedPref.getDataShared(ConstantVals.USER_LOGIN).equals("emp")) {
            formData.put("teacher_id", SharedPref.getDataShared("eid"));
        }


        // Both callback methods end in dataCallback1, so the caller is told the result whether or
        // not an HTTP reply arrives.
        APIHelper.enqueueWithRetry(apiInterface.leave_apply_send(formData), new Callback<LeaveApplyRequest>() {

            @Override
            public void onResponse(Call<LeaveApplyRequest> call, Response<LeaveApplyRequest> response) {

                Log.d("appDebug", "onResponse: " + response.code() + response.isSuccessful());
                // A new HealthDatabaseHelper on the application context is registered before the
                // result is forwarded to the caller.
                HealthDatabaseHelper.initializedatabaseHelper(new HealthDatabaseHelper(RootContext.getContext()));

                // Retrofit gives a null body for non-2xx replies, so those report the HTTP code.
                LeaveApplyRequest request = response.body();

                //parsing code
                if (request != null) {
                    Log.d("appDebug", "datatoserver1" + request.getStatusCode() + " :: " + request.getStatusMessage());
                    // Every status code in the body reaches the caller.
                    if (request.getStatusCode().equals("200")) {
                        dataToseverInterface.dataCallback1(request.getStatusCode(), request.getStatusMessage());

                    } else if (request.getStatusCode().equals("404")) {
                        dataToseverInterface.dataCallback1(request.getStatusCode(), request.getStatusMessage());

                    } else {
                        dataToseverInterface.dataCallback1(request.getStatusCode(), request.getStatusMessage());
                    }
                } else {
                    // A 2xx reply with no content also lands here, because Retrofit gives a null
                    // body for 204 and 205. For example, a 204 reply reports "204" with its reason
                    // phrase.
                    dataToseverInterface.dataCallback1(String.valueOf(response.code()), response.message());
                }


                Log.d("appDebug", "onResponse: " + "1st parsingss" + school_name);
            }

            @Override
            public void onFailure(Call<LeaveApplyRequest> call, Throwable t) {

                Log.d("appDebug", "onFailure: " + t);
                // The empty code tells the caller that no HTTP reply came. String.valueOf turns a
                // null exception message into the text "null".
                dataToseverInterface.dataCallback1("", String.valueOf(t.getMessage()));
            }
        });
    }


    @Override
    protected void onPostExecute(Boolean aBoolean) {

    }

    /**
     * Implemented by whoever the constructor casts. statusCode is a string, so a body code of
     * "200" and an HTTP code of 200 both arrive as "200".
     */
    public interface DataToseverInterface {
        void dataCallback1(String statusCode, String statusMessage);
    }
}
