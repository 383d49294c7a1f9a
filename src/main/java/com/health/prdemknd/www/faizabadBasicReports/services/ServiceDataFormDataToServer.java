/*
 * Sends each formDataToServerTable row whose status_data_to_server matches "0" to the server. For
 * each row, makeHashMap copies columns into the shared param map under other key names, and a
 * DataFormHttpRequest is built with that map and the row's SNO and told to submit. The helper is
 * initialised and the database opened through getInstance().openDatabase() before the query. As a
 * Base64String callback, the class stores any string it receives in imageString. getBase64 encodes
 * an image file as Base64 JPEG text, as ServiceChildCure does.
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

import com.health.prdemknd.www.faizabadBasicReports.HttpRequests.DataFormHttpRequest;
import com.health.prdemknd.www.faizabadBasicReports.HttpRequests.LeaveHttpRequest;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.database.DataFormDataToServer;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.tools.Base64String;
import com.health.prdemknd.www.faizabadBasicReports.tools.BitmapCompress;
import com.health.prdemknd.www.faizabadBasicReports.tools.NetworkCall;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;

public class ServiceDataFormDataToServer extends IntentService implements DataFormDataToServer, Base64String.BaseStringCallback {

    private NetworkCall networkCall;
    private LeaveHttpRequest leaveHttpRequest;
    private LeaveHttpRequest httpRequest;
    private HashMap<String, String> param;

    private Base64String base64String;
    private SharedPreferences user_preferences;
    private String imageString="";
    private String image_Uri="";
    private String json="";
    private String emp_id="";
    private int sno_inspect;



    public ServiceDataFormDataToServer() {

        super("serviceInspection");
        Log.d("dev", "inspection service");
    }

    public ServiceDataFormDataToServer(String name) {

        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

            Log.d("dev", "sno inspect 19");
            // Initialising the helper here lets the following getInstance().openDatabase() run
            // when this service starts on its own.
            HealthDatabaseHelper.initializedatabaseHelper(new HealthDatabaseHelper(RootContext.getContext()));
            String[] columns={"Block", "SNO", "Block", "Gram_Sabha", "child_name", "vaccination",
                    "ncr_referral", "image_uri", "emp_id", "status_inspection_network", "status_data_to_server",
                    "date_today", "selected_date"};
            SQLiteDatabase database = HealthDatabaseHelper.getInstance().openDatabase();
            String whereClause="status_data_to_server = ?";
            String[] whereArgs={"0"};
            Cursor cursor = database.query("formDataToServerTable", columns, whereClause, whereArgs, null, null, null);

            while (cursor.moveToNext()){

                makeHashMap(cursor);
                // Passed to the request with the map. The field keeps the SNO of the last row
                // handled, so the log after the loop shows that SNO, or the earlier or default
                // value when no row matched.
                sno_inspect=cursor.getInt(cursor.getColumnIndex("SNO"));
                DataFormHttpRequest httpRequest=new DataFormHttpRequest(param, null, sno_inspect);
                // One request object per row, each given the map makeHashMap just built for that
                // row.
                httpRequest.submitInspection();
                Log.d("dev", "sno inspect before1 " + sno_inspect);
            }
            cursor.close();
        Log.d("dev", "sno inspect"+sno_inspect);
    }



    @Override
    public void base64String(String response) {

        // Overwrites any previous value; the last delivered string wins.
        this.imageString=response;
        Log.d("dev", "offline image "+imageString);
    }



    void makeHashMap(Cursor cursor){

        param=new HashMap<>();
        // No NULL checks here: a NULL column puts a null value into the map. Mapping: ncr_referral
        // goes to stu_name, selected_date to roll_no, vaccination to learning_level, child_name to
        // school and Gram_Sabha to class.
        param.put("stu_name", cursor.getString(cursor.getColumnIndex("ncr_referral")));
        param.put("roll_no", cursor.getString(cursor.getColumnIndex("selected_date")));
        param.put("learning_level", cursor.getString(cursor.getColumnIndex("vaccination")));
        param.put("school", cursor.getString(cursor.getColumnIndex("child_name")));
        param.put("class", cursor.getString(cursor.getColumnIndex("Gram_Sabha")));
        param.put("block", cursor.getString(cursor.getColumnIndex("Block")));
        // The "user" value comes from the row's emp_id column, not from preferences.
        param.put("user", cursor.getString(cursor.getColumnIndex("emp_id")));
        param.put("date", cursor.getString(cursor.getColumnIndex("date_today")));
        user_preferences=getSharedPreferences("emp_dat", MODE_PRIVATE);
        // Read into emp_id with default "teacher", but this value is not added to param.
        emp_id=user_preferences.getString("teacher_id", "teacher");

    }

    private String getBase64(String path){

        String encodedImage = "";
        Uri uri=Uri.parse(path);
        System.out.println(path+"devfile");
        System.out.println(uri.getPath()+"devuri");
        Bitmap bitmap = BitmapCompress.decodeFile(new File(uri.getPath()));
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        byte[] imageBytes = new byte[0];
        try {
            // JPEG at quality 50; if decoding or compressing throws, imageBytes stays empty and ""
            // is returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG,50, baos);
            imageBytes = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }

        encodedImage= Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }
}
