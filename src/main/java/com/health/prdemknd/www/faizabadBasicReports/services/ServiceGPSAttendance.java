/*
 * Uploads pending GPS attendance records. ModelGenerator supplies the pending list, and if it is
 * non-empty, AttendanceReuest uploads it with the district stored in the "emp_dat" preferences.
 * onHandleIntent passes the application context to the public func, which keeps it in context1 and
 * reads the preferences through it.
 */
package com.health.prdemknd.www.faizabadBasicReports.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.health.prdemknd.www.faizabadBasicReports.HttpRequests.AttendanceReuest;
import com.health.prdemknd.www.faizabadBasicReports.attendance.model.ModelAttendance;
import com.health.prdemknd.www.faizabadBasicReports.database.ContractGpsAttendance;
import com.health.prdemknd.www.faizabadBasicReports.database.ModelGenerator;
import com.health.prdemknd.www.faizabadBasicReports.tools.NetworkCall;

import java.util.LinkedHashMap;
import java.util.List;

public class ServiceGPSAttendance extends IntentService implements ContractGpsAttendance {

    private NetworkCall networkCall;
    private AttendanceReuest attendanceReuest;

    private LinkedHashMap<String, String> map;
    private String gpsAttendanceUrl="http://health.example/reports_health/index.php/educationapi/upload_attendance";
    private Context context1;
    public ServiceGPSAttendance() {

        super("gpsa");
    }

    public ServiceGPSAttendance(String name) {

        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // The application context stays valid after the service stops, which happens once its
        // queued intents have been handled.
        func(this.getApplicationContext());

    }



    public void func(Context context) {

        this.context1=context;
        ModelGenerator modelGenerator=new ModelGenerator();

        SharedPreferences sharedPreferences = context1.getSharedPreferences("emp_dat", MODE_PRIVATE);
        // Sent as an empty string when no district has been stored.
        String district = sharedPreferences.getString("district", "");
        List<ModelAttendance> pendingAttendanceList = modelGenerator.getPendingAttendanceList();
        // An empty list means no request is made.
        if (!pendingAttendanceList.isEmpty()){

            new AttendanceReuest(pendingAttendanceList).uploadAttendance(district);
        }
    }
}
