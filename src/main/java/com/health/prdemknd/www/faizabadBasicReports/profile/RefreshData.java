/*
 * Background service that fetches five sets of data from the server for the user stored in
 * preferences, and rewrites local SQLite tables from the replies. Each start reads the team,
 * block, id and district from the emp_dat preferences and sends five form posts through
 * VolleyService. It then blocks the worker thread on a latch until each post has been answered or
 * has failed. One anonymous IResult callback routes each reply by its request flag to a parser,
 * which writes rows into one table through the shared HealthDatabaseHelper instance, in most cases
 * after emptying that table. When the service ends, it posts a notification and sends the
 * isUpdated outcome as a local broadcast.
 */
package com.health.prdemknd.www.faizabadBasicReports.profile;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.ChildInfo.ChildData;
import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.Disease.Clist;
import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.Disease.Disease;
import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.Disease.Dlist;
import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.Disease.Example;
import com.health.prdemknd.www.faizabadBasicReports.DataModel.Count.CountData;
import com.health.prdemknd.www.faizabadBasicReports.DataModel.Count.Result;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.UrlConst;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.database.ScheduleData;
import com.health.prdemknd.www.faizabadBasicReports.profile.phone.Phone;
import com.health.prdemknd.www.faizabadBasicReports.profile.schedulelist.Schedulelist;
import com.health.prdemknd.www.faizabadBasicReports.volleyTool.IResult;
import com.health.prdemknd.www.faizabadBasicReports.volleyTool.VolleyService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class RefreshData extends IntentService  implements ScheduleData{
    /**
     * Callback that VolleyService delivers replies to; initVolleyCallback replaces it on each
     * refresh.
     */
    IResult iResult;
    VolleyService volleyService;
    private static String TAG = "alexRefresh";
    private static final String ACTION_BAZ = "com.health.prdemknd.www.rbsk.profile.action.BAZ";

    private static final String EXTRA_PARAM1 = "com.health.prdemknd.www.rbsk.profile.extra.PARAM1";
    private static final String EXTRA_PARAM2 = "com.health.prdemknd.www.rbsk.profile.extra.PARAM2";
    private SQLiteOpenHelper mDataBaseHelper;
    /**
     * Set from preferences in funRefreshData; handleActionFoo reads its own local copy of the same
     * preference when it builds URLs.
     */
    private String district = "";
    /**
     * Outcome broadcast in onDestroy. It starts true when the service is created and is
     * overwritten by every child-tracking and contact insert, so it holds the result of the last
     * such insert, or true if none ran.
     */
    private boolean isUpdated=true;
    // One count for each of the five requests of handleActionFoo, taken off as its reply or error
    // arrives.
    private CountDownLatch replies;
    Context context=this;

    public RefreshData() {
        super("RefreshData");
        // The constructor runs before the service has its own context attached, so the database
        // singleton is set up from RootContext, once for each creation of the service.
        HealthDatabaseHelper.initializedatabaseHelper(new HealthDatabaseHelper(RootContext.getContext()));
    }

    /**
     * Starts this service to perform action Foo with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionFoo(Context context, String param1, String param2) {
        Intent intent = new Intent(context, RefreshData.class);
        // The action is an endpoint path rather than a named action; the same path is used again
        // in handleActionFoo as the schedule URL.
        intent.setAction("gorakhpur_education/index.php/api/getScheduledCenterList");
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra(EXTRA_PARAM2, param2);
        context.startService(intent);
    }

    /**
     * Starts this service to perform action Baz with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionBaz(Context context, String param1, String param2) {
        Intent intent = new Intent(context, RefreshData.class);
        intent.setAction(ACTION_BAZ);
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra(EXTRA_PARAM2, param2);
        context.startService(intent);
    }
    /**
     * A fixed id, so each finished refresh replaces the earlier notification instead of adding
     * another.
     */
    private static final int NOTIFICATION_ID = 1;
    private NotificationManager notificationManager;
    private Notification myNotification;

    /**
     * Only receivers registered with LocalBroadcastManager for the action isUpdated get this. The
     * Status and Location extras both carry the same value u.
     */
    private void sendMessageToActivity(boolean u) {
        Intent intent = new Intent("isUpdated");
        // You can also include some extra data.
        intent.putExtra("Status", u);
        intent.putExtra("Location",u);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
}
    @Override
    public void onDestroy() {
        super.onDestroy();
        // IntentService reaches onDestroy after its queue is empty, so the notification and
        // broadcast come once per run of the service, after onHandleIntent has returned from its
        // latch wait.
        startNoti();


        // Receivers get isUpdated as it stands after every callback that changed it has run.
        sendMessageToActivity(isUpdated);
        Log.d("alexdd ds", isUpdated+"");
    }
    /**
     * Builds an auto-cancelling notification titled with the app name. Tapping it opens Profile
     * through a PendingIntent with request code 1, and FLAG_UPDATE_CURRENT makes a matching
     * pending intent be reused and updated.
     */
    private void startNoti() {
        // Prepare intent which is triggered if the
        // notification is selected

        NotificationCompat.Builder builder=new NotificationCompat.Builder(this);
        // The message text is fixed and is shown whether isUpdated is true or false.
        builder.setContentTitle(getString(R.string.app_name)).setAutoCancel(true).setContentText("All Rbsk Data has been updated on your application!").setSmallIcon(R.mipmap.ic_launcher);
        Intent intent = new Intent(RefreshData.this, Profile.class);
        PendingIntent pIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pIntent);

        // Blue light on for 3000 ms and off for 3000 ms, where the device honours it.
        builder.setLights(Color.BLUE,3000,3000);

        NotificationManager ndm= (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        ndm.notify(NOTIFICATION_ID,builder.build());
    }
    @Override
    protected void onHandleIntent(Intent intent) {

        // The intent's action and extras are never read here. Every start of this service,
        // whichever starter made it, runs the same full refresh. The service waits for all five
        // replies, so onDestroy reports the refresh only once it is done.
        replies = new CountDownLatch(5);
        RefreshData.this.funRefreshData(getApplicationContext());
        try {
            // await has no timeout. The worker stays here until five count-downs have come from
            // notifySuccessStringOnResult or the VolleyError overload of notifyError, and any
            // queued intents wait behind it.
            replies.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag and returns, so the service can finish even while
            // replies are still outstanding.
            Thread.currentThread().interrupt();
        }

    }

    /**
     * Set by funRefreshData and read by handleActionFoo, so handleActionFoo must only run after
     * funRefreshData.
     */
    private Context context1;
    public void funRefreshData(Context mConext){
        context1=mConext;


        // Reads the preferences file emp_dat in mode 0 (private). Missing keys come back as empty
        // strings, which are then sent as empty parameters.
        district=context1.getSharedPreferences("emp_dat",0).getString("district","");
        String team = context1.getSharedPreferences("emp_dat",0).getString("school_name","");
        System.out.println(team+TAG);
        String block = context1.getSharedPreferences("emp_dat",0).getString("address","");
        String eid = context1.getSharedPreferences("emp_dat",0).getString("eid","");
        System.out.println(block+TAG);
        // Arguments map by position: school_name becomes team, address becomes block and eid
        // becomes udios in the request body.
        handleActionFoo(team, block, eid);

    }

    private void handleActionFoo(String param1, String param2, String param3) {
        Map<String, String> m = new HashMap<>();
        m.put("team", param1);
        m.put("block", param2);
        m.put("udios", param3);
        Log.d("alex","team :"+param1+" , eid :"+param3);
        // Must come before the VolleyService constructor, which is handed the iResult this call
        // builds.
        initVolleyCallback();

        volleyService = new VolleyService(iResult, m);

        // Re-reads district instead of using the field funRefreshData just set; both come from the
        // same preference.
        String district=context1.getSharedPreferences("emp_dat",0).getString("district","");
        // Each URL is joined by UrlConst.club from the base URL, the district and an endpoint. The
        // second argument of HashMapUpload is one of the constants the callback's switch branches
        // on.
        String url= UrlConst.club(UrlConst.BASE_URL,district,"gorakhpur_education/index.php/api/getScheduledCenterList");
        volleyService.HashMapUpload(url,UrlConst.SCHEDULE_LIST);
        String url1= UrlConst.club(UrlConst.BASE_URL,district,UrlConst.INSPECTION_URL);
        volleyService.HashMapUpload(url1,UrlConst.CHILD_DATA);
        String url2= UrlConst.club(UrlConst.BASE_URL,district,UrlConst.PHONE_URL);
        volleyService.HashMapUpload(url2,UrlConst.CONTACT_DATA);
        String url3= UrlConst.club(UrlConst.BASE_URL,district,UrlConst.DISEASE_URL);
        volleyService.HashMapUpload(url3,UrlConst.DISEASE_DATA);
        String url4= UrlConst.club(UrlConst.BASE_URL,district,UrlConst.countDatils);
        volleyService.HashMapUpload(url4,UrlConst.COUNT_DATA);
        callList();
    }
    private void callList() {
    }


    /**
     * Builds a fresh anonymous IResult on each refresh. Only notifySuccessStringOnResult and the
     * VolleyError overload of notifyError take a count off the latch; the other four methods do
     * nothing.
     */
    private void initVolleyCallback(){
        iResult = new IResult() {
            public String rootw="";
            @Override
            public void notifySuccessStringOnResult( String string ,int flag) throws ParseException, JSONException {
                // The count is taken before the reply is parsed or written, including for replies
                // that the brace check below drops.
                replies.countDown();
                Log.d("alex","getSchedule responce :"+string);
                // Only replies whose trimmed text begins with an opening brace are handled; any
                // other body is logged and ignored.
                if (string.trim().startsWith("{")) {
                    switch (flag) {
                        case UrlConst.SCHEDULE_LIST:
                            System.out.println("alexschedule");

                            // refreshDataCalllBack1 empties the schedule table only once the
                            // response has parsed and carries a response value. A parse failure
                            // is caught and logged and leaves the stored schedule as it was.
                            refreshDataCalllBack(string.trim());
                            break;
                        case UrlConst.CHILD_DATA:
                            Log.d("alexinspection", string.trim());
                            String result="";
                            // getString throws if either key is missing. The catch then leaves
                            // result empty, so the "record not found" branch below cannot match.
                            try {
                                JSONObject jsonObject= new JSONObject(string);
                                rootw= jsonObject.getString("response");
                                result=jsonObject.getString("result");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // A response of 1 rewrites the table from this reply, and a response
                            // of 0 with result "record not found" (in any case) empties it. Any
                            // other pair leaves the table untouched.
                            if (rootw.equals("1")) {

                                dataInset(string.trim());
                            }
                            else if (rootw.equals("0") && result.equalsIgnoreCase("record not found")){
                                SQLiteDatabase db =HealthDatabaseHelper.getInstance().getWritableDatabase();
                                if(db.isReadOnly()){
                                    db = HealthDatabaseHelper.getInstance().getWritableDatabase();
                                }
                                HealthDatabaseHelper.DeleteAll(HealthDatabaseHelper.getInstance().openDatabase(), "childTrackingmaster");

                            }
                            break;

                        case UrlConst.CONTACT_DATA:
                            // A body without a response key throws JSONException out of this
                            // method, after the latch has already been counted.
                            JSONObject result1= new JSONObject(string.trim());
                            String rrr= result1.getString("response");
                            if (rrr.equals("1")) {
                                // contactTab is emptied before conInfoParser runs, so if the parse
                                // then fails the table stays empty.
                                HealthDatabaseHelper.DeleteAll(HealthDatabaseHelper.getInstance().openDatabase(),"contactTab");
                                conInfoParser(string.trim());
                            }
                            break;

                        case UrlConst.DISEASE_DATA:
                            if (string.trim().startsWith("{")) {
                                // Rows go into desices without clearing it first; no branch of
                                // this class empties that table.
                                childInfoParser(string.trim());
                            }
                            break;
                        case UrlConst.COUNT_DATA:
                            Log.d(TAG, "notifySuccessStringOnResult: ds"+string.trim());

                            if (string.trim().startsWith("{")) {
                                coutDAta(string.trim());
                            }
                            break;
                    }
                }
            }

            @Override
            public void notifySuccess(String requestType, JSONObject response) {

            }

            @Override
            public void notifyError( String requestType, VolleyError error) {
                // A failed request counts as a reply so the wait in onHandleIntent can end; no
                // table is touched.
                replies.countDown();

            }

            @Override
            public void notifyError(String s, String s1) {

            }

            @Override
            public void notifySuccessString(String s) {

            }

            @Override
            public void postDataVolleyMap(String requestType, HashMap<String, String> response){

            }

            @Override
            public void notifySuccess(String s, String ss) {

            }

        };
    }


    /**
     * Writes each result as a row of count_name, with the result's class in ids and its count in
     * block.
     */
    private void coutDAta( String jsonResponse) {


        Gson gson = new GsonBuilder().create();

        CountData p = gson.fromJson(jsonResponse, CountData.class);
        // The count table is emptied only once the reply has parsed.
        HealthDatabaseHelper.DeleteAll(HealthDatabaseHelper.getInstance().openDatabase(), "count_name");
        // Rows are written only for statusCode "200" (compared ignoring case). Any other code
        // leaves count_name empty, since it was cleared above.
        if ("200".equalsIgnoreCase(p.getStatusCode())) {
            for (Result student : p.getResult()) {
                String ids = student.getClass_();
                String block = student.getCount();
                // Each result opens the database and runs its own one-row transaction, so earlier
                // rows stay if a later one fails.
                SQLiteDatabase db = HealthDatabaseHelper.getInstance().openDatabase();
                db.beginTransaction();
                try {
                    ContentValues values = new ContentValues();
                    values.put("ids", ids);
                    values.put("block", block);
                    long todo_id = db.insert("count_name", null, values);
                    if (todo_id == -1) {
                        HealthDatabaseHelper.getInstance().closeDatabase();
                    } else {
                        System.out.println("DB made schedule  dataalex");
                        HealthDatabaseHelper.getInstance().closeDatabase();
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }




        }

    }


    /**
     * Swallows only ParseException; refreshDataCalllBack1 already catches every other exception
     * itself.
     */
    private void refreshDataCalllBack(String result) {
        try {
            refreshDataCalllBack1(result.trim());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
    private void refreshDataCalllBack1(String result) throws ParseException {
        try {
            boolean flag=false;
            JSONObject jsonObject = new JSONObject(result);
            flag=jsonObject.has("response");
            // The schedule table is cleared only when the response parsed and has a response
            // value. Both the string "1" and a numeric 1 pass, since optString gives "1" for each.
            if (flag) {
                HealthDatabaseHelper.DeleteAll(HealthDatabaseHelper.getInstance().openDatabase(),"shedule");
            }
            if(flag && "1".equals(jsonObject.optString("response"))) {
                System.out.println("alex:refresh");
                Gson gson = new GsonBuilder().create();
                // Gson maps the whole reply a second time into Schedulelist, and its response must
                // again equal "1" before any rows are written.
                Schedulelist p = gson.fromJson(result, Schedulelist.class);
                if (p.getResponse().equals("1")) {
                        System.out.println("alex:refresh:res");
                        for (com.health.prdemknd.www.faizabadBasicReports.profile.schedulelist.Result student : p.getResult()) {
                            System.out.println("alex:refresh:res");
                            // Each result's fields go to the shedule table through
                            // insertIntoRefreshdb; a row that fails to insert does not stop the
                            // loop.
                            insertIntoRefreshdb(student.getBlock(), student.getCenterType(), student.getSchoolName(), student.getUdios(), student.getDate());
                            System.out.println("alex:refresh:end");
                        }
                }


            }
        } catch (Exception e) {
           e.printStackTrace();
        }

    }

    /**
     * Column mapping: block goes to Nname, center type to Bname, date to EName, school name to
     * CName and udios to _CId. Returns false when insert gives -1, and the transaction then ends
     * without being marked successful.
     */
    private boolean insertIntoRefreshdb(String block, String ceneterType, String SchoolName, String udios, String DATE) {
        SQLiteDatabase db = HealthDatabaseHelper.getInstance().openDatabase();
        db.beginTransaction();
        try {
            System.out.println("DB enter service shecudle alex");

            ContentValues values = new ContentValues();
            values.put("Nname", block);
            values.put("Bname", ceneterType);
            values.put("EName", DATE);
            values.put("CName", SchoolName);
            values.put("_CId", udios);
            long todo_id = db.insert("shedule", null, values);
            if (todo_id == -1) {
                HealthDatabaseHelper.getInstance().closeDatabase();
                return false;
            }
            System.out.println("DB made schedule  dataalex");
            HealthDatabaseHelper.getInstance().closeDatabase();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        return true;

    }

    /**
     * Catches only ParseException. A Gson parse failure in dataInset1 is unchecked and passes up
     * to the callback.
     */
    void dataInset(String data) {
        try {
            dataInset1(data.trim());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void dataInset1(String data) throws ParseException {
        Gson gson = new GsonBuilder().create();
        ChildData childData = gson.fromJson(data, ChildData.class);
        Log.d("alexResddp ",childData.getResponse()+"");
        SQLiteDatabase db =HealthDatabaseHelper.getInstance().getWritableDatabase();
        if(db.isReadOnly()){
            db = HealthDatabaseHelper.getInstance().getWritableDatabase();
        }
        // The table is emptied as soon as the reply has parsed, before any result is looked at.
        HealthDatabaseHelper.DeleteAll(HealthDatabaseHelper.getInstance().openDatabase(), "childTrackingmaster");

        if (childData.getResponse()==1) {
            for (com.health.prdemknd.www.faizabadBasicReports.ChildInfo.ChildInfo.Result student : childData.getResult()) {
                String eid = student.getEmployeeId();
                String school_name = student.getSchoolName();
                String cid = student.getChildrenId();
                String cname = student.getChildrenName();
                String fname = student.getGuardian();
                String f_mobile = student.getGMobile();
                String sex = student.getGender();
                String Desessses = student.getDisease();
                String refer_date = student.getReferDate();
                String center = student.getReferCenter();
                String Status = student.getStatus();
                // isOver runs for every result, but its value is stored only for rows whose status
                // is exactly refer (case-sensitive); rows with any other status are skipped.
                int is_refer = isOver(refer_date);
                String vllage = student.getVillage();

                System.out.println(cid + "alexeid");
                System.out.println(refer_date + "alexrefer");
                if (Status.equals("refer")) {

                    // isUpdated ends up with the outcome of the last refer row inserted.
                    isUpdated = insertInDb(cid, school_name,cname, Desessses, refer_date,Status, center, sex,fname,f_mobile, vllage,eid,is_refer);
                }
            }

        }
    }

    /**
     * Returns 1 when the refer date falls on an earlier calendar day than today, and 0 otherwise.
     * Today is formatted as yyyy-MM-dd and parsed back, which drops the time of day, so both dates
     * are midnights in the default time zone. A refer date of yesterday gives 1; today or a later
     * day gives 0, and a null or unparsable date also gives 0 through the catch.
     */
    private int isOver(String refer_date) throws ParseException {

        Date date2 = null, currentDate = null;

        try {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String input = sdf.format(new Date());
            System.out.println(input);
            currentDate = sdf.parse(input);
            System.out.println(currentDate);

            date2 = sdf.parse(refer_date);
            System.out.println(date2);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

        long time = currentDate.getTime();
        long time1 = date2.getTime();
        if(time>time1){
           return 1;
        }
        return 0;
    }

    /**
     * Inserts one childTrackingmaster row, with isrefer set to the isOver result and sent starting
     * as the string "0" for every row written here. Returns false when insert gives -1, ending the
     * transaction unmarked; otherwise it commits and returns true.
     */
    private boolean insertInDb(String cid, String school_name,String cname, String desses, String refer_date,String status,
                               String center,String sex,String fname,String f_mobile,String vpn,String eid,int over) {
        SQLiteDatabase db = HealthDatabaseHelper.getInstance().openDatabase();




        db.beginTransaction();
        try {
            System.out.println("DB enter alex");







            ContentValues values = new ContentValues();
            values.put("eid", eid);
            values.put("cid", cid);
            values.put("cname", cname);
            values.put("fname", fname);
            values.put("fmob", f_mobile);
            values.put("sex", sex);
            values.put("disease", desses);
            values.put("refer", refer_date);
            values.put("center", center);
            values.put("status", status);
            values.put("village", vpn);
            values.put("school", school_name);
            values.put("isrefer", over);
            values.put("sent", "0");
            long todo_id = db.insert("childTrackingmaster", null, values);
            if (todo_id == -1) {
                HealthDatabaseHelper.getInstance().closeDatabase();
                return false;
            }
            System.out.println("DB made child  dataalex");
            HealthDatabaseHelper.getInstance().closeDatabase();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        return true;
    }



    /**
     * Catches every exception from the parse-and-insert loop and prints it; rows inserted before
     * the failure remain.
     */
    void conInfoParser(String data){
        try {
            System.out.println("alexEMPINFO::::::" + data );
            dataInsetCon(data);
        }catch (Exception e){
            e.printStackTrace();
        }


    }
    private void dataInsetCon(String data) throws ParseException{

        Gson gson = new GsonBuilder().create();
        Phone p = gson.fromJson(data, Phone.class);

        // The locals take getters under other names: c_date holds the mobile number, eid holds the
        // date, and both deg and mobile hold the designation.
        for (com.health.prdemknd.www.faizabadBasicReports.profile.phone.Result student : p.getResult()) {
            String c_name =student.getCoName();
            String c_date = student.getMobile();
            String deg = student.getDesignation();
            String eid = student.getDate();
            String mobile = student.getDesignation();

            System.out.println(c_name+ "alexeid");
            System.out.println(eid + "alexrefer");
                // isUpdated takes the outcome of each contact insert in turn, so the last contact
                // row decides it unless child rows are written after it.
                isUpdated = insertInDbCon(c_name, deg,  c_date,  eid,  mobile);
            }





    }

    /**
     * Traced from dataInsetCon: DATE gets the result's date, EID and MOBILE both get the mobile
     * number, NAME gets the co name and DESG gets the designation. Returns false on a failed
     * insert and true otherwise.
     */
    private boolean insertInDbCon(String c_name, String deg, String c_date, String eid, String mobile ) {
        SQLiteDatabase db = HealthDatabaseHelper.getInstance().openDatabase();

        db.beginTransaction();
        try {
            System.out.println("DB enter alex");

            ContentValues values = new ContentValues();

            values.put("DATE", eid);
            values.put("EID", c_date);
            values.put("NAME", c_name);
            values.put("MOBILE", c_date);
            values.put("DESG", mobile);

            long todo_id = db.insert("contactTab", null, values);
            if (todo_id == -1) {
                HealthDatabaseHelper.getInstance().closeDatabase();
                return false;
            }

            HealthDatabaseHelper.getInstance().closeDatabase();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        return true;
    }
    /**
     * Parses the same body twice, once as Disease for its disease names and once as Example for
     * its centers. Disease names go in with flag 0, and centers go in with flag 1 plus their udios
     * code. Any exception stops the loops and is logged, and rows already written stay.
     */
    void childInfoParser(String data){
        try {
            Log.d("alexEMPINFO", data);
            Gson gson = new GsonBuilder().create();
            Disease questionanplus = gson.fromJson(data, Disease.class);
            Gson gson1 = new GsonBuilder().create();
            Example questionanplus1 = gson1.fromJson(data, Example.class);
            List<Dlist> child = questionanplus.getDlist();
            Log.d("alexList ", child.size() + "");

            for (Dlist question : child) {
                String O = question.getDiseasesName();
                dataInsetDisease(O, "", 0);
            }
            List<Clist> clostCenter = questionanplus1.getClist();


            for (Clist question1 : clostCenter) {
                String O  = question1.getSchoolName();
                String I = question1.getUdios();
                dataInsetDisease(O, I, 1);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * fla 0 fills dlist, while fla 1 fills clist and centercode; the flag column records which
     * list the row came from. Callers in this class pass only 0 or 1. Returns false when insert
     * gives -1.
     */
    boolean dataInsetDisease(String content,String code, int fla) {

        SQLiteDatabase db = HealthDatabaseHelper.getInstance().openDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            if (fla == 0) {
                values.put("dlist", content);
                values.put("flag", 0);
            } else if (fla == 1) {
                values.put("clist", content);
                values.put("flag", 1);
                values.put("centercode", code);
            }

            long todo_id = db.insert("desices", null, values);
            if (todo_id == -1) {
                HealthDatabaseHelper.getInstance().closeDatabase();
                return false;
            }
            System.out.println("DB made college alex");
            HealthDatabaseHelper.getInstance().closeDatabase();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return true;
    }
    /**
     * Handle action Baz in the provided background thread with the provided
     * parameters.
     */
    private void handleActionBaz(String param1, String param2) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
