/*
 * Runs the dashboard screen. It reads the signed-in user's details from the "emp_dat" preferences,
 * fills a block-wise report table and two grouped bar charts from local SQLite tables, and wires a
 * grid of tiles that open report, leave, child and contact screens. A date picked through
 * DateDialog lands in s_date, and the date-dependent tiles refuse to open until one is set, while
 * the field variable records which report is in progress. A cursor loader over gpsattendance
 * counts present and absent days, and Volley POST requests fetch attendance, counts and reports
 * whose JSON replies AsyncTasks parse into tables. The menu's sync action chains the IncidentSync
 * tasks, a report-link fetch and a CSV download, and finally restarts the activity so every view
 * is rebuilt from the refreshed tables.
 */
package com.health.prdemknd.www.faizabadBasicReports.profile;

import android.app.LoaderManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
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
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.health.prdemknd.www.Animation.SwipeButton;
import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.ChildCurePack.ChildCureOverView;
import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.ChildInfo.ChildData;
import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.ChildReferDash;
import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.ChildTrakingTabed;
import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.ChilldCure;
import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.Disease.Clist;
import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.Disease.Disease;
import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.Disease.Dlist;
import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.Disease.Example;
import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.StudentAttendence;
import com.health.prdemknd.www.faizabadBasicReports.CsvImport.CsvImportHelper;
import com.health.prdemknd.www.faizabadBasicReports.CsvImport.HttpReportLinks;
import com.health.prdemknd.www.faizabadBasicReports.DilaerFunction.PhoneNo;
import com.health.prdemknd.www.faizabadBasicReports.IncidentSync;
import com.health.prdemknd.www.faizabadBasicReports.IncidentSync1;
import com.health.prdemknd.www.faizabadBasicReports.IncidentSync2;
import com.health.prdemknd.www.faizabadBasicReports.Offices.ReportCount.ReportCount;
import com.health.prdemknd.www.faizabadBasicReports.Offices.ReportCount.ReportDataFromServer;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.Reports.CallingListData;
import com.health.prdemknd.www.faizabadBasicReports.Reports.MyMarkerView;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Report1Activity;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Report1RealActivity;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Report2RealActivity;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Report3RealActivity;
import com.health.prdemknd.www.faizabadBasicReports.Reports.TableLayoutDy1;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.ServerDashboard.webViewHostLeave;
import com.health.prdemknd.www.faizabadBasicReports.VolleySingleton;
import com.health.prdemknd.www.faizabadBasicReports.attendance.Attendance;
import com.health.prdemknd.www.faizabadBasicReports.database.COntactInfo;
import com.health.prdemknd.www.faizabadBasicReports.database.ContractGpsAttendance;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.database.SimpleCursorLoader;
import com.health.prdemknd.www.faizabadBasicReports.database.TrackigMasterData;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.OnlyProgressDialog;
import com.health.prdemknd.www.faizabadBasicReports.leave.DateDialog;
import com.health.prdemknd.www.faizabadBasicReports.leave.LeaveForm;
import com.health.prdemknd.www.faizabadBasicReports.leave.LeaveManagement;
import com.health.prdemknd.www.faizabadBasicReports.onSwipeClickListner.OnSwipeTouchListener;
import com.health.prdemknd.www.faizabadBasicReports.profile.phone.Phone;
import com.health.prdemknd.www.faizabadBasicReports.supporter.DateSupport;
import com.health.prdemknd.www.faizabadBasicReports.supporter.IsConnected;
import com.health.prdemknd.www.faizabadBasicReports.supporter.RosterRequest;
import com.health.prdemknd.www.faizabadBasicReports.tools.DateFormat;
import com.health.prdemknd.www.faizabadBasicReports.ui.activities.LoginActivity;
import com.health.prdemknd.www.faizabadBasicReports.ui.activities.UserListingActivity;
import com.health.prdemknd.www.faizabadBasicReports.utils.DownloadFilesHttpRequest;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;
import com.health.prdemknd.www.faizabadBasicReports.utils.UploadVids;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements many callback interfaces so that helpers such as IncidentSync, HttpReportLinks,
 * CsvImportHelper, ReportDataFromServer, AdminNetWork and DateDialog can report back to this same
 * activity instance, which then updates its views or starts the next step of a chain.
 */
public class Profile extends AppCompatActivity implements
        ContractGpsAttendance, TrackigMasterData, COntactInfo,
        ReportDataFromServer.Dao,
        AdminNetWork.getWebData, DateDialog.SetDateButton,
        OnChartValueSelectedListener,
        IncidentSync.afterSyncdashboard,
        IncidentSync1.afterSyncdashboard1,
        IncidentSync2.afterSyncdashboard2,
        CsvImportHelper.ReportFlags,
        HttpReportLinks.ReportFlags1

{

    private static final String PRESENT_ATTENDANCE = "attentd";
    /**
     * Key under which the roster text is stored in "emp_dat"; setSharedPrefListener shows its
     * value when the screen opens and watches it for later changes.
     */
    private static final String ROSTER = "roster";
    private static final String PRESENT_COUNT = "total_present";
    private static final String ABSENT_COUNT = "total_absent";
    /**
     * Loader id passed to initLoader in onCreate; loaderCallbacks_today answers for it.
     */
    private static final int LOADER_TODAY = 10;
    /**
     * Filled from the "district" preference in setViewForNormal and handed to UploadVids when a
     * database copy is uploaded. Being static, it keeps its earlier value when the preference is
     * absent.
     */
    public static String district;
    /**
     * Static so the static AttendanceLoader can query it. It is assigned in setViewForNormal,
     * which onCreate runs before initLoader, so the loader only starts once it is set.
     */
    private static SQLiteDatabase mDatabase;

    HealthDatabaseHelper sqlite_obj;
    private String selectQuery;
    private TextView emp_name, emp_designation, emp_location;
    private FrameLayout leave_button, childCure, frame_leave,
            phone_lay, overView, inspect, diagno, leaveRepo,
            usrChat,frameSchoolDash;
    private FrameLayout refreshData;
    private SwipeButton swipe_btn;
    private TextView tv_present, tv_absent, tv_roaster;
    private FrameLayout call_detail;
    private FrameLayout leaveMngmt;
    private FrameLayout webLaunch;
    private FrameLayout childTrack;
    private FrameLayout teacherTrack;
    private FrameLayout dashBoardBi,
            childTemp,
            childernAttendence,
            frame_target;
    private String ids;
    private String user_right;
    private FrameLayout frameStudentCount, frameStudent;
    private SQLiteDatabase db;
    private SharedPreferences.OnSharedPreferenceChangeListener listener;
    private SharedPreferences user_preferences;
    private CircleImageView p_or_ab;
    private FrameLayout report;
    private StringRequest request_today = null;
    private String last_date;
    /**
     * Endpoint for the POST of eid and date sent by httpTodayAttendance.
     */
    private String url = "http://attendance.example/hamirpur_health/index" + ".php/api/attendanceResponse";
    /**
     * Kept so onStop can cancel the parse task while it is still running.
     */
    private UpdateAttendance async_attendance = null;
    private int DRAWABLE_ID = R.drawable.no;
    /**
     * Callbacks for the gpsattendance loader, built by setLoaderCallbacks before initLoader uses
     * them.
     */
    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks_today;
    String decline = null;
    private String url_child = "http://attendance.example/hamirpur_health/index" + ".php/api/getSchoolData";
    private int CONTACT_PERMISSION = 99;
    private FrameLayout adminFrame;
    private WebView webAdmin;
    private boolean isEmpLog;
    private TextView date;
    private MenuItem item1;
    private ProgressDialog dialogp;
    private CompositeDisposable disposable;
    private String teacher_id;
    /**
     * Date chosen in DateDialog and set by setStartDate. The empty string means none has been
     * chosen, and formCheck blocks the report tiles until it is filled. It is sent as date_in by
     * count and userSignUp.
     */
    private String s_date = "";
    private StringRequest signup_request;
    private String signup_url = "";
    private ProgressDialog progress;
    private OnlyProgressDialog progressDialog;
    private Animation animSlide;
    private BarChart mChart,mChart1;
    private Typeface mTfLight;
    private Spinner leaveId;
    private String teacherName;
    private String h1 = "s no.";
    private String leave = "";
    /**
     * Handler and task created by chatHandlar for the delayed switch to the chat screens.
     */
    private Handler mHandler;
    private Runnable mRunnable;
    private String strDateCurrent = "";
    private long dateFterSync;
    private String strDateAfterSync = "";
    private String sharedDateAfterSync = "";
    /**
     * Labels for the four counts c1 to c4 that ReportViewPreRep123 shows once the count reply is
     * parsed; s1 to s4 hold those values between the background parse and the UI update.
     */
    private TextView id1, id2, id3, id4;
    /**
     * Set by exportDatabse to the file URI of the database copy and read by UploadVideo; null
     * means the last export threw.
     */
    private Uri videoUri;
    private String s1, s2, s3, s4;

    /**
     * Closes the sync progress dialog and shows the refresh toast when a matching broadcast
     * arrives, as a second way to end the wait besides the IncidentSync1 callback.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a broadcast carrying Status true counts as a finished refresh; anything else is
            // ignored and the dialog stays open.
            if (intent.getBooleanExtra("Status", false)) {
                Log.d("zedmess ", "refresh");
                // The null check covers a broadcast that arrives before DataSync has ever shown
                // the dialog.
                if (dialogp != null && dialogp.isShowing()) {
                    dialogp.dismiss();
                }
                Toast.makeText(context, getString(R.string.refreshdat), Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All user data comes from the private "emp_dat" file; the fallbacks below, such as
        // "admin", "none" and "Admin", are what a screen opened without a stored login shows.
        user_preferences = getSharedPreferences("emp_dat", MODE_PRIVATE);
        Log.d("zed", "onCreate: fcmToken " + user_preferences.contains("fcmTokens"));

        String loginType = user_preferences.getString("logIn_type", "admin");
        ids = user_preferences.getString("employee_id", "admin");
        Log.d("zedfrr ", loginType + " :: " + ids);
        teacher_id = user_preferences.getString("teacher_id", "none");
        teacherName = user_preferences.getString("teacher_name", "Admin");
        sqlite_obj = new HealthDatabaseHelper(RootContext.getContext());

        String permission[] = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA};
        // Asks for storage and camera access at start; exportDatabse later checks storage again
        // through isStorageAvailable before copying.
        PermissionsRun pr = new PermissionsRun(this, permission);
        pr.givePermission();

        Log.d("zed", "onCreate: " + user_preferences.getString("login_type", "admin"));
        { // the dashboard opens for every role that reaches it
            isEmpLog = true;
            // Every view lookup below depends on this layout, so setContentView has to come before
            // them and before the setup calls that use the found views.
            setContentView(R.layout.profile_main);
            p_or_ab = (CircleImageView) findViewById(R.id.yes_no);
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            emp_name = (TextView) findViewById(R.id.h_name);
            emp_designation = (TextView) findViewById(R.id.h_designation);
            emp_location = (TextView) findViewById(R.id.h_place);
            leave_button = (FrameLayout) findViewById(R.id.leave_form);
            swipe_btn = (SwipeButton) findViewById(R.id.swipe_btn);
            frame_leave = (FrameLayout) findViewById(R.id.leave_real_form);
            refreshData = (FrameLayout) findViewById(R.id.stu_refresh);
            childTrack = (FrameLayout) findViewById(R.id.child_track);
            leaveMngmt = (FrameLayout) findViewById(R.id.leaveMangmnt);
            dashBoardBi = (FrameLayout) findViewById(R.id.stu_atten_dash_profile_inspection);

            overView = (FrameLayout) findViewById(R.id.child_cure_view);
            phone_lay = (FrameLayout) findViewById(R.id.stu_phone);
            frameStudentCount = (FrameLayout) findViewById(R.id.child_atten);
            call_detail = (FrameLayout) findViewById(R.id.call_detail);
            tv_present = (TextView) findViewById(R.id.present_text);
            usrChat = (FrameLayout) findViewById(R.id.usr_chat);
            tv_absent = (TextView) findViewById(R.id.absent_text);
            tv_roaster = (TextView) findViewById(R.id.roster_text);
            date = (TextView) findViewById(R.id.date);
            teacher_id = user_preferences.getString("teacher_id", "none");
            childCure = (FrameLayout) findViewById(R.id.child_cure);
            frameSchoolDash = (FrameLayout) findViewById(R.id.online_atten);
            leaveRepo = (FrameLayout) findViewById(R.id.leave_report);
            diagno = (FrameLayout) findViewById(R.id.diagnos);
            inspect = (FrameLayout) findViewById(R.id.inspection);
            id1 = findViewById(R.id.id1);
            id2 = findViewById(R.id.id2);
            id3 = findViewById(R.id.id3);
            id4 = findViewById(R.id.id);
            leaveId = findViewById(R.id.leaveId);

            Date date = new Date();
            // Today's date as yyyy-MM-dd, logged next to the date of the last completed sync,
            // which onReportComplete stores under AfterSyncDate.
            strDateCurrent = new SimpleDateFormat("yyyy-MM-dd").format(date);
            sharedDateAfterSync = SharedPref.getDataShared("AfterSyncDate");
            Log.d("zed", sharedDateAfterSync + " : onCreate: " + strDateCurrent);
            mChart = findViewById(R.id.chart1);
            mChart1 = findViewById(R.id.chart2);


            report = (FrameLayout) findViewById(R.id.report);
            // The table and both charts read local tables that the sync writes, so they show
            // whatever the last sync left; onReportComplete restarts the activity to redraw them
            // with new data.
            setTable();
            setBarGraph();
            setBarGraph1();
            setUserInfo();
            // setViewForNormal has to run before initLoader: it assigns the static mDatabase that
            // AttendanceLoader queries, and it attaches click handlers to the frames found above.
            setViewForNormal();
            setSharedPrefListener();
            setLoaderCallbacks();
            // Starts the gpsattendance loader; its cursor arrives in onLoadFinished of the
            // callbacks set up by the previous call.
            getLoaderManager().initLoader(LOADER_TODAY, null, loaderCallbacks_today);


        }
        animSlide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide);


        // Swipes in either direction and a plain tap all open Attendance; the toast only names
        // which gesture was seen.
        leave_button.setOnTouchListener(new OnSwipeTouchListener(Profile.this) {
            public void onSwipeRight() {
                Log.d("zed", "onSwipeRight: ");
                startActivity(new Intent(Profile.this, Attendance.class));
                Toast.makeText(Profile.this, "right",
                        Toast.LENGTH_SHORT).show();
            }

            public void onSwipeLeft() {
                Log.d("zed", "onSwipeLeft: ");
                startActivity(new Intent(Profile.this, Attendance.class));
                Toast.makeText(Profile.this, "left",
                        Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onClick() {
                Log.d("zed", "onClick: ");

                Toast.makeText(Profile.this, "clicked",
                        Toast.LENGTH_SHORT).show();
                startActivity(new Intent(Profile.this, Attendance.class));
            }

        });

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Start mode 1 makes the dialog answer through setStartDate, which fills s_date
                // and the date label.
                DateDialog.getDateDialog(1).show(getFragmentManager(), "sdate");
            }
        });

        dashBoardBi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The network is checked first and the date second, so offline the user sees the
                // internet message even when no date has been chosen.
                if (IsConnected.getInstance(RootContext.getContext()).isNetwork()) {
                    if (formCheck()) {
                        // Records which report was picked; userSignUp, parserReport and
                        // ReportViewPreRep all switch on this value, so it has to be set before
                        // any of them runs for this report.
                        variable = 1;
                        startActivity(new Intent(Profile.this, Report1RealActivity.class));

                    }
                } else {
                    Toast.makeText(RootContext.getContext(), "No internet Access.",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        frameSchoolDash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsConnected.getInstance(RootContext.getContext()).isNetwork()) {
                    if (formCheck()) {
                        // Value 2 selects the absent report's endpoint, table and screen in the
                        // methods that switch on variable.
                        variable = 2;
                        startActivity(new Intent(Profile.this, Report2RealActivity.class));

                    }
                } else {
                    Toast.makeText(RootContext.getContext(), "No internet Access.",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });


        refreshData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Report3RealActivity opens without a network check; the chosen date is saved as
                // s_date in "emp_dat" first so that screen can read the date the user picked here.
                if (formCheck()) {
                    SharedPreferences.Editor edt = getSharedPreferences("emp_dat",
                            MODE_PRIVATE).edit();
                    edt.putString("s_date", s_date);
                    edt.apply();
                    startActivity(new Intent(Profile.this, Report3RealActivity.class));

                }
            }
        });
        inspect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsConnected.getInstance(RootContext.getContext()).isNetwork()) {
                    if (formCheck()) {
                        // Value 4 is the case that parserReport sends through the nine-field
                        // dataReport into report4.
                        variable = 4;
                        startActivity(new Intent(Profile.this, Report1Activity.class));

                    }
                } else {
                    Toast.makeText(RootContext.getContext(), "No internet Access.",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });


        call_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Profile.this, CallingListData.class));
            }
        });

    }

    /**
     * Starts the report-link step of the sync chain; HttpReportLinks receives this activity as its
     * listener and reports back through one of the report flag callbacks.
     */
    private void test() {
        HttpReportLinks links = new HttpReportLinks(this);
        links.getLinks();
    }

    /**
     * Collects the five report links stored in SharedPref under their report names and passes
     * them, together with a CSV address, to DownloadFilesHttpRequest, which runs as an AsyncTask;
     * this is the download step that follows onReportComplete1.
     */
    private void reportChild() {
        HashMap<String, String> linksMap = new HashMap<>();
        linksMap.put("LeaveReport", SharedPref.getDataShared("LeaveReport"));
        linksMap.put("CallDetailReport", SharedPref.getDataShared("CallDetailReport"));
        linksMap.put("AbsentReport", SharedPref.getDataShared("AbsentReport"));
        linksMap.put("PresentReport", SharedPref.getDataShared("PresentReport"));
        linksMap.put("LeaveApplyReport", SharedPref.getDataShared("LeaveApplyReport"));

        DownloadFilesHttpRequest getReport = new DownloadFilesHttpRequest(this, linksMap);
        getReport.execute("http://files.example:81/gorakhpur_education/assets/report/ReferralReport.csv");

    }


    /**
     * Draws the present-versus-total chart from Attendance_graph with one group per block and two
     * bars per group. Unlike setBarGraph it loads once, with no spinner filter.
     */
    private void setBarGraph1() {

        SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();

        mTfLight = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");
        // Tapping a bar reaches onValueSelected of this activity, which only logs the entry.
        mChart1.setOnChartValueSelectedListener(this);
        mChart1.getDescription().setEnabled(false);
        mChart1.setPinchZoom(false);
        mChart1.setDrawBarShadow(false);
        mChart1.setDrawGridBackground(false);


        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(mChart1);
        mChart1.setMarker(mv);


        Legend l = mChart1.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.setTypeface(mTfLight);
        l.setYOffset(0f);
        l.setXOffset(10f);
        l.setYEntrySpace(0f);
        l.setTextSize(8f);

        List<BarEntry> values = new ArrayList<BarEntry>();
        List<BarEntry> values1 = new ArrayList<BarEntry>();


        List<String> listString = new ArrayList();

        // Row order decides bar order: cursor position 0 becomes x 1, position 1 becomes x 2, and
        // block names are added to the label list in the same order so each label index matches
        // its group.
        Cursor c = db.rawQuery("SELECT block , present , toatal_student FROM Attendance_graph", null);

        while (c.moveToNext()) {

            String blockName = c.getString(c.getColumnIndex("block"));
            int pending = c.getInt(c.getColumnIndex("present"));
            int approved = c.getInt(c.getColumnIndex("toatal_student"));

            int   pos = c.getPosition();
            values.add(new BarEntry(pos+1,pending));
            values1.add(new BarEntry(pos+1,approved));
            listString.add(blockName);

        }

        c.close();

        // The sized array lets toArray fill it in place; an empty table gives an empty label array
        // and data sets with no entries.
        String[] strings = new String[listString.size()];

        strings = listString.toArray(strings);

        System.out.println(Arrays.toString(strings)+"kip113");

        BarDataSet set = new BarDataSet(values, "Present");
        set.setColor(Color.parseColor("#F44336"));
        BarDataSet set1 = new BarDataSet(values1, "Total");
        set1.setColors(new int[]{Color.parseColor("#9C27B0")});

        BarData data = new BarData(set, set1);
        mChart1.setData(data);

        XAxis xAxis = mChart1.getXAxis();
        // IndexAxisValueFormatter maps an axis value to strings[index], so label i names the i-th
        // block read from the cursor.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(strings));
        YAxis leftAxis =  mChart1.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(true);
        xAxis.setGranularityEnabled(true);

        // With two data sets the group width is 2 × (0.15 + 0.02) + 0.3 = 0.64, so the axis
        // maximum set below is 0.64 × 11 = 7.04, room for eleven groups; more blocks would lie
        // beyond that maximum.
        float groupSpace = 0.3f;
        float barSpace = 0.02f;
        float barWidth = 0.15f;

        // The bar width has to be set before groupBars, which uses it to space the bars inside
        // each group.
        data.setBarWidth(barWidth);

        mChart1.getXAxis().setAxisMinimum(0);
        mChart1.getXAxis().setAxisMaximum(0 + mChart1.getBarData().getGroupWidth(groupSpace, barSpace) * 11);
        // groupBars places the two sets side by side starting at x 0 with the spacing above;
        // MPAndroidChart requires at least two data sets in the BarData for grouping.
        mChart1.groupBars(0, groupSpace, barSpace);
        mChart1.setPinchZoom(true);
        mChart1.setScaleXEnabled(true);
        mChart1.setScaleYEnabled(true);
        // animateY runs a 3000 ms grow-in animation and redraws the chart as it goes.
        mChart1.animateY(3000);
        mChart1.invalidate();
    }

    /**
     * Draws pending and approved leave counts per block from barGraphLeave, filtered by the leave
     * type picked in the leaveId spinner; the chart is rebuilt from scratch on each pick.
     */
    private void setBarGraph(){

        mTfLight = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");
        mChart.setOnChartValueSelectedListener(this);
        mChart.getDescription().setEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);


        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(mChart);
        mChart.setMarker(mv);


        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.setTypeface(mTfLight);
        l.setYOffset(0f);
        l.setXOffset(10f);
        l.setYEntrySpace(0f);
        l.setTextSize(8f);

        List<BarEntry> values = new ArrayList<BarEntry>();
        List<BarEntry> values1 = new ArrayList<BarEntry>();


        List<String> listString = new ArrayList();
        List<String> spinnerList = new ArrayList();



        SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();

        // Spinner options are the distinct leave types in the table, after a placeholder entry at
        // position 0.
        Cursor c1 = db.rawQuery(" SELECT DISTINCT leave_type FROM barGraphLeave",null);

        spinnerList.add("Select Leave Type");
        while (c1.moveToNext()){

            String data = c1.getString(c1.getColumnIndex("leave_type"));
            spinnerList.add(data);
        }

        c1.close();

        String[] leaveTypes = new String[spinnerList.size()];
        leaveTypes = spinnerList.toArray(leaveTypes);

        ArrayAdapter<String>  ad = new ArrayAdapter<>(Profile.this,
                android.R.layout.simple_spinner_dropdown_item, leaveTypes);

        leaveId.setAdapter(ad);
        // Android also calls this for the spinner's initial selection, so the placeholder's query
        // runs once when the screen opens.
        leaveId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The three lists are shared by every call of this listener; clearing them first
                // keeps one pick's bars from piling onto the previous pick's.
                values.clear();
                values1.clear();
                listString.clear();

                 leave = leaveId.getSelectedItem().toString();

                Log.d("zed", "onItemSelected: Progfile graph"+leave);


                // The selected text is bound as a parameter, so leave types holding quotes or
                // other special characters need no escaping.
                Cursor c = db.rawQuery("SELECT block , pending , approved , leave_type FROM barGraphLeave WHERE leave_type =  ? ",new String[]{leave});

                while (c.moveToNext()) {

                    String blockName = c.getString(c.getColumnIndex("block"));
                    int pending = c.getInt(c.getColumnIndex("pending"));
                    int approved = c.getInt(c.getColumnIndex("approved"));

                    int   pos = c.getPosition();
                    values.add(new BarEntry(pos+1,pending));
                    values1.add(new BarEntry(pos+1,approved));
                    listString.add(blockName);

                }

                c.close();

                String[] strings = new String[listString.size()];

                strings = listString.toArray(strings);

                System.out.println(Arrays.toString(strings)+"kip113");

                BarDataSet set = new BarDataSet(values, "Pending");
                set.setColor(Color.parseColor("#F44336"));
                BarDataSet set1 = new BarDataSet(values1, "Approved");
                set1.setColors(new int[]{Color.parseColor("#9C27B0")});

                BarData data = new BarData(set, set1);
                // Replacing the chart data drops the previous pick's sets entirely; the axis,
                // spacing and grouping steps below are repeated for the new data.
                mChart.setData(data);

                XAxis xAxis = mChart.getXAxis();
                xAxis.setValueFormatter(new IndexAxisValueFormatter(strings));
                YAxis leftAxis =  mChart.getAxisLeft();
                leftAxis.setAxisMinimum(0f);
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setGranularity(1f);
                xAxis.setCenterAxisLabels(true);
                xAxis.setGranularityEnabled(true);

                float groupSpace = 0.3f;
                float barSpace = 0.02f;
                float barWidth = 0.15f;

                data.setBarWidth(barWidth);

                mChart.getXAxis().setAxisMinimum(0);
                // Same sizing as the attendance chart: group width 0.64 times 11 gives an axis
                // maximum of 7.04.
                mChart.getXAxis().setAxisMaximum(0 + mChart.getBarData().getGroupWidth(groupSpace, barSpace) * 11);
                mChart.groupBars(0, groupSpace, barSpace);
                mChart.setPinchZoom(true);
                mChart.setScaleXEnabled(true);
                mChart.setScaleYEnabled(true);
                mChart.animateY(3000);
                mChart.invalidate();
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });




    }

    /**
     * Builds the block report grid from report_table_dashboard: array row 0 holds fixed headers,
     * each cursor row fills the next array row, and the array is handed to TableLayoutDy1 inside
     * the tableLayoutDy scroll view.
     */
    private void setTable() {

        SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();

        selectQuery = "SELECT DISTINCT total_abrc , sno , block , notsendSms , school , absent , smsLeave , onleaveWithoutApprove , callinglist , nprcCallinglist , karyavahi , inspection_abrc FROM report_table_dashboard"
        ;
        Cursor cursor = db.rawQuery(selectQuery,null);
        int rows = cursor.getCount();
        // Ten grid columns: serial number, block and eight figures, matching the header labels
        // filled below.
        int cols = 10; // columns are fixed right now

        // one extra row for the header
        ++rows;

        // Example: five rows from the query give a 6 × 10 array, index 0 for the headers and 1 to
        // 5 for the data.
        String[][] data  = new String[rows][cols];

        // Before the first moveToNext the cursor sits at position -1, so getPosition()+1 is 0 and
        // these labels fill the header row.
        data[cursor.getPosition()+1][0] = "क्रमांक संख्या";
        data[cursor.getPosition()+1][1] = "ब्लॉक";
        data[cursor.getPosition()+1][2] = "sms न भेजने वाले विद्यालय";
        data[cursor.getPosition()+1][3] = "कुल विद्यालय";
        data[cursor.getPosition()+1][4] = "कुल अनुपस्थित";
        data[cursor.getPosition()+1][5] = "कुल अवकाश (sms)";
        data[cursor.getPosition()+1][6] = "कुल अवकाश बिना छुट्टी";
        data[cursor.getPosition()+1][7] = "कुल अवकाश स्वीकृत";
        data[cursor.getPosition()+1][8] = "\u095e\u094b\u0928 \u092a\u094d\u0930\u0923\u093e\u0902\u0932\u0940";
        data[cursor.getPosition()+1][9] = "कार्यवाही";

        String row_no = "" ,
                block = "",
                notSentSMS = "",
                totalSchool = "",
                totalAbsent = "",
                totalSMS = "",
                totalOnLeave = "",
                totalonLeaveApprove = "",
                totalOnElse = "",
                karyavahi = "";



        // A cursor at position p is written to array row p+1 and shown with serial p+1, so the
        // first block gets serial 1 right under the header.
        while (cursor != null && cursor.moveToNext()){

            row_no = String.valueOf(cursor.getPosition()+1);
            block = cursor.getString(cursor.getColumnIndex("block"));
            notSentSMS = cursor.getString(cursor.getColumnIndex("notsendSms"));
            totalSchool =cursor.getString(cursor.getColumnIndex("school"));
            totalAbsent = cursor.getString(cursor.getColumnIndex("absent"));
            totalSMS = cursor.getString(cursor.getColumnIndex("smsLeave"));
            totalOnLeave = cursor.getString(cursor.getColumnIndex("onleaveWithoutApprove"));
            int smsValue = cursor.getInt(cursor.getColumnIndex("smsLeave"));
            int onLeaveValue = cursor.getInt(cursor.getColumnIndex("onleaveWithoutApprove"));
            // Derived column: SMS leave minus leave without approval, read as ints; values 12 and
            // 5 give "7".
            totalonLeaveApprove = String.valueOf(smsValue - onLeaveValue);
            int callingList = cursor.getInt(cursor.getColumnIndex("callinglist"));
            int nprcCalliog = cursor.getInt(cursor.getColumnIndex("nprcCallinglist"));
            // Derived column: the two calling lists added together; values 3 and 4 give "7".
            totalOnElse = String.valueOf(callingList + nprcCalliog);
            karyavahi = cursor.getString(cursor.getColumnIndex("karyavahi"));
            Log.d("zed", "onClick: 15"+h1);

            data[cursor.getPosition()+1][0] = row_no;
            data[cursor.getPosition()+1][1] = block;
            data[cursor.getPosition()+1][2] = notSentSMS;
            data[cursor.getPosition()+1][3] = totalSchool;
            data[cursor.getPosition()+1][4] = totalAbsent;
            data[cursor.getPosition()+1][5] = totalSMS;
            data[cursor.getPosition()+1][6] = totalOnLeave;
            data[cursor.getPosition()+1][7] = totalonLeaveApprove;
            data[cursor.getPosition()+1][8] = totalOnElse;
            data[cursor.getPosition()+1][9] = karyavahi;

            Log.d("zed","zed cursor : "+cursor.getCount()+" :: "+row_no);

        }
        cursor.close();


        HorizontalScrollView sv = (HorizontalScrollView) findViewById(R.id.tableLayoutDy);


        TableLayoutDy1 table= new TableLayoutDy1(getApplicationContext(), data);


        // Runs once per onCreate; a HorizontalScrollView takes only one direct child.
        sv.addView(table);

    }


    /**
     * Opens the writable database into the static mDatabase, reads the district, creates the
     * disposable set that onPause disposes, and wires the tiles that need no chosen date.
     */
    private void setViewForNormal() {

        mDatabase = HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase();
        // Without a stored district the static field keeps whatever value it had before.
        if(user_preferences.contains("district")){

            district = user_preferences.getString("district","none");
            System.out.print("zedDist"+district);
        }


        disposable = new CompositeDisposable();

        leaveMngmt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Profile.this, LeaveManagement.class));
            }
        });

        frame_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Profile.this, LeaveForm.class));
            }
        });

        childCure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Profile.this, ChilldCure.class);
                intent.putExtra("isintent", 0);
                startActivity(intent);
            }
        });
        childTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Profile.this, ChildReferDash.class));
            }
        });
        frameStudentCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Profile.this, StudentAttendence.class));
            }
        });
        phone_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Profile.this, PhoneNo.class));
            }
        });

        overView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Profile.this, ChildCureOverView.class));
            }
        });
        diagno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The diagnostics tile uploads a copy of the local database through UploadVideo.
                dataBaseBack();
            }
        });

        leaveRepo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Profile.this, webViewHostLeave.class);
                // webViewHostLeave receives the teacher id under the extra key eid.
                intent.putExtra("eid", teacher_id);
                startActivity(intent);
            }
        });
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ReportGetAsync shows a progress dialog and starts ReportDataFromServer; daoMe
                // later closes that dialog and opens ReportCount with the counts.
                ReportGetAsync reportGetAsync =
                        new ReportGetAsync();
                reportGetAsync.execute();
            }
        });


        usrChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // chatHandlar finishes this activity after a two-second delay.
                chatHandlar();
            }
        });

    }

    /**
     * Posts date_in and user to the count endpoint. A JSON object reply clears report_calling_list
     * and goes to ReportViewPreRep123, which puts the four counts c1 to c4 into id1 to id4.
     */
    private void count() {
        URL request_url = null;
        try {
            request_url = new URL("http://api.example:81/faizabad/api2/countAll");
            signup_request = new StringRequest(Request.Method.POST, "http://api.example:81/faizabad/api2/countAll",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("zed", "CallingListData : responce-" + response);
                            progressDialog.dismiss();

                            // Replies are told apart by their text: a leading brace means data,
                            // the quoted string "Invalid Date" means the server had nothing for
                            // that date, and anything else counts as no data.
                            if ((response.trim().startsWith("{"))) {
                                Toast.makeText(Profile.this, "count refreshed", Toast.LENGTH_SHORT).show();

                                // The delete runs in a transaction that finally always closes, so
                                // the database is released even if the delete throws.
                                db = sqlite_obj.getWritableDatabase();
                                db.beginTransaction();
                                try {
                                    db.execSQL("delete FROM report_calling_list");
                                    db.setTransactionSuccessful();
                                } finally {
                                    db.endTransaction();
                                }

                                new ReportViewPreRep123().execute(response);

                            } else if (response.equals("\"Invalid Date\"")) {
                                Toast.makeText(Profile.this, "No data to show on this date", Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                            } else {
                                Toast.makeText(Profile.this, "No Data", Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                            }
                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    Toast.makeText(Profile.this, "network error try again for counts", Toast.LENGTH_SHORT).show();

                    Log.d("zed", "onErrorResponse: " + error);
                }
            }) {
                @Override
                public Priority getPriority() {
                    return Priority.IMMEDIATE;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();

                    Log.d("zed", "getParams: " + s_date + ":: " + ids);
                    SharedPreferences.Editor edt = getSharedPreferences("emp_dat",
                            MODE_PRIVATE).edit();
                    edt.putString("s_date", s_date);
                    edt.apply();
                    params.put("date_in", s_date);
                    params.put("user", ids);
                    Log.d("zed", "date selected :" + s_date);
                    return params;
                }
            };
            // A 30 second timeout and a retry count of 0 mean a single attempt; a timeout reaches
            // the error listener.
            signup_request.setRetryPolicy(new DefaultRetryPolicy(
                    30000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            signup_request.setShouldCache(false);
            // In Order To Identify The Request
            signup_request.setTag("signup");


            // The shared queue from VolleySingleton runs the request; the tag "signup" groups it
            // with the other report requests for cancelAll.
            VolleySingleton.getSingleton().getRequestQueue()
                    .add(signup_request);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns false and prompts for a date while s_date is still empty; every date-dependent tile
     * calls it before starting a report.
     */
    boolean formCheck() {
        if (s_date.equals("")) {

            Toast.makeText(this, "Select date", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Report in progress: 1, 2 and 4 select the endpoint in userSignUp, the table cleared and
     * parsed into, and the screen ReportViewPreRep opens. It stays 0 until a report tile is
     * tapped.
     */
    private int variable = 0;

    private void userSignUp() {

        // Any other value leaves signup_url as it was; on the first call that is the empty string,
        // for which new URL throws MalformedURLException and nothing is sent.
        switch (variable) {

            case 1:
                signup_url = "http://api.example:81/faizabad/api2/viewLeaveRep";
                break;
            case 2:
                signup_url = "http://api.example:81/faizabad/api2/viewAbsRep";
                break;
            case 4:
                signup_url = "http://api.example:81/faizabad/api2/viewLeaveApplyRep";
                break;

            default:
                break;
        }

        URL request_url = null;
        try {
            request_url = new URL(signup_url);
            signup_request = new StringRequest(Request.Method.POST, signup_url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("zed", "signup : responce-" + response);
                            progressDialog.dismiss();

                            // A JSON array reply means data: the table of the current report is
                            // cleared first so the parse that follows replaces its rows rather
                            // than adding to them.
                            if ((response.trim().startsWith("["))) {
                                Toast.makeText(Profile.this,
                                        "data refreshed", Toast.LENGTH_SHORT).show();
                                switch (variable) {

                                    case 1:
                                        db = sqlite_obj.getWritableDatabase();
                                        db.beginTransaction();
                                        try {
                                            db.execSQL("delete FROM report1real");
                                            db.setTransactionSuccessful();
                                        } finally {
                                            db.endTransaction();
                                        }
                                        break;
                                    case 2:
                                        db = sqlite_obj.getWritableDatabase();
                                        db.beginTransaction();
                                        try {
                                            db.execSQL("delete FROM report2");
                                            db.setTransactionSuccessful();
                                        } finally {
                                            db.endTransaction();
                                        }
                                        break;

                                    case 4:

                                        db = sqlite_obj.getWritableDatabase();
                                        db.beginTransaction();
                                        try {
                                            db.execSQL("delete FROM report4");
                                            db.setTransactionSuccessful();
                                        } finally {
                                            db.endTransaction();
                                        }

                                        break;
                                }
                                // Parsing and inserting happen off the main thread in
                                // ReportViewPreRep, which then opens the report screen matching
                                // variable.
                                new ReportViewPreRep().execute(response);

                            } else if (response.equals("\"Invalid Date\"")) {
                                Toast.makeText(Profile.this, "No data to show on this date", Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                            } else {
                                Toast.makeText(Profile.this, "No Data", Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                            }
                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    Toast.makeText(Profile.this, "network error try again for getting list", Toast.LENGTH_SHORT).show();

                }
            }) {
                @Override
                public Priority getPriority() {
                    return Priority.IMMEDIATE;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("date_in", s_date);
                    params.put("user", ids);
                    Log.d("zed", "date selected 1 :" + s_date + " :: " + ids);
                    return params;
                }
            };
            // A 20 second timeout with a single attempt.
            signup_request.setRetryPolicy(new DefaultRetryPolicy(
                    20000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            signup_request.setShouldCache(false);
            // In Order To Identify The Request
            signup_request.setTag("signup");


            VolleySingleton.getSingleton().getRequestQueue()
                    .add(signup_request);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts UploadVideo, which exports and uploads the database copy in the background.
     */
    private void dataBaseBack() {

        UploadVideo uploadVideo = new UploadVideo();
        uploadVideo.execute();

    }

    /**
     * Returns true only when storage write is already granted. Otherwise it asks for it with
     * request code 500 and returns false, so the caller skips the copy this time; both rationale
     * branches make the same request.
     */
    private boolean isStorageAvailable() {
        if (ActivityCompat.checkSelfPermission(Profile.this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                .PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest
                    .permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest
                        .permission.WRITE_EXTERNAL_STORAGE}, 500);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest
                        .permission.WRITE_EXTERNAL_STORAGE}, 500);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Copies the database file named databaseName into the app's external files directory and
     * records the copy's file URI in videoUri for UploadVideo.
     */
    public void exportDatabse(String databaseName) {

        try {
            final String inFileName = databaseName;

            File f = getExternalFilesDir(null);
            File dataDir = Environment.getDataDirectory();
            long time = System.currentTimeMillis();
            String.valueOf(time);
            String name = getString(R.string.app_name) +
                    getSharedPreferences("emp_dat", MODE_PRIVATE).getString("teacher_id", "xxx")
                    + DateFormat.getDate(System.currentTimeMillis(), "ddmmyyyyhhmmss") + ".db";
            if (isStorageAvailable()) {

                // Joined with Environment.getDataDirectory this resolves to the app's databases
                // folder under /data/data; File collapses the doubled slashes.
                String databasePath = "//data//" + getPackageName() + "//databases//" +
                        inFileName;
                // Copy name: app name, teacher id (xxx when absent) and a timestamp from
                // DateFormat, so each export writes its own file.
                String sdPath = getString(R.string.app_name) +
                        getSharedPreferences("emp_dat", MODE_PRIVATE).getString("teacher_id", "xxx")
                        + DateFormat.getDate(System.currentTimeMillis(), "ddmmyyyyhhmmss") + ".db";

                File newDb = new File(dataDir, databasePath);
                File oldDb = new File(f, sdPath);
                // videoUri is set before the existence check, so it names the target path even
                // when no source file is found and nothing is copied.
                videoUri = Uri.fromFile(oldDb);
                Log.d("zedPath ", sdPath);
                if (newDb.exists()) {
                    System.out.println("zed Backup data exist");
                    // transferFrom copies src.size() bytes starting at position 0 into the new
                    // file in one call.
                    FileChannel src = new FileInputStream(newDb).getChannel();
                    FileChannel dst = new FileOutputStream(oldDb).getChannel();
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();
                } else {
                    Log.e("Not Found Dir", "Not Found Dir  ");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the URI is cleared, so UploadVideo returns null instead of
            // uploading.
            videoUri = null;
        }
    }

    /**
     * Receives HTML from AdminNetWork; it is loaded into webAdmin only for a non-employee login,
     * while MyBrowser and JavaScript are set on every call.
     */
    @Override
    public void dataWeb(String data) {
        Log.d("zedWed ", data);
        if (!isEmpLog) {
            webAdmin.loadDataWithBaseURL("", data, "text/html", "UTF-8", null);
        }
        MyBrowser myBrowser = new MyBrowser();
        webAdmin.setWebViewClient(myBrowser);
        WebSettings webAdminSettings = webAdmin.getSettings();
        webAdminSettings.setJavaScriptEnabled(true);

    }

    @Override
    public void setStartDate(String selected_date) {
        date.setText(selected_date);
        s_date = selected_date;

        HashMap<String,String> dateMap= new HashMap<>();
        dateMap.put("selectedDate",s_date);
        SharedPref.sharedPrefrance(dateMap);

        if (!IsConnected.getInstance(RootContext.getContext()).isNetwork()) {
            Toast.makeText(RootContext.getContext(), "No internet Access. count is unavailabe",
                    Toast.LENGTH_SHORT).show();
        }
    }

    // The date picker is opened only with start 1, so no end date ever comes back here.
    @Override
    public void setEndDate(String selected_date) {

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Log.d("zed", "Selected: " + e.toString() + ", dataSet: " + h.getDataSetIndex());
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * First link of the sync chain started by DataSync: when IncidentSync finishes, IncidentSync1
     * and IncidentSync2 start together, each reporting back through its own callback.
     */
    @Override
    public void afterSyncDashboardIncidentSync(int n) {
        Log.d("zed", "afterSyncDashboardIncidentSync: " + n);
        new IncidentSync1(Profile.this).execute("");
        new IncidentSync2(Profile.this).execute("");
    }

    @Override
    public void afterSyncDashboardIncidentSync1(int n) {
        Log.d("zed", "afterSyncDashboardIncidentSync1: " + n);

        // dialogp was shown by DataSync.onPreExecute; this callback closes it, so the dialog lasts
        // until IncidentSync1 is done.
        if (dialogp.isShowing()) {
            dialogp.dismiss();
        }
        Toast.makeText(RootContext.getContext(), "Data refreshed", Toast.LENGTH_SHORT).show();

        datarefreshed = true;
        // Stores now plus 1000 × 60 × 5 = 300000 ms, five minutes ahead, under the key sharedtime.
        afterFive = System.currentTimeMillis() + (1000 * 60 * 5);
        HashMap<String, Long> afterFiveHour = new HashMap<>();
        afterFiveHour.put("sharedtime", afterFive);
        SharedPref.sharedPrefranceLong(afterFiveHour);
        // Moves on to the report-link step.
        test();
    }

    @Override
    public void onReportComplete1() {
        // Report flag callback that starts the CSV download of reportChild.
        reportChild();
    }

    @Override
    public void onReportComplete(int n) {
        // Final step of the sync: saves today's date under AfterSyncDate, then finishes and
        // restarts this activity with its own intent so onCreate rebuilds the table, charts and
        // counts from the new data.
        Date date = new Date();
        strDateAfterSync = new SimpleDateFormat("yyyy-MM-dd").format(date);
        HashMap<String, String> shared = new HashMap<>();
        shared.put("AfterSyncDate", strDateAfterSync);

        SharedPref.sharedPrefrance(shared);
        finish();
        startActivity(getIntent());

        Log.d("zed", "onReportComplete: ." + n + " :: " + strDateAfterSync + "  :: ");
    }

    @Override
    public void afterSyncDashboardIncidentSync2(int n) {
        Log.d("zed", "afterSyncDashboardIncidentSync2: " + n);
    }

    /**
     * Called from ReportViewPreRep123's background thread; any parse error is only printed.
     */
    void parserReport1(String data) {
        try {
            Log.d("zed", "parserReport: " + data);
            dataReport10(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads c1 to c4 as strings from the count reply into s1 to s4. A missing key throws
     * JSONException, which parserReport1 catches; the keys read before it keep their new values
     * and the later ones keep their earlier values.
     */
    private void dataReport10(String data) throws ParseException, JSONException {
        JSONObject jsonObject;
        jsonObject = new JSONObject(data);

         s1 = jsonObject.getString("c1");
         s2 = jsonObject.getString("c2");
         s3 = jsonObject.getString("c3");
         s4 = jsonObject.getString("c4");
        Log.d("zed", "dataReport10: "+s1+"  "+s2);
    }


    @Override
    public void daoMe(HashMap<String, Integer> cv) {
        Intent intent = new Intent(this, ReportCount.class);
        intent.putExtra("map", cv);
        if (progress.isShowing()) {
            progress.dismiss();
        }
        startActivity(intent);
    }

    /**
     * Keeps navigation inside the WebView: each link is loaded into the same view, and returning
     * true tells the WebView the URL was handled.
     */
    class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            view.loadUrl(url);
            Log.d("zedED ", url);
            return true;
        }

    }

    /**
     * After SPLASH_TIME_MS the runnable opens the user list when a Firebase user is signed in,
     * otherwise the login screen, and then finishes this activity. The Handler is created on the
     * main thread, so the runnable runs there.
     */
    void chatHandlar() {
        mHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                    UserListingActivity.startActivity(Profile.this);
                } else {
                    LoginActivity.startIntent(Profile.this);
                }
                finish();
            }
        };
        mHandler.postDelayed(mRunnable, SPLASH_TIME_MS);
    }

    /**
     * Delay in milliseconds before chatHandlar switches screens.
     */
    private static final int SPLASH_TIME_MS = 2000;
    private long currentTime;
    private boolean datarefreshed = false;
    /**
     * Starts at construction time and is moved five minutes ahead after each sync.
     */
    private long afterFive = System.currentTimeMillis();

    /**
     * Shows the update alert when "update_app" is true. It is called from onPostResume and
     * onRestart, so the alert can be built again on each return to the screen while the flag stays
     * set.
     */
    void ApplicationUpdateConf() {
        boolean APP_UPDATE_ALERT = false;

        if (user_preferences.contains("update_app")) {
            APP_UPDATE_ALERT = user_preferences.getBoolean("update_app", false);
            System.out.println("zedFlag" + APP_UPDATE_ALERT);
        }
        if (APP_UPDATE_ALERT) {
            aleratUpdate();
        }

    }

    void aleratUpdate() {
        // The alert can't be dismissed by back or by touching outside; its only button opens the
        // store page.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Please Update your app from Google play store!")
                .setCancelable(false)
                .setPositiveButton("Go To Play Store!", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        openMarket();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();

    }

    void openMarket() {
        // The market scheme opens the store app's page for this package; the flags start it as a
        // separate task that stays out of history.
        Uri marketUri = Uri.parse("market://details?id=" + RootContext.getContext().getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(marketIntent);
        } catch (
                ActivityNotFoundException e) { // no Play Store app; fall back to the web page
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" +
                            RootContext.getContext().getPackageName())));
        }

    }


    /**
     * Shows one toast per table name listed in sqlite_master, using the shared mDatabase.
     */
    private void testTable() {


        Cursor cursor = mDatabase.rawQuery("SELECT name FROM sqlite_master WHERE type='table'",
                null);

        if (cursor.moveToFirst()) {
            while (cursor.isAfterLast() == false) {
                Toast.makeText(this, "Table Name=> " + cursor.getString(0), Toast.LENGTH_SHORT).show();
                cursor.moveToNext();
            }
        }
        cursor.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the refresh tile whenever the screen comes back.
        if (isEmpLog) {
            refreshData.setEnabled(true);
        }
    }

    @Override
    protected void onRestart() {

        super.onRestart();
        ApplicationUpdateConf();
        if (isEmpLog) {
            refreshData.setEnabled(true);
        }
        Log.d("zed", "onRestrat called");
    }

    /**
     * Builds the callbacks for the gpsattendance loader: it shows today's status icon, the present
     * and absent counts, and asks for the roster when the newest stored day is not today.
     */
    private void setLoaderCallbacks() {

        loaderCallbacks_today = new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
                // The loader queries on a background thread and hands the cursor to onLoadFinished
                // on the main thread.
                return new AttendanceLoader(Profile.this);
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

                int absent = 0;
                int present = 0;
                Log.d("zed", "loader cur_len" + cursor.getCount());
                // This loop only logs rows and leaves the cursor after the last one, so the cursor
                // is moved back to the first row below.
                while (cursor.moveToNext()) {
                    Log.d("DB", String.valueOf(cursor.getInt(cursor.getColumnIndex("_aId"))));
                    Log.d("DB", String.valueOf(cursor.getString(cursor.getColumnIndex("date"))));
                    Log.d("DB", String.valueOf(cursor.getInt(cursor.getColumnIndex("present"))));
                }
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    // The first row is the newest because the loader orders by _aId descending. If
                    // its date is not today in DateSupport's reversed format, that date is kept
                    // for httpTodayAttendance and the roster is fetched when online; if it is
                    // today and marked present, the yes icon replaces the default.
                    if (cursor.moveToFirst() && !cursor.getString(cursor.getColumnIndex("date"))
                            .equalsIgnoreCase(
                                    DateSupport.getReverseDate(
                                            new Date(System.currentTimeMillis())))) {
                        last_date = cursor.getString(cursor.getColumnIndex("date"));
                        if (IsConnected.getInstance(Profile.this).isNetwork()) {
                            new RosterRequest(Profile.this).getRoster();
                        }

                    } else {
                        if (cursor.getInt(cursor.getColumnIndex("present")) == 1)
                            p_or_ab.setImageResource(R.drawable.yes);
                    }


                    // From position 0, move(-1) goes to -1, so moveToNext in the loop starts at
                    // the first row and every row is checked once.
                    cursor.move(-1);
                    while (cursor.moveToNext()) {
                        Log.d("zed", "present while :" + cursor.getCount());
                        if (cursor.getInt(cursor.getColumnIndex("present")) == 1)
                            present++;
                    }
                    tv_present.setText(String.valueOf(present));
                    tv_present.invalidate();

                    cursor.move(-1);
                    while (cursor.moveToNext()) {
                        Log.d("zed", "absent while :" + cursor.getCount());
                        if (cursor.getInt(cursor.getColumnIndex("present")) == 0)
                            absent++;
                    }
                    tv_absent.setText(String.valueOf(absent));
                    tv_absent.invalidate();
                    cursor.close();
                } else {
                    // With no stored attendance rows the roster is requested straight away.
                    new RosterRequest(Profile.this).getRoster();
                }
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {

            }
        };
    }

    private void setSharedPrefListener() {
        // The stored answer shows when the screen opens; the listener shows a new one.
        tv_roaster.setText(user_preferences.getString(ROSTER, ""));

        // SharedPreferences holds its listeners only weakly, so this field keeps the listener
        // alive; onDestroy unregisters it.
        listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                // Only the roster key updates the label; N/A shows when the key has been removed.
                if (key.equals(ROSTER))
                    tv_roaster.setText(sharedPreferences.getString(key, "N/A"));

            }
        };
        user_preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Fills name, designation and place from "emp_dat" according to login_type. Each role reads
     * different keys, and admin and beo also hide the leave form tile.
     */
    private void setUserInfo() {

        String userTyoe = user_preferences.getString("login_type", "");
        System.out.println(userTyoe + "zed116");

        // Employees don't get the report tile.
        if (user_preferences.getString("login_type", "unknown").equals("employee")) {

            report.setVisibility(View.GONE);
        }
        switch (userTyoe) {

            case "employee":
                System.out.println("employeezed116");
                if (user_preferences.contains("name")) {
                    emp_name.setText(user_preferences.getString("name", "unknown"));
                }
                if (user_preferences.contains("teacher_id")) {
                    emp_designation.setText(user_preferences.getString("teacher_id", "teacher"));
                }
                // The place line is shown only when an address is stored, as school name, a comma,
                // then the address.
                if (user_preferences.contains("address")) {
                    emp_location.setText(user_preferences.getString("school_name", "") + "," +
                            user_preferences.getString("address",
                                    ""));
                }
                System.out.println(user_preferences.getString("school_name", "nonezed"));

                break;
            case "admin":
                emp_name.setText(user_preferences.getString("admin_name", "Unknown"));
                emp_designation.setText("Administrator");
                emp_location.setText("");
                frame_leave.setVisibility(View.GONE);
                break;
            case "beo":
                emp_name.setText(user_preferences.getString("name", "unknown"));
                frame_leave.setVisibility(View.GONE);
                System.out.println(user_preferences.getString("teacher_name", "unknown") +
                        "zed113");
                break;
            case "nprc":
                emp_name.setText(user_preferences.getString("teacher_name", "unknown"));
                emp_designation.setText(user_preferences.getString("post", "unknown"));
                emp_location.setText(user_preferences.getString("school_name", "unknown"));
                break;

            // Unknown roles show the teacher id as name and the login type itself as designation.
            default:
                emp_name.setText(user_preferences.getString("teacher_id", "unknown"));
                emp_designation.setText(user_preferences.getString("login_type", "unknown"));
                emp_location.setText(user_preferences.getString("school_name", ""));

        }

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs after every resume, so the update flag is checked each time the screen returns to
        // the front.
        ApplicationUpdateConf();


    }

    /**
     * Posts the teacher id and a date: last_date when the loader found an older newest row,
     * otherwise today's reversed date. A JSON array reply is written into gpsattendance by
     * UpdateAttendance.
     */
    private void httpTodayAttendance() {

        request_today = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d("zedx", "status responce :" + s);

                // A reply has to both start with [ and end with ] to be parsed; any other reply is
                // ignored without a message.
                if (s.trim().startsWith("[") && s.trim().endsWith("]")) {

                    async_attendance = new UpdateAttendance();
                    async_attendance.execute(s.trim());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(Profile.this, "network error", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Priority getPriority() {
                return Priority.IMMEDIATE;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("eid", teacher_id);
                if (last_date == null)
                    params.put("date", DateSupport.getReverseDate(new Date(System.currentTimeMillis())));
                else
                    params.put("date", last_date);
                return params;
            }
        };
        // The tag r_today lets onStop cancel this request by tag.
        request_today.setShouldCache(false);
        // In Order To Identify The Request
        request_today.setTag("r_today");
        request_today.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding The Request To Volley Queue
        VolleySingleton.getSingleton().getRequestQueue()
                .add(request_today);
    }


    private void getDataFromTable() {


    }

    /**
     * Shows the first two columns of the cursor's current row; the caller has to have moved the
     * cursor onto a row.
     */
    private void DisplayContact(Cursor c) {
        Toast.makeText(getBaseContext(),
                "ID: " + c.getString(0) + "\t\n" +
                        "Name: " + c.getString(1), Toast.LENGTH_LONG).show();
    }

    /**
     * Inserts a day with present 1 for yes in any letter case and 0 for anything else. luser is
     * set to 1, the value AttendanceLoader filters on, so the row appears in the counts.
     */
    void saveAttendance(String date, String attendance) {
        ContentValues values;
        values = new ContentValues();
        values.put("date", date);
        values.put("status", 1);
        values.put("present", attendance.equalsIgnoreCase("yes") ? 1 : 0);
        values.put("luser", 1);

        mDatabase.insert("gpsattendance", null, values);
    }

    /**
     * Writes the same values for an existing date; every row carrying that date is updated.
     */
    void updateStatus(String date, String attendance) {
        ContentValues values = new ContentValues();
        values.put("present", attendance.equalsIgnoreCase("yes") ? 1 : 0);
        values.put("status", 1);
        values.put("luser", 1);
        mDatabase.update("gpsattendance", values, "date = ? ", new String[]{date});
    }

    /**
     * True when any gpsattendance row has this date; UpdateAttendance uses it to choose update or
     * insert, so a date from the server is stored once.
     */
    boolean checkValue(String date) {
        boolean flag = false;

        Cursor cursor = mDatabase.query("gpsattendance", new String[]{"_aId"},
                "date = ? ",
                new String[]{date}, null, null, null);

        flag = cursor.getCount() > 0 ? true : false;

        cursor.close();
        return flag;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The disposable set is created only in setViewForNormal; the null check covers a pause
        // before it exists.
        if (this.disposable != null) {
            Log.d("zed", "disposale removed :" + disposable.size());
            this.disposable.dispose();

        }
    }

    @Override
    protected void onStop() {
        // Stopping cancels queued or running attendance requests by tag and interrupts
        // UpdateAttendance while it runs, so neither keeps working for a hidden screen.
        super.onStop();
        if (request_today != null) {
            VolleySingleton.getSingleton().getRequestQueue().cancelAll("r_today");
        }
        if (async_attendance != null && async_attendance.getStatus().equals(AsyncTask.Status.RUNNING)) {
            async_attendance.cancel(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setSharedPrefListener.
        user_preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    // loader class to get the status of every day
    private static class AttendanceLoader extends SimpleCursorLoader {

        public AttendanceLoader(Context context) {
            super(context);
        }

        @Override
        public Cursor loadInBackground() {

            // Distinct rows of _aId, date and present for luser 1, grouped by date with the newest
            // _aId first, giving one row per date.
            return mDatabase.query(true, "gpsattendance",
                    new String[]{"_aId", "date", "present"},
                    "luser = ? ",
                    new String[]{"1"},
                    "date", null, "_aId DESC", null
            );
        }
    }


    /**
     * Shows a blocking dialog, exports the database copy and uploads it on a background thread,
     * then closes the dialog; the returned address is only logged.
     */
    public class UploadVideo extends AsyncTask<Void, Void, String> {

        ProgressDialog uploading;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            uploading = ProgressDialog.show(Profile.this, "Uploading File", "Please wait...", false, false);
        }

        @Override
        protected void onPostExecute(String uploadedUrl) {
            super.onPostExecute(uploadedUrl);
            uploading.dismiss();

            String str = "<b>Uploaded at <a href='" + uploadedUrl + "'>" + uploadedUrl + "</a></b>";
            Log.d("zedasync", "" + Html.fromHtml(str));

        }

        @Override
        protected String doInBackground(Void... params) {
            // When storage permission is missing the export copies nothing and videoUri keeps its
            // earlier value, null on the first run, which ends the task with null.
            UploadVids uploadFile = new UploadVids(district);
            exportDatabse("newdb");
            if (videoUri == null) {
                return null;
            }
            return uploadFile.uploadVideo(videoUri.toString());
        }
    }

    /**
     * Shows a progress dialog, then starts the server count request from a background thread using
     * the stored teacher id.
     */
    public class ReportGetAsync extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = OnlyProgressDialog.DialogsUtils.showProgressDialog(Profile.this, "Trying to fetch Data .. Please wait!");
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }

        @Override
        protected String doInBackground(Void... voids) {
            SharedPreferences preferences = getSharedPreferences("emp_dat", MODE_PRIVATE);
            String id = preferences.getString("teacher_id", "");
            ReportDataFromServer server = new ReportDataFromServer(id, Profile.this);
            server.prepareRequest();
            // The request is only started here; its answer arrives later through daoMe, which
            // closes the dialog.
            return null;
        }


    }

    /**
     * Parses the count reply in the background, then shows the four counts and closes its progress
     * dialog.
     */
    public class ReportViewPreRep123 extends AsyncTask<String, String, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = OnlyProgressDialog.DialogsUtils.showProgressDialog(Profile.this, "Trying to fetch Data .. Please wait!");
        }

        /**
         * Runs on the main thread after parsing, the thread where the TextViews may be changed.
         */
        @Override
        protected void onPostExecute(Void s) {
            super.onPostExecute(s);
            progress.dismiss();
            id1.setText(s1);
            id2.setText(s2);
            id3.setText(s3);
            id4.setText(s4);
            Log.d("zedasync", "profile onpost");

        }

        @Override
        protected Void doInBackground(String... strings) {
            Log.d("zed", "doInBackground: ");
            parserReport1(strings[0]);
            return null;

        }
    }

    /**
     * Parses a report reply into its table in the background, then opens the report screen that
     * matches variable.
     */
    public class ReportViewPreRep extends AsyncTask<String, String, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = OnlyProgressDialog.DialogsUtils.showProgressDialog(Profile.this, "Trying to fetch Data .. Please wait!");
        }

        @Override
        protected void onPostExecute(Void s) {
            super.onPostExecute(s);
            switch (variable) {

                case 1:
                    startActivity(new Intent(Profile.this, Report1RealActivity.class));

                    progress.dismiss();
                    break;
                case 2:
                    startActivity(new Intent(Profile.this, Report2RealActivity.class));
                    progress.dismiss();
                    break;

                case 4:
                    progress.dismiss();
                    startActivity(new Intent(Profile.this, Report1Activity.class));


                    break;


                default:
                    break;
            }
            Log.d("zedasync", "profile onpost");

        }

        @Override
        protected Void doInBackground(String... strings) {
            Log.d("zed", "doInBackground: ");
            parserReport(strings[0]);
            return null;

        }
    }

    void empInfoParser(String result) {

        try {
            System.out.println("zedEMPINFO" + result);
            dataInset(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Variable 4 replies have nine fields per row and go to report4 through dataReport; other
     * replies have seven and go through dataReport1. Any parse error is printed and the rows
     * inserted before it stay.
     */
    void parserReport(String data) {
        try {
            Log.d("zed", "parserReport: " + data);

            if (variable == 4) {
                dataReport(data);
            } else {
                dataReport1(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first array element carries keys h1 to h7 and the rest carry val1 to val7; both kinds
     * become rows in the same table, header row first. Example: an array of three objects gives
     * one h row and two val rows. Only variable 1 and 2 insert.
     */
    private void dataReport1(String data) throws ParseException, JSONException {
        JSONArray jsonarray = new JSONArray(data);
        for (int i = 0; i < jsonarray.length(); i++) {
            JSONObject jsonobject = jsonarray.getJSONObject(i);
            if (i == 0) {
                String name = jsonobject.getString("h1");
                String school = jsonobject.getString("h2");
                String karyavahi = jsonobject.getString("h3");
                String teacher_total = jsonobject.getString("h4");
                String abrc = jsonobject.getString("h5");
                String abrc_teacher = jsonobject.getString("h6");
                String attend = jsonobject.getString("h7");
                if (variable == 1)
                    insertInDBReport1(name, school, karyavahi, teacher_total, abrc,
                            abrc_teacher, attend);
                else if (variable == 2)
                    insertInDBReport2(name, school, karyavahi, teacher_total, abrc,
                            abrc_teacher, attend);
            } else {
                String name = jsonobject.getString("val1");
                String school = jsonobject.getString("val2");
                String karyavahi = jsonobject.getString("val3");
                String teacher_total = jsonobject.getString("val4");
                String abrc = jsonobject.getString("val5");
                String abrc_teacher = jsonobject.getString("val6");
                String attend = jsonobject.getString("val7");
                if (variable == 1)
                    insertInDBReport1(name, school, karyavahi, teacher_total, abrc,
                            abrc_teacher, attend);
                else if (variable == 2)
                    insertInDBReport2(name, school, karyavahi, teacher_total, abrc,
                            abrc_teacher, attend);


            }
        }
    }

    /**
     * Same layout as dataReport1 with nine fields, keys h1 to h9 for the first element and val1 to
     * val9 for the rest, all written to report4.
     */
    private void dataReport(String data) throws
            ParseException, JSONException {
        JSONArray jsonarray = new JSONArray(data);
        for (int i = 0; i < jsonarray.length(); i++) {
            JSONObject jsonobject = jsonarray.getJSONObject(i);
            if (i == 0) {
                String name = jsonobject.getString("h1");
                String school = jsonobject.getString("h2");
                String karyavahi = jsonobject.getString("h3");
                String teacher_total = jsonobject.getString("h4");
                String abrc = jsonobject.getString("h5");
                String abrc_teacher = jsonobject.getString("h6");
                String total_teacher_attnd = jsonobject.getString("h7");
                String total_child_attnd = jsonobject.getString("h8");
                String total_atten_percent = jsonobject.getString("h9");
                insertInDBReport(name, school, karyavahi, teacher_total, abrc,
                        abrc_teacher, total_teacher_attnd, total_child_attnd, total_atten_percent);
            } else {
                String name = jsonobject.getString("val1");
                String school = jsonobject.getString("val2");
                String karyavahi = jsonobject.getString("val3");
                String teacher_total = jsonobject.getString("val4");
                String abrc = jsonobject.getString("val5");
                String abrc_teacher = jsonobject.getString("val6");
                String total_teacher_attnd = jsonobject.getString("val7");
                String total_child_attnd = jsonobject.getString("val8");
                String total_atten_percent = jsonobject.getString("val9");
                insertInDBReport(name, school, karyavahi, teacher_total, abrc,
                        abrc_teacher, total_teacher_attnd, total_child_attnd, total_atten_percent);
            }
        }
    }

    /**
     * Inserts one row into report1real in its own transaction. When insert returns -1 the method
     * returns false before marking success, so endTransaction in finally rolls the transaction
     * back; otherwise it returns true.
     */
    boolean insertInDBReport1(String h1, String h2, String h3, String h4, String h5, String h6, String h7) {
        db = sqlite_obj.getWritableDatabase();
        db.beginTransaction();
        try {
            System.out.println("DB enter kip");
            ContentValues cv = new ContentValues();
            cv.put("h1",
                    h1);
            cv.put("h2",
                    h2);
            cv.put("h3",
                    h3);
            cv.put("h4",
                    h4);
            cv.put("h5",
                    h5);
            cv.put("h6",
                    h6);
            cv.put("h7",
                    h7);
            long result = db.insert("report1real", null, cv);
            if (result == -1)
                return false;
            else {
                System.out.println("DB made report1kip");
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return true;
    }

    /**
     * Same as insertInDBReport1, writing into report2.
     */
    boolean insertInDBReport2(String h1, String h2, String h3, String h4, String h5, String h6, String h7) {
        db = sqlite_obj.getWritableDatabase();
        db.beginTransaction();
        try {
            System.out.println("DB enter kip");
            ContentValues cv = new ContentValues();
            cv.put("h1",
                    h1);
            cv.put("h2",
                    h2);
            cv.put("h3",
                    h3);
            cv.put("h4",
                    h4);
            cv.put("h5",
                    h5);
            cv.put("h6",
                    h6);
            cv.put("h7",
                    h7);
            long result = db.insert("report2", null, cv);
            if (result == -1)
                return false;
            else {
                System.out.println("DB made report1kip");
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return true;
    }

    /**
     * Same as insertInDBReport1, writing into report3.
     */
    boolean insertInDBReport3(String h1, String h2, String h3, String h4, String h5, String h6, String h7) {
        db = sqlite_obj.getWritableDatabase();
        db.beginTransaction();
        try {
            System.out.println("DB enter kip");
            ContentValues cv = new ContentValues();
            cv.put("h1",
                    h1);
            cv.put("h2",
                    h2);
            cv.put("h3",
                    h3);
            cv.put("h4",
                    h4);
            cv.put("h5",
                    h5);
            cv.put("h6",
                    h6);
            cv.put("h7",
                    h7);
            long result = db.insert("report3", null, cv);
            if (result == -1)
                return false;
            else {
                System.out.println("DB made report1kip");
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return true;
    }

    /**
     * Nine-column variant writing into report4, with the same rollback on a failed insert.
     */
    boolean insertInDBReport(String h1, String h2, String h3, String h4, String h5, String h6, String h7, String h8, String h9) {
        db = sqlite_obj.getWritableDatabase();
        db.beginTransaction();
        try {
            System.out.println("DB enter kip");
            ContentValues cv = new ContentValues();
            cv.put("h1",
                    h1);
            cv.put("h2",
                    h2);
            cv.put("h3",
                    h3);
            cv.put("h4",
                    h4);
            cv.put("h5",
                    h5);
            cv.put("h6",
                    h6);
            cv.put("h7",
                    h7);
            cv.put("h8",
                    h8);
            cv.put("h9",
                    h9);
            long result = db.insert("report4", null, cv);
            if (result == -1)
                return false;
            else {
                System.out.println("DB made report1kip");
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return true;
    }


    /**
     * Parses a ChildData reply with Gson and inserts each result whose status is exactly refer
     * into childTrackingmaster, with isOver marking whether its refer date has passed.
     */
    private void dataInset(String result) throws ParseException {

        Gson gson = new GsonBuilder().create();

        ChildData expandList = gson.fromJson(result, ChildData.class);

        List<com.health.prdemknd.www.faizabadBasicReports.ChildInfo.ChildInfo.Result> explist =
                expandList.getResult();

        for (com.health.prdemknd.www.faizabadBasicReports.ChildInfo.ChildInfo.Result expandDB : explist) {
            String eId = expandDB.getEmployeeId();
            String schooName = expandDB.getSchoolName();
            String cId = expandDB.getChildrenId();
            String cName = expandDB.getChildrenName();
            String guNamme = expandDB.getGuardian();
            String moba = expandDB.getGMobile();
            String gender = expandDB.getGender();
            String disease = expandDB.getDisease();
            String refer = expandDB.getReferDate();
            String refCenter = expandDB.getReferCenter();
            String status = expandDB.getStatus();
            int isRefer = isOver(refer);
            String village = expandDB.getVillage();
            System.out.println(cId + "zedeid");
            System.out.println(refer + "zedrefer");
            if (status.equals("refer"))
                insertInDb(cId, schooName, cName, disease, refer, status, refCenter, gender,
                        guNamme, moba, village, eId, isRefer);
        }
    }

    /**
     * Returns 1 when the date is strictly before today, else 0. Today is formatted and parsed back
     * to drop the time of day, so a refer date equal to today gives 0 and yesterday's gives 1.
     */
    private int isOver(String dateS) throws ParseException {

        Date date = null, todaysDate = null;
        try {
            SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd",
                    Locale.US);
            System.out.println(sdformat.format(new Date()));
            String tD = sdformat.format(new Date());
            todaysDate = sdformat.parse(tD);// today without the time part
            System.out.println(todaysDate);

            date = sdformat.parse(dateS);
            System.out.println(date);
        } catch (Exception e) {
        }

        // a missing or unparsable date counts as not over
        if (todaysDate != null && date != null && todaysDate.getTime() > date.getTime())
            return 1;
        else
            return 0;
    }

    /**
     * Stores one referral row in childTrackingmaster through the shared mDatabase: guardian goes
     * to fname, mobile to fmob, gender to sex. A failed insert returns false and rolls back.
     */
    private boolean insertInDb(String childId, String schooName, String cName, String disease,
                               String refer, String status, String refCenter, String gender,
                               String gName, String moblie, String village, String eid, int isRefer) {

        mDatabase.beginTransaction();
        try {
            System.out.println("DB enter zed");
            ContentValues cv = new ContentValues();
            cv.put("eid"
                    , eid);
            cv.put("cid",
                    childId);
            cv.put("cname",
                    cName);
            cv.put("fname",
                    gName);
            cv.put("fmob",
                    moblie);
            cv.put("sex",
                    gender);
            cv.put("disease",
                    disease);
            cv.put("refer",
                    refer);
            cv.put("center",
                    refCenter);
            cv.put("status",
                    status);
            cv.put("village",
                    village);
            cv.put("school",
                    schooName);
            cv.put("isrefer",
                    isRefer);
            long result = mDatabase.insert("childTrackingmaster", null, cv);
            if (result == -1)
                return false;
            else {
                System.out.println("DB made child  datazed");
            }
            mDatabase.setTransactionSuccessful();
        } finally {
            mDatabase.endTransaction();
        }
        return true;
    }


    /**
     * Contact reply entry point used by the Contact task; any exception is only printed.
     */
    void conInfoParser(String result) {

        try {
            System.out.println("zedEMPINFO" + result);
            dataInsetCon(result);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a Phone reply with Gson and stores each contact through insertInDbCon.
     */
    private void dataInsetCon(String result) throws ParseException {


        Gson gson = new GsonBuilder().create();

        Phone expandList = gson.fromJson(result, Phone.class);

        List<com.health.prdemknd.www.faizabadBasicReports.profile.phone.Result> explist =
                expandList.getResult();

        for (com.health.prdemknd.www.faizabadBasicReports.profile.phone.Result expandDB : explist) {

            String coName = expandDB.getCoName();
            String coMobile = expandDB.getMobile();
            String designatin = expandDB.getDesignation();
            String coDate = expandDB.getDate();

            System.out.println(coName + "zedeid");
            System.out.println(coDate + "zedrefer");

            insertInDbCon(coName, designatin, coMobile, coDate);
        }
    }

    /**
     * The EID column receives the mobile number as well as MOBILE, and the designation is only
     * printed.
     */
    private boolean insertInDbCon(String coName, String designation, String coMobile, String coDate) {

        mDatabase.beginTransaction();
        try {
            System.out.println("DB enter zed");
            ContentValues cv = new ContentValues();
            cv.put("DATE", coDate);
            cv.put("EID",
                    coMobile);
            cv.put("NAME",
                    coName);
            cv.put("MOBILE",
                    coMobile);
            System.out.println("zed" + coDate);
            System.out.println("zed" + designation);
            System.out.println("zed" + coName);
            System.out.println("zed" + coMobile);
            long result = mDatabase.insert("contactTab", null, cv);
            if (result == -1)
                return false;
            else {
                System.out.println("DB made contact  datazed");
            }
            mDatabase.setTransactionSuccessful();
        } finally {
            mDatabase.endTransaction();
        }
        return true;
    }

    /**
     * Parses the same reply twice, as Disease for the disease list and as Example for the school
     * list; an exception stops both loops and keeps the rows already inserted.
     */
    void childInfoParser(String result) {

        try {
            System.out.println("zedEMPINFO" + result);
            GsonBuilder builder = new GsonBuilder();
            Disease disease = builder.create().fromJson(result, Disease.class);
            Example example = builder.create().fromJson(result, Example.class);
            for (Dlist dlist : disease.getDlist()) {
                dataInsetDisease(dlist.getDiseasesName(), 0);
            }
            for (Clist clist : example.getClist()) {
                dataInsetDisease(clist.getSchoolName(), 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // flag 0 stores a disease name, flag 1 a school name
    boolean dataInsetDisease(String name, int flag) {

        mDatabase.beginTransaction();
        try {
            System.out.println("DB enter kip");
            ContentValues cv = new ContentValues();
            if (flag == 0) {
                cv.put("dlist", name);
                cv.put("flag", 0);
            } else if (flag == 1) {
                cv.put("clist", name);
                cv.put("flag", 1);
            }
            // Both kinds share the desices table; the flag column tells them apart when they are
            // read back.
            long result = mDatabase.insert("desices", null, cv);
            if (result == -1)
                return false;
            else {
                System.out.println("DB made kip");
            }
            mDatabase.setTransactionSuccessful();
        } finally {
            mDatabase.endTransaction();
        }
        return true;
    }

    /**
     * Shows the sync dialog on the main thread, then starts IncidentSync, which begins the
     * callback chain ending in onReportComplete; the task itself returns at once.
     */
    private class DataSync extends AsyncTask<Void, Boolean, Boolean> {

        Context context;

        public DataSync(Profile context) {
            this.context = context;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            new IncidentSync(Profile.this).execute("");
            return null;
        }


        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

        }

        @Override
        protected void onPreExecute() {
            dialogp = OnlyProgressDialog.DialogsUtils.showProgressDialog(context, "Trying to fetch Data .. Please wait!");
            super.onPreExecute();

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item1 = item;

        int id = item1.getItemId();

        // Settings builds a profile dialog in code; its role switch follows setUserInfo, with the
        // same keys arranged under different labels.
        if (id == R.id.action_settings) {
            LinearLayout.LayoutParams layoutParams;
            android.app.AlertDialog.Builder adb = new android.app.AlertDialog.Builder(this);
            final LinearLayout lila1 = new LinearLayout(this);
            layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // 1 is the value of LinearLayout.VERTICAL.
            lila1.setOrientation(1); //vertical
            lila1.setLayoutParams(layoutParams);
            lila1.setGravity(Gravity.CLIP_VERTICAL);
            lila1.setPadding(2, 2, 2, 2);

            TextView title = new TextView(this);
            title.setText("User Profile");
            title.setPadding(40, 40, 40, 40);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(20);
            title.setTextColor(Color.WHITE);
            title.setBackgroundColor(getResources().getColor(R.color.theme_color));

            final EditText editText1 = new EditText(this);
            TextView columns = new TextView(this);
            TextView columns3 = new TextView(this);
            TextView columns4 = new TextView(this);


            String userTyoe = user_preferences.getString("login_type", "");
            System.out.println(userTyoe + "zed116");

            if (user_preferences.getString("login_type", "unknown").equals("employee")) {

                report.setVisibility(View.GONE);
            }
            switch (userTyoe) {

                case "employee":
                    System.out.println("employeezed116");
                    columns.setText("Employee ID: " + user_preferences.getString("teacher_id", "teacher"));
                    columns3.setText("Employee Name: " + user_preferences.getString("name",
                            "unknown"));

                    columns4.setText("Place: " + user_preferences.getString
                            ("school_name", "") + "," +
                            user_preferences.getString("address",
                                    ""));


                    break;
                case "admin":
                    columns.setText("Employee ID: " + user_preferences.getString("admin_name",
                            "Unknown"));
                    columns3.setText("Employee Name: " + "Administrator");
                    columns4.setText("Place: " + "");
                    break;
                case "beo":
                    columns3.setText("Employee Name: " + user_preferences.getString("name",
                            "unknown"));
                    break;
                case "nprc":
                    columns.setText("Employee ID: " + user_preferences.getString("post", "unknown"));
                    columns3.setText("Employee Name: " + user_preferences.getString("teacher_name",
                            "unknown"));
                    columns4.setText("Place: " + user_preferences.getString("school_name", "unknown"));

                    break;

                default:
                    columns.setText("Employee ID: " + user_preferences.getString("login_type", "unknown")
                    );
                    columns3.setText("Employee Name: " + user_preferences.getString("teacher_id",
                            "unknown"));
                    columns4.setText("Place: " + user_preferences.getString
                            ("school_name", ""));

            }

            columns.setTextColor(Color.BLACK);
            columns3.setTextColor(Color.BLACK);
            columns4.setTextColor(Color.BLACK);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.bottomMargin = 5;
            lila1.addView(columns, layoutParams1);
            lila1.addView(columns3, layoutParams1);
            lila1.addView(columns4, layoutParams1);

            adb.setView(lila1);
            adb.setTitle("abc");
            // The custom title view replaces the plain title set just above.
            adb.setCustomTitle(title);
            adb.setCancelable(false);
            adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            final android.app.AlertDialog alertDialog = adb.create();

            try {
                // A failure to show the dialog is only printed, and the item still counts as
                // handled.
                alertDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        // Offline the sync action does nothing and gives no message; online it runs DataSync. In
        // both cases the item then goes on to super.
        if (id == R.id.action_favorite) {
            if (IsConnected.getInstance(RootContext.getContext()).isNetwork()) {

                DataSync job = new DataSync(Profile.this);
                job.execute();

            }
        }

        return super.onOptionsItemSelected(item1);
    }

    /**
     * Each array element is an object whose first key is a date and whose value is the attendance
     * word. For an element like {"<date>":"yes"} the row for that date is updated when checkValue
     * finds it, else inserted, with present 1.
     */
    private class UpdateAttendance extends AsyncTask<String, Void, Void> {


        @Override
        protected Void doInBackground(String... params) {

            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(params[0]);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    JSONArray names = jsonObject.names();

                    if (checkValue(names.getString(0))) {
                        updateStatus(names.getString(0),
                                jsonObject.getString(names.getString(0))
                        );
                    } else {
                        saveAttendance(names.getString(0),
                                jsonObject.getString(names.getString(0)));
                    }
                }


            } catch (JSONException e) {
                // A malformed reply stops the loop; the days already written stay.
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

        }
    }

    /**
     * Parses child referral data in the background through empInfoParser, then on the main thread
     * logs the childTrackingmaster rows and opens ChildTrakingTabed.
     */
    private class FirstAttendance extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            empInfoParser(params[0]);


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            Cursor c = mDatabase.rawQuery("SELECT cid,isrefer FROM " +
                    "childTrackingmaster", null);
            while (c.moveToNext()) {
                DatabaseUtils.dumpCursor(c);
            }
            System.out.print(c.getCount() + "zedcount");
            c.close();

            startActivity(new Intent(Profile.this, ChildTrakingTabed.class));

        }
    }

    /**
     * Parses the disease and school lists in the background, then opens ChilldCure.
     */
    private class ChildCure extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            childInfoParser(params[0]);


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            startActivity(new Intent(Profile.this, ChilldCure.class));

        }
    }

    /**
     * Parses the contact list in the background, then opens PhoneNo.
     */
    private class Contact extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            conInfoParser(params[0]);


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            startActivity(new Intent(Profile.this, PhoneNo.class));

        }
    }

    /**
     * Posts school_name as team and address as block to url, and sends the reply to the parser
     * that fun selects: 2 for child referrals, 3 for contacts, 4 for disease and school lists.
     */
    private void userStudentAttendence(String url, final int fun) {
        String employee = user_preferences.getString("school_name", "");
        System.out.println(employee + "zed");
        String place = user_preferences.getString("address", "");
        System.out.println(place + "zed");
        URL request_url = null;
        try {
            System.out.println("zedUSERSIGN" + url);
            request_url = new URL(url);
            StringRequest signup_request = new StringRequest(Request.Method.POST,
                    url,

                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            Log.d("zed", "signup : responce-" + response);

                            // Checks run in order, so a reply of 0 or the invalid id message takes
                            // precedence for every fun over the fun-specific branches; a reply
                            // that matches none is ignored.
                            if (response.trim().equalsIgnoreCase("0")) {

                                Toast.makeText(Profile.this, "No Recard found for you!", Toast.LENGTH_SHORT).show();
                            } else if (response.trim().equalsIgnoreCase("invalid id/password")) {
                                new AlertDialog.Builder(Profile.this)
                                        .setTitle(" error")
                                        .setMessage("Could not find sever,Please try again!, make sure net is connected")
                                        .setPositiveButton(R.string.trya, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                System.out.println("do it");
                                            }
                                        })
                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .show();
                            } else if ((fun == 2) & (response.trim().startsWith("{"))) {

                                // The & on the condition above evaluates both sides but gives the
                                // same result as &&.
                                Toast.makeText(Profile.this,
                                        "data refreshed", Toast.LENGTH_SHORT).show();

                                new FirstAttendance().execute(response.trim());
                            } else if ((fun == 3) & (response.equals("2"))) {
                                Toast.makeText(Profile.this, "co-ordinator list not present", Toast.LENGTH_SHORT).show();
                            } else if ((fun == 3) & (response.trim().startsWith("{"))) {

                                new Contact().execute(response.trim());
                            } else if ((fun == 4) & (response.trim().startsWith("{"))) {

                                new ChildCure().execute(response.trim());
                            }
                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(Profile.this, " network error try again", Toast.LENGTH_SHORT).show();


                }
            }) {
                @Override
                public Priority getPriority() {
                    return Priority.IMMEDIATE;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    // employee and place are read when the request is built and captured by this
                    // anonymous class.
                    params.put("team", employee);
                    params.put("block", place);
                    Log.d("zed", "team :" + employee + " , block :" + place);

                    return params;
                }
            };
            // A 20 second timeout with a single attempt, as for the other report requests.
            signup_request.setRetryPolicy(new DefaultRetryPolicy(
                    20000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            signup_request.setShouldCache(false);
            // In Order To Identify The Request
            signup_request.setTag("signup");


            VolleySingleton.getSingleton().getRequestQueue()
                    .add(signup_request);
        } catch (MalformedURLException e) {
            e.printStackTrace();

        }
    }
}
