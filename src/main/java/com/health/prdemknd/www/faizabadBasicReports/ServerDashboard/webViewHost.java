/*
 * Shows an attendance report as HTML inside a WebView for employee logins. onCreate checks the
 * login_type stored in the "emp_dat" preferences, reads the eid, udios and block extras from the
 * launching intent, and hands them to urlLoad. urlLoad sends them through VolleyService to a URL
 * built by UrlConst.club. The success callback built in initVolleyCallback renders the HTML string
 * that comes back, while non-employees get a toast and an empty page.
 */
package com.health.prdemknd.www.faizabadBasicReports.ServerDashboard;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.UrlConst;
import com.health.prdemknd.www.faizabadBasicReports.volleyTool.IResult;
import com.health.prdemknd.www.faizabadBasicReports.volleyTool.VolleyService;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class webViewHost extends AppCompatActivity {

    WebView mWeb;
    IResult iResult;
    VolleyService vo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the leave screen's layout, which must contain the toolbar and web views looked up
        // below.
        setContentView(R.layout.activity_web_view_host_leave);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mWeb=findViewById(R.id.web);
        String district=getSharedPreferences("emp_dat",MODE_PRIVATE).getString("district","default");
        String url="http://gorakhpur.reports.example/combine_solution/index.php/api/todayCenterAttendance";
        Log.d("alexWeb ",url);

        // The default empty string means a missing login_type is treated as a non-employee.
        if (getSharedPreferences("emp_dat",MODE_PRIVATE).getString("login_type","").equals("employee")) {

            String udios = getIntent().getStringExtra("udios");
            String eid = getIntent().getStringExtra("eid");
            String block = getIntent().getStringExtra("block");
            Log.d("alexUdios ", eid+udios+block);
            urlLoad(UrlConst.club(UrlConst.BASE_URL, "up", UrlConst.ATTEN_REPORT),eid,udios,block);

        }

        else{
            Toast.makeText(this, "This feature is only for employees!", Toast.LENGTH_SHORT).show();
        }




    }



    private void urlLoad(String url,String eid,String udios,String block){

        Map<String, String> map=new HashMap<>();



        // Missing intent extras arrive here as null values; HashMap accepts them, so nothing fails
        // at this point.
        map.put("eid",eid);
        map.put("udios",udios);
        map.put("block",block);

        Log.d("alex", "eid :"+eid+" , block :"+block+"udios "+udios);

        // Must run before the VolleyService is built, since the service is given the current
        // iResult reference; reversing the order would hand it null on first load.
        initVolleyCallback();
        vo=new VolleyService(iResult,map);

        vo.HashMapUpload(url,0);

    }




    private void initVolleyCallback() {
        iResult = new IResult() {
            @Override
            public void notifySuccessStringOnResult(String response, int requestCode) throws ParseException, JSONException {


                // The response string is rendered as an HTML document in UTF-8 with no base URL,
                // so the screen shows the returned markup rather than loading a page from an
                // address.
                mWeb.loadDataWithBaseURL("",response,"text/html","UTF-8",null);

            }

            // The error callbacks are empty, so a failed request leaves the WebView blank with no
            // message.
            @Override
            public void notifyError(String requestType, VolleyError error) {

            }

            @Override
            public void notifyError(String requestType, String error) {

            }

            @Override
            public void notifySuccess(String requestType, String response) {

            }

            @Override
            public void notifySuccess(String requestType, JSONObject response) {

            }

            @Override
            public void notifySuccessString(String requestType) {

            }

            @Override
            public void postDataVolleyMap(String requestType, HashMap<String, String> mapString) {
            }
        };
    }





}
