/*
 * Shows a dialog with a number picker from 0 to 100, starting at the value given to getNumpicker,
 * and Yes and No buttons that both close it. The picker's listener keeps val_current up to date,
 * and Yes logs that value as it dismisses. onResume widens the window to 95% of the screen width
 * each time the dialog resumes.
 */
package com.health.prdemknd.www.faizabadBasicReports.dialogs;

import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.NumberPicker;

import com.health.prdemknd.www.faizabadBasicReports.R;

public class NumPicker extends DialogFragment {
    private int val_current, val_new;
    private NumberPicker numPicker;
    private Button yes,no;

    public static NumPicker getNumpicker(int i) {
        NumPicker numPicker = new NumPicker();
        // The start value is set directly on the instance and is not stored in fragment arguments.
        numPicker.val_current = i;
        return numPicker;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.setCancelable(true);
        View view = inflater.inflate(R.layout.dialog_number_picker, container, false);
        return view;
    }

    @Override
    public void onResume() {
        // Runs on each resume, so the width follows the current screen size; a 1080-pixel-wide
        // display gives a 1026-pixel dialog, and the height wraps the content.
        Window window = getDialog().getWindow();
        Point size = new Point();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        window.setLayout((int) (size.x * 0.95), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        numPicker = view.findViewById(R.id.num_picker);
        yes=view.findViewById(R.id.d_yes);
        no=view.findViewById(R.id.d_no);
        // setMaxValue comes before setValue because NumberPicker keeps the value inside its
        // current range, and that range would otherwise end at the default maximum.
        numPicker.setMaxValue(100);
        numPicker.setValue(val_current);
        numPicker.setMinValue(0);

        numPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Fires only when the user changes the picker; if it is never moved, val_current
                // keeps the starting value.
                val_current=newVal;
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Fields stay readable after dismiss, so the log shows the last picked value.
                Log.d("alex","selcted number is :"+val_current);
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

}
