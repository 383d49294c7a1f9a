/*
 * Records one attendance visit to a school or anganwadi. The school spinner is filled from the
 * local "shedule" table rows whose EName equals today's date. A photo comes back from the
 * attendance camera activity and is Base64-encoded in the background. The user says whether the
 * centre is open and, if it is, enters present and total counts. On submit, checkValues gates
 * everything, makeHasMap builds the request map, and SaveChildern writes a row to "childrenAtt"
 * and then uploads the map through ChildHttpRequest when a network is available. The selection,
 * status, image and count fields are set by listeners and callbacks and read later by checkValues,
 * makeHasMap and SaveChildern.
 */
package com.health.prdemknd.www.faizabadBasicReports.ChildInfo;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.childData.Rbsk;
import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.childData.School;
import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.childData.Student;
import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.childData.Teacher;
import com.health.prdemknd.www.faizabadBasicReports.HttpRequests.ChildHttpRequest;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.attendance.MainActivity;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.FancyAlertBoxs;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.OnlyProgressDialog;
import com.health.prdemknd.www.faizabadBasicReports.profile.Profile;
import com.health.prdemknd.www.faizabadBasicReports.supporter.IsConnected;
import com.health.prdemknd.www.faizabadBasicReports.tools.Base64String;
import com.health.prdemknd.www.faizabadBasicReports.tools.BitmapCompress;
import com.health.prdemknd.www.faizabadBasicReports.tools.DateFormat;
import com.health.prdemknd.www.faizabadBasicReports.tools.alertBox.sheduleAlert;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class StudentAttendence extends AppCompatActivity implements Base64String.BaseStringCallback, ChildHttpRequest.ChildRequestCallbacks {
    private static final int CAMERA_REQUEST = 5000;
    private SQLiteDatabase db;
    ImageView group_pic;
    HealthDatabaseHelper sqlite_obj;
    EditText presentStu;
    EditText totalStu;
    TextView openCam, retry;
    /**
     * Base64 text of the photo, sent as "image". It is null from each new capture until the
     * base64String callback fills it, and checkValues refuses to submit while it is null.
     */
    private String sudentImage;
    private HashMap<String, String> param;
    private String team;
    private Base64String base64String;
    private boolean image_flag;
    private Spinner schoolSpin,schoolStypeSpin;
    private String ts;
    /**
     * Database _CId of the chosen school. It is "" before any selection and "0" when the
     * placeholder entry is chosen, and checkValues rejects both.
     */
    private String schoolSel = "";
    Button refersh;
    private Uri image_uri;
    private String block;
    String present, total;
    private String random;
    private TextView nayaWarn,schoolWarn;
    /**
     * True only while "yes" is checked, which makes checkValues require the present and total
     * counts.
     */
    private boolean referFlag;
    private SharedPreferences user_pref;
    private OnlyProgressDialog progressDialog = null;
    Button display;
    private EditText schoolEn, udiosEn;
    private TextInputLayout tiSchool;

    private TextInputLayout tiUdios;
    private String url_temp = Profile.district;
    /**
     * Built once, when the activity instance is created, from whatever Profile.district holds at
     * that moment.
     */
    private String signup_url = "http://reports.example/" + url_temp + "_health/index.php/api/getSchoolData";


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_attendence);
        group_pic = (ImageView) findViewById(R.id.attendance_image_sty);
        sqlite_obj = new HealthDatabaseHelper(RootContext.getContext());
        presentStu = (EditText) findViewById(R.id.present_stu);
        totalStu = (EditText) findViewById(R.id.total_stu);
        openCam = (TextView) findViewById(R.id.open_camera);
        retry = (TextView) findViewById(R.id.retry);
        schoolSpin = (Spinner) findViewById(R.id.school_of_stu);
        schoolStypeSpin = (Spinner) findViewById(R.id.school_of_type);
        refersh = (Button) findViewById(R.id.refreshInfo);
        nayaWarn = (TextView) findViewById(R.id.school_type_warn);
        schoolWarn = (TextView) findViewById(R.id.school_warn);
        user_pref = getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        display = (Button) findViewById(R.id.refreshInfo1);
        team = user_pref.getString("school_name", "");
        schoolEn = (EditText) findViewById(R.id.school);
        tiSchool = (TextInputLayout) findViewById(R.id.ti_age);
        tiUdios = (TextInputLayout) findViewById(R.id.ti_udios);
        udiosEn = (EditText) findViewById(R.id.udios);

        System.out.println(team+"dev");
        block = user_pref.getString("address", "");
        db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();
        SchoolSelect();
        eid = getSharedPreferences("emp_dat",MODE_PRIVATE).getString("teacher_id","");
        System.out.println(block+"dev");
        openCam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isCameraPermission()) {
                    openCamera();
                }
            }
        });


        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isCameraPermission()) {
                    openCamera();
                }
            }
        });
        display.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              schoolTypesel();
            }
        });
    }

    /**
     * Parses the server JSON with Gson into an Rbsk tree and walks each school's students and
     * teachers.
     */
    private void dataInset(String json) {

        Gson gson = new GsonBuilder().create();

        Rbsk childSync = gson.fromJson(json,Rbsk.class);


        for (School school : childSync.getData().getSchools()) {
            school.getSchoolName();
            school.getSchoolCode();
            for (Student student : school.getStudents()) {
                student.getStudentId();
                student.getStudentName();
                student.getAge();
                student.getClass_();
                student.getGender();
                student.getFname();

            }

           for (Teacher teacher : school.getTeachers()){
             teacher.getTeacherId();
             teacher.getTeacherName();
             teacher.getTeacherMobile();
           }
        }

    }

    /**
     * Inserts one child row into "childInfo" inside its own transaction. When insert returns -1,
     * the method returns false before setTransactionSuccessful, so endTransaction in the finally
     * block rolls the transaction back.
     */
    private boolean insertInDb(String schoolId, String school, String teacherId, String teacherName,
                               String teacherMobile, String _ID, String name, String age,
                               String aClass, String father, String sex) {
        db.beginTransaction();
        try {
            System.out.println("DB enter dev");
            ContentValues values = new ContentValues();
            values.put("schoolId", schoolId);
            values.put("school", school);
            values.put("teacherId", teacherId);
            values.put("teacherName", teacherName);
            values.put("teacherMobile", teacherMobile);
            values.put("_ID", _ID);
            values.put("name", name);
            values.put("age", age);
            values.put("sex", sex);
            values.put("class", aClass);
            values.put("father", father);


            long count = db.insert("childInfo", null, values);
            if (count == -1) {
                return false;
            }
            System.out.println("DB made dev");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }


        return true;
    }

    private boolean isRefer = false;
    private boolean isChecked = false;
    /**
     * Value sent as "isclose". It is "" until a radio button is chosen, "no" when "yes" (open) is
     * checked and "yes" when "no" is checked.
     */
    private String scStatus="";
    /**
     * Radio click handler for the open/closed question. Checking "yes" shows the count fields and
     * requires them. An unchecked "yes" falls through into the "no" branch with isRefer false, so
     * scStatus keeps its old value while the fields are hidden and referFlag is cleared.
     */
    public void referStu(View view) {
        // Is the button now checked?
        isRefer = ((RadioButton) view).isChecked();
        referFlag = false;

        // Check which radio button was clicked
        switch(view.getId())
        {
            case R.id.yes:
                if(isRefer)
                {   scStatus="no";
                    referFlag = true;
                    presentStu.setVisibility(View.VISIBLE);
                    totalStu.setVisibility(View.VISIBLE);
                    break;
                }
                // an unchecked "yes" hides the count fields like "no"
            case R.id.no:
                if(isRefer) {
                    scStatus="yes";
                }
                referFlag = false;
                presentStu.setVisibility(View.GONE);
                totalStu.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /**
     * Returns false whenever the permission is missing, so the current tap does not open the
     * camera. A request is made each time.
     */
    boolean isCameraPermission() {

        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,

                        new String[]{Manifest.permission.CAMERA},
                        CAMERA_REQUEST);
            return false;
        }

        return true;
    }

    /**
     * Returns false while storage permission is missing. It only asks again when no rationale
     * should be shown, and it reuses CAMERA_REQUEST as the request code.
     */
    boolean isStorageAvailable() {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE))
                ActivityCompat.requestPermissions(this,

                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        CAMERA_REQUEST);
            return false;
        }

        return true;
    }

    void openCamera() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    /**
     * Makes sure Pictures/attendance exists and creates an empty file named by the current millis,
     * for example 1700000000000.jpg. It returns that file's Uri even if createNewFile threw,
     * because the IOException is swallowed.
     */
    private Uri getPublicDir() {
        Uri uri = null;
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file2 = new File(dir, "attendance");
        if (!file2.exists()) file2.mkdirs();
        String t = String.valueOf(System.currentTimeMillis());
        File file1 = new File(file2, t + ".jpg");
        try {
            file1.createNewFile();
        } catch (IOException e) {
        }

        uri = Uri.fromFile(file1);
        return uri;
    }


    /**
     * Only the request code is checked; resultCode is not. The picture's location is read from the
     * "file" string extra set by the camera activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent Data) {

        if (requestCode == CAMERA_REQUEST) {
            System.out.println("cam success");
            Log.d("dev", "result ok");
            Bitmap imgBitmap = null;
            if (Data != null) {
                String extra = "file";
                String a = Data.getExtras().getString(extra, "");
                Uri uri = Uri.parse(a);
                if (uri != null || !a.isEmpty()) {
                    image_flag = true;
                    System.out.println(uri.getPath() + "devCam");
                    File imageFile = new File(uri.getPath());
                    imgBitmap = BitmapCompress.decodeFile(imageFile);
                    image_uri = uri;

                    // Encoding runs asynchronously. The result arrives in base64String() and
                    // becomes the "image" param; checkValues waits until it has arrived.
                    sudentImage = null;
                    base64String = new Base64String(this);
                    base64String.execute(new String[]{image_uri.toString(), "1"});


                }
                // The preview is only replaced when decoding produced a bitmap. The camera link
                // gives way to "retry" whenever any result data came back.
                if (imgBitmap != null)
                    group_pic.setImageBitmap(imgBitmap);
                openCam.setVisibility(View.GONE);
                retry.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("devOnresume ", "stu_atten");
    }


    /**
     * ts is the current epoch time in milliseconds as text, and it is sent as "date". present and
     * total are the raw field texts, which may be empty.
     */
    void getValues() {

        ts = Long.valueOf(System.currentTimeMillis()).toString();
        System.out.println("dev"+ts);
        present = presentStu.getText().toString();
        total = totalStu.getText().toString();
    }



    /**
     * Checks run in a fixed order and stop at the first failure, each showing its own error box.
     * The order is: school chosen, photo taken, encoding finished, open/closed answered, and then,
     * only when open, both counts.
     */
    boolean checkValues() {
        getValues();


        if (schoolSel.equals("0") || schoolSel.equals("")) {

            FancyAlertBoxs.errorBox(this, "एक स्कूल / आंगनवाड़ी का चयन करें! \"\\ n\" यदि डेटा दिखाई नहीं देता है तो मेनू पेज पर \"ताज़ा करें\" बटन दबाकर इसे रीफ्रेश करने का प्रयास करें। सुनिश्चित करें कि आपका माइक्रोप्रान सर्वर पर अपडेट किया गया है।", "Select a school/aaganbadi !").build();
            return false;
        }
        if (image_uri == null) {
            FancyAlertBoxs.errorBox(this, "कृपया छवि लें", "please take image !").build();
            return false;
        }
        if (sudentImage == null) {
            FancyAlertBoxs.errorBox(this, "कृपया प्रतीक्षा करें", "image is still processing, please wait !").build();
            return false;
        }


        if (scStatus.equalsIgnoreCase("")) {
            FancyAlertBoxs.errorBox(this, "क्या आपने पुष्टि की है कि स्कूल / आंगनवाड़ी खुला नहीं है |कृपया तदनुसार हाँ / नहीं चुनें!", "Is the school open?please select yes/no accordingly").build();
            return false;
        }

        if (referFlag) {
            if (Objects.equals(present, "")) {
                FancyAlertBoxs.errorBox(this, "कृपया उपस्थित छात्रा लिखें", "please write present student").build();
                return false;
            }
            if (Objects.equals(total, "")) {
                FancyAlertBoxs.errorBox(this, "कृपया कुल छात्रा लिखें!", "please write number total student !").build();
                return false;
            }
            // Both counts are parsed as int. For example, total "30" and present "32" gives 30 <
            // 32, so the form is rejected, while equal counts pass.
            if (Integer.parseInt(total) < Integer.parseInt(present)) {
                FancyAlertBoxs.errorBox(this, "छात्रों की कुल संख्या वर्तमान छात्रों की संख्या कम नहीं हो सकती है|", "total no of students can not be less then number of present students !").build();
                return false;
            }
        }
        return true;
    }

    /**
     * Fills the centre-type spinner with the distinct Bname values from every "shedule" row,
     * behind a placeholder entry. Its selection listener only logs and stores nothing.
     */
    private void schoolTypesel(){
        Cursor cur =null;
        // the database was closed at the end of SchoolSelect()
        db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();
        // The database is reopened first, because SchoolSelect closes it at its end.
        cur = db.rawQuery("SELECT DISTINCT Bname FROM shedule",null);
        List<String> programOptions = new ArrayList<>();
        programOptions.add("Select Center Type");


        while (cur.moveToNext()) {
            programOptions.add(cur.getString(cur.getColumnIndex("Bname")));
        }
        cur.close();

        String[] items1 = programOptions.toArray(new String[programOptions.size()]);
        System.out.println(Arrays.toString(items1)+"dev113");
        ArrayAdapter adapter = new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,items1);
        schoolStypeSpin.setAdapter(adapter);
        schoolStypeSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = String.valueOf(schoolStypeSpin.getSelectedItem());
                System.out.println( item +"dev11");
                System.out.println(schoolSel +"dev112");

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds two parallel lists in which index 0 is the placeholder with id "0". Each later
     * position pairs the label "CName (Bname)" with that row's _CId. For example, a row with CName
     * "X", Bname "Y" and _CId "17" becomes label "X (Y)" at position 1, and selecting it sets
     * schoolSel to "17".
     */
    private void SchoolSelect() {

        sheduleAlert.errorsch(this);
        db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();
        Cursor cur = null;
        String date = DateFormat.getDate(System.currentTimeMillis(), "yyyy-MM-dd");
        Log.d("devdate", date);
        // Only schedule rows whose EName equals today's date, formatted yyyy-MM-dd, are offered.
        cur = db.rawQuery("SELECT DISTINCT Bname,CName,_CId FROM shedule WHERE EName =  ? ", new String[]{date});
        List<String> programOptions = new ArrayList<>();
        final List<String> blockId = new ArrayList<>();
        // first entry is the placeholder, its id "0" means nothing selected
        programOptions.add("Select School/Agganwadi");
        blockId.add("0");

        while (cur.moveToNext()) {
            String s1 = cur.getString(cur.getColumnIndex("CName"));
            String s = cur.getString(cur.getColumnIndex("Bname"));
            String sd = cur.getString(cur.getColumnIndex("_CId"));
            s1 = s1 + " (" + s + ")";
            programOptions.add(s1);
            blockId.add(sd);
        }
        cur.close();

        String[] items1 = programOptions.toArray(new String[programOptions.size()]);
        System.out.println(Arrays.toString(items1)+"dev113");
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, items1);
        schoolSpin.setAdapter(adapter);
        schoolSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = String.valueOf(schoolSpin.getSelectedItem());
                int pos = schoolSpin.getSelectedItemPosition();
                System.out.println( item +"dev11");
                schoolSel = blockId.get(pos);
                System.out.println(schoolSel +"dev112");

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Closing here is why schoolTypesel has to open the database again.
        db.close();
    }

    /**
     * Copies the shared fields into the request map. It must run after checkValues, whose
     * getValues call sets ts, present and total. Note that "sname" carries the school's _CId, not
     * its name.
     */
    void makeHasMap() {
        param = new HashMap<>();
        param.put("eid", eid);
        param.put("team",team);
        System.out.println(team+"dev");
        param.put("block", block);
        System.out.println(block+"dev");
        param.put("image", sudentImage);
        param.put("date", ts);
        System.out.println(ts+"dev");
        param.put("sname", schoolSel);
        System.out.println(schoolSel+"dev");
        param.put("present", present);
        System.out.println(present+"dev");
        param.put("total", total);
        System.out.println(total+"dev");
        param.put("isclose",scStatus);
        System.out.println(scStatus+"dev");
    }
    /**
     * Filled in onCreate from the "teacher_id" preference and sent as "eid".
     */
    private String eid = "";
    /**
     * Submit handler. It does nothing unless every check passes. Otherwise it marks "isActvity"
     * true in the "emp_dat" preferences, shows the progress dialog and builds param before
     * starting SaveChildern, which reads param.
     */
    public void sendItstu(View view) {

        if (checkValues()) {
            SharedPreferences.Editor preferences = getSharedPreferences("emp_dat", Context.MODE_PRIVATE).edit();
            preferences.putBoolean("isActvity", true).apply();

            progressDialog = OnlyProgressDialog.getProgressDialog();
            progressDialog.show(getFragmentManager(), "progress");

            makeHasMap();
            for (String key : param.keySet()) {
                Log.d("devChildNo", key + ":: " + param.get(key));
            }
            new SaveChildern().execute();
        }
    }


    /**
     * Callback from the Base64String task started in onActivityResult. Storing the text here is
     * what lets checkValues accept the submission.
     */
    @Override
    public void base64String(String baseString) {
        sudentImage = baseString;
    }

    @Override
    public void afterLeaveUpload(boolean flag) {

    }

    /**
     * Saves the visit locally before any upload is tried, so a copy exists even when offline.
     */
    private class SaveChildern extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {


            // Columns are reused for different data. eid_3 holds the image Uri rather than the
            // Base64 text, latitude holds the timestamp, longitude the school id, time the present
            // count, uri the total and inout the open/closed value. status is always stored as 0.
            ContentValues cv = new ContentValues();
            cv.put("Id", param.get("eid"));
            cv.put("eid_1", team);
            cv.put("eid_2",block);
            cv.put("eid_3", image_uri.toString());
            cv.put("latitude", ts);
            cv.put("longitude", schoolSel);
            cv.put("time", present);
            cv.put("uri", total);
            cv.put("inout", scStatus);
            cv.put("status", 0);

            HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase().insert("childrenAtt", null, cv);
            HealthDatabaseHelper.getDatabaseHelper().close();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // When a network is available, the map is handed to ChildHttpRequest and the activity
            // finishes without dismissing the dialog here. Offline, the dialog is dismissed, a
            // "saved" toast is shown, and the activity finishes with only the local row written.
            if (IsConnected.getInstance(StudentAttendence.this).isNetwork()) {
                new ChildHttpRequest( param, StudentAttendence.this).submitLeaveq();
                finish();
            } else {
                progressDialog.dismiss();
                Toast.makeText(StudentAttendence.this, "saved ", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
