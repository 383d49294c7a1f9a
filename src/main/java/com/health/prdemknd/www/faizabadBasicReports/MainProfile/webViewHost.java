/*
 * Hosts a WebView that signs the user into web pages, chosen by the "identifier" intent extra: 1
 * posts attendance-report parameters through VolleyService and renders the returned HTML, 2 runs a
 * two-step Volley login and then posts the stored credentials into the WebView, 3 and 4 post the
 * credentials straight to fixed pages. Each Volley request is paired with a callback built by
 * initVolleyCallback, whose mode decides what happens on success. PQClient keeps navigation inside
 * the WebView and hides one page element after each load, while PQChromeClient answers file inputs
 * with a camera-or-gallery chooser. onActivityResult then hands the picked or captured image URIs
 * back through the stored mUploadMessage callback.
 */
package com.health.prdemknd.www.faizabadBasicReports.MainProfile;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.UrlConst;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;
import com.health.prdemknd.www.faizabadBasicReports.volleyTool.IResult;
import com.health.prdemknd.www.faizabadBasicReports.volleyTool.VolleyService;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class webViewHost extends AppCompatActivity {
    WebView mWeb;
    IResult iResult;
    VolleyService volleyService;
    public static final String COOKIE_KEY = "Set-Cookie";
    private CookieManager cookieManager;

    private final static int FILECHOOSER_RESULTCODE=1;
    /**
     * Pending WebView file-input callback; it is set in onShowFileChooser and must be answered
     * exactly once, then cleared, in onActivityResult.
     */
    private ValueCallback<Uri[]> mUploadMessage;
    /**
     * "file:"-prefixed path of the temp image the camera is asked to fill; it stays set after a
     * chooser closes, and onActivityResult only uses a captured photo when this file is no longer
     * empty.
     */
    private String mCameraPhotoPath = null;
    private ProgressBar progressBar;
    /**
     * Length in bytes of the camera temp file, read in onActivityResult; zero means the camera
     * wrote nothing, so gallery results are used instead.
     */
    private  long size = 0;
    public static final String SESSION_COOKIE = "ci_session";
    public static final String SET_COOKIE_KEY = "Set-Cookie";



    /**
     * Shares the value 1 with FILECHOOSER_RESULTCODE; only this constant is passed to
     * startActivityForResult and checked in onActivityResult.
     */
    private static final int INPUT_FILE_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_host_leave);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar); setSupportActionBar(toolbar);


        mWeb = (WebView) findViewById(R.id.web);
        progressBar = findViewById(R.id.progressbar);
        // The bar starts at 1 of 100 and is never advanced in this class; its only other change is
        // being hidden when a Volley response arrives.
        progressBar.setMax(100);
        progressBar.setProgress(1);



        mWeb.setWebChromeClient(new WebChromeClient());
        WebSettings webSetting = mWeb.getSettings();
        String databasePath = this.getApplicationContext().getCacheDir().getAbsolutePath();

        webSetting.setAllowFileAccess(false);
        webSetting.setAppCachePath(databasePath);
        webSetting.setDefaultTextEncodingName("utf-8");
        // JavaScript must stay on for the javascript: snippet that onPageFinished injects into
        // every page.
        webSetting.setJavaScriptEnabled(true);
        mWeb.setWebChromeClient(new PQChromeClient());
        mWeb.setWebViewClient(new PQClient());


        // Downloads are not fetched by the WebView; the URL is handed to whatever app handles
        // ACTION_VIEW for it.
        mWeb.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Uri source = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW,source);
                startActivity(intent);
            }
        });
        // A missing extra yields 0, which matches no branch below, so the WebView loads nothing.
        int acttionIdentifiier = getIntent().getIntExtra("identifier",0);
        Log.d("AppLog", "onCreate: action "+acttionIdentifiier);

        if(acttionIdentifiier  == 1){
            getSharedPreferences("emp_dat", Context.MODE_PRIVATE)
                    .getString("district", "default");

            // The role check reads the "emp_dat" preferences file directly rather than SharedPref;
            // only "employee" proceeds to the report request.
            String logInType = getSharedPreferences("emp_dat", Context.MODE_PRIVATE)
                    .getString("login_type", "");
            if(logInType.equals("employee")) {
                Log.d("AppLog", "onCreate:time "+acttionIdentifiier);
                // The extra is read under the key "udios", and urlLoad sends it under that same
                // key.
                String udias = getIntent().getStringExtra("udios");
                String eid = getIntent().getStringExtra("eid");
                String block = getIntent().getStringExtra("block");
                urlLoad(UrlConst.club(UrlConst.BASE_URL,"up",UrlConst.ATTEN_REPORT),eid,udias,block);
            }else {
                Toast.makeText(this, "This feature is only for employees!", Toast.LENGTH_SHORT).show();
            }

        }

        if(acttionIdentifiier  == 2){
            Log.d("AppLog", "onCreate:time2 "+acttionIdentifiier);
           // Index 1 starts the chain: its success callback sends a second request with index 2
           // and then posts the credentials into the WebView.
           testCookie(1);

        }

        if(acttionIdentifiier  == 3){
                openWeb("https://portal.example/cms/users/index.php");
        }
        if(acttionIdentifiier  == 4){
            openWeb("https://training.portal.example/login/index.php");
            Log.d("AppLog", "onCreate:doTag ");

        }



    }

    /**
     * Delivers the chooser result to the pending WebView callback; requests with another code, or
     * with no callback pending, go to the default handling.
     */
    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent intent){

            if(requestCode != INPUT_FILE_REQUEST_CODE || mUploadMessage == null){
                super.onActivityResult(requestCode,resultCode,intent);
                return;
            }

            try {

                // createTempFile leaves the camera target empty, so a non-zero length here proves
                // the camera actually saved a photo; failures are only logged and leave size as it
                // was.
                String filePath = mCameraPhotoPath.replace("file:", "");
                File fileToSend = new File(filePath);
                size = fileToSend.length();
            }catch (Exception e) {
                Log.e("Error!", "Error while opening image file" + e.getLocalizedMessage());
            }
            // With no returned intent and no camera path there is nothing to report, so the file
            // input gets null and the callback is cleared.
            if(intent == null && mCameraPhotoPath == null){
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
                return;
            }

            ClipData cData = null;
            Integer countClipData = 0;

            try {
                cData = intent.getClipData();
            }catch (Exception e) {
                Log.e("Error!", e.getLocalizedMessage());
            }

            // The array is pre-sized from the clip item count; for example, three gallery picks
            // give a ClipData of 3 items, and each URI is copied into slots 0 to 2 below.
            if (cData == null && intent != null) {
                if (intent.getDataString() != null)
                    countClipData = intent.getDataString().length();
            } else if (cData != null) {
                countClipData = cData.getItemCount();
            }
            Uri[] results = new Uri[countClipData];

            if(resultCode == RESULT_OK){
                // A non-empty camera file wins over any intent data and yields a single "file:"
                // URI for the captured photo.
                if (size != 0 ) {

                    if(mCameraPhotoPath != null){
                        results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                    }
                }else {
                    // A single pick arrives as the intent's data string rather than as ClipData,
                    // so it is wrapped in a one-element array.
                    if (intent.getClipData() == null){
                        results = new Uri[]{Uri.parse(intent.getDataString())};
                    }else {
                        for(int i = 0;i < cData.getItemCount();i++){
                            Uri item = cData.getItemAt(i).getUri();
                            results[i] = item;
                        }
                    }
                }
            }

            // The callback is answered and cleared in every path that gets this far, so the next
            // file input starts without a pending callback.
            mUploadMessage.onReceiveValue(results);
            mUploadMessage = null;
    }




    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }
    /**
     * Clears every WebView cookie, then sets a ci_session cookie on BASE_URL from the value saved
     * in SharedPref, for example a stored value v becomes "ci_session=v"; when nothing is stored,
     * an empty cookie string is set.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    void serCookie(){
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
            cookieManager.setAcceptThirdPartyCookies(mWeb,true);
        cookieManager.removeAllCookies(null);



            String cookieJsons = SharedPref.getDataShared(SESSION_COOKIE);
            String value = "";
            if (cookieJsons.length() > 0) {
value = SESSION_COOKIE + "=" + cookieJsons;

                Log.d("AppLog", "serCookie:weB ");

            }
            cookieManager.setCookie(UrlConst.BASE_URL, value);
    }





    /**
     * Posts the stored teacher_id and otp as uid and pass, with dbdivision set to the text "null",
     * to the auth page through VolleyService; index 1 and 2 both pick the same URL and differ only
     * in the callback mode.
     */
    private void testCookie(int index) {

        String baseTestUrl = "";
        if (index == 1) {

            baseTestUrl = UrlConst.club(UrlConst.BASE_URL, "", "gorakhpur_education/login/auth.jsp");
        }

        if (index == 2) {


            baseTestUrl = UrlConst.club(UrlConst.BASE_URL, "", "gorakhpur_education/login/auth.jsp");


        }

        Map<String, String> mMap = new HashMap<>();

        mMap.put("uid", SharedPref.getDataShared("teacher_id"));
        mMap.put("pass", SharedPref.getDataShared("otp"));
        mMap.put("dbdivision", "null");

        Log.d("AppLog", "i" + index + "eid :" + SharedPref.getDataShared("teacher_id")
                + " , block :" + null + "udios " + baseTestUrl);

        // The callback is built before the service because VolleyService takes iResult at
        // construction; rebuilding iResult later does not change the callback already passed to an
        // earlier request.
        initVolleyCallback(index);
        VolleyService volleyService = new VolleyService(iResult, mMap);
        volleyService.HashMapUpload(baseTestUrl, 1);
    }

    /**
     * Sends eid, udios and block to the given report URL with request type 0 and callback mode 0,
     * so the response HTML is rendered in the WebView.
     */
    private void urlLoad(String url,String eid,String udias,String block) {
        Map<String,String> mMap= new HashMap<>();
        mMap.put("eid",eid);
        mMap.put("udios",udias);
        mMap.put("block",block);
        mMap.put("dbdivision", "null");
        int service =0;
        Log.d("AppLog", "eid :"+eid+" , block :"+block+"udios "+udias+url+"null");
        initVolleyCallback(0);
           volleyService=new VolleyService (iResult,mMap);
        volleyService.HashMapUpload(url,service);

    }


    /**
     * Replaces iResult with a callback whose behaviour depends on the captured mode; only
     * notifySuccessStringOnResult does any work, and every other success or error method is empty.
     */
    private void initVolleyCallback(int mode) {
        iResult = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {

            }

            @Override
            public void notifySuccessString(String response) {

            }

            @Override
            public void notifySuccessStringOnResult(String response,int requestMode) throws ParseException, JSONException {
                progressBar.setVisibility(View.GONE);
                Log.d("AppLog", "notifySuccessStringOnResult:web " + requestMode +response+"--"+UrlConst.club(UrlConst.BASE_URL, "", "gorakhpur_education/login/auth.jsp"));
                // Mode 1 sends the second request (mode 2) and at once posts the credentials into
                // the WebView, without waiting for that second response.
                if (mode == 1) {
                    testCookie(2);

                    String url = UrlConst.club(UrlConst.BASE_URL, "", "gorakhpur_education/login/auth.jsp");

                    openWeb(url);


                }
                if(mode ==2){

                    CookieManager.getInstance().setAcceptCookie(true);

                }

                if(mode ==0){
                    // Using the auth URL as base URL lets relative links and assets in the
                    // returned HTML resolve against that server.
                    mWeb.loadDataWithBaseURL(UrlConst.club(UrlConst.BASE_URL, "", "gorakhpur_education/login/auth.jsp"),response,"text/html","UTF-8",null);
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
            }

            @Override
            public void postDataVolleyMap(String requestUrl, HashMap<String, String> params) {

            }

            @Override
            public void notifySuccess(String requestType, String response) {

            }

            @Override
            public void notifyError(String requestType, String error) {

            }


        };

    }
    /**
     * Loads the page by POSTing a form body built from SharedPref's teacher_id, otp and district,
     * so the WebView arrives already signed in.
     */
    private void openWeb(String baseTestUrl){
        String username        = SharedPref.getDataShared("teacher_id");
        String password        = SharedPref.getDataShared("otp");
        String district        = SharedPref.getDataShared("district");
        String postParams      = null;
        try {
            // URLEncoder escapes reserved characters, for example a uid of "a&b" becomes "a%26b"
            // and a space becomes "+", so one value cannot split the form body.
            postParams = "uid=" + URLEncoder.encode(username, "UTF-8") + "&pass=" + URLEncoder.encode(password, "UTF-8")+ "&dbdivision=" + URLEncoder.encode(district, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mWeb.postUrl(baseTestUrl, postParams.getBytes());


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history and closes the screen only when no earlier page
        // remains; returning true keeps the default back handling from also running.
        if((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK))
        {

            if(mWeb.canGoBack()) {
                mWeb.goBack();
            }else {
                finish();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Keeps navigation inside this WebView, opening only mailto links in an outside app.
     */
    public class PQClient extends WebViewClient {
        ProgressDialog progressDialog;
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("mailto:")) {
                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }else {

                // Loading the URL by hand and returning true means every page, other sites
                // included, opens in this WebView.
                view.loadUrl(url);
                return true;

            }

        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // The dialog is created once and hidden straight away, so it is kept across later page
            // loads.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(webViewHost.this);
                progressDialog.setMessage("Loading...");
                progressDialog.hide();
            }

        }

        public void onPageFinished(WebView view, String url) {
            // Runs after each load and hides the page element with id android-app.
            mWeb.loadUrl("javascript:(function(){ " +
                    "document.getElementById('android-app').style.display='none';" +
                    "})()");
            try{
                // Dismissal only happens if something has shown the dialog; since it is created
                // hidden, it normally stays in place for reuse.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    public class PQChromeClient extends WebChromeClient {

        // For Android 5.0+
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // Double check that we don't have any existing callbacks
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
            }
            mUploadMessage = filePathCallback;
            Log.e("FileCooserParams => ", filePathCallback.toString());


            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera option is offered only when an app can capture images and a temp file was
            // created; otherwise takePictureIntent becomes null and only the gallery remains.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {

                // Create the File where the photo should go
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                    takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    Log.e("AppLog", "Unable to create Image File", ex);
                }

                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // The "file:" prefix is stripped again in onActivityResult to measure the file
                    // and kept when the path is returned as a URI.
                    mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(photoFile));
                } else {
                    takePictureIntent = null;
                }
            }

            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            // Multiple selection means gallery results can arrive as ClipData with several items,
            // which onActivityResult copies one by one.
            contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            contentSelectionIntent.setType("image/*");

            Intent[] intentArray;
            if (takePictureIntent != null) {
                intentArray = new Intent[]{takePictureIntent};
            } else {
                intentArray = new Intent[0];
            }

            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

            // The gallery picker is the main intent and the camera is added as an extra option;
            // returning true tells the WebView that mUploadMessage will be answered later.
            startActivityForResult(Intent.createChooser(chooserIntent, "Select images"), INPUT_FILE_REQUEST_CODE);

            return true;
        }

    }
    /**
     * Creates an empty .jpg in the public Pictures directory, named with a "JPEG_" prefix and a
     * yyyyMMdd_HHmmss timestamp followed by the random part that createTempFile adds.
     */
    private File createImageFile() throws IOException {
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }
}
