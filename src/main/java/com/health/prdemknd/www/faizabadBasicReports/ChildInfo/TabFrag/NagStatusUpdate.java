/*
 * A fragment form that records a follow-up status for a tracked child. It saves the record to
 * local SQLite and uploads it when a network is available. fetchID binds the views and fills the
 * disease and child spinners from the local tables. Radio, spinner and date listeners then write
 * their choices into shared String fields. The send button runs sendIt: formValidation reads those
 * fields, makeHasMap builds the upload map, and SaveChildTrack inserts a childTracking row before
 * either posting the map through ChildCount or closing the activity. The photo path is separate:
 * openCamera sets image_uri, onActivityResult shows the photo and starts Base64AsyncChild, and
 * imageString is filled only through inDataChangeList.
 */
package com.health.prdemknd.www.faizabadBasicReports.ChildInfo.TabFrag;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.ChildTrakingTabed;
import com.health.prdemknd.www.faizabadBasicReports.HttpRequests.ChildCount;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.UrlConst;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.FancyAlertBoxs;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.OnlyProgressDialog;
import com.health.prdemknd.www.faizabadBasicReports.profile.Profile;
import com.health.prdemknd.www.faizabadBasicReports.supporter.IsConnected;
import com.health.prdemknd.www.faizabadBasicReports.tools.AsyncParamInjection;
import com.health.prdemknd.www.faizabadBasicReports.tools.Base64AsyncChild;
import com.health.prdemknd.www.faizabadBasicReports.tools.BitmapCompress;
import com.health.prdemknd.www.faizabadBasicReports.tools.DateFormat;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class NagStatusUpdate extends Fragment implements ChildCount.LeaveRequestCallbacks ,ChildTrakingTabed.DataChangeListner {
    /**
     * Opened readable when the fragment is constructed. desices, cemnter and SaveChildTrack
     * replace it with the writable database, and refreshIttt, refreshItNeg and childGroup query
     * through whichever instance is current.
     */
    SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();

    private TextView stuId;
    private TextView stuName;
    private TextView stuDisease;
    private TextView stuAge;
    private TextView take_pic;
    private TextView datenag;
    private TextView warnRad;
    private TextView stuWarn;
    private TextView retry_button;
    private TextView stuReferInfo;
    private Button refrseh;

    private FrameLayout frameLayout;
    private ImageView attendance_imageCh;
    private RadioGroup needRef;
    private RadioButton needBut;
    private boolean isRefer = false;
    private boolean isChecked = false;

    /**
     * Used both as the startActivityForResult request code in openCamera and as the camera
     * permission request code in isCameraPermission.
     */
    private static final int CAMERA_REQUEST = 22;


    private LinearLayout linerLay;
    /**
     * This initial text also marks that no date has been picked: formValidation compares against
     * this exact string. The date picker overwrites it with year-month-day, with month and day not
     * zero-padded.
     */
    private String referNext = "Touch to select Date";
    private String referInfo = "";
    /**
     * Holds the text after the first ':' of the selected child entry. It becomes "id" when the
     * "Select Student:id" placeholder is selected.
     */
    private String childIdd = "";
    private String isStated = "";
    private Spinner childSpin, childSpinRefer,diseaseCh;
    private Button button;
    private OnlyProgressDialog progressDialog = null;
    private Uri image_uri;
    Spinner  chidSpinNeg;
    private String isComplete = "no";
    private boolean referFlag = false;
    /**
     * Empty until a status radio is checked. R.id.yes stores "no", R.id.no stores "yesno", and
     * R.id.yes_no stores "yes".
     */
    private String scStatus = "";
    private String curtime = "";
    /**
     * The centercode that cemnter looks up by spinner position, or "0000" for its placeholder row.
     * formValidation rejects "0000" only when scStatus is "yesno".
     */
    private String ReferPlace = "";
    private String disease = "";
    /**
     * Set to "yes" or "no" by the selDisease radio group. It stays empty if neither option is
     * checked.
     */
    private String selDiseaseStr = "";


    private RadioGroup selDisease;

    /**
     * Rebuilt on every valid send by makeHasMap. SaveChildTrack.onPostExecute reads it as the
     * upload body.
     */
    private HashMap<String, String> param;

    /**
     * Written only by inDataChangeList and sent as the "image" entry of param.
     */
    private String imageString = "";


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private Activity activity;

    private OnFragmentInteractionListener mListener;

    public NagStatusUpdate() {
        // Required empty public constructor
    }


    public static NagStatusUpdate newInstance(String param1, String param2) {
        NagStatusUpdate fragment = new NagStatusUpdate();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Gives image_uri a non-null starting value, so SaveChildTrack can call toString on it
        // even when no photo was taken. openCamera replaces it with the capture file.
        image_uri = Uri.parse("drawable://2131230812");
        // The fragment instance and its fields, such as selections and image_uri, are kept across
        // activity recreation instead of being rebuilt.
        setRetainInstance(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_nag_status_update, container, false);
        // Must run before the listeners below are attached. It binds datenag, needRef, chidSpinNeg
        // and the other views those listeners use, and it fills the first spinners.
        fetchID(view);

        datenag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's date.
                Calendar mcurrentDate = Calendar.getInstance();
                int mYear = mcurrentDate.get(Calendar.YEAR);
                int mMonth = mcurrentDate.get(Calendar.MONTH);
                int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                        // Calendar months start at 0, so the picker's month index is raised by one
                        // before it is stored.
                        referNext = String.valueOf(selectedyear) + "-" + String.valueOf(selectedmonth + 1) + "-" + String.valueOf(selectedday);
                        datenag.setText(referNext);

                    }
                }, mYear, mMonth, mDay);
                mDatePicker.show();
            }
        });


        // Attached after fetchID because both radio listeners change visibility of views fetchID
        // has bound.
        radioButton();
        policyChecker();
        return view;
    }

    public static void policyChecker() {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    public void refreshIttt() {
        // Both bound parameters are "0", so only children whose isrefer and sent columns are both
        // "0" are listed. DISTINCT collapses repeated cid/cname pairs.
        Cursor cursor = db.rawQuery("SELECT DISTINCT cid,cname FROM childTrackingmaster WHERE isrefer =  " + " ? " + " AND sent =  ? ", new String[]{"0","0",});
        List<String> listCity = new ArrayList<>();
        // Position 0 is a placeholder whose id part is "id". formValidation uses that to detect
        // that no child was chosen.
        listCity.add("Select Student:id");
        while (cursor.moveToNext()) {

            String cityWith = cursor.getString(cursor.getColumnIndex("cid"));
            System.out.println(cityWith+"trace");
            String cityName = cursor.getString(cursor.getColumnIndex("cname"));
            System.out.println(cityName+"trace");
            // Entries are stored as "cname:cid". childGroup later splits them at the first ':' to
            // recover the id.
            listCity.add(cityName +":"+cityWith);
        }
        cursor.close();
        // The list and adapter are set up only when at least one child row exists. Otherwise
        // childSpinRefer gets no adapter and the two views keep their layout visibility.
        if (listCity.size() > 1) {
            linerLay.setVisibility(View.VISIBLE);
            stuWarn.setVisibility(View.GONE);

            String[] names = listCity.toArray(new String[listCity.size()]);
            System.out.println(Arrays.toString(names)+"debug19");

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getContext(),
                    android.R.layout.simple_spinner_dropdown_item, names);

            //set the spinners adapter to the previously created one.
            childSpinRefer.setAdapter(adapter);

            //listener for the spinner
            childSpinRefer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    //an item was selected, you can get the selected item using
                    String city = String.valueOf(childSpinRefer.getSelectedItem());
                    System.out.println(city+"trace");
                    // Runs for every selection, including the placeholder. Picking the placeholder
                    // sets childIdd to "id" and shows no rows.
                    childGroup(city);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // do nothing
                }
            });
        }

    }

    private void desices() {
        // The writable handle is stored back into the shared db field, so the child queries that
        // follow also use it.
        db = HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase();
        // Rows of desices with flag 0 supply disease names. cemnter reads the rows with flag 1
        // from the same table as referral centers.
        Cursor cursor = db.rawQuery("SELECT DISTINCT dlist FROM desices WHERE flag =  0 ", null);
        List<String> listCity = new ArrayList<>();
        listCity.add("Select Disease");
        while (cursor.moveToNext()) {
            String cityName = cursor.getString(cursor.getColumnIndex("dlist"));
            listCity.add(cityName);
        }
        cursor.close();

        String[] names = listCity.toArray(new String[listCity.size()]);
        System.out.println(Arrays.toString(names)+"debug113");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getActivity(),
                android.R.layout.simple_spinner_dropdown_item, names);

        //set the spinners adapter to the previously created one.
        diseaseCh.setAdapter(adapter);

        //listener for the spinner
        diseaseCh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                diseaseCh.setSelection(position);
                // Stores the label at the chosen position. At position 0 that label is the "Select
                // Disease" text itself.
                disease = (String) parent.getItemAtPosition(position);
                System.out.println(disease+"debug11");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // do nothing

            }
        });
    }

    /**
     * Throws ParseException only through formValidation. The send button handler catches it and
     * retries once.
     */
    void sendIt() throws ParseException {
        if (formValidation()) {
            progressDialog = OnlyProgressDialog.getProgressDialog();
            // The dialog is dismissed in afterLeaveUpload, which ChildCount calls back after the
            // upload.
            progressDialog.show(getActivity().getFragmentManager(), "progress");
            // Must run after formValidation, because that call runs getVal, which sets the
            // referInfo and curtime this map copies.
            makeHasMap();
            for (String key : param.keySet()) {
                String value = param.get(key);
                System.out.println(key + ":: " + value + "traceCure");
            }
            // The task reads the same fields on a background thread. They should not be changed
            // until it has finished.
            new SaveChildTrack().execute();
            // Shown as soon as the task is started, before the insert or upload has finished.
            Toast.makeText(getContext(), "Successful! Please wait , you will be redirected to profile page", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), "Form has some errors!", Toast.LENGTH_SHORT).show();
        }
    }

    private void radioButton() {
        needRef.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each status shows a different set of inputs. "no" shows the date and info
                // fields, "yesno" adds the referral center spinner, and "yes" shows only the photo
                // frame and info field.
                if (checkedId == R.id.yes) {
                    scStatus = "no";
                    System.out.println("traceRad1" + scStatus);
                    datenag.setVisibility(View.VISIBLE);
                    stuReferInfo.setVisibility(View.VISIBLE);
                    chidSpinNeg.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.GONE);

                } else if (checkedId == R.id.no) {
                    // do operations specific to this selection
                    System.out.println("traceRad2");
                    scStatus = "yesno";
                    chidSpinNeg.setVisibility(View.VISIBLE);
                    datenag.setVisibility(View.VISIBLE);
                    stuReferInfo.setVisibility(View.VISIBLE);
                    frameLayout.setVisibility(View.GONE);
                    // Rebuilds the center list each time this option is checked, so a referral
                    // center has to be picked from the fresh list.
                    cemnter();
                } else if (checkedId == R.id.yes_no) {
                    // do operations specific to this selection
                    System.out.println("traceRad3");
                    scStatus = "yes";
                    stuReferInfo.setVisibility(View.VISIBLE);
                    chidSpinNeg.setVisibility(View.GONE);
                    datenag.setVisibility(View.GONE);
                    // The date picker is hidden here. formValidation checks the date only when
                    // scStatus is not "yes".
                    frameLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        selDisease.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radio_in) {
                    selDiseaseStr = "yes";
                  // The disease spinner is visible only while the first option is checked. The
                  // disease value picked earlier stays in the field after it is hidden.
                  diseaseCh.setVisibility(View.VISIBLE);

                } else if (checkedId == R.id.radio_out) {
                    // do operations specific to this selection
                    System.out.println("traceRad2");
                    selDiseaseStr = "no";
                    diseaseCh.setVisibility(View.GONE);

                }
            }
        });
    }

    /**
     * Takes one timestamp in epoch milliseconds as a string. makeHasMap and SaveChildTrack both
     * reuse it, so the local row and the upload carry the same time.
     */
    private void getVal() {
        referInfo = stuReferInfo.getText().toString();
        curtime = Long.toString(System.currentTimeMillis());
    }

    /**
     * Runs the checks in order and returns false at the first failure, after showing an error box.
     * It returns true only when every check passes.
     */
    private boolean formValidation() throws ParseException {
        getVal();
        // Example: selecting the placeholder "Select Student:id" leaves childIdd as "id", which
        // fails this check.
        if (childIdd.equals("id")) {
            FancyAlertBoxs.errorBox(getActivity(), "कृपया बच्चों की सूची से बच्चे का नाम चुनें!",
                    "please select  child name from children list ").build();
            return false;
        }
        if (scStatus.equals("")) {

            warnRad.setVisibility(View.VISIBLE);
            warnRad.setText("कृपया \\\"स्वयं केंद्र\\\" \\\"अन्य केंद्र\\\" या \\\"पूर्ण  \\\" के बीच चयन करें\"");
            warnRad.setTextColor(getResources().getColor(R.color.red_700));
            FancyAlertBoxs.errorBox(getActivity(), "कृपया \"स्वयं केंद्र \"  \"अन्य केंद्र \" या  \"पूर्ण  \" के बीच चयन करें\"",
                    "please select among \"self center\" \"other center\" or \"completed\" ").build();
            return false;

        }

        // Statuses "no" and "yesno" require a picked date. An unchanged referNext still equals the
        // initial prompt text.
        if ((scStatus.equals("no") || scStatus.equals("yesno")) & referNext.equals("Touch to select Date")) {
            datenag.setText("एक तिथि का चयन करें");
            FancyAlertBoxs.errorBox(activity, "एक तिथि का चयन करें",
                    "Select a date").build();
            return false;
        }
        // Because & does not short-circuit, DateFormat.dateCampare runs on referNext even when
        // scStatus is "yes". A ParseException from it leaves through sendIt to the send button
        // handler. A true result blocks the send.
        if(!"yes".equalsIgnoreCase(scStatus)&DateFormat.dateCampare(referNext)){
            FancyAlertBoxs.errorBox(activity, "तारीख पुरानी है, कृपया आज के बाद तिथि का चयन करेंं",
                    "तारीख पुरानी है, कृपया आज के बाद तिथि का चयन करें").build();
            return false;
        }
        // "0000" is the code cemnter stores for its "Select Referral Center" placeholder at
        // position 0.
        if(scStatus.equals("yesno") && ReferPlace.equals("0000")){
            warnRad.setVisibility(View.VISIBLE);
            warnRad.setText("रेफ़रल केंद्र का चयन करें");
            FancyAlertBoxs.errorBox(activity, "रेफ़रल केंद्र का चयन करें",
                    "").build();
            return false;


        }
        return true;
    }


    /**
     * When WRITE_EXTERNAL_STORAGE is not granted, both branches make the same request with code
     * 500 and the method returns false. It returns true only when the permission is already
     * granted.
     */
    boolean isStorageAvailable() {
        if (ActivityCompat.checkSelfPermission(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        500);
            } else {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        500);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the camera capture started by openCamera. By then image_uri points at the
        // file passed as EXTRA_OUTPUT.
        if (requestCode == CAMERA_REQUEST) {
            Activity activity = getActivity();
            if (resultCode == activity.RESULT_OK) {
                Log.d("traceNag", "result ok");
                // The decoded bitmap is used only for the preview. When decoding gives null, the
                // preview and buttons stay as they were.
                Bitmap bitmap = BitmapCompress.decodeFile(new File(image_uri.getPath()));
                if (bitmap != null) {
                    attendance_imageCh.setVisibility(View.VISIBLE);
                    attendance_imageCh.setImageBitmap(bitmap);
                    take_pic.setVisibility(View.GONE);
                retry_button.setVisibility(View.VISIBLE);
                }
                try {
                    // The Base64 conversion runs asynchronously from the file Uri. Its result is
                    // not read here, and imageString changes only when inDataChangeList is called.
                    AsyncParamInjection asyncInjection = new AsyncParamInjection(image_uri.toString(), 1);
                    new Base64AsyncChild(getActivity()).execute(asyncInjection);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Code 500 is the request made in isStorageAvailable, whose answer comes to the host
        // activity's onRequestPermissionsResult, not here.
        switch (requestCode) {
            case 500: {
                switch (resultCode) {
                    case Activity.RESULT_CANCELED: {
                        isStorageAvailable();
                        Toast.makeText(getContext(), "Storage permission required", Toast.LENGTH_SHORT).show();
                    }
                    break;
                    default:
                        break;
                }
            }
            break;
        }

    }

    private void makeHasMap() {
        isStated = "yes";
        param = new HashMap<String, String>();
        // The employee id comes from the "emp_dat" shared preferences key "teacher_id". It
        // defaults to an empty string when that key is absent.
        param.put("eid", getActivity().getSharedPreferences("emp_dat", 0).getString("teacher_id", ""));
        param.put("cid", childIdd);
        param.put("iscomplete", scStatus);
        param.put("referNext", referNext);
        param.put("referInfo", referInfo);
        param.put("curtime", curtime);
        param.put("center", ReferPlace);
        param.put("image", imageString);
        param.put("disease", disease);
        param.put("diseasesel",  selDiseaseStr);
        Log.d("traceTag ", imageString);
    }

    private void cemnter() {
        db = HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase();
        // Rows of desices with flag 1 give center names and their centercode values.
        Cursor cursor = db.rawQuery("SELECT DISTINCT clist,centercode FROM desices WHERE flag =  1 ", null);
        List<String> listCity = new ArrayList<>();
        // A parallel list of codes whose indexes match spinner positions. Index 0 holds "0000" for
        // the placeholder label.
        final List<String> blockId = new ArrayList<>();
        listCity.add("Select Referral Center");
        blockId.add("0000");
        while (cursor.moveToNext()) {
            String cityName = cursor.getString(cursor.getColumnIndex("clist"));
            String cityNo = cursor.getString(cursor.getColumnIndex("centercode"));
            Log.d("tracecccdd ", cityName);
            // Rows named CHC or PHC, in any letter case, are left out of both lists, which keeps
            // names and codes aligned. Example: rows A(x), CHC(c), B(y) give names [Select, A, B]
            // and codes [0000, x, y].
            if(!"CHC".trim().equalsIgnoreCase(cityName)&!"PHC".trim().equalsIgnoreCase(cityName)) {

                listCity.add(cityName);
                blockId.add(cityNo);
            }
        }
        cursor.close();

        String[] names = listCity.toArray(new String[listCity.size()]);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getContext(),
                android.R.layout.simple_spinner_dropdown_item, names);

        //set the spinners adapter to the previously created one.
        chidSpinNeg.setAdapter(adapter);

        //listener for the spinner
        chidSpinNeg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                //an item was selected, you can get the selected item using
                ReferPlace = String.valueOf(chidSpinNeg.getSelectedItem());
                int position3 = chidSpinNeg.getSelectedItemPosition();
                // Replaces the label just read with the code at the same position. In the example
                // above, position 2 gives y.
                ReferPlace = blockId.get(position3);
                System.out.println(ReferPlace+"debug11");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // do nothing

            }
        });
    }

    @Override
    public void inDataChangeList(String mImageString) {
        imageString = mImageString;
    }

    /**
     * Saves the form locally, then decides between upload and exit. Fields are read at the time
     * doInBackground runs.
     */
    private class SaveChildTrack extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            String currentDateTimeString = Long.toString(System.currentTimeMillis());
            ContentValues cValues = new ContentValues();
            // The childTracking columns receive the form values as follows. age gets the employee
            // id, name the child id, schoolId the status, sex the referral date, class the
            // referral info, and cenetr the center code.
            cValues.put("age", getActivity().getSharedPreferences("emp_dat", 0).getString("teacher_id", ""));
            cValues.put("name", childIdd);
            cValues.put("schoolId", scStatus);
            cValues.put("sex", referNext);
            cValues.put("class", referInfo);
            cValues.put("current", curtime);
            cValues.put("cenetr", ReferPlace);
            // The image Uri string is stored locally, not the Base64 image that param carries.
            cValues.put("teacherName", image_uri.toString());
            cValues.put("disease" , disease);
            cValues.put("diseasesel",selDiseaseStr);
            HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase().insert("childTracking", null, cValues);
            // Closing the helper invalidates earlier handles from it. Reopening and storing a
            // writable handle in db lets the fragment's later queries keep working.
            HealthDatabaseHelper.getDatabaseHelper().close();
            db = HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase();
            Log.d("traceReferPlace", ReferPlace);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            String dist = Profile.district;
            // The upload URL is built from the base URL, the district held in Profile.district,
            // and the update path.
            String url = UrlConst.club(UrlConst.BASE_URL, dist, UrlConst.CHILDrBSK_UPDATE);

            // With a network, ChildCount posts param and reports back through afterLeaveUpload.
            // Without one, the activity is closed and only the local row remains.
            if (IsConnected.getInstance(getContext()).isNetwork())
                new ChildCount(param, getActivity()).submitLeave(url);
            else {
            Toast.makeText(getActivity(), "submitted", Toast.LENGTH_SHORT).show();
            getActivity().finish();
            }
        }

    }

    private void fetchID(View view) {
        linerLay = view.findViewById(R.id.stu_empty);
        stuWarn = view.findViewById(R.id.stu_warn);
        chidSpinNeg = view.findViewById(R.id.refer_place);
        refrseh = view.findViewById(R.id.refresh);
        diseaseCh = view.findViewById(R.id.desices);

       refrseh.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
           }
       });
        datenag = view.findViewById(R.id.daterefer);
        stuId = view.findViewById(R.id.name_stu);
        stuName = view.findViewById(R.id.class_stu);
        stuDisease = view.findViewById(R.id.sex_stu);
        stuAge = view.findViewById(R.id.age_stu);
        take_pic = (TextView) view.findViewById(R.id.open_camera);
        attendance_imageCh = view.findViewById(R.id.attendance_image);
        needRef = view.findViewById(R.id.refer);
        selDisease = view.findViewById(R.id.radio_sel);
        retry_button = (TextView) view.findViewById(R.id.retry);
        warnRad = (TextView) view.findViewById(R.id.rad_in);
        frameLayout = view.findViewById(R.id.take_pic_frame);
        childSpinRefer = view.findViewById(R.id.refer_place_old);
        stuReferInfo = view.findViewById(R.id.refer_info_hospi);
        Button button = (Button) view.findViewById(R.id.send);
        // Runs only after every view is bound. desices fills diseaseCh, and refreshIttt fills
        // childSpinRefer and toggles linerLay and stuWarn.
        desices();
        refreshIttt();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    sendIt();
                } catch (ParseException e) {
                    e.printStackTrace();
                    // After a ParseException, referNext is replaced by a fixed date string and the
                    // whole send is tried once more. A second exception is only printed.
                    referNext= "2000-1-01";
                    try {
                        sendIt();
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });

        retry_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera opens only when permission is already granted. Otherwise the request
                // is made and the user has to tap again.
                if (isCameraPermission()) {
                    openCamera();
                }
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
    }

    void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A new empty target file is created for each capture. image_uri is replaced even when no
        // camera app resolves the intent.
        image_uri = getPublicDir();
        Log.d("trace", "image uri" + image_uri.toString());
        if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // The camera writes the full-size image to this file. onActivityResult reads the same
            // file back through image_uri.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, image_uri);
            this.startActivityForResult(cameraIntent, CAMERA_REQUEST);
        }
    }

    private Uri getPublicDir() {
        // Files go in an "attendance" folder under the shared Pictures directory, named by the
        // current epoch milliseconds with a .jpg extension.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File output = new File(dir, "attendance"); //folder name attendance
        if (!output.exists()) {
            output.mkdirs();
        }

        String currentDateTimeString = String.valueOf(System.currentTimeMillis());
        File file = new File(output, "" + currentDateTimeString + ".jpg");
        try {
            // An IOException here is ignored, and the Uri for the path is still returned.
            file.createNewFile();
        } catch (IOException e) {

        }
        return Uri.fromFile(file);
    }

    public void onButtonPressed(String uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    boolean isCameraPermission() {
        if (ActivityCompat.checkSelfPermission(getContext(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The permission is requested in both branches, and this returns false until it is
            // granted.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST);
            } else {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST);
            }
            return false;
        } else {
            return true;
        }

    }

    public void refreshItNeg() {
        // Unlike refreshIttt, this lists every child with isrefer "0" whatever the sent column
        // holds, and it adds no placeholder row. It fills chidSpinNeg, the same spinner cemnter
        // uses for centers, so whichever ran last owns its adapter and listener.
        Cursor cursor = db.rawQuery("SELECT DISTINCT cid,cname FROM childTrackingmaster WHERE isrefer =  " + " ? " , new String[]{"0"});
        List<String> listCity = new ArrayList<>();

        while (cursor.moveToNext()) {

            String cityWith = cursor.getString(cursor.getColumnIndex("cid"));
            System.out.println(cityWith+"trace");
            String cityName = cursor.getString(cursor.getColumnIndex("cname"));
            System.out.println(cityName+"trace");
            listCity.add(cityName+":"+cityWith);
        }
        cursor.close();

        String[] names = listCity.toArray(new String[listCity.size()]);
        System.out.println(Arrays.toString(names)+"debug19");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getContext(),
                android.R.layout.simple_spinner_dropdown_item, names);

        //set the spinners adapter to the previously created one.
        chidSpinNeg.setAdapter(adapter);

        //listener for the spinner
        chidSpinNeg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                //an item was selected, you can get the selected item using
                String city = String.valueOf(chidSpinNeg.getSelectedItem());
                System.out.println(city+"trace");
                childGroup(city);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // do nothing

            }
        });
    }

    private void childGroup(String cityWith) {
        // Takes the text after the first ':'. For "Name:17" that is "17". With no ':', indexOf
        // returns -1 and the whole string is kept.
        childIdd = cityWith.substring(cityWith.indexOf(":")+1);
        String[] dllI = new String[]{childIdd};
        Cursor cursor = db.rawQuery("SELECT  center,disease,refer,cname FROM childTrackingmaster WHERE cid =  " + " ? " , dllI);
        // Each matching row overwrites the four text views, so only the last row stays visible.
        // With no rows, the previous child's text remains.
        while (cursor.moveToNext()) {

          String  center = cursor.getString(cursor.getColumnIndex("center"));
           String disease  = cursor.getString(cursor.getColumnIndex("disease"));
           String  refer = cursor.getString(cursor.getColumnIndex("refer"));
            String  name = cursor.getString(cursor.getColumnIndexOrThrow("cname"));
            System.out.println(name);
            String s = "Refer Center:" + center ;
            System.out.println(disease+"trace");
            String s2 = "Condition:" + disease;
            String s3 = "Refer Date:"+ refer;
            String s4 = "Student Name:" + name;
            stuDisease.setText(s2);
            stuName.setText(s);
            stuAge.setText(s3);
            stuId.setText(s4);
        }
        cursor.close();

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // This reference is used by the later validation error boxes. The other error boxes
            // call getActivity instead.
            activity = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void afterLeaveUpload(boolean isUploaded) {
        Toast.makeText(getContext(), "SUBMITTED!" , Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String uri);
    }
}
