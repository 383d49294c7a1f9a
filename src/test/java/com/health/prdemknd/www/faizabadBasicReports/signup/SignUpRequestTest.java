/*
 * Fills SignUpRequest's registration form in @Before. It checks that pressing sign-up posts the
 * registration with its sign-up type and tls flag. With the name emptied, a toast must appear and
 * nothing is posted.
 */
package com.health.prdemknd.www.faizabadBasicReports.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUpRequestTest {
    private SignUpRequest screen;

    @Before
    public void fillForm() {
        StubServer.reset();
        screen = Robolectric.buildActivity(SignUpRequest.class).setup().get();
        // All five fields are filled, so each test changes only the field it checks.
        type(R.id.input_id, "5001");
        type(R.id.input_name, "Neha Gupta");
        type(R.id.input_block, "Sohawal");
        type(R.id.input_EnterPassword, "secret");
        type(R.id.input_reEnterPassword, "secret");
    }

    @Test
    public void postsTheRegistration() {
        screen.findViewById(R.id.btn_signup).performClick();
        // Polls until a body containing the entered name is recorded, because the post completes
        // after the click.
        assertTrue(TestSupport.waitFor(() -> StubServer.posted("api/employee_registration").contains("Neha Gupta")));
        String posted = StubServer.posted("api/employee_registration");
        // Both pairs are written as JSON with a space after the colon, and the body is the failure
        // message.
        assertTrue(posted, posted.contains("\"signuptype\": \"rbsk\"") && posted.contains("\"tls\": true"));
    }

    @Test
    public void missingNameIsRefused() {
        type(R.id.input_name, "");
        screen.findViewById(R.id.btn_signup).performClick();
        // The toast is read at once, since the empty field is refused before any request.
        assertEquals("Please enter something on *", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", StubServer.posted("api/employee_registration"));
    }

    /**
     * Sets the text straight on the EditText, without key events.
     */
    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
