/*
 * Drives the app from its launcher to the home screen and prints each step on standard error
 * instead of asserting anything. The single test starts StubServer, prepares the device and real
 * spinner selection, then opens Launcher through open(). If that lands on SignUp, it fills an
 * employee id and OTP, submits, and opens Launcher again. If it lands on the home activity, it
 * walks the view tree and prints the labels of the visible tiles.
 */
package com.health.prdemknd.www.faizabadBasicReports;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.prdemknd.www.faizabadBasicReports.MainProfile.MainProfileBottomNavigationActivity;
import com.health.prdemknd.www.faizabadBasicReports.signup.SignUp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): opens the app from Launcher under Robolectric, against the stand-in
 * server, and prints the screens reached. Outside surefire's default patterns, so not in the tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.PlayServices.class)
public class AppStart {

    @Test
    public void start() {
        StubServer.start();
        TestSupport.device();
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        Activity screen = open();
        if (screen instanceof SignUp) {
            // The defaults 1001 and 1111 apply unless start.eid or start.otp is set as a system
            // property, so the same run can sign up another employee.
            String eid = System.getProperty("start.eid", "1001");
            ((EditText) screen.findViewById(R.id.et_dr_id)).setText(eid);
            ((EditText) screen.findViewById(R.id.et_otp)).setText(System.getProperty("start.otp", "1111"));
            screen.findViewById(R.id.signup).performClick();
            Activity reached = TestSupport.next(screen);
            say("Sign-up of " + eid + " opened " + name(reached));
            // A null from TestSupport.next means the tap opened no screen, so the errors on the id
            // and OTP input layouts are printed to show why, and the run ends there.
            if (reached == null) {
                say("The sign-up screen shows: " + ((TextInputLayout) screen.findViewById(R.id.t_dr_id)).getError()
                        + " / " + ((TextInputLayout) screen.findViewById(R.id.t_otp)).getError());
                return;
            }
            // The reached activity is not used further; Launcher is built again so the run sees
            // where a fresh start leads after sign-up.
            screen = open();
        }
        if (screen instanceof MainProfileBottomNavigationActivity) {
            List<String> tiles = new ArrayList<>();
            visibleTiles(screen.findViewById(android.R.id.content), tiles);
            say("The home opened, with the tiles: " + String.join(", ", tiles));
        }
    }

    private static Activity open() {
        Activity screen = TestSupport.next(Robolectric.buildActivity(Launcher.class).setup().get());
        say("Launcher opened " + name(screen));
        return screen;
    }

    private static void say(String line) {
        System.err.println("[start] " + line);
    }

    private static String name(Activity screen) {
        return screen == null ? "nothing" : screen.getClass().getName().substring(Launcher.class.getPackage().getName().length() + 1);
    }

    /** The labels of the visible tiles (a row holding an icon and its label). */
    private static void visibleTiles(View view, List<String> labels) {
        // A hidden view ends the walk for its whole subtree, so tiles under a GONE or INVISIBLE
        // parent are never listed, and plain views end the recursion.
        if (view.getVisibility() != View.VISIBLE || !(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        // A tile is recognised by shape alone: a LinearLayout with exactly two children whose
        // second is a TextView, and that TextView's text is the label. The walk still descends
        // into a matched row, so a nested match adds a label too.
        if (group instanceof LinearLayout && group.getChildCount() == 2 && group.getChildAt(1) instanceof TextView) {
            labels.add(((TextView) group.getChildAt(1)).getText().toString());
        }
        for (int i = 0; i < group.getChildCount(); i++) visibleTiles(group.getChildAt(i), labels);
    }
}
