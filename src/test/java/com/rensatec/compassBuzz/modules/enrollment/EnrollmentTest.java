package com.rensatec.compassBuzz.modules.enrollment;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.modules.enrollment.process.EnrollProcess;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.ContactInputModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import bankserver.Enrollment;

/** Enrollment in online banking from "Enroll now": the card and its PIN, a username and password, contacts, the security questions. */
@RunWith(RobolectricTestRunner.class)
public class EnrollmentTest extends BankTestBase {
    @Test
    public void aCardHolderEnrollsAndReachesTheAccounts() throws Exception {
        launch();
        click("enrollNowButton");
        type("accountNumberEditText", Enrollment.CARD);
        click("continueButton");
        waitFor("DEBIT CARD *1234"); // the bank knows the card: its PIN proves it

        click("continueButton"); // a mistake: no PIN
        waitFor(app().getString(R.string.ENROLL_VERIFICATION_NO_PIN_ERROR));
        type("pinEditText", Enrollment.CARD_PIN);
        click("continueButton");
        waitFor(app().getString(R.string.USER_DEFINITION_ACCOUNT_VERIFIED));

        type("usernameEditText", "newcustomer1");
        type("newPasswordField", "Garden2024x"); // leaving the username asks the bank whether it is free
        type("confirmPasswordField", "Garden2024x");
        click("continueButton");

        type("emailEditText", "new.customer@example.com");
        type("phoneEditText", "+1 5551234567");
        click("continueButton"); // the profile is made; the app signs on with it and gets the questions
        click("questionTextView", 0);
        tap("What city were you born in?");
        click("questionTextView", 1);
        tap("What is your favorite color?");
        click("questionTextView", 2);
        tap("What was the make of your first car?");
        type("answerEditText", 0, "Springfield");
        type("answerEditText", 1, "green");
        type("answerEditText", 2, "Volvo");
        click("continueButton");

        waitFor("newcustomer1"); // the confirmation names the new username
        click("submitButton");
        waitFor(() -> front().getClass().getSimpleName().equals("MainActivity"));
        waitFor("Checking");

        Enrollment.Profile profile = bank.signOn.enrollment.profiles.get("newcustomer1");
        assertEquals("Garden2024x", profile.password);
        assertEquals("new.customer@example.com", profile.email);
        assertEquals("5551234567", profile.phone);
        assertEquals(Map.of("E1", "Springfield", "E2", "green", "E3", "Volvo"), profile.answers);
        assertEquals(Enrollment.CARD, bank.signOn.enrollment.enrolledCards.get(0));
    }

    @Test
    public void aSpanishNumberStaysValidAfterItsCountryGoesToTheBank() throws Exception {
        // A direct call: no screen here picks Spain or Mexico (the app takes a prefix whose description is "+34" or
        // "+52", and the bank's list here says "Mexico +52").
        launch();
        ContactInputModel contact = new EnrollProcess(null).getProfileSubprocess();
        contact.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
        contact.setEmail("new.customer@example.com");
        contact.setCountryCode("+34");
        contact.setContactNumber("612345678");
        assertEquals("ES", contact.getCountryIsoCode()); // as the profile request sends it
        assertTrue(contact.isValid()); // checked again, as when the bank turns the profile down and Continue is tapped again
    }
}
