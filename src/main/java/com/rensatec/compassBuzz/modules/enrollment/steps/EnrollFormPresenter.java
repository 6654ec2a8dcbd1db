/*
 * Drives the enrollment form screen. The constructor restores an EnrollProcess from the session
 * registry and registers this presenter as its listener. From then on the process calls back here
 * to show question selectors, phone prefix and option dialogs, terms screens, the OTP screen or
 * the confirmation fragment. Choices made in those dialogs flow back through the listener methods
 * into the process or the view, with the restored process as the state they share.
 */
package com.rensatec.compassBuzz.modules.enrollment.steps;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;

import com.rensatec.compassBuzz.commons.base.fragment.BaseFormFragment;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.model.authentication.SecurityQuestion;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.enrollment.EnrollConfirmationFragment;
import com.rensatec.compassBuzz.modules.enrollment.EnrollmentOTPActivity;
import com.rensatec.compassBuzz.modules.enrollment.process.EnrollProcess;
import com.rensatec.compassBuzz.modules.enrollment.selectors.QuestionSelectorDialog;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.CardDetailsSubprocess;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.SecurityQuestionsSubprocess;
import com.rensatec.compassBuzz.modules.initafterlogin.ECATermsActivity;
import com.rensatec.compassBuzz.modules.initafterlogin.GeneralTermsActivity;
import com.rensatec.compassBuzz.modules.settings.operations.PhonePrefixDropDownOperation;
import com.rensatec.compassBuzz.modules.settings.selectors.PhonePrefixSelectorDialogFragment;
import com.rensatec.compassBuzz.modules.transfers.selectors.OptionsSelectorFragment;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Listens to four sources: the confirmation fragment, the question selector dialogs, the prefix
 * selector dialogs and the enrollment process itself.
 */
public class EnrollFormPresenter extends BasePresenter implements
        EnrollConfirmationFragment.AccessMobileBankingListener,
        QuestionSelectorDialog.QuestionSelectListener,
        PhonePrefixSelectorDialogFragment.OnPrefixSelectedListener,
        EnrollProcess.EnrollProcessListener {

    /**
     * These are the callbacks the presenter makes into its screen: filling a question slot,
     * passing on a picked question, and going back once enrollment ends.
     */
    public interface EnrollFormView extends BaseFormFragment.FormRefreshListener {

        void showChallengeQuestions(SecurityQuestionsSubprocess subprocess, InternalConstants.ChallengeQuestionPosition position);

        void onQuestionSelected(SecurityQuestion question);

        void goBack();
    }

    //region BASE_PRESENTER_MEMBERS

    public EnrollFormPresenter(ActivityComponent component, Bundle savedInstance, EnrollFormView baseView) {
        super(component, baseView);
        view = baseView;

        // savedInstance must not be null, and the registry entry under this id must be an
        // EnrollProcess, or the cast throws.
        String processId = savedInstance.getString("EnrrollFormFragment");
        if(processId != null){
             enrollProcess = (EnrollProcess) sessionManager.get(processId);
            if(enrollProcess != null){
                // The token is loaded before this presenter is registered, so process events after
                // this point arrive at the show and on overrides below.
                enrollProcess.loadUserToken();
                enrollProcess.setListener(this);
            }
        }

    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    //endregion

    //region ENROLL_FORM_FRAGMENT_MEMBERS
    private EnrollProcess enrollProcess;
    private EnrollFormView view;

    /**
     * This returns the card verification subprocess. It is null when no process was restored.
     */
    public CardDetailsSubprocess getVerificationSubprocess(){
        if(enrollProcess != null){
            return enrollProcess.getVerificationSubprocess();
        }
        return null;
    }

    public void refreshEnrollment(){
        if(enrollProcess != null){
            enrollProcess.startProfileOperation();
        }
    }

    public void validateOperation(){
        if(enrollProcess != null){
            enrollProcess.startPhoneManagement(InternalConstants.PhoneAction.VALIDATE_OPERATION);
        }
    }

    /**
     * The process reports that enrollment is finished, and the presenter only asks the view to go
     * back.
     */
    @Override
    public void onEnrollFinished(){
        view.goBack();
    }

    /**
     * Receives the prefix picked in the dialog from showPhonePrefixes. It expects a restored
     * process, because it calls enrollProcess directly.
     */
    @Override
    public void onPrefixSelected(PhonePrefixDropDownOperation.DropDownValue prefix) {
        enrollProcess.selectPhonePrefix(prefix);
    }

    /**
     * Question dialogs opened by the showQuestionsStep methods report here, and the choice goes to
     * the view without passing through the process.
     */
    @Override
    public void onQuestionSelected(SecurityQuestion question) {
        view.onQuestionSelected(question);
    }

    /**
     * Passes the process tag in the new fragment's arguments and sets this presenter as its
     * listener, so the fragment can call back here. Without a process, no fragment is shown.
     */
    @Override
    public void showSuccess() {
        if(enrollProcess != null){
            Bundle args = new Bundle();
            EnrollConfirmationFragment confirmationFragment = EnrollConfirmationFragment.newInstance();
            confirmationFragment.saveScreenId(args,enrollProcess.getTag());
            confirmationFragment.setArguments(args);
            confirmationFragment.setListener(this);
            fragmentNavigator.showFragment(confirmationFragment);
        }
    }

    /**
     * Starts the process's initialization; without a restored process the click has no effect.
     */
    @Override
    public void onAccessMobileBankingClicked() {
        if(enrollProcess != null){
            enrollProcess.startInitialization();
        }
    }
    //endregion

    //region REQUEST_LISTENERS_DELEGATION

    @Override
    public void showQuickViewStatus(String processId) {
        // The main activity is started with the process id as its navigation extra before the
        // process is paused and this activity is finished, so the flow continues on the main
        // screen.
        Intent newIntent = new Intent(activity, MainActivity.class);
        newIntent.putExtra("com.rensatec.buzz.modules.startup.MainActivity.PARAM_NAVIGATE_PROCESSID", processId);
        progressIndicatorHelper.startActivity(newIntent);
        if(enrollProcess != null)enrollProcess.onPause();
        activity.finish();
    }

    @Override
    public void dismissLoading() {
        if(enrollProcess != null){
            // Opens the OTP activity with the process tag as its extra and starts it for a result
            // with request code 123. Without a process, nothing opens.
            Intent newIntent = new Intent(activity, EnrollmentOTPActivity.class);
            newIntent.putExtra("EnrollmentOTPActivity", enrollProcess.getTag());
            progressIndicatorHelper.startActivityForResult(newIntent, 123);
        }
    }

    /**
     * Each question step first updates the view with the subprocess and the slot for that step,
     * then offers the available questions in a selector dialog. Any exception while reading the
     * list or building or showing the dialog is swallowed, so the view is updated but no selector
     * appears.
     */
    @Override
    public void showQuestionsStep1(SecurityQuestionsSubprocess questions) {
        view.showChallengeQuestions(questions, InternalConstants.ChallengeQuestionPosition.FIRST_CHALLENGE_QUESTION);
        try {

            ArrayList<SecurityQuestion> list = questions.getAvailableQuestions();
            QuestionSelectorDialog dialog = QuestionSelectorDialog.newInstance();
            dialog.setListener(this);
            dialog.setQuestions(list);
            dialog.showDialog(activity.getSupportFragmentManager(), dialog.getTag());

        } catch (Exception ignored) {
        }
    }

    /**
     * Same as step 1, but for the second slot.
     */
    @Override
    public void showQuestionsStep2(SecurityQuestionsSubprocess questions) {
        view.showChallengeQuestions(questions, InternalConstants.ChallengeQuestionPosition.SECOND_CHALLENGE_QUESTION);
        try {

            ArrayList<SecurityQuestion> list = questions.getAvailableQuestions();
            QuestionSelectorDialog dialog = QuestionSelectorDialog.newInstance();
            dialog.setListener(this);
            dialog.setQuestions(list);
            dialog.showDialog(activity.getSupportFragmentManager(), dialog.getTag());

        } catch (Exception ignored) {
        }
    }

    /**
     * Same as step 1, but for the third slot.
     */
    @Override
    public void showQuestionsStep3(SecurityQuestionsSubprocess questions) {
        view.showChallengeQuestions(questions, InternalConstants.ChallengeQuestionPosition.THIRD_CHALLENGE_QUESTION);
        try {

            ArrayList<SecurityQuestion> list = questions.getAvailableQuestions();
            QuestionSelectorDialog dialog = QuestionSelectorDialog.newInstance();
            dialog.setListener(this);
            dialog.setQuestions(list);
            dialog.showDialog(activity.getSupportFragmentManager(), dialog.getTag());

        } catch (Exception ignored) {
        }
    }

    /**
     * Opens the general terms screen, passing the process id under that activity's own extra key.
     */
    @Override
    public void showGeneralTerms(String processId) {
        Intent newIntent = new Intent(activity, GeneralTermsActivity.class);
        newIntent.putExtra("GeneralTermsActivity", processId);
        progressIndicatorHelper.startActivity(newIntent);
    }

    /**
     * Shows the prefixes in a PHONE_PREFIX selector, and the picked value returns through
     * onPrefixSelected. Exceptions while showing it are swallowed.
     */
    @Override
    public void showPhonePrefixes(ArrayList<PhonePrefixDropDownOperation.DropDownValue> prefixes) {
        try {
            PhonePrefixSelectorDialogFragment dialog = PhonePrefixSelectorDialogFragment.newInstance();
            dialog.setListener(this);
            dialog.setPrefixes(prefixes);
            dialog.setType(PhonePrefixSelectorDialogFragment.PrefixSelectorType.PHONE_PREFIX);
            dialog.showDialog(activity.getSupportFragmentManager(), dialog.getTag());
        } catch (Exception ignored) {
        }

    }

    /**
     * Records the tracking event first, then opens the terms screen with the message text as its
     * extra.
     */
    @Override
    public void showInfoMessage(String message) {
        matTracker.track("eca");
        Intent newIntent = new Intent(activity, ECATermsActivity.class);
        newIntent.putExtra("ECATermsActivity", message);
        progressIndicatorHelper.startActivity(newIntent);
    }

    /**
     * A null config shows nothing. The selection listener comes from the config, so picks go to
     * whoever built the config, not to this presenter.
     */
    @Override
    public void showOptions(OptionsSelectorFragment.OptionsConfig config) {
        if(config != null){
            try {
                OptionsSelectorFragment fragment = OptionsSelectorFragment.newInstance();
                fragment.setListener(config.getListener());
                fragment.setOptions(config.getOptions());
                fragment.setType(config.getType());
                fragment.showDialog(activity.getSupportFragmentManager(), fragment.getTag());
            } catch (Exception ignored) {
            }
        }
    }

    //region SHARED_METHODS

    private void setBirthDate(Calendar calendar, DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Hour and minute are set to zero, but seconds and milliseconds keep the values the
        // calendar had when the dialog was created. The month is zero-based, so 5 March 1990
        // arrives as (1990, 2, 5).
        calendar.set(year, month, dayOfMonth, 0, 0);
        // This throws if no process was restored, as getVerificationSubprocess then returns null.
        getVerificationSubprocess().setBirthday(calendar.getTime());
    }

    //endregion

    //region OPERATION_HELPERS

    @Override
    public void showContactForm() {
        // The picker opens on today's date. The same calendar object is later reused to build the
        // chosen birth date.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // The callback captures that one calendar, so each pick overwrites its year, month, day,
        // hour and minute.
        DatePickerDialog dialog = new DatePickerDialog(activity, DatePickerDialog.THEME_HOLO_LIGHT,
                (datePicker, year1, month1, dayOfMonth) -> setBirthDate(calendar, datePicker, year1, month1, dayOfMonth),
                year, month, day);

        // Caps the picker at DateUtils.startOfToday(), so the user cannot scroll to a date past
        // that point.
        dialog.getDatePicker().setMaxDate(DateUtils.startOfToday().getTime());
        dialog.show();
    }

    //endregion
}
