/*
 * Takes ForgetOnBoard to its id step and requests the OTP while TestSupport.offline is in force.
 * It then checks that the screen stayed where it was: the OTP step is hidden, the screen is not
 * finishing, and nothing is posted to get_otp.
 */
package com.health.prdemknd.www.faizabadBasicReports.volleyTool;

import static com.health.prdemknd.www.faizabadBasicReports.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;
import com.health.prdemknd.www.faizabadBasicReports.signup.ForgetOnBoard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * VolleyService through the forgotten-password screen's OTP request (signup.NetWorkAsync); its
 * reply is shown by ForgetOnBoardTest, its failure here.
 */
@RunWith(RobolectricTestRunner.class)
public class VolleyServiceTest {

    @Test
    public void failureReachesTheCallerAndLeavesTheScreenAtItsStep() {
        StubServer.reset();
        ForgetOnBoard screen = Robolectric.buildActivity(ForgetOnBoard.class).setup().get();
        screen.findViewById(R.id.forgot).performClick();
        ((EditText) screen.findViewById(R.id.id)).setText("1001");
        // The OTP step's hint, which only becomes visible after a successful reply.
        View otpStep = screen.findViewById(R.id.id2_hint);

        // The wait's result is not asserted; it lets the request fail while still offline.
        TestSupport.offline(() -> {
            screen.sendId(null);
            waitFor(() -> otpStep.getVisibility() == View.VISIBLE);
        });
        // After the failure the OTP step is still hidden.
        assertFalse(otpStep.getVisibility() == View.VISIBLE);
        assertFalse(screen.isFinishing());
        // An endpoint that was never posted to is expected to read as "[]".
        assertEquals("[]", StubServer.posted("api/get_otp"));
    }
}
