/*
 * Runs an inspection screen that downloads a checklist of labels from the server, caches it in
 * SQLite, shows it as check boxes with a comment field, and uploads each filled form with a photo
 * and a GPS position. The first button fetches the form when online: syncForm posts the request,
 * FirstAttendance parses the reply into inspectionTable, and formView builds the views. When
 * offline it builds the form straight from the cached table. Submit needs a photo from the camera
 * screen, saves the form as a row in inspectionDataToServerTable and, when online, encodes the
 * photo with Base64String, whose callback posts a row through submitInspectionForm.
 * FirstAttendance then marks that row sent and keeps uploading rows still unsent before closing,
 * while fused location updates keep the latest fix in fields read at submit time.
 */
package com.health.prdemknd.www.faizabadBasicReports.Inspection;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.UrlConst;
import com.health.prdemknd.www.faizabadBasicReports.VolleySingleton;
import com.health.prdemknd.www.faizabadBasicReports.attendance.Attendance;
import com.health.prdemknd.www.faizabadBasicReports.attendance.MainActivity;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.OnlyProgressDialog;
import com.health.prdemknd.www.faizabadBasicReports.profile.Profile;
import com.health.prdemknd.www.faizabadBasicReports.services.GpsPingService;
import com.health.prdemknd.www.faizabadBasicReports.supporter.IsConnected;
import com.health.prdemknd.www.faizabadBasicReports.tools.Base64String;
import com.health.prdemknd.www.faizabadBasicReports.tools.BitmapCompress;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for fused location updates, the location settings check, the
 * Google API client connection and the Base64String encoding callback, so all of those results
 * arrive here on the main thread.
 */
public class Inspection_form extends AppCompatActivity implements LocationListener, ResultCallback<LocationSettingsResult>, Base64String.BaseStringCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request codes for activity results and permission requests; CAMERA_REQUEST serves both the
     * camera permission request and the camera screen's result.
     */
    private static final int CAMERA_REQUEST = 1001;
    private static final int LOCATION_PERMISSION_REQUEST = 2001;
    private static final int MEMORY_REQUEST = 88;
    private static final int REQUEST_FOR_GPS_SETTINGS = 77;
    /**
     * Sent with the date settings screen; onActivityResult only logs it.
     */
    private static final int TIME_SETTING = 12;
    /**
     * Accuracy in metres of the latest fix, set in updateUi.
     */
    private float accuracy;
    private LinearLayout ll;
    private TextInputLayout errImage;
    private CheckBox checkBox;
    private SQLiteDatabase db;
    private Button b, b1;
    private HealthDatabaseHelper sqlite_obj;
    private SharedPreferences user_preferences;
    /**
     * Full URL of whichever server request was built last; syncForm and submitInspectionForm both
     * overwrite it.
     */
    private String houseDetail = "", labelId = "";
    private ImageView et, attendance_image;
    private Dialog dialogp;
    private OnlyProgressDialog progressDialog = null;
    /**
     * lengt and formId come from the cached form rows in formView; Submit and formView run
     * Integer.parseInt on lengt, so it must hold a number once the form is built. form_id is the
     * value parsed from the server reply.
     */
    private String form_id = "", lengt = "", formId = "";
    private JSONObject jArray;
    private AppCompatTextView take_pic, retry_button;
    /**
     * Set true by Submit and never reset, so from then on FirstAttendance treats every reply as an
     * upload reply.
     */
    private boolean inspection_submit = false;
    private String emp_id = "";
    /**
     * Starts as the wall-clock time in onCreate and is replaced by each fix's own time in
     * updateUi; it becomes the form's time and the saved date.
     */
    private long gps_time = 0;
    private EditText edText1;
    /**
     * Base64 photo text set by the encoding callback; Submit writes whatever it holds at that
     * moment as label_value, which is empty before the first encoding.
     */
    private String label_id = "", label_name, imageString = "";
    private Intent intentGps;
    /**
     * Label names and label ids in form order, filled by formView; array_temp_data2 is only sized
     * and logged.
     */
    private String[] array_temp_data1, emp_id_arrary;
    private int[] array_temp_data2;
    /**
     * True once the camera screen returned a non-empty file path; Submit refuses to proceed
     * without it.
     */
    private boolean image_flag = false;
    /**
     * Guards against registering location updates twice; set in startLocationUpdates and cleared
     * in onDestroy.
     */
    private boolean isRequestingLocationUpdate = false;
    private GoogleApiClient mGoogleApiClient = null;
    private LocationRequest mLocationRequest = null;
    private Location mLocation = null;
    private TextView tv_lat, tv_long;
    private FrameLayout lat_long;
    private Uri image_uri;
    private Toolbar inspection_toolbar;
    private StringRequest signup_request;
    private int len;
    /**
     * Counts calls to updateUi.
     */
    private int gps_flag = 0;
    /**
     * Latitude and longitude of the latest fix, 0 until one arrives.
     */
    private double latitudem = 0, longm = 0;
    /**
     * Maps each label id to "1" when its box is ticked and "0" otherwise; Submit sends it as the
     * label_id object.
     */
    private Map<String, String> param;
    /**
     * SNO of the row being uploaded; FirstAttendance marks exactly that row as sent.
     */
    private int s_no;
    private Base64String base64String;
    /**
     * Whether the network was up at submit time, saved as text in status_inspection_network.
     */
    private boolean status_inspection_data = false;
    /**
     * The row loaded for upload; submitInspectionForm reads these when Volley builds the request
     * body.
     */
    private String checkboxId, jsonFromDatabase = "", imageUriFromDatabase = "", emp_id_from_database = "";
    /**
     * checkPrintDash is the label of the box ticked most recently and is not cleared on untick;
     * status_code holds the last parsed server status.
     */
    private String checkPrintDash = "", status_code, datetoday = "";
    /**
     * Value of the automatic time setting, where 0 means automatic time is off.
     */
    private int df;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_form);
        progressDialog = OnlyProgressDialog.getProgressDialog();
        sqlite_obj = new HealthDatabaseHelper(RootContext.getContext());
        // The API client must exist before createLocationRequest, because that method starts a
        // settings check that passes mGoogleApiClient.
        setmGoogleApiClient();
        createLocationRequest();
        intentGps = new Intent(this, GpsPingService.class);
        // With automatic time off this shows a non-cancelable dialog whose only button opens date
        // settings and finishes this screen.
        detectTimeSetting();
        startService(intentGps);
        // Fallback time for the form until a location fix supplies its own in updateUi.
        gps_time = System.currentTimeMillis();
        ll = (LinearLayout) findViewById(R.id.ll);
        ll.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool1);
        retry_button = (AppCompatTextView) findViewById(R.id.retry11);
        lat_long = (FrameLayout) findViewById(R.id.lat_long);
        errImage = (TextInputLayout) findViewById(R.id.errImage);
        take_pic = (AppCompatTextView) findViewById(R.id.open_camera);
        attendance_image = (ImageView) findViewById(R.id.attendance_image);
        tv_lat = (TextView) findViewById(R.id.lat);
        tv_long = (TextView) findViewById(R.id.longi);
        // The waiting dialog is only created when the latitude text starts as "0.0";
        // onLocationChanged dismisses it on the first fix.
        if (tv_lat.getText().toString().equals("0.0")) {
            dialogp = OnlyProgressDialog.DialogsUtils.showProgressDialog(this,
                    "Trying to fetch Gps Location .. Please wait!");
        }
        toolbar.setTitle(R.string.inspect_toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setBackgroundColor(Color.BLUE);

        // The comment field and Submit button are created here but only added to the layout by
        // formView, at the end of the form container.
        edText1 = new EditText(this);

        edText1.setHintTextColor(Color.RED);
        edText1.setHint("Comment");
        b = new Button(this);
        b.setText("Click Here For Inspection form");
        b1 = new Button(this);

        // Only the fetch button is on screen at first; the form itself appears after formView
        // runs.
        ll.addView(b);
        // When camera permission is missing this only requests it, and the user has to tap again
        // after granting.
        take_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCameraPermission())
                    openCamera();
            }
        });
        retry_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCameraPermission())
                    openCamera();
            }
        });
        b.setOnClickListener(new View.OnClickListener() {
            /*
            * clicking will
            * check if network available
            * true:call method to syncInspection form
            * false: create form(bring data from db)
            *
            * */
            @Override
            public void onClick(View v) {
                // Online, the button hides until a reply arrives; both error paths in syncForm
                // show it again for a retry.
                if (IsConnected.getInstance(getApplicationContext()).isNetwork()) {

                    progressDialog.show(getFragmentManager(), "progress");
                    syncForm();
                    Log.d("alex", "alex50");
                    b.setVisibility(View.GONE);
                } else {

                    // Offline, the form is rebuilt from the cached inspectionTable, or a toast
                    // explains that the first load must be online.
                    formView();
                }


            }
        });

        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A photo is required; the error shows on the image field and nothing is saved.
                if (!image_flag) {
                    errImage.setError(getString(R.string.err_image));
                    return;
                }

                // Only logs, but it parses lengt, so it depends on formView having run first.
                for (int i = 0; i < Integer.parseInt(lengt); i++) {

                    Log.d("alex", "alex onclick");
                }

                // From here on FirstAttendance reads replies as upload replies and marks rows
                // sent.
                inspection_submit = true;

                // Recorded as "true" or "false" in the saved row's status_inspection_network
                // column.
                if (IsConnected.getInstance(RootContext.getContext()).isNetwork())
                    status_inspection_data = true;
                else
                    status_inspection_data = false;
                try {

                    Log.d("alex", "image string 1" + imageString);
                    // With labels A and B and only B ticked, the saved Json is
                    // {"form_data":{"label":"A","label_value":…,"label_id":{"idA":"0","idB":"1"},"time":…},"form_id":…,"comment":…,"lat":…,"long":…}.
                    // The loop runs once, so form_data stays a single object rather than an array,
                    // and label is always the first label.
                    jArray = new JSONObject();
                    for (int i = 0; i < 1; i++) {
                        JSONObject temp = new JSONObject();
                        temp.put("label", array_temp_data1[i]);
                        temp.put("label_value", imageString);
                        temp.put("label_id", new JSONObject(param));
                        temp.put("time", gps_time);
                        jArray.accumulate("form_data", temp);
                        jArray.put("form_id", formId);
                        jArray.put("comment", edText1.getText().toString());
                        // The position of the latest fix, 0 before any fix. image_uri must already
                        // be set when Submit is pressed, from a photo taken with the camera.
                        jArray.put("lat", latitudem);
                        jArray.put("long", longm);
                    }
                    Log.d("alex", "json11Shubham " + jArray.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The date of gps_time, formatted with the device's short date format, goes into
                // the row's date column.
                Date date = new Date(gps_time);
                DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(getApplicationContext());
                datetoday = dateFormat.format(date);
                // The row is saved before any upload, so a failed upload leaves it unsent for
                // nextUnsent to pick up later; the emp_id argument is replaced inside by the
                // stored preference.
                insertinDbInspection(jArray.toString(), image_uri.toString(), emp_id, status_inspection_data, checkPrintDash, datetoday);


                if (IsConnected.getInstance(RootContext.getContext()).isNetwork()) {
                    // Walks every row and keeps the values of the last one the cursor returns;
                    // those fields are what submitInspectionForm sends.
                    Cursor imageUri = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase()
                            .rawQuery("SELECT  Json , image_uri , emp_id,SNO FROM inspectionDataToServerTable", null);
                    ArrayList<String> arrayjson = new ArrayList<String>();
                    ArrayList<String> arrayuri_image = new ArrayList<String>();
                    while (imageUri.moveToNext()) {

                        jsonFromDatabase = imageUri.getString(imageUri.getColumnIndex("Json"));
                        imageUriFromDatabase = imageUri.getString(imageUri.getColumnIndex("image_uri"));
                        emp_id_from_database = imageUri.getString(imageUri.getColumnIndex("emp_id"));
                        s_no = imageUri.getInt(imageUri.getColumnIndex("SNO"));

                    }
                    imageUri.close();
                    // Encoding runs in Base64String; its base64String callback shows the progress
                    // dialog and posts the form.
                    base64String = new Base64String(Inspection_form.this);

                    base64String.execute(imageUriFromDatabase.toString(), "1");
                } else {
                    Toast.makeText(getApplicationContext(), "data offline saved", Toast.LENGTH_SHORT).show();
                    // Offline, the record stays in inspectionDataToServerTable and is uploaded after
                    // the next online submit (nextUnsent), and the screen closes.
                    finish();
                }
            }
        });
    }

    /*
    * insert data offline in database (json,imageUri,status_inspection_network)*/
    private boolean insertinDbInspection(String json, String image_uri, String empId, Boolean status_inspection_network, String checkBox_uncheck, String date) {

        Log.d("alexSignup ", status_inspection_network.toString());
        // The empId argument is not used; emp_id is re-read from the emp_dat preferences and
        // defaults to "teacher".
        user_preferences = getSharedPreferences("emp_dat", 0);
        emp_id = user_preferences.getString("teacher_id", "teacher");
        db = sqlite_obj.getWritableDatabase();
        db.beginTransaction();
        try {

            System.out.println("DB enter tony");
            ContentValues values = new ContentValues();
            values.put("Json", json);
            values.put("image_uri", image_uri);
            // The Boolean is stored as the text "true" or "false".
            values.put("status_inspection_network", status_inspection_network.toString());
            values.put("emp_id", emp_id);
            values.put("date", date);
            values.put("checkbox", checkBox_uncheck);

            Log.d("alex", "alex DBmade ini" + values);
            // insert returns -1 on failure; the method then returns false without marking the
            // transaction successful, so endTransaction rolls it back.
            long valueRow = db.insert("inspectionDataToServerTable", null, values);
            if (valueRow == -1) {

                HealthDatabaseHelper.getDatabaseHelper().close();
                return false;
            } else {

                System.out.println("DB made tony");
                Log.d("alex", "alex DBmade");

            }
            HealthDatabaseHelper.getDatabaseHelper().close();

            db.setTransactionSuccessful();
        } finally {

            db.endTransaction();

        }

        // Submit ignores this result, so a failed insert still goes on to the upload step.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling finishes this activity, the GPS ping service is stopped
        // and Profile is opened.
        stopService(intentGps);
        startActivity(new Intent(Inspection_form.this, Profile.class));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stops GpsPingService whenever the screen comes to the front, including the first
        // onResume right after onCreate started it.
        if (isServiceRunning(GpsPingService.class)) {
            stopService(intentGps);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (isServiceRunning(GpsPingService.class)) {
            stopService(intentGps);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the location permission result restarts updates here; a camera permission grant
        // needs another tap.
        if (requestCode == LOCATION_PERMISSION_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && !isRequestingLocationUpdate)
            startLocationUpdates();
    }

    @Override
    protected void onDestroy() {
        // Updates are removed only if they were registered on a connected client; clearing the
        // flag afterwards keeps later code from removing them again.
        if (mGoogleApiClient.isConnected() && isRequestingLocationUpdate)
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        isRequestingLocationUpdate = false;
        mGoogleApiClient.disconnect();
        super.onDestroy();
    }

    private boolean isServiceRunning(Class<?> serviceClass) {

        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Matches by fully qualified class name against the running services the system reports;
        // from Android 8.0 this list holds only the caller's own services, which still covers
        // GpsPingService.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.d("alex", service.service.getClassName());
                return true;
            }
        }
        return false;

    }

    /*
    * detect automatic time setting*/

    void detectTimeSetting() {

        // AUTO_TIME is 1 when the device takes its time from the network; if the setting is absent
        // the default 0 applies and the dialog appears.
        df = Settings.Global.getInt(getContentResolver(),
                Settings.Global.AUTO_TIME, 0);

        System.out.println("alextime " + df);
        if (df == 0)
            aleratUpdate();
    }

    void aleratUpdate() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Please Select Auto Update in your time/date settings")
                .setCancelable(false)
                .setPositiveButton("Open Setting", new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        // The activity finishes right after opening date settings, so the user
                        // must reopen the form after changing the setting.
                        Inspection_form.this.startActivityForResult(new Intent(Settings.ACTION_DATE_SETTINGS), TIME_SETTING);
                        finish();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }


    private void createLocationRequest() {
        // High accuracy, a new fix about every 5 s, never more often than every 3 s.
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(5000);
        mLocationRequest.setFastestInterval(3000);
        // Starts the device settings check; its outcome arrives in onResult, which starts the
        // updates.
        checkLocationPermission();

    }

    private synchronized void setmGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
        // Connecting is asynchronous; onConnected or onConnectionFailed follows.
        mGoogleApiClient.connect();
    }

    @Override
    public void base64String(String base64String) {

        // Called by Base64String with the encoded photo for the row loaded in jsonFromDatabase.
        imageString = base64String;


        Log.d("alex", "image string" + imageString);

        progressDialog.show(getFragmentManager(), "progress");
        // The dialog shows before posting; each response path of the upload dismisses it.
        submitInspectionForm();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the presence of data is checked, not resultCode, so a cancelled camera screen that
        // returns no data changes nothing.
        if (requestCode == CAMERA_REQUEST) {
            System.out.println("cam success");
            Log.d("alex", "result ok");

            if (data != null) {

                Bitmap bp = null;
                // The camera screen returns a file path in the "file" extra; an empty path leaves
                // image_flag and image_uri unchanged.
                String imagePath = data.getExtras().getString("file", "");
                Uri uri = Uri.parse(imagePath);
                if (uri != null && !imagePath.equals("")) {
                    image_flag = true;
                    System.out.println(imagePath + "alexCam");
                    // The decoded, compressed bitmap is used only for the preview; the upload
                    // later re-reads the file through image_uri.
                    bp = BitmapCompress.decodeFile(new File(uri.getPath()));
                    image_uri = uri;

                }
                if (bp != null)
                    attendance_image.setImageBitmap(bp);
                // After any returned result the take-photo link is swapped for the retry link.
                take_pic.setVisibility(View.GONE);
                retry_button.setVisibility(View.VISIBLE);

            }

        }
        if (requestCode == REQUEST_FOR_GPS_SETTINGS) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (!isRequestingLocationUpdate)
                        startLocationUpdates();
                    break;
                case Activity.RESULT_CANCELED:
                    // Refusing to enable location repeats the settings check, so the enable prompt
                    // comes back until location is turned on.
                    checkLocationPermission();
                    Toast.makeText(this, getString(R.string.gpsinfo), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }

        }
        // Same handling as the settings result, keyed on the location permission request code.
        if (requestCode == LOCATION_PERMISSION_REQUEST) {

            switch (resultCode) {
                case Activity.RESULT_OK:

                    if (!isRequestingLocationUpdate)
                        startLocationUpdates();
                    break;

                case Activity.RESULT_CANCELED:
                    checkLocationPermission();
                    Toast.makeText(this, getString(R.string.gpsinfo), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        // A cancelled storage result asks for the permission again.
        if (requestCode == MEMORY_REQUEST) {
            switch (resultCode) {
                case Activity.RESULT_CANCELED:
                    isStorageAvailable();
                    Toast.makeText(this, "Storage permission required", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        if (requestCode == TIME_SETTING) {
            System.out.println("alexEnetr in time req!");
        }
    }

    boolean isStorageAvailable() {
        // Both branches make the same request; the method returns false until
        // WRITE_EXTERNAL_STORAGE is granted and true once it is.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, MEMORY_REQUEST);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, MEMORY_REQUEST);
            }
            return false;
        }
        return true;

    }

    private void checkLocationPermission() {
        // Checks the device location settings against mLocationRequest; the outcome arrives in
        // onResult.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        // Tells Play services that location is required to continue, which changes how the enable
        // dialog is worded.
        builder.setAlwaysShow(true);
        LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build()).
                setResultCallback(this);
    }

    private void startLocationUpdates() {
        // Updates start only with permission granted; otherwise the flag stays false so a later
        // grant can start them.
        if (checkPermission()) {
            isRequestingLocationUpdate = true;
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient,
                    mLocationRequest, this);
        }
    }

    private boolean checkPermission() {

        // When a rationale should be shown nothing is requested and false is returned; otherwise
        // the system dialog opens and its answer arrives in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {

            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST);
            }
            return false;
        }


        return true;
    }

    void openCamera() {

        // The camera screen is expected to return the photo's path in the "file" extra, which
        // onActivityResult reads under CAMERA_REQUEST.
        startActivityForResult(new Intent(this, MainActivity.class), CAMERA_REQUEST);

    }

    boolean isCameraPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The request uses CAMERA_REQUEST, whose permission result is not handled, so the user
            // taps again once granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST);
            return false;

        }
        return true;

    }

    private void submitInspectionForm() {
        try {
            // The upload endpoint is joined from the base URL and the inspection data path.
            houseDetail = UrlConst.club(UrlConst.BASE_URL, "", UrlConst.UPLOAD_INSPECTION_DATA);

            // Building a URL only checks the format; a malformed URL throws, and no request is
            // queued.
            URL uhouseDetail = new URL(houseDetail);

            signup_request = new StringRequest(Request.Method.POST, houseDetail, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Log.d("alex", "signup : responce menu-" + response);


                    // A reply starting with '{' goes to FirstAttendance, which, with
                    // inspection_submit true, reads status_code and marks the row sent.
                    if (response.trim().startsWith("{")) {

                        getSharedPreferences("list_colleague", Context.MODE_PRIVATE);

                        FirstAttendance add = new FirstAttendance();
                        add.execute(response.trim());


                    } else {
                        // Any other body shows an error toast, and the row stays unsent until a
                        // later online submit.
                        progressDialog.dismiss();
                        Toast.makeText(Inspection_form.this, "एरर फिर कोशिश करें", Toast.LENGTH_SHORT).show();
                    }
                }
            }
                    , new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    Log.d("alex", "alex volley error" + error.toString());
                    Toast.makeText(Inspection_form.this, "एरर फिर कोशिश करें", Toast.LENGTH_SHORT).show();

                }
            }) {
                @Override
                public Priority getPriority() {
                    // IMMEDIATE lets Volley take this request ahead of lower-priority ones in the
                    // queue.
                    return Priority.IMMEDIATE;
                }

                // The emp_id read here only feeds the log line; the sent json and emp_id come from
                // the row loaded from the table.
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    user_preferences = getSharedPreferences("emp_dat", 0);
                    emp_id = user_preferences.getString("teacher_id", "teacher");
                    Log.d("alex", "alex employee id" + emp_id + "::: " + imageString);
                    params.put("json", jsonFromDatabase.toString());
                    params.put("emp_id", emp_id_from_database);
                    params.put("imageString", imageString);//last time image upload
                    return params;
                }
            };
            // A 20 s timeout with 0 retries, so a timeout goes straight to onErrorResponse.
            signup_request.setRetryPolicy(new DefaultRetryPolicy(
                    20000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Replies are never cached, so each tap reaches the server.
            signup_request.setShouldCache(false);
            signup_request.setTag("signup");
            VolleySingleton.getSingleton().getRequestQueue().add(signup_request);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

    }

    /*
    * syncForm* for first Time and when you have network
    * server using emp_id
    * return json
    *
    * */
    private void syncForm() {
        try {

            Log.d("alex", "signup : responce menu1-");
            houseDetail = UrlConst.club(UrlConst.BASE_URL, "", UrlConst.UPLOAD_INSPECTION_FORM);

            URL uhouseDetail = new URL(houseDetail);
            signup_request = new StringRequest(Request.Method.POST, houseDetail, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Log.d("alex", "signup : responce menu 1 Inspection form-" + response);


                    // Only a body that starts with '{' counts as a reply. Any other body leaves
                    // the tables as they are and closes the dialog.
                    if (response.trim().startsWith("{")) {

                        getSharedPreferences("list_colleague", Context.MODE_PRIVATE);

                        // The old form is deleted and committed before parsing, so the new reply
                        // replaces it entirely, and a failed parse leaves the table empty.
                        db = sqlite_obj.getWritableDatabase();
                        db.beginTransaction();
                        try {

                            db.execSQL("delete FROM inspectionTable");
                            db.setTransactionSuccessful();
                        } finally {

                            db.endTransaction();
                        }


                        // Parsing and the inserts run off the main thread; onPostExecute then
                        // builds the form.
                        FirstAttendance add = new FirstAttendance();
                        add.execute(response.trim());


                    } else {
                        // Any other body dismisses the dialog and shows the fetch button again for
                        // a retry.
                        progressDialog.dismiss();
                        b.setVisibility(View.VISIBLE);
                        Toast.makeText(Inspection_form.this, "एरर फिर कोशिश करें", Toast.LENGTH_SHORT).show();
                    }
                }
            }
                    , new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    // Network errors and timeouts also bring the fetch button back.
                    b.setVisibility(View.VISIBLE);
                    Toast.makeText(Inspection_form.this, "एरर फिर कोशिश करें", Toast.LENGTH_SHORT).show();

                }
            }) {
                @Override
                public Priority getPriority() {
                    return Priority.IMMEDIATE;
                }

                // The only parameter is the employee id from the emp_dat preferences, defaulting
                // to "teacher".
                protected Map<String, String> getParams() throws AuthFailureError {
                    user_preferences = getSharedPreferences("emp_dat", 0);
                    emp_id = user_preferences.getString("teacher_id", "teacher");
                    Log.d("alex", "alex shared" + emp_id);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("emp_id", emp_id);

                    return params;
                }
            };
            signup_request.setRetryPolicy(new DefaultRetryPolicy(
                    20000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            signup_request.setShouldCache(false);
            signup_request.setTag("signup");
            VolleySingleton.getSingleton().getRequestQueue().add(signup_request);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

    }

    private void formView() {

        lat_long.setVisibility(View.VISIBLE);
        retry_button.setVisibility(View.VISIBLE);
        errImage.setVisibility(View.VISIBLE);
        // The query has no ORDER BY, so the order the rows come back in sets the check box order.
        Cursor cr = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase()
                .rawQuery("SELECT label_name , length,form_id , label_id  FROM  inspectionTable", null);
        List<String> photoArray = new ArrayList<String>();
        List<String> label_id_array = new ArrayList<String>();
        Log.d("alex", "cursor" + cr.getCount());
        // An empty table takes the else branch, which hides the photo and location widgets.
        if (cr.getCount() > 0) {
            while (cr.moveToNext()) {

                String photo = cr.getString(cr.getColumnIndex("label_name"));
                // empInfoParser1 writes the same length and form_id on every row, so the last
                // row's values serve for the whole form.
                lengt = cr.getString(cr.getColumnIndex("length"));
                formId = cr.getString(cr.getColumnIndex("form_id"));
                labelId = cr.getString(cr.getColumnIndex("label_id"));
                photoArray.add(photo);
                label_id_array.add(labelId);


            }
            cr.close();
            String[] temp_photo = photoArray.toArray(new String[photoArray.size()]);
            String[] temp_emp_id = label_id_array.toArray(new String[label_id_array.size()]);
            // Arrays are sized from the stored length, and the loop below indexes the row lists up
            // to it, so the table must hold at least that many rows, as one complete parse leaves
            // it.
            array_temp_data1 = new String[Integer.parseInt(lengt)];
            array_temp_data2 = new int[Integer.parseInt(lengt)];
            emp_id_arrary = new String[Integer.parseInt(lengt)];
            Log.d("alex", "alex emp id array" + emp_id_arrary + "::::" + temp_emp_id + "::" + label_id_array);
            WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // Each check box is given a third of the screen width.
            int onethirdscreenwidth = display.getWidth() / 3;
            int twothirdscreenwidth = display.getWidth() / 2;
            // Built anew on each call, so every label starts as "0" until its box is ticked.
            param = new HashMap<String, String>();


            // The outer loop runs once, putting every row into a single vertical container.
            for (int j = 0; j < 1; j++) {

                LinearLayout ll1 = new LinearLayout(getApplicationContext());
                for (int i = 0; i < Integer.parseInt(lengt); i++) {

                    Log.d("alex", "alex length" + lengt);
                    LinearLayout ll2 = new LinearLayout(getApplicationContext());
                    ll1.setOrientation(LinearLayout.VERTICAL);
                    checkBox = new CheckBox(getApplicationContext());
                    checkBox.setTextColor(Color.BLACK);
                    checkBox.setText(temp_photo[i]);
                    // The view id equals the index, which the listener uses to find the label id;
                    // the third box has id 2 and updates param[temp_emp_id[2]].
                    checkBox.setId(i);
                    param.put(temp_emp_id[i], "0");

                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        String flag;

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            int id = buttonView.getId();
                            if (isChecked) {
                                flag = "1";
                                // Only a tick changes checkPrintDash; unticking leaves the last
                                // ticked label in place.
                                checkPrintDash = buttonView.getText().toString();
                            } else {
                                flag = "0";

                            }
                            Log.d("alex", "alex array checkbox" + Arrays.toString(array_temp_data2));


                            param.put(temp_emp_id[id], flag);
                            Log.d("alex", "param" + param);
                        }
                    });


                    array_temp_data1[i] = temp_photo[i];
                    emp_id_arrary[i] = temp_emp_id[i];
                    LinearLayout.LayoutParams layoutParamsTemp = new LinearLayout.LayoutParams(onethirdscreenwidth, LinearLayout.LayoutParams.WRAP_CONTENT);


                    ll2.addView(checkBox, layoutParamsTemp);

                    et = new ImageView(getApplicationContext());
                    et.setLayoutParams(new ViewGroup.LayoutParams(150, 120));
                    et.setMaxHeight(20);
                    et.setMaxWidth(20);
                    et.setBackgroundColor(getResources().getColor(R.color.profile_back));

                    ll1.addView(ll2);

                }

                // The comment field and Submit go below the last check box, and the container is
                // added to the screen once.
                b1.setText("Submit");
                ll1.addView(edText1);
                ll1.addView(b1);
                ll.addView(ll1);
            }
            b.setVisibility(View.GONE);

        } else {
            cr.close();
            // No cached form: the widgets are hidden and the user is told the first load needs a
            // connection.
            lat_long.setVisibility(View.GONE);
            errImage.setVisibility(View.GONE);
            retry_button.setVisibility(View.GONE);
            Toast.makeText(this, "NO DATA !! for first time you have to be online.", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                if (!isRequestingLocationUpdate)
                    startLocationUpdates();
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    // Shows the system dialog to enable location; the answer arrives in
                    // onActivityResult as REQUEST_FOR_GPS_SETTINGS. A SendIntentException is
                    // ignored.
                    status.startResolutionForResult(Inspection_form.this, REQUEST_FOR_GPS_SETTINGS);
                } catch (IntentSender.SendIntentException e) {
                }
                break;
            // The settings cannot be changed from here, so the user is told and updates are not
            // started.
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Toast.makeText(this, getString(R.string.gps_working), Toast.LENGTH_SHORT).show();
                break;
        }

    }

    @Override
    public void onLocationChanged(Location location) {
        mLocation = location;

        // dialogp exists only when onCreate created it.
        if (dialogp.isShowing() == true) {
            dialogp.dismiss();
        }
        // Runs the mock-location app check from Attendance on every fix.
        Attendance.checkForAllowMockLocationsApps(this);
        updateUi();
        this.latitudem = mLocation.getLatitude();
        this.longm = mLocation.getLongitude();

    }

    void updateUi() {
        // Counts fixes shown, including the last known location from onConnected.
        gps_flag++;

        tv_lat.setText(String.valueOf(mLocation.getLatitude()));
        tv_long.setText(String.valueOf((mLocation.getLongitude())));
        latitudem = mLocation.getLatitude();
        longm = mLocation.getLongitude();
        accuracy = mLocation.getAccuracy();
        tv_lat.invalidate();
        tv_long.invalidate();

        // Fix time in milliseconds since the epoch; it replaces the activity start time, so the
        // form's time and date follow the latest fix.
        gps_time = mLocation.getTime();


    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

        // The last known location may be null, and then the screen waits for the first update;
        // updates themselves start from onResult.
        if (checkPermission()) {
            mLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        }

        // A last known location fills the fields at once, before any new fix arrives.
        if (mLocation != null) {
            updateUi();
        }

    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects right away; location updates resume only through a new request.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Toast.makeText(this, "failed to connect PlayServices", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a JSONObject from parallel arrays; accumulate turns a repeated key into an array, so
     * with emp_id {"a","b"} label becomes ["a","b"] and form_id repeats as a two-element array.
     * The object is only logged, and the returned result stays empty.
     */
    public static String POST(String url, String[] emp_id, String[] att_status, String form_id) {

        String result = "";
        final String LABEL = "label";
        final String LABEL_DATA = "label_data";
        final String FORM_ID = "form_id";
        try {

            JSONObject jArray = new JSONObject();
            // att_status must be at least as long as emp_id; a shorter one throws, which is caught
            // and logged.
            for (int i = 0; i < emp_id.length; i++) {

                jArray.accumulate(LABEL, emp_id[i]);
                jArray.accumulate(LABEL_DATA, att_status[i]);
                jArray.accumulate(FORM_ID, form_id);

            }
            Log.d("alex", "json" + jArray.toString());

        } catch (Exception e) {
            Log.d("InputStream", e.getLocalizedMessage());
        }


        return result;
    }

    private void empInfoParser1(String json) {

        try {
            JSONArray jsonArray;
            // Expects
            // {"status_code":"200","result":{"form_id":…,"form_fields":[{"label_name":…,"label_id":…},
            // …]}}.
            JSONObject jsonObject = new JSONObject(json);
            Log.d("alex", "parsing all data" + jsonObject.toString());
            status_code = jsonObject.getString("status_code");
            // Only status "200" writes rows; any other status leaves inspectionTable empty after
            // syncForm's delete.
            if (status_code.equals("200")) {
                Log.d("alex", "parsing" + status_code);
                JSONObject c = jsonObject.getJSONObject("result");
                form_id = c.getString("form_id");
                jsonArray = c.getJSONArray("form_fields");
                len = jsonArray.length();
                Log.d("alex", "parsing length" + len);
                for (int i = 0; i < len; i++) {
                    JSONObject low = jsonArray.getJSONObject(i);
                    label_name = low.getString("label_name");
                    label_id = low.getString("label_id");
                    Log.d("alex", "parsing all data" + jsonArray + ":::" + label_name + ":::" + form_id + ":::" + label_id);
                    // Each field gets its own row carrying the total field count, so three fields
                    // give three rows, each with length "3".
                    insertInDb(status_code, form_id, String.valueOf(len), label_name, label_id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * status_code is passed in but not stored.
     */
    private boolean insertInDb(String status_code, String form_id, String length, String label_name, String label_id) {
        db = sqlite_obj.getWritableDatabase();
        db.beginTransaction();
        try {

            System.out.println("DB enter tony");
            ContentValues values = new ContentValues();
            values.put("form_id", form_id);
            values.put("length", length);
            values.put("label_name", label_name);
            values.put("label_id", label_id);
            // insert returns -1 on failure; the method then returns false, and the transaction
            // rolls back.
            long valueRow = db.insert("inspectionTable", null, values);
            if (valueRow == -1) {
                HealthDatabaseHelper.getDatabaseHelper().close();
                return false;
            } else {
                System.out.println("DB made tony");
                Log.d("alex", "alex DBmade");
            }
            HealthDatabaseHelper.getDatabaseHelper().close();

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        return true;
    }

    /**
     * Loads the oldest row not yet sent into the fields the upload reads. False when every row is
     * sent.
     */
    private boolean nextUnsent() {
        // ORDER BY SNO with LIMIT 1 picks the oldest unsent row.
        Cursor row = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase().rawQuery(
                "SELECT Json , image_uri , emp_id , SNO FROM inspectionDataToServerTable WHERE status_data_to_server = ? ORDER BY SNO LIMIT 1",
                new String[]{"0"});
        boolean found = row.moveToNext();
        if (found) {
            // Column positions follow the SELECT order: Json, image_uri, emp_id, SNO.
            jsonFromDatabase = row.getString(0);
            imageUriFromDatabase = row.getString(1);
            emp_id_from_database = row.getString(2);
            s_no = row.getInt(3);
        }
        row.close();
        return found;
    }

    /**
     * One task handles both server replies, and inspection_submit picks the branch. For a form
     * download it parses the reply in the background, then builds the form. For an upload it
     * reads only status_code from the reply and, unless that reports an error, marks the
     * uploaded row as sent.
     */
    private class FirstAttendance extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            // The full parse runs only for the form download. It writes inspectionTable off the main
            // thread, before onPostExecute reads it back in formView.
            if (!inspection_submit)
                empInfoParser1(params[0]);
            else
                try {
                    // optString gives "" for a missing key, and an unparseable reply also leaves
                    // "".
                    status_code = new JSONObject(params[0]).optString("status_code");
                } catch (JSONException e) {
                    status_code = "";
                }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // {"status_code":"500"} shows the error and leaves the row unsent; "200" or a reply
            // without status_code marks it sent.
            if (inspection_submit && !status_code.isEmpty() && !"200".equals(status_code)) {
                progressDialog.dismiss();
                Toast.makeText(Inspection_form.this, "एरर फिर कोशिश करें", Toast.LENGTH_SHORT).show();
            } else if (inspection_submit) {
                db = sqlite_obj.getWritableDatabase();
                db.beginTransaction();
                try {

                    System.out.println("DB enter tony");
                    ContentValues values = new ContentValues();
                    // Marks only the row with the SNO loaded for this upload.
                    values.put("status_data_to_server", 1);
                    Log.d("alex", "alex sno." + String.valueOf(s_no));
                    String[] parms_date_time = {String.valueOf(s_no)};
                    // update returns the number of rows changed.
                    long valueRow = db.update("inspectionDataToServerTable", values, "SNO=?", parms_date_time);
                    if (valueRow == -1) {
                        HealthDatabaseHelper.getDatabaseHelper().close();

                    } else {

                        System.out.println("DB made tony");
                        Log.d("alex", "alex DBmade");
                        HealthDatabaseHelper.getDatabaseHelper().close();
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                progressDialog.dismiss();
                // Rows saved offline go up next, one after another, through the same upload.
                if (nextUnsent()) {
                    // The callback calls submitInspectionForm again, so each upload returns here
                    // until nextUnsent finds nothing.
                    new Base64String(Inspection_form.this).execute(imageUriFromDatabase, "1");
                    return;
                }
                // The screen closes only once no unsent rows remain.
                Toast.makeText(Inspection_form.this, "Data submited", Toast.LENGTH_SHORT).show();
                finish();

            } else {

                progressDialog.dismiss();
                // A "200" parse builds the form from the rows just written; anything else brings
                // the fetch button back with a retry toast.
                if ("200".equals(status_code)) {
                    formView();
                } else {
                    b.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), "कृपया पुनः कोशीश करे", Toast.LENGTH_SHORT).show();
                }
                super.onPostExecute(aVoid);

            }

        }
    }

}
