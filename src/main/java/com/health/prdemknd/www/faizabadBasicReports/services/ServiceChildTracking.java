/*
 * Uploads childTracking rows whose teacherId matches "0" to a URL combined from the base URL, the
 * stored district and the tracking-update path. The database helper is initialised before any
 * query. For each row, makeHashMap copies columns into request keys under other names, and the
 * value in teacherName is treated as an image path and encoded through ServiceChildCure.getBase64.
 * A ChildCount request is built with that map and sent to the URL, which is computed once per
 * intent.
 */
package com.health.prdemknd.www.faizabadBasicReports.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.health.prdemknd.www.faizabadBasicReports.HttpRequests.ChildCount;
import com.health.prdemknd.www.faizabadBasicReports.HttpRequests.LeaveHttpRequest;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.UrlConst;
import com.health.prdemknd.www.faizabadBasicReports.database.ChildTrakingData;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.tools.NetworkCall;

import java.util.HashMap;

public class ServiceChildTracking extends IntentService implements ChildTrakingData {

    private NetworkCall networkCall;
    private ChildCount leaveHttpRequest;
    private LeaveHttpRequest httpRequest;
    private HashMap<String, String> param;
    private String trackingUrl;

    public ServiceChildTracking() {

        super("leaveservice");
    }

    public ServiceChildTracking(String name) {

        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // This describes what will happen when service is triggered

        HealthDatabaseHelper.initializedatabaseHelper(new HealthDatabaseHelper(RootContext.getContext()));
        //making of url
        SharedPreferences pref=getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        String distt = pref.getString("district", "");
        // Built once before the loop; a missing district gives an empty string to UrlConst.club.
        String url=UrlConst.club(UrlConst.BASE_URL,distt, UrlConst.CHILDrBSK_UPDATE);
        String[] columns={"name", "cenetr", "age", "sex", "class", "school", "teacherName", "teacherId", "schoolId", "cid","cenetr", "current", "disease", "diseasesel"};
        HealthDatabaseHelper.getInstance();
        SQLiteDatabase database = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();
        String whereClause="teacherId = ?";
        // Rows are chosen by teacherId, and makeHashMap sends that same column as hasstatus.
        String[] whereArgs={"0"};

        Cursor cursor = database.query("childTracking", columns, whereClause, whereArgs, null, null, null);
        while (cursor.moveToNext()){

            makeHashMap(cursor);
            for (String key:param.keySet()){

                String valu=param.get(key);
                System.out.println(key+":: "+valu+"devCure");
            }
            // A new request per row; param is replaced by makeHashMap on the next row, so this map
            // is not altered afterwards.
            leaveHttpRequest=new ChildCount(param, null);
            leaveHttpRequest.submitLeave(url);
        }
        cursor.close();
    }

    void makeHashMap(Cursor cursor){

        // dumpCursorToString logs every row of the result and keeps the cursor's position, so the
        // whole set is logged once per row processed.
        Log.d("devDataBase", DatabaseUtils.dumpCursorToString(cursor));
        param=new HashMap<>();

        // Mappings as coded: age goes to eid, name to cid, teacherId to hasstatus, schoolId to
        // iscomplete, sex to referNext, class to referInfo, current to curtime and cenetr to
        // center.
        if (!cursor.isNull(cursor.getColumnIndex("age")))param.put("eid", cursor.getString(cursor.getColumnIndex("age")));
        if (!cursor.isNull(cursor.getColumnIndex("name")))param.put("cid", cursor.getString(cursor.getColumnIndex("name")));
        if (!cursor.isNull(cursor.getColumnIndex("teacherId")))param.put("hasstatus", cursor.getString(cursor.getColumnIndex("teacherId")));
        if (!cursor.isNull(cursor.getColumnIndex("schoolId")))param.put("iscomplete", cursor.getString(cursor.getColumnIndex("schoolId")));
        if (!cursor.isNull(cursor.getColumnIndex("sex")))param.put("referNext", cursor.getString(cursor.getColumnIndex("sex")));
        if (!cursor.isNull(cursor.getColumnIndex("class")))param.put("referInfo", cursor.getString(cursor.getColumnIndex("class")));
        if (!cursor.isNull(cursor.getColumnIndex("current")))param.put("curtime", cursor.getString(cursor.getColumnIndex("current")));
        Log.d("devReferPlace", String.valueOf(cursor.getString(cursor.getColumnIndex("cenetr"))));
        if (!cursor.isNull(cursor.getColumnIndex("cenetr")))param.put("center", cursor.getString(cursor.getColumnIndex("cenetr")));
        // A ServiceChildCure is constructed only to reach getBase64, which reads no instance
        // fields; the object is never started as a service.
        if (!cursor.isNull(cursor.getColumnIndex("teacherName")))param.put("image", new ServiceChildCure().getBase64(cursor.getString(cursor.getColumnIndex("teacherName"))));
        if (!cursor.isNull(cursor.getColumnIndex("disease")))param.put("disease", cursor.getString(cursor.getColumnIndex("disease")));
        if (!cursor.isNull(cursor.getColumnIndex("diseasesel")))param.put("diseasesel", cursor.getString(cursor.getColumnIndex("diseasesel")));

    }
}
