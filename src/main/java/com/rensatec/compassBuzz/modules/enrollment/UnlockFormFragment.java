/*
 * Hosts the unlock flow form. Like the enrollment forms, it fetches the running OtpProcess from
 * the session manager by the id in its arguments and builds a presenter that receives lifecycle
 * callbacks. Here the presenter also supplies the navigation title and is given the scroll view so
 * it can show unlock help. Challenge question picks follow the same two-step pattern:
 * showChallengeQuestions records the slot, then onQuestionSelected fills it. A successful unlock
 * relabels the continue button.
 */
package com.rensatec.compassBuzz.modules.enrollment;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFormFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.authentication.SecurityQuestion;
import com.rensatec.compassBuzz.modules.enrollment.steps.UnlockFormPresenter;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.SecurityQuestionsSubprocess;

/**
 * Form fragment for the unlock flow.
 */
public class UnlockFormFragment extends BaseFormFragment implements UnlockFormPresenter.UnlockFormView {

	/**
	 * Bound by UnlockFormFragment_ViewBinding, then passed to the presenter in onViewCreated.
	 */
	@BindView(R.id.scrollView) ScrollView scrollView;

	private SecurityQuestionsSubprocess subprocess;
	private InternalConstants.ChallengeQuestionPosition questionSlot;
	private UnlockFormPresenter presenter;

	public static UnlockFormFragment newInstance() {
		return new UnlockFormFragment();
	}

	@Override
	public String getSavedStateKey() {
		// Doubles as the argument key holding the process id.
		return "UnlockFormFragment";
	}

	@Override
	public BaseFragment.Section getSection() {
		return BaseFragment.Section.UNKNOWN;
	}

	@Override
	public String getNavigationKey() {
		// The title comes from the presenter, so this is valid only after onViewCreated has
		// created it. An earlier call would throw NullPointerException.
		return presenter.getTitle();
	}

	@Override
	public boolean onMenuItemSelected(IWantMenuItem item) {
		boolean consumed = false;
		if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
			// No callback is given, so nothing from this fragment runs after the user confirms.
			navigator.confirmClose(null);
			consumed = true;
		}
		return consumed;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The arguments must contain the process id under the saved-state key.
		String processId = getArguments().getString("UnlockFormFragment");
		// This sets the base class's presenter field; the session entry has to be an OtpProcess.
		super.presenter = (OtpProcess) sessionManager.get(processId);
		presenter = new UnlockFormPresenter(getActivityModel(), getArguments(), this);
		setLifecycleCallbacks(presenter);
		// This call must come after the presenter is created, and it needs scrollView to be bound
		// already.
		presenter.showUnlockHelp(scrollView);
	}

	@Override
	public void injectComponent(FragmentNavigator navigator) {
		navigator.showUnlockForm(this);
	}

	//region Presenter

	@Override
	public void showChallengeQuestions(SecurityQuestionsSubprocess subprocess, InternalConstants.ChallengeQuestionPosition questionSlot) {
		// Kept so onQuestionSelected knows which subprocess and slot to update.
		this.subprocess = subprocess;
		this.questionSlot = questionSlot;
	}

	@Override
	public void onQuestionSelected(SecurityQuestion returningData) {
		// A null slot, meaning showChallengeQuestions never ran, throws NullPointerException here.
		// Other slot values are ignored.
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

	@Override
	public void onUnlockSuccess() {
		// After a successful unlock, the continue button shows the access online banking action
		// text.
		setContinueButtonText(R.string.ACCESS_ONLINE_BANKING_ACTION);
	}

	//endregion
}
