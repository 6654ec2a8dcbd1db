/*
 * Tests the two ways a user changes the password, against the bank's test server. One goes through
 * settings and first confirms a new password that differs, which must leave the bank's password
 * untouched. The other sets the bank to report the password expired, so the change happens during
 * sign-on. Both tests end with bank.password changed, so the @After hook puts it back.
 */
package com.rensatec.compassBuzz.modules.change_password;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;
import com.rensatec.compassBuzz.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

/** Change password: from settings (the current one, the new one twice), and forced when the bank says it expired. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest extends BankTestBase {
    /**
     * Both tests change bank.password, so resetting it to BankServer.PASSWORD lets the next test
     * start from the default, whichever test ran.
     */
    @After
    public void restorePassword() {
        bank.password = BankServer.PASSWORD;
    }

    @Test
    public void fromSettingsTheNewPasswordIsTheOneTheBankSignsOnWith() throws Exception {
        signOn();
        drawer("nbSettingsButton");
        click("changePasswordLayout");
        type("currentPasswordField", BankServer.PASSWORD);
        type("newPasswordField", "Tr4velBike");
        type("confirmPasswordField", "Tr4velBik3"); // a slip: the two new ones differ
        click("submitButton");
        waitFor(app().getString(R.string.CHANGE_PASSWORD_PROCESS_NEXT_PASSWORD_DIFFERENT_TO_ECHO_ERROR));
        // The refused pair leaves the bank's stored password as it was.
        assertEquals(BankServer.PASSWORD, bank.password);

        // Only the confirmation is retyped; the current and new fields keep what was typed above,
        // and the pair now matches.
        type("confirmPasswordField", "Tr4velBike");
        click("submitButton");
        // The wait is on the bank's stored password rather than the screen, so it passes only once
        // the change reached the bank.
        waitFor(() -> "Tr4velBike".equals(bank.password));
        // Signing on with the new password shows the bank accepts it.
        signOn("Tr4velBike");
        waitFor("Checking");
    }

    @Test
    public void anExpiredPasswordIsChangedAtSignOnThenTheDashboardOpens() throws Exception {
        // This is set before any sign-on, so the helper's sign-on meets the expired-password
        // answer.
        bank.signOn.passwordExpired = true;
        changeTheExpiredPasswordAtSignOn();
        waitFor(() -> front().getClass().getSimpleName().equals("MainActivity"));
        waitFor("Checking");
        assertEquals("Tr4velBike", bank.password);
    }
}
