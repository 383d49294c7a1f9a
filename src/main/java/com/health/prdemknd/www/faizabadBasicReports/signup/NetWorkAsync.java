/*
 * Runs one network request for ForgetOnBoard and reports the outcome back through its dataGet. The
 * two-argument constructor stores the mode and casts the context to ForgetOnBoard, so any other
 * Context throws ClassCastException. dataOpat builds the callback and posts the map to the
 * forget/deregister address (id 0) or the OTP address (id 1), passing the id as the request id.
 * The list fills only later inside the callback, so the list dataOpat returns is still empty when
 * it returns. On a 200 reply the list becomes [id, message] for mode 0 or [otp, message, count]
 * for mode 1; on errors or other status codes it stays empty, and dataGet is still called.
 */
package com.health.prdemknd.www.faizabadBasicReports.signup;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.health.prdemknd.www.faizabadBasicReports.UrlConst;
import com.health.prdemknd.www.faizabadBasicReports.signup.ModelsForget.ModelForgetCall;
import com.health.prdemknd.www.faizabadBasicReports.signup.ModelsForget.ModelOtp.ModelOtp;
import com.health.prdemknd.www.faizabadBasicReports.signup.ModelsForget.ModelOtp.Result;
import com.health.prdemknd.www.faizabadBasicReports.volleyTool.IResult;
import com.health.prdemknd.www.faizabadBasicReports.volleyTool.VolleyService;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NetWorkAsync {
    IResult iResult;
    ForgetOnBoard forgetOnBoard;
    int id;
List list;
    /**
     * Counts successful OTP replies for this instance only; ForgetOnBoard creates a new instance
     * per request, so the value added to the list is 1.
     */
    int count=0;

    /**
     * Leaves list and forgetOnBoard null, and dataOpat and the callback both need them, so only
     * the two-argument constructor prepares a usable instance.
     */
    public NetWorkAsync(){

    }
    public NetWorkAsync(int id, Context context){
        this.id=id;
        forgetOnBoard=(ForgetOnBoard) context;
        list=new ArrayList();
    }
    public List dataOpat(HashMap map){
        Log.d("alexD ", String.valueOf(map.keySet()));

        Iterator hmIterator = map.keySet().iterator();
        while (hmIterator.hasNext()) {
            Object key = hmIterator.next();
            String value = (String) map.get(key);

            Log.d("alexNetwork",key + ":: " + value);
        }
        // The callback has to exist before VolleyService is constructed with it.
        initCallabck();
        Log.d("alexLL ",list.size()+"");
        VolleyService vo = new VolleyService(iResult,map);
        // An id other than 0 or 1 sends no request, so the callback never runs and dataGet is
        // never called.
        if(id==0){
            vo.HashMapUpload(UrlConst.urlForget,0);
//          forget and deregister
        }
        if(id==1){
            vo.HashMapUpload(UrlConst.urlOtp,1);
//          for otp
        }


        return list;

    }
    private void  initCallabck(){
        iResult=new IResult() {
            @Override
            public void notifySuccess(String requestId, JSONObject response) {

            }

            @Override
            public void postDataVolleyMap(String requestId, HashMap<String, String> args) {
            }

            @Override
            public void notifySuccess(String requestId, String response) {

            }

            // Errors hand back the list while it is still empty, which makes ForgetOnBoard just
            // dismiss its progress dialog.
            @Override
            public void notifyError(String requestId, VolleyError error) {
                forgetOnBoard.dataGet(list, NetWorkAsync.this.id);
            }

            @Override
            public void notifyError(String requestId, String message) {
                forgetOnBoard.dataGet(list, NetWorkAsync.this.id);
            }

            @Override
            public void notifySuccessString(String response) {

            }

            @Override
            public void notifySuccessStringOnResult(String response, int counterId) throws ParseException, JSONException {
                Log.d("alexDebug ",counterId+response);
                Gson gson= new GsonBuilder().create();
                // counterId chooses the reply model: 0 parses the forget/deregister reply and 1
                // parses the OTP reply.
                if(counterId==0){
//                forget
                    ModelForgetCall model = gson.fromJson(response, ModelForgetCall.class);
                    if(model.getStatusCode().equals("200")){
                        String msg= model.getStatusMessage();

                        String id=model.getResult().getId();
                        list.add(id);
                        list.add(msg);
                    }
                 // Called whatever the status, so a non-200 reply reaches the activity as an empty
                 // list.
                 forgetOnBoard.dataGet(list,counterId);
                }
                if(counterId==1){
//                    otp
                    ModelOtp model= gson.fromJson(response, ModelOtp.class);
                    if(model.getStatusCode().equals("200")){
                        // The OTP goes first because ForgetOnBoard reads element 0 as the OTP for
                        // mode 1.
                        count=count+1;

                        String msg=model.getStatusMessage();

                        Result res=model.getResult();
                        list.add(res.getOtp());
                        list.add(msg);
                        list.add(count);

                    }
                  forgetOnBoard.dataGet(list,counterId);

                }
            }
        };

    }
    /**
     * Result contract that ForgetOnBoard implements; the List it returns is not used here.
     */
    public   interface dataTaker{
         List dataGet(List list,int id);
    }
}
