/*
 * Runs a data-entry screen that tracks location, takes a photo and builds a form at runtime from
 * the local database, then saves each submission locally and posts it to a server. Cascading
 * spinners drive the form: on the employee path a formData block lists its schools, a school
 * reveals child name, roll number and class inputs, and a class pulls DynamicData rows that become
 * spinners, text boxes and date labels. submitAttendance joins those values into one string,
 * inserts a formDataToServerTable row and reads a row back; after Base64String calls back, that
 * row is posted with Volley and marked sent. A GoogleApiClient, rebuilt on every resume, feeds
 * location readings into the latitude and longitude labels and shared fields, while GpsPingService
 * is started in onCreate, stopped on resume and restarted by a timer. The admin, beo and nprc
 * paths fill other spinners from the admin table, which empInfoParser fills from a login reply.
 */
package com.health.prdemknd.www.faizabadBasicReports.attendance;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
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
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.health.prdemknd.www.faizabadBasicReports.HttpRequests.AttendanceReuest;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.UrlConst;
import com.health.prdemknd.www.faizabadBasicReports.VolleySingleton;
import com.health.prdemknd.www.faizabadBasicReports.attendance.model.ModelAttendance;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.database.ModelGenerator;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.DialogEmployeeNameList;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.OnlyProgressDialog;
import com.health.prdemknd.www.faizabadBasicReports.leave.DateDialog;
import com.health.prdemknd.www.faizabadBasicReports.profile.Profile;
import com.health.prdemknd.www.faizabadBasicReports.services.GpsPingService;
import com.health.prdemknd.www.faizabadBasicReports.signup.model.AdminResponce;
import com.health.prdemknd.www.faizabadBasicReports.signup.model.Block;
import com.health.prdemknd.www.faizabadBasicReports.signup.model.NyayPanchayat;
import com.health.prdemknd.www.faizabadBasicReports.signup.model.Record;
import com.health.prdemknd.www.faizabadBasicReports.signup.model.School;
import com.health.prdemknd.www.faizabadBasicReports.signup.model.Teacher;
import com.health.prdemknd.www.faizabadBasicReports.signup.nprc.Employee;
import com.health.prdemknd.www.faizabadBasicReports.signup.nprc.Nprc;
import com.health.prdemknd.www.faizabadBasicReports.supporter.DateSupport;
import com.health.prdemknd.www.faizabadBasicReports.supporter.IsConnected;
import com.health.prdemknd.www.faizabadBasicReports.tools.Base64String;
import com.health.prdemknd.www.faizabadBasicReports.tools.BitmapCompress;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the callback target for several components: DialogEmployeeNameList reports a chosen name
 * to setSelectedName, GoogleApiClient reports connection state, the fused provider delivers
 * positions to onLocationChanged, the settings check ends in onResult, Base64String hands its
 * result to base64String, AttendanceReuest ends in uploaded, and DateDialog returns dates through
 * setStartDate and setEndDate.
 */
public class Attendance extends AppCompatActivity implements DialogEmployeeNameList.NameSelectCommunicator,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener, ResultCallback<LocationSettingsResult>, Base64String.BaseStringCallback,
        AttendanceReuest.AttendanceWebCallback , DateDialog.SetDateButton {
    /**
     * Serves twice: as the permission request code in isCameraPermission and as the request code
     * for launching MainActivity, whose result onActivityResult reads for the photo path.
     */
    private final static int CAMERA_REQUEST = 1001;
    /**
     * Passed with the location permission request in checkPermission; onActivityResult also
     * branches on it.
     */
    private static final int LOCATION_PERMISSION_REQUEST = 2001;
    /**
     * Request code for the location-settings dialog opened from onResult; RESULT_OK there starts
     * updates and RESULT_CANCELED runs the settings check again.
     */
    private final static int REQUEST_FOR_GPS_SETTINGS = 77;
    /**
     * Request code for the storage permission; onRequestPermissionsResult answers it with a toast
     * and onActivityResult asks again on RESULT_CANCELED.
     */
    private static final int MEMORY_REQUEST = 88;
    LinearLayout linearLayout;
    TextView name;
    ImageView add_emp;
    /**
     * Row count minus one: -1 means no employee row, and addEmpDynamic refuses to add while it is
     * 0 or more, so at most one row exists at a time.
     */
    int list_count = -1;
    LinearLayout linearLayout1;
    String user_1 = "", user_2 = "", user_3 = "";
    /**
     * Copied into each ModelAttendance as the in/out marker; nothing in this class assigns it
     * after this, and setInOut has an empty body.
     */
    int in_out = 1;
    /**
     * Counts the location readings applied by updateUi.
     */
    int gps_flag = 0;
    private android.support.v7.widget.Toolbar toolbar;
    private ImageView attendance_image;
    private LinearLayout take_pic;
    private LinearLayout linear1;
    private TextView retry_button;
    boolean isChecked = false;
    boolean flagIn = true;
    boolean flagOut = true;
    StringRequest signup_request = null;
    /**
     * Replaced by setmGoogleApiClient on create, resume, post-resume and restart; every location
     * call goes through whichever client it holds at that moment.
     */
    GoogleApiClient mGoogleApiClient = null;
    LocationRequest mLocationRequest = null;
    /**
     * Latest position, from getLastLocation in onConnected or from onLocationChanged; stays null
     * until the first one arrives.
     */
    Location mLocation = null;
    /**
     * Guards against requesting updates twice on one client; setmGoogleApiClient resets it to
     * false whenever it discards a client.
     */
    boolean isRequestingLocationUpdate = false;
    /**
     * Starts as the wall-clock time at onCreate and becomes each reading's own time in updateUi;
     * both ModelAttendance builders use it as the timestamp.
     */
    long gps_time = 0;
    private EditText child_rollno;
    private EditText child_name;
    private Spinner clesse;
    private Intent intentGps;
    private SearchableSpinner block_spin;
    private SearchableSpinner blockSpin;
    private Spinner nayaPanchayt;
    private TextView schoolWarn;
    private TextView lastTextView;
    private String[] spinArray;
    /**
     * Rebuilt by submitAttendance from selectedSpinnerValues, one "subject|field|value" string per
     * spinner slot.
     */
    final List<String> spinArrayList = new ArrayList<>();
    /**
     * Rebuilt by submitAttendance with one "subject|field|typed text" string per text box.
     */
    final List<String> EditTextArrayList = new ArrayList<>();
    /**
     * Grows by one "field|date" entry on every date pick in setStartDate and is cleared only when
     * the class changes.
     */
    final List<String> s_dateArrayList = new ArrayList<>();
    /**
     * Labels of the dynamic text boxes in the same order as the editTexts slots, so index i names
     * the box in slot i.
     */
    final List<String> SelectedTextArrayList = new ArrayList<>();
    /**
     * Every date label built by function, kept so a class change can hide all of them.
     */
    private final List<TextView> dateViews = new ArrayList<>();
    private String[] numberings;
    private String[] EditArray;
    private String[] SelectedTextArray;
    private AttendanceReuest attendanceReuest = null;
    private CollapsingToolbarLayout collapsingToolbar;
    public String branchId = "";
    private TextView teacherWarn;
    private Spinner teachers;
    private EditText lastEditText;
    private TextView start_date;
    /**
     * Holds at most one teacher id, because each selection clears it before adding.
     */
    private List<String> uname2 = new ArrayList<>();
    private boolean flagTeacher = false;
    private OnlyProgressDialog progressDialog = null;
    private OnlyProgressDialog dialog;
    private String image_base_64;
    private Base64String base64String;
    private boolean image_flag = false;
    private Uri image_uri;
    private TextView tv_lat;
    private TextView tv_long;
    private SharedPreferences  user_preferences;
    String hasFaked = "";
    private String senderId = "";
    private String  district = "jalaun";
    private Spinner lastSpinner;
    boolean shownTut = false;
    /**
     * Last latitude and longitude written by updateUi; makeModelObject sends these, while
     * privilegedAttendence reads mLocation directly.
     */
    double latitudem = 0;
    double longm = 0;
    boolean hasTeacher = false;
    private String name1= "";
    private SearchableSpinner nayaPanchaytSpin;
    private SearchableSpinner select_panchayat;
    private SearchableSpinner select_gram;
    private SearchableSpinner place;
    private SearchableSpinner dam_pond;
    private SearchableSpinner teachersSpin;
    private SearchableSpinner schoolSpin;
    private SearchableSpinner teacherAtt;
    private TextView start_dates;
    private String loginType;
    private RelativeLayout.LayoutParams lps;
    /**
     * Accuracy reported with the latest position, in metres as Location gives it.
     */
    private float accuracy;
    /**
     * The block chosen on the employee path; checkValues rejects the "Select block" placeholder.
     */
    private String blockSelectedDams = "";
    /**
     * Holds the value chosen in the class spinner; checkValues rejects its "Select class"
     * placeholder.
     */
    private String nayaselectedDams = "";
    /**
     * Holds the school entry as "gram_sabha|udios" from gramGroup; checkValues rejects "Select
     * School|udios".
     */
    private String schoolSelectedDams = "";
    /**
     * Set by placeGroup's place spinner; teacherGroup declares a local variable of the same name,
     * so teacher choices do not reach this field.
     */
    private String teacherSelectedDams = "";
    /**
     * Set from the dam/pond spinner in pondsDams.
     */
    private String pondsSelectedDams = "";
    private String vaccinationSelect = "";
    private String s_date = "";
    private TextView blockWarn;
    private TextView nyayWarn;
    HealthDatabaseHelper sqlite_obj;
    private SearchableSpinner nrc_refrel;
    private String emp_id = "";
    boolean status_inspection_data = false;
    private String datetoday = "";
    private String nrc_referel_selcted = "";
    private String imageString = "";
    private String houseDetail = "";
    private String emp_id_from_database = "";
    private String block_from_database = "";
    private String child_name_from_database = "";
    private String gram_sabha_from_database = "";
    private String vaccination_from_database = "";
    private String nrc_referal_from_database = "";
    private String selected_date_from_database = "";
    private String current_timestamp_from_database = "";
    /**
     * One "subject|field|value" per spinner slot, written by callSpin's listeners; a slot whose
     * listener has not fired yet stays null.
     */
    private String[] selectedSpinnerValues;
    private EditText[] editTexts;
    private TextView[] textViews;
    private String editValue = "";
    /**
     * Number of text boxes built for the current class, which is also the next free slot in
     * editTexts.
     */
    int editCount = 0;
    /**
     * Number of spinners built for the current class, which is also the next free slot in
     * spinners, textViews and fieldIndexes.
     */
    private int spinnerCount = 0;
    /**
     * Spinner slots for the dynamic form, filled from index 0 by function; a class with more than
     * 500 spinner fields would run past the end.
     */
    final Spinner[] spinners = new Spinner[500];
    private String[] fieldsNames;
    /**
     * Maps a spinner slot to its DynamicData row index in fieldsNames, so callSpin can prefix the
     * chosen value with the right label.
     */
    private int[] fieldIndexes;
    private String sdate_selected = "";
    private EditText comment;
    /**
     * Stays 1 until the first real class choice; any larger value makes gramPanchayatGroup hide
     * the previous fields before building new ones.
     */
    private int notRepeated = 1;
    private ModelAttendance modelAttendance;
    private Map<String, String> param;
    String uname22;

    /**
     * Opened when the activity object is constructed, before onCreate; insertinDbInspection and
     * insertInDb later replace it with a writable handle, and every spinner query uses whichever
     * handle it then holds.
     */
    SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();
    private String imageUriFromDatabase;
    /**
     * SNO of the row read last in submitAttendance; the upload success handler marks that row as
     * sent.
     */
    private int s_no;

    {
        // Instance initializer: runs before the constructor body and gives each slot array a fixed
        // 500 entries.
        selectedSpinnerValues = new String[500];
        editTexts = new EditText[500];
        textViews = new TextView[500];
        fieldIndexes = new int[500];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        // "employee" is the fallback when the key is absent, and it is also the only type that
        // sets a layout below. Nothing writes "logIn_type1", so every login type gets the
        // learning-level form, filled from the schools its sign-up kept in formData.
        loginType = sharedPreferences.getString("logIn_type1" , "employee");
        district = sharedPreferences.getString("district", "");

        // Shared dialog shown in base64String while the upload runs and dismissed by both response
        // handlers of submitInspectionForm.
        progressDialog = OnlyProgressDialog.getProgressDialog();
        System.out.println(loginType + "dumo11");
        // A separate helper instance from the singleton behind db; insertinDbInspection and the
        // upload success handler write through it.
        sqlite_obj = new HealthDatabaseHelper(RootContext.getContext());
        if (loginType.equals("employee")){
            setContentView(R.layout.a_attendance);
        }
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lps.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // 12 dp converted to pixels and truncated: at density 2.0 this gives 24, at 1.5 it gives
        // 18.
        int margin = ((Float) (12 * getResources().getDisplayMetrics().density)).intValue();
        lps.setMargins(margin, margin, margin, margin);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.a_attendance);
        // Gives the record a timestamp before any position arrives; updateUi overwrites it with
        // the reading's own time.
        gps_time = System.currentTimeMillis();
        Log.d("keroSYs ", gps_time + "");
        name = ((TextView) findViewById(R.id.for_names));
        add_emp = ((ImageView) findViewById(R.id.add_emp_button));
        this.linearLayout = ((LinearLayout) findViewById(R.id.attendance_list));
        this.linearLayout1 = ((LinearLayout) findViewById(R.id.attendance));
        linear1 = findViewById(R.id.linear1);
        // The client must exist before createLocationRequest, because the settings check there
        // runs against mGoogleApiClient.
        setmGoogleApiClient();
        createLocationRequest();
        tv_lat = findViewById(R.id.lat);
        tv_long = findViewById(R.id.longi);
        nyayWarn = findViewById(R.id.nyay_warn);
        schoolWarn = findViewById(R.id.school_warn);
        teacherWarn = findViewById(R.id.teacher_warn);
        attendance_image = findViewById(R.id.attendance_image);
        take_pic = findViewById(R.id.open_camera);
        retry_button = findViewById(R.id.retry);
        toolbar = (Toolbar) findViewById(R.id.attendance_toolbar);
        child_name = findViewById(R.id.child_name);
        child_rollno = findViewById(R.id.child_rollno);
        clesse = findViewById(R.id.clesse);

        toolbar.setTitle("Digital Diary");
        blockSpin = findViewById(R.id.block_spin_teacher);
        start_dates = findViewById(R.id.start_dates);
        block_spin = findViewById(R.id.select_Block);
        select_panchayat = findViewById(R.id.select_panchayat);
        select_gram = findViewById(R.id.select_gram);
        place = findViewById(R.id.place);
        dam_pond = findViewById(R.id.dam_pond);
        nayaPanchaytSpin = findViewById(R.id.naya_spin_teacher);
        teachersSpin = findViewById(R.id.teacher_spin_teacher);
        schoolSpin = findViewById(R.id.school_spin_teacher);
        blockWarn = findViewById(R.id.block_warn);
        comment = findViewById(R.id.comment);

        ///getting username of the current login user
        SharedPreferences sharedpreferences = getSharedPreferences("emp_dat", MODE_PRIVATE);
        // all login detail of single user
        name1 = sharedpreferences.getString("teacher_name", "");
        intentGps = new Intent(this, GpsPingService.class);
        // The service runs until onResume or onRestart stops it, and timer starts it again when no
        // latitude has been shown after 20 seconds.
        startService(intentGps);
        Log.d("kero ", "start service" + intentGps);
        // image_uri is non-null from here on; it is replaced by the launch intent's "file" extra
        // below or by a camera result, and submitAttendance stores its string form.
        image_uri = Uri.parse("dsds");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            image_uri = Uri.parse(extras.getString("file"));
            System.out.println(image_uri + "keroOn");
        }
        // Each branch reads senderId from a different prefs key; the admin branch leaves it as "",
        // and an unknown type only shows a toast.
        switch (loginType) {
            case "admin":
                loadAdmin();
                break;
            // nayaGroup receives the username stored in teacher_name, which empInfoParser also
            // writes into Bname for this login type, so the query finds this user's panchayats.
            case "beo":
                blockSpin.setVisibility(View.GONE);
                nayaGroup(sharedpreferences.getString("teacher_name", ""));
                System.out.println(sharedpreferences.getString("teacher_name", "dumo") + "dumo999");
                senderId = getSharedPreferences("emp_dat", MODE_PRIVATE).getString("teacher_name", "");
                break;
            // schoolGroup receives nprc_name, the nyay panchayat that empInfoParser writes into
            // Nname for every school of this login type.
            case "nprc":
                blockSpin.setVisibility(View.GONE);
                nayaPanchaytSpin.setVisibility(View.GONE);
                schoolGroup(sharedpreferences.getString("nprc_name", ""));
                System.out.println(sharedpreferences.getString("block_name", "") + "dumo112");
                senderId = getSharedPreferences("emp_dat", MODE_PRIVATE).getString("teacher_id", "");
                break;
            case "employee":
                senderId = getSharedPreferences("emp_dat", MODE_PRIVATE).getString("teacher_id", "");
                // The employee path starts the block, school, class cascade from the formData
                // table.
                damsSetSpinnerOfBlock();
                break;
            default:
                Toast.makeText(getApplicationContext(), "App ran into a problem,kindly inform to developers", Toast.LENGTH_SHORT).show();
                break;
        }

        // Runs after the location labels are bound, since its onFinish reads tv_lat.
        timer();

        take_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap without the camera permission only requests it; the user taps again after
                // granting.
                if (isCameraPermission()) {
                    openCamera();
                }
            }
        });

        retry_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the very first tap ever, isFirstTime records RanBefore and returns true, so
                // that tap does not open the camera; every later tap does.
                if (isCameraPermission() && !isFirstTime()) {
                    openCamera();
                }
            }
        });

        // The returned flag is ignored; the call only triggers the permission request when storage
        // access is not granted.
        isStorageAvailable();


    }


    /**
     * Adds a clickable date label to linear1 and stores it in start_date, the view setStartDate
     * writes into; the caller wires the click that opens DateDialog.
     */
    TextView dateFun(String prompt) {
        String text = prompt;

        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        start_date = new TextView(RootContext.getContext(), null, R.style.leave_text);
        start_date.setText(text);
        lps.setMarginStart(40);
        lps.setMargins(40,0,40,20);
        lps.setMarginEnd(40);
        start_date.setLayoutParams(lps);
        start_date.setBackgroundColor(getResources().getColor(R.color.date_back));
        start_date.setTextColor(getResources().getColor(R.color.white));
        linear1.addView(start_date,lps);
        return start_date;
    }
    /**
     * Adds a full-width spinner to linear1 and keeps it in lastSpinner; its adapter and selection
     * listener come later from function and callSpin.
     */
    Spinner spinnerFun(String text){
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lastSpinner = new Spinner(RootContext.getContext());
        lastSpinner.setPrompt(text);
        lps.setMarginStart(40);
        lps.setMarginEnd(40);
        lps.setMargins(40,0,40,20);
        lastSpinner.setLayoutParams(lps);
        linear1.addView(lastSpinner,lps);
        return  lastSpinner;

    }


    /**
     * Adds a hinted text box to linear1; the caller stores it in editTexts at index editCount, and
     * submitAttendance reads it back from there.
     */
    EditText EditTextFun(String text, int editCount) {


        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lastEditText = new EditText(RootContext.getContext());
        lastEditText.setHint(text);
        lps.setMarginStart(40);
        lps.setMarginEnd(40);
        lps.setMargins(40,0,40,20);
        lastEditText.setLayoutParams(lps);
        // The id equals the field's slot in editTexts: 0, 1, 2 and so on within the current
        // class selection.
        lastEditText.setId(editCount);
        linear1.addView(lastEditText,lps);
        return lastEditText;
    }

    /**
     * Adds the label drawn above each dynamic spinner; the 5 px bottom margin keeps it close to
     * the spinner below.
     */
    TextView TextViewFun(String text){


        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lastTextView = new TextView(RootContext.getContext());
        lastTextView.setText(text);
        lps.setMarginStart(40);
        lps.setMarginEnd(40);
        lps.setMargins(40,0,40,5);
        lastTextView.setLayoutParams(lps);
        linear1.addView(lastTextView,lps);
        return lastTextView;
    }
    /**
     * Uses this activity's own preferences, so RanBefore is kept apart from emp_dat; returns true
     * exactly once, on the call that first writes the flag.
     */
    private boolean isFirstTime() {
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        boolean ranBefore = preferences.getBoolean("RanBefore", false);
        if (!ranBefore) {
            // first time
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("RanBefore", true);
            // commit writes synchronously, so a second quick call already sees the flag.
            editor.commit();
        }
        return !ranBefore;
    }

    /**
     * Employee path, step one: lists every distinct blockname in formData behind a "Select block"
     * placeholder and forwards each choice to gramGroup.
     */
    private void damsSetSpinnerOfBlock(){

        Cursor loadSpinners = db.rawQuery("SELECT DISTINCT blockname FROM formData" , null);

        List<String> updateSpin = new ArrayList<>();
        updateSpin.add("Select block");
        // looping through all rows and adding to list
        while (loadSpinners.moveToNext()) {
            updateSpin.add(loadSpinners.getString(loadSpinners.getColumnIndex("blockname")));
        }
        loadSpinners.close();
        String updateSpin_Array[] = updateSpin.toArray(new String[updateSpin.size()]);
        System.out.println(Arrays.toString(updateSpin_Array) + "dumo113");
        ArrayAdapter<String> schoolAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, updateSpin_Array);
        block_spin.setAdapter(schoolAdapter);
        block_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                blockSelectedDams = String.valueOf(block_spin.getSelectedItem());
                System.out.println(blockSelectedDams + "dumo11");
                // The school spinner becomes visible only for a real block, and nothing in this
                // class hides it again.
                if (!blockSelectedDams.equals("Select block")){
                    select_gram.setVisibility(View.VISIBLE);
                }

                // gramGroup runs for the placeholder too; its guard tests "Select gram sabha", so
                // "Select block" reaches the query as a block name and matches only rows stored
                // with that blockname.
                gramGroup(blockSelectedDams);

                System.out.println(blockSelectedDams + "lina");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                Toast.makeText(getApplicationContext(), "select one", Toast.LENGTH_SHORT).show();
            }
        });
    }

    ///load spinner of teacher from saved shared prefs earlier
    private void setSpinerOfTeach() {
        // Reads the colleague list that empInfoParser writes: emp_length, then emp_0 up to
        // emp_(length-1) for names, plus each name as a key to its teacher id.
        SharedPreferences list_colleague = getSharedPreferences("list_colleague", Context.MODE_PRIVATE);

        ArrayList<String> updateSpin = new ArrayList<>();
        updateSpin.add("Select Employee Name");
        int teacher_count = list_colleague.getInt("emp_length", 0);
        for (int i = 0; i < teacher_count; i++) {
            // An absent emp_i entry shows as "xyz".
            updateSpin.add(list_colleague.getString("emp_" + i, "xyz"));
        }
        for (int i = 0; i < updateSpin.size(); i++) {
            Log.d("keroEmp ", " " + updateSpin.get(i));
        }
        String updateSpin_Array[] = updateSpin.toArray(new String[updateSpin.size()]);
        System.out.println(Arrays.toString(updateSpin_Array) + "aka");
        ArrayAdapter<String> schoolAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, updateSpin_Array);
        teacherAtt.setAdapter(schoolAdapter);
        teacherAtt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String gramSabha = String.valueOf(teacherAtt.getSelectedItem());
                System.out.println(gramSabha + "dumo11");
                // Looks up the id by the displayed name; the placeholder is not a key, so it
                // yields "".
                String teacher_id = list_colleague.getString(gramSabha, "");
                Log.d("keroTecherId ", teacher_id);
                if (gramSabha.equals("Select Employee Name")) {
                    flagTeacher = false;
                } else {
                    uname2.clear();
                    uname2.add(teacher_id);
                    flagTeacher = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                Toast.makeText(getApplicationContext(), "select one", Toast.LENGTH_SHORT).show();
            }
        });


    }

    // for debug purpose for see addeded name
    private void addempList() {
        // Rebuilds the same colleague name list as setSpinerOfTeach, without a placeholder, and
        // only logs it.
        SharedPreferences list_colleague = getSharedPreferences("list_colleague", Context.MODE_PRIVATE);

        ArrayList<String> updateSpin = new ArrayList<>();

        int teacher_count = list_colleague.getInt("emp_length", 0);
        for (int i = 0; i < teacher_count; i++) {
            updateSpin.add(list_colleague.getString("emp_" + i, "xyz"));
        }
        for (int i = 0; i < updateSpin.size(); i++) {
            Log.d("keroEmp ", " " + updateSpin.get(i));
        }
    }

    ///asks the user to turn on automatic date/time when it is off
    void detectTimeSetting() {

        // An absent setting reads as 0, which also brings up the prompt.
        int autoTimeSetting = Settings.Global.getInt(getContentResolver(), Settings.Global.AUTO_TIME, 0);
        System.out.println("kerotime " + autoTimeSetting);
        if (autoTimeSetting == 0) {
            aleratUpdate();

        }

    }

    /**
     * The dialog cannot be cancelled, so the settings button is the only way out.
     */
    void aleratUpdate() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Please Select Auto Update in your time/date settings")
                .setCancelable(false)
                .setPositiveButton("Open Setting", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivityForResult(new Intent(Settings.ACTION_DATE_SETTINGS), 12);
                        // The activity finishes right after date settings open, so the form is
                        // left and has to be reopened.
                        finish();
                    }
                });

        builder.create().show();
    }

    ///restarts the GPS service if no location was received within 20 seconds
    void timer() {
        // Ticks every 1.5 s, but only onFinish acts, once, after 20 s.
        new CountDownTimer(20000, 1500) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                System.out.println("keroCoutnt ");
                // Any reading written by updateUi changes this text, so the service restarts only
                // while the label still reads "0.0".
                if (tv_lat.getText().toString().equals("0.0")) {
                    startService(intentGps);
                    Log.d("kero", "enetring to services");
                }
            }
        }.start();

    }

    /**
     * Shows the R.string.ping message; its OK button only logs.
     */
    void aleartBox() {
        new AlertDialog.Builder(this)
                .setTitle("Location Error")
                .setMessage(R.string.ping)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        System.out.println("do it");

                    }

                })
                .setIcon(android.R.drawable.ic_dialog_alert).show();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connects the current client if it is not connected yet.
        if (!mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        {
            if (mGoogleApiClient.isConnected()) {
                System.out.println("kero gogle");
            }
        }

    }

    ///used for back button of action bar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Goes to the parent activity declared for this one, then finishes this instance.
            NavUtils.navigateUpFromSameTask(this);
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The row goes into the layout passed in, while the delete icon and setSelectedName look up
     * child list_count of the linearLayout field, so callers pass that same layout.
     */
    void addEmpDynamic(LinearLayout linearLayout1) {
        if (list_count < 0) {
            list_count++;
            final LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final View add = inflater.inflate(R.layout.single_emp_list, linearLayout1, false);
            final TextView t = add.findViewById(R.id.emp_attendance_list);
            final ImageView image = add.findViewById(R.id.delete_list);
            t.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog gets the row index, 0 here, and hands it back to setSelectedName
                    // together with the chosen name.
                    DialogEmployeeNameList dialog = DialogEmployeeNameList.getEmployeeNameList(list_count);
                    dialog.show(getFragmentManager(), "name_selector");
                }
            });
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes child list_count, then drops the count back to -1 so a new row may
                    // be added.
                    linearLayout.removeViewAt(list_count);
                    list_count--;
                }
            });

            linearLayout1.addView(add);
            // Marks that an employee row exists, the same flag a teacher choice sets.
            flagTeacher = true;

        } else {
            Toast.makeText(this, "Please select only one name", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * pos_no is the row index addEmpDynamic gave the dialog; that row's name view takes the chosen
     * name.
     */
    @Override
    public void setSelectedName(int pos_no, String selected_name) {
        //for setting name to attendance from list
        View v = linearLayout.getChildAt(pos_no);
        TextView t = v.findViewById(R.id.emp_attendance_list);
        t.setText(selected_name);
    }

    private boolean checkPermission() {
        // Returns false whenever fine location is not granted, so callers simply skip their
        // location work until a later call succeeds.
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // When a rationale should be shown nothing is requested, and updates wait until the
            // permission is granted some other way.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        LOCATION_PERMISSION_REQUEST);
            }
            return false;
        }

        return true;
    }

    boolean isCameraPermission() {
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // Requests the permission on every call while it is not granted, with no rationale
            // check.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    CAMERA_REQUEST);
            return false;
        }

        return true;
    }

    boolean isStorageAvailable() {
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // Both branches make the same request, so the rationale answer does not change the
            // outcome.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MEMORY_REQUEST);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MEMORY_REQUEST);
            }
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage code gets feedback here; camera and location answers are not handled,
        // so after granting the user taps again or the next resume rebuilds the client and
        // retries.
        if (requestCode == MEMORY_REQUEST) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "perimission granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "permission denide", Toast.LENGTH_SHORT).show();
            }
        }
    }

    void openCamera() {
        // onActivityResult reads the photo path from this launch's "file" extra.
        Intent i = new Intent(this, MainActivity.class);
        startActivityForResult(i, CAMERA_REQUEST);


    }

    /**
     * Shows the photo at image_uri and swaps take-picture for retry; a decoding exception is
     * printed and leaves both views as they were.
     */
    void bitImage() {
        System.out.println(image_uri.getPath() + "kero");
        try {
            Bitmap bitmap = BitmapCompress.decodeFile(new File(image_uri.getPath()));
            Log.d("kero", "imagebit:" + image_uri.getPath());
            if (bitmap != null) {
                attendance_image.setVisibility(View.VISIBLE);
                attendance_image.setImageBitmap(bitmap);
            }
            take_pic.setVisibility(View.GONE);
            retry_button.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    boolean getStorageStatus() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return true;
    }

    /**
     * Each call disconnects the previous client, removing its location updates, then builds and
     * connects a new client and replaces the field. It runs from onCreate, onResume, onPostResume
     * and onRestart.
     */
    private synchronized void setmGoogleApiClient() {
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                // Updates are removed only while connected; disconnect follows either way.
                stopLocationUpdates();
            }
            mGoogleApiClient.disconnect();
            // Lets onResult on the new client request updates again.
            isRequestingLocationUpdate = false;
        }
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        // Connecting is asynchronous; onConnected, onConnectionSuspended or onConnectionFailed
        // report the outcome.
        mGoogleApiClient.connect();
    }

    private void createLocationRequest() {
        mLocationRequest = LocationRequest.create();
        // Asks for a position about every 5 s, accepts them as often as every 3 s, at high
        // accuracy.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(5000);
        mLocationRequest.setFastestInterval(3000);
        // checkLocationPermission checks the device's location settings against this request; the
        // verdict arrives asynchronously in onResult.
        checkLocationPermission();
    }

    private void checkLocationPermission() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        // setAlwaysShow(true) makes the resolution dialog appear without a "never" choice.
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume discards the client from onCreate or the previous resume, builds a new one
        // and repeats the settings check.
        setmGoogleApiClient();
        createLocationRequest();
        System.out.println("kero resume");
        // The activity's own client now supplies positions, so the background service is stopped.
        if (isServiceRunning(GpsPingService.class)) {
            stopService(intentGps);
        }

        // Stored as "yes" or "no" and copied into each ModelAttendance.
        if (checkForAllowMockLocationsApps(this)) {
            hasFaked = "yes";
        } else {
            hasFaked = "no";
        }
    }


    @Override
    protected void onPostResume() {
        super.onPostResume();
        // onPostResume follows onResume directly, so the client built there is replaced once more
        // here.
        setmGoogleApiClient();
        createLocationRequest();
        System.out.println("kero post resume");

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (isServiceRunning(GpsPingService.class)) {
            stopService(intentGps);
        }
        setmGoogleApiClient();
        createLocationRequest();
        System.out.println("kero resume");

        // The result is not kept here; onResume, which runs next, sets hasFaked.
        checkForAllowMockLocationsApps(this);
    }

    @Override
    public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
        Status status = locationSettingsResult.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                // SUCCESS starts updates unless this client already has them.
                if (!isRequestingLocationUpdate) startLocationUpdates();
                break;

            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    // Shows the system dialog to turn location on; the answer comes back to
                    // onActivityResult under REQUEST_FOR_GPS_SETTINGS.
                    status.startResolutionForResult(this, REQUEST_FOR_GPS_SETTINGS);
                } catch (IntentSender.SendIntentException e) {
                    // Ignore the error.
                }
                break;

            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                // The device cannot change its settings, so no updates are requested from this
                // check.
                Toast.makeText(this, "GPS is not working", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked: the image changes only when data carries a non-empty
        // "file" extra.
        if (requestCode == CAMERA_REQUEST)
        {
            System.out.println("cam success");
            Log.d("kero", "result ok");
            Bitmap bitmap = null;
            if (data != null) {
                String filePath = data.getExtras().getString("file", "");
                Uri picUri = Uri.parse(filePath);

                // An empty path leaves image_flag and image_uri unchanged.
                if (picUri != null && !filePath.equals("")) {

                    image_flag = true;

                    System.out.println(filePath + "keroCam");
                    bitmap = BitmapCompress.decodeFile(new File(picUri.getPath()));

                    image_uri = picUri;
                }
                if (bitmap != null) {

                    attendance_image.setVisibility(View.VISIBLE);
                    attendance_image.setImageBitmap(bitmap);
                }
                // Take-picture and retry swap even when decoding gave no bitmap.
                take_pic.setVisibility(View.GONE);
                retry_button.setVisibility(View.VISIBLE);
            }
        }
        if (requestCode == REQUEST_FOR_GPS_SETTINGS) {
            switch (resultCode) {
                case RESULT_OK:
                    // RESULT_OK means the user turned location on.
                    if (!isRequestingLocationUpdate) startLocationUpdates();
                    break;
                case RESULT_CANCELED:
                    // Cancelling runs the settings check again, which brings the dialog back
                    // through onResult.
                    checkLocationPermission();
                    Toast.makeText(this, "Attendance can not be uploaded without GPS", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            switch (resultCode) {
                case RESULT_OK:
                    if (!isRequestingLocationUpdate) startLocationUpdates();
                    break;
                case RESULT_CANCELED:
                    checkLocationPermission();
                    Toast.makeText(this, "Attendance can not be uploaded without GPS", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        if (requestCode == MEMORY_REQUEST) {
            switch (resultCode) {
                case RESULT_CANCELED:
                    // Asks for storage again each time this code comes back as RESULT_CANCELED.
                    isStorageAvailable();
                    Toast.makeText(this, "Storage permission required", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        if (requestCode == 12) {
            System.out.println("keroEnetr in time req!");
        }
    }

    /**
     * checkPermission may request the permission and return false; then nothing is requested here
     * and the flag stays as it was.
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
     * Copies mLocation into the labels and the shared fields; callers make sure mLocation is
     * non-null first.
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
        // Location.getTime is the reading's UTC time in milliseconds since the epoch, so the
        // record carries when the position was taken, not when it was submitted.
        gps_time = mLocation.getTime();
        System.out.println("keroAccuracy " + accuracy);
    }

    protected void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        if (checkPermission()) {
            // getLastLocation can return null when no position is cached.
            mLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        }
        // A position kept from an earlier client is applied again here when the new one has none.
        if (mLocation != null) {
            updateUi();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects the same client after a suspension.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Toast.makeText(this, "failed to connect PlayServices", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLocationChanged(Location location) {
        mLocation = location;
        // Runs the full installed-app scan on every position, every 3 to 5 s at the requested
        // rates; the result is only logged here.
        boolean mock = checkForAllowMockLocationsApps(this);
        Log.d("kero", "Location is mocked ::::" + mock);
        updateUi();
        latitudem = mLocation.getLatitude();
        longm = mLocation.getLongitude();
    }

    // check for FakeGPS apps in phone
    public static boolean checkForAllowMockLocationsApps(Context context) {
        // Counts installed apps other than this one that request ACCESS_MOCK_LOCATION; a single
        // match is enough to return true.
        int count = 0;
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo applicationInfo : packages) {
            String[] requestedPermissions;
            try {
                requestedPermissions = pm.getPackageInfo(applicationInfo.packageName,
                        PackageManager.GET_PERMISSIONS).requestedPermissions;
            } catch (PackageManager.NameNotFoundException e) {
                // A package removed between the two package-manager calls is skipped.
                Log.e("kero", "Got exception " + e.getMessage());
                continue;
            }

            // Packages that request no permissions report null and are skipped.
            if (requestedPermissions == null) {
                continue;
            }

            for (int i = 0; i < requestedPermissions.length; i++) {
                if (requestedPermissions[i].equals("android.permission.ACCESS_MOCK_LOCATION")
                        && !applicationInfo.packageName.equals(context.getPackageName())) {
                    ++count;
                }
            }
        }

        if (count > 0)
            return true;
        return false;
    }

    /**
     * Each check compares a selection with its spinner's placeholder; a selection never set keeps
     * its initial "" and passes.
     */
    boolean checkValues() {
        if (blockSelectedDams.equals("Select block")) {
            Toast.makeText(this, "Select block", Toast.LENGTH_LONG).show();
            return false;
        }
        if (nayaselectedDams.equals("Select class")) {
            Toast.makeText(this, "Select gram sabha", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (schoolSelectedDams.equals("Select School|udios")) {
            Toast.makeText(this, "Select child name", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Compares the given class's full name with each running service's component class name.
     */
    private boolean isServiceRunning(Class<?> myServiceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (myServiceClass.getName().equals(service.service.getClassName())) {
                Log.d("kero", service.service.getClassName());
                return true;
            }
        }
        return false;
    }

    /**
     * Saves the form as a new formDataToServerTable row, then, when online, reads a row back and
     * starts the image encoding that leads to the upload.
     */
    public void submitAttendance(View view){

        // The status stored with the row reflects connectivity at the moment of submission.
        if (IsConnected.getInstance(RootContext.getContext()).isNetwork()) {
            status_inspection_data = true;
        }else {
            status_inspection_data=false;
        }
        datetoday = DateSupport.getReverseDate(new Date(System.currentTimeMillis()));

        if(checkValues()) {
            EditTextArrayList.clear();
            spinArrayList.clear();
            // Text slot i pairs with SelectedTextArray[i] because function appends both in the
            // same order: a box labelled "Hindi|Reading" holding "12" becomes "Hindi|Reading|12".
            for (int i = 0; i < editCount; i++) {

                Log.d("kero", "submitAttendance: " + numberings.length);
                editValue = editTexts[i].getText().toString();
                EditTextArrayList.add(SelectedTextArray[i] + "|" + editValue);
                Log.d("kero", editValue + "  internal edit text: " + EditTextArrayList.toString());

            }


            // A slot whose listener never fired is still null and enters the list as null.
            for (int i = 0; i < spinnerCount; i++) {

                spinArrayList.add(selectedSpinnerValues[i]);
                Log.d("kero", "onItemSelected: object select" + spinArrayList + ":: " + selectedSpinnerValues[i]);

            }

            //concat spinnerList, typed values and picked dates for sending through volley and for writng to database
            List<String> entries = new ArrayList<>(spinArrayList);
            entries.addAll(EditTextArrayList);
            entries.addAll(s_dateArrayList);
            // Arrays.toString brackets the list and separates with ", ", and the replace drops the
            // space: ["Math|Add|Good", "Hindi|Read|12"] becomes "[Math|Add|Good,Hindi|Read|12]"; a
            // ", " typed inside a value loses its space too.
            String united_selected = Arrays.toString(entries.toArray())
                    .replace(", ", ",");

            Log.d("kero"," lists hai bhaiya"+united_selected);
            Log.d("kero", "submitAttendance: azzazazzzz" + spinArrayList.toString() + ": edit array: " + EditTextArrayList.toString() + "date selected" + s_dateArrayList.toString());
            // In the stored row, Block holds the block, Gram_Sabha holds the class spinner value,
            // child_name holds the chosen school entry, and vaccination holds the joined spinner,
            // text and date values, each "subject|field|value".
            insertinDbInspection(blockSelectedDams, nayaselectedDams, schoolSelectedDams, united_selected, EditTextArrayList.toString(), s_dateArrayList.toString(), image_uri.toString(), emp_id, status_inspection_data, datetoday );
            // Connectivity is checked again here, so this branch and the stored status can
            // disagree if the network changes in between.
            if (IsConnected.getInstance(RootContext.getContext()).isNetwork()) {
                // No WHERE or ORDER BY: every row, sent or not, is read, and the loop below keeps
                // only the last one the cursor returns.
                Cursor cursorInside = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase().rawQuery("SELECT  Block , child_name , Gram_Sabha , vaccination , ncr_referral , image_uri , selected_date , date_today , emp_id,SNO FROM formDataToServerTable", null);
                while (cursorInside.moveToNext()) {
                    imageUriFromDatabase = cursorInside.getString(cursorInside.getColumnIndex("image_uri"));
                    emp_id_from_database = cursorInside.getString(cursorInside.getColumnIndex("emp_id"));
                    block_from_database = cursorInside.getString(cursorInside.getColumnIndex("Block"));
                    child_name_from_database = cursorInside.getString(cursorInside.getColumnIndex("child_name"));
                    gram_sabha_from_database = cursorInside.getString(cursorInside.getColumnIndex("Gram_Sabha"));
                    vaccination_from_database = cursorInside.getString(cursorInside.getColumnIndex("vaccination"));
                    nrc_referal_from_database = cursorInside.getString(cursorInside.getColumnIndex("ncr_referral"));
                    selected_date_from_database = cursorInside.getString(cursorInside.getColumnIndex("selected_date"));
                    current_timestamp_from_database = cursorInside.getString(cursorInside.getColumnIndex("date_today"));
                    // s_no ties the later success update to this same row.
                    s_no=cursorInside.getInt(cursorInside.getColumnIndex("SNO"));
                }
                cursorInside.close();

                base64String = new Base64String(this);
                // Encoding runs in Base64String and the upload continues in base64String once it
                // calls back; onStop cancels it if the screen goes away first, leaving the row
                // stored but not posted.
                base64String.execute("file:///android_asset/defaultdp", "1");
            } else {
                // Offline, the row stays in formDataToServerTable with status_inspection_network
                // "false" and the screen closes.
                Toast.makeText(getApplicationContext(), "data offline saved", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Gives every spinner slot built so far a fresh vaccinations adapter and a listener that
     * writes that slot of selectedSpinnerValues.
     */
    private void callSpin() {

        for(int p = 0; p < spinnerCount; p++) {


            ArrayAdapter<CharSequence> adapterGram = ArrayAdapter.createFromResource(getApplicationContext(),
                    R.array.vaccinations, android.R.layout.simple_spinner_item);
            spinners[p].setAdapter(adapterGram);
            // Copies p into an effectively final variable so each listener keeps its own slot.
            int finalY = p;
            spinners[p].setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Log.d("kero", "slect without sending: " + spinners[finalY].getSelectedItem());


                    // The "Select Options" entry is stored as "subject|field|none" instead of
                    // being left empty.
                    if (String.valueOf(spinners[finalY].getSelectedItem()).equals("Select Options") ){
                        selectedSpinnerValues[finalY] = fieldsNames[fieldIndexes[finalY]]+"|"+"none";

                    }else {
                        // fieldIndexes maps slot to row: slot 1 built from row 2 labelled
                        // "Math|Addition", with "Good" chosen, gives "Math|Addition|Good".
                        selectedSpinnerValues[finalY] = fieldsNames[fieldIndexes[finalY]] + "|" + spinners[finalY].getSelectedItem();
                        Log.d("kero", "134234" + fieldsNames[fieldIndexes[finalY]] + " onItemScted: object selected" + selectedSpinnerValues[finalY]);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }



    }


    /**
     * Writes one formDataToServerTable row in a transaction and returns false when the insert
     * fails, which ends the transaction without marking it successful, so it rolls back.
     */
    private boolean insertinDbInspection(String Block, String gramSabha, String child_name, String vaccination, String ncr_referel_selcted ,String selectedValues, String image_uri , String teacher_id , Boolean status_inspection , String date_today) {
        Log.d("keroSignup ", status_inspection.toString());
        user_preferences=getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        // The stored emp_id is the logged-in teacher_id, or "teacher" when none is saved.
        String empId = user_preferences.getString("teacher_id", "teacher");
        // db now points at the writable handle, and the spinner queries that run later reuse it.
        db = sqlite_obj.getWritableDatabase();
        db.beginTransaction();
        try {
            System.out.println("DB enter dumo");

            ContentValues contentValues = new ContentValues();
            contentValues.put("Block", Block);
            contentValues.put("Gram_Sabha", gramSabha);
            contentValues.put("child_name", child_name);
            contentValues.put("vaccination", vaccination);
            // ncr_referral and selected_date hold the typed child name and roll number, which
            // submitInspectionForm posts as stu_name and roll_no.
            contentValues.put("ncr_referral", this.child_name.getText().toString());
            contentValues.put("selected_date", this.child_rollno.getText().toString() );
            contentValues.put("image_uri", image_uri);
            // Boolean.toString stores "true" or "false".
            contentValues.put("status_inspection_network", status_inspection.toString());
            contentValues.put("emp_id", empId);
            contentValues.put("date_today", date_today);


            Log.d("kero", "kero DBmade ini" + contentValues);

            long ides = db.insert("formDataToServerTable", null, contentValues);
            if (ides == -1) {
                HealthDatabaseHelper.getDatabaseHelper().close();
                return false;
            } else {
                System.out.println("DB made dumo");
                Log.d("kero", "kero DBmade");
                HealthDatabaseHelper.getDatabaseHelper().close();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return true;
    }

    /**
     * Joins with "|" between elements: {"a","b","c"} gives "a|b|c", a single element gives itself
     * and an empty array gives "".
     */
    public static String convertArrayToString(String[] array) {
        String str = "";
        for (int i = 0; i < array.length; i++) {
        str = str + array[i];
        // no separator after the last element
        if (i < array.length - 1) {
        str = str + "|";
        }
        }
        return str;
        }

    /**
     * Called by Base64String with the encoded image; imageString is kept for getParams, which logs
     * it, and the upload starts at once.
     */
    @Override
    public void base64String(String image_base_64) {
        imageString = image_base_64;
        Log.d("kero", "image string" + imageString);
        progressDialog.show(this.getFragmentManager(), "progress");
        submitInspectionForm();
    }

    /**
     * Posts the row read last in submitAttendance. When the server keeps it, it marks that SNO with
     * status_data_to_server = 1 and finishes. On a refusal or an error it only dismisses the dialog
     * and shows a message.
     */
    private void submitInspectionForm() {
        try {
            houseDetail = UrlConst.club(UrlConst.NPRC_POST_INSPECTION);
            // Building a URL only validates the address: a malformed one throws here, skips the
            // request and is printed by the catch.
            URL url = new URL(houseDetail);
            signup_request = new StringRequest(Request.Method.POST, houseDetail,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("kero", "attendance : responce menu-" + response);

                            // Only a reply with status_code "200" says the record was kept; a
                            // refused one leaves the row unsent and the form open.
                            String statusCode = "";
                            try {
                                statusCode = new JSONObject(response).getString("status_code");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (statusCode.equals("200")) {
                                Log.d("kero", "kero sno."+String.valueOf(s_no));
                                db = sqlite_obj.getWritableDatabase();
                                db.beginTransaction();
                                try {
                                    System.out.println("DB enter dumo");

                                    ContentValues contentValues = new ContentValues();
                                    // Only the flag column changes; the row itself stays in the
                                    // table.
                                    contentValues.put("status_data_to_server", 1);
                                //Where clause
                                String where = "SNO=?";
                                // s_no is the SNO read last in submitAttendance, so the update
                                // reaches that row even when other rows exist.
                                String[] whereArgs = {String.valueOf(s_no)};
                                long idedit = db.update("formDataToServerTable", contentValues,
                                        where, whereArgs);
                                if (idedit == -1) {
                                    HealthDatabaseHelper.getDatabaseHelper().close();
                                } else {
                                    System.out.println("DB made dumo");
                                    Log.d("kero", "kero DBmade");
                                    HealthDatabaseHelper.getDatabaseHelper().close();
                                }
                                db.setTransactionSuccessful();
                            } finally {
                                db.endTransaction();
                            }
                            progressDialog.dismiss();
                            Toast.makeText(Attendance.this, "Data submited", Toast.LENGTH_SHORT).show();
                            // The screen closes only after the row is marked.
                            finish();


                        } else {
                            progressDialog.dismiss();
                            Toast.makeText(Attendance.this, "एरर फिर कोशिश करें", Toast.LENGTH_SHORT).show();
                        }


                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed request leaves the row unmarked and the screen open; submitting
                    // again inserts a new row.
                    progressDialog.dismiss();
                    Log.d("kero", "kero volley error" + error.toString());
                    Toast.makeText(Attendance.this, "एरर फिर कोशिश करें", Toast.LENGTH_SHORT).show();
                }
            })  {
                //setting priority
                @Override
                public Priority getPriority() {
                    return Priority.IMMEDIATE;
                }

                // request parameters
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // getParams runs when Volley builds the body, so it reads the *_from_database
                    // fields as they are at that moment.
                    Map<String, String> params = new HashMap<>();
                    user_preferences=getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
                    // emp_id is refreshed from prefs here but only logged; the user field sends
                    // the row's own emp_id.
                    emp_id=user_preferences.getString("teacher_id", "teacher");
                    Log.d("kero", "kero employee id" + emp_id + ":::"+" " + imageString);
                    Log.d("kero", "kero vacc: " + vaccination_from_database.toString());
                    Log.d("kero", "kero checkup: " + selected_date_from_database.toString());
                    // Every posted field comes from the row read back in submitAttendance, not
                    // from the views: stu_name and roll_no from ncr_referral and selected_date,
                    // learning_level from the joined values, school and class from child_name and
                    // Gram_Sabha.
                    params.put("stu_name", nrc_referal_from_database.toString());
                    params.put("roll_no", selected_date_from_database.toString());
                    params.put("learning_level", vaccination_from_database.toString());
                    params.put("school", child_name_from_database.toString());
                    params.put("class", gram_sabha_from_database.toString());
                    params.put("block", block_from_database.toString());
                    params.put("user", emp_id_from_database);
                    params.put("date", current_timestamp_from_database);
                    return params;
                }
            };
            // 20 s timeout, no retries and a backoff multiplier of 1, so a slow reply goes
            // straight to onErrorResponse.
            signup_request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
            signup_request.setShouldCache(false);
            // The tag "signup" is shared with userAttendance, so cancelling by that tag would stop
            // either request.
            signup_request.setTag("signup");
            VolleySingleton.getSingleton().getRequestQueue().add(signup_request);


        } catch (MalformedURLException m) {
            m.printStackTrace();
        }
    }
    /**
     * Builds a ModelAttendance from the current location fields and the employee-path selections,
     * with the saved branch_id as the single id.
     */
    private void makeModelObject() {

        modelAttendance = new ModelAttendance();
        List<String> id_arr = new ArrayList<>();
        id_arr.add(getSharedPreferences("emp_dat", MODE_PRIVATE).getString("branch_id", ""));
        param = new LinkedHashMap<>();
        Log.d("kero", "kero eid" + id_arr);
        // id_arr holds exactly the one branch_id entry, even when it is "", so hasTeacher becomes
        // true on every call.
        if (id_arr.size() > 0) {

            hasTeacher = true;
        }
        modelAttendance.setId_list(id_arr);
        // The branch_id field carries the chosen block, as in privilegedAttendence.
        modelAttendance.setBranch_id(blockSelectedDams);
        modelAttendance.setTimestamp(gps_time);
        modelAttendance.setInout(in_out);
        modelAttendance.setLat(latitudem);
        modelAttendance.setLongitude(longm);
        modelAttendance.setImage_uri(image_uri.toString());
        modelAttendance.setHas_faked(hasFaked);
        modelAttendance.setSender_id(senderId);
        modelAttendance.setAccuracy(accuracy);
        modelAttendance.setBlocks(blockSelectedDams);
        modelAttendance.setGramPanchayat(nayaselectedDams);
        modelAttendance.setVillage(schoolSelectedDams);
        // setPlace gets the place spinner's value stored by placeGroup.
        modelAttendance.setPlace(teacherSelectedDams);
        modelAttendance.setPonds_dams(pondsSelectedDams);


        System.out.println(senderId + "keroteacher" + id_arr + " " + blockSelectedDams);
        // Marked local when the logged-in teacher_id equals the saved branch_id, the list's only
        // entry.
        if (modelAttendance.getId_list().contains(getSharedPreferences("emp_dat", MODE_PRIVATE).getString("teacher_id", ""))) {
            modelAttendance.setLocal(true);
        }

    }


    /**
     * AttendanceReuest reports here; true shows "Saved", false shows "Marked", and the screen
     * closes either way.
     */
    @Override
    public void uploaded(boolean iser) {
        dialog.dismiss();
        if (iser) {
            Toast.makeText(this, "Attendance Saved.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Attendance Marked.", Toast.LENGTH_SHORT).show();
        }
        Log.d("kero", "Attendance finished");
        finish();



    }


    /**
     * Returns a Single that runs ModelGenerator.saveAttendance on the io scheduler and delivers
     * its Long on the main thread; nothing runs until a subscriber attaches.
     */
    private Single<Long> saveAttendance(final ModelAttendance modelAttendance) {
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                ModelGenerator modelGenerator = new ModelGenerator();
                return modelGenerator.saveAttendance(modelAttendance);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A cancelled AsyncTask does not run onPostExecute, so leaving the screen during encoding
     * stops the upload for that submission.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (base64String != null && base64String.getStatus().equals(AsyncTask.Status.RUNNING)) {
            base64String.cancel(true);
        }
    }

    /**
     * Runs empInfoParser off the main thread on the login reply passed as the first argument.
     */
    private class FirstAttendance extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            empInfoParser(strings[0]);
            return null;
        }
    }


    private void saveStateOfSelection() {
        SharedPreferences.Editor editor = getSharedPreferences("saveall",
                MODE_PRIVATE).edit();
        editor.putBoolean("flagIn", flagIn);
        editor.putBoolean("flagOut", flagOut);
        editor.putString("uri", image_uri.toString());
    }

    private void loadSaveState() {
        SharedPreferences prefs = getSharedPreferences("saveall",
                MODE_PRIVATE);
        prefs.getBoolean("flagIn", false);
        prefs.getBoolean("flagOut", false);
        Uri.parse(prefs.getString("uri", null));

    }
    /**
     * Admin path, step one: lists the distinct Bname values of the admin table, which
     * empInfoParser fills, and passes each choice to nayaGroup.
     */
    private void loadAdmin(){

        Cursor loadSpinners = db.rawQuery("SELECT DISTINCT Bname FROM admin" , null);

        List<String> updateSpin = new ArrayList<>();
        updateSpin.add("Select Block");
        // looping through all rows and adding to list
        while (loadSpinners.moveToNext()) {
            updateSpin.add(loadSpinners.getString(loadSpinners.getColumnIndex("Bname")));
        }
        loadSpinners.close();
        String updateSpin_Array[] = updateSpin.toArray(new String[updateSpin.size()]);
        System.out.println(Arrays.toString(updateSpin_Array) + "dumo113");
        ArrayAdapter<String> schoolAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, updateSpin_Array);
        blockSpin.setAdapter(schoolAdapter);
        blockSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String gramSabha = String.valueOf(blockSpin.getSelectedItem());
                System.out.println(gramSabha + "dumo11");
                // The "Select Block" placeholder also reaches nayaGroup, which shows the warning
                // instead of querying.
                nayaGroup(gramSabha);

                System.out.println(gramSabha + "lina");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                Toast.makeText(getApplicationContext(), "select one", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Class spinner. The first real choice builds the dynamic fields. Each later choice hides the
     * existing labels, spinners, text boxes and dates, clears their values and builds new ones
     * starting again from slot 0.
     */
    private void gramPanchayatGroup(){

        ArrayAdapter<CharSequence> adapterGram = ArrayAdapter.createFromResource(getApplicationContext(),
                R.array.select_class, android.R.layout.simple_spinner_item);
        clesse.setAdapter(adapterGram);
        clesse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                nayaselectedDams = String.valueOf(clesse.getSelectedItem());
                System.out.println(nayaselectedDams + "dumo19");
                // The placeholder is ignored and does not count as a choice.
                if (!nayaselectedDams.equals("Select class") ) {

                    if (notRepeated>1){
                        Log.d("kero", "onItemSelected: notrepeated>1 :"+spinnerCount);




                        // Old views are hidden, not removed, so linear1 keeps growing with each
                        // class change while their slots are overwritten from 0.
                        for(int p = 0; p < spinnerCount; p++) {
                            textViews[p].setVisibility(View.GONE);
                            spinners[p].setVisibility(View.GONE);
                        }
                        for (int p = 0; p < editCount; p++) {
                            editTexts[p].setVisibility(View.GONE);
                        }
                        for (TextView dateView : dateViews) {
                            dateView.setVisibility(View.GONE);
                        }
                        dateViews.clear();
                        // Resetting the counts makes function reuse slots from 0;
                        // selectedSpinnerValues keeps old entries until the new listeners
                        // overwrite them.
                        spinnerCount = 0;
                        editCount = 0;
                        SelectedTextArrayList.clear();
                        // EditTextArrayList and spinArrayList are not cleared here;
                        // submitAttendance rebuilds them on each submission.
                        s_dateArrayList.clear();

                        function(nayaselectedDams);

                    }else {
                        function(nayaselectedDams);
                    }
                    // Counts real class choices, so the second and later ones take the teardown
                    // branch.
                    notRepeated++;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                Toast.makeText(getApplicationContext(), "select one", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Second level of the admin and beo cascade: lists distinct Nname values for the block in the
     * admin table and forwards each choice to schoolGroup.
     */
    private void nayaGroup(String gramSabha){
        if (gramSabha.equals("Select Block") ) {
            System.out.println("linanyay");
            blockWarn.setVisibility(View.VISIBLE);
            blockWarn.setText("Select block first");
        } else {
            blockWarn.setVisibility(View.GONE);
        Cursor loadSpinners = db.rawQuery("SELECT DISTINCT Nname FROM admin WHERE Bname =  ? " , new String[] {gramSabha});
        List<String> updateSpin = new ArrayList<>();
        updateSpin.add("Select Nyay Panchayt");
        // looping through all rows and adding to list
        while (loadSpinners.moveToNext()) {
            String upadteNay = loadSpinners.getString(loadSpinners.getColumnIndex("Nname"));
            // An empty panchayat name is shown as "default nyay"; schoolGroup and gramGroup turn
            // that label back into "" before querying.
            if (upadteNay.equals("")) {
                updateSpin.add("default nyay");
            } else {
                updateSpin.add(upadteNay);
            }
        }
        loadSpinners.close();
        String updateSpin_Array[] = updateSpin.toArray(new String[updateSpin.size()]);
        System.out.println(Arrays.toString(updateSpin_Array)+"dumo19");
        ArrayAdapter<String> schoolAdapter = new ArrayAdapter<String>(this , android.R.layout.simple_spinner_dropdown_item, updateSpin_Array);
        nayaPanchaytSpin.setAdapter(schoolAdapter);
        nayaPanchaytSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String gramSabha = String.valueOf(nayaPanchaytSpin.getSelectedItem());
                System.out.println(gramSabha + "dumo19");
                schoolGroup(gramSabha);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                Toast.makeText(getApplicationContext(), "select one", Toast.LENGTH_SHORT).show();
            }
        });
        }
    }

    /**
     * Second level of the employee cascade: lists every formData school in the given block as
     * "gram_sabha|udios" and shows the child inputs once a school is chosen.
     */
    private void gramGroup(String gramSabha){


        if (gramSabha.equals("Select gram sabha")) {
            System.out.println("linanyay");
        } else {
            // Turns the "default nyay" label back into "" for the query.
            if (gramSabha.equals("default nyay")){
                gramSabha = "";
            }
            // No DISTINCT, so a school stored twice appears twice.
            Cursor loadSpinners = db.rawQuery("SELECT gram_sabha , udios FROM formData WHERE blockname =  ? " , new String[] {gramSabha});
            List<String> updateSpin = new ArrayList<>();
            updateSpin.add("Select School|udios");
            // looping through all rows and adding to list
            while (loadSpinners.moveToNext()) {
                // A row with gram_sabha "Model School" and udios "0912" shows as "Model
                // School|0912".
                updateSpin.add(loadSpinners.getString(loadSpinners.getColumnIndex("gram_sabha")) +"|"+loadSpinners.getString(loadSpinners.getColumnIndex("udios")));
            }
            loadSpinners.close();
            String updateSpin_Array[] = updateSpin.toArray(new String[updateSpin.size()]);
            System.out.println(gramSabha+"dumo112");
            ArrayAdapter<String> schoolAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, updateSpin_Array);
            select_gram.setAdapter(schoolAdapter);
            select_gram.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    schoolSelectedDams = String.valueOf(select_gram.getSelectedItem());
                    System.out.println(schoolSelectedDams + branchId + "dumo11");
                    // This compares references; it still tells the placeholder apart because the
                    // selected item is the same literal added at the top of updateSpin and
                    // String.valueOf returns that very object.
                    if (schoolSelectedDams != "Select School|udios" ) {

                            child_name.setVisibility(View.VISIBLE);
                            child_rollno.setVisibility(View.VISIBLE);
                            clesse.setVisibility(View.VISIBLE);

                        // Each school choice rebinds the class spinner, which restarts at its
                        // first entry; fields built for an earlier class stay until a new class is
                        // picked.
                        gramPanchayatGroup();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                    Toast.makeText(getApplicationContext(), "select one", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * Builds the dynamic fields for one class from its DynamicData rows, assigning spinner and
     * text slots from the current counts, then wires every spinner through callSpin.
     */
    private void function(String s) {

        // LoginType is selected but not read; rows come back in SQLite's default order, which sets
        // the slot order.
        Cursor loadSpinners1 = db.rawQuery("SELECT LoginType , fields , subject , Value FROM DynamicData WHERE class =  ? " , new String[] {s});
        List<String> updateSpin1 = new ArrayList<>();
        List<String> numbers = new ArrayList<>();
        // looping through all rows and adding to list
        while (loadSpinners1.moveToNext()) {
            String subject = loadSpinners1.getString(loadSpinners1.getColumnIndex("subject"));
            String fields = loadSpinners1.getString(loadSpinners1.getColumnIndex("fields"));
            String numbering = loadSpinners1.getString(loadSpinners1.getColumnIndex("Value"));
            // Each row's label is "subject|fields", and numbers keeps the row's Value at the same
            // index.
            updateSpin1.add(subject + "|" +  fields);
            numbers.add(numbering);
        }
        loadSpinners1.close();
        fieldsNames = updateSpin1.toArray(new String[updateSpin1.size()]);
        numberings = numbers.toArray(new String[numbers.size()]);
        Log.d("kero", "onItemSelected: "+fieldsNames.toString()+" :: " +numberings + " :: "+numberings.length);
        // "1" builds a spinner, "2" an edit text and "3" a date picker field
        for (int o=0;o<numberings.length;o++)
        {



            // For Values "1","2","1","3": row 0 gets spinner slot 0, row 1 text slot 0, row 2
            // spinner slot 1 with fieldIndexes[1] = 2, and row 3 a date label; any other Value
            // builds nothing.
            if(numberings[o].equalsIgnoreCase("1")) {
                // Remembers the source row so callSpin can prefix the chosen value with this
                // field's label.
                fieldIndexes[spinnerCount] = o;
                textViews[spinnerCount]=TextViewFun(fieldsNames[o]);
                spinners[spinnerCount]=spinnerFun(fieldsNames[o]);

                ArrayAdapter<CharSequence> adapterGram = ArrayAdapter.createFromResource(getApplicationContext(),
                        R.array.vaccinations, android.R.layout.simple_spinner_item);
                // callSpin replaces this adapter with a fresh one from the same array when it adds
                // the listener.
                spinners[spinnerCount].setAdapter(adapterGram);


                spinnerCount++;



            }
            else if(numberings[o].equalsIgnoreCase("2")){
                Log.d("kero", "getMN : "+editCount+" :: ");
                // Counts continue from their current values, so slots restart at 0 only after
                // gramPanchayatGroup resets them.
                editTexts[editCount]=EditTextFun(fieldsNames[o],editCount);
                SelectedTextArrayList.add(fieldsNames[o]);


                // Rebuilt after every add, so SelectedTextArray covers all text slots built so
                // far.
                SelectedTextArray = SelectedTextArrayList.toArray(new String[SelectedTextArrayList.size()]);


                editCount++;
            }
            else if(numberings[o].equalsIgnoreCase("3")){
                // start_date and sdate_selected end up holding the last date field built, and
                // setStartDate writes there whichever label was tapped.
                start_date=dateFun(fieldsNames[o]);
                dateViews.add(start_date);
                sdate_selected = fieldsNames[o];

                start_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All date labels open DateDialog with the same id 1, and its answer
                        // arrives in setStartDate.
                        DateDialog dateDialog = DateDialog.getDateDialog(1);
                        dateDialog.show(getFragmentManager(), "sdate");

                    }
                });

            }
        }



        // spinArray and EditArray copy the lists as they stand now, before any submission of the
        // new fields, and feed only the log below.
        spinArray = spinArrayList.toArray(new String[spinArrayList.size()]);
        EditArray = EditTextArrayList.toArray(new String[EditTextArrayList.size()]);

        callSpin();
        Log.d("kero", "onItemSelected: object select length" + spinArray.length + " :: "+ EditArray.length);

    }

    /**
     * Third level of the admin, beo and nprc cascade: lists distinct CName values for the
     * panchayat and forwards each choice to teacherGroup.
     */
    private void schoolGroup(String nyayName) {

        if (nyayName.equals("Select Nyay Panchayt")) {
            nyayWarn.setVisibility(View.VISIBLE);
            nyayWarn.setText("Select nyay panchyat first");
        } else {
            if (nyayName.equals("default nyay")){
                nyayName = "";
            }
            nyayWarn.setVisibility(View.GONE);
            // _CId is selected but only CName is shown; teacherGroup later looks up _CId by
            // teacher id.
            Cursor loadSpinners = db.rawQuery("SELECT DISTINCT CName,_CId FROM admin WHERE Nname =  ? " , new String[] {nyayName});

            List<String> updateSpin = new ArrayList<>();
            updateSpin.add("Select school");
            // looping through all rows and adding to list
            while (loadSpinners.moveToNext()) {
                updateSpin.add(loadSpinners.getString(loadSpinners.getColumnIndex("CName")));
            }
            loadSpinners.close();
            String updateSpin_Array[] = updateSpin.toArray(new String[updateSpin.size()]);
            System.out.println(nyayName+"dumo112");
            ArrayAdapter<String> schoolAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, updateSpin_Array);
            schoolSpin.setAdapter(schoolAdapter);
            schoolSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String schoolName = String.valueOf(schoolSpin.getSelectedItem());
                    System.out.println(schoolName + branchId + "dumo11");
                    teacherGroup(schoolName);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                    Toast.makeText(getApplicationContext(), "select one", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }


    /**
     * Lists distinct PlaceName values from the pond table for one village and passes each choice
     * to pondsDams; the Hindi placeholder strings mark the no-choice entries.
     */
    private void placeGroup(String gramName){
        if (gramName.equals("ग्राम चुने") ) {
            System.out.println("linanyay");
        } else {
            Cursor loadSpinners = db.rawQuery("SELECT DISTINCT PlaceName FROM pond WHERE GramName =  ? " , new String[] {gramName});

            List<String> updateSpin = new ArrayList<>();
            updateSpin.add("स्थान चुने");
            // looping through all rows and adding to list
            while (loadSpinners.moveToNext()) {
                updateSpin.add(loadSpinners.getString(loadSpinners.getColumnIndex("PlaceName")));
            }
            loadSpinners.close();
            String updateSpin_Array[] = updateSpin.toArray(new String[updateSpin.size()]);
            ArrayAdapter<String> schoolAdapter = new ArrayAdapter<String>(this , android.R.layout.simple_spinner_dropdown_item, updateSpin_Array);
            place.setAdapter(schoolAdapter);
            place.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    teacherSelectedDams = String.valueOf(place.getSelectedItem());
                    System.out.println(teacherSelectedDams + "dumo33");

                    pondsDams(teacherSelectedDams);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                    Toast.makeText(getApplicationContext(), "select one", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * No adapter is set here, so dam_pond keeps whatever entries it already has and only gains
     * this listener.
     */
    private void pondsDams(String place){
        if (place.equals("स्थान चुने") ) {
            System.out.println("linanyay");
        } else {
            dam_pond.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    pondsSelectedDams = String.valueOf(dam_pond.getSelectedItem());
                    System.out.println(pondsSelectedDams + "dumo33");
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                    Toast.makeText(getApplicationContext(), "select one", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Fourth level: lists the school's teachers as "name:id", and on a real choice stores the id
     * in uname2 and the school's _CId as branch_id in emp_dat.
     */
    private void teacherGroup(String schoolName){
        if (schoolName.equals("Select school") ) {
            System.out.println("linanyay");
            schoolWarn.setVisibility(View.VISIBLE);
            schoolWarn.setText("Select school first");
        } else {
            schoolWarn.setVisibility(View.GONE);
            Cursor loadSpinners = db.rawQuery("SELECT DISTINCT EName,EId FROM admin WHERE CName =  ? " , new String[] {schoolName});
            List<String> updateSpin = new ArrayList<>();
            updateSpin.add("Select teacher:00000000");
            // looping through all rows and adding to list
            while (loadSpinners.moveToNext()) {
                String ename = loadSpinners.getString(loadSpinners.getColumnIndex("EName"));
                uname22=loadSpinners.getString(loadSpinners.getColumnIndex("EId"));
                // Items look like "Teacher A:0456"; the placeholder carries the id "00000000" so
                // the same parsing applies to it.
                updateSpin.add(ename+":"+uname22);
            }
            loadSpinners.close();
            String updateSpin_Array[] = updateSpin.toArray(new String[updateSpin.size()]);
            ArrayAdapter<String> schoolAdapter = new ArrayAdapter<String>(this , android.R.layout.simple_spinner_dropdown_item, updateSpin_Array);
            teachersSpin.setAdapter(schoolAdapter);
            teachersSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // This local shadows the teacherSelectedDams field, which therefore keeps the
                    // place value.
                    String teacherSelectedDams = String.valueOf(teachersSpin.getSelectedItem());
                    System.out.println(teacherSelectedDams + "dumo33");
                    // Keeps the text after the first colon, so "Teacher A:0456" gives "0456"; a
                    // name that itself contains a colon leaves non-digits, and BigInteger below
                    // then throws NumberFormatException.
                    teacherSelectedDams=teacherSelectedDams.substring(teacherSelectedDams.indexOf(":")+1);

                    if (teacherSelectedDams.equals("00000000")) {
                        System.out.println("linanyay");
                        teacherWarn.setVisibility(View.VISIBLE);
                        teacherWarn.setText("Select your name first");
                    } else {
                        flagTeacher = true;
                        // BigInteger drops leading zeros, so "0456" becomes "456"; that form is
                        // what the EId lookup and uname2 receive.
                        teacherSelectedDams=new BigInteger(teacherSelectedDams).toString();
                        System.out.println(teacherSelectedDams+"dumo118");
                        // When several rows share the id, the last _CId read wins.
                        Cursor loadSpinners1 = db.rawQuery("SELECT  _CId FROM admin WHERE EId =  ? " , new String[] {teacherSelectedDams});
                        while (loadSpinners1.moveToNext()) {
                            branchId = loadSpinners1.getString(loadSpinners1.getColumnIndex("_CId"));
                            System.out.println(branchId+"keroAtten");
                        }
                        loadSpinners1.close();
                        uname2.clear();
                        uname2.add(teacherSelectedDams);
                        String uname22[] = uname2.toArray(new String[uname2.size()]);
                        System.out.println(Arrays.toString(uname22) + "dumo22");
                        // apply writes asynchronously; makeModelObject later reads branch_id back
                        // from the same prefs.
                        SharedPreferences.Editor editable = getApplicationContext().getSharedPreferences("emp_dat", MODE_PRIVATE).edit();
                        editable.putString("branch_id",branchId);
                        editable.apply();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                    Toast.makeText(getApplicationContext(), "select one", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }
    /**
     * Requires mLocation to be non-null, that is, at least one fix received. The record is flagged
     * local only when it is for the logged-in user's own teacher_id.
     */
    private void privilegedAttendence() {
        SharedPreferences sharedpreferences = getSharedPreferences("emp_dat", MODE_PRIVATE);
        System.out.println(sharedpreferences.getString("branch_id", "") + "dumo1");

        modelAttendance = new ModelAttendance();
        param = new LinkedHashMap<>();
        modelAttendance.setId_list(uname2);
        // branch_id carries the block choice here too.
        modelAttendance.setBranch_id(blockSelectedDams);
        modelAttendance.setTimestamp(gps_time);
        modelAttendance.setInout(in_out);
        modelAttendance.setLat(mLocation.getLatitude());
        modelAttendance.setLongitude(mLocation.getLongitude());
        modelAttendance.setImage_uri(image_uri.toString());
        modelAttendance.setHas_faked(hasFaked);
        modelAttendance.setSender_id(senderId);
        modelAttendance.setAccuracy(accuracy);
        System.out.println(getSharedPreferences("emp_dat", MODE_PRIVATE).getString("teacher_id", "") + "keroteacher");
        if (modelAttendance.getId_list().contains(getSharedPreferences("emp_dat", MODE_PRIVATE).getString("teacher_id", ""))) {
            modelAttendance.setLocal(true);
        }
    }

    public void setInOut(View view) {

    }

    /**
     * Reloads the user's data with the saved teacher_id and "default" for both otp and
     * designation.
     */
    public void attendanceRefresh(View view) {
        userAttendance(getSharedPreferences("emp_dat", MODE_PRIVATE).getString("teacher_id", ""),"default","default");
    }

    /******************** employee data update request **********************/
    public void userAttendance(final String loginid, final String signotp, final String signdisig) {
        // Posts eid, otp and designation; a JSON reply is parsed by FirstAttendance into prefs and
        // the admin table, and a plain-text reply only shows a message.
        try {
            String employeeDataUrl = UrlConst.club(UrlConst.BASE_URL, UrlConst.EMPLOYEE_DATA);
            URL url = new URL(employeeDataUrl);
            signup_request = new StringRequest(Request.Method.POST, employeeDataUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            Log.d("kero", "signup : responce-" + s);
                            // Replies are compared trimmed and case-insensitively; a reply
                            // matching none of the three shapes is ignored.
                            if (s.trim().equalsIgnoreCase("already registered")) {
                                Toast.makeText(Attendance.this, "Already Registered", Toast.LENGTH_SHORT).show();
                            } else if (s.trim().equalsIgnoreCase("invalid id/password")) {
                                new AlertDialog.Builder(Attendance.this)
                                        .setTitle("Log In error")
                                        .setMessage("Id or Password are Invalid,Please try again!")
                                        .setPositiveButton(R.string.trya, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                System.out.println("do it");

                                            }

                                        })
                                        .setIcon(android.R.drawable.ic_dialog_alert).show();


                            } else if (s.trim().startsWith("{")) {

                                // Only text opening with "{" is treated as data.
                                Toast.makeText(Attendance.this, "Login Successful, please wait to finish database", Toast.LENGTH_SHORT).show();
                                FirstAttendance mt = new FirstAttendance();
                                // Parsing and the table inserts run off the main thread.
                                mt.execute(new String[]{s.trim()});
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Toast.makeText(Attendance.this, "error try again", Toast.LENGTH_SHORT).show();

                }
            })  {
                //setting priority
                @Override
                public Priority getPriority() {
                    return Priority.IMMEDIATE;
                }

                // request parameters
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("eid", loginid);
                    params.put("otp", signotp);
                    params.put("designation", signdisig);
                    Log.d("kero", "id :" + loginid+" ," +"desig :"+signdisig);

                    return params;
                }
            };
            signup_request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
            signup_request.setShouldCache(false);
            signup_request.setTag("signup");
            VolleySingleton.getSingleton().getRequestQueue().add(signup_request);


        } catch (MalformedURLException m) {
            m.printStackTrace();
        }
    }


    /**
     * Writes "field|date" into the current date label and appends it to s_dateArrayList; picking
     * twice leaves both entries, and submitAttendance sends them all.
     */
    @Override
    public void setStartDate(String date) {
        start_date.setText(sdate_selected + "|"+ date);
        s_date=sdate_selected + "|"+ date;
        s_dateArrayList.add(s_date);
    }

    @Override
    public void setEndDate(String date) {

    }

    /**
     * Stores the login reply: user details into emp_dat for every known type, colleagues into
     * list_colleague for employees, and one admin row per teacher for admin, beo and nprc replies.
     */
    public void empInfoParser(String s) {
        // shared preser to save login detail of the employee and user list
        SharedPreferences sharedpreferences = RootContext.getContext().getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        // shared preference to save colleagues of the current user
        SharedPreferences list_colleague = RootContext.getContext().getSharedPreferences("list_colleague", Context.MODE_PRIVATE);

        // shared prefernence editor to save login detail
        SharedPreferences.Editor editable = sharedpreferences.edit();
        try {
            JSONObject downloadFullObject = new JSONObject(s);
            // getJSONObject throws when "record" is absent, so the has check below never sees
            // false; the catch then ends the parse.
            JSONObject leave_detail = downloadFullObject.getJSONObject("record");
            if (downloadFullObject.has("record")) {


                JSONObject employee = leave_detail.getJSONObject("employee");
                //update other detail if available
                String loginType="";
                if (employee.has("login_type")){ loginType = (employee.getString("login_type"));}
                System.out.println(loginType + "dumo Log");
                // getString throws when login_type is absent, even though the line above tolerates
                // that, so such a reply stops here.
                editable.putString("logIn_type", employee.getString("login_type"));
                switch (loginType){
                    case "employee":
                        if (employee.has("teacher_id")) {
                            editable.putString("teacher_id", employee.getString("teacher_id"));
                        }
                        if (employee.has("teacher_name")) {
                            editable.putString("teacher_name", employee.getString("teacher_name"));
                        }
                        if (employee.has("post")) {
                            editable.putString("post", employee.getString("post"));
                        }

                        if (employee.has("block")) {
                            // address gets the block first and is overwritten by address1 when
                            // both are present.
                            editable.putString("address", employee.getString("block"));
                        }
                        if (employee.has("address1")) {
                            editable.putString("address", employee.getString("address1"));
                        }
                        if (employee.has("udios")) {
                            editable.putString("branch_id", employee.getString("udios"));
                        }
                        if (employee.has("nyay_panchayat")) {
                            editable.putString("nprc_name", employee.getString("nyay_panchayat"));
                        }
                        if (employee.has("school_name")) {
                            editable.putString("school_name", employee.getString("school_name"));
                        }
                        // district comes from the static Profile.district, not from this reply.
                        editable.putString("district",Profile.district);

                        Log.d("kero", "signup : responcessss-" + leave_detail);
                        editable.putBoolean("is_signup", true);
                        SharedPreferences.Editor editable_clg = list_colleague.edit();
                        //saving colleague name to pref to get it on other activity
                        JSONArray colleagueArray = leave_detail.getJSONArray("colleague");
                        int emp_length = colleagueArray.length();
                        // emp_length tells setSpinerOfTeach how many emp_i keys to read.
                        editable_clg.putInt("emp_length", emp_length);
                        for (int i = 0; i < emp_length; i++) {
                            JSONObject item_c = colleagueArray.getJSONObject(i);
                            String name_c = item_c.getString("teacher_name");
                            Log.d("kera", "colegue  " + item_c);
                            // Colleague names double as keys to their ids, so two colleagues with
                            // one name keep only the later id.
                            editable_clg.putString("emp_" + i, name_c);
                            editable_clg.putString(name_c,item_c.getString("teacher_id"));
                        }
                        editable_clg.apply();
                        break;
                    case "admin":
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        Gson gson = gsonBuilder.create();
                        // The whole reply is parsed again with Gson into the admin model.
                        AdminResponce block = gson.fromJson(s, AdminResponce.class);
                        Record record = block.getRecord();
                        String employeeAdmin = record.getLoginType();
                        Log.d("dumo1", "Respo" + record);
                        SharedPreferences.Editor editor = getSharedPreferences("emp_dat", MODE_PRIVATE).edit();
                        editor.putString("admin_name", record.getEmployee().getUsername());
                        editor.apply();
                        // store every teacher of every school, panchayat and block
                        for (Block _blockData : record.getBlocks()) {
                            String blockAdmin = _blockData.getBlock();
                            for (NyayPanchayat _nayaPanchayat : _blockData.getNyayPanchayats()) {
                                String _nyayPanchayatAdmin = _nayaPanchayat.getNyayPanchayat();
                                System.out.println("naya"+_nyayPanchayatAdmin+"dumo");
                                for (School schoolAdmin : _nayaPanchayat.getSchools()) {
                                    String _schoolNameAdmin = schoolAdmin.getSchool();
                                    String _schoolUdiseAdmin = schoolAdmin.getUdios();
                                    for (Teacher teacherAdmin : schoolAdmin.getTeachers()) {
                                        String _teacherAdmin = teacherAdmin.getTeacherName();
                                        String _teacher_idAdmin=teacherAdmin.getTeacherId();
                                        // Every teacher becomes its own admin row, so a school
                                        // with no teachers leaves no row and does not appear in
                                        // the spinners.
                                        insertInDb(blockAdmin, _nyayPanchayatAdmin, _schoolUdiseAdmin, _schoolNameAdmin, _teacher_idAdmin, _teacherAdmin);
                                    }
                                }

                            }

                        }
                        editable.putBoolean("is_signup", true);
                        break;
                    case "beo":
                        System.out.println("welcome to beodumo115");
                        GsonBuilder gsonBuilderBeo = new GsonBuilder();
                        Gson gsonBeo = gsonBuilderBeo.create();
                        com.health.prdemknd.www.faizabadBasicReports.signup.Beo.Block blockBeo = gsonBeo.fromJson(s, com.health.prdemknd.www.faizabadBasicReports.signup.Beo.Block.class);
                        com.health.prdemknd.www.faizabadBasicReports.signup.Beo.Record recordBeo = blockBeo.getRecord();
                        String employeeBeo = recordBeo.getLoginType();
                        Log.d("dumo1", "Respo" + recordBeo);
                        String empNameBeo = recordBeo.getEmployee().getUsername();
                        SharedPreferences.Editor editorBeo = getSharedPreferences("emp_dat", MODE_PRIVATE).edit();
                        editorBeo.putString("teacher_name",empNameBeo);
                        editorBeo.apply();
                        System.out.println(empNameBeo+"dumobeo");
                        // store every teacher of every school and panchayat
                            for (com.health.prdemknd.www.faizabadBasicReports.signup.Beo.NyayPanchayat _nayaPanchayatBeo : recordBeo.getNyayPanchayats()) {
                                String nayaPanchayat_admin = _nayaPanchayatBeo.getNyayPanchayat();
                                System.out.println("naya"+nayaPanchayat_admin+"dumobeo");
                                for (com.health.prdemknd.www.faizabadBasicReports.signup.Beo.School _beoSchool : _nayaPanchayatBeo.getSchools()) {
                                    String schoolNameBeo = _beoSchool.getSchool();
                                    String schoolUdiseBeo = _beoSchool.getUdios();
                                    for (com.health.prdemknd.www.faizabadBasicReports.signup.Beo.Teacher _beoTeacher : _beoSchool.getTeachers()) {
                                        String teacherNameBeo = _beoTeacher.getTeacherName();
                                        String teacher_idBeo=_beoTeacher.getTeacherId();
                                        // The BEO's username goes into Bname, matching the
                                        // nayaGroup call onCreate makes for this login type.
                                        insertInDb(empNameBeo, nayaPanchayat_admin, schoolUdiseBeo, schoolNameBeo,teacher_idBeo, teacherNameBeo);
                                    }
                                }

                            }

                        editable.putBoolean("is_signup", true);
                    break;
                    case "nprc":
                        System.out.println("welcome to nprcdumo115");
                        GsonBuilder nprcBuilder = new GsonBuilder();
                        Gson nprcGson = nprcBuilder.create();
                        Nprc response = nprcGson.fromJson(s, Nprc.class);
                        com.health.prdemknd.www.faizabadBasicReports.signup.nprc.Record recordNprc = response.getRecord();
                        Employee employee_nprc=recordNprc.getEmployee();
                        String empNameNprc=employee_nprc.getTeacherName();
                        String schoolNameNprc=employee_nprc.getSchoolName();
                        String udiseNprc=employee_nprc.getUdios();
                        String blockNprc=employee_nprc.getBlock();
                        String post=employee_nprc.getPost();
                        // school_name stores school and block joined by a comma, for example
                        // "Model School,Block A".
                        String schoolAndBlock=schoolNameNprc+","+blockNprc;
                        String teacher_id=employee_nprc.getTeacherId();
                        System.out.println(teacher_id+"dumo");
                        System.out.println(udiseNprc+"dumo");
                        Log.d("dumo1", "Respo" + recordNprc);
                        String employeeNprc = recordNprc.getEmployee().getNyayPanchayat();
                        SharedPreferences.Editor editornprc = getSharedPreferences("emp_dat", MODE_PRIVATE).edit();
                        editornprc.putString("nprc_name",employeeNprc);
                        editornprc.putString("teacher_name",empNameNprc);
                        editornprc.putString("post",post);
                        editornprc.putString("school_name",schoolAndBlock);
                        editornprc.putString("branch_id",udiseNprc);
                        editornprc.putString("teacher_id",teacher_id);
                        editornprc.apply();
                        System.out.println(employeeNprc+"dumobeo");
                        // store every teacher of every school
                        for (com.health.prdemknd.www.faizabadBasicReports.signup.nprc.School _NprcSchool : recordNprc.getSchools()) {
                            String _schoolNameNprc = _NprcSchool.getSchool();
                            String _schoolUdiseNprc = _NprcSchool.getUdios();
                            String _blockNamePrc=_NprcSchool.getBlock();
                            for (com.health.prdemknd.www.faizabadBasicReports.signup.nprc.Teacher _NprcTeacher : _NprcSchool.getTeachers()) {
                                String _teacherNameNprc = _NprcTeacher.getTeacherName();
                                String _teacherIDNprc=_NprcTeacher.getTeacherId();
                                // Nname is the NPRC's own panchayat for every row, which is what
                                // onCreate passes to schoolGroup for this type.
                                insertInDb(_blockNamePrc, employeeNprc, _schoolUdiseNprc, _schoolNameNprc,_teacherIDNprc, _teacherNameNprc);
                            }
                        }

                        break;
                }
                // is_signup is set for every login type, unknown ones included.
                editable.putBoolean("is_signup", true);

            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        // Applied even after a parse failure, so whatever was put before the failure is kept.
        editable.apply();
    }

    /**
     * Inserts one admin row in its own transaction and returns false when the insert fails, which
     * rolls that transaction back; rows committed by earlier calls stay.
     */
    boolean insertInDb(String blocks, String nayaPanchayt, String school_id, String school_name,String teacherId, String teacherName) {
        // db now holds the singleton's writable handle, which later spinner queries reuse.
        db=HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase();
        db.beginTransaction();
        try {
            System.out.println("DB enter dumo");

            ContentValues contentValues = new ContentValues();
            contentValues.put("Bname", blocks);
            contentValues.put("_CId", school_id);
            contentValues.put("Nname", nayaPanchayt);
            contentValues.put("CName", school_name);
            contentValues.put("EId", teacherId);
            contentValues.put("EName", teacherName);


                long ides = db.insert("admin", null, contentValues);
                if (ides == -1) {
                    return false;
                }
                System.out.println("DB made dumo");
                db.setTransactionSuccessful();
        } finally {
            Log.d("keroF ", "finally called");
            db.endTransaction();
        }
        return true;
    }

}
