/*
 * Handles editing of the primary and alternate email in settings, passing ProfileEmailProcess
 * events on to the view and to navigation. onViewReady builds one process for the primary email
 * and then another for the alternate email, each seeded from the session's user profile. Both
 * write the same field, so the alternate-email process, built second, is the one kept. editEmail
 * and cancelPhoneDeletion configure that process and submit. Its callbacks decide what follows: a
 * password screen, a security-code screen, an OTP page on a chosen phone line, the contact page,
 * or a refresh once the flow or profile update completes.
 */
package com.rensatec.compassBuzz.modules.settings.presenters;

import android.content.Intent;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.framework.process.ChallengeProcess;
import com.rensatec.compassBuzz.model.AuthenticationStep;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.assistancecenter.ContactUsFragment;
import com.rensatec.compassBuzz.modules.settings.ProfilePasswordActivity;
import com.rensatec.compassBuzz.modules.settings.ProfileSecurityCodeActivity;
import com.rensatec.compassBuzz.modules.settings.SettingsFragment;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfileEmailProcess;

import java.util.List;

public class EmailPresenter extends BasePresenter
        implements ProfileEmailProcess.ProfileEmailListener, ChallengeProcess.ChallengeCompletionListener{


    public interface EmailView extends PresenterView{
        void showOtpFlow();

        void onAuthenticationSteps(ProfileEmailProcess otpFlow, List<AuthenticationStep> steps, boolean renewCredential);

        void showErrorState();
    }


    /**
     * The current email process, null until onViewReady. Methods that use it skip their process
     * calls while it is null.
     */
    private ProfileEmailProcess emailEditor;

    private EmailView emailView;


    public EmailPresenter(ActivityComponent application, EmailView presenterView) {
        super(application, presenterView);

        this.emailView = presenterView;


    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }


    /**
     * The process reports a field update, and the view shows the error state, but only once a
     * process exists.
     */
    @Override
    public void onEmailFieldsUpdated() {
        if (emailEditor != null){
            emailView.showErrorState();
        }
    }


    @Override
    public void onAuthenticationRequired(ProfileEmailProcess emailEditor,
                                         InternalConstants.VerificationType verificationType) {
        // verificationType must be non-null because equals is called on it. The password branch
        // resets the fragment stack to a new settings fragment before launching the password
        // activity. isPrimaryEmail is read from the field, while the tag comes from the process
        // passed to this callback.
        if (verificationType.equals(InternalConstants.VerificationType.PASSWORD)){
            fragmentNavigator.resetToFragment(SettingsFragment.newInstance());

            // For a primary email this gives settings followed by update email; otherwise it gives
            // settings followed by update alternate email.
            String[] previousPages = new String[]{"settings",
                    this.emailEditor.isPrimaryEmail() ? "update email" : "update alternate email"};


            Intent passwordIntent = new Intent(application.getContext(), ProfilePasswordActivity.class);
            passwordIntent.putExtra("ProfilePasswordActivity", emailEditor.getTag());
            passwordIntent.putExtra("isEmail", true);
            passwordIntent.putExtra("isPrimaryEmail", this.emailEditor.isPrimaryEmail());
            passwordIntent.putExtra("adobePreviousPage", previousPages);
            // Request code 736 identifies the password result; onComplete2 uses 733 for the
            // security-code result.
            navigator.startActivityForResult(passwordIntent, 736);
        } else {

            // Each OTP type maps to the phone line whose security page the process shows. A type
            // that matches none of the four branches (password, primary mobile, alternate mobile,
            // customer service) does nothing.
            if (verificationType.equals(InternalConstants.VerificationType.OTP_EXISTING_PRIM_MOB)){
                emailEditor.showSecurityPage(InternalConstants.PhoneLine.PRIMARY_PHONE);
            }
            else {
                if (verificationType.equals(InternalConstants.VerificationType.OTP_EXISTING_ALT_MOB)){
                        emailEditor.showSecurityPage(InternalConstants.PhoneLine.ALTERNATE_PHONE);
                }
                else {
                    if (verificationType.equals(InternalConstants.VerificationType.CUSTOMER_SERVICE)) {
                        // Customer-service verification goes back from the current fragment and
                        // shows the contact page instead of continuing the edit.
                        matTracker.trackState("emailUpdateCustomerService");
                        fragmentNavigator.goBack();
                        fragmentNavigator.showFragment(ContactUsFragment.newInstance());

                    }
                }
            }
        }
    }

    @Override
    public void onFlowCompleted() {
        emailView.onDataLoaded();
        emailView.refresh();
    }

    /**
     * Hands the process and its pending steps to the view unchanged.
     */
    @Override
    public void onAuthenticationStepsRequired(ProfileEmailProcess emailEditor, List<AuthenticationStep> pendingSteps, boolean renewCredential) {
        emailView.onAuthenticationSteps(emailEditor, pendingSteps, renewCredential);
    }



    @Override
    public void onEmailFieldsChanged() {
        if (emailEditor != null){
            emailView.showOtpFlow();
        }

    }

    @Override
    public void onProfileUpdated() {

        emailView.onDataLoaded();
        emailView.refresh();

    }

    @Override
    public void onViewReady() {
        showPrimaryEmail();
        showAlternateEmail();
        emailView.refresh();
    }


    public void cancelPhoneDeletion() {
        matTracker.trackState("language");
        progressIndicatorHelper.showProgress();
        if (emailEditor != null) {
            emailEditor.onResume2();
            // The process is resumed, then set to a delete operation with the primary flag off.
            // Both are set before startDeleteEmail, so that call sees them.
            emailEditor.setOperationType(InternalConstants.PhoneAction.DELETE_PHONE);
            emailEditor.setPrimaryEmailFlag(false);
            emailEditor.startDeleteEmail();
        }
    }


    public void setPrimaryEmail(String primaryEmail){
        if (emailEditor != null){
            emailEditor.setPendingPrimaryEmail(primaryEmail);
        }
    }

    public void setAlternateEmail(String alternateEmail){
        if (emailEditor != null){
            emailEditor.setPendingAlternateEmail(alternateEmail);
        }
    }


    /**
     * The two branches differ only in the email type and the flag passed to
     * validateAndSubmitEmail. Tracking, the progress indicator and onDataLoaded happen first,
     * whether or not a process exists.
     */
    public void editEmail(boolean isPrimaryEmail){
        matTracker.trackState("language");
        progressIndicatorHelper.showProgress();
        emailView.onDataLoaded();

        if (isPrimaryEmail){
            if (emailEditor != null) {
                emailEditor.setEmailType(ProfileEmailProcess.EmailType.PRIMARY_EMAIL);
                emailEditor.setOperationType(InternalConstants.PhoneAction.MODIFY_PHONE);
                emailEditor.validateAndSubmitEmail(true);
            }
        } else {
            if (emailEditor != null) {
                emailEditor.setEmailType(ProfileEmailProcess.EmailType.ALTERNATE_EMAIL);
                emailEditor.setOperationType(InternalConstants.PhoneAction.MODIFY_PHONE);
                emailEditor.validateAndSubmitEmail(false);
            }
        }

    }

    /**
     * Follows the password branch of onAuthenticationRequired but opens the security-code screen
     * under request code 733. Here both the tag and the primary flag come from the field.
     */
    @Override
    public void onComplete2() {
        if (emailEditor != null) {

            String[] previousPages = new String[]{"settings", emailEditor.isPrimaryEmail() ? "update email" : "update alternate email"};

            fragmentNavigator.resetToFragment(SettingsFragment.newInstance());
            Intent securityCodeIntent = new Intent(application.getContext(), ProfileSecurityCodeActivity.class);
            securityCodeIntent.putExtra("ProfileSecurityCodeActivity", emailEditor.getTag());
            securityCodeIntent.putExtra("isPrimaryEmail", emailEditor.isPrimaryEmail());
            securityCodeIntent.putExtra("isEmail", true);
            securityCodeIntent.putExtra("adobePreviousPage", previousPages);
            navigator.startActivityForResult(securityCodeIntent, 733);
        }

    }


    /**
     * Replaces emailEditor with a new process for the alternate email, seeded from the session
     * profile. If the profile or its alternate email is missing, the pending value stays as
     * resetPendingEmails left it.
     */
    private void showAlternateEmail(){

        emailEditor = new ProfileEmailProcess();
        emailEditor.resetPendingEmails();
        emailEditor.setEmailType(ProfileEmailProcess.EmailType.ALTERNATE_EMAIL);
        emailEditor.setListener(this);


        UserProfile userProfile = sessionManager.getUserProfile();
        if (null != userProfile) {
            String alternateEmail = userProfile.getAlternateEmail();
            if (null != alternateEmail) {
                emailEditor.setPendingAlternateEmail(alternateEmail);
            }
        }


    }

    /**
     * Same setup for the primary email. onViewReady calls this before showAlternateEmail, which
     * then replaces the field.
     */
    private void showPrimaryEmail(){
        emailEditor = new ProfileEmailProcess();
        emailEditor.resetPendingEmails();
        emailEditor.setEmailType(ProfileEmailProcess.EmailType.PRIMARY_EMAIL);
        emailEditor.setListener(this);

        UserProfile userProfile = sessionManager.getUserProfile();
        if (null != userProfile) {
            String primaryEmail = userProfile.getEmail();
            if (null != primaryEmail) {
                emailEditor.setPendingPrimaryEmail(primaryEmail);
            }
        }
    }

}
