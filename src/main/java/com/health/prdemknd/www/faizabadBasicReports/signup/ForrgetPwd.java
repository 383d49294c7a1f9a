/*
 * Screen that hosts a WebView. onCreate loads a fixed address with images and JavaScript enabled
 * and keeps link navigation inside the view. urlLoad posts eid, udios and block through
 * VolleyService, and the callback built by initVolleyCallback writes the HTML reply straight into
 * the same WebView.
 */
package com.health.prdemknd.www.faizabadBasicReports.signup;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.VolleyError;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.volleyTool.IResult;
import com.health.prdemknd.www.faizabadBasicReports.volleyTool.VolleyService;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForrgetPwd extends AppCompatActivity {
    VolleyService vo;
 IResult iResult;
 WebView mWeb;
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_host_leave);

         Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mWeb=findViewById(R.id.web);


        SharedPreferences  sharedPref;
        sharedPref = this.getSharedPreferences(
                "emp_dat", Context.MODE_PRIVATE);
        String district=sharedPref.getString("district","default");



        String url="http://192.168.0.100/myurl.html";
        Log.d("alexWeb ",url);
        mWeb.getSettings().setLoadsImagesAutomatically(true);
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWeb.setWebViewClient(new MyBrowser());

        // load the below url in Android WebView
        mWeb.loadUrl(url);

        // setWebViewClient keeps only the last client, so this anonymous one replaces MyBrowser.
        // Link taps are still loaded in place, but without MyBrowser's logging.
        mWeb.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                view.loadUrl(url);
                return true;
            }
        });



    }

    // keeps every link inside the WebView
    private class MyBrowser extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            Log.d("alex","loading from mybran");
            return true;
        }

        /**
         * Platforms from API 24 on call this WebResourceRequest overload; older ones use the
         * String overload above, and both load the link in this view.
         */
        @TargetApi(24)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            view.loadUrl(request.getUrl().toString());
            Log.d("alex","loading from mybra");

            return true;
        }
    }

    /**
     * initVolleyCallback must run before VolleyService is built, because the service receives the
     * iResult reference held at that moment. The request id 0 is not read by the callback.
     */
    private void urlLoad(String url,String eid,String udios,String block){

        Map<String, String> map = new HashMap<>();
        map.put("eid", eid);
        map.put("udios", udios);
        map.put("block", block);
        Log.d("alex","eid :"+eid+" , block :"+block+"udios "+udios);

        initVolleyCallback();
        vo=new VolleyService(iResult,map);
        vo.HashMapUpload(url,0);

    }
    /**
     * Only notifySuccessStringOnResult does anything; errors and the other success paths are
     * silently dropped, so the page keeps whatever it was showing.
     */
    private void  initVolleyCallback(){
        iResult=new  IResult() {
            @Override
            public void notifySuccess(String requestId, JSONObject response) {}
            @Override
            public void postDataVolleyMap(String requestId, HashMap<String, String> args) {}
            @Override
            public void notifySuccess(String requestId, String response) {}
            @Override
            public void notifyError(String requestId, VolleyError error) {}
            @Override
            public void notifyError(String requestId, String response) {}

            @Override
            public void notifySuccessString(String response) {}

            @Override
            public void notifySuccessStringOnResult(String response,int id) throws ParseException, JSONException {
                //here load the response
                mWeb.loadDataWithBaseURL("",response,  "text/html","UTF-8", null);

            }
        };

    }
}
