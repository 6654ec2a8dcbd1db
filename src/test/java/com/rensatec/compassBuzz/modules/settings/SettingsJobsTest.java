/*
 * Drives the app's profile and security settings screens under Robolectric. Each test signs on,
 * opens Settings from the drawer and acts through view ids and visible texts with the shared
 * helpers (signOn, drawer, click, type, tap, waitFor and others). It then checks both what the
 * screens show and what the in-process bank recorded in bank.settings, bank.signOn or
 * bank.password. Flows that need a texted code share one path: the change offers to send a code to
 * the masked primary phone, ProfileSecurityCodeActivity opens, and typeSentCode reads
 * bank.settings.otp into its six boxes. Because bank's records are shared by every test, tests
 * that need a given phone list, flag or password set it first, and the one that changes sign-on
 * state puts it back in a finally block.
 */
package com.rensatec.compassBuzz.modules.settings;

import static com.rensatec.compassBuzz.BankSession.*;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

/** Profile and security settings through the screens: the drawer's Settings and what it leads to. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends BankTestBase {
    /**
     * Waits on the first stored address line, read from bank's own data rather than hard-coded.
     * Later assertions therefore run only once Settings shows the loaded profile, not while it is
     * still loading, and the expected text follows whatever address another test left as the home
     * address.
     */
    private static void openSettings() throws Exception {
        signOn();
        drawer("nbSettingsButton");
        waitFor((String) bank.settings.addresses.get(0).get("addressLine1"));
    }

    @Test
    public void settingsShowTheProfile() throws Exception {
        openSettings();
        // The masked primary phone and the customer name both come from the profile. The whole
        // texts() list is the failure message, so a red test prints everything that was on screen.
        assertTrue(texts().toString(), shows("***-***-0100") && shows("Demo Customer"));
    }

    /** Types the passcode the bank last sent by SMS into the six boxes of the security-code screen and submits it. */
    private static void typeSentCode() {
        // bank.settings.otp must already hold at least six characters when this runs, so callers
        // first wait for the security-code screen. Each box gets the character at the same index,
        // e.g. a code 482913 puts 4 in the first box and 3 in the sixth.
        String[] boxes = {"pin_first_edittext", "pin_second_edittext", "pin_third_edittext", "pin_fourth_edittext",
                "pin_fifth_edittext", "pin_sixth_edittext"};
        for (int i = 0; i < 6; i++) type(boxes[i], bank.settings.otp.substring(i, i + 1));
        click("submitButton");
    }

    @Test
    public void thePrimaryEmailChangesWithACodeSentToThePhone() throws Exception {
        openSettings();
        click("emailSettingView");
        // An empty primary email is refused by the form itself: the needed-email error must show
        // before any code is offered.
        type("primaryEmailEditText", "");
        click("submitButtonEmail");
        waitFor(app().getString(R.string.PROFILE_EMAIL_UPDATE_PROCESS_PRIMARY_EMAIL_NEEDED_ERROR));

        type("primaryEmailEditText", "new@example.com");
        click("submitButtonEmail");
        // The send-code choice names the masked primary phone. Tapping it makes bank issue the otp
        // that typeSentCode reads next, which is why the code is read only after the screen
        // appears.
        tap("Send code to ***-***-0100");
        waitFor(() -> front() instanceof ProfileSecurityCodeActivity);
        typeSentCode();
        waitFor("The email address was updated.");
        assertEquals("new@example.com", bank.settings.emails.get("Primary"));
        assertTrue(texts().toString(), shows("N***@EXAMPLE.COM"));
    }

    @Test
    public void theSecurityCodeIsSentOnlyWithAllSixDigits() throws Exception {
        openSettings();
        click("emailSettingView");
        type("primaryEmailEditText", "code@example.com");
        click("submitButtonEmail");
        tap("Send code to ***-***-0100");
        waitFor(() -> front() instanceof ProfileSecurityCodeActivity);
        String[] boxes = {"pin_first_edittext", "pin_second_edittext", "pin_third_edittext", "pin_fourth_edittext",
                "pin_fifth_edittext", "pin_sixth_edittext"};
        for (int i = 0; i < 6; i++) type(boxes[i], bank.settings.otp.substring(i, i + 1));
        // With all six boxes filled, submit is enabled. Clearing any one box must disable it
        // again, so the button depends on every box and not only on the last one typed.
        assertTrue(view("submitButton").isEnabled());
        type("pin_third_edittext", ""); // the third digit taken back
        assertFalse(view("submitButton").isEnabled());

        // Only the cleared box is typed again: substring(2, 3) is the third character of the code,
        // and the other five boxes keep their digits.
        type("pin_third_edittext", bank.settings.otp.substring(2, 3));
        click("submitButton");
        waitFor("The email address was updated.");
        assertEquals("code@example.com", bank.settings.emails.get("Primary"));
    }

    @Test
    public void anAlternatePhoneIsAddedAndItsTextedCodeActivatesIt() throws Exception {
        // The alternate phone is removed first so that Settings offers to add one. Another test
        // puts an alternate in place, and bank's phone list is shared across tests.
        bank.settings.phones.remove("Alternate");
        openSettings();
        click("alternateMobileView");
        String prefix = app().getString(R.string.US_COUNTRY_CODE) + " ";
        // The prefix is the US country code and a space. The five digits after it are refused with
        // the invalid-phone error, while the ten-digit number below is accepted.
        type("primaryNumberEditText", prefix + "20555");
        click("submitPrimaryNumberButton");
        waitFor(app().getString(R.string.PROFILE_PHONE_MANAGEMENT_PROCESS_PHONE_INVALID_ERROR));

        type("primaryNumberEditText", prefix + "2055550111");
        click("submitPrimaryNumberButton");
        tap("Send code to ***-***-0100");
        waitFor(() -> front() instanceof ProfileSecurityCodeActivity);
        typeSentCode();
        // Two codes are used in turn. The primary phone's texted code authorizes adding the
        // number. The new phone then gets its own verificationCode, which bank stores on the added
        // entry and the OTP screen expects.
        waitFor(() -> front() instanceof ProfilePhoneEditionOTPActivity);
        Map<String, Object> added = bank.settings.phones.get("Alternate");
        assertEquals("2055550111", added.get("phoneNumber"));
        type("otpEditText", (String) added.get("verificationCode"));
        click("submitButton");
        // Submitting the right code returns to the dashboard and sets phoneActivated on the same
        // map bank keeps, which `added` still refers to.
        waitFor(() -> front() instanceof MainActivity);
        assertEquals(true, added.get("phoneActivated"));
        drawer("nbSettingsButton");
        waitFor("***-***-0111");
        // Both the primary and the alternate phone now carry the activated-alerts label, so
        // exactly two copies of that string are expected among the screen texts.
        assertEquals(texts().toString(), 2, java.util.Collections.frequency(texts(), app().getString(R.string.ALERTS_ACTIVATED)));
    }

    @Test
    public void theAlternatePhoneIsDeletedAfterTheDebitCardsPin() throws Exception {
        // The alternate phone is put in place here, already activated, so this test does not
        // depend on the add-phone test having run first.
        bank.settings.phones.put("Alternate", new java.util.HashMap<>(Map.of("phoneNumber", "2055550122",
                "countryCode", "US", "phoneActivated", true)));
        openSettings();
        click("alternateMobileView");
        click("deletePrimaryNumberButton");
        // Deleting the phone is verified with the debit card's PIN rather than a texted code. The
        // card is picked by its masked name, and four nines are refused as not matching.
        tap("Verify with Debit Card PIN");
        waitFor(() -> front() instanceof DebitCardVerificationActivity);
        tap("Checking x1234");
        String[] boxes = {"pin_first_edittext", "pin_second_edittext", "pin_third_edittext", "pin_fourth_edittext"};
        for (int i = 0; i < 4; i++) type(boxes[i], "9");
        click("updatePinButton");
        waitFor("The card's PIN is not valid.");

        // The right PIN comes from bank.settings.DEBIT_CARD_PIN, one digit per box, the same way
        // texted codes are typed.
        for (int i = 0; i < 4; i++) type(boxes[i], bank.settings.DEBIT_CARD_PIN.substring(i, i + 1));
        click("updatePinButton");
        waitFor(() -> front() instanceof MainActivity);
        assertTrue(bank.settings.phones.toString(), !bank.settings.phones.containsKey("Alternate"));
        // Back from the dashboard returns to Settings. The primary phone is still listed, and no
        // trace of the deleted number's last digits remains.
        back();
        waitFor((String) bank.settings.addresses.get(0).get("addressLine1"));
        assertTrue(texts().toString(), shows("***-***-0100") && !shows("0122"));
    }

    /** No screen opens the phone edition fragment (nothing extends it): its layout is bound here as the fragment binds it. */
    @Test
    public void thePhoneEditionsPencilsOpenTheirNumbersForEditing() throws Exception {
        // The layout is inflated with no parent so it can be checked on its own. ButterKnife.bind
        // then wires its views and click handlers into an anonymous subclass that fills in
        // getSection, getSavedStateKey and getNavigationKey.
        View layout = LayoutInflater.from(app()).inflate(R.layout.fragment_profile_phone_edition, null);
        ButterKnife.bind(new ProfilePhoneEditionFragment() {
            public Section getSection() { return Section.PROFILE_SETTINGS; }
            public String getSavedStateKey() { return "ProfilePhoneEditionFragment"; }
            public Object getNavigationKey() { return ""; }
        }, layout);
        layout.findViewById(R.id.mainEditImage).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // each tap's debounce ends
        layout.findViewById(R.id.alternativeEditImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each pencil hides its row's non-edit layout. Both rows are checked after both taps, so
        // opening the second row must leave the first one open.
        assertEquals(View.GONE, layout.findViewById(R.id.mainPhoneNonEditModeLayout).getVisibility());
        assertEquals(View.GONE, layout.findViewById(R.id.alternativePhoneNonEditModeLayout).getVisibility());
    }

    /** With biometric sign-on, the dashboard says once that the expired password was changed; settings do not say it again. */
    @Test
    public void settingsOpenWithoutThePasswordChangedMessageTheDashboardShowed() throws Exception {
        // These flags make sign-on use biometrics and report the password as expired. They live on
        // the shared bank, so the finally block turns them off for every later test.
        bank.settings.biometricSignOn = true;
        bank.signOn.passwordExpired = true;
        try {
            changeTheExpiredPasswordAtSignOn();
            String changed = app().getString(R.string.CHANGE_PASSWORD_PROCESS_PASSWORD_CHANGED);
            waitFor(changed);
            // The dashboard's password-changed message is touched away before the drawer is
            // opened.
            touch("msgLayout");
            drawer("nbSettingsButton");
            waitFor((String) bank.settings.addresses.get(0).get("addressLine1"));
            // Opening Settings must not show the same message a second time.
            assertFalse(texts().toString(), shows(changed));
        } finally {
            bank.settings.biometricSignOn = bank.signOn.passwordExpired = false;
            // Changing the expired password replaces bank.password, and later tests sign on with
            // BankServer.PASSWORD, so it is restored here.
            bank.password = BankServer.PASSWORD;
        }
    }

    @Test
    public void theHomeAddressChangesToThePostalServicesFormAfterACode() throws Exception {
        openSettings();
        click("addressLayout");
        click("currentHomePencilIcon");
        waitFor(() -> front() instanceof EditAddressActivity);
        type("address1EditText", "200 Oak Avenue");
        type("cityEditText", "Birmingham");
        type("zipCodeEditText", "35205");
        click("continueButton");
        waitFor(() -> front() instanceof ExistingAddressesActivity);
        // The confirmation screen shows the address standardized: Avenue is shortened to Ave, and
        // the ZIP is followed by a dash and more digits, so only the prefix up to the dash is
        // matched.
        assertTrue(texts().toString(), shows("200 Oak Ave") && shows("Birmingham, AL 35205-"));
        click("continueButton");
        waitFor(() -> front() instanceof EditAddressActivity);
        click("continueButton");
        // Continuing with no account ticked is refused: at least one account must be chosen to
        // take the new address.
        waitFor(app().getString(R.string.SETTINGS_ADDRESS_SELECTION_NO_ACCOUNTS_ERROR));

        click("checkBox");
        click("continueButton");
        waitFor(() -> front() instanceof EditAddressConfirmationActivity);
        click("submitButton");
        waitFor(() -> front() instanceof AddressChangeOTPActivity);
        // The change is authorized by the texted code, typed the same way as for the email change.
        typeSentCode();
        waitFor(app().getString(R.string.SETTINGS_ADDRESS_CONFIRMATION_SUCCESS_MSG));
        assertEquals(texts().toString(), 1, java.util.Collections.frequency(texts(), "200 Oak Ave")); // the new address shown once
        Map<String, Object> home = bank.settings.addresses.get(0);
        // bank stores the standardized first line and the five-digit ZIP, not the text that was
        // typed.
        assertEquals("200 Oak Ave", home.get("addressLine1"));
        assertEquals("35205", home.get("zipCode"));
        touch("msgLayout"); // the success message shows twice (the screen refreshes twice): the first touched away
        click("closeButton"); // the first tap puts the message away, the second leaves
        click("closeButton");
        waitFor(() -> front() instanceof MainActivity);
        waitFor("200 Oak Ave");
    }

    /** Opens the date picker of that field, turns it to the date and accepts it. */
    private static void pickDate(String field, int year, int month, int day) {
        // DatePicker months run from zero, so updateDate is given month - 1. A caller passes May
        // as 5, and the picker receives 4.
        click(field);
        ((android.widget.DatePicker) view("datePicker")).updateDate(year, month - 1, day);
        click("ok");
    }

    @Test
    public void theDriversLicenseTakesItsNewDates() throws Exception {
        openSettings();
        click("driverLicenseView");
        waitFor("*****567");
        assertTrue(texts().toString(), shows("**/**/2020") && shows("AL") && shows("Valid"));
        java.util.Calendar today = java.util.Calendar.getInstance();
        // Calendar.MONTH is zero-based too, so it gets + 1 here, and pickDate subtracts the one
        // again: a June today passes 6, and the picker is set to 5.
        pickDate("issueDateField", today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH));
        click("expirationDateField"); // the first date offered is tomorrow, before the one on file
        click("ok");
        click("save");
        // With an expiration date earlier than the issue date, saving is refused with the
        // invalid-expiration error.
        waitFor(app().getString(R.string.TXT_DRIVERS_LICENSE_EXPIRATION_DATE_INVALID_ERROR));

        pickDate("expirationDateField", 2032, 5, 20);
        click("save");
        waitFor(app().getString(R.string.PROFILE_DRIVER_LICENSE_UPDATED));
        // bank keeps the license dates as MM/dd/yyyy text. Picking 2032, 5, 20 reads back as
        // 05/20/2032, and the issue date must equal today in the same format.
        assertEquals("05/20/2032", bank.settings.driverLicense.get("dlExpirationDate"));
        assertEquals(new java.text.SimpleDateFormat("MM/dd/yyyy").format(today.getTime()),
                bank.settings.driverLicense.get("dlIssueDate"));
    }

    @Test
    public void anEntitledUserIsDeactivatedAndAnotherActivated() throws Exception {
        openSettings();
        click("rlManageEntitledUsersButton");
        waitFor("Anna Lopez");
        assertTrue(texts().toString(), shows("Bruce Kim") && shows("bkim") && !shows("Carla Diaz")); // a blocked user is not listed
        // Index 0 is the first listed user's switch. Toggling it makes bank mark that user
        // Inactive, and the switch shows unchecked afterwards.
        click("entitledUserSwitch", 0);
        waitFor(app().getString(R.string.MANAGE_ENTITLED_SUCCESS_CHANGE_STATUS));
        assertEquals("Inactive", bank.settings.entitledUsers.get(0).get("userStatus"));
        assertTrue(!((android.widget.Switch) find("entitledUserSwitch")).isChecked());
        click("entitledUserSwitch", 1);
        // The second switch is checked through bank rather than a message, by waiting until user
        // 1's status becomes Active.
        waitFor(() -> "Active".equals(bank.settings.entitledUsers.get(1).get("userStatus")));
    }

    @Test
    public void spanishIsChosenAndTheScreenReloadsInIt() throws Exception {
        openSettings();
        assertTrue(texts().toString(), shows(app().getString(R.string.LANGUAGE_VIEW_ENGLISH_LANGUAGE)));
        click("languageLayout");
        click("spanishRadioButton");
        assertTrue(!((android.widget.RadioButton) find("englishRadioButton")).isChecked());
        click("acceptButton"); // the menu is asked again, then the screen reloads in the language
        // The language change is observed on the application's configuration, by waiting until its
        // first locale's language is es.
        waitFor(() -> "es".equals(app().getResources().getConfiguration().getLocales().get(0).getLanguage()));
        assertTrue(((android.widget.RadioButton) view("spanishRadioButton")).isChecked());
        back();
        // Back on Settings, the current-language line shows the Spanish label.
        waitFor(app().getString(R.string.LANGUAGE_VIEW_SPANISH_LANGUAGE));
    }

    @Test
    public void theWelcomeNameIsKeptAndHeadsSettings() throws Exception {
        openSettings();
        click("welcomeNameLayout");
        type("welcomeEditText", "Dee");
        click("saveButton");
        // Saving returns to Settings, where welcomeNameLayout exists again. The new welcome name
        // then replaces the customer's full name at the top and is kept through
        // ProfileWelcomeNamePreference.
        waitFor(() -> find("welcomeNameLayout") != null);
        waitFor("Dee");
        assertTrue(texts().toString(), !shows("Demo Customer"));
        assertEquals("Dee", com.rensatec.compassBuzz.model.ProfileWelcomeNamePreference.loadWelcomeName(app()));
    }

    @Test
    public void theUsernameShowsAndDeviceAccessResetAsksTheQuestionAgain() throws Exception {
        signOnRememberingTheDevice();
        // Remembering the device leaves exactly one device in bank's list, which the reset below
        // must empty.
        assertEquals(1, bank.signOn.rememberedDevices.size());
        drawer("nbSettingsButton");
        waitFor((String) bank.settings.addresses.get(0).get("addressLine1"));
        assertTrue(texts().toString(), !shows(BankServer.NICKNAME));
        // The eye icon toggles the username: the first tap reveals BankServer.NICKNAME and the
        // second hides it again.
        click("eyeUsernameView");
        assertTrue(texts().toString(), texts().contains(BankServer.NICKNAME));
        click("eyeUsernameView");
        assertTrue(texts().toString(), !texts().contains(BankServer.NICKNAME));

        click("resetSecureAccessView");
        // The reset asks for confirmation first. After positiveButton, bank forgets every
        // remembered device.
        click("positiveButton");
        waitFor(() -> bank.signOn.rememberedDevices.isEmpty());

        launch(); // the username is still remembered, but the next sign-on asks the question again
        // With no remembered device, the password alone does not reach the dashboard: the security
        // question follows and is answered with BankServer.ANSWER.
        type("passwordEditTextView", BankServer.PASSWORD);
        click("submitButton");
        type("answerEditText", BankServer.ANSWER);
        click("submitQuestionButton");
        waitFor(() -> front() instanceof MainActivity);
    }
}
