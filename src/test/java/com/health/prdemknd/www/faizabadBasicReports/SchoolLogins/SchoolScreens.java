package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins;

import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;
import com.vijay.jsonwizard.activities.JsonFormActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What the school screens' tests share: the signed-in school, rows, views and the JSON form. */
public final class SchoolScreens {
    private SchoolScreens() {
    }

    /** The seed's school login signed in (sign-up also keeps the id under "eid"), the server back at its seed. */
    public static void schoolLogin() {
        StubServer.reset();
        TestSupport.signedIn("09450100102", "school_login").putString("eid", "09450100102").commit();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Picks the item with this text, as a user's tap does (the listener gets the selection). */
    public static void select(Spinner spinner, String item) {
        int i = 0;
        while (!spinner.getItemAtPosition(i).toString().equals(item)) i++;
        spinner.setSelection(i);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(), i, i);
    }

    /** Sets the date in the date picker that the last click opened and presses OK. */
    public static void pickDate(int year, int month0, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month0, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the JSON form the screen starts with the option `value` in every field; returns the form sent. */
    public static String answerForm(Activity screen, String value) {
        assertTrue(waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null));
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        JsonFormActivity form = Robolectric.buildActivity(JsonFormActivity.class, started).setup().get();
        View root = form.findViewById(android.R.id.content);
        for (RadioButton b : views(root, RadioButton.class)) {
            if (value.equals(b.getTag())) b.performClick();
        }
        for (Button b : views(root, Button.class)) {
            if (b.getText().toString().equals("Save")) b.performClick();
        }
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        return started.getStringExtra("json");
    }

    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }
}
