/*
 * Handles the security-question step of login: it reads the question from the shared LoginProcess
 * for display and writes the user's answer back into it to continue the challenge. Both methods do
 * nothing when no process was supplied.
 */
package com.rensatec.compassBuzz.modules.login.presenter;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.authentication.SecurityQuestion;
import com.rensatec.compassBuzz.modules.login.process.LoginProcess;

public class SecurityQuestionPresenter extends BasePresenter {

	private SecurityQuestionView view;

	private LoginProcess securityQuestionFlow;

	public SecurityQuestionPresenter(ActivityComponent activityComponent,
			SecurityQuestionView view, LoginProcess securityEntriesFlow) {

		super(activityComponent, view);

		this.view = view;
		this.securityQuestionFlow = securityEntriesFlow;
	}

	@Override
	public void injectComponents(Visitor visitor) {
		visitor.visit(this);
	}

	/**
	 * The answer is stored as the password before it is checked, so an empty answer is still
	 * written to the process. Only a non-empty answer turns off loading and calls
	 * continueWithChallenge; an empty one shows an alert.
	 */
	public void submitAnswer(String answer, boolean showChallenge) {

		if (this.securityQuestionFlow != null) {

			this.securityQuestionFlow.setPassword(answer);

			languageManager.logAction();

			if (!answer.equals("")) {

				this.view.setLoading(false);

				languageManager.logEvent();

				this.securityQuestionFlow.setShowChallenge(showChallenge);
				this.securityQuestionFlow.continueWithChallenge();

			} else {
				alertHelper.show(this.getStringRes(
						R.string.LOGIN_PROCESS_CHALLENGE_QUESTION_ANSWER_MUST_NOT_BE_EMPTY));
			}
		}
	}

	public void loadSecurityQuestion() {

        if (this.securityQuestionFlow != null) {
            SecurityQuestion question = this.securityQuestionFlow.getSecurityQuestion();
            // Without a question nothing is shown.
            if (question != null) {
                this.view.showSecurityQuestion(question.getQuestionText());
            }
        }
	}

	public interface SecurityQuestionView extends PresenterView {

		void setLoading(boolean show);

		void showSecurityQuestion(String question);
	}

}
