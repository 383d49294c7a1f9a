/*
 * Screen for recovering a password or deregistering, done in two rounds. The user picks an action
 * with the radio buttons and enters an id, and sendId asks for an OTP through NetWorkAsync in mode
 * 1. The reply comes back in dataGet, which stores the OTP and calls selectMode to show the fields
 * that action needs. A second sendId with the OTP filled in (and new passwords for forget) goes
 * out in mode 0. The shared viewFlag ties this together: -1 shows only the id, 0 adds the OTP
 * field and 1 also adds the password fields, and oprations validates according to it.
 */
package com.health.prdemknd.www.faizabadBasicReports.signup;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.FancyAlertBoxs;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.OnlyProgressDialog;
import com.health.prdemknd.www.faizabadBasicReports.volleyTool.IResult;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ForgetOnBoard extends AppCompatActivity implements NetWorkAsync.dataTaker{
    private IResult iResult;
    private String urlForget,urlOtp;
    private  String idStr="";
    private  String otpStr="";
    private String passwordStr="";
    private  String conformPwdStr="";
    private  String action="";// "forget" or "deregister"
    private FancyAlertBoxs fancyAlertBoxs;
    private OnlyProgressDialog progressDialog;
    /**
     * OTP returned by the server in the last mode-1 reply; oprations compares the typed OTP
     * against it before any mode-0 request is sent.
     */
    private String otpRes="";
    private boolean isEssen;
    private EditText id,otp,password,conformPwd;
    /**
     * Incremented each time dataGet handles a filled mode-1 reply; it is only written to the log.
     */
    private  int count;

    private TextInputLayout otpHint,passwordHint,conformPwdHint;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_on_board);
        id=findViewById(R.id.id);
        otp=findViewById(R.id.id1);
        password=findViewById(R.id.id2);
        conformPwd=findViewById(R.id.id3);
        //hint
        otpHint=findViewById(R.id.id1_hint);
        passwordHint=findViewById(R.id.id2_hint);
        conformPwdHint=findViewById(R.id.id3_hint);

        Toolbar toolbar=findViewById(R.id.toolbar);
        toolbar.setTitle("Deregister or Password Recovery");
        setSupportActionBar(toolbar);


        //url
        urlForget= "http://reports.example/combine_solution/api/forget_deregister";
         urlOtp="http://reports.example/combine_solution/api/get_otp";


        // One dialog is shared by all requests: shown before each send and dismissed either in
        // dataGet or when validation fails.
        progressDialog=OnlyProgressDialog.getProgressDialog();
        //view flag setup
        viewFlag=-1;

        // action is still empty at this point, so selectMode leaves viewFlag at -1 and every extra
        // field stays hidden.
        selectMode();
        visibility(viewFlag);



    }

    /**
     * Click handler for both radio buttons; action is set only when the clicked button ends up
     * checked, so choosing the other button overwrites it.
     */
    public void radio(View view) {
        isEssen=((RadioButton)view).isChecked();

        switch (view.getId()){
            case R.id.forgot:
                if(isEssen)
                    action="forget";
                break;
            case R.id.dereg:
                if(isEssen)
                    action="deregister";
                break;


        }

    }
//visibility controller
private int viewFlag;
    /**
     * Maps the stage flag to field visibility: 1 shows OTP and both password fields, 0 shows only
     * OTP, and -1 hides all three. Any other value leaves visibility unchanged.
     */
    private void visibility(int flag){
        if(flag==1){
            Log.d("alext   ","true");
            otpHint.setVisibility(View.VISIBLE);
            passwordHint.setVisibility(View.VISIBLE);
            conformPwdHint.setVisibility(View.VISIBLE);

        }
        if(flag==0){
            Log.d("alext   ","false");
            otpHint.setVisibility(View.VISIBLE);
            passwordHint.setVisibility(View.GONE);
            conformPwdHint.setVisibility(View.GONE);
        }
        if(flag==-1){
            Log.d("alext   ","false");
            otpHint.setVisibility(View.GONE);
            passwordHint.setVisibility(View.GONE);
            conformPwdHint.setVisibility(View.GONE);
        }


    }
    /**
     * Copies the four inputs into the string fields. oprations reads only those copies, so this
     * has to run first; hashMap calls it for that reason.
     */
    private void init(){
        idStr=id.getText().toString();
        passwordStr=password.getText().toString();
        conformPwdStr=conformPwd.getText().toString();
        otpStr=otp.getText().toString();

        Log.d("alexff ",idStr+" :: "+otpStr);

    }
    /**
     * In the id stage only a non-empty id is required. In later stages the OTP must be non-empty
     * and must match otpRes after trimming, so a typed " 1234 " passes against "1234". The three
     * password checks apply only when viewFlag is 1.
     */
    boolean oprations(){
        if(viewFlag==-1){
                if ("".equals(idStr.trim())){
                    Log.d("alexOpr ", "!\"\".equals(1) " + idStr);
                    Toast.makeText(this,"please give your id!",Toast.LENGTH_SHORT).show();
                    return false;
                }

        }else{
                if("".equals(otpStr.trim())){
                    Log.d("alexOpr ","!\"\".equals(otpStr) "+otpStr);
                    Toast.makeText(this,"give otp in given from!",Toast.LENGTH_SHORT).show();
                    return false;
                }

                if(!otpStr.trim().equals(otpRes)){

                    Log.d("alexOpr ","!otpStr.equals(otpRes "+otpStr+"::"+otpRes);
                    Toast.makeText(this,"otp doesno't match!",Toast.LENGTH_SHORT).show();
                    return false;
                }

                if("".equals(passwordStr.trim())&&viewFlag==1){
                    Log.d("alexOpr ","!\"\".equals(passwordStr "+passwordStr);
                    Toast.makeText(this,"password is empty!",Toast.LENGTH_SHORT).show();
                    return false;
                }

                if("".equals(conformPwdStr.trim())&&viewFlag==1){
                    Log.d("alexOpr ","!\"\".equals(conformPwdStr "+conformPwdStr);
                    Toast.makeText(this,"Please confirm password!",Toast.LENGTH_SHORT).show();
                    return false;
                }

                if(!passwordStr.trim().equals(conformPwdStr)&&viewFlag==1){
                    Log.d("alexOpr ","!passwordStr.equals(conformPwdStr");
                    Toast.makeText(this,"password does not match!",Toast.LENGTH_SHORT).show();
                    return false;
                }


        }
        return true;
    }

    /**
     * Builds the request body with the keys id, action, otp and pwd; in the deregister flow pwd is
     * sent as the empty string from the hidden field.
     */
    HashMap<String, String> hashMap(){
        init();
        HashMap<String, String> map = new HashMap<>();
        map.put("id",idStr);
        map.put("action",action);
        map.put("otp",otpStr);
        map.put("pwd",passwordStr);


        return  map;

    }


    /**
     * The request type comes from the OTP box. While it is empty (it is hidden in the first stage)
     * mode is 1 and an OTP is requested; once the user has typed an OTP, mode is 0 and the forget
     * or deregister request is sent. Without a chosen action, only an error box appears and
     * nothing is sent.
     */
    public void sendId(View view) {
        if(action.equalsIgnoreCase("")){
            FancyAlertBoxs.errorBox(this,"कृपया \"या तो पंजीकरण करें या पासवर्ड भूल जाएं\" का चयन करें","").build();
        }else {
            progressDialog.show(getFragmentManager(), "otp");
            long currentMills = System.currentTimeMillis();
            HashMap<String, String> map = hashMap();
            //otp case
            boolean otpRequest = otpStr.equalsIgnoreCase("");

            int mode = otpRequest ? 1 : 0;

            Log.d("alexcou ", "" + count);

            if (oprations()) {
                NetWorkAsync netWorkAsync = new NetWorkAsync(mode, this);
                netWorkAsync.dataOpat(map);
            } else {
                progressDialog.dismiss();
            }
        }

    }

    /**
     * Forces viewFlag to -1 so oprations checks only the id, then always sends a mode-1 request
     * for a new OTP. Fields that are already visible stay visible because visibility is not called
     * here.
     */
    public void sendRetry(View view) {
        Log.d("alexAction ",action);
        progressDialog.show(getFragmentManager(),"otp");

        HashMap<String, String> map = hashMap();
        viewFlag=-1;

        Log.d("alexcou ",count+idStr);


        if(oprations()){
            NetWorkAsync netWorkAsync = new NetWorkAsync(1,this);
            netWorkAsync.dataOpat(map);
        }else {
            progressDialog.dismiss();
        }

    }

    /**
     * An empty action matches neither branch, so viewFlag keeps its previous value before
     * visibility is applied.
     */
    void  selectMode(){
        if(action.equals("deregister")){
            viewFlag=0;
        }
        if(action.equals("forget")){
          viewFlag=1;
        }

        visibility(viewFlag);

    }


    /**
     * Callback from NetWorkAsync for both modes. An empty list (an error or a non-200 reply) only
     * dismisses the progress dialog. For mode 1 the first element is the OTP, which is stored
     * before selectMode reveals the next fields. A success dialog then shows a message chosen by
     * id.
     */
    @Override
    public List dataGet(List list, int id) {

        Log.d("alexdddd ",id+":::"+list);

        progressDialog.dismiss();
        if(list.size()>0){
            if(id==0){
                 String msg=(String) list.get(0);
            }
            if(id==1){
                String opt=(String) list.get(0);
                otpRes=opt;
 count++;
            }
            selectMode();

            // Colours handed to the success dialog.
            List<String> cols=new ArrayList<String>();
            cols.add("#4CAF50");
            cols.add("#388E3C");
            cols.add("#FF3D00");

            String msg="";
            if(id==0){ msg="  successfully completed task! go to login screen!";}else{msg="OTP has been sent to your " +
                    "registered mobile no. Enter otp here";}
            FancyAlertBoxs.normalMsg(this,cols,"SLIDE",true,R.drawable.ic_check_black_24dp,msg,msg)
                    .OnPositiveClicked(new FancyAlertDialogListener() {
                        @Override
                        public void OnClick() {
                        }
                    })
                    .OnNegativeClicked(new FancyAlertDialogListener() {
                        @Override
                        public void OnClick() {

                        }
                    }).build();
        }
        return null;
    }
}
