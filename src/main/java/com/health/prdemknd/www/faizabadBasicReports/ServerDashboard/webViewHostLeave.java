/*
 * Displays an employee's leave report, fetched as HTML, in a WebView. onCreate allows only logins
 * whose login_type stored in "emp_dat" is "employee". It takes the eid extra from the intent and
 * passes it to urlLoad, which sends it through VolleyService to the leave-report URL from
 * UrlConst.club. The success callback set up in initVolleyCallback writes the returned string into
 * the WebView, and other users see a toast instead.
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

public class webViewHostLeave extends AppCompatActivity {

    WebView mWeb;
    IResult iResult;
    VolleyService vo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_host_leave);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mWeb=findViewById(R.id.web);
        String district=getSharedPreferences("emp_dat",MODE_PRIVATE).getString("district","default");
        String url="http://jhansi.reports.example/"+district+"_health/index.php/api/employeeLeaveDetails";
        Log.d("alexWeb ",url);




        // The comparison is exact and case-sensitive, so "Employee" would be rejected.
        if (getSharedPreferences("emp_dat",MODE_PRIVATE).getString("login_type","").equals("employee")) {

            String eid = getIntent().getStringExtra("eid");
            urlLoad(UrlConst.club(UrlConst.BASE_URL, "up", UrlConst.LEAVE_REPORT),eid);
        }

        else{
            Toast.makeText(this, "This feature is only for employees!", Toast.LENGTH_SHORT).show();
        }




    }



    private void urlLoad(String url,String eid){

        Map<String, String> map=new HashMap<>();



        // A missing eid extra is stored as a null value.
        map.put("eid",eid);


        Log.d("alex", "eid :"+eid);

        // The callback object has to exist before VolleyService is constructed with it; otherwise
        // the service receives a null listener.
        initVolleyCallback();
        vo=new VolleyService(iResult,map);

        vo.HashMapUpload(url,0);

    }




    private void initVolleyCallback() {
        iResult = new IResult() {
            @Override
            public void notifySuccessStringOnResult(String response, int requestCode) throws ParseException, JSONException {


                // Only this success path updates the screen; the requestCode 0 passed to
                // HashMapUpload is ignored here.
                mWeb.loadDataWithBaseURL("",response,"text/html","UTF-8",null);

            }

            // All remaining callbacks are no-ops, so errors leave an empty page silently.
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
