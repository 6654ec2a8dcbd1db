package com.rensatec.compassBuzz.modules.login;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

/** The sign-on job through the screens: username and password, the security question, remember device, then the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class SignOnTest extends BankTestBase {
    @Test
    public void signsOnWithTheAnswerAndThePasswordAndShowsTheAccounts() throws Exception {
        signOn();
        // The bank saw this username as the first routing request, before anything else in the
        // sign-on.
        assertEquals(BankServer.NICKNAME, bank.signOn.routedUsers.get(0)); // the bank chose the environment first
        assertEquals("MainActivity", front().getClass().getSimpleName());
        waitFor("Checking");
        // The visible texts are the failure message, so a missing account or balance shows what
        // was on screen.
        assertTrue(texts().toString(), shows("Savings") && shows("$4,217.60"));
    }

    @Test
    public void aRememberedDeviceSkipsTheQuestionOnTheNextSignOn() throws Exception {
        signOnRememberingTheDevice();
        // Exactly one device must be remembered before the app is opened again; otherwise the
        // second sign-on would be asked the question.
        assertEquals(1, bank.signOn.rememberedDevices.size());

        launch(); // the app opened again: the username is remembered, the password alone signs on
        type("passwordEditTextView", BankServer.PASSWORD);
        click("submitButton");
        waitFor(() -> front().getClass().getSimpleName().equals("MainActivity"));
        waitFor("Checking");
    }

    @Test
    public void aWrongPasswordShowsTheBanksMessage() throws Exception {
        launch();
        type("userNameEditText", BankServer.NICKNAME);
        type("passwordEditTextView", "Wr0ngPass1");
        click("submitButton");
        // The password is rejected only after the security question is answered, so the question
        // is filled in before the error appears.
        type("answerEditText", BankServer.ANSWER);
        click("submitQuestionButton");
        waitFor("The password is not valid.");
        // After the error the app stays on the sign-on screen.
        assertEquals("PublicAreaActivity", front().getClass().getSimpleName());
    }
}
