/*
 * Checks that the login fields are non-empty, then posts the entered id and OTP to the district's
 * login URL through VolleyService on a background AsyncTask. login reports an empty field straight
 * to the listener; otherwise it registers the shared database helper and starts LogInComs.
 * LogInComs saves the id under "eid" in emp_dat preferences, builds the IResult callback and sends
 * the request. Volley errors reach the listener's onRegisterError. A successful response is logged
 * and routed through sclatonLog with the role BEO.
 */
package com.health.prdemknd.www.faizabadBasicReports.Login;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.health.prdemknd.www.faizabadBasicReports.DataModel.LoginModel.ParamInjection;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.UrlConst;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.volleyTool.IResult;
import com.health.prdemknd.www.faizabadBasicReports.volleyTool.VolleyService;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginInteractorImpl implements LoginInteractor {
    IResult iResult;

    SQLiteDatabase database;


    private SharedPreferences xml_data;
    private SharedPreferences.Editor data;

    VolleyService volleyService;
    private String uid = "";
    private OnLoginFinishedListener listener;


    @Override
    public void login(final String username, final String password, final OnLoginFinishedListener listener) {
        // Stored in a field, but the request callbacks use the listener carried inside
        // ParamInjection.
        this.listener = listener;

                    // The username is checked before the password, so when both are empty only
                    // onUsernameError fires.
                    if (TextUtils.isEmpty(username)) {
                        listener.onUsernameError();
                        return;
                    }
                    if (TextUtils.isEmpty(password)) {
                        listener.onPasswordError();
                        return;
                    }

                    // Registers a new shared database helper on every login attempt that passes
                    // the field checks.
                    HealthDatabaseHelper.initializedatabaseHelper(new HealthDatabaseHelper(RootContext.getContext()));


                    LogInComs logInComs = new LogInComs();
                    logInComs.execute(new ParamInjection(username, password, listener));

    }

    class LogInComs extends AsyncTask<ParamInjection, Void, Void> {

        /**
         * Read when LogInComs is constructed, on the thread that called login. With no stored
         * district, an empty string goes into the URL.
         */
        String district = RootContext.getContext().getSharedPreferences("emp_dat", Context.MODE_PRIVATE).getString("district", "");

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // data is assigned in doInBackground, which always finishes before onPostExecute, so
            // it is non-null here.
            data.apply();
        }

        @Override
        protected Void doInBackground(ParamInjection... ps) {
            // Also overwrites the outer uid field with the entered id.
            uid = ps[0].uid;
            String pwd = ps[0].pwd;
            LoginInteractor.OnLoginFinishedListener listener = ps[0].listener;
            Log.d("alexLoginh Inter ", uid);


            Map<String, String> postParam = new HashMap<String, String>();
            postParam.put("eid", uid );
            postParam.put("otp",pwd);

            // The id is saved under "eid" before the request, so it stays stored even if login
            // then fails.
            xml_data = RootContext.getContext().getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
            data = xml_data.edit();
            data.putString("eid",uid);
            data.apply();

            // This must come before the VolleyService constructor, which receives the iResult
            // field and would otherwise get null or the callback from an earlier attempt.
            initCallabck(listener);
            volleyService = new VolleyService(iResult, postParam);
            // The URL joins BASE_URL, district and LOGIN through UrlConst.club, and LOGIN_DATA is
            // passed alongside it.
            volleyService.HashMapUpload(UrlConst.club(UrlConst.BASE_URL,district, UrlConst.LOGIN), UrlConst.LOGIN_DATA);


            return null;
        }

        private void initCallabck(final OnLoginFinishedListener listener) {
            iResult = new IResult() {
                @Override
                public void notifySuccess(String requestTag, JSONObject response) {

                }

                @Override
                public void notifySuccessString(String response) {

                }

                private void parseData(String response) {

                }

                @Override
                public void notifySuccessStringOnResult(String response, int requestId) throws ParseException, JSONException {

                    Log.d("alex", "geInterLogin:" + response);

                    // The role is fixed to "BEO" rather than taken from the response, so
                    // sclatonLog always takes the beo branch.
                    String role = "BEO";
                    sclatonLog(role);
                    parseData(response.trim());

                    GsonBuilder builder = new GsonBuilder();

                }


                @Override
                public void notifyError(String requestTag, VolleyError error) {
                    // The Volley error becomes text through String.valueOf, so a null error
                    // arrives as "null".
                    listener.onRegisterError(String.valueOf(error));

                }

                @Override
                public void notifyError(String requestTag, String error) {
                    listener.onRegisterError(error);

                }

                @Override
                public void notifySuccess(String requestTag, String responsed) {

                }

                @Override
                public void postDataVolleyMap(String requestTag, HashMap<String, String> headers) {

                }


            };

        }
    }

    /**
     * Lower-cases the role and switches on it. Only "beo" logs; every other listed role, and any
     * unlisted one, does nothing.
     */
    private void sclatonLog(final String designation_scltone) {

        switch (designation_scltone.toLowerCase()) {
            case "beo":
                Log.d("alexLof ", "priented from beo");
                break;

            case "bsa":
                break;

            case "moic":
                break;


            case "rbsknodel":
                break;

            case "d***":
                break;

            case "cmo":
                break;

            case "dpo":
                break;

            case "cdpo":
                break;

            case "cms":
                break;
            case "dm":
                break;

        }

    }




    private boolean storeinDb(String day, String breakfast, String snaps, String lunch, String iron, String fefa, String mdm, String mobile, String address, String nname) {
        return true;

    }










}
