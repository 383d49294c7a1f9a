/*
 * Drives the forgotten-password flow from SignUp into ForgetOnBoard. The @Before opens the screen
 * through the intent SignUp starts, requests an OTP for id 1001 and waits for the OTP step to
 * show. Each test then submits an OTP with a new password typed twice. It expects either a success
 * dialog and a forget_deregister post, or a toast and no post.
 */
package com.health.prdemknd.www.faizabadBasicReports.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ForgetOnBoardTest {
    /**
     * Built by openFromSignUp and already at its OTP step when each test starts.
     */
    private ForgetOnBoard screen;

    @Before
    public void openFromSignUp() {
        StubServer.reset();
        SignUp signUp = Robolectric.buildActivity(SignUp.class).create().get();
        signUp.findViewById(R.id.forget_password).performClick();
        // Using the intent SignUp started passes on whatever extras SignUp put on it.
        Intent next = shadowOf(signUp).getNextStartedActivity();
        screen = Robolectric.buildActivity(ForgetOnBoard.class, next).setup().get();
        screen.findViewById(R.id.forgot).performClick();
        type(R.id.id, "1001");
        // sendId is called directly with no view rather than through a click.
        screen.sendId(null);
        // The get_otp body must carry action forget, written with a space after the colon.
        assertTrue(TestSupport.waitFor(() -> screen.findViewById(R.id.id2_hint).getVisibility() == View.VISIBLE));
        assertTrue(StubServer.posted("api/get_otp").contains("\"action\": \"forget\""));
    }

    @Test
    public void otpAndNewPasswordChangeThePassword() throws Exception {
        // otpRes is private, so it is read by reflection. setAccessible must come first or get
        // throws IllegalAccessException.
        Field sent = ForgetOnBoard.class.getDeclaredField("otpRes");  // the fresh code, as the SMS brings it
        sent.setAccessible(true);
        type(R.id.id1, (String) sent.get(screen));
        type(R.id.id2, "newpass");
        type(R.id.id3, "newpass");
        // The second sendId submits the OTP step.
        screen.sendId(null);
        // The dialog appears only after the server replies, so both its presence and the word
        // successfully in its message are polled.
        assertTrue(TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("successfully")));
        assertTrue(StubServer.posted("api/forget_deregister").contains("newpass"));
    }

    @Test
    public void wrongOtpIsRefused() {
        type(R.id.id1, "1111");  // the sign-in OTP, not the code sent
        type(R.id.id2, "newpass");
        type(R.id.id3, "newpass");
        screen.sendId(null);
        // The refusal is checked at once without polling, since no request is made.
        assertEquals("otp doesno't match!", ShadowToast.getTextOfLatestToast());
        // An endpoint that was never posted to is expected to read as "[]".
        assertEquals("[]", StubServer.posted("api/forget_deregister"));
    }

    /**
     * Sets the text straight on the EditText, without key events.
     */
    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
