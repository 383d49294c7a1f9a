/*
 * Activity that gathers a sign-up form and posts it to a registration endpoint through the shared
 * Volley queue. onSignUp calls validat, which copies every field into the underscore-prefixed
 * strings and checks the required ones, then checks connectivity, shows a progress dialog and
 * calls userSignUp. The request's getParams reads those same cached strings when Volley builds the
 * body, so validation must run before any request is sent. The request carries the tag "signup",
 * letting onStop cancel it and onRestart resend it when it was cancelled before a reply arrived.
 * The trimmed plain-text reply decides which message the user sees.
 */
package com.health.prdemknd.www.faizabadBasicReports.signup;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.VolleySingleton;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.OnlyProgressDialog;
import com.health.prdemknd.www.faizabadBasicReports.supporter.IsConnected;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class SignUpRequest extends AppCompatActivity {

    /**
     * Bound by getid; getValue calls getText on each, so getid must have run first.
     */
    private   EditText id,name,desig,phone,block,team,pwd,conPwd,schoolName,schoolCode,nayaPanchayt;
    private AppCompatButton signupButton;

    /**
     * Snapshot taken by the last getValue call; the request body is built from these, so edits
     * made after pressing sign up are not sent until validat runs again.
     */
    private String _id,_desig,_name,_conPwd, _pwd,_phone,_block,_team,_schoolName,_schoolCode,_nayaPanchayt;
    /**
     * Sent as the signuptype parameter; nothing in this class changes it.
     */
    private String signupType="rbsk";
    private String tag="devtag";
    /**
     * Null until the first userSignUp call; onStop and onRestart use that null to tell whether a
     * request was ever made.
     */
    private StringRequest signup_request = null;
    private OnlyProgressDialog progressDialog=null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_request);

        // Must follow setContentView, because findViewById only finds views from the layout
        // already set.
        getid();

    }

    public void getid(){
        id=(EditText) findViewById(R.id.input_id) ;
        name=(EditText)findViewById(R.id.input_name) ;
        desig=(EditText) findViewById(R.id.input_designatoin    );
        block=(EditText) findViewById(R.id.input_block);
        team=(EditText)findViewById(R.id.input_team    );
        pwd=(EditText) findViewById(R.id.input_EnterPassword    );
        conPwd=(EditText) findViewById(R.id.input_reEnterPassword);
        nayaPanchayt=(EditText) findViewById(R.id.naya_text    );
        schoolName=(EditText)findViewById(R.id.school_name    );
        schoolCode=(EditText) findViewById(R.id.school_code );
        phone=(EditText) findViewById(R.id.input_address   );
        signupButton=(AppCompatButton)findViewById(R.id.btn_signup);
    }

    private void  getValue(){
         _id=id.getText().toString();
         _name=name.getText().toString();
        _desig=desig.getText().toString();
        _block=block.getText().toString();
        _team=team.getText().toString();
        _pwd=pwd.getText().toString();
        _phone=phone.getText().toString();
        _conPwd=conPwd.getText().toString();
        _schoolCode=schoolCode.getText().toString();
        _schoolName=schoolName.getText().toString();
        _nayaPanchayt=nayaPanchayt.getText().toString();
    }
    /**
     * Checks, in this order, id, name, password, block, confirm password, then that both passwords
     * match; only the first failure shows a toast and returns false. Designation, team, phone,
     * school and panchayat fields may be left empty.
     */
    private boolean validat(){
        getValue();
        if( _id.isEmpty()) {
            // A duration of 0 is the value of Toast.LENGTH_SHORT.
            Toast.makeText(this,"Please enter something on *",0).show();
            return false;
        } else if( _name.isEmpty()) {
            Toast.makeText(this,"Please enter something on *",0).show();
            return false;
        } else if( _pwd.isEmpty()) {
            Toast.makeText(this,"Please enter something on *",0).show();
            return false;
        } else if( _block.isEmpty()) {
            Toast.makeText(this,"Please enter something on *",0).show();
            return false;
        } else if( _conPwd.isEmpty()) {
            Toast.makeText(this,"Please enter something on *",0).show();
            return false;
        } else if(!_conPwd.equals(_pwd)) {
            Toast.makeText(this,"Passwords does not match",0).show();
            return false;
        }else{
            // Reached only after all checks pass, and each call sets the listener again, replacing
            // the earlier one. It compares the cached strings, not the live text, so it reflects
            // the values from the last validation.
            conPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // code to execute when EditText loses focus
                    if(!hasFocus){
                        if(!_conPwd.equals(_pwd))
                            Toast.makeText(SignUpRequest.this,"Passwords does not match",0).show();
                    }
                }
            });
        }

        return true;
    }

    /**
     * Sends nothing when validation fails. Without network it shows a toast and finishes the
     * activity, which discards the typed form.
     */
    public void onSignUp(View v){

       if(!validat()) {
           return;
       }
       if(IsConnected.getInstance(SignUpRequest.this).isNetwork() ) {
           // Shown through the platform fragment manager; both the response and error listeners
           // dismiss it.
           progressDialog= OnlyProgressDialog.getProgressDialog();
           progressDialog.show(getFragmentManager(), "progress");
           userSignUp();
       }else{
           Toast.makeText(this,"No internet Access.",0).show();
           finish();
       }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels every request tagged signup in the shared queue, not only this one, and Volley
        // delivers no reply to a cancelled request while the activity is stopped.
        if(signup_request!=null)
            VolleySingleton.getSingleton().getRequestQueue().cancelAll("signup");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resends only when the earlier request was cancelled before its reply was delivered;
        // userSignUp builds a new request from the cached field values.
        if(signup_request!=null && signup_request.isCanceled() && !signup_request.hasHadResponseDelivered())
            userSignUp();
    }
    private void userSignUp() {

        try {

            // Only checks the string's syntax and discards the result; a MalformedURLException
            // skips straight to the catch, so no request is queued.
            new URL("https://health.example/api/employee_registration");

            signup_request = new StringRequest(Request.Method.POST, "https://health.example/api/employee_registration", new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Log.d(tag, "signup : responce-" + response);
                    progressDialog.dismiss();

                    // Replies are compared after trimming and ignoring case, so "Already
                    // Registered\n" matches. A reply matching none of the three cases is only
                    // logged, though the dialog is still dismissed.
                    if (response.trim().equalsIgnoreCase("already registered")) {
                        Toast.makeText(SignUpRequest.this, "Already Registered", Toast.LENGTH_SHORT).show();
                        signupButton.setVisibility(View.VISIBLE);
                    } else if (response.trim().equalsIgnoreCase("invalid id/password")) {
                        new AlertDialog.Builder(SignUpRequest.this)
                                .setTitle("Log In error")
                                .setMessage("Id or Password are Invalid,Please try again!")
                                .setPositiveButton(R.string.trya, new DialogInterface.OnClickListener() {
                                    // Only prints; the dialog closes on its own when the button is
                                    // tapped.
                                    public void onClick(DialogInterface dialog, int which) {
                                        System.out.println("do it");
                                    }

                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        signupButton.setVisibility(View.VISIBLE);
                    } else if (response.trim().startsWith("{")) {
                        Toast.makeText(SignUpRequest.this, "Registered successfully", Toast.LENGTH_SHORT).show();
                        signupButton.setVisibility(View.VISIBLE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // Timeouts, HTTP error statuses and network failures all end here with the
                    // same message.
                    progressDialog.dismiss();
                    Toast.makeText(SignUpRequest.this, "error try again", Toast.LENGTH_SHORT).show();
                    signupButton.setVisibility(View.VISIBLE);

                }
            }) {
                @Override
                public Priority getPriority() {
                    // Volley dispatches IMMEDIATE requests ahead of lower-priority ones waiting in
                    // the queue.
                    return Priority.IMMEDIATE;
                    //Priority can be NORMAL,HIGH,LOW,IMMEDIATE
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    System.out.println(_phone+ tag);
                    System.out.println( _block+ tag);
                    System.out.println( _desig+ tag);
                    System.out.println( _team+ tag);
                    System.out.println(  _id+ tag);
                    System.out.println(  _name+ tag);
                    System.out.println(  _nayaPanchayt+ tag);
                    System.out.println(  _schoolCode+ tag);
                    System.out.println(  _schoolName+ tag);
                    System.out.println( _desig+ tag);

                    // Keys are the parameter names the server receives; Volley form-URL-encodes
                    // this map as the POST body.
                    Map<String, String> map = new HashMap<>();
                    map.put("id", _id);
                    map.put("signuptype", signupType);
                    map.put("name", _name);
                    map.put("block", _block);
                    map.put("phone", _phone);
                    map.put("pwd", _pwd);
                    map.put("conpwd", _conPwd);
                    map.put("schoolcode",_schoolCode);
                    map.put("schoolname",_schoolName);
                    map.put("team",_team);
                    map.put("nayapanchayt",_nayaPanchayt);
                    map.put("desig",_desig);

                    Log.d(tag, "id :" + _id + " ,desig :" + _desig);

                    return map;
                }
            };
            // 20000 ms timeout, 0 retries, backoff multiplier 1.0; with no retries the multiplier
            // never applies, so a request slower than 20 seconds reaches the error listener once.
            signup_request.setRetryPolicy(new DefaultRetryPolicy(
                    20000, 0,
                    1.0f));
            // Turns off the response cache, so every submission reaches the server.
            signup_request.setShouldCache(false);
            // Must match the tag that onStop passes to cancelAll.
            signup_request.setTag("signup");
            signupButton.setVisibility(View.VISIBLE);
            VolleySingleton.getSingleton().getRequestQueue().add(signup_request);


        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

    }

}
