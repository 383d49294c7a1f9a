/*
 * Fetches the list of report download links from the server and stores each one in shared
 * preferences under its title. getLinks posts a dbdivision field through VolleyService, and the
 * string-result callback parses the reply as a JSON array of PojoReportLinks, saves each title and
 * url pair, then tells the context through ReportFlags1. The other callbacks are empty, so the
 * listener is called only after a successful string result.
 */
package com.health.prdemknd.www.faizabadBasicReports.CsvImport;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.health.prdemknd.www.faizabadBasicReports.UrlConst;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;
import com.health.prdemknd.www.faizabadBasicReports.volleyTool.IResult;
import com.health.prdemknd.www.faizabadBasicReports.volleyTool.VolleyService;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpReportLinks {

    public interface ReportFlags1 {
        void onReportComplete1();
    }

    private Context context;
    VolleyService volleyService;
    IResult iResult;
    private ProgressDialog progressDialog;
    ReportFlags1 reportFlags;

    /**
     * The context must implement ReportFlags1, or the cast throws ClassCastException.
     */
    public HttpReportLinks(Context context) {
        this.context = context;
        reportFlags = (ReportFlags1) context;
    }

    public void getLinks() {
        String urls = UrlConst.club(UrlConst.BASE_URL, "", UrlConst.GET_LINKS);
        Log.d("dbg", "getLinks: "+urls);
        HashMap<String,String> map=new HashMap<>();
        map.put("dbdivision","gorakhpur");
        // iResult must be built before the VolleyService constructor receives it; swapping these
        // two lines would pass null.
        initVolleyClaaback();
        volleyService = new VolleyService(iResult, map);

       volleyService.HashMapUpload(urls, 1);

    }

    private void initVolleyClaaback() {
        this.iResult = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {


            }

            @Override
            public void notifySuccessString(String response) {


            }

            @Override
            public void notifySuccessStringOnResult(String response, int requestId) throws ParseException, JSONException {
                String url = null;
                String title = null;
                GsonBuilder builder = new GsonBuilder();
                Log.d("dbg", "linkff: "+response);
                List<PojoReportLinks> link = builder.create().fromJson(response, new TypeToken<List<PojoReportLinks>>() {}.getType());
                // Store each report link under its title
                for (PojoReportLinks link1: link) {
                    title = link1.getTitle();
                    url = link1.getUrl();
                    Log.d("dbg", "links: "+title);
                    HashMap<String,String> map=new HashMap<>();
                    map.put(title,url);
                    SharedPref.sharedPrefrance(map);
                }
                reportFlags.onReportComplete1();
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {


            }

            @Override
            public void notifySuccess(String requestType, String response) {


            }

            @Override
            public void notifyError(String requestType, String error) {

            }

            @Override
            public void postDataVolleyMap(String requestType, HashMap<String, String> getData) {

            }
        };
    }
}
