/*
 * CardView that animates its own height between a collapsed size and its full content height. Each
 * animation writes the current layout-params height on every frame and calls requestLayout, so the
 * card's parent must give it layout params with a settable height. expand works out its target by
 * measuring the content, and collapse starts from the last measured height.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.EmployeeActivities;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class AnimationCard extends CardView {
    public AnimationCard(@NonNull Context context) {
        super(context);
    }

    public AnimationCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Grows the card from its current on-screen height to the height its content needs at the
     * current width.
     */
    public void expand() {
        final int initialHeight = this.getHeight();

        // An exact width makes content wrap as it does on screen. The height spec leaves the
        // height unlimited.
        this.measure(MeasureSpec.makeMeasureSpec(this.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        // For example, a card 100 px high whose content measures 400 px has 300 px to grow.
        final int distanceToExpand = this.getMeasuredHeight() - initialHeight;

        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Linear in interpolatedTime: with 100 px start and 300 px to grow, at 0.5 the
                // height is 100 + 300 × 0.5 = 250 px, and at 1.0 it reaches 400 px.
                AnimationCard.this.getLayoutParams().height = (int) (initialHeight + distanceToExpand * interpolatedTime);
                AnimationCard.this.requestLayout();
            }

            // Returning true tells the animation system that this animation changes the view's
            // size.
            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expansion speed of 1px/ms
        animation.setDuration(distanceToExpand);
        // With the 300 px example, the duration is 300 ms.
        this.startAnimation(animation);
    }

    /**
     * Shrinks the card from its last measured height to collapsedHeight over a fixed 123 ms,
     * whatever the distance.
     */
    public void collapse(final int collapsedHeight) {
        // Reads the height from the last measure pass, so after expand it is the full content
        // height.
        final int initialHeight = this.getMeasuredHeight();
        final int distanceToCollapse = initialHeight - collapsedHeight;

        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                Log.i("apptrace", "Collapse | InterpolatedTime = " + interpolatedTime);
                // For example, measured 400 px and collapsing to 100 px: at interpolatedTime 0.5
                // the height is 400 − 300 × 0.5 = 250 px.
                AnimationCard.this.getLayoutParams().height = (int) (initialHeight - distanceToCollapse * interpolatedTime);
                AnimationCard.this.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(123);
        this.startAnimation(animation);
    }
}
