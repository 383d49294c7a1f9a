/*
 * A form screen for one stock register entry. Nine EditTexts and two date TextViews (purchase and
 * disposal, filled by date pickers) are copied into string fields at submit time. Submit checks
 * connectivity, then validation() reads and checks the fields. Valid data goes, with the stored
 * udios value, to insertStockRegisterJsonRecievrs.sendData. The sender reports back through
 * dataCallback100, and this screen closes only when that message is "200".
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.StockRegister;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.supporter.IsConnected;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;

import java.util.Calendar;

/**
 * Implementing the callback interface is required because sendData casts the passed activity to
 * it; passing a non-implementing activity would throw ClassCastException.
 */
public class StockRegisterActivity extends AppCompatActivity implements  insertStockRegisterJsonRecievrs.DataToseverAttenSubmitInterface{
    private EditText class1,class3,class4,class5,
            class6,class7,class8,class9,class11;
    private TextView class2,class10;
    /**
     * The countN strings hold a snapshot of view text taken only by getValueEditText, so they are
     * stale until submit. sDate and eDate hold the picked dates, and all start as empty strings.
     */
    private String count1="",count2="",count3="",count4="",count5="",count6="",
            count7="",count8="",udios="",eDate="",sDate="",count9="",count10="",count11="";

    private Button submit_button;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_stock_register);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(("स्टॉक रजिस्टर"));
        setSupportActionBar(toolbar);

        class1=(EditText)findViewById(R.id.a1);
        class2=(TextView)findViewById(R.id.a2);
        class3=(EditText)findViewById(R.id.a3);
        class4=(EditText)findViewById(R.id.a4);
        class5=(EditText)findViewById(R.id.a5);
        class6=(EditText)findViewById(R.id.a6);
        class7=(EditText)findViewById(R.id.a7);
        class8=(EditText)findViewById(R.id.a8);
        class9=(EditText)findViewById(R.id.a9);
        class10=(TextView) findViewById(R.id.a10);
        class11=(EditText) findViewById(R.id.a11);


        submit_button=(Button)findViewById(R.id.submit_count);
        // udios is read once here, so a value stored after the screen opens is not sent.
        udios= SharedPref.getDataShared("udios");
        Log.d("app","onCreate: udios : "+udios);

        // The purchase date field is a TextView, not typed input, so its text only changes through
        // this picker.
        class2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens on the current date, not on a date chosen earlier.
                final Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(StockRegisterActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // monthOfYear is zero-based, hence +1, and parts are not
                                // zero-padded: day 5 with month index 2 gives "<year>-3-5".
                                sDate=String.valueOf(year)+"-"+String.valueOf(monthOfYear+1)+"-"+String.valueOf(dayOfMonth);
                                class2.setText(sDate);
                            }
                        }, year, month, day);
                dialog.show();

            }
        });
        class10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(StockRegisterActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Same format as the purchase date; the disposal date is optional,
                                // because validation never checks count10.
                                eDate=String.valueOf(year)+"-"+String.valueOf(monthOfYear+1)+"-"+String.valueOf(dayOfMonth);
                                class10.setText(eDate);

                            }
                        }, year, month, day);
                dialog.show();

            }
        });


        submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked before anything else, so without a network the fields
                // are neither read nor validated.
                if(IsConnected.getInstance(RootContext.getContext()).isNetwork()) {
                    // validation() also refreshes every countN field; the sendData arguments are
                    // evaluated only after it returns true, so they carry the current text.
                    if(validation())
                    new insertStockRegisterJsonRecievrs().sendData(RootContext.getContext(),udios,count1,count2,count3, count4,count5,count6,
                            count7, count8, count9,count10,count11,StockRegisterActivity.this);
                }
                else Toast.makeText(StockRegisterActivity.this,"no internet connection!", Toast.LENGTH_SHORT).show();
            }
        });

    }
    private boolean validation(){
        getValueEditText();

        // Purchase date, description, equipment ID and cost must be non-empty. Any empty one shows
        // "enter count" and stops submission. Only an exact empty string fails, so whitespace
        // passes. Fields 1, 5 and 7–11 are optional.
        if(count2.equals("")||count3.equals("")||count4.equals("")||count6.equals("")){
            Toast.makeText(this,"enter count", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if(count3.equals("")){
            Toast.makeText(this,"Description of the Equipment", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if(count4.equals("")){
            Toast.makeText(this,"Serial Number or Equipment ID Number", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if(count6.equals("")){
            Toast.makeText(this,"Cost of Equipment", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }
    /**
     * Maps view N to countN one-to-one; the order of these reads does not matter.
     */
    private void getValueEditText(){
        count1=class1.getText().toString();
        count2=class2.getText().toString();
        count3=class3.getText().toString();
        count4=class4.getText().toString();
        count5=class5.getText().toString();
        count6=class6.getText().toString();
        count7=class7.getText().toString();
        count8=class8.getText().toString();
        count9=class9.getText().toString();
        count10=class10.getText().toString();
        count11=class11.getText().toString();
    }

    /**
     * Only "200" closes the screen. Any other message, such as "404" or exception text from a
     * failed call, shows an error and keeps the form open for another submit.
     */
    @Override
    public void dataCallback100(String msg) {
        if(msg.equals("200")) {
            Toast.makeText(RootContext.getContext(), "Submitted successfully!", Toast.LENGTH_SHORT).show();
            finish();
        }
        else Toast.makeText(RootContext.getContext(),"Some error occured!",Toast.LENGTH_SHORT).show();
    }
}
