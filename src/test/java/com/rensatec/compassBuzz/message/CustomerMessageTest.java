package com.rensatec.compassBuzz.message;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import bankserver.BankServer;

/**
 * The customer message the bank has for the customer shows on the dashboard after sign-on (signed on without
 * remembering the username, so no fingerprint offer stands before it); closed and confirmed, the bank removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerMessageTest extends BankTestBase {
    @Test
    public void theMessageShowsAfterSignOnAndIsDismissed() throws Exception {
        bank.messages.customerMessage = new HashMap<>(Map.of("cmid", 77, "message", "Please review your mailing address.",
                "additionalInfo", "bbvacompass://navigate?section=settings"));
        launch();
        // Turns remember-username off, so no fingerprint offer comes between sign-on and the
        // message.
        click("rememberUsernameSwitch");
        type("userNameEditText", BankServer.NICKNAME);
        type("passwordEditTextView", BankServer.PASSWORD);
        click("submitButton");
        type("answerEditText", BankServer.ANSWER);
        click("submitQuestionButton");
        waitFor("Please review your mailing address.");

        click("closeIcon");
        // Confirms the close in the dialog that follows it.
        tap("Ok");
        waitFor(() -> bank.messages.customerMessage == null);
        // The app's answer names the message by its cmid, with the action REMOVE.
        assertEquals(Map.of("cmid", 77, "action", "REMOVE"), bank.messages.customerMessageAnswers.get(0));
        assertFalse(texts().toString(), shows("Please review your mailing address."));
    }
}
