/*
 * Builds the control in code: init adds a full-size label and then a thumb pinned to the left
 * edge, and onTouchEvent drives both. While unconfirmed, each move centres the thumb under the
 * finger inside the free track and fades the label. A release calls expand or collapse, which
 * share the active flag and animate the thumb to one end over 200 ms.
 */
package com.health.prdemknd.www.Animation;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.prdemknd.www.faizabadBasicReports.R;

/**
 * Swipe-to-confirm control: a thumb that the user drags along a track. Released past the end it
 * stays there and the label turns to the confirmed text; released earlier it slides back. A tap
 * on a confirmed button sets it back.
 */
public class SwipeButton extends RelativeLayout {
    /**
     * Share of the free track the thumb must cover before a release counts as a swipe.
     */
    private static final float CONFIRM_SHARE = 0.85f;
    private TextView centerText;
    private TextView slidingButton;
    /**
     * Set by expand and cleared by collapse; while true, moves do nothing and the next release
     * collapses.
     */
    private boolean active = false;

    public SwipeButton(Context context) {
        super(context);
        init(context);
    }

    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwipeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors call this; the label is added first so the later thumb draws over it.
     */
    private void init(Context context) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.swipe_track));

        centerText = new TextView(context);
        centerText.setText(R.string.swipe_confirm);
        centerText.setTextColor(ContextCompat.getColor(context, R.color.white));
        centerText.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(centerText, textParams);

        slidingButton = new TextView(context);
        slidingButton.setText(R.string.swipe_thumb);
        slidingButton.setTextColor(ContextCompat.getColor(context, R.color.swipe_track));
        slidingButton.setGravity(Gravity.CENTER);
        slidingButton.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // 16 dp turned into pixels, so 32 px at density 2.0.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        slidingButton.setPadding(padding, 0, padding, 0);
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        buttonParams.addRule(ALIGN_PARENT_LEFT);
        addView(slidingButton, buttonParams);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down event is what lets the later move and up events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!active) {
                    // A 400 px bar with a 100 px thumb leaves 300 px of travel; a finger at 250
                    // puts the thumb's left edge at 200, clamped to 0..300, and the label alpha
                    // becomes 1 - 200/300, about 0.33.
                    float free = getWidth() - slidingButton.getWidth();
                    float x = event.getX() - slidingButton.getWidth() / 2f;
                    x = Math.max(0, Math.min(x, free));
                    slidingButton.setX(x);
                    // With no free track the fade would divide by zero, so the label stays fully
                    // visible.
                    centerText.setAlpha(free > 0 ? 1 - x / free : 1);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // On that 300 px track, 0.85 needs the thumb at 255 px or more; the x > 0 test
                // stops a bar with no free track from confirming on a plain tap.
                if (active) {
                    collapse();
                } else if (slidingButton.getX() >= (getWidth() - slidingButton.getWidth()) * CONFIRM_SHARE
                        && slidingButton.getX() > 0) {
                    expand();
                } else {
                    collapse();
                }
                // Click listeners run on every release, whichever branch ran.
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture returns an unconfirmed thumb but leaves a confirmed bar in
                // place.
                if (!active) {
                    collapse();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void expand() {
        active = true;
        slidingButton.animate().x(getWidth() - slidingButton.getWidth()).setDuration(200).start();
        centerText.setText(R.string.swipe_done);
        centerText.setAlpha(1);
    }

    private void collapse() {
        active = false;
        slidingButton.animate().x(0).setDuration(200).start();
        centerText.setText(R.string.swipe_confirm);
        centerText.setAlpha(1);
    }
}
