/*
 * Builds preset FancyAlertDialog builders. errorBox gives a red, non-cancellable box with a
 * warning icon and a POP animation. normalMsg gives a cancellable box with a check icon whose
 * colours the caller chooses, with defaults for blank ones. Callers get the builder back and can
 * still change it before showing it.
 */
package com.health.prdemknd.www.faizabadBasicReports.dialogs;

import android.app.Activity;
import android.graphics.Color;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertDialog;
import com.shashank.sony.fancydialoglib.Icon;

import java.util.List;

/**
 * Each call builds and returns its own builder, so no activity is kept reachable.
 */
public class FancyAlertBoxs {

    /**
     * All colours are fixed hex strings parsed with Color.parseColor; the negative button keeps
     * the library's own background.
     */
    public static FancyAlertDialog.Builder errorBox(Activity activity, String title, String message) {
        FancyAlertDialog.Builder fancyAlertDialog = new FancyAlertDialog.Builder(activity)
                .setTitle(title)
                .setBackgroundColor(Color.parseColor("#D50000"))  //Don't pass R.color.colorvalue
                .setMessage(message)
                .setNegativeBtnText("Cancel")
                .setPositiveBtnBackground(Color.parseColor("#FF4081"))  //Don't pass R.color.colorvalue
                .setPositiveBtnText("OK")
                .setAnimation(Animation.POP)
                .isCancellable(false)
                .setIcon(R.drawable.ic_warning, Icon.Visible);
        return fancyAlertDialog;
    }

    public static FancyAlertDialog.Builder normalMsg(Activity activity, List<String> colors, String type, boolean istitle, int seldata_length, String title, String message) {

        // colors must have at least three entries, read as background, positive button and
        // negative button in that order; a shorter list throws IndexOutOfBoundsException.
        String backColor = colors.get(0);
        String PosBtnColor = colors.get(1);
        String NegBtnColor = colors.get(2);

        // A null or empty colour falls back to a default, so colors ["", null, "#00FF00"] gives
        // background #303F9F, positive #FF4081 and negative #00FF00. A non-empty value is passed
        // to Color.parseColor as is, which throws IllegalArgumentException if the string is not a
        // colour it can parse.
        if (backColor != null) {
            if (backColor.isEmpty()) backColor = "#303F9F";
        } else backColor = "#303F9F";

        if (PosBtnColor != null) {
            if (PosBtnColor.isEmpty()) PosBtnColor = "#FF4081";
        } else PosBtnColor = "#FF4081";

        if (NegBtnColor != null) {
            if (NegBtnColor.isEmpty()) NegBtnColor = "#FFA9A7A8";
        } else NegBtnColor = "#FFA9A7A8";

        // Compared with errorBox, this box uses the SLIDE animation, can be cancelled, shows a
        // check icon and also colours the negative button.
        FancyAlertDialog.Builder fancyAlertDialog = new FancyAlertDialog.Builder(activity)
                .setTitle(title)
                .setBackgroundColor(Color.parseColor(backColor))  //Don't pass R.color.colorvalue
                .setMessage(message)
                .setNegativeBtnText("Cancel")
                .setPositiveBtnBackground(Color.parseColor(PosBtnColor))  //Don't pass R.color.colorvalue
                .setPositiveBtnText("OK")
                .setNegativeBtnBackground(Color.parseColor(NegBtnColor))  //Don't pass R.color.colorvalue
                .setAnimation(Animation.SLIDE)
                .isCancellable(true)
                .setIcon(R.drawable.ic_check_black_24dp, Icon.Visible);

        return fancyAlertDialog;
    }
}
