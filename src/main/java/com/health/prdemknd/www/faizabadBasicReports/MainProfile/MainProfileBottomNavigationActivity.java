/*
 * Serves as the post-login home screen. It holds a grid of tiles, each a LinearLayout with an
 * ImageButton and a TextView, that open other activities, plus a bottom navigation bar that shows
 * or hides groups of tiles. onCreate binds the views, calls FcmToServer, hides tiles by the stored
 * login type, may schedule background work through workmanager(), and wires every listener. The
 * options menu's action_favorite item starts the RefreshData service and shows a progress dialog,
 * which mMessageReceiver dismisses when an "isUpdated" local broadcast carries Status true. The
 * webView tile copies a bundled HTML asset to internal storage and opens it through a FileProvider
 * URI that carries login query parameters.
 */
package com.health.prdemknd.www.faizabadBasicReports.MainProfile;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.work.WorkManager;

import com.health.prdemknd.www.faizabadBasicReports.ConstantVals;
import com.health.prdemknd.www.faizabadBasicReports.DailySchedule.DailyScheduel;
import com.health.prdemknd.www.faizabadBasicReports.DailySchedule.StudentTest;
import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.ViewLeave;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.Attendance1;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.Attendance2;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.AttendanceAll.AttendaceAllActivity;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.DashBoardSchoolWise.DashBoardSchoolActivity;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.EmployeeActivities.EmployeeActivities;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.NewChild.AddNewChild1Activity;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.SchoolLoginsActivity;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.Services.ServiceGPSAttendance2;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.StockRegister.StockRegisterActivity;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.StudentAttendance.StudentAttendanceActivity;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.StudentQuestions.StudentQuestionActivity;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.childCountApproval.StudentCountApprovalActivity;
import com.health.prdemknd.www.faizabadBasicReports.ShowHoliday.HolidayAct;
import com.health.prdemknd.www.faizabadBasicReports.ShowInfo.ShowInfoAct;
import com.health.prdemknd.www.faizabadBasicReports.Teacher.TeacherDetailFormActivity;
import com.health.prdemknd.www.faizabadBasicReports.UrlConst;
import com.health.prdemknd.www.faizabadBasicReports.WorkManager.WorkerUtils;
import com.health.prdemknd.www.faizabadBasicReports.attendance.Attendance;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.OnlyProgressDialog;
import com.health.prdemknd.www.faizabadBasicReports.onSwipeClickListner.OnSwipeTouchListener;
import com.health.prdemknd.www.faizabadBasicReports.profile.PermissionsRun;
import com.health.prdemknd.www.faizabadBasicReports.profile.Profile;
import com.health.prdemknd.www.faizabadBasicReports.profile.RefreshData;
import com.health.prdemknd.www.faizabadBasicReports.services.FcmToServer;
import com.health.prdemknd.www.faizabadBasicReports.services.ServiceGPSAttendance;
import com.health.prdemknd.www.faizabadBasicReports.supporter.IsConnected;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MainProfileBottomNavigationActivity extends AppCompatActivity {

    /**
     * Each tile has three views with one base name: the LinearLayout container here, the
     * ImageButton with suffix 1 and the TextView with suffix 2. The 01, 11 and 21 names form a
     * second tile set for webViewHost and myActivity. Most tiles give all three views the same
     * target, so a tap anywhere on the tile opens the same screen.
     */
    private LinearLayout leave_button,leaveMangmnt,attendance_camera,attendance_gefencing,webViewHost,webView,myActivity,
            leave_view,teacher_detail,student_test,refresh,student_attendance,stud_count_appr,dashBoard,
            student_count,stock_register,holiday_act,show_info,ditribution_goods,add_child,webViewHost01,myActivity01;
    private ImageButton leave_button1,leaveMangmnt1,attendance_camera1,attendance_gefencing1,webViewHost1,webViewHost11,myActivity1,myActivity11,
            leave_view1,teacher_detail1,student_test1,refresh1,student_attendance1,stud_count_appr1,dashBoard1,
            student_count1,stock_register1,holiday_act1,show_info1,ditribution_goods1,add_child1;
    private TextView leave_button2,leaveMangmnt2,attendance_camera2,attendance_gefencing2,webViewHost2,webViewHost21,myActivity2,myActivity21,
            leave_view2,teacher_detail2,student_test2,refresh2,student_attendance2,stud_count_appr2,dashBoard2,
            student_count2,stock_register2,holiday_act2,show_info2,ditribution_goods2,add_child2;
    /**
     * Assigned when the refresh menu action starts RefreshData and read by mMessageReceiver to
     * dismiss the dialog. It is null until the first refresh, which is why the receiver checks for
     * null.
     */
    private ProgressDialog dialogp;


    /**
     * Heading updated by the bottom navigation handler; the dashboard branch leaves it unchanged.
     */
    private TextView mTextMessage;

    /**
     * Each branch sets the visibility of a fixed subset of tiles. Tiles a branch does not list
     * keep whatever state an earlier selection gave them. None of the tiles hidden in onCreate by
     * login type is ever set VISIBLE here, so that hiding survives tab changes.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Returning true lets the bar mark the item as selected. An id not matched by any case
            // returns false, so the bar does not select it.
            switch (item.getItemId()) {
                // Home shows the student attendance, count approval and dashboard tiles and hides
                // the other listed tiles. leaveMangmnt, leave_button, webViewHost, webView,
                // myActivity01 and both attendance tiles are untouched here.
                case R.id.navigation_home:
                    mTextMessage.setText(R.string.title_home);
                    webViewHost01.setVisibility(View.GONE);
                    leave_view.setVisibility(View.GONE);
                    teacher_detail.setVisibility(View.GONE);
                    student_attendance.setVisibility(View.VISIBLE);
                    stud_count_appr.setVisibility(View.VISIBLE);
                    stock_register.setVisibility(View.GONE);
                    ditribution_goods.setVisibility(View.GONE);
                    holiday_act.setVisibility(View.GONE);
                    student_count.setVisibility(View.GONE);
                    show_info.setVisibility(View.GONE);
                    myActivity.setVisibility(View.GONE);
                    refresh.setVisibility(View.GONE);
                    add_child.setVisibility(View.GONE);
                    student_test.setVisibility(View.GONE);
                    dashBoard.setVisibility(View.VISIBLE);

                    return true;
                // Hides only six tiles and shows a toast. Tiles such as stock_register, refresh or
                // holiday_act keep the visibility set by the previous selection.
                case R.id.navigation_dashboard:
                    Toast.makeText(MainProfileBottomNavigationActivity.this, "coming soon...", Toast.LENGTH_SHORT).show();
                    stud_count_appr.setVisibility(View.GONE);
                    teacher_detail.setVisibility(View.GONE);
                    add_child.setVisibility(View.GONE);
                    student_attendance.setVisibility(View.GONE);
                    webViewHost01.setVisibility(View.GONE);
                    dashBoard.setVisibility(View.GONE);
                    return true;
                // Leaves teacher_detail as the only visible tile among those this handler manages.
                case R.id.navigation_notifications:
                    mTextMessage.setText(R.string.title_notifications);
                    stud_count_appr.setVisibility(View.GONE);
                    webViewHost01.setVisibility(View.GONE);
                    myActivity.setVisibility(View.GONE);
                    leave_view.setVisibility(View.GONE);
                    teacher_detail.setVisibility(View.VISIBLE);
                    student_attendance.setVisibility(View.GONE);
                    stock_register.setVisibility(View.GONE);
                    ditribution_goods.setVisibility(View.GONE);
                    holiday_act.setVisibility(View.GONE);
                    student_count.setVisibility(View.GONE);
                    show_info.setVisibility(View.GONE);
                    myActivity.setVisibility(View.GONE);
                    refresh.setVisibility(View.GONE);
                    add_child.setVisibility(View.GONE);
                    student_test.setVisibility(View.GONE);
                    dashBoard.setVisibility(View.GONE);
                    return true;
                // Leaves add_child as the only visible tile among those this handler manages. The
                // heading here is a literal string, not a resource.
                case R.id.navigation_student:
                    mTextMessage.setText("students");
                    stud_count_appr.setVisibility(View.GONE);
                    webViewHost01.setVisibility(View.GONE);
                    myActivity.setVisibility(View.GONE);
                    leave_view.setVisibility(View.GONE);
                    teacher_detail.setVisibility(View.GONE);
                    student_attendance.setVisibility(View.GONE);
                    stock_register.setVisibility(View.GONE);
                    ditribution_goods.setVisibility(View.GONE);
                    holiday_act.setVisibility(View.GONE);
                    student_count.setVisibility(View.GONE);
                    show_info.setVisibility(View.GONE);
                    myActivity.setVisibility(View.GONE);
                    add_child.setVisibility(View.VISIBLE);
                    refresh.setVisibility(View.GONE);
                    student_test.setVisibility(View.GONE);
                    dashBoard.setVisibility(View.GONE);

                    return true;
            }
            return false;
        }

    };

    /**
     * Both fields are read from SharedPref in onCreate. login_type decides which tiles are hidden
     * at start, and attendance_type decides which GPS attendance service the refresh tile starts.
     */
    private String login_type = "", attendance_type = "";

    // handler for received data from service
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Only a true Status extra counts as completion. A missing extra defaults to false, so
            // the dialog stays up. The receiver is registered for the "isUpdated" action in
            // onOptionsItemSelected and unregistered in onDestroy.
            if (intent.getBooleanExtra("Status",false)){
                Log.d("danamess ","refresh");
                if (dialogp!=null && dialogp.isShowing()){
                    dialogp.dismiss();
                }
                Toast.makeText(context, getString(R.string.refreshdat), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Schedules work through WorkerUtils.createWork only on API 21 or higher, and only when every
     * permission in the list from permission() is already granted at this moment; otherwise
     * nothing is scheduled during this creation.
     */
    public void workmanager() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            permission();
            PermissionsRun p = permission();
            // Checks exactly the array that was handed to PermissionsRun, read back through its
            // permis field, so the request and the check cannot drift apart.
            boolean st = PermissionsRun.hasPermissions(this, p.permis);
            if (st) {
                WorkerUtils.createWork(WorkManager.getInstance(), MainProfileBottomNavigationActivity.this);
            }
        }
    }

    /**
     * Builds a fixed list of location, external-storage and camera permissions, asks
     * PermissionsRun to request them through givePermission, and returns the runner so the caller
     * can check the same list.
     */
    public PermissionsRun permission() {
        String[] permis = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        PermissionsRun run = new PermissionsRun(MainProfileBottomNavigationActivity.this, permis);
        run.givePermission();
        return run;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Uses the same RootContext-based LocalBroadcastManager instance that
            // onOptionsItemSelected registers with, so the registration made there is removed. The
            // catch keeps a failure during teardown from propagating.
            LocalBroadcastManager.getInstance(RootContext.getContext()).unregisterReceiver(mMessageReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in this layout. findViewById returns null for a
        // missing id, and the later setVisibility or setOnClickListener call on it would throw a
        // NullPointerException.
        setContentView(R.layout.activity_main_profile_bottom_navigation);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null at this point because the toolbar was installed as the
        // action bar on the line before.
        getSupportActionBar().setIcon(R.drawable.ic_02_opy10);


        // Runs on every onCreate, including when the activity is recreated after a configuration
        // change.
        FcmToServer obj=new FcmToServer();
        obj.funFcmToServer(this);

        // Read only once here, so a later change to the stored type affects the refresh tiles only
        // after the activity is recreated.
        attendance_type = SharedPref.getDataShared(ConstantVals.USER_ATTENDANCE_TYPE);

        leaveMangmnt = (LinearLayout) findViewById(R.id.leaveMangmnt);
        leaveMangmnt1 = (ImageButton) findViewById(R.id.leaveMangmnt1);
        leaveMangmnt2 = (TextView) findViewById(R.id.leaveMangmnt2);

        ditribution_goods = (LinearLayout) findViewById(R.id.ditribution_goods);
        ditribution_goods1 = (ImageButton) findViewById(R.id.ditribution_goods1);
        ditribution_goods2 = (TextView) findViewById(R.id.ditribution_goods2);

        add_child = (LinearLayout) findViewById(R.id.add_child);
        add_child1 = (ImageButton) findViewById(R.id.add_child1);
        add_child2 = (TextView) findViewById(R.id.add_child2);

        leave_button = (LinearLayout) findViewById(R.id.leave_form);
        leave_button1 = (ImageButton) findViewById(R.id.leave_form1);
        leave_button2 = (TextView) findViewById(R.id.leave_form2);

        attendance_camera = (LinearLayout) findViewById(R.id.attendance_camera);
        attendance_camera1 = (ImageButton) findViewById(R.id.attendance_camera1);
        attendance_camera2 = (TextView) findViewById(R.id.attendance_camera2);

        attendance_gefencing = (LinearLayout) findViewById(R.id.attendance_gefencing);
        attendance_gefencing1 = (ImageButton) findViewById(R.id.attendance_gefencing1);
        attendance_gefencing2 = (TextView) findViewById(R.id.attendance_gefencing2);

        webViewHost = (LinearLayout) findViewById(R.id.webViewHost);
        webView = (LinearLayout) findViewById(R.id.webView);
        webViewHost1 = (ImageButton) findViewById(R.id.webViewHost1);
        webViewHost2 = (TextView) findViewById(R.id.webViewHost2);

        webViewHost01 = (LinearLayout) findViewById(R.id.webViewHost01);
        webViewHost11 = (ImageButton) findViewById(R.id.webViewHost11);
        webViewHost21 = (TextView)findViewById(R.id.webViewHost21);

        myActivity01 = (LinearLayout) findViewById(R.id.myActivity01);
        myActivity11 = (ImageButton) findViewById(R.id.myActivity11);
        myActivity21 = (TextView)findViewById(R.id.myActivity21);

        myActivity = (LinearLayout) findViewById(R.id.myActivity);
        myActivity1 = (ImageButton) findViewById(R.id.myActivity1);
        myActivity2 = (TextView) findViewById(R.id.myActivity2);

        leave_view = (LinearLayout) findViewById(R.id.leave_view);
        leave_view1 = (ImageButton) findViewById(R.id.leave_view1);
        leave_view2 = (TextView) findViewById(R.id.leave_view2);

        teacher_detail = (LinearLayout) findViewById(R.id.teacher_detail);
        teacher_detail1 = (ImageButton) findViewById(R.id.teacher_detail1);
        teacher_detail2 = (TextView) findViewById(R.id.teacher_detail2);

        student_test = (LinearLayout) findViewById(R.id.student_test);
        student_test1 = (ImageButton) findViewById(R.id.student_test1);
        student_test2 = (TextView)findViewById(R.id.student_test2);

        // The container uses the id refresh99, while its button and label use refresh1 and
        // refresh2.
        refresh = (LinearLayout) findViewById(R.id.refresh99);
        refresh1 = (ImageButton) findViewById(R.id.refresh1);
        refresh2 = (TextView)findViewById(R.id.refresh2);

        student_attendance = (LinearLayout) findViewById(R.id.student_attendance);
        student_attendance1 = (ImageButton) findViewById(R.id.student_attendance1);
        student_attendance2 = (TextView)findViewById(R.id.student_attendance2);

        stud_count_appr = (LinearLayout) findViewById(R.id.stud_count_appr);
        stud_count_appr1 = (ImageButton) findViewById(R.id.stud_count_appr1);
        stud_count_appr2 =  (TextView)findViewById(R.id.stud_count_appr2);

        dashBoard = (LinearLayout) findViewById(R.id.dashBoard);
        dashBoard1 = (ImageButton) findViewById(R.id.dashBoard1);
        dashBoard2 =  (TextView)findViewById(R.id.dashBoard2);

        student_count = (LinearLayout) findViewById(R.id.student_count);
        student_count1 = (ImageButton) findViewById(R.id.student_count1);
        student_count2 =  (TextView)findViewById(R.id.student_count2);

        stock_register = (LinearLayout) findViewById(R.id.stock_register);
        stock_register1 = (ImageButton) findViewById(R.id.stock_register1);
        stock_register2 =  (TextView)findViewById(R.id.stock_register2);

        holiday_act = (LinearLayout) findViewById(R.id.holiday_act);
        holiday_act1 = (ImageButton) findViewById(R.id.holiday_act1);
        holiday_act2 =  (TextView)findViewById(R.id.holiday_act2);

        show_info = (LinearLayout) findViewById(R.id.show_info);
        show_info1 = (ImageButton) findViewById(R.id.show_info1);
        show_info2 =  (TextView)findViewById(R.id.show_info2);

        mTextMessage = (TextView) findViewById(R.id.message);
        // The listener is only attached; no item is selected in code. Initial tile visibility
        // therefore comes from the layout, filtered by the login-type check below.
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);


        // The comparison calls equals on the stored value, so SharedPref must return a non-null
        // string here. Any type other than "admin" or "school_login" leaves every tile as the
        // layout defines it.
        login_type = SharedPref.getDataShared(ConstantVals.USER_LOGIN);
        if (login_type.equals("admin")) {
            webViewHost.setVisibility(View.GONE);
            myActivity.setVisibility(View.GONE);
            leave_view.setVisibility(View.GONE);
        } else if(login_type.equals("school_login")) {
            webViewHost01.setVisibility(View.GONE);
            leaveMangmnt.setVisibility(View.GONE);
            leave_button.setVisibility(View.GONE);
        }

        // Runs after all views are bound. Whether work gets scheduled depends on the permissions
        // already being granted when this call happens.
        workmanager();


        // Only the container of this tile has a listener. An IOException from webCall, such as
        // failing to open the asset, is printed and nothing else happens.
        webView.setOnClickListener((v) -> {
            try {
                webCall();
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        // All three views of the webViewHost01 tile open AttendaceAllActivity. This is the tile
        // that school_login users have hidden.
        webViewHost01.setOnClickListener((v) -> startActivity(new Intent(this, AttendaceAllActivity.class)));
        webViewHost11.setOnClickListener((v) -> startActivity(new Intent(this, AttendaceAllActivity.class)));
        webViewHost21.setOnClickListener((v) -> startActivity(new Intent(this, AttendaceAllActivity.class)));
        // The button and label of add_child get matching listeners a few lines below, so all three
        // open AddNewChild1Activity.
        add_child.setOnClickListener((v) -> startActivity(new Intent(this, AddNewChild1Activity.class)));
        teacher_detail.setOnClickListener((v) -> startActivity(new Intent(this, TeacherDetailFormActivity.class)));
        teacher_detail1.setOnClickListener((v) -> startActivity(new Intent(this, TeacherDetailFormActivity.class)));
        teacher_detail2.setOnClickListener((v) -> startActivity(new Intent(this, TeacherDetailFormActivity.class)));
        stud_count_appr.setOnClickListener((v) -> startActivity(new Intent(this, StudentCountApprovalActivity.class)));
        stud_count_appr1.setOnClickListener((v) -> startActivity(new Intent(this, StudentCountApprovalActivity.class)));
        stud_count_appr2.setOnClickListener((v) -> startActivity(new Intent(this, StudentCountApprovalActivity.class)));
        student_attendance.setOnClickListener((v) -> startActivity(new Intent(this, StudentAttendanceActivity.class)));
        student_attendance1.setOnClickListener((v) -> startActivity(new Intent(this, StudentAttendanceActivity.class)));
        student_attendance2.setOnClickListener((v) -> startActivity(new Intent(this, StudentAttendanceActivity.class)));
        student_count.setOnClickListener((v) -> startActivity(new Intent(this, DailyScheduel.class)));
        student_count1.setOnClickListener((v) -> startActivity(new Intent(this, DailyScheduel.class)));
        student_count2.setOnClickListener((v) -> startActivity(new Intent(this, DailyScheduel.class)));
        dashBoard.setOnClickListener((v) -> startActivity(new Intent(this, DashBoardSchoolActivity.class)));
        dashBoard1.setOnClickListener((v) -> startActivity(new Intent(this, DashBoardSchoolActivity.class)));
        dashBoard2.setOnClickListener((v) -> startActivity(new Intent(this, DashBoardSchoolActivity.class)));
        add_child2.setOnClickListener((v) -> startActivity(new Intent(this, AddNewChild1Activity.class)));
        add_child1.setOnClickListener((v) -> startActivity(new Intent(this, AddNewChild1Activity.class)));

        leaveMangmnt.setOnClickListener((v) -> startActivity(new Intent(this, Profile.class)));
        leaveMangmnt1.setOnClickListener((v) -> startActivity(new Intent(this, Profile.class)));
        leaveMangmnt2.setOnClickListener((v) -> startActivity(new Intent(this, Profile.class)));

        attendance_camera.setOnClickListener((v) -> startActivity(new Intent(this, Attendance1.class)));
        attendance_camera1.setOnClickListener((v) -> startActivity(new Intent(this, Attendance1.class)));
        attendance_camera2.setOnClickListener((v) -> startActivity(new Intent(this, Attendance1.class)));

        attendance_gefencing.setOnClickListener((v) -> startActivity(new Intent(this, Attendance2.class)));
        attendance_gefencing1.setOnClickListener((v) -> startActivity(new Intent(this, Attendance2.class)));
        attendance_gefencing2.setOnClickListener((v) -> startActivity(new Intent(this, Attendance2.class)));

        // The myActivity and leave_view tiles both lead to ViewLeave.
        myActivity.setOnClickListener((v)->startActivity(new Intent(this, ViewLeave.class)));
        myActivity1.setOnClickListener((v)->startActivity(new Intent(this, ViewLeave.class)));
        myActivity2.setOnClickListener((v)->startActivity(new Intent(this, ViewLeave.class)));

        webViewHost.setOnClickListener((v)->startActivity(new Intent(this, SchoolLoginsActivity.class)));
        webViewHost1.setOnClickListener((v)->startActivity(new Intent(this, SchoolLoginsActivity.class)));
        webViewHost2.setOnClickListener((v)->startActivity(new Intent(this, SchoolLoginsActivity.class)));
        // The second tile set, myActivity01 and its button and label, opens EmployeeActivities
        // rather than ViewLeave.
        myActivity01.setOnClickListener((v)->startActivity(new Intent(this, EmployeeActivities.class)));
        myActivity11.setOnClickListener((v)->startActivity(new Intent(this, EmployeeActivities.class)));
        myActivity21.setOnClickListener((v)->startActivity(new Intent(this, EmployeeActivities.class)));

        leave_view.setOnClickListener((v)->startActivity(new Intent(this, ViewLeave.class)));
        leave_view1.setOnClickListener((v)->startActivity(new Intent(this, ViewLeave.class)));
        leave_view2.setOnClickListener((v)->startActivity(new Intent(this, ViewLeave.class)));

        stock_register.setOnClickListener((v)->startActivity(new Intent(this, StockRegisterActivity.class)));
        stock_register1.setOnClickListener((v)->startActivity(new Intent(this, StockRegisterActivity.class)));
        stock_register2.setOnClickListener((v)->startActivity(new Intent(this, StockRegisterActivity.class)));

        holiday_act.setOnClickListener((v)->startActivity(new Intent(this, HolidayAct.class)));
        holiday_act1.setOnClickListener((v)->startActivity(new Intent(this, HolidayAct.class)));
        holiday_act2.setOnClickListener((v)->startActivity(new Intent(this, HolidayAct.class)));

        show_info.setOnClickListener((v)->startActivity(new Intent(this, ShowInfoAct.class)));
        show_info1.setOnClickListener((v)->startActivity(new Intent(this, ShowInfoAct.class)));
        show_info2.setOnClickListener((v)->startActivity(new Intent(this, ShowInfoAct.class)));

        student_test.setOnClickListener((v)->startActivity(new Intent(this, StudentTest.class)));
        student_test1.setOnClickListener((v)->startActivity(new Intent(this, StudentTest.class)));
        student_test2.setOnClickListener((v)->startActivity(new Intent(this, StudentTest.class)));

        // Starts ServiceGPSAttendance only when attendance_type is exactly "camera_attendance";
        // any other value, including an empty one, starts ServiceGPSAttendance2. The application
        // context is used so the service start is not tied to this activity instance. The button
        // and label listeners below repeat the same choice.
        refresh.setOnClickListener(v -> {
            if (attendance_type.equals("camera_attendance")) {
                Intent intent = new Intent(getApplicationContext(), ServiceGPSAttendance.class);
                getApplicationContext().startService(intent);
            } else {
                Intent intent = new Intent(getApplicationContext(), ServiceGPSAttendance2.class);
                getApplicationContext().startService(intent);
            }
        });

        refresh1.setOnClickListener(v -> {
            if (attendance_type.equals("camera_attendance")) {
                Intent intent = new Intent(getApplicationContext(), ServiceGPSAttendance.class);
                getApplicationContext().startService(intent);
            } else {
                Intent intent = new Intent(getApplicationContext(), ServiceGPSAttendance2.class);
                getApplicationContext().startService(intent);
            }
        });

        refresh2.setOnClickListener(v -> {
            if (attendance_type.equals("camera_attendance")) {
                Intent intent = new Intent(getApplicationContext(), ServiceGPSAttendance.class);
                getApplicationContext().startService(intent);
            } else {
                Intent intent = new Intent(getApplicationContext(), ServiceGPSAttendance2.class);
                getApplicationContext().startService(intent);
            }
        });

        ditribution_goods.setOnClickListener((v)->startActivity(new Intent(this, StudentQuestionActivity.class)));
        ditribution_goods1.setOnClickListener((v)->startActivity(new Intent(this, StudentQuestionActivity.class)));
        ditribution_goods2.setOnClickListener((v)->startActivity(new Intent(this, StudentQuestionActivity.class)));

        // The leave_button views use an OnSwipeTouchListener instead of a click listener. Each of
        // the three overridden gestures (right swipe, left swipe, tap) opens Attendance; only the
        // toast text and log line differ.
        leave_button.setOnTouchListener(new OnSwipeTouchListener(MainProfileBottomNavigationActivity.this) {
            public void onSwipeRight() {
                Log.d("dana", "onSwipeRight: ");
                startActivity(new Intent(MainProfileBottomNavigationActivity.this, Attendance.class));
                Toast.makeText(MainProfileBottomNavigationActivity.this, "right", Toast.LENGTH_SHORT).show();
            }

            public void onSwipeLeft() {
                Log.d("dana", "onSwipeLeft: ");
                startActivity(new Intent(MainProfileBottomNavigationActivity.this, Attendance.class));
                Toast.makeText(MainProfileBottomNavigationActivity.this, "left", Toast.LENGTH_SHORT).show();
            }

            public void onClick() {
                Log.d("dana", "onClick: ");
                Toast.makeText(MainProfileBottomNavigationActivity.this, "clicked", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(MainProfileBottomNavigationActivity.this, Attendance.class));
            }
        });

        // Same gesture handling as the container, applied to the tile's ImageButton.
        leave_button1.setOnTouchListener(new OnSwipeTouchListener(MainProfileBottomNavigationActivity.this) {
            public void onSwipeRight() {
                Log.d("dana", "onSwipeRight: ");
                startActivity(new Intent(MainProfileBottomNavigationActivity.this, Attendance.class));
                Toast.makeText(MainProfileBottomNavigationActivity.this, "right", Toast.LENGTH_SHORT).show();
            }

            public void onSwipeLeft() {
                Log.d("dana", "onSwipeLeft: ");
                startActivity(new Intent(MainProfileBottomNavigationActivity.this, Attendance.class));
                Toast.makeText(MainProfileBottomNavigationActivity.this, "left", Toast.LENGTH_SHORT).show();
            }

            public void onClick() {
                Log.d("dana", "onClick: ");
                Toast.makeText(MainProfileBottomNavigationActivity.this, "clicked", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(MainProfileBottomNavigationActivity.this, Attendance.class));
            }
        });


        // Same gesture handling again, applied to the tile's TextView, so the whole leave_button
        // tile reacts the same way.
        leave_button2.setOnTouchListener(new OnSwipeTouchListener(MainProfileBottomNavigationActivity.this) {
            public void onSwipeRight() {
                Log.d("dana", "onSwipeRight: ");
                startActivity(new Intent(MainProfileBottomNavigationActivity.this, Attendance.class));
                Toast.makeText(MainProfileBottomNavigationActivity.this, "right", Toast.LENGTH_SHORT).show();
            }

            public void onSwipeLeft() {
                Log.d("dana", "onSwipeLeft: ");
                startActivity(new Intent(MainProfileBottomNavigationActivity.this, Attendance.class));
                Toast.makeText(MainProfileBottomNavigationActivity.this, "left", Toast.LENGTH_SHORT).show();
            }

            public void onClick() {
                Log.d("dana", "onClick: ");
                Toast.makeText(MainProfileBottomNavigationActivity.this, "clicked", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(MainProfileBottomNavigationActivity.this, Attendance.class));
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu_main items appear in the action bar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only action_favorite is handled here. Every item, handled or not, still goes to the
        // superclass, and the superclass result is returned.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_favorite) {

            SharedPreferences employee_sharedPreferences = getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
            String log_id = employee_sharedPreferences.getString("teacher_id", "");
            // Without a network, the user sees only a toast; no dialog is shown and no service
            // starts.
            if (IsConnected.getInstance(this).isNetwork()) {
                Log.d("dana", "onOptionsItemSelected: hey3");
                // The handle is stored in dialogp so the receiver can dismiss it. A second refresh
                // overwrites the handle of the first dialog.
                dialogp = OnlyProgressDialog.DialogsUtils.showProgressDialog(this, "Trying to fetch Data .. Please wait!");

                startService(new Intent(MainProfileBottomNavigationActivity.this, RefreshData.class));
                Log.d("dana", "onOptionsItemSelected: hey4");
                // Unregistering before registering keeps a single registration even when the item
                // is tapped repeatedly, so one broadcast gives one toast and one dismiss.
                LocalBroadcastManager.getInstance(RootContext.getContext()).unregisterReceiver(mMessageReceiver);
                LocalBroadcastManager.getInstance(RootContext.getContext()).registerReceiver(mMessageReceiver, new IntentFilter("isUpdated"));

            } else {
                Toast.makeText(RootContext.getContext(), "No internet connection", Toast.LENGTH_SHORT).show();
            }

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens a copy of the bundled raw.html through a content URI whose query carries from,
     * dbdivision, uid and pass. eid is used only by the fallback activity when the named browser
     * component cannot be started.
     */
    private void webCall() throws IOException {
        // club is called with an empty middle part; the resulting address becomes the from
        // parameter of the page link.
        String ip_host = UrlConst.club(UrlConst.BASE_URL, "", "gorakhpur_education/login/auth.jsp");
        String eid = SharedPref.getDataShared("teacher_id");
        // The stream is opened before the permission check, so both branches are responsible for
        // closing it. createFileFromInputStream closes it on the copy path, and the else branch
        // closes it directly.
        InputStream inputStreams = getAssets().open("raw.html");
        Uri uris;
        // If WRITE_EXTERNAL_STORAGE is not granted, no file is written and only the warnDash
        // message is shown.
        if (PermissionsRun.hasPermissions(RootContext.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            File file = createFileFromInputStream(inputStreams);
            // null means the copy hit an IOException; the user gets a toast and no page opens.
            if (file == null) {
                Toast.makeText(this, "Unable to open page", Toast.LENGTH_LONG).show();
                return;
            }
            StringBuilder builder = new StringBuilder();
            String teacherId = SharedPref.getDataShared("teacher_id");
            String otp = SharedPref.getDataShared("otp");
            // The authority is the package name plus ".provider". It must match a FileProvider
            // whose configured paths cover files/log.html, otherwise getUriForFile throws
            // IllegalArgumentException.
            uris = FileProvider.getUriForFile(RootContext.getContext(), RootContext.getContext().getApplicationContext().getPackageName() + ".provider", file);
            // The query is appended as plain text. For example, teacher id T1 and otp 42 give the
            // content URI followed by ?from=<ip_host>&dbdivision=null&uid=T1&pass=42.
            builder.append(uris.toString());
            builder.append("?");
            builder.append("from=");
            builder.append(ip_host);
            builder.append("&dbdivision=");
            builder.append("null");
            builder.append("&uid=");
            builder.append(teacherId);
            builder.append("&pass=");
            builder.append(otp);
            Log.d("dana", "webCall: " + uris.toString());
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(builder.toString()));
            i.addCategory(Intent.CATEGORY_BROWSABLE);
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving activity read the content URI.
            // FLAG_ACTIVITY_NO_HISTORY keeps that activity off the back stack once the user leaves
            // it.
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            // Pins the intent to one explicitly named browser component. If that component is not
            // installed, startActivity throws ActivityNotFoundException and the fallback below
            // runs.
            i.setClassName("com.android.chrome", "com.google.android.apps.chrome.Main");
            try {
                startActivity(i);
            } catch (ActivityNotFoundException ex) {
                Log.d("dana", "webCall: no chrome");
                // webViewHost.class names a class, not the LinearLayout field of the same name.
                // The fallback passes eid from SharedPref and identifier 2 as extras.
                Intent inte = new Intent(this, webViewHost.class);
                inte.putExtra("eid", eid);
                inte.putExtra("identifier", 2);
                startActivity(inte);
            }
        } else {
            // This branch never passes the stream to createFileFromInputStream, so it closes the
            // stream itself.
            inputStreams.close();
            Toast.makeText(this, getResources().getString(R.string.warnDash), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies the stream into files/log.html in 1 KB chunks, replacing any earlier copy, and
     * returns that file, or null on IOException. The input stream is closed on every path. The
     * output stream may be closed in both the try block and the finally block, and closing an
     * already closed FileOutputStream has no effect.
     */
    private File createFileFromInputStream(InputStream inputStream) {
        OutputStream outputStream = null;
        try {
            File f = new File(getFilesDir(), "log.html");
            outputStream = new FileOutputStream(f);
            byte buffer[] = new byte[1024];
            int length = 0;
            // read returns -1 at end of stream and, with a non-empty buffer, never returns 0, so
            // testing > 0 ends the loop exactly at the end. For example, a 2500-byte asset is
            // written as 1024, 1024 and 452 bytes before -1 stops the loop.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.close();
            inputStream.close();
            return f;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Errors from these closing calls are ignored because the return value has already
            // been decided by this point.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
    }
}
