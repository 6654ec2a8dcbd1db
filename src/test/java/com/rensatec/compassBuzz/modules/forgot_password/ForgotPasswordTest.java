package com.rensatec.compassBuzz.modules.forgot_password;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;
import com.rensatec.compassBuzz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

/** Forgot password from the sign-on screen: the username, the tax ID, the security question; a temporary password is sent. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest extends BankTestBase {
    @Test
    public void theTaxIdAndTheAnswerGetATemporaryPasswordSent() throws Exception {
        launch();
        type("userNameEditText", BankServer.NICKNAME);
        click("forgotPasswordButton");
        // Continue is pressed with no tax ID, so the validation message is seen before any
        // request.
        click("continueButton"); // no tax ID yet
        waitFor(app().getString(R.string.FORGOT_PASSWORD_SSN_VALIDATION));
        type("identificationNumberEditText", BankServer.TAX_ID);
        click("continueButton");
        waitFor(BankServer.QUESTION);
        assertEquals(BankServer.PASSWORD, bank.password);
        type("payeeNameEditText", BankServer.ANSWER); // the answer's field
        click("continueButton");
        waitFor(app().getString(R.string.FORGOT_PASSWORD_TEMPORARY_PASSWORD_SENT_1));
        assertNotEquals(BankServer.PASSWORD, bank.password); // the bank emailed a temporary one
    }
}
