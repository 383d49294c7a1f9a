/*
 * Fetches the holiday list from the API and passes it to a listener. The constructor casts the
 * given Context to HolidayBoardimpl, then makePrefaceReq queues a getHoliday call with one "udios"
 * query entry through APIHelper.enqueueWithRetry.
 */
package com.health.prdemknd.www.faizabadBasicReports.ShowHoliday;

import android.content.Context;

import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.APIHelper;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiClient;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiInterface;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HttpHolidayReq {
    HolidayBoardimpl context;

    public HttpHolidayReq(Context context) {
        // Throws ClassCastException if the Context does not implement HolidayBoardimpl.
        this.context= (HolidayBoardimpl) context;
    }
    public void makePrefaceReq(){
        ApiInterface api = ApiClient.getClient(false).create(ApiInterface.class);
        HashMap<String,String> query=new HashMap<>();
        query.put("udios","");

        Call<ArrayList<PojoHoliday>> call=api.getHoliday(query);
        APIHelper.enqueueWithRetry(call, new Callback<ArrayList<PojoHoliday>>() {
            @Override
            public void onResponse(Call<ArrayList<PojoHoliday>> call, Response<ArrayList<PojoHoliday>> response) {
                ArrayList<PojoHoliday>mHoliday=response.body();
                // Null or empty bodies and failures are dropped without calling the listener.
                if(mHoliday!=null&&mHoliday.size()>0){
                    context.callBackHoliday(mHoliday);
                }
            }
            @Override
            public void onFailure(Call<ArrayList<PojoHoliday>> call, Throwable t) {
            }
        });
    }



    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface HolidayBoardimpl{
        void callBackHoliday(ArrayList<PojoHoliday> holiday);
    }
}
