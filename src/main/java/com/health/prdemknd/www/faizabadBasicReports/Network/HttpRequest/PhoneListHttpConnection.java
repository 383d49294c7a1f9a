/*
 * Posts the given map to the phone-list endpoint and turns each returned SMS record into a
 * three-column row for the calling screen, while also saving each sender's number into the
 * contactTab table. The Context passed in must implement phoneDataGet, because the constructor
 * casts it and would throw ClassCastException otherwise. fetchData enqueues the request and
 * returns its list at once. Rows are added to that same list later in onResponse, and after each
 * added row the whole list is handed to phoneDatagetter.
 */
package com.health.prdemknd.www.faizabadBasicReports.Network.HttpRequest;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.health.prdemknd.www.faizabadBasicReports.DataModel.PhoneListModel.GdataPhoneList;
import com.health.prdemknd.www.faizabadBasicReports.DataModel.PhoneListModel.Sm;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiClient;
import com.health.prdemknd.www.faizabadBasicReports.Reports.Retro.ApiInterface;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("unchecked")
public class PhoneListHttpConnection  {

    Context context;
    phoneDataGet phoneDataGet;
    HashMap<String,String> hashMap;


    public PhoneListHttpConnection(Context context, HashMap<String,String> hashMap) {
        this.context = context;
        this.hashMap=hashMap;
        phoneDataGet=(PhoneListHttpConnection.phoneDataGet)context;
    }



    /**
     * Receives the growing row list; this class ignores the value it returns.
     */
    public interface phoneDataGet{
        public ArrayList<HashMap> phoneDatagetter(ArrayList<HashMap>list);
    }

    public ArrayList<HashMap> fetchData(){
        final ArrayList<HashMap>listMap=new ArrayList<>();



        final ApiInterface apiService =
                ApiClient.getClient(false).create(ApiInterface.class);
        Call<GdataPhoneList> call = apiService.postPhoneList(hashMap);
        call.enqueue(new Callback<GdataPhoneList>() {
            @Override
            public void onResponse(Call<GdataPhoneList> call, Response<GdataPhoneList> response) {

                GdataPhoneList gdataPhoneSms = response.body();
                // The heading row with keys First, Second and Third is added before any data, even
                // when the body is null or the status is not "200", so after a response the list
                // always holds at least this row.
                HashMap<String,String>hashMapHeading=new HashMap<>();
                hashMapHeading.put("First","school");
                hashMapHeading.put("Second","phone no");
                hashMapHeading.put("Third","udios");
                listMap.add(hashMapHeading);
                if(gdataPhoneSms != null && gdataPhoneSms.getStatusCode().equalsIgnoreCase("200")){
                   List<Sm> Listsm = gdataPhoneSms.getResult().getSms();
                    for(com.health.prdemknd.www.faizabadBasicReports.DataModel.PhoneListModel.Sm sm: Listsm){

                        String block=sm.getBlock();
                        String dateOfSms=sm.getDateOfSms();
                        String datetime = sm.getDatetime();
                        String schoolHead = sm.getSchoolName();
                        String senderPhone=sm.getSenderNumber();
                        String sms=sm.getSms();
                        String udios=sm.getUdios();

                        HashMap<String,String>hashMap=new HashMap<>();


                        hashMap.put("First",schoolHead);
                        hashMap.put("Second",senderPhone);
                        hashMap.put("Third",udios);

                        listMap.add(hashMap);
                        // Called once per record with the list so far. For 3 records the receiver
                        // is called 3 times and sees 2, 3 and then 4 rows, counting the heading.
                        phoneDataGet.phoneDatagetter(listMap);
                        // The udios value is stored in the NAME column, and DESG is fixed to "0".
                        savetoDb(senderPhone,udios);



                    }


                }

            }

            @Override
            public void onFailure(Call<GdataPhoneList> call, Throwable t) {


            }
        });








        // enqueue returns before the response is handled, so the rows reach this list only when
        // onResponse later runs; callers that keep the reference see them appear then.
        return listMap;

    }


    private void savetoDb(String mobile, String name){

        ContentValues values = new ContentValues();
        values.put("MOBILE", mobile);
        values.put("NAME", name);
        values.put("DESG", "0");




        SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase();
         db.insert("contactTab",null,values);
        HealthDatabaseHelper.getDatabaseHelper().close();



    }
}
