/*
 * Fetches preface entries from the server and hands them to the Context that created the helper,
 * which must implement PrefaceImpl. makePrefaceReq posts a form map through the shared Retrofit
 * client via APIHelper.enqueueWithRetry, and the response callback forwards a non-empty list to
 * callBackPreface.
 */
package com.health.prdemknd.www.faizabadBasicReports.ShowInfo;

import android.content.Context;
import android.util.Log;

import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.APIHelper;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiClient;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiInterface;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HttpReqPreface {

    PrefaceImpl preface;

    /**
     * The cast happens at construction, so a Context that does not implement PrefaceImpl fails
     * with ClassCastException before any request is made.
     */
    public HttpReqPreface(Context context) {
        preface = (PrefaceImpl) context;
    }

    public void makePrefaceReq() {
        Log.d("alex", "makePrefaceReq: ");
        ApiInterface apiInterface = ApiClient.getClient(false).create(ApiInterface.class);
       HashMap<String,String> params = new HashMap<>();
       params.put("udios","");
        Call<ArrayList<PojoPreface>> callPreface = apiInterface.postPreface(params);

        APIHelper.enqueueWithRetry(callPreface,new Callback<ArrayList<PojoPreface>>() {
            @Override
            public void onResponse(Call<ArrayList<PojoPreface>> call, Response<ArrayList<PojoPreface>> response) {
            ArrayList<PojoPreface> prefaces = response.body();
            // A null body, as on an error response, or an empty list produces no callback, and
            // onFailure below is empty, so the caller hears nothing when the request fails.
            if(prefaces != null && prefaces.size()> 0){
                preface.callBackPreface(prefaces);
            }
            }

            @Override
            public void onFailure(Call<ArrayList<PojoPreface>> call, Throwable t) {
            }
        });
    }

    interface PrefaceImpl{
        void callBackPreface(ArrayList<PojoPreface> prefaces);
    }
}
