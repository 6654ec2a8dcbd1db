/*
 * Drives the profile screen's primary and alternate phone lines, each through its own
 * ProfilePhoneProcess that this presenter builds in onViewReady from the session user profile and
 * listens to. The view's calls to onPhoneModified, onPhoneDeleted and openDeletePhone start work
 * on one process. That process then calls back here, and the callbacks copy its phone and alert
 * flag into the matching ContactPhoneInformation of the session profile, refresh the view, or open
 * the next verification screen with the process tag so that screen can find the same process. The
 * updatingPrimary flag carries the line of the last change over to onComplete2. After a success,
 * reset or refresh, an OTP lookup runs when the remote config's mobile-only OTP setting is active.
 */
package com.rensatec.compassBuzz.modules.settings.presenters;

import android.app.Activity;
import android.content.Intent;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.framework.process.ChallengeProcess;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.AuthenticationStep;
import com.rensatec.compassBuzz.model.profilemanagement.ContactPhoneInformation;
import com.rensatec.compassBuzz.model.profilemanagement.CustomerContactsList;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.assistancecenter.ContactUsFragment;
import com.rensatec.compassBuzz.modules.settings.DebitCardVerificationActivity;
import com.rensatec.compassBuzz.modules.settings.DeletePhoneNumberActivity;
import com.rensatec.compassBuzz.modules.settings.ProfileActivateAlertsActivity;
import com.rensatec.compassBuzz.modules.settings.ProfilePasswordActivity;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneEditionOTPActivity;
import com.rensatec.compassBuzz.modules.settings.ProfileSecurityCodeActivity;
import com.rensatec.compassBuzz.modules.settings.SettingsFragment;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfilePhoneProcess;
import com.rensatec.compassBuzz.modules.settings.operations.PhonePrefixDropDownOperation;
import com.rensatec.compassBuzz.modules.transfers.process.OTPLookupProcess;

import java.util.ArrayList;
import java.util.List;

/**
 * This represents the logic for retrieving and managing Phone information on the Profile Screen.
 */
public class ContactPhonePresenter extends BasePresenter implements ProfilePhoneProcess.PhoneProcessListener, ChallengeProcess.ChallengeCompletionListener, OTPLookupProcess.OTPLookupListener {

    /**
     * Besides the base view methods, the view only needs onAuthenticationRequired, which receives
     * the process, its steps and its line flag exactly as the process reported them.
     */
    public interface ContactPhoneView extends PresenterView {
        void onAuthenticationRequired(ProfilePhoneProcess phoneProcess, List<AuthenticationStep> authenticationSteps, boolean isPrimary);
    }

    private ContactPhoneView contactPhoneView;
    /**
     * Every listener callback compares the
     * incoming process against these two fields by reference to decide which line changed.
     */
    private ProfilePhoneProcess primaryPhoneProcess;
    private ProfilePhoneProcess alternatePhoneProcess;
    /**
     * Written by onPhoneModified and onPhoneDeleted and read only by onComplete2 to pick the
     * process for the security code screen; it starts true, so a challenge completing before any
     * change uses the primary process.
     */
    private boolean updatingPrimary = true;

    public ContactPhonePresenter(ActivityComponent component, ContactPhoneView view) {
        super(component, view);
        this.contactPhoneView = view;
    }

    @Override
    public void onViewReady() {
        // Both processes are built before the refresh so the view's reads of the mask getters see
        // the session values; each call replaces any earlier process, and callbacks from a
        // replaced one no longer match either field.
        loadPrimaryPhone();
        loadAlternatePhone();
        contactPhoneView.refresh();
    }

    /**
     * Loads the process for alternate phone
     */
    private void loadAlternatePhone() {
        // A new process is made on every load, and the listener is set before any request so every
        // callback for this line reaches this presenter.
        alternatePhoneProcess = new ProfilePhoneProcess();
        alternatePhoneProcess.revertPhoneEdit();
        alternatePhoneProcess.initialize(InternalConstants.PhoneLine.ALTERNATE_PHONE, ProfilePhoneProcess.PhoneType.ALTERNATE_PHONE);
        alternatePhoneProcess.setListener(this);
        if (sessionManager.getUserProfile().getCustomerContactsList() != null) {
            ContactPhoneInformation contactPhoneInformation = sessionManager.getUserProfile().getCustomerContactsList().alternatePhone();
            if (contactPhoneInformation != null) {
                // The original and the current phone both start as the masked display number, so
                // the two are equal until the user edits; with no contacts list or no alternate
                // entry, neither phone nor alert flag is set.
                alternatePhoneProcess.setOriginalPhone(contactPhoneInformation.getDisplayMaskedPhoneNumber());
                alternatePhoneProcess.setPhone(contactPhoneInformation.getDisplayMaskedPhoneNumber());
                alternatePhoneProcess.setAlertsEnabled(contactPhoneInformation.isAlertsEnabled());
            }
        }
    }

    /**
     * Loads the process for primary phone
     */
    private void loadPrimaryPhone() {
        // Same steps as loadAlternatePhone, for the primary line and the contacts list's
        // primaryPhone entry.
        primaryPhoneProcess = new ProfilePhoneProcess();
        primaryPhoneProcess.revertPhoneEdit();
        primaryPhoneProcess.initialize(InternalConstants.PhoneLine.PRIMARY_PHONE, ProfilePhoneProcess.PhoneType.PRIMARY_PHONE);
        primaryPhoneProcess.setListener(this);
        if (sessionManager.getUserProfile().getCustomerContactsList() != null) {
            ContactPhoneInformation contactPhoneInformation = sessionManager.getUserProfile().getCustomerContactsList().primaryPhone();
            if (contactPhoneInformation != null) {
                primaryPhoneProcess.setOriginalPhone(contactPhoneInformation.getDisplayMaskedPhoneNumber());
                primaryPhoneProcess.setPhone(contactPhoneInformation.getDisplayMaskedPhoneNumber());
                primaryPhoneProcess.setAlertsEnabled(contactPhoneInformation.isAlertsEnabled());
            }
        }
    }

    @Override
    public void onAuthenticationSteps(ProfilePhoneProcess process, List<AuthenticationStep> authenticationSteps, boolean primary) {
        // Forwarded unchanged; the view decides how to run the steps, and the flag tells it which
        // line asked.
        contactPhoneView.onAuthenticationRequired(process, authenticationSteps, primary);
    }

    @Override
    public void onPhoneSucceeded(ProfilePhoneProcess phoneProcess) {
        // Each step of the lookup tolerates null, so a missing profile, contacts list or entry
        // just skips the write for that line.
        UserProfile userProfile = sessionManager.getUserProfile();
        CustomerContactsList ccl = (userProfile != null) ? userProfile.getCustomerContactsList() : null;
        ContactPhoneInformation primaryContactPhoneInformation = (ccl != null) ? ccl.primaryPhone() : null;
        ContactPhoneInformation alternateContactPhoneInformation = (ccl != null) ? ccl.alternatePhone() : null;
        // Reference comparison picks the line: a success from alternatePhoneProcess writes only
        // the alternate entry, with the number the process now holds, such as a newly entered one.
        // A process matching neither field writes nothing, yet the view still refreshes.
        if (phoneProcess == primaryPhoneProcess && primaryContactPhoneInformation != null) {
            primaryContactPhoneInformation.setPhoneNumber(primaryPhoneProcess.getPhone());
            primaryContactPhoneInformation.setAlertsEnabled(primaryPhoneProcess.getAlertsEnabled());
        }
        if (phoneProcess == alternatePhoneProcess && alternateContactPhoneInformation != null) {
            alternateContactPhoneInformation.setPhoneNumber(alternatePhoneProcess.getPhone());
            alternateContactPhoneInformation.setAlertsEnabled(alternatePhoneProcess.getAlertsEnabled());
        }
        // The lookup starts only when the mobile-only OTP config exists and is active.
        if (remoteConfig.getOtpMobileOnly() != null && remoteConfig.getOtpMobileOnly().isActive()) {
            showTransferDialog();
        }
        contactPhoneView.refresh();
    }

    @Override
    public void onPhoneReset(ProfilePhoneProcess phoneProcess) {
        // A null process skips all clearing and result handling, but the OTP lookup check below
        // still runs.
        if (phoneProcess != null) {
            UserProfile userProfile = sessionManager.getUserProfile();
            CustomerContactsList ccl = (userProfile != null) ? userProfile.getCustomerContactsList() : null;
            ContactPhoneInformation primaryContactPhoneInformation = (ccl != null) ? ccl.primaryPhone() : null;
            ContactPhoneInformation alternateContactPhoneInformation = (ccl != null) ? ccl.alternatePhone() : null;
            // The process loses its contact info and original phone, and the session entry loses
            // its number with alerts turned off.
            if (phoneProcess == primaryPhoneProcess) {
                primaryPhoneProcess.setContactInfo(null);
                primaryPhoneProcess.setOriginalPhone(null);
                if (primaryContactPhoneInformation != null) {
                    primaryContactPhoneInformation.setPhoneNumber(null);
                    primaryContactPhoneInformation.setAlertsEnabled(false);
                }
            }
            if (phoneProcess == alternatePhoneProcess) {
                alternatePhoneProcess.setContactInfo(null);
                alternatePhoneProcess.setOriginalPhone(null);
                if (alternateContactPhoneInformation != null) {
                    alternateContactPhoneInformation.setPhoneNumber(null);
                    alternateContactPhoneInformation.setAlertsEnabled(false);
                }
            }
            // Only the alerts activation screen is closed here, returning the process's result
            // message as the resultMessage extra with RESULT_OK; this callback does no view
            // refresh.
            if (activity instanceof ProfileActivateAlertsActivity && phoneProcess.getResultMessage() != null) {
                Intent i1 = new Intent();
                i1.putExtra("resultMessage", phoneProcess.getResultMessage());
                activity.setResult(Activity.RESULT_OK, i1);
                activity.finish();
            }
        }
        if (remoteConfig.getOtpMobileOnly() != null && remoteConfig.getOtpMobileOnly().isActive()) {
            showTransferDialog();
        }
    }

    @Override
    public void onPhoneRefreshed(ProfilePhoneProcess phoneProcess) {
        UserProfile userProfile = sessionManager.getUserProfile();
        CustomerContactsList ccl = (userProfile != null) ? userProfile.getCustomerContactsList() : null;
        ContactPhoneInformation primaryContactPhoneInformation = (ccl != null) ? ccl.primaryPhone() : null;
        ContactPhoneInformation alternateContactPhoneInformation = (ccl != null) ? ccl.alternatePhone() : null;
        if (phoneProcess != null) {
            // Unlike onPhoneSucceeded, the session entry is only overwritten when the process
            // holds a non-null phone, so a refresh without a number keeps the stored one.
            if (phoneProcess == primaryPhoneProcess && primaryPhoneProcess.getPhone() != null && primaryContactPhoneInformation != null) {
                primaryContactPhoneInformation.setPhoneNumber(primaryPhoneProcess.getPhone());
                primaryContactPhoneInformation.setAlertsEnabled(primaryPhoneProcess.getAlertsEnabled());
            }
            if (phoneProcess == alternatePhoneProcess && alternatePhoneProcess.getPhone() != null && alternateContactPhoneInformation != null) {
                alternateContactPhoneInformation.setPhoneNumber(alternatePhoneProcess.getPhone());
                alternateContactPhoneInformation.setAlertsEnabled(alternatePhoneProcess.getAlertsEnabled());
            }
            // In the alerts activation screen a result message from the process wins; otherwise,
            // since && binds tighter than ||, the screen closes with the generic success text when
            // either existing process has alerts off. Example: primary alerts on, alternate alerts
            // off and no message gives SETTINGS_PHONE_SUCCESS and a finish; both on with no
            // message leaves the screen open.
            if (activity instanceof ProfileActivateAlertsActivity) {
                if (phoneProcess.getResultMessage() != null) {
                    Intent i1 = new Intent();
                    i1.putExtra("resultMessage", phoneProcess.getResultMessage());
                    activity.setResult(Activity.RESULT_OK, i1);
                    activity.finish();
                } else if (primaryPhoneProcess != null && !primaryPhoneProcess.getAlertsEnabled() || alternatePhoneProcess != null && !alternatePhoneProcess.getAlertsEnabled()) {
                    Intent i1 = new Intent();
                    i1.putExtra("resultMessage", getStringRes(R.string.SETTINGS_PHONE_SUCCESS));
                    activity.setResult(Activity.RESULT_OK, i1);
                    activity.finish();
                }
            }
            if (remoteConfig.getOtpMobileOnly() != null && remoteConfig.getOtpMobileOnly().isActive()) {
                showTransferDialog();
            }
            contactPhoneView.refresh();
        }
    }

    @Override
    public void onPhoneAdded(ProfilePhoneProcess phoneProcess) {
        // The state is tracked even when the process is null, in which case nothing else happens.
        matTracker.trackState("phoneverificationcode");
        if (phoneProcess != null) {
            // The step is set to verification code for the code the bank texted, and the OTP
            // screen gets the process id to find the same process. (No mask request here: its
            // reply finishes the update again, which comes back here.)
            phoneProcess.setCurrentStep(InternalConstants.VerificationType.VERIFICATION_CODE);
            // Extras keyed by the screen's class name carry the process tag; the masked number
            // comes from the process's security mask, not from the session profile.
            Intent enrollEdit = new Intent(activity, ProfilePhoneEditionOTPActivity.class);
            enrollEdit.putExtra("ProfilePhoneEditionOTPActivity", phoneProcess.getTag());
            enrollEdit.putExtra("maskedNumber", phoneProcess.getSecurityMask());
            navigator.startActivity(enrollEdit);
        }
    }

    @Override
    public void onPhonePrefixes(ProfilePhoneProcess phoneProcess, ArrayList<PhonePrefixDropDownOperation.DropDownValue> dropDownValues) {

    }

    /**
     * Dispatches on the verification type the process asks for next; type must not be null, since
     * equals is called on it, and an unlisted type does nothing.
     */
    @Override
    public void onNextStep(ProfilePhoneProcess phoneProcess, InternalConstants.VerificationType
            type) {
        if (type.equals(InternalConstants.VerificationType.PASSWORD)) {
            // Outside the alerts activation screen the fragment area is reset to a new
            // SettingsFragment before the password screen opens on top.
            if (!(activity instanceof ProfileActivateAlertsActivity)) {
                fragmentNavigator.replaceFragment(SettingsFragment.newInstance());
            }
            // The analytics page label is chosen from the alternate process's primary flag,
            // whichever process asked; the password screen finds the asking process by its tag and
            // answers with request code 736.
            String[] s = {"settings", alternatePhoneProcess.isPrimaryMobile()
                    ? "update mobile" : "update alternate mobile"};
            Intent enrollment = new Intent(application.getContext(), ProfilePasswordActivity.class);
            enrollment.putExtra("ProfilePasswordActivity", phoneProcess.getTag());
            enrollment.putExtra("isPhone", true);
            enrollment.putExtra("isPrimaryNum", phoneProcess.isPrimaryMobile());
            enrollment.putExtra("adobePreviousPage", s);
            navigator.startActivityForResult(enrollment, 736);
        } else if (type.equals(InternalConstants.VerificationType.OTP_EXISTING_PRIM_MOB)) {
            // The two OTP types reuse the asking process but name the line whose existing number
            // gets the OTP.
            phoneProcess.sendOtpRequest(InternalConstants.PhoneLine.PRIMARY_PHONE);
        } else if (type.equals(InternalConstants.VerificationType.OTP_EXISTING_ALT_MOB)) {
            phoneProcess.sendOtpRequest(InternalConstants.PhoneLine.ALTERNATE_PHONE);
        } else if (type.equals(InternalConstants.VerificationType.DEBIT_CARD_PIN)) {
            if (!(activity instanceof ProfileActivateAlertsActivity)) {
                fragmentNavigator.replaceFragment(SettingsFragment.newInstance());
            }
            // Debit card PIN verification follows the same pattern as the password step, with
            // request code 737.
            Intent debitCard = new Intent(application.getContext(), DebitCardVerificationActivity.class);
            debitCard.putExtra("DebitCardVerificationActivity", phoneProcess.getTag());
            navigator.startActivityForResult(debitCard, 737);
        } else if (type.equals(InternalConstants.VerificationType.CUSTOMER_SERVICE)) {
            // The country code must be non-null here; it is compared case-insensitively with the
            // R.string.US text to pick the US or international tracking state, then the current
            // fragment is popped before Contact Us is pushed.
            if (phoneProcess.getCountryCode().equalsIgnoreCase(getStringRes(R.string.US))) {
                matTracker.trackState("phoneUpdateCustomerServiceUS");
            } else {
                matTracker.trackState("phoneUpdateCustomerServiceIntl");
            }
            fragmentNavigator.goBack();
            fragmentNavigator.pushFragment(ContactUsFragment.newInstance());
        }
    }

    /**
     * Starts a change of one line: since the two checks below are exclusive on updatePrimary, at
     * most one change is submitted per call, and none if that process is not built yet.
     */
    public void onPhoneModified(String phone, boolean updatePrimary, String countryCode) {
        matTracker.clearAction("phoneupdated");
        matTracker.clearAction("phoneupdatederror");
        matTracker.clearAction("phoneUpdateNotCompleted");
        matTracker.reset();
        // Recorded before submitting so onComplete2 later opens the security code screen for this
        // line.
        updatingPrimary = updatePrimary;
        if (primaryPhoneProcess != null && updatePrimary) {
            // initialize runs first, then the new number, operation type, country code and line
            // flag are set, and submitPhoneChange starts the request whose result returns through
            // the listener callbacks above.
            primaryPhoneProcess.initialize(InternalConstants.PhoneLine.PRIMARY_PHONE, ProfilePhoneProcess.PhoneType.PRIMARY_PHONE);
            primaryPhoneProcess.setOperationType(InternalConstants.PhoneAction.MODIFY_PHONE);
            primaryPhoneProcess.setPhone(phone);
            primaryPhoneProcess.setCountryCode2(countryCode);
            primaryPhoneProcess.setPrimaryMobile(true);
            primaryPhoneProcess.submitPhoneChange();
        }
        if (alternatePhoneProcess != null && !updatePrimary) {
            alternatePhoneProcess.initialize(InternalConstants.PhoneLine.ALTERNATE_PHONE, ProfilePhoneProcess.PhoneType.ALTERNATE_PHONE);
            alternatePhoneProcess.setPhone(phone);
            alternatePhoneProcess.setOperationType(InternalConstants.PhoneAction.MODIFY_PHONE);
            alternatePhoneProcess.setCountryCode2(countryCode);
            alternatePhoneProcess.setPrimaryMobile(false);
            alternatePhoneProcess.submitPhoneChange();
        }
    }

    /**
     * The delete screen finds the chosen process by its tag and answers with request code 234;
     * onViewReady must have run, since the process fields are read without a null check, and
     * isAlerts is always false from here.
     */
    public void openDeletePhone(String maskedNumber, boolean isPrimary) {
        Intent settingsEdit = new Intent(application.getContext(), DeletePhoneNumberActivity.class);
        if (isPrimary) {
            settingsEdit.putExtra("DeletePhoneNumberActivity", primaryPhoneProcess.getTag());
        } else {
            settingsEdit.putExtra("DeletePhoneNumberActivity", alternatePhoneProcess.getTag());
        }
        settingsEdit.putExtra("isPrimary", isPrimary);
        settingsEdit.putExtra("mobileNumber", maskedNumber);
        settingsEdit.putExtra("isAlerts", false);
        navigator.startActivityForResult(settingsEdit, 234);
    }

    /**
     * Like onPhoneModified, records the line for onComplete2 and starts at most one delete.
     */
    public void onPhoneDeleted(String maskedNumber, boolean isPrimary) {
        matTracker.clearAction("phoneupdated");
        matTracker.clearAction("phoneupdatederror");
        matTracker.reset();
        updatingPrimary = isPrimary;
        if (isPrimary && primaryPhoneProcess != null) {
            // The primary line cannot be deleted while the profile holds a non-empty alternate
            // phone: an error is shown and no request is sent. Here the masked number is set
            // before initialize, the reverse of onPhoneModified's order.
            if (sessionManager.getUserProfile().getAlternatePhone() != null && !sessionManager.getUserProfile().getAlternatePhone().isEmpty()) {
                alertHelper.showError(getStringRes(R.string.SETTINGS_DELETE_PRIMARY_WHEN_ALTERNATE_NUMBER_PRESENT_ERROR));
            } else {
                primaryPhoneProcess.setPhone(maskedNumber);
                primaryPhoneProcess.initialize(InternalConstants.PhoneLine.PRIMARY_PHONE, ProfilePhoneProcess.PhoneType.PRIMARY_PHONE);
                primaryPhoneProcess.setOperationType(InternalConstants.PhoneAction.DELETE_PHONE);
                primaryPhoneProcess.setPrimaryMobile(true);
                primaryPhoneProcess.startDeletePhone();
            }
        } else {
            if (alternatePhoneProcess != null) {
                alternatePhoneProcess.setPhone(maskedNumber);
                alternatePhoneProcess.initialize(InternalConstants.PhoneLine.ALTERNATE_PHONE, ProfilePhoneProcess.PhoneType.ALTERNATE_PHONE);
                alternatePhoneProcess.setOperationType(InternalConstants.PhoneAction.DELETE_PHONE);
                alternatePhoneProcess.setPrimaryMobile(false);
                alternatePhoneProcess.startDeletePhone();
            }
        }
    }

    @Override
    public void onComplete2() {
        // Navigate to the challenge reading.
        String[] adobePreviousPage = {"settings", alternatePhoneProcess.isPrimaryMobile()
                ? "update mobile" : "update alternate mobile"};
        // The primary process is used when the last update or delete targeted the primary line;
        // otherwise the alternate branch runs. Both branches start the security code screen with
        // request code 733.
        if (primaryPhoneProcess != null && updatingPrimary) {
            // Same fragment reset rule as the password branch of onNextStep; the tag lets the
            // security code screen find this process.
            if (!(activity instanceof ProfileActivateAlertsActivity)) {
                fragmentNavigator.replaceFragment(SettingsFragment.newInstance());
            }
            Intent challenge = new Intent(application.getContext(), ProfileSecurityCodeActivity.class);
            challenge.putExtra("ProfileSecurityCodeActivity", primaryPhoneProcess.getTag());
            challenge.putExtra("isPrimaryNum", primaryPhoneProcess.isPrimaryMobile());
            challenge.putExtra("isPhone", true);
            challenge.putExtra("adobePreviousPage", adobePreviousPage);
            navigator.startActivityForResult(challenge, 733);
        } else if (alternatePhoneProcess != null) {
            if (!(activity instanceof ProfileActivateAlertsActivity)) {
                fragmentNavigator.replaceFragment(SettingsFragment.newInstance());
            }
            Intent challenge = new Intent(application.getContext(), ProfileSecurityCodeActivity.class);
            challenge.putExtra("ProfileSecurityCodeActivity", alternatePhoneProcess.getTag());
            challenge.putExtra("isPrimaryNum", alternatePhoneProcess.isPrimaryMobile());
            challenge.putExtra("isPhone", true);
            challenge.putExtra("adobePreviousPage", adobePreviousPage);
            navigator.startActivityForResult(challenge, 733);
        }
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void onLookupCompleted() {}

    /**
     * Returns the primary phone process.
     *
     * @return primary phone process
     */
    public ProfilePhoneProcess getPrimaryPhonePresenter() {
        // Null until onViewReady has run; the returned object is the live process this presenter
        // listens to.
        return primaryPhoneProcess;
    }

    /**
     * Returns masked primary phone number.
     *
     * @return phone number
     */
    public String getPrimaryPhoneMask() {
        // Returns the original phone set at load or cleared by onPhoneReset, not the current phone
        // the user may have edited; null before onViewReady.
        if (primaryPhoneProcess != null) {
            return primaryPhoneProcess.getOriginalPhone();
        }
        return null;
    }

    /**
     * Returns masked alternate phone number.
     *
     * @return phone number
     */
    public String getAlternatePhoneMask() {
        if (alternatePhoneProcess != null) {
            return alternatePhoneProcess.getOriginalPhone();
        }
        return null;
    }

    /**
     * A new lookup process is made on each call; onResume2 runs before the listener is set and
     * startRequest(true) starts it, and its completion reaches onLookupCompleted, which does
     * nothing.
     */
    public void showTransferDialog() {
        OTPLookupProcess otpLookupProcess = new OTPLookupProcess();
        otpLookupProcess.onResume2();
        otpLookupProcess.setListener(this);
        otpLookupProcess.startRequest(true);
    }
}
