/*
 * Collects a teacher's leave application in a form and posts it to a server. onCreateView binds
 * the views, reads the login role, head name and udios code from preferences, checks the auto-time
 * setting and storage permission, then setUi fills the teacher spinner from the local udios_detail
 * table. The user picks a leave type, dates, CCL answers and optionally a file. onActivityResult
 * copies the picked file into an Upload folder and keeps its Base64 text in base64 along with
 * fileName. Submit runs checkValues and starts DataToServer1 with every form value, and
 * dataCallback1 then either finishes the activity or shows the server message.
 */
package com.health.prdemknd.www.faizabadBasicReports.LeaveManagement;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveModel.LeaveDetail;
import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveModel.UdiosDetail;
import com.health.prdemknd.www.faizabadBasicReports.Reports.TableLayoutDy;
import com.google.android.gms.common.api.GoogleApiClient;
import com.health.prdemknd.www.faizabadBasicReports.ConstantVals;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.OnlyProgressDialog;
import com.health.prdemknd.www.faizabadBasicReports.leave.DateDialog;
import com.health.prdemknd.www.faizabadBasicReports.supporter.IsConnected;
import com.health.prdemknd.www.faizabadBasicReports.tools.DateFormat;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as the callback target for DataToServer, DataToServer1 and DateDialog.SetDateButton; of
 * these callbacks only dataCallback1 changes what the screen shows after a submit.
 */
public class LeaveApplyFrag extends Fragment implements DataToServer.DataToseverInterface ,DateDialog.SetDateButton,DataToServer1.DataToseverInterface{
    private GoogleApiClient mGoogleApiClient = null;
    private ProgressDialog progressDialog;
    /**
     * Request code for the write-storage request made in isStorageAvailable;
     * onRequestPermissionsResult handles only PERMISSION_REQUEST_CODE, so results for this code
     * are passed on to the superclass.
     */
    private static final int MEMORY_REQUEST = 88;
    private Spinner thsil, block;
    private EditText address,mob;
    private TextView error_text;
    private TextInputLayout erCommet;
    private LinearLayout cclColoumn,childHave;
    private RadioGroup radioGroup1,radioGroup2;
    /**
     * name_of_teacher is written only by the teacher spinner's listener and read by checkValues
     * and the submit call.
     */
    private String name_of_block, name_of_teacher;
    private TextView start_date, end_date, blockNameText, nyayNameText, schoolNameText, comment_box;
    private Button submit_attendance;
    private List<String> teacher_list;
    private String teacherListName;
    private String referNext;
    private String[] teachers;
    private List<String> teachersName = new ArrayList<>();
    private String schoolName, blockName, nyayPanchayatName;
    /**
     * Filled from shared preferences in setUi; no other shown code reads it.
     */
    private String eid = "";
    private SQLiteDatabase mDatabase;
    private SharedPreferences xml_data;
    /**
     * udios comes from the "emp_dat" preferences, defaulting to "0". sysDate is recomputed by
     * every checkValues call, so it holds the time of the last submit attempt.
     */
    private String udios, sysDate;
    /**
     * Written only by the DateDialog callbacks; the submit call sends startDate and endDate
     * instead.
     */
    private String selectedStartDate, selectedEndDate;
    /**
     * An empty string means the user has not picked that date yet, and checkValues rejects the
     * form in that case.
     */
    private String endDate = "", startDate = "";
    /**
     * Opened when the fragment is constructed; the school-name click listener queries it for past
     * leave records.
     */
    private SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();
    private String leaveType;
    private LinearLayout enterLayout;
    private View view;
    private RadioButton yes1,no1,yes2,no2;
    /**
     * Stay empty until the matching radio button is clicked, then hold "Yes" or "No"; checkValues
     * requires both for CCL leave.
     */
    private String firstAnswer = "",secondAnswer = "";
    private Button btn_picker;
    private TextView fileText;
    /**
     * Used by requestPermissionAndContinue, and the only request code onRequestPermissionsResult
     * acts on.
     */
    private int PERMISSION_REQUEST_CODE = 99;
    /**
     * Base64 text of the picked file, or empty when no file was picked or the copy failed; it is
     * sent as-is, so a leave can be submitted without a file.
     */
    private String base64 ="";

    /**
     * Display name reported by the content provider for the picked file; it is sent to the server
     * next to base64.
     */
    private String fileName = "";
    /**
     * Both are read from SharedPref in onCreateView before setUi runs; a userLo of "emp" narrows
     * the teacher list and disables the history dialog.
     */
    private String head_name = "" ;
    private String userLo = "";


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Request code 7 is the one passed with every file-chooser intent in this class; any other
        // result is ignored.
        if (requestCode == 7 && resultCode == Activity.RESULT_OK) {

            Log.d("sam", "onActivityResult1: " + data.getData());
            Uri selectedFileUri = data.getData();

            fileText.setText("चयनित फाइल: " + selectedFileUri.getPath());
            fileText.setTextColor(Color.BLUE);

            // The URI's path may not contain a readable name, so the provider is queried for its
            // DISPLAY_NAME column instead.
            Cursor returnCursor = null;
            try {
                // Uri can be anything, file, content, etc
                returnCursor =
                        getActivity().getContentResolver().query(data.getData(), null, null, null, null);
                // When the provider returns no row, fileName keeps its previous value, which may
                // be empty or left over from an earlier pick.
                if (returnCursor != null && returnCursor.moveToFirst()) {
                    fileName = returnCursor.getString(returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    Log.d("sam", "onActivityResult99: " + fileName);
                }
            } finally {
                if (returnCursor != null)
                    returnCursor.close();
            }
            Log.d("sam", "onActivityResult9898: " + selectedFileUri.getPath().split(":")[0]);

    // Copy the picked file into the Upload folder and keep it as Base64
                        try {
                            // The Upload folder is emptied first, so only the latest picked file
                            // stays on disk.
                            File Upload = createTempUploadFile(fileName);

                            Log.d("sam", "onActivityResultyo9090: " + Upload.toString() + " :: "  + Upload);

                            if(Upload != null){
                                ContentResolver resolver = getActivity().getContentResolver();
                                InputStream inputStream = resolver.openInputStream(selectedFileUri);

                                // Despite its name, this local holds the Base64 content returned
                                // by copyFileFromInputStream, and it hides the fileName field
                                // within this block.
                                String fileName = copyFileFromInputStream(inputStream, Upload);
                                Log.d("sam", "onActivityResult: " + fileName);

                                // If anything in this block throws, base64 is cleared and the user
                                // is told the file could not be attached.
                                base64 = fileName;

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            base64 = "";
                    }
                        // An empty base64 covers all three failures: no target file, an exception,
                        // or a copy that returned an empty string.
                        if (base64.equals("")) {
                            Toast.makeText(getContext(), "File could not be attached", Toast.LENGTH_SHORT).show();
                        }


        }
    }

    // Copies the stream into dstFile and returns the file content as Base64
    public String copyFileFromInputStream(InputStream inputStream, File dstFile) {
        // Both streams are closed in the finally block, including the one passed in, so the caller
        // must not read from it afterwards.
        InputStream in = null;
        OutputStream out = null;
        try {

            Log.d("sam", "copyFileFromInputStream: " + dstFile.exists());

            in = inputStream;
            out = new FileOutputStream(dstFile);

            // Transfer bytes from in to out
            byte[] buf = new byte[65536];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }

            // The data is flushed before the file is read back, so getBase64FromPath sees every
            // copied byte even though out is closed only later.
            out.flush();

            return getBase64FromPath("",dstFile);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after an IOException; the empty string makes onActivityResult show the
        // failure toast.
        return "";
    }


    /**
     * Returns the target file inside the Upload folder at the external storage root. It returns
     * null when the folder cannot be created or when the name would place the file outside that
     * folder.
     */
    @Nullable
    private File createTempUploadFile(String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory(), "Upload");
        if (dir.exists()) {

            // Delete any residual files from a previous attempt
            File[] files = dir.listFiles();
            // Every leftover file in the folder is deleted so that earlier uploads do not pile up.
            for (File file : files) {
                file.delete();
            }
        } else if (!dir.mkdirs()) {
            return null;
        }

        // Build destination file
        File file = new File(dir, new File(String.valueOf(fileName)).getName());
        try {
            File parent = file.getCanonicalFile().getParentFile();
            // Resolving the canonical path catches names that getName leaves alone, such as "..":
            // dir/.. resolves to a file whose parent is not the Upload folder, so null is
            // returned.
            if (parent == null || !parent.equals(dir.getCanonicalFile())) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }

        String fileUri = "file:" + file.getAbsolutePath();



        return file;

    }

    /**
     * The path argument is only logged; the content always comes from dstFile.
     */
    private String getBase64FromPath(String path, File dstFile) {
        String base64 = "";
        try {

            Log.d("sam", "getBase64FromPath1: " + dstFile.exists() + Uri.fromFile(dstFile));


            Log.d("sam", "getBase64FromPath2: " + path);
            File file = dstFile;
            // The buffer is 100 bytes larger than the file and a single read fills it, so a
            // 1000-byte file gives an 1100-byte buffer with length 1000, and only those 1000 bytes
            // are encoded.
            byte[] buffer = new byte[(int) file.length() + 100];
            FileInputStream fis = new FileInputStream(file);
            int length;
            try {
                length = fis.read(buffer);
            } finally {
                fis.close();
            }

            // Base64.DEFAULT adds a line break every 76 output characters, so the string the
            // server receives contains newlines.
            base64 = Base64.encodeToString(buffer, 0, length,Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return base64;
    }

    private void setUi() {

        eid = SharedPref.getDataShared("eid");

        mDatabase = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();

        Cursor cursor;

        // Users of role "emp" see only the udios_detail rows whose teacher_list equals their own
        // head name; every other role gets all rows.
        if(userLo.equals("emp")){
            cursor = mDatabase.rawQuery("SELECT school_name,blocks,nyay_panchayat,teacher_list FROM udios_detail WHERE teacher_list = ? " , new String[]{head_name});
        }else{
           cursor = mDatabase.rawQuery("SELECT school_name,blocks,nyay_panchayat,teacher_list FROM udios_detail", null);
        }

        // The prompt entry goes first so that it sits at spinner position 0; checkValues rejects a
        // submit while it is still selected.
        teachersName.add("शिक्षक का नाम चुनें");


        // School, block and nyay panchayat are overwritten on every row, so the labels show the
        // values of the last row returned; with no rows they stay null.
        while (cursor.moveToNext()) {

            schoolName = cursor.getString(cursor.getColumnIndex("school_name"));
            blockName = cursor.getString(cursor.getColumnIndex("blocks"));

            nyayPanchayatName = cursor.getString(cursor.getColumnIndex("nyay_panchayat"));
            teacherListName = cursor.getString(cursor.getColumnIndex("teacher_list"));

            Log.d("sam", "setUi: " + nyayPanchayatName);
            teachersName.add(teacherListName);
        }
        System.out.print(cursor.getCount() + "samcount");

        cursor.close();

        Log.d("sam", "setUi1: " + nyayPanchayatName);


        nyayNameText.setText((nyayPanchayatName));
        blockNameText.setText(blockName);
        // The appended hint becomes part of the label's text, and the submit call sends that whole
        // text as the school name.
        schoolNameText.setText(schoolName + " (अधिक विवरण के लिए यहां क्लिक करें)");

        teachers = teachersName.toArray(new String[teachersName.size()]);
        ArrayAdapter arrayAdapter1 = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, teachers);
        thsil.setAdapter(arrayAdapter1);
        // name_of_teacher always mirrors the selected entry, including the prompt entry.
        thsil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                name_of_teacher = thsil.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The leave-type spinner's entries are not set in this method; the selected text
                // decides which extra inputs are shown.
                leaveType = block.getSelectedItem().toString();

                // With the placeholder entry selected, the whole input area stays hidden. Choosing
                // "CCL" also reveals the married and child questions, while any other type hides
                // them.
                if (!leaveType.equals("अवकाश का प्रकार")) {
                    enterLayout.setVisibility(View.VISIBLE);
                    if (leaveType.equals("CCL")) {
                        cclColoumn.setVisibility(View.VISIBLE);
                    } else {
                        cclColoumn.setVisibility(View.GONE);
                    }
                } else {
                    enterLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }


    /**
     * Returns true when write storage is already granted; otherwise it starts the same permission
     * request in both branches and returns false, before the user has answered.
     */
    boolean isStorageAvailable(){
        if(ActivityCompat.checkSelfPermission(getContext(),android.Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            if(ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
                ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MEMORY_REQUEST);
            else ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},MEMORY_REQUEST);

            return false;
        }
        return true;
    }
    private int autoTimeSetting;
    void detectTimeSetting() {
        // AUTO_TIME reads as 0 when automatic date and time is off, and 0 is also used as the
        // default when the value is missing.
        autoTimeSetting = Settings.Global.getInt(getContext().getContentResolver(), Settings.Global.AUTO_TIME, 0);
        System.out.println("samtime " + autoTimeSetting);
        if (autoTimeSetting == 0) {
            aleratUpdate();
        }
    }
    void aleratUpdate() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
        // The dialog cannot be cancelled. Its only button opens date settings and finishes the
        // host activity, so the user must come back to this screen after changing the setting.
        builder1.setMessage("Please Select Auto Update in your time/date settings").setCancelable(false).
                setPositiveButton("Open Setting", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivityForResult(new Intent(android.provider.Settings.ACTION_DATE_SETTINGS), TIME_SETTING);
                        getActivity().finish();
                    }
                });
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }
    private static final int TIME_SETTING = 12;

    private synchronized void setmGoogleApiClient() {
        mGoogleApiClient.connect();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only results for PERMISSION_REQUEST_CODE are handled here; results from
        // isStorageAvailable's MEMORY_REQUEST go to the superclass.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (permissions.length > 0 && grantResults.length > 0) {

                boolean flag = true;
                // flag stays true only when every requested permission was granted; a single
                // denial finishes the host activity.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        flag = false;
                    }
                }


                if (flag) {

                    Intent chooseFile;
                    chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
                    chooseFile.setType("*/*");


                    String[] mimetypes = {"image/png", "image/jpeg",
                            "application/pdf",};
                    chooseFile.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);


                    // Using request code 7 sends the picked file to onActivityResult's attach
                    // path.
                    startActivityForResult(chooseFile, 7);

                } else {

                    getActivity().finish();
                }

            } else {

                getActivity().finish();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @SuppressLint("CutPasteId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The role and head name are read before setUi because its teacher query depends on them.
        view = inflater.inflate(R.layout.a_attendance1, container, false);

        erCommet = view.findViewById(R.id.er_comment_box);
        error_text = view.findViewById(R.id.error_text);
        thsil = view.findViewById(R.id.thsil);
        block = view.findViewById(R.id.block);
        start_date = view.findViewById(R.id.start_date);
        end_date = view.findViewById(R.id.end_date);
        blockNameText = view.findViewById(R.id.blockNameText);
        nyayNameText = view.findViewById(R.id.nyayNameText);
        schoolNameText = view.findViewById(R.id.schoolNameText);
        comment_box = view.findViewById(R.id.comment_box);
        submit_attendance = view.findViewById(R.id.submit_attendance);
        enterLayout = view.findViewById(R.id.enterLayout);
        mob = view.findViewById(R.id.mob);
        cclColoumn = view.findViewById(R.id.cclColoumn);
        childHave = view.findViewById(R.id.childHave);
        radioGroup2 = view.findViewById(R.id.radioGroup2);
        radioGroup1 = view.findViewById(R.id.radioGroup1);
        yes1 = view.findViewById(R.id.yes1);
        no1 = view.findViewById(R.id.no1);
        yes2 = view.findViewById(R.id.yes2);
        no2 = view.findViewById(R.id.no2);
        btn_picker = view.findViewById(R.id.btn_picker);
        fileText = view.findViewById(R.id.fileText);
        address = view.findViewById(R.id.address);


         userLo = SharedPref.getDataShared(ConstantVals.USER_LOGIN);
         head_name = SharedPref.getDataShared(ConstantVals.USER_HEAD_NAME);

        xml_data = getContext().getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        udios = xml_data.getString("udios", "0");

        Log.d("sam", "onClick:leaveApplyFag udios " + udios);

        // The time check, the permission request and setUi all run on every view creation, so the
        // alert and the permission prompt can reappear after a configuration change.
        detectTimeSetting();

        //getting storage permission
        isStorageAvailable();


        setUi();


        schoolNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The leave history is shown only to users whose role is not "emp"; for "emp"
                // users a tap on the school name does nothing.
                if(!userLo.equals("emp")){
                    Cursor cursor = db.rawQuery("SELECT leave_types , teacher_names , start_dates , end_dates , udios_alls FROM LeaveApply WHERE udios_alls =  ? ", new String[]{udios});

                    // Row 0 holds the six column headers and each record fills one row below it,
                    // so 3 stored leaves give a 4 by 6 table.
                    String[][] table1 = new String[cursor.getCount() + 1][6];

                    table1[0][0] = "क्रम स.";
                    table1[0][1] = "यु डायस कोड";
                    table1[0][2] = "अध्यापक का नाम";
                    table1[0][3] = "अवकाश का प्रकार";
                    table1[0][4] = "प्रारंभ तिथि";
                    table1[0][5] = "अंतिम तिथि";


                    if (cursor != null) {
                        while (cursor.moveToNext()) {

                            String start_dates = cursor.getString(cursor.getColumnIndex("start_dates"));
                            String end_dates = cursor.getString(cursor.getColumnIndex("end_dates"));
                            String teacher_names = cursor.getString(cursor.getColumnIndex("teacher_names"));
                            String udios_alls = cursor.getString(cursor.getColumnIndex("udios_alls"));
                            String leave_types = cursor.getString(cursor.getColumnIndex("leave_types"));

                            Log.d("sam", "onClick: 11" + start_dates);
                            Log.d("sam", "onClick: 12" + end_dates);
                            Log.d("sam", "onClick: 13" + teacher_names);
                            Log.d("sam", "onClick: 14" + udios_alls);
                            Log.d("sam", "onClick: 15" + leave_types);

                            // getPosition is zero-based, so the first record shows serial "1" and
                            // is written to table row 1, below the header.
                            String count = String.valueOf(cursor.getPosition() + 1);


                            table1[cursor.getPosition() + 1][0] = count;
                            table1[cursor.getPosition() + 1][1] = udios_alls;
                            table1[cursor.getPosition() + 1][2] = teacher_names;
                            table1[cursor.getPosition() + 1][3] = leave_types;
                            table1[cursor.getPosition() + 1][4] = start_dates;
                            table1[cursor.getPosition() + 1][5] = end_dates;


                            Log.d("sam", "sam cursor : " + cursor.getCount() + " :: " + end_dates);

                        }
                    }
                    cursor.close();


                    android.app.AlertDialog.Builder builder2 = new android.app.AlertDialog.Builder(getContext());
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);
                    View v = inflater.inflate(R.layout.activity_monthly, null);

                    builder2.setView(v);
                    HorizontalScrollView tableLayout1 = v.findViewById(R.id.tableLayoutDy);
                    tableLayout1.addView(new TableLayoutDy(getContext(), table1));
                    builder2.setTitle("अवकाश विवरण");
                    builder2.setCancelable(false);
                    builder2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    android.app.AlertDialog alert2 = builder2.create();
                    alert2.show();
                }



            }
        });


        submit_attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The network check comes before validation, so with no connection no validation
                // toast appears.
                if (IsConnected.getInstance(getContext()).isNetwork()) {
                    if (checkValues()) {
                        // The progress dialog must be created before the task starts, because
                        // dataCallback1 reads progressDialog without a null check.
                        progressDialog = OnlyProgressDialog.DialogsUtils.showProgressDialog(getContext(), "Trying to fetch Data .. Please wait!");
                        // The arguments are passed by position, so their order must match
                        // DataToServer1's constructor; sysDate has just been set by checkValues.
                        new DataToServer1(getContext(), LeaveApplyFrag.this, udios, blockNameText.getText().toString(), schoolNameText.getText().toString(),
                                nyayNameText.getText().toString(), comment_box.getText().toString(),
                                name_of_teacher, leaveType, startDate, endDate, sysDate, mob.getText().toString(), address.getText().toString(),firstAnswer,secondAnswer,base64,fileName).execute();
                    }
                } else {
                    Toast.makeText(getContext(), "No internet connection", Toast.LENGTH_SHORT).show();
                }

            }

        });

        yes1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d("sam", "onClick: yes1");
                // Answering yes to the first question reveals the child question. Answering no
                // hides it but keeps any earlier secondAnswer, and checkValues rejects CCL leave
                // once firstAnswer is "No".
                radioGroup2.setVisibility(View.VISIBLE);
                childHave.setVisibility(View.VISIBLE);


                firstAnswer = "Yes";
            }
        });

        no1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d("sam", "onClick: no1");

                childHave.setVisibility(View.GONE);
                firstAnswer = "No";
            }
        });

        yes2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                secondAnswer = "Yes";
            }
        });

        no2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                secondAnswer = "No";
            }
        });


         btn_picker.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 // checkPermission returns true only when both storage permissions are denied, so
                 // the chooser opens straight away when at least one of them is granted.
                 if(!checkPermission()){

                     Log.d("sam", "onClick1: ");
                     Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                     intent.addCategory(Intent.CATEGORY_OPENABLE);
                     intent.setType("*/*");
                     intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/png", "image/jpeg","application/pdf",});
                     startActivityForResult(intent,7);

                 }else {

                     Log.d("sam", "onClick2: ");
                     // A repeated checkPermission call normally gives the same answer as the outer
                     // one, so this branch goes to requestPermissionAndContinue.
                     if (checkPermission()) {
                         Log.d("sam", "onClick3: ");
                         requestPermissionAndContinue();

                     } else {
                         Log.d("sam", "onClick4: ");
                         Intent chooseFile;
                         chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
                         chooseFile.setType("*/*");


                         String[] mimetypes = {"image/png", "image/jpeg",
                                 "application/pdf",};
                         chooseFile.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);


                         startActivityForResult(chooseFile, 7);

                     }



                 }
             }

         });

        start_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date and no limit is set, so past dates can be
                // chosen.
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // DatePicker months are zero-based, hence the +1, and no value is
                        // zero-padded, so the fifth day of the fourth month gives year-4-5.
                        startDate = String.valueOf(year) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth);
                        start_date.setText(startDate);
                    }
                }, year, month, day);
                datePickerDialog.show();
            }
        });

        end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // Built the same way as startDate; no shown code checks that the end date
                        // falls on or after the start date.
                        endDate = String.valueOf(year) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth);
                        end_date.setText(endDate);
                    }
                }, year, month, day);
                datePickerDialog.show();
            }
        });



        return view;
    }



    //requesting permission

    private void requestPermissionAndContinue() {
        String writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        String readPermission = Manifest.permission.READ_EXTERNAL_STORAGE;

        // Permission is requested only when both read and write are denied; if either one is
        // granted, the chooser opens directly at the bottom.
        if (ContextCompat.checkSelfPermission(getContext(), writePermission)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), readPermission)
                != PackageManager.PERMISSION_GRANTED) {

            // permission was denied before, explain why it is needed
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), writePermission) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), readPermission)) {

                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext());
                alertBuilder.setCancelable(true);
                alertBuilder.setTitle(getString(R.string.permission_necessary));
                alertBuilder.setMessage(R.string.storage_permission_is_encessary_to_wrote_event);
                alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    @Override
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    public void onClick(DialogInterface dialog, int which) {
                        // The fragment's own requestPermissions is used so that the answer reaches
                        // this fragment's onRequestPermissionsResult with PERMISSION_REQUEST_CODE.
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},
                                PERMISSION_REQUEST_CODE);
                    }
                });
                AlertDialog alert = alertBuilder.create();
                alert.show();
                Log.e("", "permission denied, show dialog");
            } else {

                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},
                        PERMISSION_REQUEST_CODE);

            }
        } else {

            Log.d("sam", "requestPermissionAndContinue: ");
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/png", "image/jpeg","application/pdf",});
            startActivityForResult(intent,7);
        }
    }

    private boolean checkPermission() {

        // Returns true only when write and read storage are both denied, so it returns false as
        // soon as either is granted.
        return ContextCompat.checkSelfPermission(
                getContext(),Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }





    private boolean checkValues() {

        // The "yyyy-M-dd" pattern gives an unpadded month but a two-digit day.
        sysDate = String.valueOf(DateFormat.getDate(System.currentTimeMillis(), "yyyy-M-dd"));


        String b = blockNameText.getText().toString();
        String s = schoolNameText.getText().toString();
        String n = nyayNameText.getText().toString();
        String comment = comment_box.getText().toString();
        String phoneNumber = mob.getText().toString();
        String add = address.getText().toString();

        int length = phoneNumber.length();

        // The two bounds together accept exactly 10 characters; the content is not checked, so any
        // ten characters pass.
        if (length >= 10 && length <= 10) {

            // The checks run in a fixed order and stop at the first failure: phone length,
            // teacher, leave type, the CCL answers, start date, then end date. A file is never
            // required.
            if (name_of_teacher.equals("शिक्षक का नाम चुनें")) {
                Toast.makeText(getContext(), "शिक्षक का नाम चुनें", Toast.LENGTH_SHORT).show();
                return false;
            } else if (leaveType.equals("अवकाश का प्रकार")) {
                Toast.makeText(getContext(), "अवकाश का प्रकार", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                // CCL passes only when both answers are "Yes"; for example, "Yes" and "No" shows
                // the refusal toast and returns false.
                if (leaveType.equals("CCL")) {
                    if(firstAnswer.equals("") || secondAnswer.equals("")){
                        Toast.makeText(getContext(), "Select Married or child status", Toast.LENGTH_SHORT).show();
                        return false;
                    }else if(firstAnswer.equals("No") || secondAnswer.equals("No") ){
                        Toast.makeText(getContext(), "You can't take CCL leave", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }

                if (startDate.equals("")) {
                    Toast.makeText(getContext(), "Select Start Date", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (endDate.equals("")) {
                    Toast.makeText(getContext(), "Select End Date", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        } else {
            Toast.makeText(getContext(), "Not Valid phone Number", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    public void dataCallback(LeaveDetail leaveDetail, UdiosDetail totalFilledAsha, String message) {

        // The values are copied into locals that hide the fields of the same names, so neither the
        // fragment's fields nor the screen change here.
        if (leaveDetail != null) {
            String udios = leaveDetail.getUdios();
            String name_of_teacher = leaveDetail.getTeacherName();
            String startDate = leaveDetail.getStartDate();
            String endDate = leaveDetail.getEndDate();
            String leaveType = leaveDetail.getLeaveType();
        }
    }

    @Override
    public void setStartDate(String selectedStartDate) {
        // The DateDialog callback stores into selectedStartDate, not startDate, so dates set
        // through this path do not satisfy checkValues or reach the submit call.
        start_date.setText(selectedStartDate);
        this.selectedStartDate = selectedStartDate;
    }

    @Override
    public void setEndDate(String selectedEndDate) {
        end_date.setText(selectedEndDate);
        this.selectedEndDate = selectedEndDate;

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("sam", "onDestroy:frikk ");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

        Log.d("sam", "stopfrkk: ");
    }

    @Override
    public void dataCallback1(String code, String message) {

        // Only the code "200" counts as success, which shows a toast and finishes the host
        // activity. Any other code keeps the form open and shows the message in error_text and in
        // a toast, so the user can correct the form and resubmit.
        if (code.equals("200")) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            Toast.makeText(getContext(), "सफलतापूर्वक जमा किया गया" + message, Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }
        else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            error_text.setText(message);
            error_text.setVisibility(View.VISIBLE);
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }



}
