/*
 * Shows a date picker and hands the chosen day back to the host activity as a zero-padded
 * year-month-day string. getDateDialog builds the fragment and records which SetDateButton method
 * should receive the result. onActivityCreated binds the host activity as the receiver, and
 * onDateSet formats the picked values and calls it, so the host must implement SetDateButton.
 */
package com.health.prdemknd.www.faizabadBasicReports.leave;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.DatePicker;

import java.util.Calendar;

public class DateDialog extends DialogFragment {
    /**
     * A value of 1 routes the result to setStartDate and any other value to setEndDate;
     * onCreateDialog restores it from the arguments.
     */
    private int start;
    private Calendar calendar;
    private String date;
    private String monthOfYears, days;
    private SetDateButton setDateButton;


    /**
     * Receiver for the formatted date; the host activity is cast to this type, so a host must
     * implement both methods.
     */
    public interface SetDateButton {
        public void setStartDate(String s);

        public void setEndDate(String e);
    }

    /**
     * start_no 1 sends the picked date to setStartDate, and any other value sends it to
     * setEndDate. start_no is also kept in fragment arguments, so it survives if the system
     * recreates the dialog. The calendar is taken at creation, so the picker opens on that day.
     */
    public static DateDialog getDateDialog(int start_no) {
        DateDialog ld = new DateDialog();
        ld.start = start_no;
        Bundle args = new Bundle();
        args.putInt("start", start_no);
        ld.setArguments(args);
        ld.calendar = Calendar.getInstance();
        return ld;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Re-reads start from the arguments so that a fragment the system recreated, whose
            // fields are reset, still calls the right method; the current field value is the
            // fallback.
            start = getArguments().getInt("start", start);
        }

        DatePickerDialog.OnDateSetListener callBack = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Log.d("alex", "onDateSet: " + year + " " + monthOfYear + 1 + " " + dayOfMonth);
                // DatePicker months start at 0, so one is added before padding: monthOfYear 2
                // gives "03" and monthOfYear 10 gives "11".
                if ((monthOfYear + 1) < 10) {
                    monthOfYears = "0" + (monthOfYear + 1);
                } else {
                    monthOfYears = String.valueOf(monthOfYear + 1);
                }
                // Days are padded the same way, so day 7 becomes "07" and every result has
                // two-digit month and day parts.
                if (dayOfMonth < 10) {
                    days = "0" + dayOfMonth;

                } else {
                    days = String.valueOf(dayOfMonth);
                }
                Log.d("alex", "onDateSet: day month " + monthOfYears + " " + days);
                date = year + "-" + monthOfYears + "-" + days;

                if (start == 1) {
                    setDateButton.setStartDate(date);

                } else {
                    setDateButton.setEndDate(date);

                }

            }
        };

        // Only getDateDialog sets calendar, so a recreated fragment falls back to the current time
        // here.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), callBack, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        return datePickerDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Throws ClassCastException if the host activity does not implement SetDateButton;
        // onDateSet relies on this field being set.
        setDateButton = (SetDateButton) getActivity();
    }


}
