/*
 * Shows the security question steps for a sign-on process restored from the session registry. Once
 * the constructor registers this presenter as the process listener, the process drives the screen.
 * The changed, cleared and validated callbacks fill the first, second and third slots and open a
 * selector, and picked questions go to the view. A password update opens the change-password
 * screen, and a message hands over to the main activity.
 */
package com.rensatec.compassBuzz.modules.enrollment.steps;

import android.content.Intent;
import android.os.Bundle;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.model.authentication.SecurityQuestion;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.change_password.ChangePasswordActivity;
import com.rensatec.compassBuzz.modules.enrollment.process.EnrollSignOnProcess;
import com.rensatec.compassBuzz.modules.enrollment.selectors.QuestionSelectorDialog;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.SecurityQuestionsSubprocess;

import java.util.ArrayList;

/**
 * Listens both to the selector dialogs it opens and to the sign-on process.
 */
public class OnlyQuestionsPresenter extends BasePresenter implements
        QuestionSelectorDialog.QuestionSelectListener,
        EnrollSignOnProcess.EnrollSignOnListener {

    public interface OnlyQuestionsView extends PresenterView{
        void showChallengeQuestions(SecurityQuestionsSubprocess subprocess, InternalConstants.ChallengeQuestionPosition position);

        void onQuestionSelected(SecurityQuestion question);
    }

    public OnlyQuestionsPresenter(ActivityComponent component, Bundle savedInstance, OnlyQuestionsView baseView) {
        super(component, baseView);
        view = baseView;

        // savedInstance must not be null, and the entry must be an EnrollSignOnProcess, or the
        // cast throws. If no process is found, this presenter is never registered as its listener.
        String processId = savedInstance.getString("OnlyQuestionsFragment");
        if(processId != null){
            questionsProcess = (EnrollSignOnProcess) sessionManager.get(processId);
            if(questionsProcess != null){
                questionsProcess.setListener(this);
            }
        }
    }

    private OnlyQuestionsView view;
    private EnrollSignOnProcess questionsProcess;

    @Override
    public void onQuestionSelected(SecurityQuestion question) {
        view.onQuestionSelected(question);
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    /**
     * Updates the view first, then reads the available questions outside the try. An error while
     * reading them propagates, while errors building or showing the dialog are swallowed.
     */
    @Override
    public void onQuestionsChanged(SecurityQuestionsSubprocess subprocess) {
        view.showChallengeQuestions(subprocess, InternalConstants.ChallengeQuestionPosition.FIRST_CHALLENGE_QUESTION);
        ArrayList<SecurityQuestion> list = subprocess.getAvailableQuestions();
        try {
            QuestionSelectorDialog dialog = QuestionSelectorDialog.newInstance();
            dialog.setListener(this);
            dialog.setQuestions(list);
            dialog.showDialog(activity.getSupportFragmentManager(), dialog.getTag());
        } catch (Exception ignored) {
        }
    }

    /**
     * Fills the second slot, with the same order and error handling as onQuestionsChanged.
     */
    @Override
    public void onQuestionsCleared(SecurityQuestionsSubprocess subprocess) {
        view.showChallengeQuestions(subprocess, InternalConstants.ChallengeQuestionPosition.SECOND_CHALLENGE_QUESTION);
        ArrayList<SecurityQuestion> list = subprocess.getAvailableQuestions();
        try {
            QuestionSelectorDialog dialog = QuestionSelectorDialog.newInstance();
            dialog.setListener(this);
            dialog.setQuestions(list);
            dialog.showDialog(activity.getSupportFragmentManager(), dialog.getTag());
        } catch (Exception ignored) {
        }
    }

    /**
     * Fills the third slot in the same way.
     */
    @Override
    public void onQuestionsValidated(SecurityQuestionsSubprocess subprocess) {
        view.showChallengeQuestions(subprocess, InternalConstants.ChallengeQuestionPosition.THIRD_CHALLENGE_QUESTION);
        ArrayList<SecurityQuestion> list = subprocess.getAvailableQuestions();
        try {
            QuestionSelectorDialog dialog = QuestionSelectorDialog.newInstance();
            dialog.setListener(this);
            dialog.setQuestions(list);
            dialog.showDialog(activity.getSupportFragmentManager(), dialog.getTag());
        } catch (Exception ignored) {
        }
    }

    /**
     * Starts the change-password screen with the token and a flag set to true, for a result under
     * request code 111.
     */
    @Override
    public void onPasswordUpdated(String token) {
        Intent newIntent = new Intent(activity, ChangePasswordActivity.class);
        newIntent.putExtra("ChangePasswordActivity", token);
        newIntent.putExtra("CHANGE_PASSWORD_HIDE_CURRENT_FIELD", true);
        progressIndicatorHelper.startActivityForResult(newIntent ,111);
    }

    /**
     * Starts the main activity with the process id as its navigation extra, pauses the process if
     * there is one, then finishes this activity.
     */
    @Override
    public void onMessage(String processId) {
        Intent newIntent = new Intent(activity, MainActivity.class);
        newIntent.putExtra("com.rensatec.buzz.modules.startup.MainActivity.PARAM_NAVIGATE_PROCESSID", processId);
        progressIndicatorHelper.startActivity(newIntent);
        if(questionsProcess != null)questionsProcess.onPause();
        activity.finish();
    }
}
