/*
 * Uploads every childform row whose status column matches "0". For each row, makeHashMap rebuilds
 * the shared param map from the row under the server's key names and attaches any stored image as
 * Base64 JPEG text. The upload URL is then built from the base URL, the district held in
 * preferences and the child-cure path, and a ChildCureHttpRequest is created and submitted with
 * the map and URL. getBase64 reads no fields of this class and is public, so ServiceChildTracking
 * calls it on a new instance.
 */
package com.health.prdemknd.www.faizabadBasicReports.services;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import com.health.prdemknd.www.faizabadBasicReports.HttpRequests.ChildCureHttpRequest;
import com.health.prdemknd.www.faizabadBasicReports.HttpRequests.LeaveHttpRequest;
import com.health.prdemknd.www.faizabadBasicReports.UrlConst;
import com.health.prdemknd.www.faizabadBasicReports.database.ChildFrom;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.tools.BitmapCompress;
import com.health.prdemknd.www.faizabadBasicReports.tools.NetworkCall;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;

public class ServiceChildCure extends IntentService implements ChildFrom {

    private NetworkCall networkCall;
    private ChildCureHttpRequest leaveHttpRequest;
    private LeaveHttpRequest httpRequest;
    private HashMap<String, String> param;
    private String childCureUrl="http://health.example/reports_health/index.php/api/empLeave";
    private String image="";

    public ServiceChildCure() {

        super("leaveservice");
    }

    public ServiceChildCure(String name) {

        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // This describes what will happen when service is triggered


        String[] columns={"_aId", "eid", "cid", "cname", "sex", "age", "disease", "school",
                "village", "pricipal", "guardian", "date","refer", "referinfo", "empname",
                "gmob", "hmob", "referduar", "status", "referplace", "image"};
        // Only reads are done here, so a readable handle is enough.
        SQLiteDatabase database = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();
        String whereClause="status = ?";
        String[] whereArgs={"0"};

        Cursor cursor = database.query("childform", columns, whereClause, whereArgs, null, null, null);
        while (cursor.moveToNext()){

            makeHashMap(cursor);
            // Debug print of each key and value about to be sent, tagged "devDst".
            for (String key:param.keySet()){

                String valu=param.get(key);
                System.out.println(key+":: "+valu+"devDst");
            }
            // making final url
            SharedPreferences emp_data_preference = getApplicationContext().getSharedPreferences("emp_dat", MODE_PRIVATE);
            // Read on every row; a missing key yields an empty district string passed to
            // UrlConst.club.
            String distt = emp_data_preference.getString("district", "");
            String cureUrl = UrlConst.club(UrlConst.BASE_URL, distt, UrlConst.CHILD_CURE_URL);
            System.out.println("devCureUrl "+cureUrl);
            // makeHashMap assigns a new map for each row, so the map given to this request is not
            // altered by later iterations.
            leaveHttpRequest=new ChildCureHttpRequest(param, null, cureUrl);
            leaveHttpRequest.submitRequest();
        }
        cursor.close();
    }


    public String getBase64(String path){


        Uri uri = Uri.parse(path);
        System.out.println(path+"devfile");
        System.out.println(uri.getPath()+"devuri");
        Bitmap bitmap = BitmapCompress.decodeFile(new File(uri.getPath()));
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        byte[] imageBytes = new byte[0];
        try {
            // JPEG at quality 50. Any exception, such as a null bitmap from decodeFile, leaves
            // imageBytes empty, and the encoded result is then "".
            bitmap.compress(Bitmap.CompressFormat.JPEG,50, baos);
            imageBytes = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Base64.DEFAULT breaks long output into lines and ends it with a newline.
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    void makeHashMap(Cursor cursor){

        // A fresh map per row, so keys from the previous row never carry over.
        param=new HashMap<>();

        // Each column is added only when not SQL NULL, so a NULL column is left out of the request
        // rather than sent empty.
        if (!cursor.isNull(cursor.getColumnIndex("eid")))param.put("eid", cursor.getString(cursor.getColumnIndex("eid")));
        SharedPreferences preferences = getSharedPreferences("emp_dat", MODE_PRIVATE);
        // Comes from preferences, not the row; it is empty when no teacher_name is stored.
        param.put("ename", preferences.getString("teacher_name",""));
        // A non-NULL, non-empty image path is encoded; otherwise "image" is sent as an empty
        // string, so this key is always present.
        if (!cursor.isNull(cursor.getColumnIndex("image"))&&!cursor.getString(cursor.getColumnIndexOrThrow("image")).equals("")&&cursor.getString(cursor.getColumnIndexOrThrow("image"))!=null) {
            Log.d(cursor.getString(cursor.getColumnIndex("image")), " imagedev");
            param.put("image", getBase64(cursor.getString(cursor.getColumnIndex("image"))));
        }else param.put("image", "");
        if (!cursor.isNull(cursor.getColumnIndex("hmob"))){
            // Renamed keys for the server: hmob goes to hmobile, gmob to gmobile, school to sname,
            // pricipal to principal, referinfo to referInfo, cid to id, referduar to duration and
            // referplace to center.
            param.put("hmobile", cursor.getString(cursor.getColumnIndex("hmob")));
            Log.d("devHmob ", cursor.getString(cursor.getColumnIndex("hmob")));
        }
        if (!cursor.isNull(cursor.getColumnIndex("gmob")))param.put("gmobile", cursor.getString(cursor.getColumnIndex("gmob")));
        if (!cursor.isNull(cursor.getColumnIndex("date")))
            param.put("date", cursor.getString(cursor.getColumnIndex("date")));
        if (!cursor.isNull(cursor.getColumnIndex("cname")))
            param.put("cname", cursor.getString(cursor.getColumnIndex("cname")));
        if (!cursor.isNull(cursor.getColumnIndex("sex")))
            param.put("sex", cursor.getString(cursor.getColumnIndex("sex")));
        if (!cursor.isNull(cursor.getColumnIndex("age")))
            param.put("age", cursor.getString(cursor.getColumnIndex("age")));
        if (!cursor.isNull(cursor.getColumnIndex("disease")))
            param.put("disease", cursor.getString(cursor.getColumnIndex("disease")));
        if (!cursor.isNull(cursor.getColumnIndex("school")))
            param.put("sname", cursor.getString(cursor.getColumnIndex("school")));
        if (!cursor.isNull(cursor.getColumnIndex("village")))
            param.put("village", cursor.getString(cursor.getColumnIndex("village")));
        if (!cursor.isNull(cursor.getColumnIndex("pricipal")))
            param.put("principal", cursor.getString(cursor.getColumnIndex("pricipal")));
        if (!cursor.isNull(cursor.getColumnIndex("guardian")))
            param.put("guardian", cursor.getString(cursor.getColumnIndex("guardian")));
        if (!cursor.isNull(cursor.getColumnIndex("refer")))
            param.put("refer", cursor.getString(cursor.getColumnIndex("refer")));
        if (!cursor.isNull(cursor.getColumnIndex("referinfo")))
            param.put("referInfo", cursor.getString(cursor.getColumnIndex("referinfo")));
        if (!cursor.isNull(cursor.getColumnIndex("cid")))
            param.put("id", cursor.getString(cursor.getColumnIndex("cid")));
        if (!cursor.isNull(cursor.getColumnIndex("referduar")))param.put("duration", cursor.getString(cursor.getColumnIndex("referduar")));
        if (!cursor.isNull(cursor.getColumnIndex("referplace")))param.put("center", cursor.getString(cursor.getColumnIndex("referplace")));

        // Fixed values sent with every row regardless of its content.
        param.put("doc", "");
        param.put("isnew", "yes");
        System.out.println("devdocument");
    }
}
