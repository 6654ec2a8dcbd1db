/*
 * Hosts the enrollment form variant driven by OnlyQuestionsPresenter. On view creation it looks up
 * the running OtpProcess in the session manager by the id in its arguments, then wires a presenter
 * to itself for lifecycle callbacks. The presenter calls showChallengeQuestions to record the
 * subprocess and target slot, and the later onQuestionSelected stores the picked question in that
 * slot, so that order must hold. A close menu item only asks the navigator to confirm; no
 * follow-up action is passed.
 */
package com.rensatec.compassBuzz.modules.enrollment;

import android.os.Bundle;
import android.view.View;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFormFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.authentication.SecurityQuestion;
import com.rensatec.compassBuzz.modules.enrollment.steps.OnlyQuestionsPresenter;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.SecurityQuestionsSubprocess;

/**
 * Enrollment form that only asks the challenge questions.
 */
public class OnlyQuestionsFormFragment extends BaseFormFragment implements OnlyQuestionsPresenter.OnlyQuestionsView {


	private SecurityQuestionsSubprocess subprocess;
	private InternalConstants.ChallengeQuestionPosition questionSlot;
	private OnlyQuestionsPresenter presenter;

	public static OnlyQuestionsFormFragment newInstance() {
		return new OnlyQuestionsFormFragment();
	}

	@Override
	public String getSavedStateKey() {
		// Also the argument key under which onViewCreated finds the process id.
		return "OnlyQuestionsFragment";
	}

	@Override
	public BaseFragment.Section getSection() {
		return BaseFragment.Section.UNKNOWN;
	}

	@Override
	public String getNavigationKey() {
		return application.getString(R.string.ENROLL_PROCESS_TITLE);
	}

	@Override
	public boolean onMenuItemSelected(IWantMenuItem item) {
		boolean consumed = false;
		if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
			// No callback is passed, so this fragment adds no action of its own after the
			// confirmation.
			navigator.confirmClose(null);
			consumed = true;
		}
		return consumed;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The arguments must hold the process id under the saved-state key; without arguments this
		// line throws.
		String processId = getArguments().getString("OnlyQuestionsFragment");
		// This fills the base class's presenter field, and the session entry must be an OtpProcess
		// for the cast to succeed.
		super.presenter = (OtpProcess) sessionManager.get(processId);
		presenter = new OnlyQuestionsPresenter(getActivityModel(), getArguments(), this);
		setLifecycleCallbacks(presenter);
	}

	@Override
	public void injectComponent(FragmentNavigator navigator) {
		navigator.showOnlyQuestionsForm(this);
	}
	
	//region Presenter
	
	@Override
	public void showChallengeQuestions(SecurityQuestionsSubprocess subprocess, InternalConstants.ChallengeQuestionPosition questionSlot) {
		// Stored only for the later onQuestionSelected call.
		this.subprocess = subprocess;
		this.questionSlot = questionSlot;
	}

	@Override
	public void onQuestionSelected(SecurityQuestion returningData) {
		// Requires showChallengeQuestions to have run, since a null slot makes this switch throw
		// NullPointerException. Slots other than the three listed leave the subprocess unchanged.
		switch (questionSlot) {
			case FIRST_CHALLENGE_QUESTION:
				subprocess.setQuestion1(returningData);
				break;
			case SECOND_CHALLENGE_QUESTION:
				subprocess.setQuestion2(returningData);
				break;
			case THIRD_CHALLENGE_QUESTION:
				subprocess.setQuestion3(returningData);
				break;
			default:
				break;
		}
	}
	
	//endregion
}
