/*
 * Signs an employee in with an id and an OTP, then fills the device's shared preferences and
 * SQLite tables from the server's reply before opening the main profile screen. doSignUp checks
 * the form with formCheck, starts a background sync and calls userSignUpNew. On a JSON reply, that
 * method's Volley callback starts the dams_ponds request and the FirstAttendanceNew task, which
 * parses the reply off the main thread with empInfoParserNew and then opens
 * MainProfileBottomNavigationActivity. A second chain, userSignUp with FirstAttendance and
 * empInfoParser, reads a flat reply that carries a status_code. The click handler, the request
 * callbacks and the background tasks share the fields id, otp, param9, status_code and
 * progressDialog, so formCheck and doSignUp must run before any request is sent.
 */
package com.health.prdemknd.www.faizabadBasicReports.signup;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.health.prdemknd.www.faizabadBasicReports.ConstantVals;
import com.health.prdemknd.www.faizabadBasicReports.MainProfile.MainProfileBottomNavigationActivity;
import com.health.prdemknd.www.faizabadBasicReports.Network.HttpRequest.DistrictArchitect;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.DataFromServer;
import com.health.prdemknd.www.faizabadBasicReports.UrlConst;
import com.health.prdemknd.www.faizabadBasicReports.VolleySingleton;
import com.health.prdemknd.www.faizabadBasicReports.database.AttendanceContract;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.database.masterTable;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.OnlyProgressDialog;
import com.health.prdemknd.www.faizabadBasicReports.services.SignupDataSync;
import com.health.prdemknd.www.faizabadBasicReports.signup.nprc.Employee;
import com.health.prdemknd.www.faizabadBasicReports.signup.nprc.Nprc;
import com.health.prdemknd.www.faizabadBasicReports.signup.nprc.Record;
import com.health.prdemknd.www.faizabadBasicReports.signup.nprc.School;
import com.health.prdemknd.www.faizabadBasicReports.signup.nprc.Teacher;
import com.health.prdemknd.www.faizabadBasicReports.supporter.IsConnected;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;
import com.health.prdemknd.www.faizabadBasicReports.volleyTool.IResult;
import com.health.prdemknd.www.faizabadBasicReports.volleyTool.VolleyService;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Of the callbacks shown, onItemSelected and dataCallback have empty bodies; spinner choices are
 * handled by the listeners set in onCreate.
 */
public class SignUp extends AppCompatActivity implements
        AttendanceContract, masterTable, DataFromServer.DataFromoseverInterface {

    /**
     * Request code passed to getErrorDialog so the result of the Play Services resolution screen
     * can be matched to this check.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Label chosen in the designation spinner; it stays "none" until the listener fires and is
     * only written to the log in getParams.
     */
    private String designation = "none";
    /**
     * Created in onCreate; the pond, admin and blocks_name inserts open their writable handle from
     * it, while the formData, DynamicData and GRAMPANCHAYT inserts go through
     * HealthDatabaseHelper.getInstance() instead.
     */
    HealthDatabaseHelper sqlite_obj;
    /**
     * Holds the last handle opened by insertInDbBlocks or the six-argument insertInDb; the other
     * insert helpers use a local variable of the same name.
     */
    SQLiteDatabase db;
    TextView notification;
    private Spinner spinner_designation, spinner_district;
    private TextInputLayout ti_id, ti_otp;
    private EditText et_id, et_otp;
    /**
     * Filled by formCheck from the trimmed text fields and read later, when Volley builds the
     * request body and when FirstAttendanceNew starts DataFromServer, so they must be set before
     * userSignUpNew or userSignUp queues a request.
     */
    private String id, otp;
    private String login_type;
    /**
     * Kept so onStop can tell whether a sign-up was ever queued and onRestart can check whether it
     * was cancelled before a reply arrived.
     */
    private StringRequest signup_request = null;
    /**
     * Created and shown in doSignUp, then dismissed by every sign-up reply and by every error
     * callback, including the dams_ponds one.
     */
    private OnlyProgressDialog progressDialog = null;
    /**
     * district starts as "jalaun" and is replaced by each district spinner choice; signup_url
     * stays null until a sign-up method builds it.
     */
    private String signup_url, district = "jalaun";
    private String damsPonds_url;
    private StringRequest damsPonds_request = null;
    /**
     * Flags set by the reply handlers and the pond parser; in this class they are only read by log
     * calls.
     */
    private boolean abc = false, xyz = false;
    private IResult iResult;
    private VolleyService volleyService;
    private int length = 0;
    /**
     * Set from the reply by empInfoParser on the background thread and read by
     * FirstAttendance.onPostExecute after the task finishes.
     */
    private String block_name = "", gramsabha_name = "", centre_name = "", child_id = "", child_name_ = "", status_code = "";

    /**
     * Preferences file "emp_dat", reopened in the district listener and in getParams; data is the
     * editor getParams uses to store eid.
     */
    SharedPreferences xml_data;
    private SharedPreferences.Editor data;
    private String gramPanchayatName;
    private String gramName;
    private String placeName;
    private String blockName;

    /**
     * Receives id and pwd in the sign-up getParams; because Volley calls getParams while building
     * the body, the map is filled before any reply, and FirstAttendanceNew.onPostExecute passes it
     * to DistrictArchitect.
     */
    private HashMap<String, String> param9 = new HashMap<>();
    Button button;
    int len;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_up);
        // Built on the context from RootContext rather than on this activity, so the helper is
        // given no reference to the screen.
        sqlite_obj = new HealthDatabaseHelper(RootContext.getContext());
        ti_id = (TextInputLayout) findViewById(R.id.t_dr_id);
        ti_otp = (TextInputLayout) findViewById(R.id.t_otp);
        et_otp = (EditText) findViewById(R.id.et_otp);
        et_id = (EditText) findViewById(R.id.et_dr_id);
        notification = (TextView) findViewById(R.id.notification);
        button = (Button) findViewById(R.id.signup);
        spinner_district = (Spinner) findViewById(R.id.district);
        spinner_designation = (Spinner) findViewById(R.id.spinner_designation);
        // Designation entries come from the R.array.designation resource; the district spinner
        // gets no adapter in this method.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.designation, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_designation.setAdapter(adapter);
        // Spinners normally report their initial selection once laid out, so designation usually
        // holds the first entry even if the user never touches the spinner.
        spinner_designation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinner_designation.setSelection(position);
                designation = (String) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Each district choice is written to "emp_dat" under "district", and a later choice
        // overwrites the key.
        spinner_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinner_district.setSelection(position);
                district = (String) parent.getItemAtPosition(position);
                // Before any sign-up, signup_url is null, and String.valueOf logs the text null
                // rather than throwing.
                Log.d("robinSign ", String.valueOf(signup_url));
                // apply() updates the in-memory preferences at once and writes the file in the
                // background, so the read printed below already sees the new district.
                xml_data = RootContext.getContext().getSharedPreferences("emp_dat", MODE_PRIVATE);
                SharedPreferences.Editor editor = xml_data.edit();
                editor.putString("district", district);
                editor.apply();
                System.out.println("robinUrlnn" + signup_url + "   ::" + getSharedPreferences("emp_dat", MODE_PRIVATE).getString("district", "noDistrict"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Checked on every resume, including the return from the Play Services dialog. The activity
     * finishes only when the problem cannot be resolved; a resolvable dialog stays up for the user.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // checkPlayServices has already shown the resolution dialog or finished the activity; this
        // toast appears in either failing case.
        if (!checkPlayServices()) {
            Toast.makeText(this, "PlayServices not supported", Toast.LENGTH_SHORT).show();
        }
    }

    /** The forget-password button: password recovery or deregistration by OTP. */
    public void forgetPassword(View view) {
        startActivity(new Intent(this, ForgetOnBoard.class));
    }

    /**
     * Bound as a click handler; it proceeds only when the form is complete and a network is
     * reported, and the else toast appears whenever either check fails.
     */
    public void doSignUp(View view) {
        if (formCheck() && IsConnected.getInstance(this).isNetwork()) {
            // The sync starts with the typed id and OTP before the server has accepted them,
            // whatever the sign-up reply turns out to be.
            SignupDataSync.startDataDynaSync(getApplicationContext(), id, otp);
            // The dialog stays up until a reply or error callback dismisses it.
            progressDialog = OnlyProgressDialog.getProgressDialog();
            progressDialog.show(getFragmentManager(), "progress");
            // The OTP is handed to SharedPref.sharedPrefrance under the key "otp", the same helper
            // empInfoParserNew later uses for the user's name, post and login type.
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("otp", otp);
            SharedPref.sharedPrefrance(stringStringHashMap);
            // Passes a new helper to initializedatabaseHelper; the insert helpers later call
            // close() on HealthDatabaseHelper.getDatabaseHelper() after each insert.
            HealthDatabaseHelper.initializedatabaseHelper(new HealthDatabaseHelper(RootContext.getContext()));
            // Only the SIGNUP_DATA2 endpoint is called from this handler.
            userSignUpNew();
        } else {
            Toast.makeText(SignUp.this, "No internet Access.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Reads and trims both fields into id and otp, clears old errors and checks the id first, so
     * at most one error shows. For example, an id of three spaces trims to "", shows "Id is
     * incorrect" and returns false without looking at the OTP. Returns true only when both are
     * non-empty; their format is not checked.
     */
    boolean formCheck() {
        otp = et_otp.getText().toString().trim();
        id = et_id.getText().toString().trim();
        // Errors from an earlier attempt are cleared before the new check, so a corrected field
        // loses its message.
        ti_id.setErrorEnabled(false);
        ti_otp.setErrorEnabled(false);
        if (id.equals("")) {
            ti_id.setErrorEnabled(true);
            ti_id.setError("Id is incorrect");
            return false;
        }

        if (otp.equals("")) {
            ti_otp.setErrorEnabled(true);
            ti_otp.setError("Plaese Enter OTP");
            return false;
        }
        return true;
    }

    /**
     * Posts to the dams_ponds endpoint with no form parameters, since getParams returns null. A
     * JSON reply hides the sign-up button and is stored by damsPondsInfoParser, and an error
     * shows a toast and brings it back.
     */
    private void damsPonds() {

        Log.d("robinB ", "" + System.currentTimeMillis());

        try {

            // The address is fixed here rather than built from UrlConst like the sign-up URL.
            damsPonds_url = "http://district.example/bhumi_shanrakshan/index.php/api/dams_ponds";
            // Constructing a URL only checks its syntax; a malformed string throws
            // MalformedURLException, caught below, and the request is never queued.
            new URL(damsPonds_url);

            damsPonds_request = new StringRequest(Request.Method.POST, damsPonds_url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Log.d("robin", "dams_ponds : responce-" + response);

                    // An empty body is ignored. Only a body starting with '{' hides the button;
                    // other text is ignored.
                    if (response.trim().startsWith("{")) {
                        abc = false;
                        Log.d("robin ", "robin ponds response enter" + abc);
                        // userSignUpNew's JSON branch makes the button visible right after
                        // queueing this request, and this reply is delivered later, so the button
                        // ends hidden unless this request fails.
                        button.setVisibility(View.GONE);
                        // This parse runs on the main thread, where Volley delivers responses,
                        // while FirstAttendanceNew parses the sign-up reply on a background
                        // thread.
                        damsPondsInfoParser(response);
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    Toast.makeText(SignUp.this, "error try again", Toast.LENGTH_SHORT).show();
                    button.setVisibility(View.VISIBLE);
                }
            }) {
                @Override
                public Priority getPriority() {
                    return Priority.IMMEDIATE;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return null;
                }


            };
            // 20,000 ms timeout and zero retries: a slow reply fails once into the error listener
            // and is not sent again.
            damsPonds_request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            damsPonds_request.setShouldCache(false);
            VolleySingleton.getSingleton().getRequestQueue().add(damsPonds_request);


        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends eid, otp and the stored push token to the SIGNUP_DATA2 endpoint; the trimmed reply is
     * compared, ignoring case, with three fixed messages before a body starting with '{' is
     * accepted as success.
     */
    private void userSignUpNew() {
        // The middle part passed to UrlConst.club is empty.
        signup_url = UrlConst.club(UrlConst.BASE_URL, "", UrlConst.SIGNUP_DATA2);
        try {

            new URL(signup_url);
            signup_request = new StringRequest(Request.Method.POST, signup_url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {

                    Log.d("robin", "signup : responce-" + response);
                    // Dismissed before branching, so every reply ends the wait, including one that
                    // matches no branch.
                    progressDialog.dismiss();
                    if (response.trim().equalsIgnoreCase("already registered")) {
                        Toast.makeText(SignUp.this, "Already Registered", Toast.LENGTH_SHORT).show();
                        notification.setText(R.string.messageReg);
                        button.setVisibility(View.VISIBLE);

                    } else if (response.trim().equalsIgnoreCase("otp not match")) {
                        // The OTP mismatch branch only marks the OTP field; the button's
                        // visibility is left as it was.
                        ti_otp.setErrorEnabled(true);
                        ti_otp.setError("OTP not matched");

                    } else if (response.trim().equalsIgnoreCase("invalid id/password")) {
                        ti_id.setErrorEnabled(true);
                        ti_id.setError("_Id is not valid.or password.");
                        // The positive button only prints to standard output; closing the dialog
                        // leaves the form as it was for another attempt.
                        new AlertDialog.Builder(SignUp.this)
                                .setTitle("Log In error")
                                .setMessage("Id or Password are Invalid,Please try again!Either you can reset your password by clicking on forget password button")

                                .setPositiveButton(R.string.trya, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {

                                        System.out.println("do it");
                                    }
                                })

                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();

                        button.setVisibility(View.VISIBLE);

                    } else if (response.trim().startsWith("{")) {

                        // Any body starting with '{' counts as success; parsing problems surface
                        // only later, inside the background task.
                        Toast.makeText(SignUp.this, "Login Successful, please wait to finish database", Toast.LENGTH_SHORT).show();
                        // The pond request is queued before the task starts, so both proceed
                        // together, and FirstAttendanceNew may finish this activity before the
                        // pond reply arrives.
                        damsPonds();
                        // The trimmed body is passed on; the task parses it off the main thread
                        // and then opens the main profile.
                        new FirstAttendanceNew().execute(response.trim());

                        notification.setText(R.string.messageNote);
                        // Shown now; when the dams_ponds reply arrives afterwards, it hides the
                        // button again.
                        button.setVisibility(View.VISIBLE);

                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    Toast.makeText(SignUp.this, "error try again", Toast.LENGTH_SHORT).show();
                    button.setVisibility(View.VISIBLE);
                }
            }) {

                @Override
                public Priority getPriority() {
                    return Priority.IMMEDIATE;
                }

                // Volley calls this when it builds the body after the request is queued, so the
                // preference and param9 writes below happen then, not at the click.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Falls back to "0" when no push token has been saved, so the fcm_token field
                    // is always sent.
                    String token = getSharedPreferences("emp_dat", MODE_PRIVATE).getString("fcmTokens", "0");
                    Log.d("robin", "getParams: " + token);

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("eid", id);
                    params.put("otp", otp);
                    params.put("fcm_token", token);
                    Log.d("robin", "id :" + id + " ,desig :" + designation);

                    // Stores the id as "eid" in "emp_dat" while the body is built, whether or not
                    // the server later accepts it.
                    xml_data = RootContext.getContext().getSharedPreferences("emp_dat", MODE_PRIVATE);
                    data = xml_data.edit();
                    data.putString("eid", id);
                    data.apply();

                    // param9 keeps the OTP under "pwd", the same key userSignUp sends, for
                    // DistrictArchitect.
                    param9.put("id", id);
                    param9.put("pwd", otp);
                    return params;
                }
            };
            signup_request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            signup_request.setShouldCache(false);
            // The "signup" tag is what onStop cancels by.
            signup_request.setTag("signup");
            button.setVisibility(View.VISIBLE);
            VolleySingleton.getSingleton().getRequestQueue().add(signup_request);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the JSON returned to userSignUpNew. record.employee must carry login_type, username,
     * attendance_type, post and head_name; teacher_id is optional. admin and beo also need
     * registered, fax_number and record.block_list. For nprc, the whole reply is read a second
     * time through Gson into Nprc. Last, record.colleague goes to list_colleague as
     * Attendance2.empInfoParser writes it. A missing key throws, the catch below skips the
     * remaining steps, and writes already made stay.
     */
    public void empInfoParserNew(String response) throws ParseException {
        SharedPreferences an_shared_prefrence = getSharedPreferences("emp_dat", MODE_PRIVATE);
        SharedPreferences.Editor colleagueEditor = RootContext.getContext().getSharedPreferences("list_colleague", MODE_PRIVATE).edit();
        SharedPreferences.Editor list_shared_editor = an_shared_prefrence.edit();

        try {
            // This runs inside doInBackground, so none of these steps may touch views.
            JSONObject firstObj = new JSONObject(response);
            // "record" is read before the has check, so a reply without it throws JSONException
            // here and goes straight to the catch.
            JSONObject secondObj = firstObj.getJSONObject("record");
            if (firstObj.has("record")) {
                JSONObject thirdObj = secondObj.getJSONObject("employee");


                if (thirdObj.has("login_type")) {
                    login_type = thirdObj.getString("login_type");

                }
                // teacher_id is written only when present; otherwise an earlier value in "emp_dat"
                // stays, for example the one userSignUp stored.
                if (thirdObj.has("teacher_id"))
                    list_shared_editor.putString("teacher_id", thirdObj.getString("teacher_id"));
                list_shared_editor.putString("login_type", thirdObj.getString("login_type"));
                // This first apply commits teacher_id and login_type before any branch can fail.
                list_shared_editor.apply();
                HashMap<String, String> params = new HashMap<>();
                params.put(ConstantVals.USER_NAME, thirdObj.getString("username"));
                params.put(ConstantVals.USER_ATTENDANCE_TYPE, thirdObj.getString("attendance_type"));
                params.put(ConstantVals.USER_LOGIN, login_type);
                params.put(ConstantVals.USER_POST, thirdObj.getString("post"));
                params.put(ConstantVals.USER_HEAD_NAME, thirdObj.getString("head_name"));
                // One batch through SharedPref with the username, attendance type, login type,
                // post and head name.
                SharedPref.sharedPrefrance(params);
                // The admin and beo branches run identical steps; only their log text differs.
                if (login_type.equals("admin")) {
                    String login_type_nprc = thirdObj.getString("login_type");
                    String uss_record_nprc = thirdObj.getString("username");
                    String nprc = thirdObj.getString("head_name");
                    String registered = thirdObj.getString("registered");
                    String post = thirdObj.getString("post");
                    String fax_number = thirdObj.getString("fax_number");
                    SharedPreferences.Editor editor = getSharedPreferences("emp_dat", MODE_PRIVATE).edit();
                    editor.putString("admin_name", uss_record_nprc);
                    editor.apply();
                    // Values land in admin columns by position: post to Bname, registered to
                    // Nname, login_type to _CId, head_name to CName, fax_number to EId and
                    // username to EName.
                    insertInDb(post, registered, login_type_nprc, nprc, fax_number, uss_record_nprc);
                    // One blocks_name row per block_list entry; for example, three entries give
                    // three rows and an empty array gives none.
                    JSONArray blockList = secondObj.getJSONArray("block_list");
                    for (int index2 = 0; index2 < blockList.length(); index2++) {
                        JSONObject objet_block = blockList.getJSONObject(index2);
                        insertInDbBlocks(objet_block.getString("block_name"));
                    }
                    Log.d("robin", "empInfoParser: beo side" + block_name);
                    Log.d("robin", "empInfoParser: beo side login" + login_type_nprc + " :: " + post);
                    // is_signup is put on the editor here but only written by the apply after the
                    // catch.
                    list_shared_editor.putBoolean("is_signup", true);
                } else if (login_type.equals("beo")) {
                    System.out.println("welcome to beocasey115");
                    String login_type_nprc = thirdObj.getString("login_type");
                    String uss_record_nprc = thirdObj.getString("username");
                    String nprc = thirdObj.getString("head_name");
                    String registered = thirdObj.getString("registered");
                    String post = thirdObj.getString("post");
                    String fax_number = thirdObj.getString("fax_number");
                    SharedPreferences.Editor editor = getSharedPreferences("emp_dat", MODE_PRIVATE).edit();
                    editor.putString("admin_name", uss_record_nprc);
                    editor.apply();
                    insertInDb(post, registered, login_type_nprc, nprc, fax_number, uss_record_nprc);
                    JSONArray blockList = secondObj.getJSONArray("block_list");
                    for (int index2 = 0; index2 < blockList.length(); index2++) {
                        JSONObject objet_block = blockList.getJSONObject(index2);
                        insertInDbBlocks(objet_block.getString("block_name"));
                    }
                    Log.d("robin", "empInfoParser: beo side" + block_name);
                    Log.d("robin", "empInfoParser: beo side login" + login_type_nprc + " :: " + post);
                    list_shared_editor.putBoolean("is_signup", true);
                } else if (login_type.equals("nprc")) {
                    System.out.println("welcome to nprccasey115");

                    Gson gsonNprc = new GsonBuilder().create();
                    // The same text is read a second time through Gson into the Nprc classes,
                    // where fields missing from the JSON are left null instead of throwing.
                    Nprc nprc = gsonNprc.fromJson((response), Nprc.class);
                    Record record110 = nprc.getRecord();
                    Employee employee110 = record110.getEmployee();
                    String nprc_name110 = employee110.getTeacherName();
                    String nprcNyaycName110 = employee110.getSchoolName();
                    String udios_number110 = employee110.getUdios();
                    String block110 = employee110.getBlock();
                    String post110 = employee110.getPost();
                    // Stored as "school,block"; for example, school "A" in block "B" becomes
                    // "A,B".
                    String schoolWithBlock110 = nprcNyaycName110 + "," + block110;
                    String teacherid110 = employee110.getTeacherId();
                    System.out.println(teacherid110 + "casey");
                    System.out.println(udios_number110 + "casey");
                    Log.d("casey1", "Respo" + record110);
                    String nyaypanchayat110 = record110.getEmployee().getNyayPanchayat();
                    // The employee's nyay panchayat is stored as nprc_name and the udios value as
                    // branch_id.
                    SharedPreferences.Editor editor = getSharedPreferences("emp_dat", MODE_PRIVATE).edit();
                    editor.putString("nprc_name", nyaypanchayat110);
                    editor.putString("teacher_name", nprc_name110);
                    editor.putString("post", post110);
                    editor.putString("school_name", schoolWithBlock110);
                    editor.putString("branch_id", udios_number110);
                    editor.putString("teacher_id", teacherid110);
                    editor.apply();
                    System.out.println(nyaypanchayat110 + "caseybeo");
                    // One admin row per teacher in each school: two schools with three and four
                    // teachers give seven rows, and a school with an empty teacher list adds none.
                    for (School school : record110.getSchools()) {
                        String nyaypanchayatName = school.getSchool();
                        String udiseCode = school.getUdios();
                        String blockName = school.getBlock();
                        for (Teacher employee : school.getTeachers()) {
                            String teacherName = employee.getTeacherName();
                            String teacherId = employee.getTeacherId();
                            // By position, the school's block goes to Bname, the employee's nyay
                            // panchayat to Nname, the school's udios to _CId, the school name to
                            // CName, and the teacher's id and name to EId and EName.
                            insertInDb(blockName, nyaypanchayat110, udiseCode, nyaypanchayatName, teacherId, teacherName);
                        }
                    }

                }
                // Set for every login type that reaches this point, including unrecognised ones.
                list_shared_editor.putBoolean("is_signup", true);
                // colleague is required for every login type; a missing array throws after the
                // branch's rows are already written.
                JSONArray colleagues = secondObj.getJSONArray("colleague");
                // Colleagues are stored as a count, names under emp_0 to emp_(n-1), and each name
                // as a key to its id. Two colleagues A with id 7 and B with id 9 give emp_length
                // 2, emp_0 A, emp_1 B, A to 7 and B to 9.
                colleagueEditor.putInt("emp_length", colleagues.length());
                for (int i = 0; i < colleagues.length(); i++) {
                    JSONObject colleague = colleagues.getJSONObject(i);
                    colleagueEditor.putString("emp_" + i, colleague.getString("teacher_name"));
                    // Names double as keys, so two colleagues with the same name keep both emp_
                    // entries but only the later id.
                    colleagueEditor.putString(colleague.getString("teacher_name"), colleague.getString("teacher_id"));
                }
                // Applied only after the loop finishes, so an exception inside it drops every
                // colleague key. Keys from an earlier sign-up are not cleared, so a shorter list
                // leaves old emp_ entries past emp_length.
                colleagueEditor.apply();
            }

        } catch (Exception er) {
            // Every failure ends here, including a null from the Gson classes, and the method then
            // returns normally.
            er.printStackTrace();

        }

        // Applied after the catch, so is_signup, once put, is saved even when a later step threw.
        list_shared_editor.apply();
    }


    /**
     * Adds one blocks_name row inside a transaction; success is marked only when insert returns a
     * row id, so a -1 result returns false and endTransaction commits nothing.
     */
    boolean insertInDbBlocks(String block_name) {
        db = sqlite_obj.getWritableDatabase();
        db.beginTransaction();
        try {
            System.out.println("DB enter casey");
            ContentValues contentValues = new ContentValues();
            contentValues.put("block", block_name);

            long result = db.insert("blocks_name", null, contentValues);
            // insert() reports failure by returning -1 rather than throwing.
            if (result == -1) {
                HealthDatabaseHelper.getDatabaseHelper().close();
                return false;
            } else {
                System.out.println("DB made blockscasey");
                HealthDatabaseHelper.getDatabaseHelper().close();
                // The helper's close() is called before the transaction is marked successful and
                // ended.
                db.setTransactionSuccessful();
            }

        } finally {
            // Runs on both return paths, so every beginTransaction is matched.
            db.endTransaction();
        }
        return true;
    }

    /**
     * Sends id and pwd to the SIGNUP_DATA endpoint; a JSON reply goes to FirstAttendance, which
     * routes on the parsed status_code rather than on the reply text.
     */
    private void userSignUp() {
        Log.d("robinBS ", "" + System.currentTimeMillis());
        try {

            signup_url = UrlConst.club(UrlConst.BASE_URL, "", UrlConst.SIGNUP_DATA);
            new URL(signup_url);
            signup_request = new StringRequest(Request.Method.POST, signup_url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("robin", "signup : responce111-" + response);
                    progressDialog.dismiss();
                    // This chain has no OTP-mismatch branch; such a text matches nothing once the
                    // dialog is dismissed.
                    if (response.trim().equalsIgnoreCase("already registered")) {
                        Toast.makeText(SignUp.this, "Already Registered", Toast.LENGTH_SHORT).show();
                        notification.setText(R.string.messageReg);
                        button.setVisibility(View.VISIBLE);

                    } else if (response.trim().equalsIgnoreCase("invalid id/password")) {
                        ti_id.setErrorEnabled(true);
                        ti_id.setError("_Id is not valid.or password.");
                        new AlertDialog.Builder(SignUp.this)
                                .setTitle("Log In error")
                                .setMessage("Id or Password are Invalid,Please try again!")

                                .setPositiveButton(R.string.trya, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {

                                        System.out.println("do it");
                                    }
                                })

                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();

                        button.setVisibility(View.VISIBLE);

                    } else if (response.trim().startsWith("{")) {
                        abc = true;
                        // FirstAttendance decides where to go from the status code parsed in the
                        // background.
                        new FirstAttendance().execute(response.trim());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    Toast.makeText(SignUp.this, "error try again", Toast.LENGTH_SHORT).show();
                    button.setVisibility(View.VISIBLE);
                }
            }) {

                @Override
                public Priority getPriority() {
                    return Priority.IMMEDIATE;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("id", id);
                    params.put("pwd", otp);

                    // Stores the typed id as teacher_id; empInfoParserNew overwrites it only when
                    // its reply carries teacher_id.
                    SharedPreferences.Editor ped = getSharedPreferences("emp_dat", MODE_PRIVATE).edit();
                    ped.putString("teacher_id", id);
                    ped.apply();

                    Log.d("robin", "id :" + id + " ,desig :" + designation);
                    return params;
                }
            };
            // Same timeout, no-retry policy and "signup" tag as the other sign-up request, so
            // onStop cancels either one.
            signup_request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            signup_request.setShouldCache(false);
            signup_request.setTag("signup");
            button.setVisibility(View.VISIBLE);
            VolleySingleton.getSingleton().getRequestQueue().add(signup_request);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flattens record.block[].gram_panchayat[].village[].ponds_place[] into one pond row per
     * place. For example, one block with two gram panchayats, each holding one village with three
     * places, gives six rows. blockName, gramPanchayatName and gramName are instance fields
     * updated as the loops descend, so each row carries the names of its enclosing levels. Then
     * each record.location_type[].location_type becomes a LocationType row. Each insert commits on
     * its own, so an exception part way keeps the rows already written.
     */
    public void damsPondsInfoParser(String response) {
        try {


            Log.d("robin ", "robin ponds parsing enter" + System.currentTimeMillis());
            JSONArray block_list = null;
            JSONObject mobj1 = null;

            JSONArray block_list2 = null;

            JSONArray block_list3 = null;

            JSONArray block_list4 = null;

            JSONObject mobj_record;
            mobj1 = new JSONObject(response);
            // As in empInfoParserNew, a reply without record throws here, before the has check.
            mobj_record = mobj1.getJSONObject("record");


            if (mobj1.has("record")) {

                // The block, gram_panchayat, village and ponds_place arrays are required at every
                // level; one missing array throws and stops all remaining loops.
                block_list = mobj_record.getJSONArray("block");
                int block_length = block_list.length();
                for (int i = 0; i < block_length; i++) {

                    JSONObject obj_block = block_list.getJSONObject(i);

                    blockName = obj_block.getString("block");
                    Log.d("robin", "blocks  ponds" + blockName);
                    block_list2 = obj_block.getJSONArray("gram_panchayat");

                    int gram_Panchayat_length = block_list2.length();

                    for (int j = 0; j < gram_Panchayat_length; j++) {

                        JSONObject obj_GPBlock = block_list2.getJSONObject(j);

                        gramPanchayatName = obj_GPBlock.getString("gram_panchayat");
                        Log.d("robin", "gram_panchayat  " + gramPanchayatName);
                        block_list3 = obj_GPBlock.getJSONArray("village");

                        int gram_name_length = block_list3.length();

                        for (int k = 0; k < gram_name_length; k++) {

                            JSONObject obj_G_block = block_list3.getJSONObject(k);

                            gramName = obj_G_block.getString("village");
                            Log.d("robin", "gram Name  " + gramName);
                            block_list4 = obj_G_block.getJSONArray("ponds_place");

                            int location_length = block_list4.length();

                            for (int l = 0; l < location_length; l++) {

                                JSONObject obj_LPBlock = block_list4.getJSONObject(l);

                                placeName = obj_LPBlock.getString("ponds_place");
                                Log.d("robin", "ponds_place_data " + blockName + placeName);
                                xyz = true;
                                // Four arguments select the overload that writes to pond.
                                insertInDb(blockName, gramPanchayatName, gramName, placeName);

                            }

                        }
                    }
                }
                // Location types are read only after every pond row is written.
                JSONArray locationTypes = mobj_record.getJSONArray("location_type");
                for (int m = 0; m < locationTypes.length(); m++) {
                    ContentValues location = new ContentValues();
                    location.put("Location", locationTypes.getJSONObject(m).getString("location_type"));
                    // No explicit transaction, so each insert commits by itself, and a -1 result
                    // is not checked.
                    sqlite_obj.getWritableDatabase().insert("LocationType", null, location);
                }
            }

        } catch (Exception er) {

            er.printStackTrace();
        }


    }

    /**
     * Handles the flat reply of userSignUp: status_code first, then, only for "200", the login
     * type, username, fields list and block and school list.
     */
    public void empInfoParser(String response) throws ParseException {
        Log.d("robin ", "robin emp parsing enter" + response);
        JSONArray block_list = null;
        JSONObject mobj1 = null;

        JSONArray block_list2 = null;

        SharedPreferences an_shared_prefrence = getSharedPreferences("emp_dat", MODE_PRIVATE);
        RootContext.getContext().getSharedPreferences("list_colleague", MODE_PRIVATE);
        SharedPreferences.Editor list_shared_editor = an_shared_prefrence.edit();

        try {
            mobj1 = new JSONObject(response);
            // status_code is assigned to the field before the check, so FirstAttendance sees it
            // even when a later step throws.
            status_code = mobj1.getString("status_code");
            Log.d("robin", "empInfoParser: record enter" + status_code + mobj1);
            if (status_code.equals("200")) {
                Log.d("robin", "empInfoParser: record enter" + status_code + mobj1 + mobj1.getString("login_type"));
                //getting login type from server
                String login_type = mobj1.getString("login_type");
                Log.d("robin", "empInfoParser: record enter" + status_code + mobj1);

                //putting value into sharedpref.
                SharedPreferences.Editor editor = getSharedPreferences("emp_dat", MODE_PRIVATE).edit();
                // Saved under "logIn_type", a different key from the "login_type" that
                // empInfoParserNew writes; readers must use the one that matches the path taken.
                editor.putString("logIn_type", login_type);
                editor.apply();

                // The username goes into the LoginType column of every DynamicData and formData
                // row written below.
                String stk_username = mobj1.getString("username");

                Log.d("robin", "empInfoParser:1obj11:  " + status_code + login_type + stk_username);
                // Each fields entry needs fields, value, class and subject, and gives one
                // DynamicData row.
                JSONArray fieldsProgrammResponse = mobj1.getJSONArray("fields");
                Log.d("robin", "empInfoParser:1obj22:  " + status_code + login_type + stk_username + fieldsProgrammResponse);

                int fieldsProgrammResponseLength = fieldsProgrammResponse.length();
                for (int index1 = 0; index1 < fieldsProgrammResponseLength; index1++) {
                    JSONObject fieldData = fieldsProgrammResponse.getJSONObject(index1);
                    Log.d("robin", "empInfoParser:1obj:  " + fieldData);
                    String field = fieldData.getString("fields");
                    String value = fieldData.getString("value");
                    String classKey = fieldData.getString("class");
                    String subject = fieldData.getString("subject");
                    insertInDbDynamic(stk_username, field, value, classKey, subject);
                }
                // One formData row per school: a block with three schools gives three rows, all
                // tagged with that block's name.
                block_list = mobj1.getJSONArray("block");

                int block_length = block_list.length();

                for (int i = 0; i < block_length; i++) {

                    JSONObject obj_block = block_list.getJSONObject(i);

                    String block_name = obj_block.getString("block");

                    block_list2 = obj_block.getJSONArray("school");

                    int gram_Panchayat_length = block_list2.length();

                    for (int j = 0; j < gram_Panchayat_length; j++) {

                        JSONObject obj_GPBlock = block_list2.getJSONObject(j);

                        String sbnName = obj_GPBlock.getString("school");
                        String udios = obj_GPBlock.getString("udios");
                        insertInDbNew(stk_username, block_name, sbnName, udios);

                    }

                }
                // is_signup is put only for status 200; for any other code, the final apply writes
                // nothing new.
                list_shared_editor.putBoolean("is_signup", true);
            }

        } catch (Exception er) {
            er.printStackTrace();

        }
        list_shared_editor.apply();
    }

    /**
     * Uses the database opened through HealthDatabaseHelper.getInstance(), not sqlite_obj, held in
     * a local db that hides the field.
     */
    boolean insertInDbDynamic(String stk_username, String field, String value, String classKey, String subject) {
        SQLiteDatabase db = HealthDatabaseHelper.getInstance().openDatabase();
        db.beginTransaction();
        try {
            System.out.println("robin DB enter depar5t casey");
            ContentValues contentValues = new ContentValues();
            contentValues.put("LoginType", stk_username);
            contentValues.put("fields", field);
            contentValues.put("Value", value);
            contentValues.put("class", classKey);
            contentValues.put("subject", subject);

            long result = db.insert("DynamicData", null, contentValues);
            if (result == -1) {
                HealthDatabaseHelper.getDatabaseHelper().close();
                return false;
            } else {
                System.out.println("robin DB made department dynamiccasey");
                HealthDatabaseHelper.getDatabaseHelper().close();
                db.setTransactionSuccessful();
            }

        } finally {
            db.endTransaction();
        }
        return true;
    }

    /**
     * Each of the four single-argument helpers writes a formData row with one column set,
     * gram_sabha, udios, childId or childName, and the other columns take their defaults.
     */
    boolean insertInDbNew1(String gramsabhalistTemp) {
        SQLiteDatabase db = HealthDatabaseHelper.getInstance().openDatabase();
        db.beginTransaction();
        try {
            System.out.println("robin DB enter depar5t casey");
            ContentValues contentValues = new ContentValues();
            contentValues.put("gram_sabha", gramsabhalistTemp);

            long result = db.insert("formData", null, contentValues);
            if (result == -1) {
                HealthDatabaseHelper.getDatabaseHelper().close();
                return false;
            } else {
                System.out.println("robin DB made departmentcasey");
                HealthDatabaseHelper.getDatabaseHelper().close();
                db.setTransactionSuccessful();
            }

        } finally {
            db.endTransaction();
        }
        return true;
    }

    boolean insertInDbNew2(String centreListTemp) {
        SQLiteDatabase db = HealthDatabaseHelper.getInstance().openDatabase();
        db.beginTransaction();
        try {
            System.out.println("robin DB enter depar5t casey");
            ContentValues contentValues = new ContentValues();
            contentValues.put("udios", centreListTemp);

            long result = db.insert("formData", null, contentValues);
            if (result == -1) {
                HealthDatabaseHelper.getDatabaseHelper().close();
                return false;
            } else {
                System.out.println("robin DB made departmentcasey");
                HealthDatabaseHelper.getDatabaseHelper().close();
                db.setTransactionSuccessful();
            }

        } finally {
            db.endTransaction();
        }
        return true;
    }

    boolean insertInDbNew3(String childDaFullName) {
        SQLiteDatabase db = HealthDatabaseHelper.getInstance().openDatabase();
        db.beginTransaction();
        try {
            System.out.println("robin DB enter depar5t casey");
            ContentValues contentValues = new ContentValues();
            contentValues.put("childId", childDaFullName);

            long result = db.insert("formData", null, contentValues);
            if (result == -1) {
                HealthDatabaseHelper.getDatabaseHelper().close();
                return false;
            } else {
                System.out.println("robin DB made departmentcasey");
                HealthDatabaseHelper.getDatabaseHelper().close();
                db.setTransactionSuccessful();
            }

        } finally {
            db.endTransaction();
        }
        return true;
    }

    boolean insertInDbNew4(String childFullName) {
        SQLiteDatabase db = HealthDatabaseHelper.getInstance().openDatabase();
        db.beginTransaction();
        try {
            System.out.println("robin DB enter depar5t casey");
            ContentValues contentValues = new ContentValues();
            contentValues.put("childName", childFullName);

            long result = db.insert("formData", null, contentValues);
            if (result == -1) {
                HealthDatabaseHelper.getDatabaseHelper().close();
                return false;
            } else {
                System.out.println("robin DB made departmentcasey");
                HealthDatabaseHelper.getDatabaseHelper().close();
                db.setTransactionSuccessful();
            }

        } finally {
            db.endTransaction();
        }
        return true;
    }

    /**
     * Writes a full formData row: username in LoginType, block in blockname, school name in
     * gram_sabha and udios.
     */
    boolean insertInDbNew(String stk_username, String block_name, String gramapanchayatName, String udiseCode) {
        SQLiteDatabase db = HealthDatabaseHelper.getInstance().openDatabase();
        db.beginTransaction();
        try {
            System.out.println("robin DB enter depar5t casey");
            ContentValues contentValues = new ContentValues();
            contentValues.put("LoginType", stk_username);
            contentValues.put("blockname", block_name);
            contentValues.put("gram_sabha", gramapanchayatName);
            contentValues.put("udios", udiseCode);


            long result = db.insert("formData", null, contentValues);
            if (result == -1) {
                HealthDatabaseHelper.getDatabaseHelper().close();
                return false;
            } else {
                System.out.println("robin DB made department not dynamiccasey");
                HealthDatabaseHelper.getDatabaseHelper().close();
                db.setTransactionSuccessful();
            }

        } finally {
            db.endTransaction();
        }
        return true;
    }


    /**
     * This two-argument overload writes to GRAMPANCHAYT, not formData; as with insertInDb, only
     * the argument count picks the table.
     */
    boolean insertInDbNew1(String vikasKhand, String gramPanchayatName) {
        SQLiteDatabase db = HealthDatabaseHelper.getInstance().openDatabase();
        db.beginTransaction();
        try {

            System.out.println("robin DB enter gram casey");

            ContentValues contentValues = new ContentValues();
            contentValues.put("VIKAS_KHAND", vikasKhand);
            contentValues.put("GramPanchayatName", gramPanchayatName);

            long result = db.insert("GRAMPANCHAYT", null, contentValues);
            if (result == -1) {

                HealthDatabaseHelper.getDatabaseHelper().close();

                return false;
            } else {
                System.out.println("robin DB made gram and vikas khandcasey");
                HealthDatabaseHelper.getDatabaseHelper().close();
                db.setTransactionSuccessful();
            }

        } finally {
            db.endTransaction();
        }
        return true;
    }

    /**
     * This four-argument overload writes one row to the pond table, and the six-argument overload
     * below writes to admin. Only the argument count picks the table, so adding or removing a
     * parameter can silently switch which table a call writes to. It writes through sqlite_obj, as
     * the sign-up parser running at the same time does, so the two wait for each other.
     */
    boolean insertInDb(String block_name, String gramPanchayatName, String gramName, String placeName) {
        // Local handle; unlike the six-argument overload, this does not replace the db field.
        SQLiteDatabase db = sqlite_obj.getWritableDatabase();

        db.beginTransaction();
        try {
            System.out.println("robin DB enter casey");
            ContentValues contentValues = new ContentValues();
            contentValues.put("Bname", block_name);
            contentValues.put("GramPanchayatName", gramPanchayatName);
            contentValues.put("GramName", gramName);
            contentValues.put("PlaceName", placeName);

            long result = db.insert("pond", null, contentValues);
            if (result == -1) {
                HealthDatabaseHelper.getDatabaseHelper().close();
                return false;
            } else {
                System.out.println("robin DB made pondscasey");
                HealthDatabaseHelper.getDatabaseHelper().close();
                db.setTransactionSuccessful();
            }

        } finally {
            db.endTransaction();
        }
        return true;
    }

    /**
     * Parameter order differs from column order: the second argument goes to Nname and the third
     * to _CId. The two call sites in empInfoParserNew pass values of other meanings in these
     * slots.
     */
    boolean insertInDb(String block_name, String nprcNyaycName, String udios_number, String nprc_name, String employee_id, String employee_name) {
        // Also stores the handle in the shared db field.
        db = sqlite_obj.getWritableDatabase();
        db.beginTransaction();
        try {
            System.out.println("DB enter casey");
            ContentValues contentValues1 = new ContentValues();
            contentValues1.put("Bname", block_name);
            contentValues1.put("_CId", udios_number);
            contentValues1.put("Nname", nprcNyaycName);
            contentValues1.put("CName", nprc_name);
            contentValues1.put("EId", employee_id);
            contentValues1.put("EName", employee_name);

            long result = db.insert("admin", null, contentValues1);
            if (result == -1) {
                HealthDatabaseHelper.getDatabaseHelper().close();
                return false;
            } else {
                System.out.println("DB made casey");
                HealthDatabaseHelper.getDatabaseHelper().close();
                db.setTransactionSuccessful();
            }

        } finally {
            db.endTransaction();
        }
        return true;
    }


    /**
     * Empty; both spinners get their own listeners in onCreate.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Returns true only when Play Services reports SUCCESS. A resolvable result shows the system
     * dialog and leaves the activity open; any other result shows a toast and finishes it. Both
     * failing cases return false.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                googleApiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Toast.makeText(this, "This Device does'nt support this app", Toast.LENGTH_SHORT).show();
                SignUp.this.finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Cancelling by tag drops the sign-up request, and Volley then delivers no callback for it;
     * onRestart sends it again. The dams_ponds request carries no tag, so its reply is stored even
     * after the screen stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Nothing is cancelled until a sign-up has been queued at least once.
        if (signup_request != null) {
            VolleySingleton.getSingleton().getRequestQueue().cancelAll("signup");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resends only when the last sign-up was cancelled before any reply, so a completed
        // exchange is never repeated. The resend always goes through userSignUpNew, which builds a
        // new request from the current id and otp.
        if (signup_request != null && signup_request.isCanceled() && !signup_request.hasHadResponseDelivered())
            userSignUpNew();
    }

    /**
     * Empty body, so the result DataFromServer reports to this activity is dropped; the activity
     * finishes right after starting it.
     */
    @Override
    public void dataCallback(String data) {

    }

    /**
     * Runs empInfoParser off the main thread, then routes on status_code: 200 opens the main
     * profile, 409 and 404 show their messages, and anything else shows a generic error.
     */
    private class FirstAttendance extends AsyncTask<String, Void, Void> {
        SharedPreferences xml_data;

        /**
         * The preferences handle is taken on the thread that creates the task.
         */
        FirstAttendance() {
            xml_data = getSharedPreferences("emp_dat", MODE_PRIVATE);
        }


        @Override
        protected Void doInBackground(String... response) {
            try {
                // Only the first argument is parsed; both call sites pass exactly one string.
                empInfoParser(response[0]);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            Log.d("robin", "onPostExecute: " + status_code);
            // If the reply could not be parsed, status_code keeps its previous value, "" on the
            // first attempt, which falls to the generic error branch.
            if (status_code.equals("200")) {
                Log.d("robin", "robin abc" + abc);
                Intent intent = new Intent(SignUp.this, MainProfileBottomNavigationActivity.class);
                SignUp.this.startActivity(intent);
                SignUp.this.finish();
            } else if (status_code.equals("409")) {
                Toast.makeText(SignUp.this, "Already Registered", Toast.LENGTH_SHORT).show();
                notification.setText(R.string.messageReg);
                button.setVisibility(View.VISIBLE);
            } else if (status_code.equals("404")) {
                ti_id.setErrorEnabled(true);
                ti_id.setError("_Id is not valid.or password.");
                new AlertDialog.Builder(SignUp.this)
                        .setTitle("Log In error")
                        .setMessage("Id or Password are Invalid,Please try again!")

                        .setPositiveButton(R.string.trya, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                System.out.println("do it");
                            }
                        })

                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

                button.setVisibility(View.VISIBLE);

            } else {
                Toast.makeText(SignUp.this, "Error try again", Toast.LENGTH_SHORT).show();
                button.setVisibility(View.VISIBLE);
            }


        }
    }

    /**
     * Runs empInfoParserNew off the main thread, then leaves this screen whatever the parse
     * produced.
     */
    private class FirstAttendanceNew extends AsyncTask<String, Void, Void> {
        SharedPreferences xml_data;

        FirstAttendanceNew() {
            xml_data = getSharedPreferences("emp_dat", MODE_PRIVATE);
        }

        @Override
        protected Void doInBackground(String... response) {
            try {
                empInfoParserNew(response[0]);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Runs whether or not parsing succeeded, so the main profile opens even after a failed
         * parse.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Only constructed, with the id and pwd collected in param9; the instance is not kept.
            new DistrictArchitect(RootContext.getContext(), param9);
            // DataFromServer gets this activity as its callback and the typed id; the activity
            // finishes right after execute.
            DataFromServer dataFromServer = new DataFromServer(RootContext.getContext(), SignUp.this, id);
            dataFromServer.execute();
            Intent startIntent = new Intent(SignUp.this, MainProfileBottomNavigationActivity.class);
            startActivity(startIntent);
            // finish() removes the sign-up screen, so going back from the profile does not return
            // here.
            finish();
        }
    }
}
