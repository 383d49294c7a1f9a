/*
 * A fragment that shows the shared help layout and, on first sight, redirects to another screen
 * after a two-second delay. Navigation is scheduled only once both conditions hold: onViewCreated
 * has run and setUserVisibleHint has reported the fragment visible for the first time, whichever
 * comes last. The delayed task opens the user list when a Firebase user is signed in and the login
 * screen otherwise, then finishes the host activity. onDestroyView clears both flags and removes
 * the pending task, so a recreated view waits for both conditions again.
 */
package com.health.prdemknd.www.faizabadBasicReports.HelpSection.HelpFrags;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.health.prdemknd.www.faizabadBasicReports.HttpRequests.ChildCount;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.OnlyProgressDialog;
import com.health.prdemknd.www.faizabadBasicReports.ui.activities.LoginActivity;
import com.health.prdemknd.www.faizabadBasicReports.ui.activities.UserListingActivity;

import java.util.HashMap;

public class DigonoFrag extends Fragment implements ChildCount.LeaveRequestCallbacks {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final int CAMERA_REQUEST = 22;

    private String mParam1;
    private String mParam2;
    private Button button;
    private TextView warnRad;
    private OnFragmentInteractionListener mListener;
    private String childIdd ;
    private RadioButton needBut;
    private RadioGroup needRef;
    private TextView retry_button;
    private HashMap<String,String> param;
    private TextView take_pic;
    private ImageView attendance_imageCh;
    private Uri image_uri;
    private TextView datenag;
    private TextView stuRefer;
    private TextView stuReferInfo;
    private boolean isRefer = false;
    private boolean isChecked = false;
    private Activity activity;
    /**
     * Flags that gate onViewCreatedFirstSight. mViewCreated is set once the view exists, mUserSeen
     * after the first visible hint, and both are reset when the view is destroyed.
     */
    private boolean mViewCreated;
    private boolean mUserSeen;
    private Handler mHandler;
    private Runnable mRunnable;
    private TextView stuDisease;
    private TextView stuAge;


    private TextView stuName;
    private TextView stuId;
    private OnlyProgressDialog progressDialog = null ;
    private String referNext = "";
    private String referInfo = "";
    private String isStated = "";
    private String isComplete = "no";
    private boolean referFlag = false;
    private String scStatus = "";
    private Spinner childSpin;
    private Spinner childSpinRefer;
    private Spinner chidSpinNeg;
    private Button refrseh;
    private String imageString = "fghfghrfhrtf",curtime = "";
    private String ReferPlace = "";
    /**
     * Delay in milliseconds before the redirect, i.e. 2 seconds.
     */
    private static final long SPLASH_TIME_MS = 2000;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers the case where the visible hint came before the view. If the fragment has not
        // been seen yet, this call does nothing.
        mViewCreated = true;
        tryViewCreatedFirstSight();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the first visible hint counts. Later true or false hints skip this block but still
        // reach onUserVisibleChanged.
        if (!mUserSeen && isVisibleToUser) {
            mUserSeen = true;
            onUserFirstSight();
            tryViewCreatedFirstSight();
        }
        onUserVisibleChanged(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
        mUserSeen = false;
        // Removing the pending task prevents the redirect from firing after the view is gone. Only
        // the most recently posted runnable is held, so only that one can be removed.
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    // 试着调用一下
    private void tryViewCreatedFirstSight() {
        if (mUserSeen && mViewCreated) {
            onViewCreatedFirstSight(getView());
        }
    }

    // Override below methods instead of the original onCreate() and setUsderVisibleHint(boolean)

    /**
     * called after view created and fragment is visible to users
     * @param view view that this fragment displays
     */
    protected void onViewCreatedFirstSight(View view) {
        chatHandlar();
    }

    /**
     * called when the fragment is visible to users for the first time
     */
    protected void onUserFirstSight() {
    }

    /**
     * called when the Fragment's visibility state changed
     * Note: this method may be called before <code>onViewCreatedFirstSight(View view)</code>
     * @param isVisibleToUser whether the fragment is now visible
     */
    protected void onUserVisibleChanged(boolean isVisibleToUser) {
    }

    public DigonoFrag() {
        // Required empty public constructor
    }

    public static DigonoFrag newInstance(String param1, String param2) {
        DigonoFrag fragment = new DigonoFrag();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Starts the fragment as not visible, so the first-sight logic waits until the pager or
        // host sets the hint to true.
        this.setUserVisibleHint(false);

        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);


        }

        // The fragment instance is kept across configuration changes, but onDestroyView still
        // resets the flags, so the redirect can be scheduled again for a new view.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.help_frags_comman, container, false);

        return view;
    }
   // After a short delay, opens the user list if signed in, otherwise the login screen
   void chatHandlar(){
        // Each call creates a new Handler and Runnable and overwrites the fields, so onDestroyView
        // can cancel only the latest post.
        mHandler = new Handler();

        mRunnable = new Runnable() {
            @Override
            public void run() {
                // If the fragment has been detached by the time the delay ends, the task returns
                // without navigating or finishing anything.
                if (getActivity() == null) {
                    return;
                }
                if(FirebaseAuth.getInstance().getCurrentUser() != null ){
                    UserListingActivity.startActivity(getActivity());
                }else {
                    LoginActivity.startIntent(getActivity());
                }
               // Finishing the host activity after starting the next screen takes it off the back
               // stack.
               getActivity().finish();
            }
        };
        mHandler.postDelayed(mRunnable, SPLASH_TIME_MS);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            activity =(Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void afterLeaveUpload(boolean isUploaded) {
       // Shows a toast, then dismisses the progress dialog only when one was set, unlike the
       // unconditional dismiss in ChatHandlers.
       Toast.makeText(getContext(),"dhskdc",Toast.LENGTH_SHORT).show();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }



    }

    /**
     * Host-side callback declared for interaction events.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
