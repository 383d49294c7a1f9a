/*
 * A fragment that inflates the shared help layout and, each time its view is built, copies the
 * local database file "newdb" into the app's external files folder. Its other members, not reached
 * from the shown lifecycle methods, load children marked for referral and center names from SQLite
 * into spinners, show the chosen child's details, and take a camera photo. The photo is saved to a
 * public pictures folder, shown, and passed to a background Base64 task. The camera flow depends
 * on shared state: openCamera sets image_uri, and onActivityResult later reads it. The db field is
 * shared by every query, and cemnter swaps it for a writable handle.
 */
package com.health.prdemknd.www.faizabadBasicReports.HelpSection.HelpFrags;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.health.prdemknd.www.faizabadBasicReports.HttpRequests.ChildCount;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.OnlyProgressDialog;
import com.health.prdemknd.www.faizabadBasicReports.tools.AsyncParamInjection;
import com.health.prdemknd.www.faizabadBasicReports.tools.Base64AsyncChild;
import com.health.prdemknd.www.faizabadBasicReports.tools.BitmapCompress;
import com.health.prdemknd.www.faizabadBasicReports.tools.DateFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ChatHandlers extends Fragment  implements ChildCount.LeaveRequestCallbacks{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request code for the storage permission prompt; onActivityResult also checks for it when the
     * result is cancelled.
     */
    public static final int MEMORY_REQUEST = 500;
    private static final int RESULT_OK   = 1500;
    /**
     * Used both as the camera permission request code and as the request code for the capture
     * intent, so onActivityResult matches the photo result against it.
     */
    private static final int CAMERA_REQUEST = 1000;

    private String mParam1;
    private String mParam2;
    private Button button;
    private Button send;
    private TextView warnRad;
    private OnFragmentInteractionListener mListener;
    private String childIdd ;
    private RadioGroup needRef;
    private TextView retry_button;
    private HashMap<String,String> param;
    private TextView take_pic;
    private ImageView attendance_imageCh;
    private StringRequest request_child;
    /**
     * Set by openCamera before the capture intent starts; onActivityResult reads its path, so a
     * result that arrives without an openCamera call in this instance finds it null.
     */
    private Uri image_uri;
    private TextView datenag;
    private TextView stuRefer;
    private TextView stuReferInfo;
    private OnlyProgressDialog dialog;
    private Context contexxt;
    private Activity activity;
    private TextView date;
    private TextView stuDisease;
    private TextView stuAge;


    private TextView stuName;
    private TextView stuId;
    private OnlyProgressDialog progressDialog = null ;
    private String childArrayelected;
    private String referNext = "";
    private String referInfo = "";
    private String isComplete = "no";
    private String isStated = "";
    private String imageString,curtime = "";
    private Spinner childSpin;
    private Spinner childSpinRefer;
    private Spinner chidSpinNeg;
    private String ReferPlace = "";
    private String scStatus = "";
    String dateVal;
    private Uri videoUri;
    /**
     * Opened when the fragment object is constructed, through the helper's shared instance, and
     * reused by refreshIttt and childGroup.
     */
    SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();

    public ChatHandlers() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the arguments bundle so that onCreate can read them back after the
     * fragment is recreated.
     */
    public static ChatHandlers newInstance(String param1, String param2) {
        ChatHandlers fragment = new ChatHandlers();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance; the no-arg
        // constructor leaves both params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contexxt = getActivity().getApplicationContext();


        View view = inflater.inflate(R.layout.help_frags_comman, container, false);
        // Runs on every onCreateView, so each new view writes another time-stamped copy of the
        // database.
        exportDatabse("newdb");


        return view;
    }
    private void insertintoData(){
        ContentValues values = new ContentValues();
    }
    // Copies the app's database file to the app's own folder on external storage
    public void exportDatabse(String databaseName) {
        try {
            // The copy goes to the app's own external files folder, and the source path is built
            // under Environment.getDataDirectory().
            File sd = getActivity().getExternalFilesDir(null);
            File data = Environment.getDataDirectory();

            String date = String.valueOf(System.currentTimeMillis());
            String fileName = getString(R.string.app_name)+getActivity().getSharedPreferences("emp_dat", Context.MODE_PRIVATE)
                    .getString("teacher_id", "xxx") + DateFormat.getDate(System.currentTimeMillis(),"ddMMyyyyhhmmss")+".db";

            if (isStorageAvailable()) {
                // java.io.File collapses the doubled slashes, so this resolves to
                // data/<package>/databases/<databaseName> under the data directory.
                String currentDBPath = "//data//" + getActivity().getPackageName() + "//databases//" + databaseName;
                // The backup name joins the app name, the "teacher_id" stored in "emp_dat"
                // preferences ("xxx" when absent), a ddMMyyyyhhmmss time stamp and ".db", so two
                // exports within the same second get the same name.
                String dpname = getString(R.string.app_name)+getActivity().getSharedPreferences("emp_dat", Context.MODE_PRIVATE)
                        .getString("teacher_id", "xxx") + DateFormat.getDate(System.currentTimeMillis(),"ddMMyyyyhhmmss")+".db";
                File currentDB = new File(data, currentDBPath);
                File backupDB = new File(sd, dpname);
                // Keeps a Uri to the new copy in a field.
                videoUri = Uri.fromFile(backupDB);
                Log.d("patPath ",dpname);
                // When the source file is missing, nothing is written and only an error is logged.
                if (currentDB.exists()) {
                    System.out.println("pat Backup data exist");
                    // The nested finally blocks close the output and then the input channel even
                    // when transferFrom throws, and transferFrom copies src.size() bytes starting
                    // at position 0.
                    FileChannel src = new FileInputStream(currentDB).getChannel();
                    try {
                        FileChannel dst = new FileOutputStream(backupDB).getChannel();
                        try {
                            dst.transferFrom(src, 0, src.size());
                        } finally {
                            dst.close();
                        }
                    } finally {
                        src.close();
                    }
                } else {
                    Log.e("Not Found Dir", "Not Found Dir  ");
                }
            }
        } catch (Exception e) {
            // Any failure, including a missing activity or an I/O error, is logged and swallowed,
            // so view creation continues.
            Log.e("exportDatabse", "Database export failed", e);
        }
    }

    private void cemnter(){
        // Replaces the shared db field with a writable handle, and later queries through db use
        // it.
        db = HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT DISTINCT clist FROM desices WHERE flag =  1 ",null);
        List<String> list = new ArrayList<>();
        // Index 0 is a placeholder, so the spinner starts on "Select Center" rather than on a real
        // center.
        list.add("Select Center");
        while (cursor.moveToNext()){
            String vAl = cursor.getString(cursor.getColumnIndex("clist"));
            list.add(vAl);
        }
        cursor.close();
        String[] stockArr = new String[list.size()];
        stockArr = list.toArray(stockArr);
        System.out.println(Arrays.toString(stockArr)+"lee113");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),android.R.layout.simple_spinner_dropdown_item,stockArr);
        chidSpinNeg.setAdapter(adapter);
        chidSpinNeg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the shown text, which includes the placeholder when position 0 is
                // selected.
                ReferPlace = String.valueOf(chidSpinNeg.getSelectedItem());
                System.out.println(ReferPlace+"lee11");

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }
    /**
     * Binds the views and listeners. Several views are looked up twice with the same id, and the
     * later assignment wins.
     */
    private void fetchID(View view){
        stuId = view.findViewById(R.id.name_stu);
        stuName = view.findViewById(R.id.class_stu);
        stuDisease = view.findViewById(R.id.sex_stu);
        stuAge = view.findViewById(R.id.age_stu);
        take_pic =  view.findViewById(R.id.open_camera);
        retry_button =  view.findViewById(R.id.retry);
        attendance_imageCh =view.findViewById(R.id.attendance_image);
        childSpin = view.findViewById(R.id.refer_place);
        button =view.findViewById(R.id.refresh);
        stuRefer = view.findViewById(R.id.daterefer);
        stuReferInfo = view.findViewById(R.id.refer_info_hospi);
        send = view.findViewById(R.id.send);
        needRef= view.findViewById(R.id.refer);
        take_pic =  view.findViewById(R.id.open_camera);
        needRef = view.findViewById(R.id.refer);
        warnRad = view.findViewById(R.id.rad_in);
        datenag = view.findViewById(R.id.daterefer);
        retry_button =  view.findViewById(R.id.retry);
        attendance_imageCh =view.findViewById(R.id.attendance_image);
        // Uses the same view id as childSpin, so an adapter set by cemnter replaces the one set by
        // refreshIttt on that spinner, and the reverse.
        chidSpinNeg = view.findViewById(R.id.refer_place);
        childSpinRefer = view.findViewById(R.id.refer_place_old);
        stuReferInfo = view.findViewById(R.id.refer_info_hospi);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshIttt();
                System.out.print("pat refers click");

            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        retry_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When permission is missing, isCameraPermission only starts the request, so the
                // user has to tap again after granting it.
                if(isCameraPermission()){
                    openCamera();
                }
            }
        });

        take_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isCameraPermission()){
                    openCamera();
                }
            }
        });
        // Must come after childSpin and the stu* text views are bound, because refreshIttt sets
        // the adapter and its selection fills those views.
        refreshIttt();

        // Called for its side effect: it shows the storage permission prompt when permission is
        // not granted. The returned value is ignored.
        isStorageAvailable();


    }
    /**
     * Reads the two refer text fields into referNext and referInfo, and stamps curtime with the
     * current epoch milliseconds as a decimal string.
     */
    void valueget(){
        referNext = stuRefer.getText().toString();
        referInfo = stuReferInfo.getText().toString();
        System.out.println(referNext+"patRefer");
        System.out.println(referInfo+"patDesp");



        referInfo = stuReferInfo.getText().toString();
        curtime = Long.toString(System.currentTimeMillis());
    }
    void openCamera(){
        Intent image_intait = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The target file is created before the intent is checked, so an empty .jpg is left behind
        // even when no camera app resolves the intent.
        image_uri = getPublicDir();
        Log.d("pat","image uri"+image_uri.toString());

        if(image_intait.resolveActivity(getActivity().getPackageManager())!=null){
            // With EXTRA_OUTPUT set, the camera app writes the full image to image_uri, and
            // onActivityResult decodes it from that path rather than from the returned intent.
            image_intait.putExtra(MediaStore.EXTRA_OUTPUT,image_uri);
            startActivityForResult(image_intait,CAMERA_REQUEST);
        }
    }

    /**
     * Returns true only when write-storage permission is already granted. Otherwise both branches
     * issue the same request with MEMORY_REQUEST and return false.
     */
    boolean isStorageAvailable(){
        if(ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){

            if(ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)){

                ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},MEMORY_REQUEST);

            }else{
                ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},MEMORY_REQUEST);
            }
            return false;
        }
        return true;

    }
    /**
     * Creates Pictures/attendance in public external storage if needed and returns a file Uri for
     * a new file named after the current epoch milliseconds, e.g. "12345.jpg".
     */
    private Uri getPublicDir(){
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File vDir = new File(root,"attendance");
        if(!vDir.exists()){
            vDir.mkdirs();
        }
        String timestamp = String.valueOf(System.currentTimeMillis());
        File f1 = new File(vDir,timestamp+".jpg");
        try {
            // An IOException here is ignored, so the Uri is returned whether or not the file was
            // created.
            f1.createNewFile();
        } catch (IOException e) {
        }

        return Uri.fromFile(f1);
    }

    /**
     * Same pattern as isStorageAvailable for the camera: true only when already granted. Otherwise
     * it requests permission with CAMERA_REQUEST and returns false.
     */
    boolean isCameraPermission(){
        if(ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){

            if(!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)){
                ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.CAMERA},CAMERA_REQUEST);
            }else{
                ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.CAMERA},CAMERA_REQUEST);
            }
            return false;
        }
        return true;
    }
    /**
     * Refreshes the fields through valueget. While isComplete is "no" and the date field is empty,
     * it writes a prompt into that field. Every path returns true.
     */
    private boolean formValidation(){
        valueget();
        if(Objects.equals(isComplete, "no")){
            if ("".equals(referNext)) {
                stuRefer.setText("select a Date");
            }
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the capture result is handled here. A cancelled capture leaves the views unchanged.
        if (requestCode == CAMERA_REQUEST) {

            switch (resultCode) {
                case Activity.RESULT_OK:
                    Log.d("pat", "result ok");

                    // The bitmap is decoded from the file the camera wrote. When decoding gives
                    // null, the preview stays hidden but the Base64 task still runs on the same
                    // Uri.
                    Bitmap bm = BitmapCompress.decodeFile(new File(image_uri.getPath()));
                    if(bm!=null){
                        attendance_imageCh.setVisibility(ImageView.VISIBLE);
                        attendance_imageCh.setImageBitmap(bm);
                        take_pic.setVisibility(View.GONE);
                        // After a successful photo, the first-shot control is hidden and the retry
                        // control is shown, and both call openCamera.
                        retry_button.setVisibility(View.VISIBLE);

                    }
                    try {
                        // The task receives the Uri as a string. Any exception while building or
                        // starting it is printed and the result handling continues.
                        AsyncParamInjection asyncParamInjection = new AsyncParamInjection(image_uri.toString(),2);


                        Base64AsyncChild base64AsyncChild = new Base64AsyncChild(getActivity());
                        base64AsyncChild.execute(asyncParamInjection);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                case Activity.RESULT_CANCELED:
                    break;

            }
        }
        // For this request code, only a cancelled result is handled: storage permission is
        // requested again and a toast is shown.
        if (requestCode == MEMORY_REQUEST) {

            switch (resultCode) {
                case Activity.RESULT_CANCELED:
                    isStorageAvailable();
                    Toast.makeText(this.getContext(), "Storage permission required", Toast.LENGTH_SHORT).show();
                    break;

            }
        }

    }
    /**
     * Stores the given Base64 text in imageString and logs it.
     */
    public void base64Stringg(String s) {
        imageString = s;

            Log.d("lee",imageString);


    }
    public void refreshIttt() {
        // Loads the distinct children whose isrefer column equals "1", bound as a query argument.
        Cursor cursor = db.rawQuery("SELECT DISTINCT cid,cname FROM childTrackingmaster WHERE isrefer =  ? ", new String[]{"1"});
        List<String> list = new ArrayList<>();
        // Position 0 is a placeholder, so the spinner always has at least one entry even when the
        // query returns nothing.
        list.add("select child");
        while (cursor.moveToNext()){
            String vAl = cursor.getString(cursor.getColumnIndex("cid"));
            System.out.println(vAl+"pat");
            String vAllue = cursor.getString(cursor.getColumnIndex("cname"));
            System.out.println(vAllue+"pat");

           // Entries have the form "name:id", e.g. "Ravi:17". childGroup later splits this text at
           // the colon to recover the id.
           list.add(vAllue+":"+vAl);
        }
        cursor.close();
        String[] stockArr = new String[list.size()];
        stockArr = list.toArray(stockArr);
        System.out.println(Arrays.toString(stockArr)+"lee19");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),android.R.layout.simple_spinner_dropdown_item,stockArr);
        childSpin.setAdapter(adapter);
        childSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The handler reads the selected text rather than the position, and passes it to
                // childGroup.
                String abx=String.valueOf(childSpin.getSelectedItem());
                System.out.println(abx+"pat");
                childGroup(abx);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    /**
     * Takes the text after the first ':' as the id, so "Ravi:17" gives pos 4 and childIdd "17".
     * For the placeholder, indexOf returns -1 and substring(0) uses the whole text as the id.
     */
    private void childGroup(String child_id){
        int pos = child_id.indexOf(":");
        childIdd = child_id.substring(pos + 1);

        // If several rows match, each row overwrites the labels, so the last row's values stay
        // shown. If no rows match, the labels keep their earlier text.
        Cursor cursor = db.rawQuery("SELECT  center,disease,refer,cname FROM childTrackingmaster WHERE cid =  ? ",new String[]{childIdd});
        while (cursor.moveToNext()){
            String center = cursor.getString(cursor.getColumnIndex("center"));
            String disease = cursor.getString(cursor.getColumnIndex("disease"));
            String refer = cursor.getString(cursor.getColumnIndex("refer"));
            String cname =cursor.getString(cursor.getColumnIndexOrThrow("cname"));



            String centerr  = "Refer Center:"+center;
            String diseasee ="Condition:"+disease;
            String refff = "Refer Date:"+refer;
            String nnn = "Student Name:"+cname;
            // The labels are filled by column, not by the views' names: stuName shows the center,
            // stuAge the refer date, and stuId the child's name.
            stuDisease.setText(diseasee);
            stuName.setText(centerr);
            stuAge.setText(refff);
            stuId.setText(nnn);

        }
        cursor.close();
    }

    /**
     * Forwards the Uri only when a listener is set; otherwise the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host as an Activity only when the context is one, and leaves the field
        // unchanged otherwise.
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
        // Whatever isUploaded is, this dismisses the progress dialog and finishes the host
        // activity, which needs progressDialog to have been set beforehand.
        progressDialog.dismiss();
       getActivity().finish();
    }

    /**
     * Host-side callback that receives the Uri passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
