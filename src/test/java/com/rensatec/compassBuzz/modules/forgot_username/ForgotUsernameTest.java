package com.rensatec.compassBuzz.modules.forgot_username;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;
import com.rensatec.compassBuzz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

/** Forgot username from the sign-on screen: the email, an account number, the security question; the username is emailed. */
@RunWith(RobolectricTestRunner.class)
public class ForgotUsernameTest extends BankTestBase {
    @Test
    public void theEmailTheAccountAndTheAnswerGetTheUsernameEmailed() throws Exception {
        launch();
        click("forgotUsernameButton");
        type("primaryEmailAddressEditText", "demo@example");
        click("continueButton"); // a slip: not an email address
        waitFor(app().getString(R.string.FORGOT_USERNAME_PROCESS_INVALID_EMAIL));
        // The valid email is taken from the bank's own record, so it matches the one the bank
        // looks up.
        type("primaryEmailAddressEditText", bank.signOn.forgotUsername.email);
        click("continueButton");
        type("accountNumberEditText", "000001234");
        click("continueButton");
        waitFor(BankServer.QUESTION);
        type("payeeNameEditText", BankServer.ANSWER); // the answer's field
        click("continueButton");
        waitFor(() -> front().getClass().getSimpleName().equals("PublicAreaActivity"));
        // Exactly one reminder, so the rejected address sent none.
        assertEquals(1, bank.signOn.forgotUsername.remindersSent.size());
    }
}
