package com.rensatec.compassBuzz.modules.enrollment;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.modules.enrollment.process.UnlockProcess;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.StringUnlockSelectionInputView;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.TextInputSubprocess;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

/** Wrong passwords from a remembered device lock the user; the unlock (password, texted code, new questions) opens the accounts again. */
@RunWith(RobolectricTestRunner.class)
public class UnlockTest extends BankTestBase {
    @Test
    public void aLockedUserUnlocksAndSignsOnAgain() throws Exception {
        signOnRememberingTheDevice();

        launch(); // the next time: wrong passwords until the bank locks the user and the app offers the unlock
        for (int i = 0; !front().getClass().getSimpleName().equals("EnrollActivity"); i++) {
            assertTrue("no unlock after " + i + " tries", i < 8);
            type("passwordEditTextView", "Wr0ngPass1");
            click("submitButton");
            int tries = i + 1;
            waitFor(() -> bank.signOn.wrongPasswords.getOrDefault(BankServer.NICKNAME, 0) == tries);
            waitFor(() -> shows("The password is not valid.") || shows("Your user is locked.") || front().getClass().getSimpleName().equals("EnrollActivity"));
        }
        assertTrue(bank.signOn.locked(BankServer.NICKNAME));

        type("stringTextField", 0, BankServer.PASSWORD);
        click("continueButton");
        waitFor(() -> bank.signOn.enrollment.unlockCode != null); // texted to the customer's phone
        type("stringTextField", bank.signOn.enrollment.unlockCode);
        click("continueButton");
        click("questionTextView", 0);
        tap("What is your favorite color?");
        click("questionTextView", 1);
        tap("What city were you born in?");
        click("questionTextView", 2);
        tap("What was the make of your first car?");
        type("answerEditText", 0, "blue");
        type("answerEditText", 1, "Springfield");
        type("answerEditText", 2, "Volvo");
        click("continueButton");
        waitFor(app().getString(R.string.ACCESS_ONLINE_BANKING_ACTION)); // the questions are set
        assertFalse(bank.signOn.locked(BankServer.NICKNAME));
        click("continueButton");
        waitFor(() -> front().getClass().getSimpleName().equals("MainActivity"));
        waitFor("Checking");

        launch(); // unlocked: the password signs on again
        type("passwordEditTextView", BankServer.PASSWORD);
        click("submitButton");
        waitFor(() -> front().getClass().getSimpleName().equals("MainActivity"));
        waitFor("Checking");
    }

    @Test
    public void theCodeFieldClearsWhenTheCodeIsReportedSubmitted() throws Exception {
        // A direct call: the unlock reports a submitted code only for a verify answer that is both an error and a
        // warning, which the app's parsing never makes.
        launch();
        TextInputSubprocess code = (TextInputSubprocess) new UnlockProcess(false).getSecurityCodeStep();
        StringUnlockSelectionInputView field = new StringUnlockSelectionInputView((BaseActivity) front(), code);
        ((EditText) field.findViewById(R.id.stringTextField)).setText("12345");
        code.notifySubmitted();
        assertEquals("", ((EditText) field.findViewById(R.id.stringTextField)).getText().toString());
    }
}
