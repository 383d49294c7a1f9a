/*
 * Checks that logging in with an ID and an OTP posts both to the sign-up endpoint and stores the
 * ID in shared preferences. The listener's callbacks are all empty, so the test judges the result
 * only from the posted body and the stored preference.
 */
package com.health.prdemknd.www.faizabadBasicReports.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginInteractorImplTest {

    @Test
    public void postsIdAndOtpToSignup() {
        // Clears earlier posts so the body searched below comes from this login alone.
        StubServer.reset();
        new LoginInteractorImpl().login("1001", "1111", new LoginInteractor.OnLoginFinishedListener() {
            public void onUsernameError() { }
            public void onPasswordError() { }
            public void onRegisterError(String response) { }
            public void onSuccess() { }
        });
        // Checked through waitFor because the post can arrive after login() has returned. The
        // second check reads the same body once this one has passed.
        assertTrue(TestSupport.waitFor(() -> StubServer.posted("api/signup").contains("\"otp\": \"1111\"")));
        assertTrue(StubServer.posted("api/signup").contains("\"eid\": \"1001\""));
        assertEquals("1001", SharedPref.getDataShared("eid"));
    }
}
