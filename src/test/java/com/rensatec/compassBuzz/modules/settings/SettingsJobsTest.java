package com.rensatec.compassBuzz.modules.settings;

import static com.rensatec.compassBuzz.BankSession.*;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.R;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

/** Profile and security settings through the screens: the drawer's Settings and what it leads to. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        bank = BankSession.startBank();
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

    private static void openSettings() throws Exception {
        signOn();
        drawer("nbSettingsButton");
        waitFor("100 Main Street");
    }

    @Test
    public void settingsShowTheProfile() throws Exception {
        openSettings();
        assertTrue(texts().toString(), shows("***-***-0100") && shows("Springfield, AL 35203") && shows("Demo Customer"));
    }

    /** Types the passcode the bank last sent by SMS into the six boxes of the security-code screen and submits it. */
    private static void typeSentCode() {
        String[] boxes = {"pin_first_edittext", "pin_second_edittext", "pin_third_edittext", "pin_fourth_edittext",
                "pin_fifth_edittext", "pin_sixth_edittext"};
        for (int i = 0; i < 6; i++) type(boxes[i], bank.settings.otp.substring(i, i + 1));
        click("submitButton");
    }

    @Test
    public void thePrimaryEmailChangesWithACodeSentToThePhone() throws Exception {
        openSettings();
        click("emailSettingView");
        type("primaryEmailEditText", "");
        click("submitButtonEmail");
        waitFor(app().getString(R.string.PROFILE_EMAIL_UPDATE_PROCESS_PRIMARY_EMAIL_NEEDED_ERROR));

        type("primaryEmailEditText", "new@example.com");
        click("submitButtonEmail");
        tap("Send code to ***-***-0100");
        waitFor(() -> front() instanceof ProfileSecurityCodeActivity);
        typeSentCode();
        waitFor("The email address was updated.");
        assertEquals("new@example.com", bank.settings.emails.get("Primary"));
        assertTrue(texts().toString(), shows("N***@EXAMPLE.COM"));
    }
}
