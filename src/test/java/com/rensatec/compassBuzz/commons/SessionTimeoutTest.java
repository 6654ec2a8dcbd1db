package com.rensatec.compassBuzz.commons;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;
import com.rensatec.compassBuzz.modules.login.PublicAreaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Session time-out: left alone past the inactivity time, the app signs off and the sign-on screen says why. */
@RunWith(RobolectricTestRunner.class)
public class SessionTimeoutTest extends BankTestBase {
    @Test
    public void leftAloneTheAppSignsOff() throws Exception {
        signOn();
        click("nbAssistanceButton");
        // Ten quiet minutes are still within the inactivity time: the app stays signed on.
        leaveAlone(Duration.ofMinutes(10));
        assertFalse(front() instanceof PublicAreaActivity);
        // Two more, twelve in all, pass it, so the limit lies after ten minutes and by twelve.
        leaveAlone(Duration.ofMinutes(2));
        waitFor(() -> front() instanceof PublicAreaActivity);
        waitFor("Sign off session expired");
        assertTrue(app().isSessionExpired());
    }
}
