/*
 * Collects a child health screening record, checks it, saves it in the local childform table and
 * then, when a network is present, posts the same data as a form map to a district URL. onCreate
 * fills the disease, today's school and referral center spinners from the local database, makes a
 * patient id and wires the photo buttons. Camera results are decoded, shown and passed to async
 * Base64 encoders, whose callbacks fill imageString and imageDoc. Submission runs updateIt:
 * formValidation must pass, makeHasMap builds the request map, and SaveChildTrack writes to SQLite
 * off the main thread and sends the request in onPostExecute. Started with the extra isintent
 * equal to 1, the screen instead resumes a stored child by id and updates that row rather than
 * inserting a new one.
 */
package com.health.prdemknd.www.faizabadBasicReports.ChildInfo;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.health.prdemknd.www.faizabadBasicReports.HttpRequests.ChildCureHttpRequest;
import com.health.prdemknd.www.faizabadBasicReports.HttpRequests.ChildHttpRequestTrack;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.UrlConst;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.FancyAlertBoxs;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.OnlyProgressDialog;
import com.health.prdemknd.www.faizabadBasicReports.profile.Profile;
import com.health.prdemknd.www.faizabadBasicReports.supporter.IsConnected;
import com.health.prdemknd.www.faizabadBasicReports.tools.AsyncParamInjection;
import com.health.prdemknd.www.faizabadBasicReports.tools.Base64AsyncChild;
import com.health.prdemknd.www.faizabadBasicReports.tools.Base64String;
import com.health.prdemknd.www.faizabadBasicReports.tools.BitmapCompress;
import com.health.prdemknd.www.faizabadBasicReports.tools.DateFormat;
import com.health.prdemknd.www.faizabadBasicReports.tools.alertBox.sheduleAlert;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Implements the callbacks of both upload request classes and both Base64 encoders, so the
 * activity itself receives the upload result and the encoded images. All form state lives in its
 * fields until makeHasMap and SaveChildTrack read them.
 */
public class ChilldCure extends AppCompatActivity implements  ChildCureHttpRequest.ChildRequestCallbacks,Base64String.BaseStringCallback,Base64AsyncChild.BaseStringCallback,ChildHttpRequestTrack.ChildRequestCallbacks{
    private OnlyProgressDialog dialog;
    private TextView take_pic,retry_button,take_pic_doc,retry_pic_doc,childNAmeText;
    TextView referDuration;
    private TextInputLayout ti_Cname,ti_Hname,ti_Fname,ti_fno,ti_hno,ti_villege,ti_age,ti_disease;
    ImageView attendance_image,doc_image;
    /**
     * Request codes for startActivityForResult: 1001 marks the child photo and 1003 the document
     * photo, and onActivityResult uses them to pick the preview and the encoder. 1001 is also used
     * as the camera permission request code.
     */
    private int REQUEST_CAMERA = 1001, REQUEST_DOC = 1003;
    /**
     * Request code for the storage permission; both onRequestPermissionsResult and
     * onActivityResult compare against it.
     */
    private static final int MEMORY_REQUEST = 88;
    /**
     * File URI of the latest camera capture, set by openCamera before the camera starts and read
     * back in onActivityResult. It is saved in onSaveInstanceState so it survives if the activity
     * is recreated while the camera app is in front.
     */
    private Uri image_uri;
    /**
     * Copy of image_uri taken only after a child photo succeeds, so a later document capture,
     * which reuses image_uri, does not change which file is stored in the childform image column.
     */
    private Uri child_image_uri;
    EditText nameChild,ageCh,villageCh,principlaCh,fatherCh,referInfoCh,fatherNo,principalNo,RandomId,schoolSc;
    RadioButton mRadioButton;
    RadioGroup mRadioGroup;
    Spinner ReferPlaceCh,diseaseCh;
    /**
     * Form values copied from the views by getValue and by the spinner and radio listeners;
     * makeHasMap and SaveChildTrack read these strings, not the views. refer starts as yes,
     * matching referFlag's initial true. imageString and imageDoc hold Base64 text delivered by
     * the encoder callbacks.
     */
    String currentDateTimeString,date="",nameOfChild="",age="",disease="",village="",principal="",
            father="",referInfo="",sex ="",refer = "yes",ts = "",fatherNno = "",
            pricipalNoo = "",referDurationString = "",random = "",ReferPlace = "",imageString = "",imageDoc="";
    int selectSchool;
    SaveChildTrack saveChildTrack;
    private Toolbar toolbar;
    private TextView application,nayaWarn,schoolWarn;
    private OnlyProgressDialog progressDialog = null;
    private boolean isChecked = false,isEssen = false;
    private String teacher_id = "";
    private boolean referFlag = true;
    private String schoolSel = "";
    /**
     * Request body built by makeHasMap at submit time and posted from
     * SaveChildTrack.onPostExecute.
     */
    private HashMap<String, String> param;
    private String url_temp = Profile.district;
    private String url_inset = "http://reports.example/"+url_temp+"_health/index.php/api/rbsk_insert";
    private  SharedPreferences user_preferences;
    private boolean isRefer = false;
    /**
     * 0 for the short form and 1 for the full form. Only the full form requires a refer date and
     * center in formValidation, and the value is stored as formtype.
     */
    private int formEssence = 0;
    private int in_out,in_ref;
    private  Spinner schooludios;
    private boolean flagInent = false;
    /**
     * True when the screen was opened to continue a stored child. It makes getValue keep the name
     * from the intent, and it makes SaveChildTrack update the row whose cid equals random instead
     * of inserting one.
     */
    private boolean formResume = false;
    private Spinner schoolName;
    private HealthDatabaseHelper sqlite_obj;
    private  String uname22;
    private LinearLayout showLayover;
    /**
     * Shared handle that each spinner loader fetches again from HealthDatabaseHelper before its
     * query.
     */
    private SQLiteDatabase db;
    private boolean imageFlag = false;
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_chilld_cure);
        sqlite_obj = new HealthDatabaseHelper(RootContext.getContext());
        nameChild = (EditText) findViewById(R.id.name_ch);
        ageCh = (EditText)findViewById(R.id.age);
        application = (TextView) findViewById(R.id.application);
        schoolName = (Spinner) findViewById(R.id.school_of_type);
        schooludios = (Spinner) findViewById(R.id.school_of_stu);
        villageCh = (EditText) findViewById(R.id.address_villege);
        principlaCh = (EditText) findViewById(R.id.principal_name);
        fatherCh = (EditText)findViewById(R.id.father_name);
        referInfoCh = (EditText) findViewById(R.id.refer_info);
        retry_button = (TextView)findViewById(R.id.retry);
        ReferPlaceCh = (Spinner) findViewById(R.id.refer_place);
        fatherNo = (EditText)findViewById(R.id.father_phone);
        principalNo = (EditText)findViewById(R.id.principle_phone);
        take_pic = (TextView) findViewById(R.id.open_camera);
        childNAmeText = (TextView) findViewById(R.id.name_chh);
        toolbar = (Toolbar)findViewById(R.id.leave_toolbar);
        diseaseCh = (Spinner)findViewById(R.id.desices);
        referDuration= (TextView) findViewById(R.id.refer_time);
        attendance_image = (ImageView) findViewById(R.id.attendance_image);
        take_pic_doc  = (TextView) findViewById(R.id.open_camera_doc);
        retry_pic_doc = (TextView)findViewById(R.id.retry_doc);
        doc_image = (ImageView)findViewById(R.id.attendance_image_doc);
        nayaWarn = (TextView)findViewById(R.id.school_type_warn);
        schoolWarn = (TextView)findViewById(R.id.school_warn);
        mRadioGroup=(RadioGroup)findViewById(R.id.radio_from);
        ti_Cname = (TextInputLayout)findViewById(R.id.ti_Cname);
        ti_Fname = (TextInputLayout)findViewById(R.id.ti_Fname);
        ti_fno = (TextInputLayout)findViewById(R.id.ti_fno);
        ti_Hname = (TextInputLayout)findViewById(R.id.ti_hmane);
        ti_hno = (TextInputLayout)findViewById(R.id.ti_hno);
        ti_villege = (TextInputLayout)findViewById(R.id.ti_villege);
        ti_age = (TextInputLayout)findViewById(R.id.ti_age);
        ti_disease = (TextInputLayout)findViewById(R.id.ti_disease);
        showLayover = (LinearLayout)findViewById(R.id.linerId);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Asks for storage write permission up front, because getPublicDir creates the picture
        // folder and file in public external storage before every capture.
        isStorageAvailable();
        desices();
        SchoolSelect();
        cemnter();
        randomId();
        // The generated id is shown at once; a resumed form replaces this text with the stored id
        // in getResumedVal.
        String appNumber = "Patient Id: "+random;
        application.setText(appNumber);
        referDuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar mCurrentDate = Calendar.getInstance();
                int year = mCurrentDate.get(Calendar.YEAR);
                int month = mCurrentDate.get(Calendar.MONTH);
                int day = mCurrentDate.get(Calendar.DAY_OF_MONTH);
                // DatePicker months are zero-based, so one is added. Choosing the seventh of March
                // gives month index 2 and text ending in -3-7, with no zero padding. This string
                // is what formValidation checks, what is saved as referduar and what is sent as
                // duration.
                DatePickerDialog da = new DatePickerDialog(ChilldCure.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        referDurationString = i + "-" +  (i1 + 1) + "-" + i2;
                        referDuration.setText(referDurationString);
                    }
                }, year, month, day);
                da.show();
            }
        });
        // The short form is selected at start, matching formEssence's initial 0.
        mRadioGroup.check(R.id.radio_essence);
        user_preferences = getSharedPreferences("emp_dat", MODE_PRIVATE);
        teacher_id = user_preferences.getString("teacher_id", "none");

        take_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean camera_permission = isCameraPermission();
                if (camera_permission) {
                    openCamera(REQUEST_CAMERA);
                }
            }
        });
        retry_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean camera_permission = isCameraPermission();
                if (camera_permission) {
                    // Reloading the disease spinner replaces its adapter and loses the current
                    // choice. The position is therefore saved first and set again after desices
                    // returns.
                    int diseasePosition = diseaseCh.getSelectedItemPosition();
                    openCamera(REQUEST_CAMERA);
                    desices();
                    diseaseCh.setSelection(diseasePosition);
                }
            }
        });
        take_pic_doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean camera_permission = isCameraPermission();
                if (camera_permission) {
                    openCamera(REQUEST_DOC);
                }
            }
        });
        retry_pic_doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean camera_permission = isCameraPermission();
                if (camera_permission) {
                    openCamera(REQUEST_DOC);
                }
            }
        });
        // Without extras, intentVal stays 4; with extras, a missing isintent key reads as 0. Only
        // 1 opens a stored child through getResumedVal.
        Intent intent = getIntent();
        int intentVal=4;
        if (intent.getExtras()!= null){
            intentVal = intent.getExtras().getInt("isintent");
        }
        Log.d("mayaIntent val ", Integer.toString(intentVal));
        if (intentVal ==1){
            getResumedVal();
        }
    }

    /**
     * Restores a child chosen from a list. The intent carries parallel arrays rank (ids), country
     * (names) and population (image URIs) plus an index, position, and the same index is read from
     * each. The id becomes random, so SaveChildTrack updates that row. The full form is forced,
     * and the short/full choice is hidden.
     */
    private void getResumedVal() {
        mRadioGroup.setVisibility(View.GONE);
        showLayover.setVisibility(View.VISIBLE);
        imageFlag = true;
        formResume = true;
        formEssence = 1;
        Intent intent=getIntent();
        int position = intent.getExtras().getInt("position");
        String[] rankId = intent.getStringArrayExtra("rank");
        random = rankId[position];
        String[] rankCurser = intent.getStringArrayExtra("country");
        nameOfChild  = rankCurser[position];
        Log.d("mayacidname",random+">>"+nameOfChild);
        String[] population = intent.getStringArrayExtra("population");
        attendance_image.setVisibility(View.VISIBLE);
        take_pic.setVisibility(View.GONE);
        retry_button.setVisibility(View.GONE);
        Log.d("mayaIntet ",rankId[position]+rankCurser[position]+ population[position]);
        application.setText(rankId[position]);
        nameChild.setVisibility(View.GONE);
        childNAmeText.setVisibility(View.VISIBLE);
        childNAmeText.setText(rankCurser[position]);
        // The stored picture is decoded and encoded again, so imageString, and with it the image
        // sent to the server, is filled even though no new photo is taken. If the file does not
        // decode, nothing is shown and imageString stays as it was.
        image_uri = Uri.parse(population[position]);
        Bitmap bitmap = BitmapCompress.decodeFile(new File(image_uri.getPath()));
        if (bitmap != null) {

                attendance_image.setImageBitmap(bitmap);
                      try {
                          System.out.println("onActivityResult33");
                          Base64String base64String = new Base64String(ChilldCure.this);
                          if(image_uri!=null){
                              base64String.execute(image_uri.toString(),"1");
                          }
                      } catch (Exception e) {
                          e.printStackTrace();
                      }
              }
    }

    /**
     * Each capture gets a fresh file from getPublicDir, kept in image_uri, and the camera writes
     * the full image there through EXTRA_OUTPUT. If no app handles the capture intent, nothing
     * starts and image_uri still points at the new empty file.
     */
    void openCamera(int request_code) {
        Intent in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        image_uri = getPublicDir();
        if (in.resolveActivity(getPackageManager()) != null) {
            in.putExtra(MediaStore.EXTRA_OUTPUT, image_uri);
            startActivityForResult(in, request_code);
        }
    }
    /**
     * Returns true only when write access is already granted. Otherwise it requests access and
     * returns false at once, because the answer arrives later in onRequestPermissionsResult.
     */
    boolean isStorageAvailable() {
        boolean allowed = true;
        int res = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (res != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MEMORY_REQUEST);
            else
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MEMORY_REQUEST);
            allowed = false;
        }
        return allowed;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array counts as a refusal. When the system would still show a rationale,
        // the request is made again; in every refused case the user is told storage is required.
        if (requestCode == MEMORY_REQUEST && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                isStorageAvailable();
            Toast.makeText(this, "Storage permission required", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds Pictures/attendance in public storage, creating it if absent, and names the file
     * after the current time in milliseconds. Two captures therefore share a name only if made in
     * the same millisecond. createNewFile makes the empty file before the camera writes to it; an
     * IOException there is ignored and the URI is still returned.
     */
    private Uri getPublicDir() {
        File attendance;
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        attendance = new File(root, "attendance");
        if (!attendance.exists())
            attendance.mkdirs();
        String stamp = String.valueOf(System.currentTimeMillis());
        File image = new File(attendance, stamp + ".jpg");
        try {
            image.createNewFile();
        } catch (IOException e) {
        }
        return Uri.fromFile(image);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only non-null URIs are saved, and onRestoreInstanceState checks each key before reading
        // it, so a recreated screen without a capture keeps both fields null.
        if (image_uri != null)
            outState.putString("cameraImage", image_uri.toString());
        if (child_image_uri != null)
            outState.putString("childImage", child_image_uri.toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.containsKey("cameraImage")) {
            image_uri = Uri.parse(savedInstanceState.getString("cameraImage"));
        }
        if (savedInstanceState.containsKey("childImage")) {
            child_image_uri = Uri.parse(savedInstanceState.getString("childImage"));
        }
    }

    /**
     * Returns true only when camera permission is already held. Otherwise it requests permission
     * with code 1001 and returns false, so the tapped button does nothing and must be tapped again
     * after access is granted.
     */
    boolean isCameraPermission() {
        boolean allowed = true;
        int res = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (res != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            }
            allowed = false;
        }
        return allowed;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both photo kinds share image_uri, so the decode reads whichever file openCamera made
        // last. Any result other than RESULT_OK, or a file that does not decode, leaves the
        // previews and encoded strings unchanged.
        if (requestCode == REQUEST_CAMERA || requestCode == REQUEST_DOC) {
            System.out.println("onActivityResult");
            if (resultCode == RESULT_OK) {
                Log.d("maya", "result ok");
                Bitmap bitmap = BitmapCompress.decodeFile(new File(image_uri.getPath()));
                if (bitmap != null) {
                    if (requestCode == REQUEST_CAMERA) {
                        System.out.println("onActivityResult 1");
                        attendance_image.setVisibility(View.VISIBLE);
                        attendance_image.setImageBitmap(bitmap);
                        take_pic.setVisibility(View.GONE);
                        retry_button.setVisibility(View.VISIBLE);
                        imageFlag = true;
                        // Kept apart from image_uri because a later document photo will overwrite
                        // image_uri.
                        child_image_uri = image_uri;
                        try {
                            System.out.println("onActivityResult33");
                            Base64String base64String = new Base64String(ChilldCure.this);
                            if(image_uri!=null){
                                // Encoding is started with this activity as its callback, so the
                                // Base64 text arrives only when the encoder reports back.
                                // makeHasMap sends whatever is stored at submit time.
                                base64String.execute(image_uri.toString(),"1");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        System.out.println("onActivityResult 2");
                        doc_image.setVisibility(View.VISIBLE);
                        doc_image.setImageBitmap(bitmap);
                        take_pic_doc.setVisibility(View.GONE);
                        retry_pic_doc.setVisibility(View.VISIBLE);
                        try {
                            // The document photo goes through a different encoder, which receives
                            // the URI and the number 1 packed in an AsyncParamInjection and also
                            // reports back to this activity.
                            AsyncParamInjection injection = new AsyncParamInjection(image_uri.toString(),1);
                            new  Base64AsyncChild(ChilldCure.this).execute(injection);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // Separately handles a result carrying the storage request code: a cancel asks for storage
        // permission again and shows a notice.
        switch (requestCode) {
            case MEMORY_REQUEST:
                switch (resultCode) {
                    case Activity.RESULT_CANCELED:
                        isStorageAvailable();
                        Toast.makeText(this, "Storage permission required", Toast.LENGTH_SHORT).show();
                        break;
                }
        }
    }
    /**
     * Fills schoolName with each distinct Bname from the shedule table behind a Select Center Type
     * placeholder, and warns when the table is empty. It queries through the db field, so db must
     * be open when it runs. The selection is only logged.
     */
    private void schoolTypesel() {
        Cursor  cursor = db.rawQuery("SELECT DISTINCT Bname FROM shedule", null);
        int cursorCount = cursor.getCount();
        Log.d("mayacurser ",""+cursorCount);
        if (cursorCount == 0){
            FancyAlertBoxs.errorBox(this,"कोई अनुसूची नहीं मिली! कृपया डेटा रीफ्रेश करने का प्रयास करें।" +
                    " अगर समस्या बनी रहती है, तो यह इंगित करता है कि आपका शेड्यूल तैयार नहीं है इसलिए अपने moic से संपर्क करें"
                    ,"No Schedule Found! Please try to refresh data .if problem persist ,then it indicate your schedule is not prepared So contect to your moic").build();
        }
        List<String> lables = new ArrayList<String>();
        lables.add("Select Center Type");
        while (cursor.moveToNext()) {
            String listdesce = cursor.getString(cursor.getColumnIndex("Bname"));
            lables.add(listdesce);
        }
        cursor.close();
        String[] stringArray = lables.toArray(new String[lables.size()]);
        System.out.println(Arrays.toString(stringArray)+"maya113");
        ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, stringArray);
        schoolName.setAdapter(aAdapter);
        schoolName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String sc = String.valueOf(schoolName.getSelectedItem());
                System.out.println(sc+"maya11");
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    /**
     * Lists only the schedule rows whose EName equals today's date in yyyy-MM-dd form, passed as a
     * bound argument. Labels and ids are built in two lists in the same order, with the
     * placeholder first and id 0000, so one spinner position indexes both. For example, a row with
     * CName X, Bname Y and _CId 57 shows as X(Y) at position 1 and sets schoolSel to 57.
     */
    private void SchoolSelect() {
        sheduleAlert.errorsch(this);
        db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();
        schoolWarn.setText("");
        String currentDateandTime = DateFormat.getDate(System.currentTimeMillis(),"yyyy-MM-dd");
        Log.d("mayadate",currentDateandTime);
        Cursor  cursor = db.rawQuery("SELECT DISTINCT Bname,CName,_CId FROM shedule WHERE"+" EName"+" =  "+ " ? ", new String[] { currentDateandTime });
        List<String> lables = new ArrayList<String>();
        List<String> blockId = new ArrayList<String>();
        lables.add("Select School/Aganwadi");
        blockId.add("0000");
        while (cursor.moveToNext()) {
            String cName = cursor.getString(cursor.getColumnIndex("CName"));
            String bName = cursor.getString(cursor.getColumnIndex("Bname"));
            String bId =   cursor.getString(cursor.getColumnIndex("_CId"));
            String listdesce = cName+'('+bName+')';
            lables.add(listdesce);
            blockId.add(bId);
        }
        cursor.close();
        Log.d("mayacc ",lables.size()+"das");
        String[] stringArray = lables.toArray(new String[lables.size()]);
        System.out.println(Arrays.toString(stringArray)+"maya113");
        ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, stringArray);
        schooludios.setAdapter(aAdapter);
        schooludios.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String sc = String.valueOf(schooludios.getSelectedItem());
                int selectPosition = schooludios.getSelectedItemPosition();
                Log.d("maya11",sc+"maya11"+selectPosition);
                // Choosing the placeholder sets 0000, which formValidation rejects just like an
                // empty selection.
                schoolSel = blockId.get(selectPosition);
                Log.d("maya112",blockId.get(selectPosition));
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
      // The cursor has already been copied into the two lists, so the spinner does not need the
      // database after this.
      db.close();
    }
    /**
     * Click handler for the short/full radio buttons. Full shows the extra section and sets
     * formEssence to 1. Short hides the section and resets formEssence to 0, but only when that
     * button ends up checked.
     */
    public void setForm(View view){
        isEssen = ((RadioButton)view).isChecked();
        switch(view.getId()){
            case R.id.radio_essence:
                if(isEssen == true){
                    showLayover.setVisibility(View.GONE);
                    formEssence = 0;
                }
                break;
            case R.id.radio_full:
                if(isEssen == true){
                    showLayover.setVisibility(View.VISIBLE);
                }
                formEssence = 1;
                break;
        }
    }
    /**
     * Click handler for the gender radio buttons. sex stays empty until one is checked, and
     * formValidation refuses an empty value.
     */
    public void setInOutt(View view){
        isChecked = ((RadioButton)view).isChecked();
        switch(view.getId()){
            case R.id.radio_in:
                if(isChecked == true){
                    sex = "male";
                }
                break;
            case R.id.radio_out:
                if(isChecked == true){
                    sex = "female";
                }
                break;
        }
        System.out.println(sex+"maya");
    }
    /**
     * Click handler for the refer yes/no buttons. Yes sets refer to yes and shows the date, center
     * and note fields; no sets refer to no and hides them. referFlag records the outcome, and
     * formValidation does not pass while it is false.
     */
    public void refer(View view){
        isRefer = ((RadioButton)view).isChecked();
        referFlag = false;
        switch(view.getId()){
            case R.id.yes:
                if(isRefer == true){
                    refer = "yes";
                    referFlag = true;
                }
                break;
            case R.id.no:
                if(isRefer == true){
                    refer = "no";
                }
                referFlag = false;
                break;
        }
        setVisibilityOfRefer(referFlag);
    }
    void setVisibilityOfRefer(boolean flag){
        if (flag){
            referDuration.setVisibility(View.VISIBLE);
            ReferPlaceCh.setVisibility(View.VISIBLE);
            referInfoCh.setVisibility(View.VISIBLE);
        }else {
            referDuration.setVisibility(View.GONE);
            ReferPlaceCh.setVisibility(View.GONE);
            referInfoCh.setVisibility(View.GONE);
        }
    }
    /**
     * Loads the disease names, rows of the desices table with flag 0, behind a Select Disease
     * placeholder; the same table holds referral centers under flag 1, which cemnter reads. The
     * listener stores the label text itself in disease, so the placeholder leaves Select Disease,
     * which formValidation rejects.
     */
    private void desices(){
        db = HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase();
        Cursor  cursor = db.rawQuery("SELECT DISTINCT dlist FROM desices WHERE flag "+" =  "+ " 0 ", null);
        Log.d("mayac::", DatabaseUtils.dumpCursorToString(cursor));
        List<String> lables = new ArrayList<String>();
        lables.add("Select Disease");
        while (cursor.moveToNext()) {
            String listdesce = cursor.getString(cursor.getColumnIndex("dlist"));
            lables.add(listdesce);
        }
        cursor.close();
        // only the placeholder entry means no diseases are stored
        if (lables.size() <= 1){
            FancyAlertBoxs.errorBox(this,"सक्रिय इंटरनेट कनेक्शन के साथ बीमारी पाने के लिए कृपया रीफ्रेश बटन पर क्लिक करें",
                    "please click on refresh button to get disease with active internet connection").build();
        }
        String[] stringArray = lables.toArray(new String[lables.size()]);
        System.out.println(Arrays.toString(stringArray)+"ravi113");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, stringArray);
        diseaseCh.setAdapter(dataAdapter);
        diseaseCh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
                diseaseCh.setSelection(position);
                disease = (String) parent.getItemAtPosition(position);
                System.out.println(disease + "ravi11");
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    /**
     * Loads referral centers, rows of desices with flag 1, into ReferPlaceCh alongside a parallel
     * list of center codes, with the placeholder first and code 0000. The listener first takes the
     * label and then replaces it with the code at the same position. ReferPlace therefore ends as
     * a code, saved as referplace and sent as center.
     */
    private void cemnter(){
        db = HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase();
        Cursor  cursor = db.rawQuery("SELECT DISTINCT clist,centercode FROM desices WHERE flag "+" =  "+ " 1 ", null);
        List<String> lables = new ArrayList<String>();
        List<String> blockId = new ArrayList<String>();
        lables.add("Select Referral Center");
        blockId.add("0000");
        while (cursor.moveToNext()) {
            String listdesce = cursor.getString(cursor.getColumnIndex("clist"));
            String bId = cursor.getString(cursor.getColumnIndex("centercode"));
            lables.add(listdesce);
            blockId.add(bId);
        }
        cursor.close();
        String[] stringArray = lables.toArray(new String[lables.size()]);
        System.out.println(Arrays.toString(stringArray)+"ravi113");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, stringArray);
        ReferPlaceCh.setAdapter(dataAdapter);
        ReferPlaceCh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
                ReferPlace = String.valueOf(ReferPlaceCh.getSelectedItem());
                int selectedIndex = ReferPlaceCh.getSelectedItemPosition();
                ReferPlace = blockId.get(selectedIndex);
                System.out.println(ReferPlace + "ravi11");
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    /**
     * nextInt(900000) returns 0 to 899999, and adding 100000 gives a six-digit number from 100000
     * to 999999. The worker's teacher_id is put in front: with teacher_id T12 and a draw of 34567,
     * the id is T12134567. With no stored teacher_id, the id is just the six digits.
     */
    void randomId(){
        Random randNum= new Random();
        int  intMax = 900000;
        int intMin = 100000;
        int year = randNum.nextInt(intMax) + intMin;
        random = Integer.toString(year);
        SharedPreferences user_preferences= getSharedPreferences("emp_dat", MODE_PRIVATE);
        String teacher_id = user_preferences.getString("teacher_id", "");
        random = teacher_id+random;
        System.out.println("maya random"+random);
    }
    /**
     * Copies the text boxes into the form fields that validation, makeHasMap and SaveChildTrack
     * use, and sets ts to the current time in milliseconds, sent as date. The child's name is read
     * only for a new form; a resumed form keeps the name from the intent, because its name box is
     * hidden.
     */
    public void getValue(){
        pricipalNoo = principalNo.getText().toString();
        fatherNno = fatherNo.getText().toString();
        System.out.println(disease+"maya");
        ts = (Long.valueOf(System.currentTimeMillis())).toString();
        System.out.println("maya"+ts);
        if (!formResume){
            nameOfChild = nameChild.getText().toString();
        }
        System.out.println("maya"+nameOfChild);
        age = ageCh.getText().toString();
        System.out.println("maya"+age);
        System.out.println("maya"+schoolSel);
        village = villageCh.getText().toString();
        System.out.println("maya"+village);
        principal = principlaCh.getText().toString();
        father = fatherCh.getText().toString();
        System.out.println("maya"+father);
        System.out.println("maya"+principal);
        referInfo = referInfoCh.getText().toString();
        System.out.println("maya"+referInfo);
    }
    /**
     * Checks the fields in a fixed order and stops at the first failure, marking that input and
     * showing one error box, so the user sees one problem at a time. It calls getValue first, so
     * every check reads fresh values.
     */
    boolean formValidation() throws ParseException {
        getValue();
        if (nameOfChild.equals("")) {
            ti_Cname.setErrorEnabled(true);
            ti_Cname.setError("Please enter STUDENT name!");
            FancyAlertBoxs.errorBox(this,"Please enter STUDENT name!","").build();
            return false;
        }
        if (disease.equals("Select Disease")) {
            ti_disease.setErrorEnabled(true);
            ti_disease.setError("Please select DISEASE !");
            FancyAlertBoxs.errorBox(this,"Please enter Disease !","").build();
            return false;
        }
        if (age.equals("")) {
            ti_age.setErrorEnabled(true);
            ti_age.setError("Please enter STUDENT's age!");
            FancyAlertBoxs.errorBox(this, "Please enter STUDENT age!","").build();
            return false;
        }
        // Age is entered as years.months. For "5.3" the text after the dot is "3", and that part
        // must be between 0 and 11. Whole years such as "12" have no month part.
        int wholeNumberLength = age.length();
        int index = age.indexOf(".");
        Log.d("maya",index+" maya mont of age length" +wholeNumberLength+"::: "+(wholeNumberLength-1));
        // No dot, or a trailing dot as in 5., gives month 0; 5.12 gives 12 and is refused by the
        // next check.
        String  monthOfAge = index < 0 || index == wholeNumberLength - 1 ? "0" : age.substring(age.indexOf(".")+1, wholeNumberLength);
        Log.d("maya","maya mont of age" + monthOfAge);
        if (Integer.parseInt(monthOfAge) < 0 || Integer.parseInt(monthOfAge)  >= 12) {
            ti_age.setErrorEnabled(true);
            ti_age.setError("Please enter age's month greater then 0 to less than 12! ");
            FancyAlertBoxs.errorBox(this, "Please enter age's month greater then 0 to less than 12!","").build();
            return false;
        }
       // Compared as a float, so 18 and 18.0 pass while 18.1 fails, and 17.11 passes because the
       // month part is part of that number.
       if (Float.parseFloat(age) > 18) {
            ti_age.setErrorEnabled(true);
            ti_age.setError("Please enter age less than 18!");
            FancyAlertBoxs.errorBox(this, "Please enter age less than 18!","").build();
            return false;
        }
        // Empty means the school listener never ran; 0000 is the placeholder id.
        if (schoolSel.equals("0000") || schoolSel.equals("")) {
            schoolWarn.setError("Please select SCHOOL NAME !");
            FancyAlertBoxs.errorBox(this,"Please select  SCHOOL NAME!","").build();
            return false;
        }
        if (sex.equals("")){
            FancyAlertBoxs.errorBox(this, "Please select  Gender!","").build();
            return false;
        }
        if (father.equals("")){
            ti_Fname.setErrorEnabled(true);
            ti_Fname.setError("Please enter Parent's name!");
            FancyAlertBoxs.errorBox(this, "Please enter PARENT'S name!","").build();
            return false;
        }
        // The next three checks apply only to the full form. A refer date must be chosen,
        // DateFormat.dateCampare must return false for it, and a real center code must be picked.
        if (formEssence == 1  & referDurationString.equals("")){
            FancyAlertBoxs.errorBox(this,"Please enter DAYS ","").build();
            return false;
        }
        if (formEssence == 1 && DateFormat.dateCampare(referDurationString)){
            FancyAlertBoxs.errorBox(this,"Please enter date after today! ","").build();
            return false;
        }
        if (formEssence == 1 && ReferPlace.equals("0000")){
            FancyAlertBoxs.errorBox(this,"Please select refer center ","").build();
            return false;
        }
        // While refer is set to no, the form is not accepted. The box's positive button turns
        // refer mode back on and shows the refer fields, and the negative button keeps them
        // hidden.
        if (!referFlag){
            FancyAlertBoxs.errorBox(this,"Please enter DAYS ","")
                        .OnPositiveClicked(new FancyAlertDialogListener() {
                            @Override
                            public void OnClick() {
                                referFlag = true;
                                setVisibilityOfRefer(referFlag);
                            }
                        })
                        .OnNegativeClicked(new FancyAlertDialogListener() {
                            @Override
                            public void OnClick() {
                                referFlag = false;
                                setVisibilityOfRefer(referFlag);
                            }
                        })
                        .isCancellable(true)
                        .build();
                return false;
            }
        return true;
    }
    /**
     * Shows the generated id in a dialog; the OK button only prints a line and lets the dialog
     * close.
     */
    void aleartBox(){
        AlertDialog.Builder builder = new AlertDialog.Builder(ChilldCure.this);
        builder.setTitle("Student Id :")
                .setMessage("Genarated student id :"+random)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        System.out.println("do it");
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }
    /**
     * Submit button handler. After validation it shows a progress dialog and fixes the request map
     * with makeHasMap, so later edits do not change what is sent. It then starts SaveChildTrack,
     * which writes locally and then uploads.
     */
    public void updateIt(View v) throws ParseException {
        if (formValidation()) {
            progressDialog = OnlyProgressDialog.getProgressDialog();
            progressDialog.show(getFragmentManager(), "progress");
            makeHasMap();
            for (Map.Entry entry : param.entrySet()) {
                String k = (String) entry.getKey();
                String v2 = (String) entry.getValue();
                System.out.println(k+":: "+v2+"maya");
            }
            saveChildTrack = new SaveChildTrack();
            saveChildTrack.execute();
            Toast.makeText(this, "Saving Data!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(RootContext.getContext(), "Form has some errors!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Upload result callback; it closes the screen whatever status is reported.
     */
    @Override
    public void afterLeaveUpload(boolean status) {
        Toast.makeText(this, "submitted", Toast.LENGTH_LONG).show();
        finish();
    }
    /**
     * Stores Base64 text received from an encoder; makeHasMap sends it as image.
     */
    @Override
    public void base64String(String encodeString) {
        imageString = encodeString;
        Log.d("mayaImg",imageString);
    }
    /**
     * Builds the request body from the stored fields and preferences. The image strings are copied
     * as they are at this moment, so an encoding still running when the user submits is not
     * included. isnew is always yes, and id is the generated or resumed id.
     */
    void makeHasMap(){
        param = new HashMap<>();
        param.put("eid",getSharedPreferences("emp_dat", MODE_PRIVATE).getString("teacher_id", ""));
        param.put("ename",getSharedPreferences("emp_dat", MODE_PRIVATE).getString("teacher_name", ""));
        param.put("image",imageString);
        System.out.println(imageString+"imagemaya");
        param.put("hmobile",pricipalNoo);
        param.put("gmobile",fatherNno);
        param.put("date",ts);
        param.put("cname",nameOfChild);
        param.put("sex",sex);
        param.put("age",age);
        param.put("disease",disease);
        param.put("sname",schoolSel);
        param.put("village",village);
        param.put("principal",principal);
        param.put("guardian",father);
        param.put("refer",refer);
        param.put("referInfo",referInfo);
        param.put("id",random);
        param.put("duration",referDurationString);
        param.put("center",ReferPlace);
        param.put("doc",imageDoc);
        param.put("isnew","yes");
        System.out.println(imageDoc+"maya document");
    }

    /**
     * Stores Base64 text as imageDoc, which is sent as doc; the type argument is not examined.
     */
    @Override
    public void base64Return(String base64, int type) {
            imageDoc = base64;
            Log.d("maya Doc",imageDoc);
    }
    /**
     * Writes the form to the local childform table on a background thread. Then, on the main
     * thread, it either posts param to the server or, without a network, ends the screen after
     * saving only locally.
     */
    private class SaveChildTrack extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            String secondsIn = Long.toString(System.currentTimeMillis());
            ContentValues values = new ContentValues();
            values.put("eid", getSharedPreferences("emp_dat", MODE_PRIVATE).getString("teacher_id", ""));
            // The id, image path and name are written only for a new row. A resumed row keeps its
            // stored values, because cid selects that row and the name box was hidden.
            if (!formResume) {
                values.put("cid", random);
                if (child_image_uri != null) {
                    values.put("image", child_image_uri.toString());
                } else {
                    values.put("image", "");
                }
                values.put("cname", nameOfChild);
            }
            values.put("sex", sex);
            values.put("age", age);
            values.put("disease", disease);
            values.put("school", schoolSel);
            values.put("village", village);
            values.put("pricipal", principal);
            values.put("guardian", father);
            values.put("date", secondsIn);
            values.put("refer", refer);
            values.put("referinfo", referInfo);
            values.put("empname", getSharedPreferences("emp_dat", MODE_PRIVATE).getString("teacher_name", ""));
            values.put("gmob", fatherNno);
            values.put("hmob", pricipalNoo);
            values.put("referduar", referDurationString);
            // status is 0 on every save; formtype records 0 for the short form and 1 for the full
            // form.
            values.put("status", 0);
            values.put("referplace", ReferPlace);
            values.put("formtype", formEssence);
            // The update matches cid against random, the id from the intent; the insert adds a new
            // row under the generated id.
            if (formResume) {
                HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase().update("childform", values,
                        "cid" + " = ?", new String[]{random});
                System.out.println("mayaRand " + random);
            } else
            HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase().insert("childform", null, values);
            HealthDatabaseHelper.getDatabaseHelper().close();
            System.out.println("maya Db made of form");
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            String district =  getSharedPreferences("emp_dat", MODE_PRIVATE).getString("district", "");
            String district2 = Profile.district;
            // The URL joins the base address, the district stored in preferences and the child
            // cure path.
            String url = UrlConst.club(UrlConst.BASE_URL, district, UrlConst.CHILD_CURE_URL);
            // With a network, the request reports back through this activity's callback, which
            // finishes the screen. Offline, the record stays in the local table with status 0 and
            // the screen ends at once.
            if (IsConnected.getInstance(mContext).isNetwork()) {
                new ChildCureHttpRequest(param, ChilldCure.this, url).submitRequest();
            } else {
                Toast.makeText(mContext, "submitted", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
