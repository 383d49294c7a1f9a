/*
 * Uploads locally saved attendance records whenever the service receives an intent. onHandleIntent
 * calls attendance(), which reads the district and login type from the "emp_dat" preferences and
 * fetches the pending list from ModelGenerator. A non-empty list goes in one batch to
 * AttendanceReuest1 with the login type. An empty list is only logged. IntentService runs
 * onHandleIntent on its own worker thread and handles queued intents one at a time.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.Services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.AttendanceReuest1;
import com.health.prdemknd.www.faizabadBasicReports.attendance.model.ModelAttendance;
import com.health.prdemknd.www.faizabadBasicReports.database.ModelGenerator;
import com.health.prdemknd.www.faizabadBasicReports.tools.NetworkCall;

import java.util.LinkedHashMap;
import java.util.List;

public class ServiceGPSAttendance2 extends IntentService {

    private String uploadUrl = "http://attendance.example/index.php/api/upload_attendance";
    private AttendanceReuest1 attendanceReuest;
    private NetworkCall networkCall;
    private LinkedHashMap<String, String> map;


    /**
     * Android creates services through the no-argument constructor; "gpsa" becomes the worker
     * thread's name.
     */
    public ServiceGPSAttendance2(){
        super("gpsa");
    }

    public ServiceGPSAttendance2(String name) {
        super(name);
    }



    @Override
    protected void onHandleIntent(Intent intent) {
        attendance();
    }


    public void attendance() {
        ModelGenerator modelGenerator=new ModelGenerator();
        // Missing keys read as empty strings, so an unconfigured device still reaches the
        // pending-list query and passes "" as the login type.
        SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        String distric=sharedpreferences.getString("district","");
        String loginType=sharedpreferences.getString("login_type","");
        System.out.println(distric + "appAttenSer");
        Log.d("appRasmp",distric);
        List<ModelAttendance> modelAttendance=modelGenerator.getPendingAttendanceList();
        // No request is made when nothing is pending, so repeated triggers with no saved data cost
        // only a log line.
        if(!modelAttendance.isEmpty()) {
            new AttendanceReuest1(modelAttendance).uploadAttendance(loginType);
        }
        else{
            Log.d("app", "onHandleIntent: no saved attendance");
        }
    }
}
