/*
 * Hosts the enrollment form screen. On view creation it fetches the running OtpProcess from the
 * session manager, using the id in its arguments, builds an EnrollFormPresenter over the same
 * arguments, registers it for lifecycle callbacks and starts analytics timers. The presenter
 * drives the screen through the view interface. showChallengeQuestions records which subprocess
 * and slot the next pick belongs to, and a later onQuestionSelected writes the chosen question
 * into that slot, so the two must run in that order. Closing from the menu asks for confirmation
 * before clearing navigation and finishing the activity, and a result for request code 123 either
 * validates or shows success.
 */
package com.rensatec.compassBuzz.modules.enrollment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFormFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.authentication.SecurityQuestion;
import com.rensatec.compassBuzz.modules.enrollment.steps.EnrollFormPresenter;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.SecurityQuestionsSubprocess;

/**
 * Enrollment form
 */
public class EnrollFormFragment extends BaseFormFragment implements EnrollFormPresenter.EnrollFormView {

	private SecurityQuestionsSubprocess subprocess;
	private InternalConstants.ChallengeQuestionPosition questionSlot;
	private EnrollFormPresenter presenter;

	public static EnrollFormFragment newInstance() {
		return new EnrollFormFragment();
	}

	@Override
	public String getSavedStateKey() {
		// The same string is the argument key that onViewCreated reads to find the process id.
		return "EnrrollFormFragment";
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
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The process id is stored in the arguments under the key returned by getSavedStateKey. A
		// fragment created without arguments would fail here, because getArguments() returns null.
		String processId = getArguments().getString("EnrrollFormFragment");
		// This sets the base class's presenter field, not the EnrollFormPresenter field below. The
		// cast requires the session entry to be an OtpProcess.
		super.presenter = (OtpProcess) sessionManager.get(processId);
		// The presenter gets the same arguments bundle and this fragment as its view, so it can
		// call back showChallengeQuestions, goBack and onQuestionSelected.
		presenter = new EnrollFormPresenter(getActivityModel(), getArguments(), this);
		setLifecycleCallbacks(presenter);
		// Keeps the soft keyboard hidden when the form first appears.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		InfoMessage infoMessage = new InfoMessage(activity);
		infoMessage.setData(application.getString(R.string.ENROLL_PROCESS_INFORMATIVE_MESSAGE));
		// Index 0 places the message above every other child already in rootLayout.
		rootLayout.addView(infoMessage, 0);
		matTracker.trackEvent("EnrollmentEntered");
		// Both timers start on entry. An event with the same name as the first is tracked in
		// onActivityResult on the non-OK path.
		matTracker.startTimedEvent("EnrollmentCompleted");
		matTracker.startTimedEvent("EnrollmentNotCompletedWithError");
	}

	@Override
	public void injectComponent(FragmentNavigator navigator) {
		navigator.showEnrollForm(this);
	}

	//region Presenter

	@Override
	public void showChallengeQuestions(SecurityQuestionsSubprocess subprocess, InternalConstants.ChallengeQuestionPosition questionSlot) {
		// Both values are kept only so that onQuestionSelected, called later with the picked
		// question, knows which subprocess slot to fill.
		this.subprocess = subprocess;
		this.questionSlot = questionSlot;
	}

	@Override
	public void onQuestionSelected(SecurityQuestion returningData) {
		// showChallengeQuestions must have run first. Switching on a null slot throws
		// NullPointerException, and the subprocess would also be null.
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
			// Any other slot value leaves the subprocess unchanged.
			default:
				break;
		}
	}

	@Override
	public void goBack() {
		String title = application.getString(R.string.FINGERPRINT_ACTIVATION_DIALOG_TITLE);
		String message = application.getString(R.string.FINGERPRINT_ACTIVATION_DIALOG_MESSAGE);
		String okText = application.getString(R.string.OK);
		String koText = null;

		try {
			// The lambda sends the user's button press to handleActivationDialogResult.
			BuzzAlertDialogFragment dialog = BuzzAlertDialogFragment.newInstance(title, message, okText, koText,
					(fragment, button, view) -> handleActivationDialogResult(fragment, button, view));
			dialog.showDialog(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onMenuItemSelected(IWantMenuItem item) {
		boolean consumed = false;
		// A menu item is matched by comparing its label resource id with the CLOSE icon type's
		// code. Any other item returns false so the caller can handle it.
		if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
			// onEnrollmentCancelled runs only after the user confirms the close.
			navigator.confirmClose(this::onEnrollmentCancelled);
			consumed = true;
		}
		return consumed;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 123 is handled here; other codes get just the base class handling.
		if (requestCode == 123) {
			if (resultCode == Activity.RESULT_OK) {
				// RESULT_OK leads to validation. Any other result code, including a cancel, shows
				// success and tracks the completion event.
				presenter.validateOperation();
			} else {
				presenter.showSuccess();
				matTracker.trackEvent("EnrollmentCompleted");
			}
		}
	}

	private void onEnrollmentCancelled() {
		matTracker.trackEvent("enrollmentcancelled");
		// The navigator is cleared before the hosting activity is finished.
		navigator.clear();
		getActivity().finish();
	}

	private void handleActivationDialogResult(BaseBuzzDialogFragment fragment, int button, View view) {
		fragment.dismissDialog();
		// Button index 1 refreshes the enrollment. Any other index only dismisses, and the dialog
		// was already dismissed above.
		if (button == 1) {
			presenter.refreshEnrollment();
		} else {
			fragment.dismissDialog();
		}
	}

	//endregion
}
