package com.rensatec.compassBuzz.modules.enrollment;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;
import com.rensatec.compassBuzz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

/** A customer who forgot the answer to the security question resets the questions: the password, the code sent to the phone, three new questions. */
@RunWith(RobolectricTestRunner.class)
public class ForgotAnswerTest extends BankTestBase {
    @Test
    public void forgottenAnswersAreResetAndTheAccountsOpen() throws Exception {
        launch();
        type("userNameEditText", BankServer.NICKNAME);
        type("passwordEditTextView", BankServer.PASSWORD);
        click("submitButton");
        waitFor(BankServer.QUESTION);
        click("forgotQuestionTextView");
        waitFor(() -> front().getClass().getSimpleName().equals("EnrollActivity"));

        // Continue is pressed with the field empty, so the empty-password message is seen before
        // any password is typed into field 0.
        click("continueButton"); // a mistake: no password
        waitFor(app().getString(R.string.UNLOCK_PROCESS_PASSWORD_EMPTY));
        type("stringTextField", 0, BankServer.PASSWORD);
        click("continueButton");
        // The code exists only after the bank accepts the password. Typing before this wait would
        // type null.
        waitFor(() -> bank.signOn.enrollment.unlockCode != null); // texted to the customer's phone
        type("stringTextField", bank.signOn.enrollment.unlockCode); // the password step is folded away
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
        // The bank's current answer becomes the answer to the first question picked (field 0), not
        // to a question's fixed slot.
        assertEquals("blue", bank.signOn.answer);
        click("continueButton");
        waitFor(() -> front().getClass().getSimpleName().equals("MainActivity"));
        waitFor("Checking");
        // After the reset, the first question picked is the one the bank asks.
        assertEquals("What is your favorite color?", bank.signOn.question); // the next sign-on asks the new question
    }
}
