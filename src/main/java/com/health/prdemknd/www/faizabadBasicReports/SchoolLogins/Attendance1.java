/*
 * Android screen for marking attendance. A person picks an employee through cascading spinners
 * filled from the local SQLite tables, takes a photo through a separate camera activity, and
 * receives a GPS fix from a bound LocationUpdatesService through a local broadcast. The role
 * stored at login decides which layout, which spinner cascade and which sender id are used, and
 * later which model builder runs. On submit the fields are validated and a confirmation is shown.
 * Then a ModelAttendance is saved locally on an io thread, and only if the network is up is the
 * photo converted to Base64 and the record uploaded. The screen finishes from the upload callback
 * or, when offline, right after the local save. Along the way it asks for auto time, location and
 * storage permissions, and it scans for apps that request mock locations so the record can be
 * tagged.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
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
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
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
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.github.clans.fab.FloatingActionButton;
import com.health.prdemknd.www.faizabadBasicReports.AdapterDataSpinner;
import com.health.prdemknd.www.faizabadBasicReports.ConstantVals;
import com.health.prdemknd.www.faizabadBasicReports.HttpRequests.AttendanceReuest;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.attendance.GpsUtils;
import com.health.prdemknd.www.faizabadBasicReports.attendance.MainActivity;
import com.health.prdemknd.www.faizabadBasicReports.attendance.model.ModelAttendance;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.database.ModelGenerator;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.DialogEmployeeNameList;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.FancyAlertBoxs;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.OnlyProgressDialog;
import com.health.prdemknd.www.faizabadBasicReports.services.GpsPingService;
import com.health.prdemknd.www.faizabadBasicReports.supporter.IsConnected;
import com.health.prdemknd.www.faizabadBasicReports.tools.Base64String;
import com.health.prdemknd.www.faizabadBasicReports.tools.BitmapCompress;
import com.health.prdemknd.www.faizabadBasicReports.tools.DateFormat;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;
import com.hiteshsahu.stt_tts.translation_engine.ConversionCallback;
import com.hiteshsahu.stt_tts.translation_engine.TranslatorFactory;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;

/**
 * The four interfaces are callbacks that other classes call back into: the employee-name dialog,
 * the Base64 conversion task, the attendance upload request, and default shared-preference changes
 * registered in onStart.
 */
public class Attendance1 extends AppCompatActivity implements DialogEmployeeNameList.NameSelectCommunicator
        , Base64String.BaseStringCallback, AttendanceReuest.AttendanceWebCallback, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Used both as the camera permission request code and as the request code for the camera
     * activity. onActivityResult also compares the literal 1001, which is this value, so results
     * for both share one branch.
     */
    private final static int CAMERA_REQUEST = 1001;
    /**
     * Used by checkPermission for its location request. onActivityResult tests the literal 2001,
     * which equals this code, to retry turning GPS on.
     */
    private static final int LOCATION_PERMISSION_REQUEST = 2001;
    /**
     * Shared by the storage permission request and the storage branch of onActivityResult.
     * onRequestPermissionsResult answers it with a granted or denied toast.
     */
    private static final int MEMORY_REQUEST = 88;
    private static final int REQUEST_FOR_GPS_SETTINGS = 77;
    /**
     * Request code of the fine-location request made by requestPermissions(). Its grant result
     * asks the bound service for one fix, and a denial asks again with a settings shortcut.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 565;
    /**
     * Request code for the system date settings screen opened by aleratUpdate. That method
     * finishes the activity right after launching it.
     */
    private static final int TIME_SETTING = 12;
    /**
     * Accuracy of the last fix, in metres as Location reports it. It stays 0 until updateUi runs
     * and is copied into the record as it stands.
     */
    private float accuracy;
    private ImageView add_emp;
    private ImageView attendance_image;
    private Base64String base64String;
    private Spinner block;
    private SearchableSpinner blockSpin;
    private TextView blockWarn;
    private CardView cardEmp;
    private EditText comment;
    private FloatingActionButton dashBoardBi;
    /**
     * Value of Settings.Global.AUTO_TIME. 0 means automatic time is off, and detectTimeSetting
     * then shows the blocking dialog.
     */
    private int autoTimeSetting;
    private OnlyProgressDialog dialog;
    ProgressDialog dialogp;
    private TextInputLayout errDuty;
    private TextInputLayout errImage;
    private TextInputLayout errNyaya;
    private String image_base_64;
    private Uri image_uri;
    private Intent intentGps;
    /**
     * True after a van radio button is chosen. checkValues needs either this or isChecked before
     * it accepts a submit.
     */
    private boolean isCheckedVan;
    private LinearLayout linearLay, linearLayout;
    /**
     * Role string saved at login: "admin", "beo", "nprc", "employee" or "school_login". It selects
     * the layout and cascade in onCreate and the model builder in finalSend.
     */
    private String loginType;
    private View mainActivity;
    private ModelAttendance modelAttendance;
    private MyReceiver myReceiver;
    private Spinner nayaPanchayt;
    private SearchableSpinner nayaPanchaytSpin;
    private TextView nayaWarn;
    private TextView nyayWarn;
    private FloatingActionButton online_atten;
    private Map<String, String> param;
    private ImageButton refreshButton;
    private ImageButton retry_button;
    private SearchableSpinner schoolName;
    private SearchableSpinner schoolSpin;
    private TextView schoolWarn;
    private SearchableSpinner schooludios;
    private ImageButton take_pic;
    private Spinner teacherAtt;
    private TextView teacherWarn;
    private Spinner teachers;
    private SearchableSpinner teachersSpin;
    private Spinner thana;
    private Spinner thsil;
    private Toolbar toolbar;
    private TextView tv_lat;
    private TextView tv_long;
    String uname22;
    private TextView vanTime;
    /**
     * Index of the single dynamic employee row: -1 means no row, 0 means one row. addEmpDynamic
     * refuses to add a second row.
     */
    private int list_count = -1;
    private String user_1 = "";
    private String user_2 = "";
    private String user_3 = "";
    /**
     * Record type sent to the server: 1 duty in, 2 duty out, 0 van status. It starts at 1 and is
     * set by setInOut and setVan.
     */
    private int in_out = 1;
    private int gps_flag = 0;
    /**
     * Mirrors whether the duty in/out radio that was tapped last is checked.
     */
    private boolean isChecked = false;
    private boolean flagIn = true;
    private boolean flagOut = true;
    private StringRequest signup_request = null;
    private Location mLocation = null;
    private boolean isRequestingLocationUpdate = false;
    /**
     * Set once in onCreate from the wall clock. It becomes the record timestamp and the time shown
     * in the confirmation, so it reflects when the screen opened, not when Submit was pressed.
     */
    private long gps_time = 0;
    private AttendanceReuest attendanceReuest = null;
    public String branchId = "";
    /**
     * Ids of the selected employee. Each selection path clears it and adds one id, so after any
     * choice it holds exactly one entry; before a choice it is empty.
     */
    private List<String> uname2 = new ArrayList<>();
    /**
     * True once an employee is chosen, a van option is set or a dynamic row is added. checkValues
     * tests it first.
     */
    private boolean flagTeacher = false;
    private OnlyProgressDialog progressDialog = null;
    /**
     * True once the camera returns a non-empty path or a van option is chosen. A van record needs
     * no photo.
     */
    private boolean image_flag = false;
    /**
     * Raised just before the camera activity starts. onActivityResult uses it to tell a camera
     * result from a GPS-settings result, since both arrive with code 1001.
     */
    private boolean cameraPending = false;
    /**
     * "yes" or "no" from the mock-location scan in onResume. It is stored on the record as it
     * stands.
     */
    private String hasFaked = "";
    /**
     * Id of the person sending the record, read from emp_dat in onCreate. The key depends on the
     * role: "teacher_name" for beo and "teacher_id" for the rest.
     */
    private String senderId = "";
    /**
     * Replaced in onCreate by the stored "district" value, which defaults to "". It is passed to
     * uploadAttendance.
     */
    private String district = "jalaun";
    boolean shownTut = false;
    /**
     * Latitude and longitude of the last fix. Both stay 0 until updateUi runs, so a record
     * submitted before any fix carries 0,0.
     */
    private double latitudem = 0;
    private double longm = 0;
    private boolean hasTeacher = false;
    /**
     * Id of the chosen employee, shown in the confirmation text. In the pond_employee flow it
     * comes from list_colleague by teacher name, and for a van record it is the logged-in
     * teacher_id.
     */
    private String teacherId = "";
    /**
     * Cascade path built in finalSend and stored as the record's branch id.
     */
    private String schoolSel = "";
    /**
     * Set only while bound. Every caller checks it for null, because binding completes
     * asynchronously and the reference is cleared again in onStop.
     */
    private LocationUpdatesService mService = null;

    // Tracks the bound state of the service.
    private boolean mBound = false;
    /**
     * Binding completes asynchronously. onServiceConnected is delivered on the main thread after
     * the current lifecycle call returns, so mService is still null in the onStart that follows
     * onCreate.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LocationUpdatesService.LocalBinder binder = (LocationUpdatesService.LocalBinder) service;
            Log.d("alex", "onServiceConnected:Gps ");
            mService = binder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
            mBound = false;
        }
    };
    /**
     * Log tag; the remaining fields hold the state that submit reads.
     */
    private String TAG = "alexAttendane";
    private boolean isGPS = false;
    /**
     * "yes" or "no" from the centre checkbox or centre radio group. setInOut clears the radio
     * group but leaves this value as it was.
     */
    private String centerChecked = "";
    private String teacher_id = "";
    private String status = "";
    /**
     * Trimmed comment and van time, copied from the inputs by getValues just before validation.
     */
    private String commentEt = "";
    private String times = "";
    /**
     * The four pond_employee cascade selections: block, nyay panchayat, school and teacher name.
     * finalSend joins them. They start as "", so levels never chosen add empty parts.
     */
    private String nayaselected1 = "";
    private String nayaselected2 = "";
    private String nayaselected = "";
    private String teacher_nameSelected = "";
    /**
     * Opened as the instance is created, before onCreate. All cascade queries below share this one
     * readable database.
     */
    SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();

    /**
     * requestPermissions only starts an asynchronous prompt, so checkPermissions reflects the
     * state before the user answers. On a first run the GPS prompt is therefore skipped until a
     * later result calls this again.
     */
    private void turnGpsOnTrigger() {
        requestPermissions();
        if (checkPermissions()) {
            GpsUtils gpsUtils = new GpsUtils(this);
            gpsUtils.turnGPSOn(new GpsUtils.onGpsListener() {
                @Override
                public void gpsStatus(boolean isGPSEnable) {
                    isGPS = isGPSEnable;
                }
            });

        }
    }

    /**
     * Order matters here: preferences and role first, then the GPS prompt and service binding. The
     * layout is set from the role before any findViewById, and the role cascade runs only after
     * the views exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "emp_dat" holds the login details read below: district, teacher name and id, nprc name
        // and branch id.
        SharedPreferences sharedPreferences = getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        loginType = SharedPref.getDataShared(ConstantVals.USER_LOGIN);
        district = sharedPreferences.getString("district", "");
        System.out.println(loginType + "tony11");
        turnGpsOnTrigger();
        //Gps Service binding

        Intent intent = new Intent(this, LocationUpdatesService.class);
        // The service is bound here and again in onStart, and unbound in onStop. BIND_AUTO_CREATE
        // starts it if it is not already running.
        bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        teacher_id = SharedPref.getDataShared("teacher_id");
        // Only employee and school_login get the a_attendance2 layout. Every other role, admin
        // included, gets a_beo_attendence.
        if (loginType.equals("employee") || loginType.equals("school_login")) {
            setContentView(R.layout.a_attendance2);
        } else {
            setContentView(R.layout.a_beo_attendence);

        }

        myReceiver = new MyReceiver();
        ConstraintLayout mainActivity = findViewById(R.id.a_attendance);
        // Captured once. Every later record and the confirmation text use this instant.
        gps_time = System.currentTimeMillis();
        Log.d("alexSYs ", gps_time + "");
        linearLay = findViewById(R.id.a_attendance1);
        add_emp = findViewById(R.id.add_emp_button);
        schoolName = findViewById(R.id.school_of_type);
        schooludios = findViewById(R.id.school_of_stu);
        nayaWarn = findViewById(R.id.school_type_warn);
        schoolWarn = findViewById(R.id.school_warn);
        linearLayout = findViewById(R.id.attendance_list);
        tv_lat = findViewById(R.id.lat);
        tv_long = findViewById(R.id.longi);
        nyayWarn = findViewById(R.id.nyay_warn);
        schoolWarn = findViewById(R.id.school_warn);
        teacherWarn = findViewById(R.id.teacher_warn);
        attendance_image = findViewById(R.id.attendance_image);
        take_pic = findViewById(R.id.open_camera);
        retry_button = findViewById(R.id.retry);
        toolbar = findViewById(R.id.attendance_toolbar);
        blockSpin = findViewById(R.id.block_spin_teacher);
        teacherAtt = findViewById(R.id.teacher_spin_att);
        thana = findViewById(R.id.thana);
        block = findViewById(R.id.block);
        thsil = findViewById(R.id.thsil);
        nayaPanchaytSpin = findViewById(R.id.naya_spin_teacher);
        teachersSpin = findViewById(R.id.teacher_spin_teacher);
        schoolSpin = findViewById(R.id.school_spin_teacher);
        blockWarn = findViewById(R.id.block_warn);
        comment = findViewById(R.id.et_commet);
        vanTime = findViewById(R.id.et_van_time);
        dashBoardBi = findViewById(R.id.stu_atten_dash_profile);
        errImage = findViewById(R.id.errImage);
        errNyaya = findViewById(R.id.errNyaya);
        errDuty = findViewById(R.id.errDuty);
        refreshButton = findViewById(R.id.attenrefId);
        online_atten = findViewById(R.id.online_atten);
        cardEmp = findViewById(R.id.card_emp);
        // The toolbar becomes the action bar so the home arrow reaches onOptionsItemSelected,
        // which finishes the screen.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle(R.string.attendance_toolbar);

        // Intent for GpsPingService. The timer starts it when no fix arrived; onResume, onRestart,
        // setInOut (out) and setVan (no) stop it.
        intentGps = new Intent(this, GpsPingService.class);
        detectTimeSetting();
        Log.d("alex ", "start service" + intentGps);
        // When the screen is started with extras, the "file" entry is taken as the photo URI.
        // image_flag is still false, so checkValues asks for a photo unless setInOut later sets
        // image_flag from this URI after a van choice.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String file = bundle.getString("file");
            image_uri = Uri.parse(file);
            System.out.println(image_uri + "alexOn");
        } else {
            String packName = RootContext.getContext().getPackageName();
            Log.d("alexImgert ", "no image");
        }
        // The wait dialog appears only while the latitude label still reads "0.0". updateUi or the
        // 10-second timer dismisses it.
        if (tv_lat.getText().toString().equals("0.0")) {
            dialogp = OnlyProgressDialog.DialogsUtils.showProgressDialog(this, "Trying to fetch Gps Location .. Please wait!");
        }

        // Each role enters the admin-table cascade at a different level. admin starts at the block
        // list. beo starts at nyay panchayat, using the stored teacher_name as the block key. nprc
        // starts at the school list, using nprc_name as the nyay panchayat key.
        switch (loginType) {
            case "admin":
                loadAdmin();
                break;
            case "beo":
                blockSpin.setVisibility(View.GONE);
                String nyin_pan = sharedPreferences.getString("teacher_name", "");
                // nayaGroup queries Nname WHERE Bname equals this value, so for a beo login the
                // stored teacher_name acts as the block name.
                nayaGroup(nyin_pan);
                System.out.println(sharedPreferences.getString("teacher_name", "tonny") + "tony999");
                senderId = getSharedPreferences("emp_dat", MODE_PRIVATE).getString("teacher_name", "");
                break;
            case "nprc":
                blockSpin.setVisibility(View.GONE);
                nayaPanchaytSpin.setVisibility(View.GONE);
                String schoolName1 = sharedPreferences.getString("nprc_name", "");
                // schoolGroup queries schools WHERE Nname equals this value, so the stored
                // nprc_name acts as the nyay panchayat.
                schoolGroup(schoolName1);
                System.out.println(sharedPreferences.getString("block_name", "") + "tony112");
                senderId = getSharedPreferences("emp_dat", MODE_PRIVATE).getString("teacher_id", "");
                break;

            case "employee":
                // employee and school_login use the pond_employee cascade filled by setingData
                // instead of the admin table.
                setingData();
                senderId = getSharedPreferences("emp_dat", MODE_PRIVATE).getString("teacher_id", "");
                break;
            case "school_login":
                setingData();
                senderId = getSharedPreferences("emp_dat", MODE_PRIVATE).getString("teacher_id", "");
                break;
            default:
                Toast.makeText(this.getApplicationContext(), "App ran into a problem,kindly inform to developers", Toast.LENGTH_SHORT).show();
                break;
        }

        // Started after the role setup. Ten seconds later it falls back to GpsPingService if the
        // latitude label still shows "0.0".
        timer();

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        take_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCameraPermission()) {
                    openCamera();
                }
            }
        });
        // Fills the van time field from a 24-hour picker preset to now.
        vanTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar c = Calendar.getInstance();
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);
                TimePickerDialog dialog = new TimePickerDialog(Attendance1.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int i, int i1) {
                        // Hour and minute are joined without zero padding, so 9:05 becomes
                        // "9:5:00" while 14:30 becomes "14:30:00".
                        String time = i + ":" + i1 + ":" + "00";
                        vanTime.setText(time);
                    }
                }, hour, minute, true);
                dialog.show();
            }
        });
        // Retake uses the same permission check as the first photo, so a new camera result
        // replaces image_uri.
        retry_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCameraPermission()) {
                    openCamera();
                }
            }
        });

        // Asks for write storage as the screen opens; the answer only produces a toast in
        // onRequestPermissionsResult.
        isStorageAvailable();
    }

    /**
     * First level of the pond_employee cascade. The thsil spinner lists blocks from
     * AdapterDataSpinner, and a choice there fills the block spinner with nyay panchayats through
     * blockSetter.
     */
    void setingData() {
        String colum[] = {"block", "nyay_panchayat", "school_name", "teacher_name"};
        AdapterDataSpinner adapterDataSpinner = new AdapterDataSpinner(RootContext.getContext());
        // AdapterDataSpinner returns a map whose "data" entry holds the display list and whose
        // "id" entry holds a parallel list. The Hindi string is the prompt passed for the first
        // entry.
        HashMap<String, List<String>> data = adapterDataSpinner.adapterData(colum, "pond_employee", 0, "ब्लॉक का चयन करें");
        ArrayList<String> nayaIdListData = (ArrayList<String>) data.get("data");
        ArrayList<String> idList = (ArrayList<String>) data.get("id");

        Log.e("alex", "setingData: idlist" + idList.size());
        thsil.setAdapter(new AdapterDataSpinner(RootContext.getContext()).setApadaperData(nayaIdListData));
        thsil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                nayaselected = String.valueOf(thsil.getSelectedItem());
                // idList is read at the same position as the display list, so it must be at least
                // as long; here it is only logged.
                String selecItem1 = idList.get(position);
                Log.e("alex", "onItemSelected: thsil" + selecItem1 + ":"+nayaselected);
                if (nayaselected != "ब्लॉक का चयन करें") {
                    block.setVisibility(View.VISIBLE);
                }
                // Runs for every selection, including the one Android fires when the adapter is
                // first attached, so the next level is refilled each time the block changes.
                blockSetter(nayaselected);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fills the block spinner with the distinct nyay panchayats of the chosen block, headed by a
     * Hindi prompt entry at index 0.
     */
    private void blockSetter(final String ids) {
        if (!"Select here".equals(ids)) {
            // The block name is a bound argument, so names with quotes need no escaping.
            Cursor cursor = db.rawQuery("SELECT DISTINCT " + "nyay_panchayat" + " FROM " + "pond_employee" + " WHERE " + "block" + " =  ? ", new String[]{ids});
            List<String> list = new ArrayList<>();

            list.add("न्याय पंचायत का चयन करें");
            while (cursor.moveToNext()) {
                String string = cursor.getString(cursor.getColumnIndex("nyay_panchayat"));
                list.add(string);
            }
            cursor.close();

            String[] resultList = list.toArray(new String[list.size()]);

            System.out.println(Arrays.toString(resultList) + "tony113");

            // Creating adapter for spinner
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(RootContext.getContext(), android.R.layout.simple_spinner_dropdown_item, resultList);
            // attaching data adapter to spinner
            block.setAdapter(adapter);
            block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    nayaselected1 = String.valueOf(block.getSelectedItem());
                    Log.e("alex", "onItemSelected: block:" + nayaselected1);
                    // Only a real nyay panchayat reveals the school spinner and loads it. Picking
                    // the prompt leaves the school spinner as it was.
                    if (!nayaselected1.equals("न्याय पंचायत का चयन करें")) {
                        thana.setVisibility(View.VISIBLE);
                        thanaSetter(nayaselected1, ids);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }
    }

    /**
     * Hands the text to the speech translator with a Hindi preference. All three callbacks are
     * empty, so failures are not reported, and null text is only logged.
     */
    private void funTextTospeach(String text) {
        if (text != null) {
            new TranslatorFactory().with(TranslatorFactory.TRANSLATORS.TEXT_TO_SPEECH, new ConversionCallback() {
                @Override
                public void onSuccess(@NotNull String message) {
                }

                @Override
                public void onErrorOccurred(@NotNull String message) {
                }

                @Override
                public void onCompletion() {
                }
            }).initialize(text, this).setPref("hi", 0.6f, 1.3f);
        } else {
            Log.d(TAG, "funTextTospeach: ");
        }
    }

    /**
     * Fills the thana spinner with distinct schools of the chosen nyay panchayat. Here ids is the
     * panchayat and thsil is the block, and both are passed on to the teacher level.
     */
    private void thanaSetter(final String ids, final String thsil) {
        if (!"Select here".equals(ids)) {
            // Filters on nyay panchayat alone; the block chosen above is not part of this query.
            Cursor cursor = db.rawQuery("SELECT DISTINCT " + "school_name" + " FROM " + "pond_employee" + " WHERE " + "nyay_panchayat" + " =  ? ", new String[]{ids});
            Log.d("alex", "thanaSetter: " + cursor.getCount());
            List<String> list = new ArrayList<>();

            list.add("विद्यालय का चयन करें");
            while (cursor.moveToNext()) {
                String string = cursor.getString(cursor.getColumnIndex("school_name"));
                Log.d("alex", "thanaSetter while: " + string);
                list.add(string);

            }
            cursor.close();

            String[] resultList = list.toArray(new String[list.size()]);

            System.out.println(Arrays.toString(resultList) + "tony113");

            // Creating adapter for spinner
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(RootContext.getContext(), android.R.layout.simple_spinner_dropdown_item, resultList);
            // attaching data adapter to spinner
            thana.setAdapter(adapter);
            thana.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    nayaselected2 = String.valueOf(thana.getSelectedItem());
                    Log.e("alex", "onItemSelected: thana:" + nayaselected2);
                    // A selection shows the teacher spinner and loads the teachers of that school.
                    if (nayaselected2 != "विद्यालय का चयन करें") {
                        teacherAtt.setVisibility(View.VISIBLE);
                        grampanchSetter(nayaselected2, ids, thsil);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }
    }

    /**
     * Last level of the pond_employee cascade. It lists teacher names for the school name, and a
     * selection resolves the name to an id through the "list_colleague" preferences.
     */
    private void grampanchSetter(final String school, String ids, String thsil) {
        if (!"Select here".equals(school)) {
            // Filters on school name only; the ids and thsil arguments do not enter the query.
            Cursor cursor = db.rawQuery("SELECT DISTINCT " + "teacher_name" + " FROM " + "pond_employee" + " WHERE " + "school_name" + " =  ? ", new String[]{school});
            List<String> list = new ArrayList<>();

            list.add("शिक्षक का नाम चुने");
            while (cursor.moveToNext()) {
                String string = cursor.getString(cursor.getColumnIndex("teacher_name"));
                list.add(string);

            }
            cursor.close();
            String[] resultList = list.toArray(new String[list.size()]);

            System.out.println(Arrays.toString(resultList) + "tony113");

            // Creating adapter for spinner
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(RootContext.getContext(), android.R.layout.simple_spinner_dropdown_item, resultList);
            // attaching data adapter to spinner
            teacherAtt.setAdapter(adapter);
            teacherAtt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    SharedPreferences sharedPreferences = getSharedPreferences("list_colleague", MODE_PRIVATE);
                    teacher_nameSelected = String.valueOf(teacherAtt.getSelectedItem());
                    System.out.println(teacher_nameSelected + "tony11");
                    // The id is looked up by display name, so a name missing from list_colleague
                    // gives "". For example, choosing a teacher with no entry puts "" into uname2
                    // and still sets flagTeacher.
                    teacherId = sharedPreferences.getString(teacher_nameSelected, "");
                    Log.d("alexTecherId ", teacherId);
                    // Going back to the prompt clears flagTeacher, which blocks submit, but leaves
                    // uname2 with the previous id.
                    if (teacher_nameSelected.equals("शिक्षक का नाम चुने")) {
                        flagTeacher = false;
                    } else {
                        uname2.clear();
                        uname2.add(teacherId);

                        flagTeacher = true;
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * Reads "emp_length" and then keys "emp_0", "emp_1", and so on from list_colleague. A missing
     * key yields "xyz", and the names are only logged.
     */
    private void addempList() {
        SharedPreferences sharedPreferences = getSharedPreferences("list_colleague", MODE_PRIVATE);
        List<String> emp_name = new ArrayList<>();
        int len = sharedPreferences.getInt("emp_length", 0);
        for (int i = 0; i < len; i++) {
            emp_name.add(sharedPreferences.getString("emp_" + i, "xyz"));
        }
        for (int i = 0; i < emp_name.size(); i++) {
            Log.d("alexEmp ", " " + emp_name.get(i));
        }
    }

    /**
     * Layout onClick handler. Only the centre checkbox changes state; its checked state maps to
     * "yes" or "no".
     */
    public void onCheckboxClicked(View view) {
        // Is the view now checked?
        boolean checked = ((CheckBox) view).isChecked();
        if (view.getId() == R.id.checkbox_centre) {
            if (checked) {
                centerChecked = "yes";
            } else {
                centerChecked = "no";
            }
        }
    }

    /**
     * Called from onCreate, onResume and onRestart, so the dialog can appear again each time the
     * screen comes back with automatic time off.
     */
    void detectTimeSetting() {
        autoTimeSetting = Settings.Global.getInt(Attendance1.this.getContentResolver(), Settings.Global.AUTO_TIME, 0);
        System.out.println("alextime " + autoTimeSetting);
        if (autoTimeSetting == 0) {
            aleratUpdate();
        }
    }

    /**
     * The dialog cannot be dismissed. Its only button opens date settings and then calls finish(),
     * so the user must reopen attendance after enabling automatic time; the TIME_SETTING branch
     * logs only.
     */
    void aleratUpdate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Please Select Auto Update in your time/date settings")
                .setCancelable(false)
                .setPositiveButton("Open Setting", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivityForResult(new Intent(android.provider.Settings.ACTION_DATE_SETTINGS), TIME_SETTING);
                        finish();
                    }
                });

        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Ten-second countdown with an empty tick every 500 ms. Only onFinish acts.
     */
    void timer() {
        CountDownTimer countDownTimer = new CountDownTimer(10 * 1000, 500) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                System.out.println("alexCoutnt ");
                // Still no fix after ten seconds: start GpsPingService, and show the location
                // error box only if RootContext reports the screen as visible.
                if (tv_lat.getText().toString().equals("0.0")) {
                    startService(intentGps);
                    Log.d("alex", "enetring to services");
                    if (RootContext.isActivityVisible()) {
                        aleartBox();
                    }

                }
                // Dismisses the wait dialog whether or not a fix came in.
                if (dialogp.isShowing())
                    dialogp.dismiss();
            }
        };
        countDownTimer.start();
    }

    void aleartBox() {
        FancyAlertBoxs.errorBox(Attendance1.this, "Location Error", RootContext.getContext().getResources().getString(R.string.ping)).build();
    }

    /**
     * Marks the screen visible, listens for preference changes and binds the location service
     * again. The single update is requested only if the service connection has already arrived.
     */
    @Override
    protected void onStart() {
        super.onStart();
        RootContext.activityResumed();
        PreferenceManager.getDefaultSharedPreferences(this)
                .registerOnSharedPreferenceChangeListener(this);
        bindService(new Intent(this, LocationUpdatesService.class), mServiceConnection, Context.BIND_AUTO_CREATE);

        if (!checkPermissions()) {
            requestPermissions();
        } else {
            if (mService != null){
                mService.requestSingleUpdate();
            }

        }
    }

    @Override
    protected void onPause() {
        // The receiver is registered in onResume and unregistered here, so fixes reach updateUi
        // only while the screen is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiver);
        RootContext.activityPaused();
        super.onPause();
        System.out.println("alex gogle");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home finishes the screen; the call still falls through to super.
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Allows one row only. The first call moves list_count from -1 to 0 and adds a row; any later
     * call toasts until that row is deleted.
     */
    void addEmpDynamic(LinearLayout linearLayout) {
        if (list_count < 0) {
            list_count++;
            LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.single_emp_list, linearLayout, false);
            final TextView emp_name = view.findViewById(R.id.emp_attendance_list);
            ImageView delete_list = view.findViewById(R.id.delete_list);
            emp_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the name dialog for row list_count. The dialog answers through
                    // setSelectedName with that position.
                    DialogEmployeeNameList.getEmployeeNameList(list_count).show(getFragmentManager(), "name_selector");
                }
            });
            delete_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the child at list_count and steps back to -1. With a single row that
                    // is index 0, so a new row can be added afterwards.
                    Attendance1.this.linearLayout.removeViewAt(list_count);
                    list_count--;
                }
            });
            linearLayout.addView(view);
            // Adding a row alone satisfies the employee check in checkValues, even before a name
            // is picked.
            flagTeacher = true;
        } else {
            Toast.makeText(this, "Please select only one name", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Callback from DialogEmployeeNameList. It only writes the name into the row's text view and
     * does not touch uname2 or teacherId.
     */
    @Override
    public void setSelectedName(int position, String name) {
        TextView emp_list_linear_l = linearLayout.getChildAt(position).findViewById(R.id.emp_attendance_list);
        emp_list_linear_l.setText(name);
    }

    /**
     * Returns true only when fine location is already granted. When Android says a rationale
     * should be shown, it requests nothing and returns false.
     */
    private boolean checkPermission() {
        int permissionState = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

            } else {
                // No explanation needed; request the permission
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        LOCATION_PERMISSION_REQUEST);
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts a request
     * and returns false, so the first tap asks for permission and a second tap opens the camera.
     */
    boolean isCameraPermission() {
        int cameraPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted; request it
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    CAMERA_REQUEST);
        }
        else
            return true;
        return false;
    }

    /**
     * Both branches make the same request, so it is asked whether or not a rationale is due. The
     * method returns true only when storage is already granted.
     */
    boolean isStorageAvailable() {
        int permissionStorageState = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionStorageState != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted; request it in either case
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MEMORY_REQUEST);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MEMORY_REQUEST);
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The storage answer only produces a toast; nothing else waits on it.
        if (requestCode == MEMORY_REQUEST) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, getString(R.string.permission), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.noPermission), Toast.LENGTH_SHORT).show();
            }
        }
        // New Gps Permission
        Log.i(TAG, "onRequestPermissionResultNEW GPS");
        // Result of the fine-location request from requestPermissions(). Granted asks the bound
        // service for one fix; an empty result means the dialog was interrupted.
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (mService != null)
                    mService.requestSingleUpdate();
            } else {
                // Permission denied: ask again and offer a shortcut to the app settings screen.
                if (linearLay != null) {
                    requestPermissions();
                    Snackbar.make(linearLay, R.string.permission_denied_explanation, Snackbar.LENGTH_LONG)
                            .setAction(R.string.settings, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Build intent that displays the App settings screen.
                                    Intent intent = new Intent();
                                    intent.setAction(
                                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package",
                                            "com.vdai.grorkhpur.edu", null);
                                    intent.setData(uri);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }).show();
                }
            }
        }


    }

    /**
     * The request code is CAMERA_REQUEST, which is what onActivityResult checks.
     */
    void openCamera() {
        Intent intent = new Intent(this, MainActivity.class);
        cameraPending = true;
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    /**
     * Shows the photo at image_uri and swaps the take button for retry. Decoding errors are caught
     * and only printed.
     */
    void bitImage() {
        System.out.println(image_uri.getPath() + "alex");
        try {
            Bitmap bitmap_ = BitmapCompress.decodeFile(new File(image_uri.getPath()));
            Log.d("alex", "imagebit:" + image_uri.getPath());
            if (bitmap_ != null) {
                attendance_image.setImageBitmap(bitmap_);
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

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals("requesting_locaction_updates")) {

        }
    }

    /**
     * Each return to the foreground re-checks automatic time, marks the screen visible, and stops
     * the fallback ping service because the screen can now receive fixes itself.
     */
    @Override
    protected void onResume() {
        super.onResume();
        detectTimeSetting();
        RootContext.activityResumed();
        System.out.println("alex resume");
        if (isServiceRunning(GpsPingService.class)) {
            stopService(intentGps);

        }
        // Scanned on every resume, so installing or removing a mock-location app between visits
        // changes the flag on the next record.
        if (checkForAllowMockLocationsApps(this))
            hasFaked = "yes";
        else
            hasFaked = "no";
        // The action string must match what LocationUpdatesService broadcasts; MyReceiver reads
        // the fix from the same extra key.
        LocalBroadcastManager.getInstance(this).registerReceiver(myReceiver,
                new IntentFilter("com.health.prdemknd.www.rbsk.broadcast"));


    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        System.out.println("alex post resume");
    }

    /**
     * onRestart is followed by onStart and onResume, and the mock-location result is stored by
     * onResume.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        detectTimeSetting();
        if (isServiceRunning(GpsPingService.class)) {
            stopService(intentGps);
        }
        System.out.println("alex resume");
        checkForAllowMockLocationsApps(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Camera result: the activity returns the photo path in the "file" extra. A non-empty path
        // sets image_flag, decodes a preview and replaces image_uri.
        if (requestCode == CAMERA_REQUEST) {
            System.out.println("cam success");
            Log.d("alex", "result ok");
            Bitmap bitmap_ = null;
            if (data != null) {
                String img = data.getExtras().getString("file", "");
                Uri uri = Uri.parse(img);
                if (uri != null && !img.equals("")) {
                    image_flag = true;
                    System.out.println(img + "alexCam");
                    bitmap_ = BitmapCompress.decodeFile(new File(uri.getPath()));
                    image_uri = uri;
                }
                if (bitmap_ != null) {
                    attendance_image.setImageBitmap(bitmap_);
                }
                // The buttons switch to retry whenever data came back, even if the path was empty
                // and the old photo is kept.
                take_pic.setVisibility(View.GONE);
                retry_button.setVisibility(View.VISIBLE);

            }
        }
        // Because CAMERA_REQUEST is 1001, a camera result runs the block above and then only
        // clears cameraPending here. The GPS retry switch below runs only for a 1001 result that
        // arrives while cameraPending is already false.
        if (requestCode == 1001 && cameraPending) {
            cameraPending = false;
        } else if (requestCode == 1001) {
            switch (resultCode) {
                // Result code 0 is RESULT_CANCELED, so the GPS prompt is shown again. For -1,
                // RESULT_OK, it is shown again only while isRequestingLocationUpdate is true.
                case 0:
                    Log.d("alex", "result code0");
                    turnGpsOnTrigger();
                    Toast.makeText(this, getString(R.string.gpsinfo), Toast.LENGTH_SHORT).show();
                    break;
                case -1:
                    Log.d("alex", "RESULT_OK-1");
                    if (isRequestingLocationUpdate) {
                        Log.d("alex", "result code0");
                        turnGpsOnTrigger();
                        Toast.makeText(this, getString(R.string.gpsinfo), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }

        }
        // Same handling for code 2001, the checkPermission location request.
        if (requestCode == 2001) {
            switch (resultCode) {
                case 0:
                    turnGpsOnTrigger();
                    Toast.makeText(this, getString(R.string.gpsinfo), Toast.LENGTH_SHORT).show();
                    break;
                case -1:
                    if (isRequestingLocationUpdate) {
                        turnGpsOnTrigger();
                        Toast.makeText(this, getString(R.string.gpsinfo), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }

        }
        // A cancelled storage result asks for the permission again.
        if (requestCode == MEMORY_REQUEST) {
            switch (resultCode) {
                case 0:
                    isStorageAvailable();
                    Toast.makeText(this, "Storage permission required", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        if (requestCode == TIME_SETTING) {
            System.out.println("alexEnetr in time req!");

        }
        // Handles a settings result that comes back with the fine-location request code.
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            Log.d(TAG, "onActivityResult: requestCodes" + "NEW GPS" + requestCode + "::" + REQUEST_PERMISSIONS_REQUEST_CODE);

            switch (resultCode) {
                case Activity.RESULT_OK:
                    Log.d(TAG, "onActivityResult: requestCodesNEW GPS" + requestCode);
                    if (requestCode == CAMERA_REQUEST) {
                        isGPS = true;
                        new GpsUtils(this).turnGPSOn(new GpsUtils.onGpsListener() {
                            @Override
                            public void gpsStatus(boolean isGPSEnable) {
                                isGPS = isGPSEnable;
                            }
                        });
                    }
                    break;

                // When the user declines, it asks for location again. It then retries turning GPS
                // on, and the GPS callback asks for the permission once more.
                case Activity.RESULT_CANCELED:
                    // The user was asked to change settings, but chose not to
                    Log.d(TAG, "onActivityResult: 0");

                    requestPermissions();


                    new GpsUtils(this).turnGPSOn(new GpsUtils.onGpsListener() {
                        @Override
                        public void gpsStatus(boolean isGPSEnable) {
                            isGPS = isGPSEnable;
                            requestPermissions();
                        }
                    });
                    break;
            }
        }


    }

    /**
     * Applies a fix from MyReceiver. It dismisses the wait dialog, counts fixes in gps_flag, and
     * copies latitude, longitude and accuracy into the labels and into the fields the model
     * builders read.
     */
    void updateUi(Location location) {
        if (dialogp.isShowing())
            dialogp.dismiss();
        gps_flag++;
        this.mLocation = location;
        tv_lat.setText(String.valueOf(location.getLatitude()));
        tv_long.setText(String.valueOf(location.getLongitude()));
        latitudem = location.getLatitude();
        longm = location.getLongitude();
        accuracy = location.getAccuracy();
        tv_lat.invalidate();
        tv_long.invalidate();

        Log.d(TAG, "updateUi: " + "getTime" + location.getTime() + "\t" + location.getElapsedRealtimeNanos() + location.getProvider());
        // The result is not stored here, so hasFaked keeps the value from the last onResume.
        checkForAllowMockLocationsApps(this);

    }

    /**
     * Returns true when at least one installed package other than this app declares
     * android.permission.ACCESS_MOCK_LOCATION. Packages whose info cannot be read are logged and
     * skipped.
     */
    public static boolean checkForAllowMockLocationsApps(Context context) {
        int count = 0;

        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> packages =
                pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo applicationInfo : packages) {
            try {
                // One getPackageInfo call per installed app. The scan runs on the calling thread
                // each time this method is used.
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

        if (count > 0)
            return true;
        return false;
    }

    /**
     * The checks run in a fixed order: employee, then duty or van choice, then photo. The first
     * failure sets an inline error, shows an alert and stops.
     */
    boolean checkValues() {
        if (!flagTeacher) {
            errNyaya.setError(getString(R.string.select_emp));
            FancyAlertBoxs.errorBox(Attendance1.this, "कृपया कर्मचारी का नाम चुने  ", "no employee has been selected").build();
            return false;
        }
        // A van choice also passes this step, since setVan sets isCheckedVan.
        if (!isChecked && !isCheckedVan) {

            errDuty.setError(getString(R.string.error_duty));
            FancyAlertBoxs.errorBox(Attendance1.this, "ड्यूटी इन या आउट का चयन करे या वैन  का स्टेटस अपडेट करें |", "").build();
            return false;
        }

        // setVan sets image_flag, so a van record passes without a photo.
        if (!image_flag) {
            errImage.setError(getString(R.string.err_image));
            FancyAlertBoxs.errorBox(Attendance1.this, getString(R.string.take_picture), "Please take a image").build();
            return false;
        }
        return true;
    }

    /**
     * Van records need no photo or employee info, so both sections are hidden; viewForAtten shows
     * them again.
     */
    void hideForVan() {
        findViewById(R.id.take_pic_frame).setVisibility(View.GONE);
        findViewById(R.id.emp_info).setVisibility(View.GONE);
    }

    void viewForAtten() {
        findViewById(R.id.take_pic_frame).setVisibility(View.VISIBLE);
        findViewById(R.id.emp_info).setVisibility(View.VISIBLE);
    }

    /**
     * Wired from the layout. In sets in_out to 1 and out sets it to 2. Choosing duty clears the
     * centre radio group and brings back the photo and employee sections that setVan hides. After a
     * van choice the employee must be chosen again, and a photo is needed unless one was taken.
     */
    public void setInOut(View view) {
        findViewById(R.id.frame_van).setVisibility(View.GONE);
        findViewById(R.id.frame_duty).setVisibility(View.VISIBLE);
        cardEmp.setVisibility(View.VISIBLE);
        viewForAtten();
        RadioGroup radioGroupCenter = findViewById(R.id.radio_centre);
        radioGroupCenter.clearCheck();
        if (isCheckedVan) {
            isCheckedVan = false;
            flagTeacher = false;
            image_flag = image_uri != null;
        }
        boolean checked = ((RadioButton) view).isChecked();
        isChecked = checked;
        switch (view.getId()) {
            case R.id.radio_in:
                if (checked) {
                    in_out = 1;
                }
                break;
            case R.id.radio_out:
                if (checked) {
                    in_out = 2;
                    // Duty out stops the ping service and stores isActvity false in emp_dat.
                    if (isServiceRunning(GpsPingService.class)) {
                        stopService(intentGps);
                    }
                    SharedPreferences emp_dat = getSharedPreferences("emp_dat", MODE_PRIVATE);
                    emp_dat.edit().putBoolean("isActvity", false).apply();
                    System.out.println("gps will be stopped");
                }
                break;
        }
    }

    /**
     * Layout onClick handler for the centre radio group. Only a checked button changes
     * centerChecked.
     */
    public void centerInOut(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.radio_center_no:
                if (checked) {
                    centerChecked = "no";
                }
                break;
            case R.id.radio_center_yes:
                if (checked) {
                    centerChecked = "yes";
                }
                break;
        }
    }

    /**
     * Layout onClick handler for the van radio group. It swaps the duty frame for the van frame,
     * clears the duty radios and sends the record for the logged-in teacher_id.
     */
    public void setVan(View view) {
        RadioButton checkBoxVan = (RadioButton) view;
        isCheckedVan = checkBoxVan.isChecked();
        hideForVan();
        findViewById(R.id.frame_van).setVisibility(View.VISIBLE);
        findViewById(R.id.frame_duty).setVisibility(View.GONE);
        RadioGroup radioGroupDuty = findViewById(R.id.radio_attendence);
        radioGroupDuty.clearCheck();
        // A van record is about the logged-in user, so the employee check is satisfied here rather
        // than by a spinner choice.
        flagTeacher = true;
        // when a flag teacher is true then it will check for other fields because
        // it is not a person attendance it is van
        teacherId = teacher_id;
        uname2.clear();
        uname2.add(teacherId);
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            // "No van" shows the time field for the van time, stops the ping service and stores
            // isActvity false.
            case R.id.radio_no:
                if (checked) {
                    in_out = 0;
                    status = "no";
                    image_flag = true;
                    findViewById(R.id.et_van_time).setVisibility(View.VISIBLE);
                    if (isServiceRunning(GpsPingService.class)) {
                        stopService(intentGps);
                    }
                    SharedPreferences emp_dat = getSharedPreferences("emp_dat", MODE_PRIVATE);
                    emp_dat.edit().putBoolean("isActvity", false).apply();
                }
                break;
            // in_out changes only when this button is checked, but status, image_flag and the
            // hidden time field are set on every call through this branch.
            case R.id.radio_yes:
                if (checked) {
                    in_out = 0;
                }
                status = "yes";
                image_flag = true;
                findViewById(R.id.et_van_time).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Compares class names against the running services reported by ActivityManager. It returns on
     * the first match and false when none match.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.d("alex", service.service.getClassName());
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the confirmation text with ':' as a line marker and then turns every ':' into a line
     * separator. For example "id -T7:Duty type -In:..." becomes one line per item.
     */
    private String confimation() {
        String dutyIn;
        String van = status;
        String text = "";
        // Any in_out value other than 0, 1 or 2 leaves the text "".
        switch (in_out) {
            case 1:
                dutyIn = getString(R.string.duty_in);
                // The date pattern uses '-' rather than ':', so the time survives the replacement
                // below intact.
                text = "आप सर्वर को निम्नलिखित जानकारी भेजने वाले हैं कर्मचारी की आईडी  -" + teacherId + ":Duty type -" + dutyIn + ":समय \t" + DateFormat.getDate(gps_time, "  HH-mm-ss dd-MM-yyyy") + ":छवि है - yes: क्या आप इसे भेजना चाहते हैं? ? ";
                text = text.replaceAll(":", System.getProperty("line.separator"));
                break;
            case 2:
                dutyIn = getString(R.string.duty_out);
                text = "आप सर्वर को निम्नलिखित जानकारी भेजने वाले हैं कर्मचारी की आईडी  -" + teacherId + ":Duty type -" + dutyIn + ":समय \t" + DateFormat.getDate(gps_time, "  HH-mm-ss dd-MM-yyyy") + ":छवि है - yes: क्या आप इसे भेजना चाहते हैं? ? ";
                text = text.replaceAll(":", System.getProperty("line.separator"));
                break;
            case 0:
                text = "आप सर्वर को निम्नलिखित जानकारी भेजने वाले हैं कर्मचारी की आईडी  -" + teacherId + ":Van is available -" +
                        van + ":समय \t" + DateFormat.getDate(gps_time, "  HH-mm-ss dd-MM-yyyy") + ": क्या आप इसे भेजना चाहते हैं? ? ";
                text = text.replaceAll(":", System.getProperty("line.separator"));
                break;
        }
        return text;
    }

    /**
     * Layout onClick handler for Submit. The input values are copied first, then validated, and
     * only a confirmed dialog reaches finalSend.
     */
    public void submitAttendance1(View view) {
        getValues();
        if (checkValues()) {
            // Colours handed to FancyAlertBoxs for the dialog.
            List<String> color = new ArrayList<>();
            color.add("#4CAF50");
            color.add("#388E3C");
            color.add("#FF3D00");
            String conf = confimation();
            FancyAlertBoxs.normalMsg(this, color, "SLIDE", true, R.drawable.ic_check_black_24dp, conf, "")
                    .OnPositiveClicked(new FancyAlertDialogListener() {
                        @Override
                        public void OnClick() {
                            finalSend();
                        }
                    })
                    .OnNegativeClicked(new FancyAlertDialogListener() {
                        @Override
                        public void OnClick() {
                            Toast.makeText(Attendance1.this, "आपने इसे रद्द कर दिया!", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .build();
        }
    }

    private void getValues() {
        commentEt = comment.getText().toString().trim();
        times = vanTime.getText().toString().trim();
    }

    /**
     * Joins the four cascade selections with '|' into the branch value, for example "Block A|NP
     * 1|School X|Teacher Y". The admin, beo and nprc flows never fill these fields, so for them it
     * stays "|||". The model must be built before saveAttendance is called, because the field is
     * read at that moment. A van record (in_out 0) also carries the van choice, time and comment.
     */
    void finalSend() {
        // For example, choosing block B1, panchayat N2, school S3 and teacher T4 gives
        // "B1|N2|S3|T4".
        schoolSel = nayaselected + "|" + nayaselected1 + "|" + nayaselected2 + "|" + teacher_nameSelected;
        // The progress dialog stays up until uploaded() dismisses it.
        dialog = OnlyProgressDialog.getProgressDialog();
        dialog.show(getFragmentManager(), "atten");
        // The privileged roles build their record from the admin cascade; employee and
        // school_login use makeModelObject. Both read the fields exactly as they stand now.
        if (loginType.equals("admin") || loginType.equals("beo") || loginType.equals("nprc")) {
            privilegedAttendence();
        } else {
            makeModelObject();
        }
        // Van data is attached after the model is built, because the builders create a fresh
        // ModelAttendance.
        if (in_out == 0) {
            modelAttendance.setVan(status, times, commentEt);
        }

        // The local save runs first. Only a row id of 0 or more continues; any other id leaves the
        // screen and the progress dialog as they are.
        saveAttendance(modelAttendance).subscribeWith(new DisposableSingleObserver<Long>() {
            @Override
            public void onSuccess(Long l) {
                if (l >= 0) {
                    // Offline, the record is kept locally and the screen closes at once with the
                    // success toast. Online, the photo is converted and uploaded.
                    if (IsConnected.getInstance(RootContext.getContext()).isNetwork()) {
                        // Conversion runs in a Base64String task, which calls back into
                        // base64String. onStop cancels the task if it is still running.
                        base64String = new Base64String(Attendance1.this);
                        if (image_uri != null)
                            base64String.execute(image_uri.toString(), "1");
                        else
                            base64String("");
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

    /**
     * Called once the image has been converted to Base64. The record is sent as a one-item JSON
     * list, along with the stored district. If building the JSON fails, the screen
     * finishes without the success toast.
     */
    @Override
    public void base64String(String string) {
        // The Base64 result is set on the same model instance that finalSend saved, so the upload
        // carries the record as saved plus the image.
        modelAttendance.setImage(string);
        List<ModelAttendance> attendances = new ArrayList<>();
        attendances.add(modelAttendance);
        ModelGenerator.getAttendanceJson(attendances).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<String>() {
            @Override
            public void onSuccess(String s) {
                // The upload request gets the JSON, this activity as its callback, and the
                // record's timestamp and branch id. Its reply arrives through uploaded().
                attendanceReuest = new AttendanceReuest(s, Attendance1.this, modelAttendance.getTimestamp(), modelAttendance.getBranch_id());
                attendanceReuest.uploadAttendance(district);
            }

            @Override
            public void onError(Throwable e) {
                uploaded(false);
            }
        });
    }

    /**
     * Fine-location check with no side effects; turnGpsOnTrigger and onStart use it.
     */
    private boolean checkPermissions() {
        return ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * When Android says a rationale should be shown, it only logs and requests nothing. Otherwise
     * it asks with REQUEST_PERMISSIONS_REQUEST_CODE, handled in onRequestPermissionsResult.
     */
    private void requestPermissions() {
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION);

        // Provide an additional rationale to the user. This would happen if the user denied the
        // request previously, but didn't check the "Don't ask again" checkbox.
        if (shouldProvideRationale) {
            Log.i(TAG, "Displaying permission rationale to provide additional context.");

        } else {
            Log.i(TAG, "Requesting permission");
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_PERMISSIONS_REQUEST_CODE);

        }
    }

    /**
     * Called by the upload request or directly. The toast shows only on success, but the screen
     * finishes in every case.
     */
    @Override
    public void uploaded(boolean b) {
        if (dialog != null)
            dialog.dismiss();
        if (b) {
            Toast.makeText(this, "Attendance Marked.", Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    /**
     * Builds the record for the employee and school_login roles. A missing image URI is stored
     * as "", as the resend expects.
     */
    private void makeModelObject() {

        // The local uname list is created empty, so the size check below never sets hasTeacher.
        modelAttendance = new ModelAttendance();
        List<String> uname = new ArrayList<>();
        param = new LinkedHashMap<>();
        Log.d("tony ", "name" + image_uri);
        if (uname.size() > 0) {
            hasTeacher = true;
        }
        // The selected id list is uname2 itself, so the record holds whatever uname2 contains at
        // this moment.
        modelAttendance.setId_list(uname2);
        modelAttendance.setBranch_id(schoolSel);
        System.out.println(getSharedPreferences("emp_dat", MODE_PRIVATE).getString("branch_id", "") + "tony1");
        modelAttendance.setTimestamp(gps_time);
        modelAttendance.setInout(in_out);
        modelAttendance.setLat(latitudem);
        modelAttendance.setLongitude(longm);
        if (image_uri != null)
            modelAttendance.setImage_uri(image_uri.toString());
        else
            modelAttendance.setImage_uri("");

        modelAttendance.setHas_faked(hasFaked);
        modelAttendance.setSender_id(senderId);
        modelAttendance.setAccuracy(accuracy);
        System.out.println(senderId + "alexteacher");

        // Marked local when the record's ids include the logged-in teacher_id, for example a van
        // record, which always uses that id.
        if (modelAttendance.getId_list().contains(getSharedPreferences("emp_dat", MODE_PRIVATE).getString("teacher_id", ""))) {
            modelAttendance.setLocal(true);
        }
    }

    /**
     * Lazy: nothing is written until finalSend subscribes. The write runs on the io scheduler and
     * the row id is delivered on the main thread.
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
     * Marks the screen hidden, unbinds if bound and clears the service reference so later checks
     * see null. A conversion still running is cancelled.
     */
    @Override
    protected void onStop() {
        RootContext.activityPaused();

        if (mBound) {
            // Unbind from the service.
            unbindService(mServiceConnection);
            mBound = false;
            mService = null;
        }
        PreferenceManager.getDefaultSharedPreferences(this)
                .unregisterOnSharedPreferenceChangeListener(this);
        super.onStop();
        if (base64String != null) {
            if (base64String.getStatus().equals(AsyncTask.Status.RUNNING)) {
                base64String.cancel(true);
            }
        }
    }

    private void saveStateOfSelection() {
        SharedPreferences save = getSharedPreferences("saveall", MODE_PRIVATE);
        SharedPreferences.Editor editorAll = save.edit();
        editorAll.putBoolean("flagIn", flagIn);
        editorAll.putBoolean("flagOut", flagOut);
        editorAll.putString("uri", image_uri.toString());
    }

    private void loadSaveState() {
        SharedPreferences load = getSharedPreferences("saveall", MODE_PRIVATE);
        boolean flag_in = load.getBoolean("flagIn", false);
        boolean flag_out = load.getBoolean("flagOut", false);
        String img_cam = load.getString("uri", null);
        Uri uri_backup = Uri.parse(img_cam);

    }

    /**
     * First level of the admin-table cascade for the admin role. It lists distinct blocks under a
     * "Select Block" prompt, and every choice, prompt included, goes to nayaGroup.
     */
    private void loadAdmin() {
        Cursor cursor = db.rawQuery("SELECT DISTINCT Bname FROM admin", null);
        List<String> list = new ArrayList<>();

        list.add("Select Block");

        while (cursor.moveToNext()) {
            String string = cursor.getString(cursor.getColumnIndex("Bname"));
            list.add(string);

        }
        cursor.close();

        String[] resultList = list.toArray(new String[list.size()]);

        System.out.println(Arrays.toString(resultList) + "tony113");

        // Creating adapter for spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<>(Attendance1.this, android.R.layout.simple_spinner_dropdown_item, resultList);
        // attaching data adapter to spinner
        blockSpin.setAdapter(adapter);
        blockSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Getting selected value
                String selectedItem = String.valueOf(blockSpin.getSelectedItem());
                System.out.println(selectedItem + "tony11");
                nayaGroup(selectedItem);
                System.out.println(selectedItem + "ally");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Toast.makeText(Attendance1.this.getApplicationContext(), "select one", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The prompt only shows the block warning. A real block lists its nyay panchayats under
     * "Select Nyay Panchayt" and wires the next level.
     */
    private void nayaGroup(final String selectedItem) {
        if (selectedItem.equals("Select Block")) {
            System.out.println("allynyay");
            blockWarn.setVisibility(View.VISIBLE);
            blockWarn.setText("Select block first");
        } else {
            blockWarn.setVisibility(View.GONE);
            Cursor cursor = db.rawQuery("SELECT DISTINCT Nname FROM admin WHERE Bname =  ? ", new String[]{selectedItem});
            List<String> list = new ArrayList<>();

            list.add("Select Nyay Panchayt");
            while (cursor.moveToNext()) {
                String string = cursor.getString(cursor.getColumnIndex("Nname"));

                // An empty panchayat name is shown as "default nyay". schoolGroup maps that label
                // back to "" before it queries.
                if (string.equals("")) {
                    list.add("default nyay");
                } else {
                    list.add(string);
                }
            }
            cursor.close();

            String[] resultList = list.toArray(new String[list.size()]);

            System.out.println(Arrays.toString(resultList) + "tony19");

            // Creating adapter for spinner
            ArrayAdapter<String> adapter = new ArrayAdapter<>(Attendance1.this, android.R.layout.simple_spinner_dropdown_item, resultList);
            // attaching data adapter to spinner
            nayaPanchaytSpin.setAdapter(adapter);
            nayaPanchaytSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Getting selected value
                    String selectedItem = String.valueOf(nayaPanchaytSpin.getSelectedItem());
                    System.out.println(selectedItem + "tony19");
                    schoolGroup(selectedItem);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    Toast.makeText(Attendance1.this.getApplicationContext(), "select one", Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    /**
     * Lists the schools of one nyay panchayat, or shows the warning when the prompt is chosen.
     */
    private void schoolGroup(String selectedItem) {
        if (selectedItem.equals("Select Nyay Panchayt")) {
            nyayWarn.setVisibility(View.VISIBLE);
            nyayWarn.setText("Select nyay panchyat first");
        } else {
            // Reverses the label from nayaGroup, so a school stored with an empty Nname is still
            // found.
            if (selectedItem.equals("default nyay")) {
                selectedItem = "";
            }
            nyayWarn.setVisibility(View.GONE);
            Cursor cursor = db.rawQuery("SELECT DISTINCT CName,_CId FROM admin WHERE Nname =  ? ", new String[]{selectedItem});
            List<String> list = new ArrayList<>();

            list.add("Select school");
            while (cursor.moveToNext()) {
                String string = cursor.getString(cursor.getColumnIndex("CName"));

                list.add(string);

            }
            cursor.close();

            String[] resultList = list.toArray(new String[list.size()]);

            System.out.println(selectedItem + "tony112");

            // Creating adapter for spinner
            ArrayAdapter<String> adapter = new ArrayAdapter<>(Attendance1.this, android.R.layout.simple_spinner_dropdown_item, resultList);
            // attaching data adapter to spinner
            schoolSpin.setAdapter(adapter);
            schoolSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Getting selected value
                    String selectedItem = String.valueOf(schoolSpin.getSelectedItem());
                    System.out.println(selectedItem + branchId + "tony11");
                    teacherGroup(selectedItem);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    Toast.makeText(Attendance1.this.getApplicationContext(), "select one", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Each item is "name:id". The prompt carries the id "00000000", which the listener treats as
     * no choice.
     */
    private void teacherGroup(String selectedItem) {
        if (selectedItem.equals("Select school")) {
            System.out.println("allynyay");
            schoolWarn.setVisibility(View.VISIBLE);
            schoolWarn.setText("Select school first");
        } else {
            schoolWarn.setVisibility(View.GONE);
            Cursor cursor = db.rawQuery("SELECT DISTINCT EName,EId FROM admin WHERE CName =  ? ", new String[]{selectedItem});
            List<String> list = new ArrayList<>();

            list.add("Select teacher:00000000");
            while (cursor.moveToNext()) {
                String string = cursor.getString(cursor.getColumnIndex("EName"));
                uname22 = cursor.getString(cursor.getColumnIndex("EId"));

                list.add(string + ":" + uname22);

            }
            cursor.close();

            String[] resultList = list.toArray(new String[list.size()]);

            // Creating adapter for spinner
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(Attendance1.this, android.R.layout.simple_spinner_dropdown_item, resultList);
            // attaching data adapter to spinner
            teachersSpin.setAdapter(adapter);
            teachersSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Getting selected value
                    String data = String.valueOf(teachersSpin.getSelectedItem());
                    System.out.println(data + "tony33");
                    // The id is the text after the first ':'. For "Asha:00123" that is "00123".
                    String selectedItem = data.substring(data.indexOf(":") + 1);
                    // The prompt only shows the warning and leaves flagTeacher and uname2 from any
                    // earlier choice.
                    if (selectedItem.equals("00000000")) {
                        System.out.println("allynyay");
                        teacherWarn.setVisibility(View.VISIBLE);
                        teacherWarn.setText("Select your name first");
                    } else {
                        flagTeacher = true;
                        // The round trip through BigInteger normalises the id, so "00123" becomes
                        // "123", and that form is used for the lookup and in uname2.
                        BigInteger eid = new BigInteger(selectedItem);
                        String eidFixed = eid.toString();
                        System.out.println(eidFixed + "tony118");
                        Cursor cursor = db.rawQuery("SELECT  _CId FROM admin WHERE EId =  ? ", new String[]{eidFixed});

                        // When several rows match, the last _CId read wins.
                        while (cursor.moveToNext()) {
                            branchId = cursor.getString(cursor.getColumnIndex("_CId"));
                            System.out.println(branchId + "alexAtten");

                        }
                        cursor.close();
                        uname2.clear();
                        uname2.add(eidFixed);
                        String[] resultList = uname2.toArray(new String[uname2.size()]);

                        System.out.println(Arrays.toString(resultList) + "tony22");
                        // Stores the chosen school id as branch_id in emp_dat.
                        SharedPreferences emp_dat = getApplicationContext().getSharedPreferences("emp_dat", MODE_PRIVATE);
                        SharedPreferences.Editor edit_ = emp_dat.edit();
                        edit_.putString("branch_id", branchId);
                        edit_.apply();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    Toast.makeText(Attendance1.this.getApplicationContext(), "select one", Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    /**
     * Builds the record for the admin, beo and nprc roles. Like makeModelObject it takes the
     * latest fix (0 until one arrives) and stores a missing photo as "".
     */
    private void privilegedAttendence() {
        // Prints the branch id stored by teacherGroup. The record itself takes schoolSel as its
        // branch id.
        System.out.println(getSharedPreferences("emp_dat", MODE_PRIVATE).getString("branch_id", "") + "tony1");
        modelAttendance = new ModelAttendance();
        param = new LinkedHashMap<>();
        modelAttendance.setId_list(uname2);
        modelAttendance.setBranch_id(schoolSel);
        modelAttendance.setTimestamp(gps_time);
        modelAttendance.setInout(in_out);
        modelAttendance.setLat(latitudem);
        modelAttendance.setLongitude(longm);
        modelAttendance.setImage_uri(image_uri != null ? image_uri.toString() : "");
        modelAttendance.setHas_faked(hasFaked);
        modelAttendance.setSender_id(senderId);
        modelAttendance.setAccuracy(accuracy);
        System.out.println(getSharedPreferences("emp_dat", MODE_PRIVATE).getString("teacher_id", "") + "alexteacher");
        // Marked local when the chosen employee is the logged-in user.
        if (modelAttendance.getId_list().contains(getSharedPreferences("emp_dat", MODE_PRIVATE).getString("teacher_id", ""))) {
            modelAttendance.setLocal(true);
        }
    }

    /**
     * Listens for the location broadcast registered in onResume. A missing location extra is
     * ignored, and any fix goes to updateUi on the main thread.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Location location = intent.getParcelableExtra("com.health.prdemknd.www.rbsk.location");

            if (location != null) {
                Log.d(TAG, "onReceive: " + Utils.getLocationText(location));
                updateUi(location);
            }
        }
    }
}
