/*
 * Sends the sign-up id and OTP to the server and stores the reply in the local database, one
 * intent at a time on the IntentService worker thread. startDataDynaSync packs both values as
 * extras, and onHandleIntent reads them back and posts them as a form body. The JSON reply goes to
 * dynamicDataParser, which opens the shared database once, then writes the field rows before the
 * school rows. Every step after the network call is skipped when the reply is not a JSON object or
 * its status is not "200".
 */
package com.health.prdemknd.www.faizabadBasicReports.services;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.health.prdemknd.www.faizabadBasicReports.UrlConst;
import com.health.prdemknd.www.faizabadBasicReports.database.DynamicDataFields;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.database.formData;
import com.health.prdemknd.www.faizabadBasicReports.tools.NetworkCall;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Started by SignUp along with the sign-up request. Posts the id and OTP to SIGNUP_DATA and, on
 * status "200", stores the dynamic form fields in DynamicData (one row per "fields" entry) and the
 * schools of each block in formData (one row per school), the tables the employee flow of
 * Attendance reads.
 */
public class SignupDataSync extends IntentService implements DynamicDataFields, formData {

    /**
     * These extra keys are used both by startDataDynaSync to write and by onHandleIntent to read,
     * so both sides must keep the same strings.
     */
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_OTP = "otp";

    public SignupDataSync() {
        super("SignupDataSync");
    }

    /**
     * Each call queues one intent, and the service handles queued intents in the order they
     * arrive.
     */
    public static void startDataDynaSync(Context context, String id, String otp) {
        Intent intent = new Intent(context, SignupDataSync.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_OTP, otp);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent carries no id or OTP, so there is nothing to send.
        if (intent == null) {
            return;
        }
        String id = intent.getStringExtra(EXTRA_ID);
        String otp = intent.getStringExtra(EXTRA_OTP);
        try {
            // Both values are URL-encoded so an & or = inside them cannot split the form body; for
            // example, the id "a&b" is sent as "a%26b". The OTP travels under the key "pwd".
            String body = "id=" + URLEncoder.encode(id, "UTF-8") + "&pwd=" + URLEncoder.encode(otp, "UTF-8");
            // The empty second argument takes the place where UploadVids passes a district.
            String response = new NetworkCall(UrlConst.club(UrlConst.BASE_URL, "", UrlConst.SIGNUP_DATA), body).getNetworkResponce();
            Log.d("robin", "SignupDataSync: " + response);
            // Only a reply that starts with "{" once trimmed is parsed, so a null, empty or
            // non-JSON reply such as an HTML error page is dropped without any database access.
            if (response != null && response.trim().startsWith("{")) {
                dynamicDataParser(response.trim());
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void dynamicDataParser(String response) {
        try {
            JSONObject record = new JSONObject(response);
            // Any other status returns here, before the database is opened, so nothing is written.
            if (!record.getString("status_code").equals("200")) {
                return;
            }
            String username = record.getString("username");
            // One open and close covers both inserts, and the finally block closes the database
            // even when a JSONException stops them partway. No transaction is used, so rows
            // inserted before the failure remain.
            SQLiteDatabase db = HealthDatabaseHelper.getInstance().openDatabase();
            try {
                // Fields are written before schools, so a missing "fields" array throws before any
                // school row is written.
                insertFields(db, username, record.getJSONArray("fields"));
                insertSchools(db, username, record.getJSONArray("block"));
            } finally {
                HealthDatabaseHelper.getInstance().closeDatabase();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One DynamicData row per "fields" entry; LoginType holds the username.
     */
    private void insertFields(SQLiteDatabase db, String username, JSONArray fields) throws JSONException {
        // Each entry needs all four keys, or getString throws and the loop stops. For example,
        // with three entries where the second lacks "class", one row is stored.
        for (int i = 0; i < fields.length(); i++) {
            JSONObject field = fields.getJSONObject(i);
            ContentValues values = new ContentValues();
            values.put(COL2_Login_type, username);
            values.put(COL3_fields, field.getString("fields"));
            values.put(COL4_value, field.getString("value"));
            values.put(COL3_class, field.getString("class"));
            values.put(COL3_subject, field.getString("subject"));
            db.insert(TABLE_Dynamic_data, null, values);
        }
    }

    /**
     * One formData row per school of each block; gram_sabha holds the school name.
     */
    private void insertSchools(SQLiteDatabase db, String username, JSONArray blocks) throws JSONException {
        // For example, two blocks with three and one schools give four rows, each repeating its
        // block's name.
        for (int i = 0; i < blocks.length(); i++) {
            JSONObject block = blocks.getJSONObject(i);
            JSONArray schools = block.getJSONArray("school");
            for (int j = 0; j < schools.length(); j++) {
                JSONObject school = schools.getJSONObject(j);
                ContentValues values = new ContentValues();
                values.put(COL2_LoginType, username);
                values.put(COL6_Block_name, block.getString("block"));
                values.put(COL2_Gram_sabha, school.getString("school"));
                // The udios value is stored in the centre-name column.
                values.put(COL3_Centre_name, school.getString("udios"));
                db.insert(TABLE_Form_Data, null, values);
            }
        }
    }
}
