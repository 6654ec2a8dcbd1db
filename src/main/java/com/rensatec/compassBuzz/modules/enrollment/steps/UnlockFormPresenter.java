/*
 * Presents the unlock form for an UnlockProcess restored from the session registry. The
 * constructor registers this presenter both as the process listener and as its finish listener.
 * The process then calls back to fill the first, second or third question slot and open a
 * selector, to report a finished unlock to the view, or to hand over to the main activity. The
 * process's isForgotPassword flag chooses both the screen title and the analytics section.
 */
package com.rensatec.compassBuzz.modules.enrollment.steps;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.model.authentication.SecurityQuestion;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.enrollment.process.UnlockProcess;
import com.rensatec.compassBuzz.modules.enrollment.selectors.QuestionSelectorDialog;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.SecurityQuestionsSubprocess;

import java.util.ArrayList;

/**
 * Handles question selection from the dialogs it opens, plus the two unlock process listeners.
 */
public class UnlockFormPresenter extends BasePresenter implements
        QuestionSelectorDialog.QuestionSelectListener,
        UnlockProcess.UnlockListener,
        UnlockProcess.UnlockFinishListener {

    private UnlockFormView view;
    private UnlockProcess unlockProcess;
    public interface UnlockFormView extends PresenterView{
        void showChallengeQuestions(SecurityQuestionsSubprocess subprocess, InternalConstants.ChallengeQuestionPosition position);

        void onQuestionSelected(SecurityQuestion question);

        void onUnlockSuccess();
    }

    public UnlockFormPresenter(ActivityComponent component, Bundle savedInstance, UnlockFormView baseView) {
        super(component, baseView);
        view = baseView;

        // savedInstance must not be null, and the entry must be an UnlockProcess, or the cast
        // throws. Without a process, neither listener is registered.
        String processId = savedInstance.getString("UnlockFormFragment");
        if(processId != null){
            unlockProcess = (UnlockProcess) sessionManager.get(processId);
            if(unlockProcess != null){
                unlockProcess.setListener(this);
                unlockProcess.setFinishListener(this);
            }
        }

    }

    /**
     * The finish callback only forwards the success to the view.
     */
    @Override
    public void onUnlocked() {
        view.onUnlockSuccess();
    }

    @Override
    public void onQuestionSelected(SecurityQuestion question) {
        view.onQuestionSelected(question);
    }

    /**
     * Starts the main activity with the new transaction id as its navigation extra, pauses the
     * process if there is one, then finishes this activity.
     */
    @Override
    public void onMessage(String newTransactionId) {
        Intent newIntent = new Intent(activity, MainActivity.class);
        newIntent.putExtra("com.rensatec.buzz.modules.startup.MainActivity.PARAM_NAVIGATE_PROCESSID", newTransactionId);
        progressIndicatorHelper.startActivity(newIntent);
        if(unlockProcess != null)unlockProcess.onPause();
        activity.finish();
    }

    /**
     * Fills the third question slot. The available list is read outside the try, so only errors
     * while building or showing the dialog are swallowed.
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
     * Fills the first question slot, following the same pattern as onQuestionsValidated.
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

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    /**
     * Returns UNLOCK_PROCESS_TITLE only when a process exists and isForgotPassword is true. A
     * missing process falls back to FORGOT_ANSWER_PROCESS_TITLE.
     */
    public String getTitle(){
        if(unlockProcess != null && unlockProcess.isForgotPassword()){
            return getStringRes(R.string.UNLOCK_PROCESS_TITLE);
        }else{
            return getStringRes(R.string.FORGOT_ANSWER_PROCESS_TITLE);
        }
    }

    /**
     * Uses the same condition as getTitle to choose the analytics section, then tracks the given
     * scroll view under it. A missing process gives the forgot answer section.
     */
    public void showUnlockHelp(ScrollView pagedView){
        if(unlockProcess != null && unlockProcess.isForgotPassword()){
            analyticsTracker.addSection("reset security questions unlock");
            analyticsTracker.trackTransaction(pagedView);
        }else{
            analyticsTracker.addSection("forgot answer");
            analyticsTracker.trackTransaction(pagedView);
        }
    }

    /**
     * Fills the second question slot, following the same pattern as onQuestionsValidated.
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
}
