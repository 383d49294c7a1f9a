/*
 * Marks a user's attendance from a GPS fix. The screen reads its role from "login_type" in the
 * "emp_dat" preferences and picks its layout and visible widgets from that role. A fused location
 * client keeps latitudem, longm and the lat/long labels current. For employee and school_login,
 * geofences are registered and the places the device is inside arrive as "speedExceeded" local
 * broadcasts carrying pond_employee sno keys; admin, beo and nprc instead choose block, panchayat,
 * school, teacher or place through cascading spinners filled from the local admin, pond,
 * LocationType and pond_employee tables. The Duty In button and submitAttendance both build a
 * ModelAttendance from these shared fields, store it through ModelGenerator on an io thread and,
 * with a network, upload it as JSON through AttendanceReuest1, whose web callback (or the offline
 * branch directly) reaches uploaded, which finishes the activity.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.UrlConst;
import com.health.prdemknd.www.faizabadBasicReports.VolleySingleton;
import com.health.prdemknd.www.faizabadBasicReports.attendance.MainActivity;
import com.health.prdemknd.www.faizabadBasicReports.attendance.model.ModelAttendance;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.database.ModelGenerator;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.DialogEmployeeNameList;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.OnlyProgressDialog;
import com.health.prdemknd.www.faizabadBasicReports.profile.Profile;
import com.health.prdemknd.www.faizabadBasicReports.services.GpsPingService;
import com.health.prdemknd.www.faizabadBasicReports.supporter.IsConnected;
import com.health.prdemknd.www.faizabadBasicReports.tools.Base64String;
import com.health.prdemknd.www.faizabadBasicReports.tools.BitmapCompress;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Play services reach this activity through several callbacks: client connection events
 * (onConnected, onConnectionSuspended, onConnectionFailed), fused fixes (onLocationChanged), the
 * location settings check (onResult) and geofence task completion (onComplete). The image encoder
 * (base64String) and the attendance upload (uploaded) also call back here, and the employee name
 * dialog calls setSelectedName. All of them read and write the same instance fields, so the order
 * in which they fire decides what goes into the record.
 */
public class Attendance2 extends AppCompatActivity implements DialogEmployeeNameList.NameSelectCommunicator, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, ResultCallback<LocationSettingsResult>, Base64String.BaseStringCallback, AttendanceReuest1.AttendanceWebCallback, OnCompleteListener<Void> {

    /**
     * Progress dialog that onCreate shows only when tv_lat still reads "0.0". The first
     * onLocationChanged closes it, and if no fix comes the timer's onFinish closes it.
     */
    ProgressDialog dialogp;
    /**
     * Request code for the system dialog started by onResult when location settings need a change;
     * onActivityResult matches it to start updates or run the settings check again.
     */
    private static final int REQUEST_FOR_GPS_SETTINGS = 77;



    /**
     * Resets mPendingGeofenceTask to NONE whatever the outcome. On success the toast is chosen
     * from the flag stored by updateGeofencesAdded, not from which kind of task just ended.
     */
    @Override
    public void onComplete(@NonNull Task<Void> task) {
        mPendingGeofenceTask = PendingGeofenceTask.NONE;
        if (task.isSuccessful()) {
            int messageId = getGeofencesAdded() ?
                    R.string.geofences_added :
                    R.string.geofences_removed;
            Toast.makeText(this, getString(messageId), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tracks the status of the geofence list.
     */
    private enum PendingGeofenceTask {
        ADD, REMOVE, NONE
    }
    /**
     * Returns true if the user previously added geofences, false otherwise.
     */
    private boolean getGeofencesAdded() {
        // The same preference key is written by updateGeofencesAdded, so both strings must change
        // together; with nothing stored, the answer is false.
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                "com.health.prdemknd.www.AuraiyaCleanInitiative.GEOFENCES_ADDED_KEY", false);
    }
    /**
     * apply writes the flag asynchronously, so an immediate read in the same call still sees the
     * new value from the in-memory preferences.
     */
    private void updateGeofencesAdded(boolean added) {
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit()
                .putBoolean("com.health.prdemknd.www.AuraiyaCleanInitiative.GEOFENCES_ADDED_KEY", added)
                .apply();
    }

    /**
     * Sent with the fine location permission request in checkPermission; onActivityResult also
     * checks it, although a permission answer arrives through onRequestPermissionsResult.
     */
    private static final int LOCATION_PERMISSION_REQUEST = 2001;
    /**
     * Used for the camera permission request and for the MainActivity capture screen;
     * onActivityResult treats the second as the photo result.
     */
    private static final int CAMERA_REQUEST = 1001;
    /**
     * Request code for the date settings screen opened by aleratUpdate; onActivityResult only logs
     * it.
     */
    private static final int TIME_SETTING=12;


    /**
     * Storage permission request code; onRequestPermissionsResult shows a toast for it and
     * onActivityResult asks again on RESULT_CANCELED.
     */
    private static final int MEMORY_REQUEST = 88;
    /**
     * Code for the fine location request made by requestPermissions1. onRequestPermissionsResult
     * has no branch for it, so the grant takes effect at the next onStart or onResume, which add
     * the geofences.
     */
    private int REQUEST_PERMISSIONS_REQUEST_CODE=35;


    /**
     * Child index of the one employee row in linearLayout: -1 means no row, 0 means one row.
     * addEmpDynamic raises it and the row's delete button lowers it.
     */
    private int list_count = -1;
    private LinearLayout linearLayout;
    private Uri image_uri;
    private ImageView attendance_image;
    private ImageButton take_pic, retry_button;
    private TextView name;
    private Toolbar toolbar;
    private String user_1 = "";
    private String user_2 = "";
    private String user_3 = "";


    private int in_out = 1; //1 for in-o for out .
    /**
     * Incremented by every updateUi call, so it counts the fixes applied to the screen.
     */
    private int gps_flag = 0;
    private boolean isChecked = false;
    private boolean flagIn = true;
    private boolean flagOut = true;
    private StringRequest signup_request = null;
    private GoogleApiClient mGoogleApiClient = null;
    private CountDownTimer countDownTimer;
    private LocationRequest mLocationRequest = null;
    private Location mLocation = null;
    private TextView tv_lat, tv_long;
    /**
     * Keeps onResult and onActivityResult from registering location updates twice on the same
     * client; setmGoogleApiClient clears it when it swaps the client.
     */
    private boolean isRequestingLocationUpdate = false;
    /**
     * Starts as the wall clock time in onCreate so a record made before any fix still has a
     * timestamp; updateUi replaces it with the fix's own time, which becomes the record's
     * timestamp.
     */
    private long gps_time = 0;
    /**
     * Accuracy in metres of the latest fix applied by updateUi; copied into every record.
     */
    private float accuracy;
    private AttendanceReuest1 attendanceReuest = null;
    private LinearLayout empLinear;
    private ImageView add_emp;
    private TextView nyayWarn,schoolWarn,teacherWarn;
    /**
     * Set by the admin and nprc teacher spinner to the _CId of the chosen EId, and stored as
     * "branch_id" in the "emp_dat" preferences.
     */
    public String branchId = "";

    private Spinner teachers, nayaPanchayt;
    /**
     * Teacher ids for privilegedAttendence. Every write clears it before adding, so it holds at
     * most one id.
     */
    private List<String> uname2 = new ArrayList<>();

    private OnlyProgressDialog dialog;
    private String loginType = "";

    /*admin code*/
    private SearchableSpinner blockSpin,block_spin,schoolSpin,teachersSpin,nayaPanchaytSpin;
    private SearchableSpinner teacherAtt;
    private SearchableSpinner select_panchayat;
    private SearchableSpinner select_gram;
    private SearchableSpinner palceSelect, dam_pond, place;
    private TextView blockWarn;
    private Button inin, outOut, submit_attendance;
    private TextView geoText;
    private boolean flagTeacher = false;
    private OnlyProgressDialog progressDialog = null;
    private CardView camera_card;
    private boolean image_flag = false;
    private String image_base_64;
    /**
     * Set to "yes" or "no" in onResume from checkForAllowMockLocationsApps and sent as has_faked
     * with the record.
     */
    private String hasFaked = "";
    /**
     * The "teacher_id" preference for the roles handled in onCreate's switch; it stays "" for any
     * other login type.
     */
    private String senderId = "";
    /**
     * Replaced in onCreate by the "district" preference, which defaults to "".
     */
    private String district = "jalaun";
    private EditText placeName;

    boolean shownTut = false;

    private ModelAttendance modelAttendance;
    private Map<String, String> param;
    /**
     * Latest fix coordinates, written by updateUi and onLocationChanged. checkValues1 and
     * checkValues treat a latitude of exactly 0.0 as having no fix.
     */
    private double latitudem = 0.0;
    private double longm = 0.0;
    private boolean hasTeacher = false ;
    private String name1="";
    private Base64String base64String;
    private EditText end_point,start_point;
    /**
     * Chosen block name; makeModelObject and privilegedAttendence send it as branch_id, and
     * makeModelObject also sends it as blocks.
     */
    private String blockSelectedDams="";
    /**
     * Chosen gram panchayat from the beo chain; sent as gramPanchayat.
     */
    private String nayaselectedDams="";
    /**
     * Chosen gram from the beo chain; sent as village.
     */
    private String schoolSelectedDams="";
    /**
     * Sent as place. The beo place spinner sets it, and the geofence receiver sets it to the
     * school_name of the matched rows.
     */
    private String teacherSelectedDams="";
    /**
     * Sent as ponds_dams and checked by checkValues55. Any dam_pond selection sets it, and so does
     * the single-key geofence branch.
     */
    private String pondsSelectedDams="";
    /**
     * Entry chosen in palceSelect; it is only logged.
     */
    private String PlaceSelected = "";
    private String startPoint = "";
    /**
     * "geo_location" for a record made from a plain fix, "geo_fencing" when a geofence broadcast
     * supplied the place. The Duty In handler sets it just before makeModelObject copies it into
     * the record.
     */
    private String endPoint = "geo_location";
    /**
     * Holds Settings.Global.AUTO_TIME as read by detectTimeSetting: 0 means automatic date and
     * time is off.
     */
    private int df;
    private Intent intentGps;
    /**
     * Opened as a readable database when the activity object is built, before onCreate; insertInDb
     * replaces it with a writable one.
     */
    SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();


    /**
     * Fences built by populateGeofenceList from Constants1; filled only for employee and
     * school_login.
     */
    private ArrayList<Geofence> mGeofenceList;
    private PendingIntent mGeofencePendingIntent;
    /**
     * Created only for employee and school_login; while it is null, addGeofences and onDestroy
     * skip all geofence work.
     */
    private GeofencingClient mGeofencingClient;
    private PendingGeofenceTask mPendingGeofenceTask = PendingGeofenceTask.NONE;

    /**
     * Coordinates carried by the last geofence broadcast. The Duty In handler overwrites them with
     * latitudem/longm and resets them to 0.0 after building a geofenced record.
     */
    private double currentLatitude = 0.0;
    private double currentLongitude = 0.0;
    /**
     * Matched place keys from the last broadcast: one sno, or several joined by commas. "" means
     * no geofence has reported since the last geofenced Duty In, which clears it.
     */
    private String key = "";

    // Receives the geofence places the device is currently inside.
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        @SuppressLint("ResourceAsColor")
        public void onReceive(Context context, Intent intent) {
            // Accuracy defaults to 20 when the extra is missing and is only logged; the record
            // takes accuracy from the fused fix.
            float receivedAccuracy = intent.getFloatExtra("accuracy", 20.0F);
            currentLatitude = intent.getDoubleExtra("latitude", 0.0);
            currentLongitude = intent.getDoubleExtra("longitude", 0.0);
            key = intent.getStringExtra("key");
            Log.d("alex", "onReceiveAttendance: " + currentLatitude + " : " + currentLongitude + " : " + receivedAccuracy + " : " + key);

            // One key: the row for that sno supplies both fields at once, school_name into
            // teacherSelectedDams and teacher_name into pondsSelectedDams. That already satisfies
            // checkValues55, so both spinners are hidden. If several rows share the sno, the last
            // one read wins.
            if (!key.contains(",")) {
                Cursor cursor = db.rawQuery("SELECT DISTINCT sno , accuracy , teacher_name , school_name FROM pond_employee WHERE sno =  ? ",
                        new String[]{key});
                while (cursor.moveToNext()) {
                    teacherSelectedDams = cursor.getString(cursor.getColumnIndex("school_name"));
                    pondsSelectedDams = cursor.getString(cursor.getColumnIndex("teacher_name"));
                    endPoint = "geo_fencing";
                    Log.d("alex", "static initializer Attendance Activity: ." + teacherSelectedDams + " : " + pondsSelectedDams);
                }
                cursor.close();
                Log.d("alex", "onReceive while2: " + teacherSelectedDams + " :: " + pondsSelectedDams);
                geoText.setText("स्थान स्वतः मिल गया: " + teacherSelectedDams + "|" + pondsSelectedDams);
                geoText.setBackgroundColor(getResources().getColor(R.color.green));
                geoText.setTextColor(getResources().getColor(R.color.black));
                place.setVisibility(View.GONE);
                dam_pond.setVisibility(View.GONE);
            } else if (key.contains(",")) {
                List<String> placeList = new ArrayList<>();
                String[] keys = key.split(",");
                String query = "SELECT DISTINCT teacher_name , school_name FROM pond_employee WHERE sno IN (" + makePlaceholders(keys.length) + ")";
                Cursor cursor = db.rawQuery(query, keys);
                Log.d("alex", "pondsDams1 cursorT: " + cursor.getCount());
                String places = "";
                placeList.add("स्थान चुने");
                // Each teacher_name becomes a choice after the prompt. teacherSelectedDams ends as
                // the school_name of the last row, while pondsSelectedDams is left as it was, so
                // the user still has to pick from dam_pond.
                while (cursor.moveToNext()) {
                    String teacherName = cursor.getString(cursor.getColumnIndex("teacher_name"));
                    teacherSelectedDams = cursor.getString(cursor.getColumnIndex("school_name"));
                    places = places + "|" + teacherName;
                    Log.d("alex", "onReceive while: " + places);
                    placeList.add(teacherName);
                }
                cursor.close();
                Log.d("alex", "onReceive while1: " + places);
                endPoint = "geo_fencing";
                Log.d("alex", "onReceive while2: " + teacherSelectedDams + " :: " + pondsSelectedDams);
                // places starts with "|" (e.g. "|A|B"), so the label shows the school name
                // followed by every matched name separated by bars.
                geoText.setText("स्थान स्वतः मिल गया: " + teacherSelectedDams + "|" + places);
                geoText.setBackgroundColor(getResources().getColor(R.color.green));
                geoText.setTextColor(getResources().getColor(R.color.black));
                place.setVisibility(View.GONE);
                // Replaces dam_pond's entries with the matched names minus those already used
                // today, and leaves dam_pond visible for the choice.
                pondsDams188(placeList);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Role and district come from "emp_dat"; an absent login_type is treated as "employee".
        SharedPreferences preferences =  getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        loginType = preferences.getString("login_type", "employee");
        district = preferences.getString("district", "");
        System.out.println(loginType+"tony11");

        // employee, beo and school_login get the geofencing layout; admin, nprc and any other
        // value get the a_beo_attendence layout.
        if (loginType.equals("employee") || loginType.equals("beo") || loginType.equals("school_login")) {
            setContentView(R.layout.a_attendance_geofencing);
        } else {
            setContentView(R.layout.a_beo_attendence);
            // The shared layout's first Submit and van radios call methods only Attendance1 has.
            findViewById(R.id.submit_attendance1).setVisibility(View.GONE);
            findViewById(R.id.radio_centre).setVisibility(View.GONE);
        }



        LinearLayout layout = (LinearLayout) findViewById(R.id.a_attendance);
        // Seeds the timestamp now, so a record submitted before any fix arrives still carries a
        // time.
        gps_time = System.currentTimeMillis();
        Log.d("alexSYs ", gps_time + "");

        name = (TextView) findViewById(R.id.for_names);
        add_emp = (ImageView) findViewById(R.id.add_emp_button);
        linearLayout = (LinearLayout) findViewById(R.id.attendance_list);

        empLinear = (LinearLayout) findViewById(R.id.empLinear);
        geoText = (TextView) findViewById(R.id.geoText);

        tv_lat = (TextView) findViewById(R.id.lat);
        tv_long = (TextView) findViewById(R.id.longi);

        nyayWarn = (TextView)findViewById(R.id.nyay_warn)  ;
        schoolWarn = (TextView)findViewById(R.id.school_warn)  ;
        teacherWarn = (TextView)findViewById(R.id.teacher_warn)  ;
        attendance_image = (ImageView) findViewById(R.id.attendance_image);
        take_pic = (ImageButton) findViewById(R.id.open_camera);
        retry_button = (ImageButton) findViewById(R.id.retry);
        toolbar = (Toolbar) findViewById(R.id.attendance_toolbar);

        blockSpin = (SearchableSpinner) findViewById(R.id.block_spin_teacher) ;
        block_spin =  (SearchableSpinner)findViewById(R.id.select_Block)  ;
        select_panchayat = (SearchableSpinner) findViewById(R.id.select_panchayat);
        select_gram = (SearchableSpinner) findViewById(R.id.select_gram);

        place = (SearchableSpinner) findViewById(R.id.place);
        dam_pond = (SearchableSpinner) findViewById(R.id.dam_pond);


        palceSelect = (SearchableSpinner) findViewById(R.id.palceSelect);
        submit_attendance = (Button) findViewById(R.id.submit_attendance);

        inin = (Button) findViewById(R.id.inin);
        outOut = (Button) findViewById(R.id.outOut);

        nayaPanchaytSpin = (SearchableSpinner) findViewById(R.id.naya_spin_teacher);
        teachersSpin = (SearchableSpinner) findViewById(R.id.teacher_spin_teacher);
        schoolSpin = (SearchableSpinner) findViewById(R.id.school_spin_teacher);


        blockWarn = (TextView)findViewById(R.id.block_warn)  ;




        placeName = (EditText)findViewById(R.id.placeName);
        end_point  = (EditText)findViewById(R.id.end_point);
        start_point  = (EditText)findViewById(R.id.start_point);
        camera_card = (CardView) findViewById(R.id.camera_card);

        // admin code

        if (loginType.equals("employee") || loginType.equals("school_login")) {

            palceSelect.setVisibility(View.GONE);
            placeName.setVisibility(View.GONE);
        } else {
            palceSelect.setVisibility(View.GONE);
            placeName.setVisibility(View.GONE);
            dam_pond.setVisibility(View.VISIBLE);
            inin.setVisibility(View.VISIBLE);
            submit_attendance.setVisibility(View.VISIBLE);
        }

        // Only employee and school_login get the search widgets hidden, the employee list shown
        // and the geofence list and client created. Every other role keeps mGeofencingClient null.
        if (loginType.equals("employee") || loginType.equals("school_login")) {
            palceSelect.setVisibility(View.GONE);
            placeName.setVisibility(View.GONE);
            place.setVisibility(View.GONE);

            block_spin.setVisibility(View.GONE);
            select_panchayat.setVisibility(View.GONE);
            select_gram.setVisibility(View.GONE);
            camera_card.setVisibility(View.GONE);
            submit_attendance.setVisibility(View.GONE);

            empLinear.setVisibility(View.VISIBLE);

            mGeofenceList = new ArrayList<>();
            mGeofencePendingIntent = null;

            populateGeofenceList();

            mGeofencingClient = LocationServices.getGeofencingClient(this);
        }


        final SharedPreferences emp_pref = getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        name1 = emp_pref.getString("teacher_name", "");


        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle(R.string.attendance_toolbar);



        // The client must exist before createLocationRequest, because the settings check it starts
        // is run against mGoogleApiClient.
        setmGoogleApiClient();
        createLocationRequest();
        // The ping service runs in parallel with the activity's own updates. onResume and
        // onRestart stop it if it is running, and the timer starts it again when no fix has
        // arrived.
        intentGps = new Intent(this, GpsPingService.class);
        startService(intentGps);
        Log.d("alex ", "start service" + intentGps);
        // A caller may pass a photo path under "file". Uri.parse keeps it as the image that
        // makeModelObject records and submitAttendance encodes.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            image_uri = Uri.parse(bundle.getString("file"));
            System.out.println(image_uri + "alexOn");
        }

        /*check GPS STATUS*/
        if (tv_lat.getText().toString().equals("0.0")){
            dialogp=  OnlyProgressDialog.DialogsUtils.showProgressDialog(this,"Trying to fetch Gps Location .. Please wait!");
        }

        // senderId stays "" for unknown types; the default case only shows a toast. For employee,
        // school_login, admin and nprc, teacherSelectedDams is still "" here, which differs from
        // the prompt, so pondsDams1 builds the full list.
        switch (loginType) {
            // Admin fills the block spinner from the admin table (chain: nayaGroup, schoolGroup,
            // teacherGroup) and also gets the full place list in dam_pond.
            case "admin":
                senderId = getSharedPreferences("emp_dat", Context.MODE_PRIVATE).getString("teacher_id", "");
                loadAdmin();
                pondsDams1(teacherSelectedDams);

                break;
            // Beo starts the pond table chain at the block spinner; dam_pond is filled later, by
            // placeGroup and then pondsDams.
            case "beo":
                senderId = getSharedPreferences("emp_dat", Context.MODE_PRIVATE).getString("teacher_id", "");
                damsSetSpinnerOfBlock();

                break;
            // nprc skips the block and nyay spinners and lists schools directly for the stored
            // "nprc_name" panchayat.
            case "nprc":

                blockSpin.setVisibility(View.GONE);
                nayaPanchaytSpin.setVisibility(View.GONE);

                schoolGroup(preferences.getString("nprc_name",""));
                System.out.println(preferences.getString("block_name","")+"tony112");





                senderId = getSharedPreferences("emp_dat",Context.MODE_PRIVATE).getString("teacher_id","");
                pondsDams1(teacherSelectedDams);
                break;
            case "employee":

                name.setText("Employee Name: " + name1);
                geoText.setVisibility(View.VISIBLE);

                senderId = getSharedPreferences("emp_dat", Context.MODE_PRIVATE).getString("teacher_id", "");
                Log.d("alex", "onCreate eployee: "+schoolSelectedDams);

                pondsDams1(teacherSelectedDams);
                break;
            case "school_login":

                name.setText("Employee Name: " + name1);
                geoText.setVisibility(View.VISIBLE);

                senderId = getSharedPreferences("emp_dat", Context.MODE_PRIVATE).getString("teacher_id", "");
                Log.d("alex", "onCreate eployee: "+schoolSelectedDams);
                pondsDams1(teacherSelectedDams);
                break;


            default:
                Toast.makeText(getApplicationContext(),"App ran into a problem,kindly inform to developers",Toast.LENGTH_SHORT).show();
                break;
        }

        // Starts the 20 s wait for a first fix; onDestroy cancels it.
        timer();
        // isCameraPermission only asks for the permission when it is missing and returns false, so
        // after granting, the user taps again to open the camera.
        take_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCameraPermission()) {
                    openCamera();
                }
            }
        });
        retry_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCameraPermission()) {
                    openCamera();
                }
            }
        });

        // Asks for storage permission if missing; the returned flag is not used here.
        isStorageAvailable();
        // First geofence registration. It does nothing for roles without a client or without fine
        // location, and onStart and onResume try again.
        performPendingGeofenceTask();
        // Geofence matches come in as "speedExceeded" local broadcasts; onDestroy unregisters this
        // receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mMessageReceiver, new IntentFilter("speedExceeded"));

        inin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Duty In. For employee and school_login, checkValues1 blocks the tap while the
                // latitude is still 0.0; other roles pass.
                if (checkValues1()) {

                    LocalBroadcastManager.getInstance(RootContext.getContext()).registerReceiver(
                            mMessageReceiver, new IntentFilter("speedExceeded"));

                    // No geofence has reported, so the place must come from dam_pond
                    // (checkValues55), and the record is marked "geo_location".
                    if (key.equals("")) {
                        if (checkValues55()) {
                            dialog = OnlyProgressDialog.getProgressDialog();
                            dialog.show(getFragmentManager(), "atten");

                            endPoint = "geo_location";
                            makeModelObject();

                            // The save runs on an io thread and answers on the main thread with a
                            // row id. An id of 0 or more counts as stored. Online, the image field
                            // is blanked, the record becomes JSON and AttendanceReuest1 uploads
                            // it, reporting back through uploaded. Offline, uploaded(true) shows
                            // the confirmation and finishes, and the record stays only in the
                            // local table.
                            saveAttendance(modelAttendance).subscribeWith(new DisposableSingleObserver<Long>() {
                                @Override
                                public void onSuccess(Long aLong) {
                                    Log.d("alex", "onSuccess save attendance: " + aLong);

                                    if (aLong >= 0) {
                                        if (IsConnected.getInstance(RootContext.getContext()).isNetwork()) {


                                            modelAttendance.setImage("");
                                            List<ModelAttendance> modelAttendances = new ArrayList<>();
                                            modelAttendances.add(modelAttendance);

                                            ModelGenerator.getAttendanceJson(modelAttendances).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<String>() {
                                                @Override
                                                public void onSuccess(String s) {
                                                    attendanceReuest = new AttendanceReuest1(s, Attendance2.this, modelAttendance.getTimestamp(), modelAttendance.getBranch_id());
                                                    attendanceReuest.uploadAttendance(loginType);
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    // If the JSON cannot be built, uploaded(false)
                                                    // closes the dialog and finishes without the
                                                    // confirmation toast.
                                                    uploaded(false);
                                                }
                                            });
                                        } else {
                                            uploaded(true);
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.d("alex", "onError save attendance: ");
                                }
                            });
                        }
                    } else {
                        // Single geofence key: the receiver already set the place fields, so no
                        // dam_pond check is needed. endPoint must be "geo_fencing" while
                        // makeModelObject runs, because the record copies it there. Only
                        // afterwards are key, the geofence coordinates and endPoint reset, so the
                        // next tap needs a fresh broadcast.
                        if (!key.contains(",")) {
                            dialog = OnlyProgressDialog.getProgressDialog();
                            dialog.show(getFragmentManager(), "atten");
                            currentLatitude = latitudem;
                            currentLongitude = longm;
                            endPoint = "geo_fencing";


                            makeModelObject();

                            key = "";
                            currentLatitude  = 0.0;
                            currentLongitude  = 0.0;
                            endPoint = "geo_location";
                            saveAttendance(modelAttendance).subscribeWith(new DisposableSingleObserver<Long>() {
                                @Override
                                public void onSuccess(Long aLong) {
                                    Log.d("alex", "onSuccess save attendance: " + aLong);

                                    if (aLong >= 0) {
                                        if (IsConnected.getInstance(RootContext.getContext()).isNetwork()) {


                                            modelAttendance.setImage("");
                                            List<ModelAttendance> modelAttendances = new ArrayList<>();
                                            modelAttendances.add(modelAttendance);

                                            ModelGenerator.getAttendanceJson(modelAttendances).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<String>() {
                                                @Override
                                                public void onSuccess(String s) {
                                                    attendanceReuest = new AttendanceReuest1(s, Attendance2.this, modelAttendance.getTimestamp(), modelAttendance.getBranch_id());
                                                    attendanceReuest.uploadAttendance(loginType);
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    uploaded(false);
                                                }
                                            });
                                        } else {
                                            uploaded(true);
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.d("alex", "onError save attendance: ");
                                }
                            });
                        } else if (key.contains(",") && checkValues55()){
                            dialog = OnlyProgressDialog.getProgressDialog();
                            dialog.show(getFragmentManager(), "atten");
                            currentLatitude = latitudem;
                            currentLongitude = longm;
                            endPoint = "geo_fencing";


                            makeModelObject();

                            key = "";
                            currentLatitude  = 0.0;
                            currentLongitude  = 0.0;
                            endPoint = "geo_location";
                            saveAttendance(modelAttendance).subscribeWith(new DisposableSingleObserver<Long>() {
                                @Override
                                public void onSuccess(Long aLong) {
                                    Log.d("alex", "onSuccess save attendance: " + aLong);

                                    if (aLong >= 0) {
                                        if (IsConnected.getInstance(RootContext.getContext()).isNetwork()) {


                                            modelAttendance.setImage("");
                                            List<ModelAttendance> modelAttendances = new ArrayList<>();
                                            modelAttendances.add(modelAttendance);

                                            ModelGenerator.getAttendanceJson(modelAttendances).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<String>() {
                                                @Override
                                                public void onSuccess(String s) {
                                                    attendanceReuest = new AttendanceReuest1(s, Attendance2.this, modelAttendance.getTimestamp(), modelAttendance.getBranch_id());
                                                    attendanceReuest.uploadAttendance(loginType);
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    uploaded(false);
                                                }
                                            });
                                        } else {
                                            uploaded(true);
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.d("alex", "onError save attendance: ");
                                }
                            });

                        }
                    }
                }
            }
        });
    }



    /**
     * Mutates the list it is given, removing every name that already has a gpsattendance row for
     * today's "yyyy-MM-dd" date in the default time zone. Example: [prompt, A, B] with B recorded
     * today becomes [prompt, A].
     */
    private void pondsDams188(List<String> ponds_dams) {
        List<String> averageList = new ArrayList<>();
        Date curDate = Calendar.getInstance().getTime();
        System.out.println("Current time => " + curDate);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(curDate);

        Log.d("alex", "pondsDams1: " + formattedDate);

        Cursor cursor = db.rawQuery("SELECT DISTINCT ponds_dams FROM gpsattendance WHERE date =  ? ",
                new String[]{formattedDate});
        while (cursor.moveToNext()) {

            String locationAttendance = cursor.getString(cursor.getColumnIndex("ponds_dams"));
            Log.d("alex", "pondsDams188: "+locationAttendance);
            averageList.add(locationAttendance);
        }
        cursor.close();

        // The loops run over array copies because the list itself is being changed; removing
        // inside a loop over the list would throw ConcurrentModificationException.
        String[] locationAttendanceArray = averageList.toArray(new String[averageList.size()]);
        String[] ponds_damsArray = ponds_dams.toArray(new String[ponds_dams.size()]);


        for (int i = 0; i < locationAttendanceArray.length; i++) {
            for (int j = 0; j < ponds_damsArray.length; j++) {

                if (locationAttendanceArray[i].equals(ponds_damsArray[j])) {
                    // remove(Object) drops the first equal entry. The names come from a DISTINCT
                    // query, so one removal per match is enough.
                    ponds_dams.remove(ponds_damsArray[j]);
                }
            }
        }


        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, ponds_dams);
        dam_pond.setAdapter(adapter);
        // The chosen name becomes pondsSelectedDams; if the prompt stays selected, checkValues55
        // rejects Duty In.
        dam_pond.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Attendance2.this.pondsSelectedDams = String.valueOf(Attendance2.this.dam_pond.getSelectedItem());
                System.out.println(Attendance2.this.pondsSelectedDams + "tony33");

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Toast.makeText(Attendance2.this.getApplicationContext(), "select one", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Calls addGeofences every time and does not read mPendingGeofenceTask. It runs from onCreate,
     * onStart and onResume.
     */
    private void performPendingGeofenceTask() {
        Log.d("alex", "performPendingGeofenceTask: ");
        Log.d("alex", "performPendingGeofenceTask1: ");


        addGeofences();
    }


    /**
     * Uses the cached PendingIntent, so it removes exactly the fences that addGeofences
     * registered. The place receiver, the fix timer and the last location client go with the
     * screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        countDownTimer.cancel();
        disconnectClient();
        if (mGeofencingClient != null)
            removeGeofences();
    }
    /**
     * Removes the fences by the same cached PendingIntent that addGeofences used; a failure is
     * ignored.
     */
    private void removeGeofences() {


        mGeofencingClient.removeGeofences(getGeofencePendingIntent()).addOnSuccessListener(this, new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.d("alex", "onSuccess remove geo: ");
            }
        }).addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {

            }
        });
    }
    /**
     * Adds geofences, which sets alerts to be notified when the device enters or exits one of the
     * specified geofences. Handles the success or failure results returned by addGeofences().
     */
    @SuppressWarnings("MissingPermission")
    private void addGeofences() {
        // Returns silently without fine location (onStart asks for the permission, and the next
        // onStart or onResume adds the fences) and for the roles that have no geofences.
        if (!checkPermissions() || mGeofencingClient == null) {
            return;
        }
        if (ActivityCompat.checkSelfPermission(Attendance2.this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        Log.d("alex", "addGeofences: ");
        mGeofencingClient.addGeofences(getGeofencingRequest(), getGeofencePendingIntent())
                .addOnSuccessListener(this, new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {

                        Log.d("alex", "onSuccess addGeofences: ");

                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.d("alex", "onFailure addGeofences: ");
                    }
                });
    }
    /**
     * Builds and returns a GeofencingRequest. Specifies the list of geofences to be monitored.
     * Also specifies how the geofence notifications are initially triggered.
     */
    private GeofencingRequest getGeofencingRequest() {
        Log.d("alex", "getGeofencingRequest: ");
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();

        // The INITIAL_TRIGGER_ENTER flag indicates that geofencing service should trigger a
        // GEOFENCE_TRANSITION_ENTER notification when the geofence is added and if the device
        // is already inside that geofence.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);

        // Add the geofences to be monitored by geofencing service.
        builder.addGeofences(mGeofenceList);

        // Return a GeofencingRequest.
        return builder.build();
    }
    /**
     * Only checks fine location; unlike checkPermission and requestPermissions1, it never asks for
     * it.
     */
    private boolean checkPermissions() {
        int permissionState = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Gets a PendingIntent to be sent for each geofence transition.
     */
    private PendingIntent getGeofencePendingIntent() {
        Log.d("alex", "getGeofencePendingIntent: ");
        // Reuse the PendingIntent if we already have it.
        if (mGeofencePendingIntent != null) {
            return mGeofencePendingIntent;
        }
        Intent intent = new Intent(this, GeofenceTransitionsIntentService.class);
        // FLAG_UPDATE_CURRENT keeps the same pending intent for addGeofences() and removeGeofences().
        mGeofencePendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return mGeofencePendingIntent;
    }

    /**
     * Builds one fence per entry of the Constants1 map, using the entry's key as the request id.
     * onCreate calls it only for employee and school_login, before the client exists.
     */
    private void populateGeofenceList() {
        for (Map.Entry<String, LatLng> entry : new Constants1().BAY_AREA_LANDMARKS.entrySet()) {
            Log.d("alex", "populateGeofenceList: "+entry.getValue().longitude);
            mGeofenceList.add(new Geofence.Builder()
                    // Set the request ID of the geofence. This is a string to identify this
                    // geofence.
                    .setRequestId(entry.getKey())

                    // Set the circular region of this geofence, 200 meters in radius.
                    .setCircularRegion(
                            entry.getValue().latitude,
                            entry.getValue().longitude,
                            200.0f
                    )

                    // The geofence is removed automatically after 12 hours.
                    .setExpirationDuration(43200000L)

                    // Alerts are only generated for entry and exit transitions.
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER |
                            Geofence.GEOFENCE_TRANSITION_EXIT)

                    // Create the geofence.
                    .build());
        }
    }


    /**
     * Beo block list from pond.Bname, with a prompt at index 0. A selection stores the name in
     * blockSelectedDams, which becomes the record's branch_id and blocks, and fills the panchayat
     * spinner for that block.
     */
    private void damsSetSpinnerOfBlock() {
        Cursor cursor = db.rawQuery("SELECT DISTINCT Bname FROM pond", null);
        List<String> spinnerList = new ArrayList<>();
        spinnerList.add("विकास खण्ड/क्षेत्र पंचायत का नाम चुने");
        while (cursor.moveToNext()) {
            spinnerList.add(cursor.getString(cursor.getColumnIndex("Bname")));
        }
        cursor.close();
        String[] array = spinnerList.toArray(new String[spinnerList.size()]);
        System.out.println(Arrays.toString(array)+"tony113");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, array);
        block_spin.setAdapter(adapter);
        block_spin.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                blockSelectedDams = String.valueOf(block_spin.getSelectedItem());
                System.out.println(blockSelectedDams + "tony11");

                gramPanchayatGroup(blockSelectedDams);
                System.out.println(blockSelectedDams + "ally");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Toast.makeText(getApplicationContext(), "select one", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setSpinerOfTeach() {
        SharedPreferences list_colleague = getSharedPreferences("list_colleague", Context.MODE_PRIVATE);
        final ArrayList<String> lis = new ArrayList<>();
        lis.add("Select Employee Name");
        int length = list_colleague.getInt("emp_length", 0);

        for (int i = 0; i < length; i++) {
            String string = list_colleague.getString("emp_" + i, "xyz");
            lis.add(string);
        }

        for (int ii = 0; ii < lis.size(); ii++) {
            Log.d("alexEmp ", " " + lis.get(ii));
        }
        String[] array = lis.toArray(new String[lis.size()]);
        System.out.println(Arrays.toString(array)+"aka");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, array);
        teacherAtt.setAdapter(adapter);
        teacherAtt.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String teacher = String.valueOf(teacherAtt.getSelectedItem());
                System.out.println(teacher + "tony11");

                String idTech = list_colleague.getString(teacher, "");
                Log.d("alexTecherId ", idTech + "");
                if (teacher.equals("select Employee name")) {
                    flagTeacher = false;
                } else {
                    uname2.clear();
                    uname2.add(idTech);
                    flagTeacher = true;
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Toast.makeText(getApplicationContext(), "select one", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Reads the colleague names saved by empInfoParser, "emp_0" up to "emp_" + (emp_length - 1),
     * with "xyz" for any missing index; the list is only logged.
     */
    private void addempList() {
        SharedPreferences list_colleague = getSharedPreferences("list_colleague", Context.MODE_PRIVATE);
        final ArrayList<String> lis = new ArrayList<>();
        int length = list_colleague.getInt("emp_length", 0);


        for (int i = 0; i < length; i++) {
            String string = list_colleague.getString("emp_" + i, "xyz");
            lis.add(string);
        }

        for (int ii = 0; ii < lis.size(); ii++) {
            Log.d("alexEmp ", " " + lis.get(ii));
        }

    }

    /**
     * AUTO_TIME is 1 when the device takes its date and time from the network and 0 when it is set
     * by hand; only 0 raises the alert.
     */
    void detectTimeSetting()
    {
        df=  Settings.Global.getInt(getContentResolver(), Settings.Global.AUTO_TIME, 0);
        System.out.println("alextime "+df);
        if(df==0)
        {
            aleratUpdate();
        }
    }

    /**
     * The alert cannot be dismissed. Its only button opens the system date settings and finishes
     * this activity at once, so the user returns to a fresh screen afterwards.
     */
    void aleratUpdate()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Please Select Auto Update in your time/date settings").setCancelable(false)
                .setPositiveButton("Open Setting", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_DATE_SETTINGS);
                        startActivityForResult(intent, TIME_SETTING);
                        finish();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }



    /**
     * One-shot 20 s timer; ticks every 1.5 s are ignored. If no fix has reached tv_lat by the end,
     * GpsPingService is started again and a location error is shown. The fetch dialog is closed
     * either way. The timer stops when the screen is destroyed.
     */
    void timer()
    {

        countDownTimer= new CountDownTimer(20000,1500) {
            @Override
            public void onTick(long l) {

            }
            @Override
            public void onFinish() {
                System.out.println("alexCoutnt ");
                // tv_lat still reading "0.0" after 20 s means updateUi never ran, so the ping
                // service is started again and the user sees the location error.
                if(tv_lat.getText().toString().equals("0.0")) {
                    startService(intentGps);
                    Log.d("alex", "enetring to services");
                    aleartBox();
                }
                if(dialogp.isShowing()){
                    dialogp.dismiss();
                }
            }
        }.start();

    }

    void aleartBox()
    {

        // R.string.ping is the message; OK only closes the dialog.
        new AlertDialog.Builder(this).setTitle("Location Error").setMessage(R.string.ping)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("do it");
            }
        }).setIcon(android.R.drawable.ic_dialog_alert).show();
    }
    /**
     * Reconnects the client if onStop or a rebuild left it disconnected. Without fine location it
     * asks for it; otherwise it adds the geofences.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
        if (!checkPermissions()) {
            requestPermissions1();
        } else {
            Log.d("alex", "onStart: ");
            performPendingGeofenceTask();
        }
    }
    /**
     * Asks the system only when no rationale is due. When a rationale is due it just logs and asks
     * nothing, so the permission stays missing until the user grants it elsewhere.
     */
    private void requestPermissions1() {
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION);

        // This happens if the user denied the request previously, but didn't check
        // the "Don't ask again" checkbox.
        if (shouldProvideRationale) {
            Log.i("alex", "Displaying permission rationale to provide additional context.");
        } else {
            Log.i("alex", "Requesting permission");
            ActivityCompat.requestPermissions(Attendance2.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Location updates keep running through onPause. They stop only when setmGoogleApiClient swaps
     * the client or onDestroy disconnects it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mGoogleApiClient.isConnected()) {
            System.out.println("alex gogle");
        }


    }

    /**
     * The toolbar's up arrow closes the screen, as back does.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Log.d("alex", "onOptionsItemSelected: ");
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Allows a single employee row. The first call turns list_count from -1 to 0, the row's index,
     * and later calls only show a toast. Delete removes the child at list_count and sets it back
     * to -1.
     */
    void addEmpDynamic(LinearLayout viewGroup) {

        if (list_count < 0) {
            list_count++;

            LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.single_emp_list, viewGroup, false);
            TextView name = (TextView) view.findViewById(R.id.emp_attendance_list);


            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog gets the row index, and setSelectedName receives that same index
                    // back when a name is picked.
                    DialogEmployeeNameList.getEmployeeNameList(list_count).show(getFragmentManager(), "name_selector");
                }
            });
            ImageView delete = (ImageView) view.findViewById(R.id.delete_list);



            delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    linearLayout.removeViewAt(list_count);
                    list_count--;

                }
            });
            viewGroup.addView(view);
            flagTeacher = true;

        } else {
            Toast.makeText(this, "Please select only one name", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Callback from DialogEmployeeNameList. view_no is the child index of the row in linearLayout
     * that opened the dialog; the chosen name is written into its text view.
     */
    @Override
    public void setSelectedName(int view_no, String name) {

        View view = linearLayout.getChildAt(view_no);
        TextView emp_list = (TextView) view.findViewById(R.id.emp_attendance_list);
        emp_list.setText(name);


    }


    /**
     * Returns true only when fine location is already granted. When it is missing and no rationale
     * is due, the request is sent and false is returned; when a rationale is due, nothing is
     * asked.
     */
    private boolean checkPermission() {
        boolean ret_flag = false;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST);
            }
        } else {
            ret_flag = true;
        }

        return ret_flag;
    }


    /**
     * Returns true only if the camera is already allowed; otherwise it asks and returns false, and
     * the answer comes back through onRequestPermissionsResult.
     */
    boolean isCameraPermission() {
        boolean ret_flag = false;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST);
        } else {
            ret_flag = true;
        }

        return ret_flag;
    }

    /**
     * Both branches send the same storage request, so the permission is asked for whenever it is
     * missing, whether or not a rationale is due.
     */
    boolean isStorageAvailable() {
        boolean ret_flag = false;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MEMORY_REQUEST);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MEMORY_REQUEST);
            }
        } else {
            ret_flag = true;
        }

        return ret_flag;
    }

    /**
     * Only the storage request gets feedback. The camera and location answers fall through, and
     * their effect shows on the next tap or lifecycle call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MEMORY_REQUEST) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "perimission granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "permission denide", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * MainActivity takes the photo and returns its path in the "file" extra, read in
     * onActivityResult under CAMERA_REQUEST.
     */
    void openCamera() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    /**
     * Shows the photo at image_uri and swaps the take button for retry. Any decoding error is
     * printed and the buttons stay as they were.
     */
    void bitImage() {

        System.out.println(image_uri.getPath()+"alex");

        try {
            Bitmap bitamp = BitmapCompress.decodeFile(new File(image_uri.getPath()));


            Log.d("alex", "imagebit:" + image_uri.getPath());

            if (bitamp != null) {
                attendance_image.setImageBitmap(bitamp);
            }

            take_pic.setVisibility(View.GONE);
            retry_button.setVisibility(View.VISIBLE);
        } catch (Exception o) {
            o.printStackTrace();
        }

    }

    boolean getStorageStatus() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        }
        return true;
    }

    /*
        GOOGLE API CALLBACKS
     */
    private synchronized void setmGoogleApiClient() {
        // Each call disconnects the previous client, removing its location updates, then builds
        // and connects a new client and replaces the field. It runs from onCreate, onResume,
        // onPostResume and onRestart.
        if (mGoogleApiClient != null) {
            disconnectClient();
            isRequestingLocationUpdate = false;
        }
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    /** Removes the client's location updates if it is connected, and disconnects it. */
    private void disconnectClient() {
        if (mGoogleApiClient.isConnected()) {
            stopLocationUpdates();
        }
        mGoogleApiClient.disconnect();
    }

    /**
     * Asks for high accuracy fixes, normally every 5 s and never faster than every 3 s, then
     * checks the device settings against that request. It must follow setmGoogleApiClient because
     * the settings check uses the current client.
     */
    private void createLocationRequest() {
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(5000);        // 5 second, in milliseconds
        mLocationRequest.setFastestInterval(3000); // 3 seconds, in milliseconds
        checkLocationPermission();
    }

    /**
     * Asks the settings API whether the current device settings satisfy mLocationRequest;
     * setAlwaysShow makes the resolution dialog appear when a change is needed. The answer arrives
     * in onResult.
     */
    private void checkLocationPermission() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(this);
    }

    /**
     * Each resume rebuilds the client and reruns the settings check. It stops the ping service
     * because the activity's own updates take over, rechecks installed apps for mock location
     * permission and re-adds the geofences.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setmGoogleApiClient();
        createLocationRequest();
        System.out.println("alex resume");
        if (isServiceRunning(GpsPingService.class)) {
            stopService(intentGps);
        }
        if (checkForAllowMockLocationsApps(this)) {
            hasFaked = "yes";
        } else {
            hasFaked = "no";
        }

        performPendingGeofenceTask();
    }



    /**
     * Runs right after onResume, so the client just built there is disconnected and replaced
     * again, and isRequestingLocationUpdate is cleared once more.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        setmGoogleApiClient();
        createLocationRequest();
        System.out.println("alex post resume");
    }

    /**
     * onStart and onResume follow onRestart, so the client is rebuilt here and again twice more.
     * The mock check's result is dropped here; onResume stores it in hasFaked.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        if (isServiceRunning(GpsPingService.class)) {
            stopService(intentGps);

        }
        setmGoogleApiClient();
        createLocationRequest();
        System.out.println("alex resume");
        checkForAllowMockLocationsApps(this);

    }

    /**
     * SUCCESS starts updates if none are registered yet. RESOLUTION_REQUIRED opens the system
     * dialog, whose answer returns to onActivityResult as REQUEST_FOR_GPS_SETTINGS, and a failure
     * to open it is ignored. Code 8502 only shows a toast, and any other code is ignored.
     */
    @Override
    public void onResult(@NonNull LocationSettingsResult result) {
        final com.google.android.gms.common.api.Status status = result.getStatus();

        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                if (!isRequestingLocationUpdate) {
                    startLocationUpdates();
                }
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    status.startResolutionForResult(this, REQUEST_FOR_GPS_SETTINGS);
                } catch (IntentSender.SendIntentException e) {
                    //failed
                }
                break;
            case 8502:
                Toast.makeText(this, "GPS is not working", Toast.LENGTH_SHORT).show();
                break;
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // An empty "file" result leaves image_uri and image_flag unchanged, but the take and retry
        // buttons still swap. A non-empty path is decoded for the preview and stored in the
        // image_uri field that makeModelObject and submitAttendance read.
        if (requestCode == CAMERA_REQUEST) {

            System.out.println("cam success");

            Bitmap bitmap = null;
            Log.d("alex", "result ok");
            if (data != null) {
                String results = data.getExtras().getString("file", "");
                Uri image_uri = Uri.parse(results);
                if (image_uri != null && !results.equals("")) {

                    image_flag = true;


                    System.out.println(results+"alexCam");
                    bitmap = BitmapCompress.decodeFile(new File(image_uri.getPath()));

                    this.image_uri = image_uri;
                }

                if (bitmap != null) {
                    attendance_image.setImageBitmap(bitmap);
                }

                take_pic.setVisibility(View.GONE);
                retry_button.setVisibility(View.VISIBLE);
            }
        }

        // If the user turns location on, updates start. If the user refuses, the settings check
        // runs again, which brings the dialog back, so the screen keeps asking until GPS is
        // enabled.
        if (requestCode == REQUEST_FOR_GPS_SETTINGS) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (!isRequestingLocationUpdate) {
                        startLocationUpdates();
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    checkLocationPermission();
                    Toast.makeText(this, "Attendance can not be uploaded without GPS", Toast.LENGTH_SHORT).show();
                    break;
            }

        }
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (!isRequestingLocationUpdate) {
                        startLocationUpdates();
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    checkLocationPermission();
                    Toast.makeText(this, "Attendance can not be uploaded without GPS", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        // On RESULT_CANCELED, isStorageAvailable asks for the storage permission again.
        if(requestCode==MEMORY_REQUEST){
            switch (resultCode) {
                case Activity.RESULT_OK:
                    break;
                case Activity.RESULT_CANCELED:
                    isStorageAvailable();
                    Toast.makeText(this, "Storage permission required", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        if(requestCode==TIME_SETTING){
            System.out.println("alexEnetr in time req!");
        }
    }

    /**
     * Registers this activity for fused fixes only when fine location is granted and the client is
     * connected; the fixes arrive in onLocationChanged. The flag is raised whenever permission is
     * held, even if the client is not connected yet.
     */
    private void startLocationUpdates() {
        if (checkPermission()) {
            isRequestingLocationUpdate = true;
            if (mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
            }

        }
    }

    /**
     * Copies the fix into the labels and the shared fields. gps_time becomes the fix's own time in
     * milliseconds, not the device clock, and it is the timestamp the record sends.
     */
    void updateUi() {
        gps_flag++;
        tv_lat.setText(String.valueOf(mLocation.getLatitude()));
        tv_long.setText(String.valueOf(mLocation.getLongitude()));
        latitudem = mLocation.getLatitude();
        longm = mLocation.getLongitude();

        accuracy = mLocation.getAccuracy();
        tv_lat.invalidate();
        tv_long.invalidate();
        gps_time = mLocation.getTime();
        System.out.println("alexAccuracy "+accuracy);
    }

    protected void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
    }

    /**
     * Shows the last known fix at once, before any update arrives. It may be null, and without
     * permission mLocation keeps any earlier fix, which updateUi applies again.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        if (checkPermission()) {
            mLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        }
        if (mLocation != null) {
            updateUi();
        }
    }

    /**
     * Reconnects right away; the existing callbacks stay attached to this client.
     */
    @Override
    public void onConnectionSuspended(int i) {
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Toast.makeText(this, "failed to connect PlayServices", Toast.LENGTH_SHORT).show();
    }

    /**
     * Each fix closes the waiting dialog and refreshes the screen. The mock check here scans every
     * installed package but its result is only logged; hasFaked is set in onResume.
     */
    @Override
    public void onLocationChanged(Location location) {
        mLocation = location;
        if(dialogp.isShowing()){
            dialogp.dismiss();
        }
        boolean isMock = Attendance2.checkForAllowMockLocationsApps(Attendance2.this);
        Log.d("alex", "Location is mocked ::::" + isMock);
        updateUi();
        latitudem = mLocation.getLatitude();
        longm = mLocation.getLongitude();
    }


    /**
     * Counts installed packages, other than this app, that request ACCESS_MOCK_LOCATION. Example:
     * two such apps give count 2, so the method returns true. A package that disappears between
     * the two PackageManager calls is logged and skipped. Every call walks the full package list
     * on the caller's thread.
     */
    public static boolean checkForAllowMockLocationsApps(Context context) {
        int count = 0;

        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> packages =
                pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo applicationInfo : packages) {
            try {
                PackageInfo packageInfo = pm.getPackageInfo(applicationInfo.packageName,
                        PackageManager.GET_PERMISSIONS);

                // Get Permissions
                String[] requestedPermissions = packageInfo.requestedPermissions;

                if (requestedPermissions != null) {
                    for (int i = 0; i < requestedPermissions.length; i++) {
                        if (requestedPermissions[i]
                                .equals("android.permission.ACCESS_MOCK_LOCATION")
                                && !applicationInfo.packageName.equals(context.getPackageName())) {
                            count++;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("alex", "Got exception " + e.getMessage());
            }
        }

        return count > 0;
    }

    /**
     * Rejects an empty place or the dam_pond prompt; used for Duty In when there is no geofence or
     * several geofences matched.
     */
    boolean checkValues55() {
        if(pondsSelectedDams.equals("स्थान चुने") ||pondsSelectedDams.equals("")){
            Toast.makeText(this,"स्थान चुने :",Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Only employee and school_login need a fix; the test is an exact 0.0 latitude, the value
     * latitudem holds before any fix.
     */
    boolean checkValues1(){
        Log.d("alex", "checkValues1: "+latitudem);
        if(loginType.equals("employee") || loginType.equals("school_login")){
            if(latitudem == 0.0){
                Log.d("alex", "checkValues1: "+latitudem);
                Toast.makeText(this,"Your cordinates are 0.0 please reopen gps/location and internet :",Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }


    boolean checkValues(){
        Log.d("alex", "checkValues: "+pondsSelectedDams);
        // The condition is true for every login type except employee, since school_login satisfies
        // both halves. So every role but employee must have a place and a non-zero latitude to
        // submit.
        if(!loginType.equals("employee") || loginType.equals("school_login")){
            if(pondsSelectedDams.equals("स्थान चुने") || pondsSelectedDams.equals("")){
                Toast.makeText(this,"Select place type :",Toast.LENGTH_SHORT).show();
                return  false;
            }

            if(latitudem == 0.0){
                Toast.makeText(this,"Your cordinates are 0.0 please reopen gps/location and internet.",Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }


    /**
     * Looks for the service's class name among the running services the ActivityManager reports.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.d("alex", service.service.getClassName());
                return true;
            }


        }
        return false;
    }
    /**
     * Submit flow. Admin and nprc build the record from the chosen teacher (privilegedAttendence);
     * other roles build it from the shared fields (makeModelObject). After a save that returns a
     * row id of 0 or more, online submissions with a photo go through the Base64String encoder,
     * whose callback uploads; without a photo, the upload starts directly. Offline, uploaded(true)
     * ends the screen.
     */
    public  void submitAttendance(View view) {
        if (checkValues()) {
            dialog = OnlyProgressDialog.getProgressDialog();
            dialog.show(this.getFragmentManager(), "atten");
            if (loginType.equals("admin") || loginType.equals("nprc")) {
                privilegedAttendence();
            } else {
                makeModelObject();
            }
            saveAttendance(modelAttendance).subscribeWith(new DisposableSingleObserver<Long>() {
                @Override
                public void onSuccess(Long aLong) {
                    if (aLong >= 0) {
                        if (IsConnected.getInstance(RootContext.getContext()).isNetwork()) {

                            if (image_uri != null) {
                                base64String = new Base64String(Attendance2.this);
                                // The encoder gets the image uri and "1"; the encoded text comes
                                // back through base64String.
                                base64String.execute(image_uri.toString(), "1");
                            } else {
                                modelAttendance.setImage("");
                                List<ModelAttendance> modelAttendances = new ArrayList<>();
                                modelAttendances.add(modelAttendance);

                                ModelGenerator.getAttendanceJson(modelAttendances).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<String>() {
                                    @Override
                                    public void onSuccess(String s) {
                                        attendanceReuest = new AttendanceReuest1(s, Attendance2.this, modelAttendance.getTimestamp(), modelAttendance.getBranch_id());
                                        attendanceReuest.uploadAttendance(loginType);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        uploaded(false);
                                    }
                                });
                            }
                        } else {
                            uploaded(true);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }


    /**
     * Callback from Base64String with the encoded photo. The text goes into the record, which is
     * then uploaded along the same JSON path as a submission without a photo.
     */
    @Override
    public void base64String(String data) {
        modelAttendance.setImage(data);
        List<ModelAttendance> modelAttendances = new ArrayList<>();
        modelAttendances.add(modelAttendance);
        ModelGenerator.getAttendanceJson(modelAttendances).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<String>() {
            @Override
            public void onSuccess(String s) {
                attendanceReuest = new AttendanceReuest1(s, Attendance2.this, modelAttendance.getTimestamp(), modelAttendance.getBranch_id());
                attendanceReuest.uploadAttendance(loginType);
            }

            @Override
            public void onError(Throwable e) {
                uploaded(false);
            }
        });
    }


    /**
     * Builds the record of Duty In, and of Submit for employee, school_login and beo. id_list
     * always holds exactly one entry, the stored branch_id (possibly ""), so hasTeacher becomes
     * true. Both branch_id and
     * blocks take blockSelectedDams, which stays "" unless the beo block spinner was used.
     * lat/long come from the latest fix, not from the geofence values.
     */
    private void makeModelObject() {
        modelAttendance = new ModelAttendance();
        param = new LinkedHashMap<>();

        SharedPreferences emp_pref = getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        String teacherBranch = emp_pref.getString("branch_id", "");
        List<String> colegues = new ArrayList<>();
        colegues.add(teacherBranch);
        Log.d("alex", "alex eid"+colegues);
        if (colegues.size() > 0) {
            hasTeacher = true;
        }

        modelAttendance.setId_list(colegues);
        modelAttendance.setBranch_id(blockSelectedDams);
        modelAttendance.setTimestamp(gps_time);
        modelAttendance.setInout(in_out);
        modelAttendance.setLat(latitudem);
        modelAttendance.setLongitude(longm);
        if(image_uri!=null) {
            modelAttendance.setImage_uri(image_uri.toString());
        }else{
            modelAttendance.setImage_uri("");
        }
        modelAttendance.setHas_faked(hasFaked);
        modelAttendance.setSender_id(senderId);
        modelAttendance.setAccuracy(accuracy);
        modelAttendance.setBlocks(blockSelectedDams);
        modelAttendance.setGramPanchayat(nayaselectedDams);
        modelAttendance.setVillage(schoolSelectedDams);
        modelAttendance.setPlace(teacherSelectedDams);
        modelAttendance.setPonds_dams(pondsSelectedDams);

        modelAttendance.setStartPoint(startPoint);
        modelAttendance.setEndPoint(endPoint);
        if (loginType.equals("employee") || loginType.equals("school_login")) {
            Log.d("alex", "makeModelObject:676 " + PlaceSelected);
            modelAttendance.setCenterName("");
        } else {
            modelAttendance.setCenterName("");
        }

        System.out.println(senderId + "alexteacher" + colegues + " " + blockSelectedDams);
        // Marks the record local when its id list holds this user's teacher_id, which here means
        // the stored branch_id equals teacher_id.
        if (modelAttendance.getId_list().contains(getSharedPreferences("emp_dat", MODE_PRIVATE).getString("teacher_id", ""))) {
            modelAttendance.setLocal(true);
        }
    }

    /**
     * Reached from the offline branch and from AttendanceReuest1's web callback. It closes the
     * progress dialog and finishes the screen either way; the confirmation toast appears only when
     * uploaded is true.
     */
    @Override
    public void uploaded(boolean uploaded) {
        dialog.dismiss();
        if (uploaded) {
            Toast.makeText(this, "Attendance Marked.", Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    /**
     * Nothing is written until the caller subscribes. The insert then runs on an io thread and its
     * row id is delivered on the main thread, where the callers touch views.
     */
    private Single<Long> saveAttendance(final ModelAttendance modelAttendance) {
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return new ModelGenerator().saveAttendance(modelAttendance);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Cancels the image encoding if it is still running when the screen stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (base64String != null) {
            if (base64String.getStatus().equals(AsyncTask.Status.RUNNING)) {
                base64String.cancel(true);
            }
        }
    }


    private void saveStateOfSelection() {
        SharedPreferences sharedPreferences = getSharedPreferences("saveall", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("flagIn", flagIn);
        editor.putBoolean("flagOut", flagOut);
        editor.putString("uri", image_uri.toString());
    }

    private void loadSaveState() {
        SharedPreferences sharedPreferences = getSharedPreferences("saveall", Context.MODE_PRIVATE);

        boolean flagIn = sharedPreferences.getBoolean("flagIn", false);
        boolean flagOut = sharedPreferences.getBoolean("flagOut", false);
        Uri imageUri = Uri.parse(sharedPreferences.getString("uri", null));
    }




    /* ADMIN AND EXTRAS*/

    private void loadAdmin() {
        // Admin chain, step one: block names from the admin table with "Select Block" first. A
        // selection lists that block's nyay panchayats through nayaGroup.
        Cursor cursor = db.rawQuery("SELECT DISTINCT Bname FROM admin", null);
        List<String> spinnerList = new ArrayList<>();
        spinnerList.add("Select Block");
        while (cursor.moveToNext()) {
            spinnerList.add(cursor.getString(cursor.getColumnIndex("Bname")));
        }
        cursor.close();
        String[] array = spinnerList.toArray(new String[spinnerList.size()]);
        System.out.println(Arrays.toString(array)+"tony113");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, array);
        blockSpin.setAdapter(adapter);
        blockSpin.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String teacher = String.valueOf(blockSpin.getSelectedItem());
                System.out.println(teacher + "tony11");

                nayaGroup(teacher);
                System.out.println(teacher + "ally");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Toast.makeText(getApplicationContext(), "select one", Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * Beo chain, step two: gram panchayats of the chosen block from the pond table. An empty
     * panchayat name is listed as "default nyay", and gramGroup turns it back into "" for its
     * query. A selection becomes nayaselectedDams.
     */
    private void gramPanchayatGroup(final String gram) {
        if (gram.equals("न्याय पंचायत का नाम चुने")) {
            System.out.println("allynyay");
        } else {
            Cursor cursor = db.rawQuery("SELECT DISTINCT GramPanchayatName FROM pond WHERE Bname =  ? ",
                    new String[]{gram});
            List<String> spinnerList = new ArrayList<>();

            spinnerList.add("न्याय पंचायत का नाम चुने");
            while (cursor.moveToNext()) {
                String nayaName = cursor.getString(cursor.getColumnIndex("GramPanchayatName"));
                if(nayaName.equals("")){
                    spinnerList.add("default nyay");
                }else{
                    spinnerList.add(nayaName);
                }
            }
            cursor.close();


            String[] array = spinnerList.toArray(new String[spinnerList.size()]);
            System.out.println(Arrays.toString(array)+"tony19");

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, array);
            select_panchayat.setAdapter(adapter);
            select_panchayat.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    nayaselectedDams = String.valueOf(select_panchayat.getSelectedItem());
                    System.out.println(nayaselectedDams + "tony19");

                    gramGroup(nayaselectedDams);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    Toast.makeText(getApplicationContext(), "select one", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }




    /**
     * Admin chain, step two. The block prompt shows a warning and leaves the nyay list as it was.
     * Otherwise it lists Nname values for the block, showing empty names as "default nyay", which
     * schoolGroup maps back to "".
     */
    private void nayaGroup(final String naya) {
        if (naya.equals("Select Block")) {
            System.out.println("allynyay");
            blockWarn.setVisibility(View.VISIBLE);
            blockWarn.setText("Select block first");
        } else {
            blockWarn.setVisibility(View.GONE);
            Cursor cursor = db.rawQuery("SELECT DISTINCT Nname FROM admin WHERE Bname =  ? ",
                    new String[]{naya});
            List<String> spinnerList = new ArrayList<>();

            spinnerList.add("Select Nyay Panchayt");
            while (cursor.moveToNext()) {
                String nayaName = cursor.getString(cursor.getColumnIndex("Nname"));
                if(nayaName.equals("")){
                    spinnerList.add("default nyay");
                }else{
                    spinnerList.add(nayaName);
                }
            }
            cursor.close();


            String[] array = spinnerList.toArray(new String[spinnerList.size()]);
            System.out.println(Arrays.toString(array)+"tony19");

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, array);
            nayaPanchaytSpin.setAdapter(adapter);
            nayaPanchaytSpin.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    String teacher = String.valueOf(nayaPanchaytSpin.getSelectedItem());
                    System.out.println(teacher + "tony19");

                    schoolGroup(teacher);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    Toast.makeText(getApplicationContext(), "select one", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }



/**
 * Beo chain, step three: gram names for the chosen panchayat from the pond table. The chosen gram
 * becomes schoolSelectedDams, sent as village, and fills the place spinner through placeGroup.
 */
private void gramGroup(String naya) {
        if (naya.equals("ग्राम पंचायत का नाम चुने")) {
            System.out.println("allynyay");
        } else {
            if(naya.equals("default nyay")){
                naya = "";
            }
            Cursor cursor = db.rawQuery("SELECT DISTINCT GramName FROM pond WHERE GramPanchayatName =  ? ",
                    new String[]{naya});
            List<String> spinnerList = new ArrayList<>();

            spinnerList.add("ग्राम पंचायत का नाम चुने");
            while (cursor.moveToNext()) {
                spinnerList.add(cursor.getString(cursor.getColumnIndex("GramName")));
            }
            cursor.close();


            String[] array = spinnerList.toArray(new String[spinnerList.size()]);
            System.out.println(naya+"tony112");

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, array);
            select_gram.setAdapter(adapter);
            select_gram.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    schoolSelectedDams = String.valueOf(select_gram.getSelectedItem());
                    System.out.println(schoolSelectedDams+branchId+"tony11");

                    placeGroup(schoolSelectedDams);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    Toast.makeText(getApplicationContext(), "select one", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }


    /**
     * Lists schools (CName) of one nyay panchayat from the admin table. Admin reaches it from
     * nayaGroup, and nprc calls it directly with its stored "nprc_name". A selection fills the
     * teacher spinner through teacherGroup.
     */
    private void schoolGroup(String naya) {
        if (naya.equals("Select Nyay Panchayt")) {
            nyayWarn.setVisibility(View.VISIBLE);
            nyayWarn.setText("Select nyay panchyat first");
        } else {
            if(naya.equals("default nyay")){
                naya = "";
            }
            nyayWarn.setVisibility(View.GONE);
            Cursor cursor = db.rawQuery("SELECT DISTINCT CName,_CId FROM admin WHERE Nname =  ? ",
                    new String[]{naya});
            List<String> spinnerList = new ArrayList<>();

            spinnerList.add("Select school");
            while (cursor.moveToNext()) {
                spinnerList.add(cursor.getString(cursor.getColumnIndex("CName")));
            }
            cursor.close();


            String[] array = spinnerList.toArray(new String[spinnerList.size()]);
            System.out.println(naya+"tony112");

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, array);
            schoolSpin.setAdapter(adapter);
            schoolSpin.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    String teacher = String.valueOf(schoolSpin.getSelectedItem());
                    System.out.println(teacher + branchId + "tony11");

                    teacherGroup(teacher);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    Toast.makeText(getApplicationContext(), "select one", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    private void placeGroup1() {

        Cursor cursor = db.rawQuery("SELECT DISTINCT school_name FROM pond_employee", null);

        Log.d("alex", "placeGroup: "+cursor.getCount());
        List<String> spinnerList = new ArrayList<>();
        spinnerList.add("ग्राम पंचायत में सम्मिलित राजस्व ग्राम चुने");

        while (cursor.moveToNext()) {
            spinnerList.add(cursor.getString(cursor.getColumnIndex("school_name")));
        }
        cursor.close();

        String[] array = spinnerList.toArray(new String[spinnerList.size()]);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, array);
        place.setAdapter(adapter);
        place.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                teacherSelectedDams = String.valueOf(place.getSelectedItem());
                System.out.println(teacherSelectedDams + "tony33");
                pondsDams1(teacherSelectedDams);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Toast.makeText(getApplicationContext(), "select one", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Beo chain, step four: places of the chosen gram from the pond table. The chosen place
     * becomes teacherSelectedDams, sent as place, and pondsDams then lists what can be marked
     * there.
     */
    private void placeGroup(String naya) {
        Log.d("alex", "placeGroup: "+naya);
        if (naya.equals("ग्राम पंचायत का नाम चुने")) {
            System.out.println("allynyay");
        } else {

            Cursor cursor = db.rawQuery("SELECT DISTINCT PlaceName FROM pond WHERE GramName =  ? ",
                    new String[]{naya});
            Log.d("alex", "placeGroup: "+cursor.getCount());
            List<String> spinnerList = new ArrayList<>();
            spinnerList.add("ग्राम पंचायत में सम्मिलित राजस्व ग्राम चुने");

            while (cursor.moveToNext()) {
                spinnerList.add(cursor.getString(cursor.getColumnIndex("PlaceName")));
            }
            cursor.close();

            String[] array = spinnerList.toArray(new String[spinnerList.size()]);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, array);
            place.setAdapter(adapter);
            place.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    teacherSelectedDams = String.valueOf(place.getSelectedItem());
                    System.out.println(teacherSelectedDams + "tony33");

                    pondsDams(teacherSelectedDams);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    Toast.makeText(getApplicationContext(), "select one", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Fills dam_pond with the places still open to this user. beo sees every LocationType entry.
     * The other roles see the pond_employee teacher_name values, minus each ponds_dams
     * value already recorded in gpsattendance for today's date. The date is formatted "yyyy-MM-dd"
     * in the device's default time zone, so rows must be stored in the same format to be excluded.
     * Passing the prompt text skips the rebuild entirely.
     */
    private void pondsDams1(String selectedPlace) {
        final List<String> spinnerList;
        if (selectedPlace.equals("स्थान चुने")) {
            System.out.println("allynyay");
        } else {
            spinnerList = new ArrayList<>();
            if (loginType.equals("beo")) {
                Cursor cursor = db.rawQuery("SELECT DISTINCT Location FROM LocationType", null);


                spinnerList.add("स्थान सूचि से चुने");

                while (cursor.moveToNext()) {
                    spinnerList.add(cursor.getString(cursor.getColumnIndex("Location")));
                }
                cursor.close();
            } else {


                Date curDate = Calendar.getInstance().getTime();
                System.out.println("Current time => " + curDate);

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String formattedDate = df.format(curDate);

                Log.d("alex", "pondsDams1: " + formattedDate);

                List<String> averageList = new ArrayList<>();
                Cursor cursor = db.rawQuery("SELECT DISTINCT ponds_dams FROM gpsattendance WHERE date =  ? ",
                        new String[]{formattedDate});
                while (cursor.moveToNext()) {

                    String locationAttendance = cursor.getString(cursor.getColumnIndex("ponds_dams"));
                    Log.d("alex", "pondsDams1: DGfs"+locationAttendance);
                    averageList.add(locationAttendance);
                }
                cursor.close();

                String[] locationAttendanceArray = averageList.toArray(new String[averageList.size()]);
                Log.d("alex", "pondsDams1 locationAttendanceArray:  : " + cursor.getCount());


                // Only places that have no attendance today are offered.
                if (cursor.getCount() > 0) {
                    // The count check keeps makePlaceholders from receiving 0, which throws.
                    // Example: A and B recorded today give "NOT IN (?,?)" bound to [A, B].
                    String placeHolders = makePlaceholders(locationAttendanceArray.length);
                    String query = "SELECT DISTINCT teacher_name FROM pond_employee WHERE teacher_name NOT IN (" + placeHolders + ")";
                    Cursor cursorT = db.rawQuery(query, locationAttendanceArray);

                    Log.d("alex", "pondsDams1 cursorT: " + cursorT.getCount());

                    spinnerList.add("स्थान चुने");

                    while (cursorT.moveToNext()) {
                        String place1 = cursorT.getString(cursorT.getColumnIndex("teacher_name"));
                        spinnerList.add(place1);
                    }
                    cursorT.close();



                }else {
                    Cursor cursorT = db.rawQuery("SELECT DISTINCT teacher_name FROM pond_employee", null);

                    spinnerList.add("स्थान चुने");

                    while (cursorT.moveToNext()) {
                        String place1 = cursorT.getString(cursorT.getColumnIndex("teacher_name"));
                        spinnerList.add(place1);
                    }
                    cursorT.close();
                }
            }


            String[] array = spinnerList.toArray(new String[spinnerList.size()]);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, array);
            dam_pond.setAdapter(adapter);
            dam_pond.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    pondsSelectedDams = String.valueOf(dam_pond.getSelectedItem());
                    System.out.println(pondsSelectedDams + "tony33");
                    if (pondsSelectedDams.equals("मुख्य रास्ते") || pondsSelectedDams.equals("मुख्य नाली")) {
                        end_point.setVisibility(View.GONE);
                        start_point.setVisibility(View.GONE);

                    } else {
                        end_point.setVisibility(View.GONE);
                        start_point.setVisibility(View.GONE);
                    }
                    // Lists the center names of the chosen type at the place passed into this
                    // method.
                    placeSelect(pondsSelectedDams,selectedPlace);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    Toast.makeText(getApplicationContext(), "select one", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Builds one "?" per value for an IN list: 3 gives "?,?,?", exactly the 2*3-1 = 5 characters
     * reserved. A length of 0 or less throws, because an empty IN list is not valid SQL.
     */
    private String makePlaceholders(int len) {
        if (len < 1) {
            // It will lead to an invalid query anyway ..
            throw new RuntimeException("No placeholders");
        } else {
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            for (int i = 1; i < len; i++) {
                sb.append(",?");
            }
            return sb.toString();
        }
    }



    /**
     * Lists what can be chosen for a place. Beo gets every LocationType entry, and employee and
     * school_login get the place's center_type values from pond. Any other role gets an empty
     * list.
     */
    private void pondsDams(final String selectedPlace) {
        final List<String> spinnerList;
        if (selectedPlace.equals("स्थान चुने")) {
            System.out.println("allynyay");
        } else {
            spinnerList = new ArrayList<>();
            if (loginType.equals("beo")) {
                Cursor cursor = db.rawQuery("SELECT DISTINCT Location FROM LocationType", null);


                spinnerList.add("स्थान चुने");

                while (cursor.moveToNext()) {
                    spinnerList.add(cursor.getString(cursor.getColumnIndex("Location")));
                }
                cursor.close();
            } else if (loginType.equals("employee") || loginType.equals("school_login")) {
                Cursor cursor = db.rawQuery("SELECT DISTINCT center_type FROM pond WHERE PlaceName =  ? ",
                        new String[]{selectedPlace});

                spinnerList.add("स्थान चुने");

                while (cursor.moveToNext()) {
                    spinnerList.add(cursor.getString(cursor.getColumnIndex("center_type")));
                }
                cursor.close();
            }


            String[] array = spinnerList.toArray(new String[spinnerList.size()]);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, array);
            dam_pond.setAdapter(adapter);
            dam_pond.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    pondsSelectedDams = String.valueOf(dam_pond.getSelectedItem());
                    System.out.println(pondsSelectedDams + "tony33");
                    // Either of the two entries named in the condition shows start_point; every
                    // other choice hides both point fields.
                    if (pondsSelectedDams.equals("मुख्य रास्ते") || pondsSelectedDams.equals("मुख्य नाली")) {
                        end_point.setVisibility(View.GONE);
                        start_point.setVisibility(View.VISIBLE);

                    } else {
                        end_point.setVisibility(View.GONE);
                        start_point.setVisibility(View.GONE);
                    }
                    placeSelect(pondsSelectedDams,selectedPlace);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    Toast.makeText(getApplicationContext(), "select one", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Fills palceSelect with center names matching both the chosen center type (naya) and the
     * place (dam); the chosen entry is stored in PlaceSelected.
     */
    private void placeSelect(String naya,String dam) {
        if(naya.equals("स्थान चुने")){
            System.out.println("allynyay");
        }else{
            Cursor cursor = db.rawQuery("SELECT DISTINCT centerName FROM pond WHERE center_type =  ?  AND PlaceName = ? ",
                    new String[]{naya,dam});
            List<String> spinnerList = new ArrayList<>();

            spinnerList.add("स्थान चुने");
            while (cursor.moveToNext()) {
                spinnerList.add(cursor.getString(cursor.getColumnIndex("centerName")));
            }
            cursor.close();


            String[] array = spinnerList.toArray(new String[spinnerList.size()]);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, array);
            palceSelect.setAdapter(adapter);
            palceSelect.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    PlaceSelected = String.valueOf(palceSelect.getSelectedItem());
                    System.out.println(PlaceSelected + "tony334");
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    Toast.makeText(getApplicationContext(), "select one", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Holds the EId of the last row read by teacherGroup's loop.
     */
    String uname22;
    /**
     * Admin and nprc chain, last step. Each teacher is listed as "name:EId", and the prompt's id
     * "00000000" marks "no choice". Choosing a real teacher stores that id in uname2, finds the
     * teacher's _CId and saves it as branchId and as the "branch_id" preference.
     */
    private void teacherGroup(String naya) {
        if (naya.equals("Select school")) {
            System.out.println("allynyay");
            schoolWarn.setVisibility(View.VISIBLE);
            schoolWarn.setText("Select school first");
        }
        else {
            schoolWarn.setVisibility(View.GONE);
            Cursor cursor = db.rawQuery("SELECT DISTINCT EName,EId FROM admin WHERE CName =  ? ",
                    new String[]{naya});
            List<String> spinnerList = new ArrayList<>();

            spinnerList.add("Select teacher:00000000");
            while (cursor.moveToNext()) {


                String teacherName = cursor.getString(cursor.getColumnIndex("EName"));
                uname22 = cursor.getString(cursor.getColumnIndex("EId"));

                spinnerList.add(teacherName+":"+uname22);

            }
            cursor.close();


            String[] array = spinnerList.toArray(new String[spinnerList.size()]);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, array);
            teachersSpin.setAdapter(adapter);
            teachersSpin.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    String teacher = String.valueOf(teachersSpin.getSelectedItem());
                    System.out.println(teacher + "tony33");

                    // Takes the text after the first colon, e.g. "Name:123" gives "123".
                    // BigInteger drops leading zeros, so "0123" becomes "123", and a non-numeric
                    // id throws NumberFormatException.
                    String splitName = teacher.substring(teacher.indexOf(":") + 1);
                    if(splitName.equals("00000000")){
                        System.out.println("allynyay");
                        teacherWarn.setVisibility(View.VISIBLE);
                        teacherWarn.setText("Select your name first");
                    }
                    else {

                        flagTeacher = true;
                        BigInteger convert = new BigInteger(splitName);
                        String tId = convert.toString();
                        System.out.println(tId + "tony118");

                        Cursor cursorSchool = db.rawQuery("SELECT  _CId FROM admin WHERE EId =  ? ", new String[]{tId});
                        // If the EId appears in several rows, the last _CId read wins.
                        while (cursorSchool.moveToNext()) {
                            branchId = cursorSchool.getString(cursorSchool.getColumnIndex("_CId"));
                            System.out.println(branchId + "alexAtten");
                        }
                        cursorSchool.close();

                        uname2.clear();
                        uname2.add(tId);
                        String[] arr = uname2.toArray(new String[uname2.size()]);
                        System.out.println(Arrays.toString(arr) + "tony22");

                        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("emp_dat", Context.MODE_PRIVATE).edit();
                        editor.putString("branch_id", branchId);
                        editor.apply();

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    Toast.makeText(getApplicationContext(), "select one", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Record for admin and nprc. The id list is the teacher chosen in teachersSpin, or empty if
     * none was chosen. Coordinates come straight from mLocation, not from latitudem/longm, and the
     * place and panchayat fields are left unset.
     */
    private void privilegedAttendence() {
        System.out.println(getSharedPreferences("emp_dat", Context.MODE_PRIVATE).getString("branch_id", "") + "tony1");
        modelAttendance = new ModelAttendance();
        param = new LinkedHashMap<>();
        modelAttendance.setId_list(uname2);
        modelAttendance.setBranch_id(blockSelectedDams);
        modelAttendance.setTimestamp(gps_time);
        modelAttendance.setInout(in_out);
        modelAttendance.setLat(mLocation.getLatitude());
        modelAttendance.setLongitude(mLocation.getLongitude());
        if(image_uri!=null) {
            modelAttendance.setImage_uri(image_uri.toString());
        }else{
            modelAttendance.setImage_uri("");
        }
        modelAttendance.setHas_faked(hasFaked);
        modelAttendance.setSender_id(senderId);
        modelAttendance.setAccuracy(accuracy);
        System.out.println(getSharedPreferences("emp_dat", Context.MODE_PRIVATE).getString("teacher_id", "") + "alexteacher");
        if (modelAttendance.getId_list().contains(getSharedPreferences("emp_dat", Context.MODE_PRIVATE).getString("teacher_id", ""))) {
            modelAttendance.setLocal(true);
        }
    }

    /**
     * Reloads this user's employee data from the server, sending "default" as both otp and
     * designation.
     */
    public void attendanceRefresh(View view) {
        userAttendance(getSharedPreferences("emp_dat", Context.MODE_PRIVATE).getString("teacher_id", ""), "default", "default");
    }

    /**
     * Posts eid, otp and designation as form fields. Building a URL first makes a malformed
     * address fail before any request is queued. The request waits at most 20 s with no retry,
     * skips the cache and carries the tag "signup".
     */
    public void userAttendance(final String id, final String otp, final String designation) {
        try {
            String url = UrlConst.club(UrlConst.BASE_URL, UrlConst.EMPLOYEE_DATA);
            new URL(url);
            signup_request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("alex", "signup : responce-" + response);
                    // Two fixed texts get their own messages, and a reply starting with "{" is
                    // parsed in the background by FirstAttendance. Any other reply is only logged.
                    if (response.trim().equalsIgnoreCase("already registered")) {
                        Toast.makeText(Attendance2.this, "Already Registered", Toast.LENGTH_SHORT).show();
                    } else if (response.trim().equalsIgnoreCase("invalid id/password")) {
                        new AlertDialog.Builder(Attendance2.this).setTitle("Log In error")
                                .setMessage("Id or Password are Invalid,Please try again!")
                                .setPositiveButton(R.string.trya, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        System.out.println("do it");
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                    } else if (response.trim().startsWith("{")) {
                        Toast.makeText(Attendance2.this, "Login Successful, please wait to finish database", Toast.LENGTH_SHORT).show();
                        new FirstAttendance().execute(response.trim());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(Attendance2.this, "error try again", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                public Request.Priority getPriority() {
                    return Request.Priority.IMMEDIATE;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("eid", id);
                    params.put("otp", otp);
                    params.put("designation", designation);
                    Log.d("alex", "id :" + id + " ,desig :" + designation);
                    return params;
                }
            };
            signup_request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
            signup_request.setShouldCache(false);
            signup_request.setTag("signup");
            VolleySingleton.getSingleton().getRequestQueue().add(signup_request);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the employee's own fields in "emp_dat" and the colleague list in "list_colleague", for
     * employee and beo records only. When both "block" and "address1" are present, "address1" wins
     * the "address" key. A colleague list stores emp_length, the names as emp_0..emp_(n-1), and
     * each name mapped to its teacher_id, so a repeated name keeps the later id.
     */
    public void empInfoParser(String response) {
        Context context = RootContext.getContext();
        SharedPreferences emp_pref = context.getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        SharedPreferences list_colleague = RootContext.getContext().getSharedPreferences("list_colleague", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = emp_pref.edit();
        try {
            JSONObject object = new JSONObject(response);
            JSONObject record = object.getJSONObject("record");
            if (object.has("record")) {
                JSONObject employee = record.getJSONObject("employee");
                String logType = "";
                if (employee.has("login_type")) {
                    logType = employee.getString("login_type");
                }
                System.out.println(logType + "tony Log");
                editor.putString("logIn_type", employee.getString("login_type"));
                if (logType.equals("employee") || logType.equals("beo")) {
                    if (employee.has("teacher_id")) {
                        editor.putString("teacher_id", employee.getString("teacher_id"));
                    }
                    if (employee.has("teacher_name")) {
                        editor.putString("teacher_name", employee.getString("teacher_name"));
                    }
                    if (employee.has("post")) {
                        editor.putString("post", employee.getString("post"));
                    }
                    if (employee.has("block")) {
                        editor.putString("address", employee.getString("block"));
                    }
                    if (employee.has("address1")) {
                        editor.putString("address", employee.getString("address1"));
                    }
                    if (employee.has("udios")) {
                        editor.putString("branch_id", employee.getString("udios"));
                    }
                    if (employee.has("nyay_panchayat")) {
                        editor.putString("nprc_name", employee.getString("nyay_panchayat"));
                    }
                    if (employee.has("school_name")) {
                        editor.putString("school_name", employee.getString("school_name"));
                    }
                    editor.putString("district", Profile.district);
                    Log.d("alex", "signup : responcessss-" + record);
                    editor.putBoolean("is_signup", true);

                    SharedPreferences.Editor colleagueEditor = list_colleague.edit();
                    JSONArray colleagues = record.getJSONArray("colleague");
                    int length = colleagues.length();
                    colleagueEditor.putInt("emp_length", length);
                    for (int i = 0; i < length; i++) {
                        JSONObject colleague = colleagues.getJSONObject(i);
                        String colleagueName = colleague.getString("teacher_name");
                        Log.d("alea", "colegue  " + colleague);
                        colleagueEditor.putString("emp_" + i, colleagueName);
                        colleagueEditor.putString(colleagueName, colleague.getString("teacher_id"));
                    }
                    colleagueEditor.apply();
                }
                editor.putBoolean("is_signup", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
    }

    /**
     * Inserts one admin row inside a transaction on a writable database, which also replaces db
     * for later reads. If the insert returns -1, the method returns false and the finally block
     * ends the transaction without marking it successful, so nothing is committed.
     */
    boolean insertInDb(String bName, String nName, String cId, String cName, String eId, String eName) {
        db = HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase();
        db.beginTransaction();
        try {
            System.out.println("DB enter tony");
            ContentValues values = new ContentValues();
            values.put("Bname", bName);
            values.put("_CId", cId);
            values.put("Nname", nName);
            values.put("CName", cName);
            values.put("EId", eId);
            values.put("EName", eName);
            if (db.insert("admin", null, values) == -1) {
                return false;
            }
            System.out.println("DB made tony");
            db.setTransactionSuccessful();
        } finally {
            Log.d("alexF ", "finally called");
            db.endTransaction();
        }
        return true;
    }

    public void setInOut(View view) {
    }

    /**
     * Runs empInfoParser off the main thread; it has no onPostExecute, so the screen is not
     * updated when parsing ends.
     */
    private class FirstAttendance extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            empInfoParser(strings[0]);
            return null;
        }
    }
}
