/*
 * Shows a menu of tiles that each open another screen, with one of two rows picked by an int
 * argument. newInstance stores the int in the arguments and onCreate copies it into ver.
 * onCreateView inflates the layout and hands it to getViewOfWid, which binds the views, reads the
 * teacher id from the emp_dat preferences and calls clickListEvent to wire the tiles. Most tiles
 * start an activity directly; the refresh tile starts two services through the attached activity
 * and stays disabled until the next onResume. The chat tile waits two seconds on a Handler before
 * routing by Firebase sign-in state, and onDestroyView cancels that pending step.
 */
package com.health.prdemknd.www.faizabadBasicReports.ProfileNew.MenusFragment;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.google.firebase.auth.FirebaseAuth;
import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.ChildCurePack.ChildCureOverView;
import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.ChildTrakingTabed;
import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.ChilldCure;
import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.StudentAttendence;
import com.health.prdemknd.www.faizabadBasicReports.DilaerFunction.PhoneNo;
import com.health.prdemknd.www.faizabadBasicReports.HelpSection.HelpSectionActivity;
import com.health.prdemknd.www.faizabadBasicReports.MainProfile.webViewHost;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.ServerDashboard.webViewHostLeave;
import com.health.prdemknd.www.faizabadBasicReports.attendance.Attendance;
import com.health.prdemknd.www.faizabadBasicReports.attendance.AttendnceDash;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.leave.LeaveForm;
import com.health.prdemknd.www.faizabadBasicReports.leave.LeaveManagement;
import com.health.prdemknd.www.faizabadBasicReports.profile.RefreshData;
import com.health.prdemknd.www.faizabadBasicReports.services.FcmToServer;
import com.health.prdemknd.www.faizabadBasicReports.ui.activities.LoginActivity;
import com.health.prdemknd.www.faizabadBasicReports.ui.activities.UserListingActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MenusOptions#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MenusOptions extends Fragment {
    /**
     * Argument key under which newInstance stores the int that onCreate reads back as ver.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private static final int LOADER_TODAY = 10;
    private StringRequest request_today = null;
    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks_today;
    private SharedPreferences.OnSharedPreferenceChangeListener listener;

    /**
     * Set in onAttach only when the context is an Activity. The refresh tile starts its services
     * through it, so it must be non-null by the time that tile is clicked.
     */
    Activity activity;
    /**
     * Created lazily by chatHandlar and cleared of all pending posts in onDestroyView.
     */
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Delay in milliseconds between a chat tile click and the navigation it triggers.
     */
    private static final int SPLASH_TIME_MS = 2000;


    private TextView emp_name, emp_designation, emp_location;

    private CircleImageView p_or_ab;
    private TextView tv_present, tv_absent, tv_roaster;

    private FrameLayout refreshData;
    private SharedPreferences user_preferences;
    private String teacher_id;
    private String user_right;
    private String mParam2;

    private FrameLayout leave_button, frame_leave;
    private FrameLayout leaveMngmt;
    private FrameLayout childTrack;
    private FrameLayout dashBoardBi;
    private FrameLayout frame_target;
    private FrameLayout overView, phone_lay;
    private FrameLayout childCure;
    private FrameLayout frameStudent;
    private FrameLayout frameStudentCount;
    private FrameLayout childernAttendence;
    private FrameLayout childTemp;
    private FrameLayout usrChat;
    private FrameLayout frameSchoolDash;
    private FrameLayout leaveRepo, diagno, report;

    private String url = "http://api.health-reports.example/hamirpur_health/index.php/api/attendanceResponse";
    private static final String ROSTER = "roster";
    private static final String PRESENT_ATTENDANCE = "attentd";
    private static final String PRESENT_COUNT = "total_present";
    private static final String ABSENT_COUNT = "total_absent";

    public static String district;
    private String last_date;
    private int DRAWABLE_ID = R.drawable.no;
    String decline = null;

    private LinearLayout attendanceLine, chikldLine;

    HealthDatabaseHelper sqlite_obj;
    private static SQLiteDatabase mDatabase;

    private CompositeDisposable disposable;

    private OnFragmentInteractionListener mListener;

    public MenusOptions() {
        // Required empty public constructor
    }

    /**
     * Puts the row selector in the arguments bundle, so the value survives the system recreating
     * the fragment. ProfileN passes in the value it receives from its main menu.
     */
    public static MenusOptions newInstance(int param1) {
        MenusOptions fragment = new MenusOptions();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    private String url_child = "http://api.health-reports.example/hamirpur_health/index.php/api/getSchoolData";
    /**
     * Row selector: 0 shows the attendance row and 1 shows the child row.
     */
    private int ver = 6;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when created through the bare constructor, ver keeps 6
        // and getViewOfWid leaves both rows as the layout declares them.
        if (getArguments() != null) {
            ver = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the refresh tile that its own click disabled, so one refresh can be started
        // per resume. onResume runs after onCreateView, so refreshData is already bound here.
        refreshData.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private Uri videoUri;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_menus_options, container, false);
        getViewOfWid(view);
        return view;
    }

    /**
     * Must finish binding before clickListEvent runs, because that method dereferences every tile
     * field set here; an id missing from fragment_menus_options would surface there as a
     * NullPointerException.
     */
    private void getViewOfWid(View view) {
        p_or_ab = (CircleImageView) view.findViewById(R.id.yes_no);
        attendanceLine = (LinearLayout) view.findViewById(R.id.atten_line);
        chikldLine = (LinearLayout) view.findViewById(R.id.child_line);

        Log.d("alexffff ", "" + ver);

        // The two checks are independent: ver 0 and ver 1 toggle the rows in opposite directions,
        // and any other value changes neither row.
        if (ver == 0) {
            attendanceLine.setVisibility(View.VISIBLE);
            chikldLine.setVisibility(View.GONE);
        }
        if (ver == 1) {
            attendanceLine.setVisibility(View.GONE);
            chikldLine.setVisibility(View.VISIBLE);
        }

        emp_name = (TextView) view.findViewById(R.id.h_name);
        emp_designation = (TextView) view.findViewById(R.id.h_designation);
        emp_location = (TextView) view.findViewById(R.id.h_place);
        leave_button = (FrameLayout) view.findViewById(R.id.leave_form);
        frame_leave = (FrameLayout) view.findViewById(R.id.leave_real_form);
        refreshData = (FrameLayout) view.findViewById(R.id.stu_refresh);
        childTrack = (FrameLayout) view.findViewById(R.id.child_track);
        leaveMngmt = (FrameLayout) view.findViewById(R.id.leaveMangmnt);
        dashBoardBi = (FrameLayout) view.findViewById(R.id.stu_atten_dash_profile);
        overView = (FrameLayout) view.findViewById(R.id.child_cure_view);
        phone_lay = (FrameLayout) view.findViewById(R.id.stu_phone);
        frameStudentCount = (FrameLayout) view.findViewById(R.id.child_atten);
        tv_present = (TextView) view.findViewById(R.id.present_text);
        usrChat = (FrameLayout) view.findViewById(R.id.usr_chat);
        tv_absent = (TextView) view.findViewById(R.id.absent_text);
        tv_roaster = (TextView) view.findViewById(R.id.roster_text);
        // teacher_id falls back to the literal none when the key is absent, and it is passed as
        // the eid extra to both web view screens. It is read once here, so a later change to the
        // preference is not seen until the view is rebuilt.
        user_preferences = getActivity().getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        teacher_id = user_preferences.getString("teacher_id", "none");
        childCure = (FrameLayout) view.findViewById(R.id.child_cure);
        frameSchoolDash = (FrameLayout) view.findViewById(R.id.online_atten);
        leaveRepo = (FrameLayout) view.findViewById(R.id.leave_report);
        diagno = (FrameLayout) view.findViewById(R.id.diagnos);
        report = (FrameLayout) view.findViewById(R.id.report);
        clickListEvent();

    }

    private void clickListEvent() {

        leave_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Settings.Global.getInt(getActivity().getContentResolver(), Settings.Global.AUTO_TIME, 0);
                startActivity(new Intent(getActivity(), Attendance.class));
            }
        });

        leaveMngmt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LeaveManagement.class));
            }
        });

        frame_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LeaveForm.class));
            }
        });

        refreshData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both services start through activity rather than getActivity(). Disabling the
                // tile afterwards blocks repeat starts until onResume enables it again.
                activity.startService(new Intent(getActivity(), RefreshData.class));
                activity.startService(new Intent(getActivity(), FcmToServer.class));
                refreshData.setEnabled(false);
            }
        });

        childCure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ChilldCure.class);
                // ChilldCure receives isintent 0 on this path.
                intent.putExtra("isintent", 0);
                startActivity(intent);
            }
        });

        childTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ChildTrakingTabed.class));
            }
        });
        frameStudentCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), StudentAttendence.class));
            }
        });

        dashBoardBi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AttendnceDash.class));
            }
        });


        phone_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PhoneNo.class));
            }
        });

        overView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChildCureOverView.class);
                startActivity(intent);
            }
        });

        frameSchoolDash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dashboard web view gets identifier 1, the teacher id, and the branch_id and
                // address preferences as udios and block. Those two are read at click time, so
                // they reflect the current stored values, and a missing preference goes out as an
                // empty string.
                Intent intent = new Intent(getActivity(), webViewHost.class);
                intent.putExtra("identifier", 1);
                intent.putExtra("eid", teacher_id);

                String udise = user_preferences.getString("branch_id", "");
                String lock_block = user_preferences.getString("address", "");

                intent.putExtra("udios", udise);
                intent.putExtra("block", lock_block);

                startActivity(intent);
            }
        });

        leaveRepo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the teacher id is passed to the leave report web view.
                Intent intent = new Intent(getActivity(), webViewHostLeave.class);
                intent.putExtra("eid", teacher_id);
                startActivity(intent);
            }
        });


        diagno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), HelpSectionActivity.class));
            }
        });

        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        usrChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chatHandlar();
            }
        });

    }

    /**
     * Forwards the uri only while a listener is set; onDetach clears it, so calls after detaching
     * do nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Each call schedules a fresh runnable on a handler bound to the thread that first called
     * here, the UI thread for a click. After SPLASH_TIME_MS, the runnable opens the user list when
     * Firebase reports a signed-in user and the login screen otherwise, then finishes the host
     * activity.
     */
    void chatHandlar() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                    UserListingActivity.startActivity(getActivity());
                } else {
                    LoginActivity.startIntent(getActivity());
                }
                getActivity().finish();
            }
        };
        mHandler.postDelayed(mRunnable, SPLASH_TIME_MS);
    }

    @Override
    public void onDestroyView() {
        // Dropping all pending posts here keeps a delayed chat runnable from calling getActivity()
        // after the view is gone. At that point getActivity() could return null, and the finish
        // call would throw.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        super.onAttach(context);
        // Only an Activity context is stored; with any other context, activity stays null and the
        // refresh tile's click would throw.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Callback contract for handing a uri to the host; onButtonPressed is its only caller here.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
