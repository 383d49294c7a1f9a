/*
 * Collects a teacher's profile and stores it in the local incident_report table, sending it to a
 * server when a network is available. Chained spinners are filled from the pond_employee table: a
 * block list in thsil, then that block's nyay_panchayat values in block, then that panchayat's
 * schools in thana, then the post list from resources in grampanchat. A photo is taken through a
 * separate camera screen that returns a file path, and it is base64-encoded in the background. The
 * encoding, encoding flag, submitPending and finalImage fields decide whether a submit saves at
 * once or waits for base64Return. SaveIncidentData inserts the row and then starts
 * DataToServer909, and dataCallback closes the screen when the server answers "200".
 */
package com.health.prdemknd.www.faizabadBasicReports.Teacher;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.health.prdemknd.www.faizabadBasicReports.AdapterDataSpinner;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.attendance.MainActivity;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.supporter.IsConnected;
import com.health.prdemknd.www.faizabadBasicReports.tools.AsyncParamInjection;
import com.health.prdemknd.www.faizabadBasicReports.tools.Base64AsyncChild;
import com.health.prdemknd.www.faizabadBasicReports.tools.Base64String;
import com.health.prdemknd.www.faizabadBasicReports.tools.BitmapCompress;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class TeacherDetailFormActivity extends AppCompatActivity implements Base64String.BaseStringCallback, Base64AsyncChild.BaseStringCallback, DataToServer909.DataToseverInterface {
    /**
     * Request code shared by the camera permission request and the camera screen's result;
     * onActivityResult acts only on the latter.
     */
    private static final int CAMERA_REQUEST = 1001;

    private ImageView open_camera;
    private ImageView retry;
    private ImageView attendance_image;
    private TextInputLayout erCommet;
    private EditText comment_box1, comment_box2, comment_box3, comment_box4, comment_box5, comment_box7, comment_box8, NameTeacher,comment_box6;
    private TextView  schName, mobile_box, date_school,
            aroji_box, requester_name, comment_box, date_first_join_school;
    private Spinner block, thsil, thana, grampanchat, section;
    private ProgressBar dialogp1;
    private TextInputLayout erTerGrampan;
    private Bitmap bitmap;
    private SQLiteDatabase db;
    private Button submit_attendance;
    private LinearLayout lin1;
    /**
     * Filled only by the base64String callback.
     */
    private String imageString = "";
    /**
     * Becomes true once a returned photo decodes to a bitmap; after that both camera buttons
     * ignore clicks for this instance of the screen.
     */
    private boolean firstPic = false;
    private String time = "";
    /**
     * Latest encoded photo from base64Return; it stays empty until an encoding finishes, so a
     * submit made before any photo is saved with an empty image string.
     */
    private String finalImage = "";
    /**
     * True from the start of a background encoding until base64Return arrives; while it is true a
     * submit is deferred rather than saved.
     */
    private boolean encoding = false;
    /**
     * Set by a submit that arrived during encoding, so that base64Return can run the save exactly
     * once and then clear it.
     */
    private boolean submitPending = false;
    private String image_string = "";
    /**
     * Static, so it outlives a single instance of the screen and is read again when
     * SaveIncidentData builds the row.
     */
    private static Uri image_uri;
    private static final int MEMORY_REQUEST = 88;
    private String nayaselected2="";
    private String nayaselected="";
    private String nayaselected1="";
    private String iddata = "";
    private String stats;
    private boolean chk = false;
    private String added_by = "";
    private String msg = "";
    private boolean image_flag = false;
    /**
     * Date of birth picked through aroji_box, stored as dob; eDate and oDate below hold the
     * current and first job dates in the same format.
     */
    private String sDate ="";
    public long gps_time;
    private String udios ="";
    private String eDate = "";
    private String oDate = "";
    private String sectionStr="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_detail_form);
        // A fresh start clears the photo path left by an earlier screen, while a recreated screen
        // (state bundle present) keeps it.
        if (savedInstanceState == null) {
            image_uri = null;
        }
        submit_attendance = findViewById(R.id.submit_attendance);
        open_camera = findViewById(R.id.open_camera);
        retry = findViewById(R.id.retry);
        attendance_image = findViewById(R.id.attendance_image);
        erCommet = findViewById(R.id.er_comment_box5);
        comment_box = findViewById(R.id.comment_box);
        comment_box6 = findViewById(R.id.comment_box6);
        comment_box1 = findViewById(R.id.comment_box1);
        comment_box2 = findViewById(R.id.comment_box2);
        comment_box3 = findViewById(R.id.comment_box3);
        comment_box4 = findViewById(R.id.comment_box4);
        comment_box5 = findViewById(R.id.comment_box5);
        comment_box7 = findViewById(R.id.comment_box7);
        comment_box8 = findViewById(R.id.comment_box8);
        NameTeacher = findViewById(R.id.NameTeacher);
        schName = findViewById(R.id.schName);
        date_school = findViewById(R.id.date_school);
        date_first_join_school = findViewById(R.id.date_first_join_school);
        section = findViewById(R.id.section);
        grampanchat = findViewById(R.id.grampanchat);
        thana = findViewById(R.id.thana);
        thsil = findViewById(R.id.thsil);
        block = findViewById(R.id.block);
        erTerGrampan = findViewById(R.id.er_grampanchayt);
        mobile_box = findViewById(R.id.mobile_box);
        aroji_box = findViewById(R.id.aroji_box);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("अध्यापक का परिचय");
        setSupportActionBar(toolbar);
        lin1 = findViewById(R.id.lin1);
        lin1.setVisibility(View.GONE);
        dialogp1 = findViewById(R.id.progressbar);
        dialogp1.setVisibility(View.GONE);
        // This read-only handle serves the spinner queries; the insert opens its own writable
        // handle.
        db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();
        lin1.setVisibility(View.VISIBLE);
        // The school label must be set before the spinners, and setingData installs the first
        // listener of the chain.
        setSchoolName();
        setingData();

        open_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera permission is checked first; if it is missing, the storage check does not
                // run on this click, and the user has to tap again once permissions are granted,
                // because neither check opens the camera by itself.
                if (!firstPic) {
                    if (isCameraPermission()) {
                        if (isStorageAvailable()) {
                            openCamera();
                        }
                    }
                }
            }
        });
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!firstPic) {
                    if (isCameraPermission()) {
                        if (isStorageAvailable()) {
                            openCamera();
                        }
                    }
                }
            }
        });
        aroji_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int day;
                int month;
                int year;
                Calendar calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(TeacherDetailFormActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // DatePicker months count from zero, hence the +1; month index 2
                                // and day 5 give "...-3-5", with no zero padding.
                                sDate = String.valueOf(year) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth);
                                aroji_box.setText(sDate);

                            }
                        }, year, month, day);
                datePickerDialog.show();
            }
        });

        date_school.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int day;
                int month;
                int year;
                Calendar calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(TeacherDetailFormActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                // Same format as the birth date; this value is saved as
                                // currentJobDate.
                                eDate = String.valueOf(year) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth);
                                date_school.setText(eDate);
                            }
                        }, year, month, day);
                datePickerDialog.show();
            }
        });
        date_first_join_school.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int day;
                int month;
                int year;
                Calendar calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(TeacherDetailFormActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // Saved as firstJobDate.
                                oDate = String.valueOf(year) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth);
                                date_first_join_school.setText(oDate);
                            }
                        }, year, month, day);
                datePickerDialog.show();
            }
        });


        // The section spinner gets no adapter in this class; only its selected text is kept, and
        // checkValues compares it with the section placeholder.
        section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sectionStr = String.valueOf(section.getSelectedItem());
                Log.e("alex", "onItemSelected: gmpachayat" + sectionStr+":" );
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        submit_attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gps_time = System.currentTimeMillis();
                time = String.valueOf(System.currentTimeMillis());
                // Validation happens before any state changes, so a rejected form leaves stats and
                // the pending flag unchanged.
                if (checkValues()) {
                    // stats becomes the row's status column: "1" when online at submit time, "0"
                    // otherwise, and "0" rows are the ones later sent as a batch.
                    if (IsConnected.getInstance(RootContext.getContext()).isNetwork()) {
                        dialogp1.setVisibility(View.VISIBLE);
                        stats = "1";
                    } else {
                        stats = "0";
                        Toast.makeText(RootContext.getContext(),
                                "No internet.", Toast.LENGTH_SHORT).show();
                    }
                    // While the photo is still being encoded, the save waits until base64Return
                    // delivers finalImage.
                    if (encoding) {
                        submitPending = true;
                    } else {
                        inDataChangeList(finalImage);
                    }
                    if(image_uri != null){
                        Log.d("alex", "onClick: bas666666" + image_uri.toString());
                    }
                }


            }
        });

    }


    private void setSchoolName(){

        // Each distinct school name overwrites the label, so it ends up showing the last row
        // returned; with an empty table the label keeps its layout text.
        Cursor cursor = db.rawQuery("SELECT DISTINCT school_name FROM pond_employee", null);
        final List thana = new ArrayList();
        Log.d("alex", "thanaSetter: " + cursor.getCount());

        while (cursor.moveToNext()) {
            String nayaselected2 = cursor.getString(cursor.getColumnIndex("school_name"));
            Log.d("alex", "thanaSetter while: " + nayaselected2);
            schName.setText("School Name: "+nayaselected2);
        }

        cursor.close();

    }
    void setingData() {
        String[] stringArraynames = {"block", "nyay_panchayat", "school_name", "teacher_name"};
        AdapterDataSpinner adapterDataSpinner1 = new AdapterDataSpinner(RootContext.getContext());
        // AdapterDataSpinner returns a map whose "data" entry holds the values listed in thsil and
        // whose "id" entry holds matching ids; the block placeholder text is passed in as well.
        HashMap<String, List<String>> hm1 = adapterDataSpinner1.adapterData(stringArraynames, "pond_employee", 0, "ब्लॉक का चयन करें");
        final ArrayList<String> names = (ArrayList<String>) hm1.get("data"); //List of data value
        final ArrayList<String> idList = (ArrayList<String>) hm1.get("id");  //List of data id
        Log.e("alex", "setingData: idlist"+idList.size() );
        thsil.setAdapter(new AdapterDataSpinner(RootContext.getContext()).setApadaperData(names));
        thsil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String ids = String.valueOf(thsil.getSelectedItem());
                Log.e("alex", "onItemSelected: thsil" + idList.get(position)+":"+ids );
                if(ids != "ब्लॉक का चयन करें"){
                    block.setVisibility(View.VISIBLE);

                }

                // Runs for every selection, the placeholder included; the block placeholder is
                // then used as a block name, matches no rows, and leaves the next spinner with
                // only its own placeholder.
                blockSetter(ids);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
    /**
     * Receives the selected block text. Only the exact text "Select here" skips the work; any
     * other value rebuilds the next spinner.
     */
    private void blockSetter(String ids) {
        if ("Select here".equals(ids)) {
        } else {
            // The block value is passed as a bound argument instead of being pasted into the SQL.
            Cursor cursor = db.rawQuery("SELECT DISTINCT nyay_panchayat FROM pond_employee WHERE block =  ? ", new String[]{ids});
            final List thana = new ArrayList();
            // Index 0 is always the placeholder, and the distinct panchayat names follow in query
            // order.
            thana.add("न्याय पंचायत का चयन करें");

            while (cursor.moveToNext()) {
                String nayaselected1 = cursor.getString(cursor.getColumnIndex("nyay_panchayat"));
                thana.add(nayaselected1);
            }
            cursor.close();
            final String thana1[] = (String[]) thana.toArray(new String[thana.size()]);
            System.out.println(Arrays.toString(thana1) + "tony113");
            ArrayAdapter aa = new ArrayAdapter(RootContext.getContext(), android.R.layout.simple_spinner_dropdown_item, thana1);
            block.setAdapter(aa);

            // Every call replaces both the adapter and the listener, so picking another block
            // resets the panchayat choice and everything that depends on it.
            block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    nayaselected = String.valueOf(block.getSelectedItem());
                    Log.e("alex", "onItemSelected: block" + iddata+":"+nayaselected);
                    if(!nayaselected.equals("न्याय पंचायत का चयन करें")){
                        TeacherDetailFormActivity.this.thana.setVisibility(View.VISIBLE);
                        // The panchayat is passed first and the block second; thanaSetter uses the
                        // first for its query.
                        thanaSetter(nayaselected, ids);

                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * ids is the selected nyay_panchayat and thsil is the block; the school query filters on the
     * panchayat alone.
     */
    private void thanaSetter(String ids, String thsil) {
        if ("Select here".equals(ids)) {
        } else {
            Cursor cursor = db.rawQuery("SELECT DISTINCT school_name FROM pond_employee WHERE nyay_panchayat =  ? ", new String[]{ids});
            final List thana = new ArrayList();
            Log.d("alex", "thanaSetter: " + cursor.getCount());
            thana.add("विद्यालय का चयन करें");

            while (cursor.moveToNext()) {
                String nayaselected1 = cursor.getString(cursor.getColumnIndex("school_name"));
                Log.d("alex", "thanaSetter while: " + nayaselected1);
                thana.add(nayaselected1);
            }

            cursor.close();
            final String thana1[] = (String[]) thana.toArray(new String[thana.size()]);
            System.out.println(Arrays.toString(thana1) + "tony113");
            ArrayAdapter aa = new ArrayAdapter(RootContext.getContext(), android.R.layout.simple_spinner_dropdown_item, thana1);
            // this.thana is the spinner field; the local list of the same name shadows it inside
            // this method.
            this.thana.setAdapter(aa);

            this.thana.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                     // Stores the chosen school into the shared field nayaselected1.
                     nayaselected1 = String.valueOf(TeacherDetailFormActivity.this.thana.getSelectedItem());
                    Log.e("alex", "onItemSelected: thana" + iddata+":"+nayaselected1);
                    if(nayaselected1 != "विद्यालय का चयन करें"){
                        lin1.setVisibility(View.VISIBLE);
                        // Passes the school, panchayat and block along; grampanchSetter only
                        // checks the first against "Select here".
                        grampanchSetter(nayaselected1, ids, thsil);

                    }
                    else{
                        lin1.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * The post list comes from R.array.post and does not depend on the chosen school, but it is
     * reinstalled, and its selection reset, on every school selection.
     */
    private void grampanchSetter(String ids, String block, String thsil) {
        if ("Select here".equals(ids)) {
        } else {
            ArrayAdapter aa = new ArrayAdapter(
                    RootContext.getContext(),
                    android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.post));
            grampanchat.setAdapter(aa);
            grampanchat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The chosen post text, placeholder included, is what SaveIncidentData
                        // stores as post.
                        nayaselected2 = String.valueOf(grampanchat.getSelectedItem());
                    Log.e("alex", "onItemSelected: gmpachayat" + iddata+":"+nayaselected2);
                    nayaselected2.equals("शिक्षक पद का चयन करें");

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }


    boolean checkValues() {


        // Checks run in a fixed order and stop at the first failure, which shows one toast:
        // teacher name, section placeholder, mobile number, then birth date.
        if (NameTeacher.getText().toString().equals("")) {
            Toast.makeText(RootContext.getContext(), "शिक्षक का नाम लिखें", Toast.LENGTH_LONG).show();
            return false;
        }
        else if (sectionStr.equals("कक्षा का सेक्शन चुने")) {
            Toast.makeText(RootContext.getContext(), "कक्षा का सेक्शन चुने", Toast.LENGTH_LONG).show();
            return false;
        }

        else if (comment_box6.getText().toString().equals("") || !isValidMobile(comment_box6.getText().toString())) {
            // The empty check comes first, so isValidMobile, whose log line reads charAt(0), never
            // receives an empty string from here.
            Toast.makeText(RootContext.getContext(), "सही मोबाइल नंबर डालें", Toast.LENGTH_LONG).show();
            dialogp1.setVisibility(View.GONE);
            return false;
        }
        else  if (aroji_box.getText().toString().equals("जन्म तिथि")) {
            // The label still reading the birth date placeholder means no date was picked; the
            // other two dates are not required.
            Toast.makeText(RootContext.getContext(), "जन्म तिथि दर्ज करें", Toast.LENGTH_LONG).show();
            dialogp1.setVisibility(View.GONE);
            return false;
        }
        return true;
    }

    /**
     * Accepts a number of six or more characters whose first character is 9, 7, 8 or 6, with no
     * upper length limit and no digit check on the rest; "98765" fails on length and "612345"
     * passes.
     */
    private boolean isValidMobile(String phone) {
        String mob = phone;
        char pun = '8';
        char tit = '6';

        Log.d("alex", "isValidMobile: " + phone + " : " + phone.charAt(0) + " : " + phone.length());
        if (mob.length() < 6) {
            Log.d("alex", "isValidMobile1: " + phone + " : " + phone.charAt(0) + " : " + phone.length());
            return false;
        } else if (String.valueOf(mob.charAt(0)).equals("9") || mob.charAt(0) == "9747".charAt(1) || mob.charAt(0) == pun || mob.charAt(0) == tit) {
            Log.d("alex", "isValidMobile3: " + phone + " : " + phone.charAt(0) + " : " + phone.length());
            return true;
        } else {
            Log.d("alex", "isValidMobile2: " + phone + " : " + phone.charAt(0) + " : " + phone.length());
            return false;
        }

    }

    /**
     * Handles the camera screen's result and the storage request code; each branch matches one
     * request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is not checked. data is null when the camera screen closes without a
        // result, and then only the encoding step below runs.
        if (requestCode == CAMERA_REQUEST) {
            System.out.println("cam success");
            Log.d("alex", "result ok");
            bitmap = null;

            if (data != null) {
                // The camera screen returns the photo's path in the "file" extra; a missing extra
                // gives "", which skips decoding.
                String file = data.getExtras().getString("file", "");

                Uri image_uri_temp = Uri.parse(file);

                if (image_uri_temp != null && !file.equals("")) {
                    image_flag = true;
                    System.out.println(file+"alexCam");
                    // A bitmap is decoded only to show a preview; the stored value is the path in
                    // image_uri.
                    bitmap = BitmapCompress.decodeFile(new File(image_uri_temp.getPath()));
                    image_uri = image_uri_temp;
                }

                if (bitmap != null) {
                    // firstPic is set only when decoding succeeds, so a path that fails to decode
                    // leaves the camera buttons active.
                    firstPic = true;
                    attendance_image.setImageBitmap(bitmap);
                }



                // The buttons switch even when no path came back, as long as data was present.
                open_camera.setVisibility(View.GONE);
                retry.setVisibility(View.VISIBLE);

            }
            // image_uri is static and is cleared when this screen is first created. When it is
            // null, toString throws, the catch below takes it, and no encoding starts.
            try {
                // The index travels with the path and comes back as the second argument of
                // base64Return, which does not read it.
                int index = 2;
                AsyncParamInjection api = new AsyncParamInjection(image_uri.toString(), index);
                new Base64AsyncChild(this).execute(api);
                encoding = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // A cancelled result asks for storage permission again and shows a toast; other result
        // codes do nothing.
        if (requestCode == MEMORY_REQUEST) {
            switch (resultCode) {
                case Activity.RESULT_CANCELED:
                    isStorageAvailable();
                    Toast.makeText(RootContext.getContext(), "Storage permission required", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
        // Request code 12 is not started by this class; its result is only logged.
        if (requestCode == 12) {
            System.out.println("alexEnetr in time req!");
        }
    }


    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is already granted; otherwise it starts a
     * request and returns false.
     */
    boolean isStorageAvailable() {
        if (ActivityCompat.checkSelfPermission(RootContext.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MEMORY_REQUEST);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MEMORY_REQUEST);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true only when CAMERA is already granted, so the first tap after a fresh install
     * only asks for permission.
     */
    boolean isCameraPermission() {
        if (ActivityCompat.checkSelfPermission(RootContext.getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The permission is requested in either branch and the method returns false.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * MainActivity from the attendance package serves as the camera screen; its result reaches
     * onActivityResult with CAMERA_REQUEST.
     */
    void openCamera() {
        Intent i = new Intent(TeacherDetailFormActivity.this, MainActivity.class);
        startActivityForResult(i, CAMERA_REQUEST);
    }

    /**
     * Stores the encoded image for onPostExecute, which passes it to DataToServer909, and then
     * starts the local insert.
     */
    public void inDataChangeList(String base64List) {
        image_string = base64List;
        Log.d("alex", "base64String: ListContent" + image_string + " :: " + this.image_string);
        new TeacherDetailFormActivity.SaveIncidentData().execute();

    }

    /**
     * Callback from Base64AsyncChild. The encoded photo it delivers is saved and sent by a submit
     * that waited for it, or else by the next submit.
     */
    @Override
    public void base64Return(String base64List, int index) {
        Log.d("alex", "base64String: Floating Button" + base64List);
        Log.d("alexMyspec", base64List);
        finalImage = base64List;
        encoding = false;
        if (submitPending) {
            submitPending = false;
            inDataChangeList(finalImage);
        }
    }

    /**
     * Callback from Base64String; it only records the encoded string in imageString.
     */
    @Override
    public void base64String(String string) {
        imageString = string;
        Log.d("alex", "alex image" + imageString);

    }

    /**
     * Any reply other than the exact string "200" hides the progress bar and leaves the form open
     * without a message.
     */
    @Override
    public void dataCallback(String string) {
        msg = string;
        dialogp1.setVisibility(View.GONE);
        if (msg.equals("200")) {
            Toast.makeText(this, "data send successfully", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    /**
     * Inserts one incident_report row from the current form fields in the background, then starts
     * the upload on the main thread.
     */
    private class SaveIncidentData extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            if(image_uri != null){
                Log.d("alex", "doInBackground: "+image_uri.toString());
            }

            // SharedPref's "eid" value is read here and used only for the log line and the first
            // name put.
            udios = SharedPref.getDataShared("eid");
            Log.d("alex", "doInBackground: "+udios);
            ContentValues cv = new ContentValues();

            // ContentValues keeps one value per key, so the next put replaces this one and name
            // ends up holding the typed teacher name.
            cv.put("name", udios);
            cv.put("name", NameTeacher.getText().toString());
            cv.put("post", nayaselected2);
            cv.put("dob",sDate);
            cv.put("mobileNo",comment_box6.getText().toString());
            cv.put("firstJobDate",oDate);
            cv.put("currentJobDate", eDate);
            cv.put("educationKnowledge", mobile_box.getText().toString());
            // Without a photo path, the row gets no image_uri column value.
            if(image_uri != null){
                cv.put("image_uri",image_uri.toString());

            }
            cv.put("teachingKnowledge", comment_box1.getText().toString());
            cv.put("specialKnowledge", comment_box2.getText().toString());
            cv.put("subject", comment_box3.getText().toString());
            cv.put("permanentAddress", comment_box4.getText().toString());
            cv.put("currentAddress", comment_box5.getText().toString());
            cv.put("hobbies", comment_box7.getText().toString());
            cv.put("innovation", comment_box8.getText().toString());
            // stats is set by the submit handler before any save starts, so every row carries "1"
            // or "0".
            cv.put("status", stats);
            cv.put("section", sectionStr);

            HealthDatabaseHelper dbHelper = HealthDatabaseHelper.getDatabaseHelper();
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // The returned row id is not checked, so a failed insert still goes on to the upload
            // step.
            db.insert("incident_report", null, cv);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Log.d("alex", "onPostExecute: " + image_string);
            // The network is checked again here, so the state at submit time decides only the
            // stored status and the state now decides whether an upload starts.
            if (IsConnected.getInstance(RootContext.getContext()).isNetwork()) {
                // A profile saved offline (status "0") goes first, then this one.
                if (DatabaseUtils.queryNumEntries(HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase(),
                        "incident_report", "status = ?", new String[]{"0"}) > 0) {
                    new DataToServer909(TeacherDetailFormActivity.this, "0").execute();
                }
                new DataToServer909(TeacherDetailFormActivity.this, "1", image_string).execute();
            } else {
                Toast.makeText(TeacherDetailFormActivity.this, "data saved offline", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
