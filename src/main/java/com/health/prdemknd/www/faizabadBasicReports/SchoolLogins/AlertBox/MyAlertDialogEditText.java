/*
 * Wraps an AlertDialog around an inflated layout that holds a title, description, icon, two text
 * fields for a start and end time, and either a middle button or a left/right pair. The
 * constructor inflates and wires the views once, so the setters only change the text and
 * visibility of views that already exist. Every button click goes through one shared listener to
 * the DialogActionListener the caller registered. The caller reads the typed times back through
 * the getters.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.AlertBox;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.prdemknd.www.faizabadBasicReports.R;

/**
 * Custom AlertDialog class.
 */
public class MyAlertDialogEditText extends AlertDialog {

    private Button btnLeft, btnRight, btnMiddle;
    private LinearLayout layoutOneButton, layoutTwoButtons;
    private TextView tvTitle, tvDesc;
    private ImageView alertIcon;
    private Boolean isInfoMode = false;
    private EditText startTime,endTime;
    /**
     * Hold only what the last getter call read; the getters reread the fields every time, so these
     * copies are never what gets returned stale.
     */
    private String start_time="",end_time="";

    /**
     * Interface for listening to a dialog choice.
     */
    public interface DialogActionListener {
        /**
         * Receives the clicked button itself, so one implementation handles all three buttons by
         * comparing the view or its id.
         */
        void onAction(View view);
    }

    private DialogActionListener dialogActionListener;

    public MyAlertDialogEditText(final Context context) {
        super(context);
        initialize();
    }

    private void initialize() {
        // Inflated with a null parent because setView attaches it to the dialog afterwards.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.my_alert_layout_edittext, null);
        // A transparent window background lets the inflated layout draw its own shape in place of
        // the default dialog frame.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        alertIcon = (ImageView) view.findViewById(R.id.alert_icon);
        btnLeft = (Button) view.findViewById(R.id.btn_left);
        btnRight = (Button) view.findViewById(R.id.btn_right);
        btnMiddle = (Button) view.findViewById(R.id.btn_middle);
        layoutOneButton = (LinearLayout) view.findViewById(R.id.layout_one_button);
        layoutTwoButtons = (LinearLayout) view.findViewById(R.id.layout_two_button);
        startTime=(EditText)view.findViewById(R.id.start__time);
        endTime=(EditText)view.findViewById(R.id.end__time);
        setClickListener(btnLeft, btnRight, btnMiddle);
        setView(view);
    }


    private void setClickListener(View... views) {
        for (View v : views) {
            v.setOnClickListener(mOnClickListener);
        }
    }


    /**
     * Forwards every click unchanged and does not dismiss, so closing the dialog is left to the
     * registered listener.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dialogActionListener.onAction(view);
        }
    };


    public void  setOnActionListener(DialogActionListener dialogActionListener){
        this.dialogActionListener = dialogActionListener;
    }

    public String getStartTime() {
        // Reads the EditText at call time, so the result is whatever is typed at that moment.
        start_time=startTime.getText().toString();
        return start_time;
    }

    public String getEndTime() {
        end_time=endTime.getText().toString();
        return end_time;
    }

    /**
     * Sets the Alert title.
     *
     * @param title the title.
     */
    public void setAlertTitle(final String title)
    {
        // A null title leaves the title view at its layout visibility; any non-null title, even an
        // empty one, makes it visible.
        if (title != null)
        {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
    }

    /**
     * Sets the Alert description.
     *
     * @param description the description.
     */
    public void setAlertDesciption(final String description)
    {
        // Unlike the title, there is no null check, so the view is shown for any description.
        tvDesc.setVisibility(View.VISIBLE);
        tvDesc.setText(description);
    }


    /**
     * Sets the Text for the right button and makes it visible.
     *
     * @param right button text.
     */
    public void setRightButtonText(final String right)
    {    layoutTwoButtons.setVisibility(View.VISIBLE);
        // The left and right setters switch to the two-button row, while setMiddleButtonText does
        // the reverse, so whichever of them runs last decides which row shows.
        layoutOneButton.setVisibility(View.GONE);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText(right);
    }

    /**
     * Sets the Text for the left button and makes it visible.
     *
     * @param left button text.
     */
    public void setLeftButtonText(final String left)
    {
        layoutTwoButtons.setVisibility(View.VISIBLE);
        layoutOneButton.setVisibility(View.GONE);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setText(left);
    }

    /**
     * Sets the Text for the middle button and makes it visible.
     *
     * @param middle button text.
     */
    public void setMiddleButtonText(final String middle)
    {
        layoutTwoButtons.setVisibility(View.GONE);
        layoutOneButton.setVisibility(View.VISIBLE);
        btnMiddle.setText(middle);
    }

    /**
     * Sets the Alert Icon and makes it visible.
     *
     * @param drawable to be set
     */
    public void setAlertIcon(Drawable drawable)
    {
        alertIcon.setVisibility(View.VISIBLE);
        // Set as the background rather than the image source, so the drawable is stretched to the
        // view's bounds.
        alertIcon.setBackground(drawable);
    }
}
