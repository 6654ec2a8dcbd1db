package com.rensatec.compassBuzz.modules.enrollment;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;
import com.rensatec.compassBuzz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import bankserver.Enrollment;

/** The first sign-on of a profile the bank made (its password, no security questions yet): the customer sets the questions, then reaches the accounts. */
@RunWith(RobolectricTestRunner.class)
public class FirstSignOnTest extends BankTestBase {
    @Test
    public void theFirstSignOnSetsTheSecurityQuestions() throws Exception {
        Enrollment.Profile profile = new Enrollment.Profile(); // opened at a branch: a password, no questions
        profile.password = "Branch2024x";
        // The profile is in the bank before launch, so the first sign-on under this username finds
        // a password but no questions.
        bank.signOn.enrollment.profiles.put("branchuser1", profile);

        launch();
        type("userNameEditText", "branchuser1");
        type("passwordEditTextView", "Branch2024x");
        click("submitButton");
        waitFor(app().getString(R.string.ENROLL_SIGN_ON_VIEW_QUESTIONS_INFORMATION)); // the bank asks for the questions
        tap(app().getString(R.string.CONTINUE));
        // The continue tap leaves the sign-on screen, so the test waits on the activity class and
        // not on any text.
        waitFor(() -> front().getClass().getSimpleName().equals("EnrollActivity"));

        click("questionTextView", 0);
        tap("What city were you born in?");
        click("questionTextView", 1);
        tap("What is your favorite color?");
        click("questionTextView", 2);
        tap("What was the make of your first car?");
        type("answerEditText", 0, "Springfield");
        type("answerEditText", 1, "g"); // a mistake: an answer of one letter
        click("continueButton");
        // Only answer 1 is retyped after the length error. The order of the picked questions and
        // answer 0 must survive the error.
        waitFor(app().getString(R.string.USER_CHALLENGE_QUESTION_SELECTION_ANSWERS_LENGTH_ERROR));
        type("answerEditText", 1, "green");
        type("answerEditText", 2, "Volvo");
        click("rememberDeviceSwitch"); // this is the customer's own device
        click("continueButton");
        waitFor("\u2713"); // the questions are set
        click("continueButton");
        waitFor(() -> front().getClass().getSimpleName().equals("MainActivity"));
        waitFor("Checking");
        // The bank is expected to key the answers E1 to E3 by field position, not by the text of
        // the question.
        assertEquals(Map.of("E1", "Springfield", "E2", "green", "E3", "Volvo"), profile.answers);
        assertEquals(1, bank.signOn.rememberedDevices.size()); // the customer's own device
    }
}
