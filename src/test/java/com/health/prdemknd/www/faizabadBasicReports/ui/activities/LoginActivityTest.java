/*
 * Registers users through the chat LoginActivity and follows the intent it starts into
 * UserListingActivity to read the listed users. The second registration's list must show both
 * users, so registered users persist between the two register calls in one test.
 */
package com.health.prdemknd.www.faizabadBasicReports.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.firebase.auth.FirebaseAuth;
import com.health.prdemknd.www.faizabadBasicReports.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Registers in the chat sign-in screen; the entries of the user list it opens. */
    private static ListAdapter register(String email) {
        // Signs out any current FirebaseAuth user, so each registration starts signed out.
        FirebaseAuth.getInstance().signOut();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.chat_email)).setText(email);
        ((EditText) login.findViewById(R.id.chat_password)).setText("secret1");
        login.findViewById(R.id.chat_register).performClick();
        // Runs the queued main-looper tasks, so the registration result has shown its toast and
        // finished the screen before the checks.
        ShadowLooper.idleMainLooper();

        assertEquals("User added", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        // Building the list from the started intent keeps any extras LoginActivity put on it.
        Intent next = shadowOf(login).getNextStartedActivity();
        UserListingActivity list = Robolectric.buildActivity(UserListingActivity.class, next).setup().get();
        return ((ListView) list.findViewById(R.id.chat_user_list)).getAdapter();
    }

    @Test
    public void registeredUsersSeeEachOtherInTheUserList() {
        ListAdapter first = register("anita@school.example");
        // After one registration the list holds exactly that user.
        assertEquals(1, first.getCount());
        assertEquals("anita@school.example", first.getItem(0));

        ListAdapter second = register("ravi@school.example");
        Set<Object> listed = new HashSet<>();
        // Collected into a set, so the order of the list does not matter.
        for (int i = 0; i < second.getCount(); i++) listed.add(second.getItem(i));
        assertEquals(new HashSet<Object>(Arrays.asList("anita@school.example", "ravi@school.example")), listed);
    }
}
