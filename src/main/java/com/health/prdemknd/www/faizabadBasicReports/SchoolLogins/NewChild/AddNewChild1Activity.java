/*
 * Collects a new student's details from a form and submits them to the server once the device is
 * online and three fields pass validation. onCreate binds the views and reads the stored udios
 * value. It fills the class spinner from a string array and wires listeners: the spinners write
 * className and section as the user picks, and each date TextView opens a dialog that writes a
 * date string into itself. On submit, getValueEditText copies the text fields into the String
 * fields, validation checks them, and insertAddNewChildJsonRecievrs.sendData posts them with this
 * activity as the callback. dataCallback100 then closes the screen on "200" or shows an error
 * toast for anything else.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.NewChild;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.supporter.IsConnected;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.Calendar;
import java.util.Objects;

/**
 * Implements the receiver's callback interface so that sendData can cast this activity and report
 * the server result back to it.
 */
public class AddNewChild1Activity extends AppCompatActivity implements insertAddNewChildJsonRecievrs.DataToseverAttenSubmitInterface {

    private    EditText serialNoBox;
    private    TextView startDatePicker;
    private   Spinner sectionSpinner;
    private  EditText studentNameBox;
    private   EditText fatherNameBox;
    private   EditText genderBox;
    private   EditText commentBox;
    private   EditText registrationNoBox;
    private   EditText mobileBox;
    private   TextView endDatePicker;
    private   EditText remarkBox;
    private  SearchableSpinner classSpinner;

    private   Button submitButton;

    /**
     * Form values as strings, all starting empty. getValueEditText refreshes the text-field values
     * from the views on every submit, while className and section change only through the spinner
     * listeners.
     */
    private  String serialNo = "";
    private  String startDateText = "";
    private  String section = "";
    private  String studentName = "";
    private  String fatherName = "";
    private  String gender = "";
    private  String comment = "";
    private  String registrationNo = "";
    /**
     * Loaded from SharedPref in onCreate and handed to sendData, which only writes it to the log.
     */
    private  String udios="";
    private  String endDate="";
    /**
     * startDate and endDate hold the formatted picks, but the values actually submitted are
     * startDateText and endDateText, read back from the TextViews.
     */
    private  String startDate = "";
    private  String mobile = "";
    private  String endDateText = "";
    private  String remark = "";
    private  String className = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_child1);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.daily_work11));
        setSupportActionBar(toolbar);

        serialNoBox=(EditText)findViewById(R.id.a1);
        startDatePicker=(TextView) findViewById(R.id.a2);
        sectionSpinner=(Spinner)findViewById(R.id.a3);
        studentNameBox=(EditText) findViewById(R.id.a4);
        fatherNameBox=(EditText) findViewById(R.id.a5);
        genderBox=(EditText) findViewById(R.id.a6);
        commentBox=(EditText) findViewById(R.id.comment_box6);
        registrationNoBox=(EditText) findViewById(R.id.a8);
        mobileBox=(EditText) findViewById(R.id.a9);
        endDatePicker=(TextView) findViewById(R.id.a10);
        remarkBox=(EditText) findViewById(R.id.a11);
        classSpinner = (SearchableSpinner) findViewById(R.id.class_spinner);

        submitButton=(Button)findViewById(R.id.submit_count);

        udios = SharedPref.getDataShared("udios");
        Log.d("alex", "onCreate: udios : "+udios);


        String[] classes = getResources().getStringArray(R.array.classes1);
        // Objects.requireNonNull makes a null application context fail here with a
        // NullPointerException rather than inside the adapter.
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(Objects.requireNonNull(RootContext.getContext()), android.R.layout.simple_spinner_dropdown_item, classes);

        classSpinner.setAdapter(adapter1);


        classSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Re-read on every selection, so className reflects the latest pick; until a
                // selection event fires it stays empty.
                className = classSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        startDatePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on today's date, and its listener runs only when the user
                // confirms a date.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(AddNewChild1Activity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // The picker's month is zero-based, hence the +1. The parts are
                                // not zero-padded, so monthOfYear 2 and dayOfMonth 7 give the year
                                // followed by "-3-7".
                                startDate=String.valueOf(year)+"-"+String.valueOf(monthOfYear+1)+"-"+String.valueOf(dayOfMonth);

                                // Writing into the TextView is what counts, because
                                // getValueEditText reads the date back from it.
                                startDatePicker.setText(startDate);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        endDatePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(AddNewChild1Activity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Same format as the start date; this value reaches the server
                                // under the key doa.
                                endDate=String.valueOf(year)+"-"+String.valueOf(monthOfYear+1)+"-"+String.valueOf(dayOfMonth);

                                endDatePicker.setText(endDate);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });


        sectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // String.valueOf turns a null selection into the text "null" instead of throwing.
                section=String.valueOf(sectionSpinner.getSelectedItem());
                Log.e("alex", "onItemSelected: gmpachayat" +String.valueOf(sectionSpinner)+":" );
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked before validation, so when offline the user sees only the
                // connection toast, even if fields are empty.
                if (IsConnected.getInstance(RootContext.getContext()).isNetwork()) {
                    if(validation()) {
                        // A new receiver instance is made for each submit and keeps this activity
                        // as its callback target. serialNo is not among the arguments.
                        new insertAddNewChildJsonRecievrs().
                                sendData(RootContext.getContext(), udios, className
                                        ,startDateText, section,
                                        studentName, fatherName, gender, comment,
                                        registrationNo, mobile, endDateText,
                                        remark,AddNewChild1Activity.this);
                    }
                }else{
                    Toast.makeText(AddNewChild1Activity.this,"no internet connection!",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Refreshes the fields first, then stops at the first rule that fails and shows a toast. The
     * section must not equal the fixed placeholder string, and the student name and registration
     * number must be non-empty. No other field is checked, and an empty section passes.
     */
    private boolean validation() {
        getValueEditText();

        if(section.equals("कक्षा का सेक्शन चुने")) {
            Toast.makeText(AddNewChild1Activity.this,"Enter section",Toast.LENGTH_SHORT).show();
            return false;
        }
        if(studentName.equals("")) {
            Toast.makeText(AddNewChild1Activity.this,"Enter Student name.",Toast.LENGTH_SHORT).show();
            return false;
        }
        if(registrationNo.equals("")) {
            Toast.makeText(AddNewChild1Activity.this,"enter Registration no.",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Copies text fields only, since the spinner values are kept current by their listeners.
     * serialNo is read here but never passed on.
     */
    private void getValueEditText() {
        serialNo=serialNoBox.getText().toString();
        startDateText=startDatePicker.getText().toString();

        studentName=studentNameBox.getText().toString();
        fatherName=fatherNameBox.getText().toString();
        gender=genderBox.getText().toString();
        comment=commentBox.getText().toString();
        registrationNo=registrationNoBox.getText().toString();
        mobile=mobileBox.getText().toString();
        endDateText=endDatePicker.getText().toString();
        remark=remarkBox.getText().toString();


    }


    @Override
    public void dataCallback100(String resultOf100) {

        // Any value other than "200", including "404" or failure text, counts as an error and
        // keeps the form open for another try.
        if(resultOf100.equals("200")){
            Toast.makeText(RootContext.getContext(),"Submitted successfully!",Toast.LENGTH_SHORT).show();
            finish();
        }else{
            Toast.makeText(RootContext.getContext(),"Some error occured!",Toast.LENGTH_SHORT).show();
        }

    }
}
