package com.health.prdemknd.www.faizabadBasicReports.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.firebase.auth.FirebaseAuth;
import com.health.prdemknd.www.faizabadBasicReports.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void registersTheUserAndOpensTheUserList() {
        FirebaseAuth.getInstance().signOut();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.chat_email)).setText("anita@school.example");
        ((EditText) login.findViewById(R.id.chat_password)).setText("secret1");
        login.findViewById(R.id.chat_register).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("User added", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        UserListingActivity list = Robolectric.buildActivity(UserListingActivity.class, next).setup().get();
        ListView users = list.findViewById(R.id.chat_user_list);
        assertEquals("anita@school.example", users.getAdapter().getItem(0));
    }
}
