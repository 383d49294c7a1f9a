/*
 * Lets a worker update the referral status of a child taken from the local SQLite store. A spinner
 * lists children from childTrackingmaster rows with isrefer 1 and sent 0, and picking one shows
 * that child's center, condition and refer date. The form collects a status radio choice, a date,
 * remarks, a disease choice, a referral center and an optional camera photo, each held in a string
 * field that listeners write and the submit path reads. On submit, formValidation checks the
 * fields and makeHasMap builds the request map. SaveChildTrack then inserts a childTracking row
 * and either posts the map through ChildCount or, when offline, closes the host activity.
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
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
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
import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 * Activities that create an instance of this fragment must
 * implement the {@link StatusUpdate.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link StatusUpdate#newInstance} factory method to
 * create an instance of this fragment.
 */
public class StatusUpdate extends Fragment implements ChildCount.LeaveRequestCallbacks, Base64AsyncChild.BaseStringCallback {
    /**
     * Bundle keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Serves as both the activity-result request code for the camera intent and the permission
     * request code for CAMERA.
     */
    private static final int CAMERA_REQUEST = 1000;
    /**
     * Request code for the WRITE_EXTERNAL_STORAGE permission, also checked in onActivityResult.
     */
    public static final int MEMORY_REQUEST = 500;
    private OnlyProgressDialog progressDialog = null;
    /**
     * Rebuilt by makeHasMap on each valid submit and read by SaveChildTrack.onPostExecute as the
     * upload body, so it is null until the first submit.
     */
    private HashMap<String, String> param;
    private Context contexxt;
    private StringRequest request_child;
    /**
     * Base64 photo text set by base64Return or base64Stringg; if no photo was taken, the empty
     * string is what gets sent.
     */
    private String imageString = "";
    /**
     * Picked date as "year-month-day" without zero padding, then refreshed by valueget from the
     * date view's text before validation.
     */
    private String referNext = "";
    private String referInfo = "";
    /**
     * Keeps "no" in the shown code and is stored under the "cid" column of the local childTracking
     * row.
     */
    private String isComplete = "no";
    /**
     * Text after the first colon of the chosen child entry; the placeholder entry "select
     * child:id" yields "id", which formValidation rejects.
     */
    private String childIdd = "";
    private String selDiseaseStr = "";
    private String isStated = "";
    private String curtime = "";
    /**
     * Centercode of the chosen referral center, or "0000" when the placeholder is selected.
     */
    private String ReferPlace = "";
    /**
     * Set by the status radio group to "no", "yesno" or "yes"; it stays empty until a choice is
     * made, which formValidation rejects.
     */
    private String scStatus = "";
    /**
     * Holds the selected disease spinner text, including the "Select Disease" placeholder if the
     * user never changes it.
     */
    private String disease = "";
    /**
     * Assigned in onAttach and used as the context for most error boxes and toasts in
     * formValidation.
     */
    private Activity activity;
    private OnlyProgressDialog dialog;
    private TextView stuId;
    private TextView stuName;
    private TextView stuDisease;
    private TextView stuAge;
    private Button send;
    private TextView take_pic;

    private Button button;
    private TextView retry_button;
    private Spinner childSpin;
    private TextView stuRefer;
    private TextView stuReferInfo;
    private RadioGroup needRef;
    private TextView warnRad;
    private TextView datenag;
    private RadioGroup selDisease;
    private Spinner diseaseCh;
    private Spinner referNew;

    /**
     * Bound to the same view as childSpin (R.id.refer_place); this is the reference that receives
     * the child adapter.
     */
    private Spinner chidSpinNeg;
    private Spinner childSpinRefer;
    private String childArrayelected;
    private ImageView attendance_imageCh;

    private static final int RESULT_OK = 1500;
    /**
     * File URI the camera app writes into. onSaveInstanceState and onCreate carry it across
     * recreation so onActivityResult can still find the photo.
     */
    private Uri image_uri;

    /**
     * Starts as the readable handle. desices and cemnter replace it with the writable one, and
     * refreshIttt and childGroup query whichever handle it holds at that moment.
     */
    SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();

    String dateVal;
    private TextView date;

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public StatusUpdate() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment StatusUpdate.
     */
    public static StatusUpdate newInstance(String param1, String param2) {
        StatusUpdate fragment = new StatusUpdate();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the photo target so a fragment recreated while the camera app was in front can
        // still decode the result.
        if (savedInstanceState != null) {
            image_uri = savedInstanceState.getParcelable("image_uri");
        }
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("image_uri", image_uri);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        contexxt = getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_status_update, container, false);

        // Must run before the date listener below, because it assigns datenag; it also fills the
        // spinners and requests storage permission.
        fetchID(view);

        NagStatusUpdate.policyChecker();
        datenag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker opens on today's date.
                Calendar cal= Calendar.getInstance();//creating a cal instance
                int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);//getting the day value
                int month = cal.get(Calendar.MONTH);//getting the month value
                int year = cal.get(Calendar.YEAR);//getting the year value



                DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {



                        // DatePicker months are zero-based, hence the +1; there is no padding, so
                        // month index 0 and day 7 give "year-1-7".
                        referNext = String.valueOf(year)+"-"+String.valueOf(month+1)+"-"+String.valueOf(day);
                        datenag.setText(referNext);

                    }



                },year,month,dayOfMonth);

                dialog.show();
            }
        });

        insertintoData();
        return view;
    }

    private void insertintoData() {
        ContentValues values = new ContentValues();
    }

    /**
     * Fills referNew with referral centers from desices rows with flag 1, dropping rows named
     * "PHC" or "CHC". list and blockId grow in step, so spinner position i maps to blockId.get(i).
     * The status listener calls it each time the "no" radio is checked, which replaces the
     * adapter.
     */
    private void cemnter() {


        // Swaps the shared db field to the writable handle, which later queries in refreshIttt and
        // childGroup then use.
        db = HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase();


        Cursor cursor = db.rawQuery("SELECT DISTINCT clist,centercode FROM desices WHERE flag =  1 ", null);
        List<String> list = new ArrayList<>();
        final List<String> blockId = new ArrayList<>();
        // Placeholder paired with "0000", so position 0 sets ReferPlace to "0000", which
        // formValidation refuses for status "yesno".
        list.add("Select Referral Center:0000");
        blockId.add("0000");
        while (cursor.moveToNext()) {
            String block_name = cursor.getString(cursor.getColumnIndex("clist"));
            String block_id = cursor.getString(cursor.getColumnIndex("centercode"));
            // Matching rows are skipped in both lists at once, which keeps names and codes aligned
            // by position.
            if(block_name.equals("PHC") || block_name.equals("CHC")){

            }else
            {
                list.add(block_name);
                blockId.add(block_id);
                ;
            }

        }
        cursor.close();

        String[] stringArray = list.toArray(new String[list.size()]);
        System.out.println(Arrays.toString(stringArray) + "tony113");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_dropdown_item, stringArray);
        referNew.setAdapter(dataAdapter);
        referNew.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The text value is replaced on the next lines by the code at the same position;
                // position 2, for example, gives the second kept row's centercode.
                ReferPlace = String.valueOf(referNew.getSelectedItem());
                int pos = referNew.getSelectedItemPosition();
                ReferPlace = blockId.get(pos);
                System.out.println(ReferPlace + "tony11");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }


    /**
     * Binds the views, fills the disease spinner, attaches every listener, loads the child list
     * and asks for storage permission. stuRefer and datenag are the same R.id.daterefer view,
     * which is how valueget reads the picked date from stuRefer.
     */
    private void fetchID(View view) {

        stuId = (TextView) view.findViewById(R.id.name_stu);
        datenag = (TextView) view.findViewById(R.id.daterefer);
        stuName = (TextView) view.findViewById(R.id.class_stu);
        stuDisease = (TextView) view.findViewById(R.id.sex_stu);
        stuAge = (TextView) view.findViewById(R.id.age_stu);
        take_pic = (TextView) view.findViewById(R.id.open_camera);
        retry_button = (TextView) view.findViewById(R.id.retry);
        attendance_imageCh = (ImageView) view.findViewById(R.id.attendance_image);
        childSpin = (Spinner) view.findViewById(R.id.refer_place);
        button = (Button) view.findViewById(R.id.refresh);
        stuRefer = (TextView) view.findViewById(R.id.daterefer);
        stuReferInfo = (TextView) view.findViewById(R.id.refer_info_hospi);
        send = (Button) view.findViewById(R.id.send);
        needRef = (RadioGroup) view.findViewById(R.id.refer);


        take_pic = (TextView) view.findViewById(R.id.open_camera);
        needRef = (RadioGroup) view.findViewById(R.id.refer);
        warnRad = (TextView) view.findViewById(R.id.rad_in);
        datenag = (TextView) view.findViewById(R.id.daterefer);

        retry_button = (TextView) view.findViewById(R.id.retry);
        attendance_imageCh = (ImageView) view.findViewById(R.id.attendance_image);
        chidSpinNeg = (Spinner) view.findViewById(R.id.refer_place);
        childSpinRefer = (Spinner) view.findViewById(R.id.refer_place_old);
        stuReferInfo = (TextView) view.findViewById(R.id.refer_info_hospi);
        referNew = (Spinner) view.findViewById(R.id.refer_place_new);
        selDisease = (RadioGroup) view.findViewById(R.id.radio_sel);
        diseaseCh = (Spinner) view.findViewById(R.id.desices);
        // Runs after diseaseCh is bound, since it sets that spinner's adapter.
        desices();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshIttt();
                System.out.print("alex refers click");
            }
        });


        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A ParseException from the date check in formValidation is shown as the same
                // form-error toast as a failed validation.
                try {
                    sendIt();
                } catch (ParseException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "Form has some data errors,please fill data again!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Runs after needRef, selDisease and the views it toggles are bound.
        radioButton();



        retry_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons open the camera; each call points image_uri at a fresh file, so a
                // retake replaces the previous target.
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


        // Initial load of the child list, which shows a no-data box when nothing is pending.
        refreshIttt();

        isStorageAvailable();
    }



    /**
     * Copies the date and remarks text into referNext and referInfo and stamps curtime with the
     * current epoch milliseconds as text. If no date was picked, the view's prompt text lands in
     * referNext, and formValidation compares it against the two prompt strings.
     */
    void valueget() {
        referNext = stuRefer.getText().toString();
        referInfo = stuReferInfo.getText().toString();
        System.out.println(referNext+"alexRefer");
        System.out.println(referInfo+"alexDesp");

        referInfo = stuReferInfo.getText().toString();
        curtime = Long.toString(System.currentTimeMillis());
    }

    /**
     * Creates an empty target file through getPublicDir before launching. image_uri is replaced
     * even when no camera activity resolves and nothing is launched.
     */
    void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        image_uri = getPublicDir();
        Log.d("alex", "image uri" + image_uri.toString());
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, image_uri);
            startActivityForResult(intent, CAMERA_REQUEST);
        }
    }

    /**
     * Loads distinct disease names from desices rows with flag 0 into diseaseCh, with "Select
     * Disease" at position 0. Each selection copies the item text into disease.
     */
    private void desices() {


        db = HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase();


        Cursor cursor = db.rawQuery("SELECT DISTINCT dlist FROM desices WHERE flag =  0 ", null);
        List<String> list = new ArrayList<>();

        list.add("Select Disease");
        while (cursor.moveToNext()) {
            String block_name = cursor.getString(cursor.getColumnIndex("dlist"));

            list.add(block_name);

        }
        cursor.close();

        String[] stringArray = list.toArray(new String[list.size()]);
        System.out.println(Arrays.toString(stringArray) + "tony113");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, stringArray);
        diseaseCh.setAdapter(dataAdapter);
        diseaseCh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                diseaseCh.setSelection(position);

                disease = (String) adapterView.getItemAtPosition(position);
                System.out.println(disease + "tony11");



            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is already granted. Otherwise both branches
     * make the same request through the host activity and return false, so the grant result goes
     * to the activity's permission callback rather than to this method.
     */
    boolean isStorageAvailable() {
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            )) {
                ActivityCompat.requestPermissions(
                        getActivity(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MEMORY_REQUEST
                );
            } else {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MEMORY_REQUEST
                );
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds a file named by the current milliseconds plus ".jpg" under the public
     * Pictures/attendance folder, creating the folder and an empty file. An IOException is
     * swallowed, so a file URI is returned even if creation failed.
     */
    private Uri getPublicDir() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        File picDIr = new File(dir, "attendance");
        if (!picDIr.exists()) {
            picDIr.mkdirs();
        }
        String timeStamp = String.valueOf(System.currentTimeMillis());
        File cameraPic = new File(picDIr, timeStamp + ".jpg");
        try {
            cameraPic.createNewFile();
        } catch (IOException e) {
        }
        return Uri.fromFile(cameraPic);

    }

    /**
     * Prompts whenever the permission is missing and returns false, so the user taps again after
     * granting.
     */
    boolean isCameraPermission() {
        if (
                (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)

                ) {
            return true;
        } else {
            ActivityCompat.requestPermissions(
                    getActivity(),
                    new String[]{
                            Manifest.permission.CAMERA
                    },
                    CAMERA_REQUEST
            );
            return false;
        }
    }

    /**
     * Validation runs first. On success it shows the progress dialog, builds param, logs each pair
     * and starts SaveChildTrack. The success toast appears as soon as the task starts, before the
     * insert or upload finishes. The dialog is closed by afterLeaveUpload or by the offline branch
     * of onPostExecute.
     */
    void sendIt() throws ParseException {

        if (formValidation()) {
            progressDialog = OnlyProgressDialog.getProgressDialog();
            progressDialog.show(getActivity().getFragmentManager(), "progress");


            makeHasMap();
            for (String key : param.keySet()) {
                String value = param.get(key);
                System.out.println(key + ":: " + value+"alex");
            }
            new SaveChildTrack().execute();
            Toast.makeText(getContext(), "Successfully submitted!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), "Form has some data errors,please fill data again!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds the upload map from the form fields. eid comes from the "teacher_id" entry in the
     * "emp_dat" preferences and is empty if that entry is absent. The status goes under
     * "iscomplete" and the centercode under "center".
     */
    private void makeHasMap() {
        isStated = "yes";
        String empId = getActivity().getSharedPreferences("emp_dat", Context.MODE_PRIVATE).getString("teacher_id", "");
        param = new HashMap<>();
        param.put("eid", empId);
        param.put("cid", childIdd);
        param.put("iscomplete", scStatus);
        param.put("referNext", referNext);
        param.put("referInfo", referInfo);
        param.put("curtime", curtime);
        param.put("center", ReferPlace);
        param.put("image", imageString);
        param.put("disease", disease);
        param.put("diseasesel", selDiseaseStr);
    }

    /**
     * The first group maps R.id.yes to "no" (date and remarks shown, center hidden), R.id.no to
     * "yesno" (center spinner shown and reloaded) and R.id.yes_no to "yes" (date and center
     * hidden). This matches formValidation, which needs a date for "no" and "yesno" and a center
     * only for "yesno". The second group sets selDiseaseStr and shows or hides diseaseCh without
     * clearing disease.
     */
    private void radioButton() {
        needRef.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                if (i == R.id.yes) {
                    scStatus = "no";
                    System.out.println("alexRad1" + scStatus);
                    datenag.setVisibility(View.VISIBLE);
                    stuReferInfo.setVisibility(View.VISIBLE);
                    referNew.setVisibility(View.GONE);

                } else if (i == R.id.no) {
                    System.out.println("alexRad2");
                    scStatus = "yesno";
                    referNew.setVisibility(View.VISIBLE);
                    datenag.setVisibility(View.VISIBLE);
                    stuReferInfo.setVisibility(View.VISIBLE);
                    cemnter();
                } else if (i == R.id.yes_no) {
                    System.out.println("alexRad3");
                    scStatus = "yes";

                    stuReferInfo.setVisibility(View.VISIBLE);
                    referNew.setVisibility(View.GONE);
                    datenag.setVisibility(View.GONE);

                }
            }
        });

        selDisease.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                if (i == R.id.radio_in) {
                    selDiseaseStr = "yes";
                    diseaseCh.setVisibility(View.VISIBLE);

                } else if (i == R.id.radio_out) {
                    System.out.println("alexRad2");
                    selDiseaseStr = "no";
                    diseaseCh.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Checks run in order and stop at the first failure: child chosen, status chosen, date picked
     * for referral statuses and not rejected by DateFormat.dateCampare, and center chosen for
     * "yesno". valueget runs first so the checks see current field text.
     */
    private boolean formValidation() throws ParseException {
        // Refreshes referNext, referInfo and curtime before any check reads them.
        valueget();
        if (childIdd.equals("id")) {
            FancyAlertBoxs.errorBox(getActivity(), "कृपया बच्चों की सूची से बच्चे का नाम चुनें !", "please select  child name from children list ").build();
            return false;
        } else if (scStatus.equals("")) {
            warnRad.setVisibility(View.VISIBLE);
            warnRad.setText("कृपया \"स्वयं केंद्र\" \"अन्य केंद्र\" या \"पूर्ण  \" के बीच चयन करें");
            warnRad.setTextColor(getResources().getColor(R.color.red_700));
            FancyAlertBoxs.errorBox(
                    getActivity(),
                    "कृपया \"स्वयं केंद्र\" \"अन्य केंद्र\" या \"पूर्ण  \" के बीच चयन करें",
                    "please select among \"self center\" \"other center\" or \"completed\" ").build();
            return false;
        }
        else if ((scStatus.equals("no")  || scStatus.equals("yesno")) & (Objects.equals(referNext, "Touch to select Date") || Objects.equals(referNext, "एक तिथि का चयन करें"))) {
            datenag.setText("एक तिथि का चयन करें");
            FancyAlertBoxs.errorBox(
                    activity,
                    "एक तिथि का चयन करें",
                    "").build();
            return false;
        }
        else if(!"yes".equalsIgnoreCase(scStatus) && DateFormat.dateCampare(referNext)){
            FancyAlertBoxs.errorBox(
                    activity,
                    "\u0924\u093e\u0930\u0940\u0916 \u092a\u0941\u0930\u093e\u0928\u0940 \u0939\u0948, \u0915\u0943\u092a\u092f\u093e \u0906\u091c \u0915\u0947 \u092c\u093e\u0926 \u0924\u093f\u0925\u093f \u0915\u093e \u091a\u092f\u0928 \u0915\u0930\u0947\u0902\u0902",
                    "तारीख पुरानी है, कृपया आज के बाद तिथि का चयन करें").build();
            return false;
        }
        else if (scStatus.equals("yesno") && ReferPlace.equals("0000")) {

            warnRad.setVisibility(View.VISIBLE);
            warnRad.setText("रेफ़रल केंद्र का चयन करें");
            Toast.makeText(activity, "रेफ़रल केंद्र का चयन करें", Toast.LENGTH_SHORT).show();
            FancyAlertBoxs.errorBox(
                    activity,
                    "रेफ़रल केंद्र का चयन करेंr",
                    "").build();
            return false;
        }
        return true;
    }


    /**
     * Callback from Base64AsyncChild, passed on by the host activity. It replaces imageString, so a
     * submit made before it arrives sends the previous value.
     */
    @Override
    public void base64Return(String svoidtring, int i) {
        imageString = svoidtring;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The preview is decoded from the saved file and take_pic is swapped for retry. Base64
        // encoding then starts with the URI string and 2, even if decoding returned null, and the
        // encoded string arrives later through the callback.
        if (requestCode == CAMERA_REQUEST) {
            // getActivity().RESULT_OK resolves to the static Activity.RESULT_OK, not to this
            // class's private RESULT_OK field.
            if (resultCode == getActivity().RESULT_OK) {
                Log.d("alex", "result ok");
                Bitmap bitmap = BitmapCompress.decodeFile(new File(image_uri.getPath()));

                if (bitmap != null) {

                    attendance_imageCh.setVisibility(View.VISIBLE);
                    attendance_imageCh.setImageBitmap(bitmap);
                    take_pic.setVisibility(View.GONE);
                    retry_button.setVisibility(View.VISIBLE);
                }
                try {
                    Base64AsyncChild base64Async = new Base64AsyncChild(getActivity());
                    AsyncParamInjection asyncParamInjection = new AsyncParamInjection(image_uri.toString(), 2);
                    base64Async.execute(asyncParamInjection);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        // On a cancelled result it asks for storage permission again and shows a toast.
        if (requestCode == MEMORY_REQUEST) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    break;
                case Activity.RESULT_CANCELED:
                    isStorageAvailable();
                    Toast.makeText(getContext(), "Storage permission required", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * Sets imageString the same way base64Return does, and also logs it.
     */
    public void base64Stringg(String base64_string) {
        imageString = base64_string;
        Log.d("tony", imageString);
    }


    /**
     * Lists pending children as "name:cid" after a "select child:id" placeholder. A size below 2
     * means no rows matched, which triggers the no-data box, though the adapter is still set. Any
     * selection, the placeholder included, goes to childGroup.
     */
    public void refreshIttt() {

        Cursor cursor = db.rawQuery("SELECT DISTINCT cid,cname FROM childTrackingmaster WHERE isrefer =  ?  AND sent =  ? ",
                new String[]{"1", "0"});
        List<String> list = new ArrayList<String>();
        list.add("select child:id");
        while (cursor.moveToNext()) {
            String block_id = cursor.getString(cursor.getColumnIndex("cid"));
            String block_name = cursor.getString(cursor.getColumnIndex("cname"));
            System.out.println(block_name + "alexqq");

            list.add(block_name + ":" + block_id);

        }
        if (list.size() < 2) {
            FancyAlertBoxs.errorBox(getActivity(), getString(R.string.nodata), getString(R.string.nodata)).build();
        }
        Log.d("alesff ", "blo" + list.size());
        cursor.close();

        String[] stringArray = list.toArray(new String[list.size()]);
        System.out.println(Arrays.toString(stringArray) + "tony19");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_dropdown_item, stringArray);
        chidSpinNeg.setAdapter(dataAdapter);
        chidSpinNeg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                String blockName = String.valueOf(chidSpinNeg.getSelectedItem());
                Log.d("alexfff", blockName + "alexttttt");
                childGroup(blockName);


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    private void childGroup(String result) {
        // Keeps the text after the first colon, so "name:C12" gives "C12" and the placeholder
        // gives "id".
        childIdd = result.substring(result.indexOf(":") + 1);

        // Each matching row overwrites the four labels, so with several rows the last one shows;
        // with no rows the labels keep their earlier text.
        Cursor cursor = db.rawQuery("SELECT  center,disease,refer,cname FROM childTrackingmaster WHERE cid =  ? ",
                new String[]{childIdd});

        Log.d("alexcyu ", DatabaseUtils.dumpCursorToString(cursor)+childIdd);
        Log.d("alexcyu ",childIdd);

        while (cursor.moveToNext()) {
            String center = cursor.getString(cursor.getColumnIndex("center"));
            String disease = cursor.getString(cursor.getColumnIndex("disease"));
            String refer = cursor.getString(cursor.getColumnIndex("refer"));
            String cname = cursor.getString(cursor.getColumnIndexOrThrow("cname"));
             // The center goes to stuName, the condition to stuDisease, the refer date to stuAge
             // and the child's name to stuId.
             center = "Refer Center:"+center;
             disease ="Condition:"+disease;
             refer = "Refer Date:"+refer;
             cname = "Student Name:"+cname;

            stuDisease.setText(disease);
            stuName.setText(center);
            stuAge.setText(refer);
            stuId.setText(cname);

        }
        cursor.close();
    }

    /**
     * Forwards the URI to mListener only when one is set; onDetach clears it.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the error boxes and toasts in formValidation.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void afterLeaveUpload(boolean success) {
        progressDialog.dismiss();
        getActivity().finish();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * doInBackground stores the submission in the local childTracking table off the UI thread.
     * onPostExecute then runs on the UI thread and either uploads param or finishes the activity.
     */
    private class SaveChildTrack extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... v) {

            Long.toString(System.currentTimeMillis());
            // Form values go into childTracking columns by this mapping: eid to "age", child id to
            // "name", status to "schoolId", date to "sex", remarks to "class", time to "current",
            // center to "cenetr" and isComplete to "cid".
            String empId = getActivity().getSharedPreferences("emp_dat", Context.MODE_PRIVATE).getString("teacher_id", "");
            ContentValues values = new ContentValues();
            values.put("age", empId);
            values.put("name", childIdd);
            values.put("schoolId", scStatus);
            values.put("sex", referNext);
            values.put("class", referInfo);
            values.put("current", curtime);
            values.put("cenetr", ReferPlace);
            values.put("cid", isComplete);
            values.put("disease", disease);
            values.put("diseasesel", selDiseaseStr);

            SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().
                    getWritableDatabase();
            db.insert("childTracking", null, values);
            HealthDatabaseHelper.getDatabaseHelper().close();
            return null;
        }

        @Override
        protected void onPostExecute(Void svoid) {

            // The endpoint is composed by UrlConst.club from the base URL, the profile's district
            // and the update path.
            String urlKey = Profile.district;
            String url = null;
            url = UrlConst.club(UrlConst.BASE_URL, urlKey, UrlConst.CHILDrBSK_UPDATE);


            IsConnected connected = IsConnected.getInstance(getContext());
            // When online, ChildCount posts param and the dialog is closed later in
            // afterLeaveUpload. When offline, only the local row is stored before the screen
            // closes.
            if (connected.isNetwork()) {
                new ChildCount(param, getActivity()).submitLeave(url);

            } else {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "submitted", Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }
        }

    }

}
