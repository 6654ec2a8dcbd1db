/*
 * Starts activities, external links and email from the activity the application reports as
 * current, and shows yes/no dialogs that can close that activity. Intents are built with the
 * current activity as context and started through startActivitySafely or
 * startActivityForResultSafely, which swallow every failure. The instance also holds a pending
 * action and a deep link for other screens until they are reset or cleared. The dialogs share the
 * fragment tag "BuzzAlertDialogFragment", which isNavigating and onFinish look up, and their
 * callbacks treat button code 2 as yes and 1 as no. Most other methods are alternate names that
 * forward to these calls, the application's alert helper or its tracker.
 */
package com.rensatec.compassBuzz.commons.tools.navigation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.model.DeepLinkingAction;
import com.rensatec.compassBuzz.model.notification.PendingAction;
import com.rensatec.compassBuzz.modules.login.PublicAreaActivity;

public class Navigator {

	// application
	private BuzzApplication application;

	// pending action
	private PendingAction pendingAction = new PendingAction();
	/**
	 * Null means no deep link is waiting; it is set through setDeepLinkingAction or postDeepLink
	 * and only read back by the getters here, never acted on in this class.
	 */
	private DeepLinkingAction deepLinkingAction = null;
	private String pendingMessage;

	/*************************
	 * INIT
	 *************************/
	public Navigator(BuzzApplication buzzApplication) {
		// application
		application = buzzApplication;
	}

	/**
	 * Builds an explicit intent for a class of this app, with the current activity as its context.
	 */
	private Intent createIntent(Class<? extends Activity> cls) {
		return new Intent(application.getCurrentActivity(), cls);
	}

	/*************************
	 * ACTIVITY OPERATIONS
	 *************************/
	public void openActivity(Class<? extends Activity> cls) {
		Intent intent = createIntent(cls);
		startActivitySafely(intent);
	}

	public void openActivityWithExtra(Class<? extends Activity> cls, String name, String value) {
		Intent intent = createIntent(cls);
		Bundle bundle = new Bundle();
		bundle.putString(name, value);
		intent.putExtras(bundle);
		startActivitySafely(intent);
	}

	public void openActivityClearTask(Class<? extends Activity> cls) {
		Intent intent = createIntent(cls);
		// NEW_TASK with CLEAR_TASK ends every activity already in the task before the target
		// starts, so the target becomes the root and back from it leaves the app.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivitySafely(intent);
	}

	public void startActivitySingleTop(Class<? extends Activity> cls, String name, String value) {
		Intent intent = createIntent(cls);
		Bundle bundle = new Bundle();
		bundle.putString(name, value);
		intent.putExtras(bundle);
		// With SINGLE_TOP, if the target is already on top of the stack, that instance receives
		// the intent in onNewIntent instead of a new copy being created.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivitySafely(intent);
	}

	public void openPublicArea(String message) {
		Intent intent = createIntent(PublicAreaActivity.class);
		// Clears the task in the same way; the "message" extra is added only for non-empty text,
		// so the receiving screen must treat a missing extra as no message.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		if (!StringUtils.isEmpty(message)) {
			intent.putExtra("message", message);
		}
		startActivitySafely(intent);
	}

	public void openActivityForResult(Class<? extends Activity> cls, int codeRequest) {
		Intent intent = createIntent(cls);
		// The result comes back to the current activity's onActivityResult under this request
		// code.
		startActivityForResultSafely(intent, codeRequest);
	}

	public void startActivityForResultWithExtra(Class<? extends Activity> cls, String name, String value, int requestCode) {
		Intent intent = createIntent(cls);
		Bundle bundle = new Bundle();
		bundle.putString(name, value);
		intent.putExtras(bundle);
		startActivityForResultSafely(intent, requestCode);
	}

	public void startActivityForResultSafely(Intent intent, int requestCode) {
		try {
			// Any exception is swallowed, such as ActivityNotFoundException or a missing current
			// activity, so the caller gets no sign that nothing started.
			application.getCurrentActivity().startActivityForResult(intent, requestCode);
		} catch (Exception e) {
		}
	}

	public void startActivitySafely(Intent intent) {
		try {
			// Failures are swallowed here too, so every start, launch and open name below can
			// silently do nothing.
			application.getCurrentActivity().startActivity(intent);
		} catch (Exception e) {
		}
	}

	// The names the screens use for the two calls above
	public void startActivity(Intent intent) {
		startActivitySafely(intent);
	}

	public void launch(Intent intent) {
		startActivitySafely(intent);
	}

	public void startActivityForResult(Intent intent, int requestCode) {
		startActivityForResultSafely(intent, requestCode);
	}

	public void launchForResult(Intent intent, int requestCode) {
		startActivityForResultSafely(intent, requestCode);
	}

	public void startForResult(Intent intent, int requestCode) {
		startActivityForResultSafely(intent, requestCode);
	}

	/*************************
	 * GOWHERE
	 *************************/
	public void openUrl(String url) {
		if (url != null) {
			// Hands the address to whichever app handles ACTION_VIEW for it; a null url is ignored
			// and start failures are swallowed.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivitySafely(intent);
		}
	}

	public void sendEmail(final String email, final String subject, final String body) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type narrows the choice to mail apps, and EXTRA_EMAIL has to be a
		// String array even for one address.
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);

		try {
			// open email application
			if (intent.resolveActivity(application.getPackageManager()) != null) {
				application.getCurrentActivity().startActivity(intent);
			}

		} catch (Exception e) {
			application.getActivityStack().showError(application.getString(R.string.LEGAL_TERMS_VIEW_CANNOT_SEND_EMAIL));
		}

	}

	/*************************
	 * PENDING ACTION
	 *************************/
	public void setPendingAction(PendingAction newAction) {
		// Null is accepted, after which getPendingAction returns null until resetPendingAction
		// installs a fresh instance.
		pendingAction = newAction;
	}

	public PendingAction getPendingAction() {
		return pendingAction;
	}

	public void setDeepLinkingAction(DeepLinkingAction deepLinkingAction) {
		this.deepLinkingAction = deepLinkingAction;
	}

	public DeepLinkingAction getDeepLinkingAction() {
		return deepLinkingAction;
	}

	/*************************
	 * POP
	 *************************/
	public void cancelAndFinish() {
		// The result is set before finish so it is delivered to the activity that started this
		// one.
		application.getCurrentActivity().setResult(Activity.RESULT_CANCELED);
		application.getCurrentActivity().finish();
	}

	public void finishWithOk() {
		application.getCurrentActivity().setResult(Activity.RESULT_OK);
		application.getCurrentActivity().finish();
	}

	public void clearDeepLinkingAction() {
		deepLinkingAction = null;
	}

	public void resetPendingAction() {
		pendingAction = new PendingAction();
	}

	/*************************
	 * EXIT FLOW
	 *************************/
	public void showExitWarning(final OnFlowExitListener listener) {


		// exiting the flow warning
		if (application != null && application.getFragmentNavigator() != null && application.getFragmentNavigator().getCurrentFragment() != null) {
			// Tracking runs only when a current fragment exists, and that fragment's root view is
			// cast to ViewGroup for trackInformation.
			final AnalyticsTracker tracker = application.getCurrentActivity().analyticsTracker;
			tracker.addSection("exiting the flow warning");
			tracker.trackInformation((ViewGroup) application.getFragmentNavigator().getCurrentFragment().getView());
		}

		final String title = application.getString(R.string.WARNING);
		final String message = application.getString(R.string.PROCEDURE_EXIT_CONFIRMATION);
		final String yes = application.getString(R.string.YES);
		final String no = application.getString(R.string.NO);

		try {

			// The callback routes the button press to handleExitWarningResult; if building or
			// showing the dialog throws, no dialog appears and nothing is reported.
			final BuzzAlertDialogFragment alertDialogFragment = BuzzAlertDialogFragment.newInstance(title, message, yes, no, (dialog, which, extraData) -> handleExitWarningResult(listener, dialog, which, extraData));

			// Every dialog in this class uses this tag, and isNavigating and onFinish search for
			// it.
			alertDialogFragment.show(application.getCurrentActivity().getSupportFragmentManager(), "BuzzAlertDialogFragment");

		} catch (Exception e) {

		}

	}


	private void handleExitWarningResult(OnFlowExitListener listener, BaseBuzzDialogFragment dialog, int which, View extraData) {
		// Any code other than 2 or 1 leaves the dialog open and changes nothing.
		if (which == 2) {
			// yes - leave the flow
			application.getCurrentActivity().analyticsTracker.trackInternalLink("yes", "exiting the flow warning");
			dialog.dismiss();

			if (listener != null) {
				listener.onConfirm();
			}

			// The activity finishes after the listener runs, with or without a listener, so
			// onConfirm cannot keep the screen open.
			application.getCurrentActivity().finish();

		} else if (which == 1) {
			// no - stay in the same flow screen
			application.getCurrentActivity().analyticsTracker.trackInternalLink("no", "exiting the flow warning");
			dialog.dismiss();
		}
	}

	public void showExitDialog() {
		showExitDialogWithListener(null);
	}

	public void showExitDialogWithListener(final OnFlowExitListener listener) {

		// exiting the flow warning
		if (application.getCurrentActivity() != null && application.getFragmentNavigator() != null && application.getFragmentNavigator().getCurrentFragment() != null) {
			AnalyticsTracker tracker = application.getCurrentActivity().analyticsTracker;
			tracker.addSection("exiting the flow warning");
			tracker.trackInformation((ViewGroup) application.getFragmentNavigator().getCurrentFragment().getView());
		}

		final String title = application.getString(R.string.WARNING);
		// Differs from showExitWarning in its message and in what handleExitResult does on yes.
		final String message = application.getString(R.string.PROCEDURE_EXIT_CONFIRMATION_NOT_SAVED);
		final String yes = application.getString(R.string.YES);
		final String no = application.getString(R.string.NO);

		try {

			BuzzAlertDialogFragment alertDialogFragment = BuzzAlertDialogFragment.newInstance(title, message, yes, no, (dialog, which, extraData) -> handleExitResult(listener, dialog, which, extraData));

			alertDialogFragment.show(application.getCurrentActivity().getSupportFragmentManager(), "BuzzAlertDialogFragment");

		} catch (Exception e) {

		}

	}

	private void handleExitResult(OnFlowExitListener listener, BaseBuzzDialogFragment dialog, int which, View extraData) {
		if (which == 2) {
			// yes - leave the flow
			dialog.dismiss();
			application.getCurrentActivity().analyticsTracker.trackInternalLink("yes", "exiting the flow warning");

			// With a listener, the result is whatever the listener or earlier code set; without
			// one, RESULT_CANCELED is set before finishing.
			if (listener != null) {
				listener.onConfirm();
			} else {
				application.getCurrentActivity().setResult(Activity.RESULT_CANCELED);
			}

			application.getCurrentActivity().finish();

		} else if (which == 1) {
			// cancel dialog
			application.getCurrentActivity().analyticsTracker.trackInternalLink("no", "exiting the flow warning");
			dialog.dismiss();
		}
	}

	/*************************
	 * SHOW DIALOG CONFIRM
	 *************************/
	public void showConfirmDialog(final OnFlowExitListener listener, final String dialogText) {
		// title is warning
		String title = application.getString(R.string.WARNING);
		String yes = application.getString(R.string.YES);
		String no = application.getString(R.string.NO);

		try {
			// Works like the exit dialogs but records no tracking and shows the caller's text; yes
			// still runs the listener and finishes the activity.
			BuzzAlertDialogFragment alertDialogFragment = BuzzAlertDialogFragment.newInstance(title, dialogText, yes, no, (dialog, which, extraData) -> handleConfirmResult(listener, dialog, which, extraData));

			alertDialogFragment.show(application.getCurrentActivity().getSupportFragmentManager(), "BuzzAlertDialogFragment");

		} catch (Exception e) {

		}

	}


	private void handleConfirmResult(OnFlowExitListener listener, BaseBuzzDialogFragment dialog, int which, View extraData) {
		if (which == 2) {
			// yes - leave the flow
			dialog.dismiss();

			if (listener != null) {
				listener.onConfirm();
			}

			application.getCurrentActivity().finish();

		} else if (which == 1) {
			// no - stay in the same flow screen
			dialog.dismiss();
		}
	}

	/*************************
	 * SHOW DIALOG CHOICE
	 *************************/
	public void showChoiceDialog(final OnFlowExitListener listener, final String dialogText, final String yesText, final String noText) {

		// title is warning
		String title = application.getString(R.string.WARNING);

		try {
			// The caller supplies both button labels, but code 2 still confirms and finishes, and
			// code 1 still only dismisses.
			BuzzAlertDialogFragment alertDialogFragment = BuzzAlertDialogFragment.newInstance(title, dialogText, yesText, noText, (dialog, which, extraData) -> handleAlertResult(listener, dialog, which, extraData));
			alertDialogFragment.show(application.getCurrentActivity().getSupportFragmentManager(), "BuzzAlertDialogFragment");

		} catch (Exception e) {

		}

	}

	private void handleAlertResult(OnFlowExitListener listener, BaseBuzzDialogFragment dialog, int which, View extraData) {
		if (which == 2) {
			// yes - leave the flow
			dialog.dismiss();

			if (listener != null) {
				listener.onConfirm();
			}

			application.getCurrentActivity().finish();

		} else if (which == 1) {
			// no - stay in the same flow screen
			dialog.dismiss();
		}
	}


	/*************************
	 * NAMES THE SCREENS USE
	 *************************/
	public BaseActivity getCurrentActivity() {
		// May be null when no activity is current.
		return application.getCurrentActivity();
	}

	/**
	 * These forward to the two swallowing start helpers or to openActivity and
	 * openActivityForResult, with the same silent failure.
	 */
	public void start(Intent intent) { startActivitySafely(intent); }
	public void startIntent(Intent intent) { startActivitySafely(intent); }
	public void launchIntent(Intent intent) { startActivitySafely(intent); }
	public void navigateForResult(Intent intent, int requestCode) { startActivityForResultSafely(intent, requestCode); }
	public void startIntentForResult(Intent intent, int requestCode) { startActivityForResultSafely(intent, requestCode); }
	public void launchActivity(Class<? extends Activity> cls) { openActivity(cls); }
	public void open(Class<? extends Activity> cls) { openActivity(cls); }
	public void start(Class<? extends Activity> cls) { openActivity(cls); }
	public void launchActivityForResult(Class<? extends Activity> cls, int requestCode) { openActivityForResult(cls, requestCode); }
	/**
	 * Both names send a single string extra through openActivityWithExtra.
	 */
	public void startWithProcess(Class<? extends Activity> cls, String name, String value) { openActivityWithExtra(cls, name, value); }
	public void navigateTo(Class<? extends Activity> cls, String name, String value) { openActivityWithExtra(cls, name, value); }

	public void openActivityClearTop(Class<? extends Activity> cls) {
		Intent intent = createIntent(cls);
		// CLEAR_TOP finishes any activities above an existing instance of the target in the task
		// and brings that instance to the top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivitySafely(intent);
	}

	public void open(String url) { openUrl(url); }
	public void launchUrl(String url) { openUrl(url); }
	public void openLink(String url) { openUrl(url); }
	public void openExternal(String url) { openUrl(url); }
	public void openExternalBrowser(String url) { openUrl(url); }
	public void showExternalLink(String url) { openUrl(url); }
	public void composeEmail(String email, String subject, String body) { sendEmail(email, subject, body); }

	// messages go to the alert helper of the application
	public void showErrorMessage(String message) { application.getActivityStack().showError(message); }
	public void showErrorDialog(String message) { application.getActivityStack().showError(message); }
	public void showMessage(String message) { application.getActivityStack().showMessage(message); }
	public void showSuccessMessage(String message) { application.getActivityStack().showSuccessMessage(message); }

	// tracking goes to the application's tracker
	public void track(String event) { application.getTracker().reportOk(event); }
	public void trackEvent(String event) { application.getTracker().reportOk(event); }
	public void trackAction(String event) { application.getTracker().reportOk(event); }
	public void registerEvent(String event) { application.getTracker().reportOk(event); }
	public void logEvent(String event) { application.getTracker().reportOk(event); }
	public void logFeature(String event) { application.getTracker().reportOk(event); }
	public void sendEvent(String event) { application.getTracker().reportOk(event); }
	public void trackEnd(String event) { application.getTracker().endSuccess(event); }
	public void trackError(String event) { application.getTracker().reportKo(event, null); }

	// deep links and pending actions
	public DeepLinkingAction getDeepLink() { return deepLinkingAction; }
	public DeepLinkingAction getPendingDeepLink() { return deepLinkingAction; }
	public void postDeepLink(DeepLinkingAction action) { setDeepLinkingAction(action); }
	public void clearDeepLink() { clearDeepLinkingAction(); }
	public void clearPendingNavigation() { resetPendingAction(); }
	public void clearPending() { resetPendingAction(); }
	public void clearPendingIntent() { resetPendingAction(); }

	public void reset() {
		// Drops both the pending action and the deep link; clear does the same.
		resetPendingAction();
		clearDeepLinkingAction();
	}

	public void clear() { reset(); }

	// leaving a flow: with a listener the user confirms first, without one the screen closes
	public void back() { application.getCurrentActivity().onBackPressed(); }
	public void goBack() { application.getCurrentActivity().onBackPressed(); }
	public void close() { cancelAndFinish(); }
	public void closeFlow() { cancelAndFinish(); }
	public void finishFlow() { cancelAndFinish(); }
	public void postClose() { cancelAndFinish(); }
	public void finishActivity() { cancelAndFinish(); }
	/**
	 * The listener variants show the exit warning first, and the activity finishes only if the
	 * user picks yes.
	 */
	public void close(OnFlowExitListener listener) { showExitWarning(listener); }
	public void goBack(OnFlowExitListener listener) { showExitWarning(listener); }
	public void finishFlow(OnFlowExitListener listener) { showExitWarning(listener); }
	public void finishActivity(OnFlowExitListener listener) { showExitWarning(listener); }
	public void confirmClose(OnFlowExitListener listener) { showExitWarning(listener); }
	public void showExitConfirmation(OnFlowExitListener listener) { showExitWarning(listener); }
	public void showCloseConfirmation(OnFlowExitListener listener) { showExitWarning(listener); }
	public void showCancelDialog(OnFlowExitListener listener) { showExitWarning(listener); }
	public void confirmThen(OnFlowExitListener listener) { showExitWarning(listener); }
	public void showConfirmationDialog(OnFlowExitListener listener, String dialogText) { showConfirmDialog(listener, dialogText); }

	/*************************
	 * DEFERRED WORK AND SCREEN STATE
	 *************************/
	/** Runs the work on the main thread after the events already queued there **/
	public void post(Runnable work) {
		new Handler(Looper.getMainLooper()).post(work);
	}

	/** Runs the work on the current activity's main thread, at once when already on it **/
	public void runOnMain(Runnable work) {
		BaseActivity activity = application.getCurrentActivity();
		if (activity != null) {
			// runOnUiThread runs the work at once on the UI thread and queues it otherwise; with
			// no activity, post queues it on the main looper.
			activity.runOnUiThread(work);
		} else {
			post(work);
		}
	}

	/** True while a confirmation dialog opened here is still on screen **/
	public boolean isNavigating() {
		try {
			// True for any fragment under the shared dialog tag; false when there is no current
			// activity.
			return application.getCurrentActivity().getSupportFragmentManager().findFragmentByTag("BuzzAlertDialogFragment") != null;
		} catch (Exception e) {
			return false;
		}
	}

	/** The finishing activity takes down a confirmation dialog still open on it **/
	public void onFinish() {
		try {
			Fragment dialog = application.getCurrentActivity().getSupportFragmentManager().findFragmentByTag("BuzzAlertDialogFragment");
			// dismissAllowingStateLoss still works after the activity has saved its state, which
			// dismiss does not.
			if (dialog instanceof DialogFragment) {
				((DialogFragment) dialog).dismissAllowingStateLoss();
			}
		} catch (Exception e) {
		}
	}

	public void setPendingMessage(String message) {
		pendingMessage = message;
	}

	public void showFragment(BaseFragment fragment) {
		// Delegates to FragmentNavigator.addFragment, so the screen slides in and gets a back
		// stack entry.
		application.getFragmentNavigator().addFragment(fragment);
	}

	/** Tracks an event named after the screen now shown **/
	public void track() {
		// The event name is the current fragment's saved-state key, or else the activity's simple
		// class name; nothing is tracked when neither exists.
		BaseFragment fragment = application.getFragmentNavigator().getCurrentFragment();
		if (fragment != null) {
			trackEvent(fragment.getSavedStateKey());
		} else if (application.getCurrentActivity() != null) {
			trackEvent(application.getCurrentActivity().getClass().getSimpleName());
		}
	}

	/**
	 * trackView and trackClick both send the same screen-name event through track.
	 */
	public void trackView() { track(); }
	public void trackClick() { track(); }

	/*************************
	 * EXIT CLASS INTERFACE
	 *************************/
	public interface OnFlowExitListener {
		/**
		 * Called on the yes button, after the dialog is dismissed and before the activity
		 * finishes.
		 */
		void onConfirm();

	}

}
