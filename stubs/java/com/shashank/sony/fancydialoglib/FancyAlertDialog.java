/*
 * Stand-in for the fancy dialog library's FancyAlertDialog, which no registry here serves: its
 * Builder shows an ordinary AlertDialog with the title, message, icon, colours and buttons given,
 * and calls the listener of the button tapped.
 */
package com.shashank.sony.fancydialoglib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

/**
 * The Builder gathers settings through chained setters, and build() turns them into a platform
 * AlertDialog with a bold white title strip in the chosen background colour. build() shows the
 * dialog and only then colours its buttons. Each button is added only when its text was set, and a
 * tap runs that button's listener if one was given.
 */
public class FancyAlertDialog {

    public static class Builder {
        private final Activity activity;
        private String title;
        private String message;
        private String positiveBtnText;
        private String negativeBtnText;
        private int backgroundColor = Color.DKGRAY;
        private int positiveBtnBackground;
        private int negativeBtnBackground;
        private boolean positiveBtnBackgroundSet;
        private boolean negativeBtnBackgroundSet;
        private Animation animation;
        private int iconRes;
        private Icon iconVisibility;
        private boolean cancellable = true;
        private FancyAlertDialogListener positiveListener;
        private FancyAlertDialogListener negativeListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder setPositiveBtnText(String text) {
            this.positiveBtnText = text;
            return this;
        }

        public Builder setNegativeBtnText(String text) {
            this.negativeBtnText = text;
            return this;
        }

        public Builder setPositiveBtnBackground(int color) {
            this.positiveBtnBackground = color;
            this.positiveBtnBackgroundSet = true;
            return this;
        }

        public Builder setNegativeBtnBackground(int color) {
            this.negativeBtnBackground = color;
            this.negativeBtnBackgroundSet = true;
            return this;
        }

        public Builder setAnimation(Animation animation) {
            this.animation = animation;
            return this;
        }

        public Builder setIcon(int iconRes, Icon visibility) {
            this.iconRes = iconRes;
            this.iconVisibility = visibility;
            return this;
        }

        public Builder isCancellable(boolean cancellable) {
            this.cancellable = cancellable;
            return this;
        }

        public Builder OnPositiveClicked(FancyAlertDialogListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder OnNegativeClicked(FancyAlertDialogListener listener) {
            this.negativeListener = listener;
            return this;
        }

        /**
         * Builds the dialog and shows it. The background colour fills the title strip, which
         * carries the icon when it is visible.
         */
        public AlertDialog build() {
            TextView titleView = new TextView(activity);
            int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
            titleView.setPadding(pad, pad, pad, pad);
            titleView.setText(title);
            titleView.setTextSize(18);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextColor(Color.WHITE);
            titleView.setBackgroundColor(backgroundColor);
            if (iconVisibility == Icon.Visible && iconRes != 0) {
                titleView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
                titleView.setCompoundDrawablePadding(pad / 2);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setCustomTitle(titleView)
                    .setMessage(message)
                    .setCancelable(cancellable);
            if (positiveBtnText != null) {
                builder.setPositiveButton(positiveBtnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (positiveListener != null) {
                            positiveListener.OnClick();
                        }
                    }
                });
            }
            if (negativeBtnText != null) {
                builder.setNegativeButton(negativeBtnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (negativeListener != null) {
                            negativeListener.OnClick();
                        }
                    }
                });
            }
            AlertDialog dialog = builder.create();
            if (animation != null && dialog.getWindow() != null) {
                dialog.getWindow().setWindowAnimations(animation == Animation.SLIDE
                        ? android.R.style.Animation_InputMethod : android.R.style.Animation_Dialog);
            }
            dialog.show();
            colourButton(dialog.getButton(DialogInterface.BUTTON_POSITIVE), positiveBtnBackgroundSet, positiveBtnBackground);
            colourButton(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), negativeBtnBackgroundSet, negativeBtnBackground);
            return dialog;
        }

        private static void colourButton(Button button, boolean set, int color) {
            if (button != null && set) {
                button.setBackgroundColor(color);
                button.setTextColor(Color.WHITE);
            }
        }
    }
}
