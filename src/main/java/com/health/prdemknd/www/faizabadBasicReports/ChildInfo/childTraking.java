/*
 * Records a follow-up for one child: the child is picked from a list downloaded from the server,
 * the user answers a two-way radio question, fills in referral details when asked, can attach a
 * photo, and submits everything as a form map. refreshIt fills the spinner, whose listener stores
 * the chosen "name:id" entry; trackStu sets scStatus and referFlag; the camera result is encoded
 * in the background and delivered to base64String. sendIt validates, makeHasMap assembles param
 * from those fields, and ChildHttpRequestTrack posts it, reporting back through afterLeaveUpload.
 * A child must be selected before sending, and the photo is only included if its encoding has
 * already arrived.
 */
package com.health.prdemknd.www.faizabadBasicReports.ChildInfo;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.ChildTrackRecard.ChildList;
import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.ChildTrackRecard.ChildTrack;
import com.health.prdemknd.www.faizabadBasicReports.HttpRequests.ChildHttpRequestTrack;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.UrlConst;
import com.health.prdemknd.www.faizabadBasicReports.VolleySingleton;
import com.health.prdemknd.www.faizabadBasicReports.database.ChildSchema;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.OnlyProgressDialog;
import com.health.prdemknd.www.faizabadBasicReports.profile.Profile;
import com.health.prdemknd.www.faizabadBasicReports.supporter.IsConnected;
import com.health.prdemknd.www.faizabadBasicReports.tools.Base64String;
import com.health.prdemknd.www.faizabadBasicReports.tools.BitmapCompress;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own callback target: Base64String hands back the encoded photo and
 * ChildHttpRequestTrack reports the upload result to this activity.
 */
public class childTraking extends AppCompatActivity  implements Base64String.BaseStringCallback, ChildHttpRequestTrack.ChildRequestCallbacks, ChildSchema {

    private ImageView attendance_imageCh;
    private Uri image_uri;
    /**
     * Request code passed when asking for storage permission; only permission requests use it.
     */
    private static final  int MEMORY_REQUEST = 88;
    /**
     * Used both as the request code for the camera intent and for the camera permission request;
     * onActivityResult matches it only for the camera intent.
     */
    private static final int CAMERA_REQUEST = 1001;
    /**
     * Starts as "" and is replaced by the base64String callback; makeHasMap sends whatever it
     * holds at that moment.
     */
    private String imageString = "";
    private Context mContext;
    private SharedPreferences user_preferences;
    private Spinner childSpin;
    private OnlyProgressDialog progressDialog = null;
    /**
     * childArrayelected stays null until the spinner reports a selection, which sendIt checks; cid
     * and date are set by makeHasMap and also read by SaveChildTrack.
     */
    String cid,date,childArrayelected;
    private String teacher_id;
    HealthDatabaseHelper sqlite_obj;
    private StringRequest request_child;

    private TextView retry_button;
    /**
     * referFlag is true only while radio_in is checked, and it decides whether the two referral
     * fields are required.
     */
    private boolean isChecked,referFlag;
    private boolean isRefer=false;
    /**
     * scStatus is "no" for radio_in and "yes" for radio_out; it stays null until one of them is
     * checked.
     */
    private String scStatus, refer_info_hospiVAl;
    private String refer_hospiVal;
    TextView take_pic;
    LinearLayout refer_layout_track;
    EditText refer_info_hospi,refer_hospi;
    TextInputLayout ti_refer_hospital, ti_refer_info_hospital;
    /**
     * Rebuilt from scratch both by the child list request's getParams and by makeHasMap, so each
     * request gets a fresh map.
     */
    private HashMap<String, String> param;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=mContext;

        setContentView(R.layout.activity_child_traking);

        retry_button = (TextView)findViewById(R.id.retry);
        take_pic = (TextView) findViewById(R.id.open_camera);
        attendance_imageCh = (ImageView) findViewById(R.id.attendance_image);
        childSpin   = (Spinner) findViewById(R.id.refer_place);
        refer_hospi   = (EditText)  findViewById(R.id.refer_hospi);
        refer_layout_track   = (LinearLayout) findViewById(R.id.refer_layout_track);
        refer_info_hospi    = (EditText)    findViewById(R.id.refer_info_hospi);
        ti_refer_hospital = (TextInputLayout) findViewById(R.id.ti_refer_hospital);
        ti_refer_info_hospital = (TextInputLayout) findViewById(R.id.ti_refer_info_hospital);


    }
    /**
     * EditText text is turned into strings that are never null, but may be "".
     */
    private void gettheValues() {
        refer_info_hospiVAl = refer_info_hospi.getText().toString();
        refer_hospiVal = refer_hospi.getText().toString();

    }

    /**
     * Runs for both radio buttons; the view's own checked state decides whether anything changes,
     * so an unchecked view leaves referFlag false and the fields as they were.
     */
    public void trackStu(View view) {
        isRefer = ((RadioButton) view).isChecked();
        // Cleared first so that only a checked radio_in can leave the referral fields required.
        referFlag=false;
        switch(view.getId()) {
            case R.id.radio_in:
                if (isRefer) {
                    scStatus = "no";
                    referFlag=true;
                    ti_refer_hospital.setVisibility(View.VISIBLE);
                    ti_refer_info_hospital.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.radio_out:
                if (isRefer) {
                    scStatus = "yes";
                    referFlag=false;
                    ti_refer_hospital.setVisibility(View.GONE);
                    ti_refer_info_hospital.setVisibility(View.GONE);
                    System.out.println("devrad");

                }
                break;
        }
    }

    /**
     * The photo is written to the file from getPublicDir rather than returned as a thumbnail,
     * which is why onActivityResult later reads image_uri.
     */
    void openCamera(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        image_uri = getPublicDir();
        Log.d("dev", "image uri" + image_uri.toString());
        // With no app able to handle the capture intent, nothing starts and the created file stays
        // empty.
        if (intent.resolveActivity(getPackageManager()) !=null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, image_uri);
            startActivityForResult(intent, CAMERA_REQUEST);
        }
    }

    /**
     * Returns true only when storage permission is already granted; otherwise it asks for it and
     * returns false, and the answer arrives later through the permission callback.
     */
    boolean isStorageAvailable(){

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MEMORY_REQUEST);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MEMORY_REQUEST);
            }
            return false;
        }
        return true;
    }

    /**
     * Builds a unique target file in the public Pictures/attendance folder, creating the folder
     * first if needed, for example attendance/<current millis>.jpg.
     */
    private Uri getPublicDir() {

        File photos = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File att = new File(photos, "attendance");
        if (!att.exists()) {
            att.mkdirs();
        }

        // Millisecond time keeps photos taken in separate sessions from overwriting each other.
        String tstamp = String.valueOf(System.currentTimeMillis());

        File  image_file = new File(att, tstamp + ".jpg" );

        try {
            image_file.createNewFile();
        } catch (IOException e) {

        }

        // A file: Uri, so onActivityResult can turn it back into a File with getPath.
        return Uri.fromFile(image_file);

    }
    @Override
    public void onSaveInstanceState(Bundle outState) {

        // image_uri is kept across recreation so that, if the activity is rebuilt while the camera
        // app is open, onActivityResult can still find the photo.
        if (image_uri !=null) {
            outState.putString("cameraImage", image_uri.toString());
        }

        super.onSaveInstanceState(outState);
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
        // Only restored when a photo target was saved; otherwise image_uri keeps its current
        // value.
        if (savedInstanceState.containsKey("cameraImage")) {

            image_uri = Uri.parse(savedInstanceState.getString("cameraImage"));
        }
    }

    /**
     * Same pattern as isStorageAvailable: true only if the camera permission is already granted,
     * else a request is made and false is returned.
     */
    boolean isCameraPermission(){

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST);

            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or other results are ignored, leaving the previous image and buttons
        // untouched.
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK){

            Log.d("dev", "result ok");
            Bitmap bitmap = BitmapCompress.decodeFile(new File(image_uri.getPath()));

            // A decode failure leaves the view's visibility unchanged, although the null bitmap is
            // still set on it below.
            if (bitmap != null) {

                attendance_imageCh.setVisibility(View.VISIBLE);
            }

            attendance_imageCh.setImageBitmap(bitmap);
            // After a capture the take-photo control is swapped for the retry control.
            take_pic.setVisibility(View.GONE);
            retry_button.setVisibility(View.VISIBLE);

            try {

                // The encoded result arrives later through base64String, so imageString stays ""
                // until that callback runs.
                new Base64String(this).execute(new String[]{image_uri.toString(), "1"});

            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    @Override
    public void base64String(String img) {

        // Called when the background encoding started in onActivityResult finishes; a later photo
        // replaces the earlier string.
        imageString = img;


        Log.d("dev",imageString);

    }

    public void refreshIt(View view) {

        // The server path includes the district from Profile, e.g. a district value "x" yields
        // ".../x_health/index.php/api/child_list".
        final String url_request = new StringBuilder("https://health-reports.example/")
                .append(Profile.district)
                .append("_health/index.php/api/child_list").toString();

        try {

            request_child = new StringRequest( Request.Method.POST, url_request, new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    Log.d("dev", "leave responce :" + response);

                    List<String> childList = new ArrayList<String>();

                    try {
                        Gson gson = new GsonBuilder().create();

                        ChildTrack childTrack = gson.fromJson(response, ChildTrack.class);
                        List<ChildList> childLists = childTrack.getChildList();

                        // spinner entries are "name:id"; the id is cut out again in makeHasMap
                        for (ChildList child : childLists) {
                            // Example: a child named childA with id 42 becomes the entry
                            // "childA:42".
                            String childId = child.getChildrenId();
                            childList.add(child.getChildrenName()+":"+childId);
                        }

// Any parse failure jumps to the catch below and leaves the spinner as it was.
String[] arrayChild=childList.toArray(new String[childList.size()]);
                        System.out.println(Arrays.toString(arrayChild)+"dev113");
                            ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(childTraking.this, android.R.layout.simple_spinner_dropdown_item, arrayChild);
                            childSpin.setAdapter(stringArrayAdapter);
                        // The listener is set after the adapter, so whichever entry the spinner
                        // reports as selected becomes childArrayelected.
                        childSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                                       long arg3) {
                                // The full "name:id" text is kept; the id is only split off when
                                // the map is built.
                                childArrayelected = String.valueOf(childSpin
                                        .getSelectedItem());
                                System.out.println(childArrayelected+"dev11");

                            }

                            public void onNothingSelected(AdapterView<?> arg0) {
                                // Only a toast; childArrayelected keeps its previous value.
                                Toast.makeText(getApplicationContext(),"select one", Toast.LENGTH_SHORT).show();
                            }
                        });



                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("dev", "lave ero:" + error.toString());
                    // On error every queued request tagged "l" is dropped, which includes this
                    // request's tag.
                    VolleySingleton.getSingleton().getRequestQueue().cancelAll("l");
                }
            }) {

                @Override
                protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {

                    if (response.headers == null) {
                        // cant just set a new empty map because the member is final.
                        response = new NetworkResponse(
                                response.statusCode,
                                response.data,
                                Collections.<String, String>emptyMap(), // set an empty but non-null map.
                                response.notModified,
                                response.networkTimeMs);
                    }

                    return super.parseNetworkResponse(response);
                }
                @Override
                public Priority getPriority() {
                    return Priority.IMMEDIATE;
                }
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    param = new HashMap<String, String>();
                    // The employee id comes from the "emp_dat" preferences and falls back to ""
                    // when never stored.
                    param.put("eid", getSharedPreferences("emp_dat", MODE_PRIVATE).getString("teacher_id",""));

                    return param;
                }
            };
            // The tag lets the error handler cancel this request by tag.
            request_child.setTag("l");
            request_child.setShouldCache(false);
            // 20 second timeout with zero retries, so a slow or failed response goes straight to
            // the error listener.
            request_child.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Requests go through the shared VolleySingleton queue; the response listeners then
            // update the spinner.
            VolleySingleton.getSingleton().getRequestQueue().add(request_child);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Validation runs first because it also fills the refer fields that makeHasMap reads.
     * checkValues returns nothing, so the refer fields are checked again here before sending.
     */
    public void sendIt(View view) {
        checkValues();
        if (referFlag && (refer_info_hospiVAl.equals("") || refer_hospiVal.equals(""))) {
            return;
        }
        // Without a selection makeHasMap would have no child id to extract, so sending stops here.
        if (childArrayelected == null) {
            Toast.makeText(this, "select one", Toast.LENGTH_SHORT).show();
            return;
        }
        final String url ="https://health-reports.example/"+Profile.district+"_health/index.php/api/rbsk_update";
        // Only when a network is available does anything get sent.
        if (IsConnected.getInstance(this).isNetwork())
        {

            // The dialog is closed by afterLeaveUpload on failure; on success the activity
            // finishes.
            progressDialog = OnlyProgressDialog.getProgressDialog();
            progressDialog.show(getFragmentManager(),"progress");
            Toast.makeText(this, "Please wait , you will be redirected to profile page", Toast.LENGTH_SHORT).show();

            // Must run before the loop and the upload below, because both read the param it
            // creates.
            makeHasMap();

            Iterator it = param.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                String value = param.get(key);
                System.out.println(key + " " + value+"sta");
            }
            // The request goes to the UrlConst address, not the url built above; its outcome comes
            // back through afterLeaveUpload.
            new ChildHttpRequestTrack(param, this,
                    UrlConst.club(UrlConst.BASE_URL, "up", UrlConst.CHILD_DATA_UPDATE)).submitLeaveChild();

        }else
        {
            // Offline, the screen is closed, so the entered data and photo are not sent.
            Toast.makeText(this, "Plese Connect to internet First", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
    /**
     * Marks empty referral fields with an error text but returns nothing; callers must check the
     * values themselves, as sendIt does.
     */
    void checkValues() {
        gettheValues();

        // Old errors are cleared first so a field that is now filled loses its message.
        ti_refer_hospital.setErrorEnabled(false);
        ti_refer_info_hospital.setErrorEnabled(false);

            // When radio_out or no radio is chosen, empty referral fields are accepted.
            if(referFlag) {
                if (refer_info_hospiVAl.equals("")) {
                    ti_refer_info_hospital.setErrorEnabled(true);
                    ti_refer_info_hospital.setError("Enter Some Value Here");
                }
                if (refer_hospiVal.equals("")) {
                    ti_refer_hospital.setErrorEnabled(true);
                    ti_refer_hospital.setError("Enter Some Value Here");
                }
            }
    }
    /**
     * Gathers every upload field from the activity's current state into a new param map.
     */
    private void makeHasMap() {
        param = new HashMap<String, String>();
        // The id is everything after the first colon, e.g. "childA:42" gives "42"; with no colon
        // indexOf returns -1 and the whole text is used.
        cid = childArrayelected.substring(childArrayelected.indexOf(":")+1);
        // The submission time is sent as milliseconds since the epoch, as text.
        date =String.valueOf(System.currentTimeMillis());
        param.put("eid",getSharedPreferences("emp_dat", MODE_PRIVATE).getString("teacher_id",""));
        System.out.println(getSharedPreferences("emp_dat", MODE_PRIVATE).getString("teacher_id","")+"dev");
        param.put("cid",cid);
        param.put("refer",refer_hospiVal);
        param.put("referinfo",refer_info_hospiVAl);
        // Holds null if no radio button was ever checked.
        param.put("iscompleted",scStatus);
        param.put("date",date);
        // The photo's encoding, or "" when no photo was taken or its encoding has not arrived.
        param.put("image",imageString);
    }

    /**
     * On failure the screen stays open so the data can be sent again.
     */
    @Override
    public void afterLeaveUpload(boolean result) {
        if (!result) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            Toast.makeText(this, "Upload failed, please try again", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(this, "submitted", Toast.LENGTH_LONG).show();

        // On success the screen closes straight away and the user is returned to the previous
        // screen.
        finish();
    }


    /**
     * Writes the last submission into the local "childTracking" table off the main thread; it
     * reads cid, date, scStatus and the refer strings from the activity, so it only has values
     * after makeHasMap and gettheValues have run.
     */
    public class SaveChildTrack extends AsyncTask<Void,Void,Void>{

        @Override
        protected Void doInBackground(Void... arg0) {

            // Values are stored under these column names as written: the child id under "name",
            // the employee id under "age", refer text under "sex", refer info under "class", time
            // under "school" and status under "schoolId".
            ContentValues com_cv = new ContentValues();
            com_cv.put("name", cid);
            com_cv.put("age", getSharedPreferences("emp_dat", MODE_PRIVATE).getString("teacher_id",""));
            com_cv.put("sex", refer_hospiVal);
            com_cv.put("class", refer_info_hospiVAl);
            com_cv.put("school", date);
            com_cv.put("schoolId", scStatus);
            com_cv.put("teacherId", 0);
            com_cv.put("teacherName", "");

            // Uses the shared helper from HealthDatabaseHelper.getDatabaseHelper, the same one
            // that is closed after the insert.
            SQLiteDatabase sql_db = HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase();
            sql_db.insert("childTracking", null, com_cv);


            // The helper is closed once the single insert is done.
            HealthDatabaseHelper.getDatabaseHelper().close();
            return null;
        }
    }
}
