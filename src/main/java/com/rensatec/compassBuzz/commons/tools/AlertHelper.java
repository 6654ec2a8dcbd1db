/*
 * Shows short-lived banner alerts and SSL warning dialogs on whatever activity the application
 * reports as current. The public show methods and their aliases each pick a header, duration,
 * colour and layout, then call one of three private builders. Each builder makes a BannerMessage,
 * hides its view, announces it through the accessibility service when the application says
 * accessibility is on, and hands it to one shared BannerQueue. Any exception while building a
 * banner or dialog is caught and dropped, so the caller simply sees no alert.
 */
package com.rensatec.compassBuzz.commons.tools;

import android.content.Context;
import android.net.http.SslError;
import android.text.Spanned;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.webkit.SslErrorHandler;
import android.widget.RelativeLayout;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.ui.banner.BannerMessage;
import com.rensatec.compassBuzz.ui.banner.BannerQueue;

/**
 * Helper for displaying Alerts on the UI
 */
public class AlertHelper {

	/**
	 * Counts only the error messages that were empty and got replaced by the general download
	 * error, and only while a bootstrapper exists and says errors should be counted;
	 * resetErrorCount sets it back to zero.
	 */
	private int errorCount;
	private BuzzApplication app;


	/**
	 * The one queue for every banner this helper shows. dismissAlert acts on its current banner,
	 * and resetAlertQueue swaps in a new queue, so a queue fetched from getAlertQueue before a
	 * reset no longer receives new banners.
	 */
	private BannerQueue alertQueue = new BannerQueue();

	public AlertHelper(BuzzApplication app) {
		this.app = app;
	}

	/**
	 * Builds and queues a plain-text banner. Every caller in this class passes a null mainMessage,
	 * so the banner text is just accessibilityMessage, or empty when that is null too. The last
	 * argument holds the layout resource the callers choose and goes unchanged to
	 * BannerMessage.makeText.
	 */
	private synchronized void showAlert(String accessibilityHeader, String mainMessage, String accessibilityMessage,
										Runnable onDismiss, int duration, int textColor, int color) {

		String message = "";

		// If mainMessage and accessibilityMessage are both not null, then join
		// them together with a newline
		if (mainMessage != null && accessibilityMessage != null) {
			// Example: "Saved" and "Tap to view" become "Saved", a newline, then "Tap to view". If
			// both are null, no branch assigns, and the text stays empty.
			message = mainMessage + "\n" + accessibilityMessage;
		} else if (mainMessage == null) {
			if (accessibilityMessage != null) {
				message = accessibilityMessage;
			}
		} else if (accessibilityMessage == null) {
			message = mainMessage;
		}

		try {
			final BannerMessage bannerMessage = BannerMessage.makeText(app.getCurrentActivity(), message,
					new BannerMessage.Style(duration, textColor), color);
			bannerMessage.setPersistent(false);
			bannerMessage.getView().setVisibility(View.GONE);
			bannerMessage.getView().setFocusable(true);

			AccessibilityManager accessibilityManager = (AccessibilityManager) app.getBaseContext().getSystemService(
					Context.ACCESSIBILITY_SERVICE);
			// The announcement is sent only when the application reports accessibility on, and it
			// reads the header first and then the joined message, so the screen reader hears the
			// same text the banner shows.
			if (app.isAccessibilityEnabled()) {
				AccessibilityEvent accessibilityEvent = AccessibilityEvent.obtain();
				accessibilityEvent.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
				accessibilityEvent.setClassName(getClass().getName());
				accessibilityEvent.setPackageName(app.getBaseContext().getPackageName());
				accessibilityEvent.getText().add(accessibilityHeader);
				accessibilityEvent.getText().add(message);
				accessibilityManager.sendAccessibilityEvent(accessibilityEvent);
			}

			alertQueue.show(bannerMessage);
		} catch (Exception e) {

		}
	}

	/**
	 * Works like showAlert, but the banner goes into the given container and the header is part of
	 * the displayed text: a non-null header and message are joined with a newline, otherwise
	 * whichever is non-null is used. The announcement always uses the fixed header "Error
	 * Message", whatever header was passed.
	 */
	private synchronized void showLayoutAlert(String accessibilityHeader, String mainMessage,
											  Runnable onDismiss, int duration, int textColor, int color, RelativeLayout container) {

		String message = "";

		// If accessibilityHeader and mainMessage are both not null, then join
		// them together with a newline
		if (accessibilityHeader != null && mainMessage != null) {
			message = accessibilityHeader + "\n" + mainMessage;
		} else if (accessibilityHeader == null) {
			if (mainMessage != null) {
				message = mainMessage;
			}
		} else if (mainMessage == null) {
			message = accessibilityHeader;
		}
		try {
			final BannerMessage bannerMessage = BannerMessage.makeText(app.getCurrentActivity(), message,
					new BannerMessage.Style(duration, textColor), color);
			bannerMessage.setContainer(container);
			bannerMessage.setPersistent(false);
			bannerMessage.getView().setVisibility(View.GONE);
			bannerMessage.getView().setFocusable(true);

			AccessibilityManager accessibilityManager = (AccessibilityManager) app.getBaseContext().getSystemService(
					Context.ACCESSIBILITY_SERVICE);
			if (app.isAccessibilityEnabled()) {
				AccessibilityEvent accessibilityEvent = AccessibilityEvent.obtain();
				accessibilityEvent.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
				accessibilityEvent.setClassName(getClass().getName());
				accessibilityEvent.setPackageName(app.getBaseContext().getPackageName());
				accessibilityEvent.getText().add("Error Message");
				accessibilityEvent.getText().add(message);
				accessibilityManager.sendAccessibilityEvent(accessibilityEvent);
			}

			alertQueue.show(bannerMessage);
		} catch (Exception e) {

		}
	}

	/**
	 * Variant for styled text: the Spanned goes to makeText and to the announcement as it is, with
	 * no joining, and unlike the plain builders it does not make the view focusable.
	 */
	private synchronized void showSpannedAlert(String accessibilityHeader, Spanned message, int duration,
											   int textColor, int color) {
		try {
			final BannerMessage bannerMessage = BannerMessage.makeText(app.getCurrentActivity(), message,
					new BannerMessage.Style(duration, textColor), color);
			bannerMessage.setPersistent(false);
			bannerMessage.getView().setVisibility(View.GONE);

			AccessibilityManager accessibilityManager = (AccessibilityManager) app.getBaseContext().getSystemService(
					Context.ACCESSIBILITY_SERVICE);
			if (app.isAccessibilityEnabled()) {
				AccessibilityEvent accessibilityEvent = AccessibilityEvent.obtain();
				accessibilityEvent.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
				accessibilityEvent
						.setClassName(getClass().getName());
				accessibilityEvent.setPackageName(app.getBaseContext()
						.getPackageName());
				accessibilityEvent.getText().add(accessibilityHeader);
				accessibilityEvent.getText().add(message);
				accessibilityManager.sendAccessibilityEvent(accessibilityEvent);
			}

			alertQueue.show(bannerMessage);
		} catch (Exception e) {

		}
	}

	/**
	 * Show a simple alert and announce it to the user's screen reader.
	 * The mainMessage is not shown; only the accessibilityMessage is used.
	 *
	 * @param accessibilityMessage Message to be shown and read by the screen reader. Can be null
	 */
	private void showSimpleAlert(String accessibilityHeader, String mainMessage, String accessibilityMessage,
								 Runnable onDismiss, int duration, int textColor, int color) {
		showAlert(accessibilityHeader, null, accessibilityMessage, onDismiss, duration, textColor, color);
	}

	/**
	 * Dismiss the current alert if there is one
	 *
	 * @return true if there was an alert to dismiss, else false
	 */
	public boolean dismissAlert() {
		// Returns false when the queue has no current banner or that banner is not showing, and in
		// that case the queue is left untouched.
		BannerMessage currentBanner = alertQueue.getCurrent();
		if ((currentBanner != null) && currentBanner.isShowing()) {
			alertQueue.dismiss(currentBanner);
			return true;
		}
		return false;
	}

	public void resetErrorCount(){
		this.errorCount = 0;
	}

	public BannerQueue getAlertQueue() {
		return alertQueue;
	}

	public int getErrorCount() {
		return this.errorCount;
	}

	public void resetAlertQueue() {
		this.alertQueue = new BannerQueue();
	}

	/**
	 * Shows an alert dialog when an SSL error occurs
	 *
	 * @param handler  SslErrorHandler
	 * @param error    SslError
	 * @param callback AlertCallback class that operates when the user clicks "continue".  Nullable.
	 */
	public void showSslErrorDialog(final SslErrorHandler handler, SslError error, final AlertCallback callback) {

		// The title is fixed and the message depends on the primary error; any other primary error
		// code falls back to the same text as the title.
		String title = app.getString(R.string.SSL_CERTIFICATE);
		String message;

		switch (error.getPrimaryError()) {
			case SslError.SSL_EXPIRED:
				message = app.getString(R.string.SSL_CERTIFICATE_EXPIRED);
				break;
			case SslError.SSL_IDMISMATCH:
				message = app.getString(R.string.SSL_CERTIFICATE_IDMISMATCH);
				break;
			case SslError.SSL_NOTYETVALID:
				message = app.getString(R.string.SSL_CERTIFICATE_NOTYETVALID);
				break;
			case SslError.SSL_UNTRUSTED:
				message = app.getString(R.string.SSL_CERTIFICATE_UNTRUSTED);
				break;
			case SslError.SSL_DATE_INVALID:
				message = app.getString(R.string.SSL_CERTIFICATE_DATE_INVALID);
				break;
			default:
				message = app.getString(R.string.SSL_CERTIFICATE);
		}

		try {
			// If building or showing the dialog throws, no dialog appears, and the handler gets
			// neither a proceed nor a cancel call.
			BuzzAlertDialogFragment.newInstance(title, message, app.getString(R.string.CONTINUE),
					app.getString(R.string.CANCEL), (dialogFragment, clickEvent, v) -> {
						// Click event 2 calls proceed, closes the dialog and then runs the
						// optional callback. Click event 1 cancels and closes the dialog. Any
						// other event value leaves both the handler and the dialog as they are.
						if (clickEvent == 2) {
							handler.proceed();
							dialogFragment.dismissDialog();
							if (callback != null) {
								callback.onAccept();
							}
						} else if (clickEvent == 1) {
							handler.cancel();
							dialogFragment.dismissDialog();
						}
					}).showDialog(app.getCurrentActivity().getSupportFragmentManager(), "BuzzAlertDialogFragment");
		} catch (Exception e) {

		}
	}

	/** The name the web screens use for showSslErrorDialog **/
	public void handleSslError(SslErrorHandler handler, SslError error, AlertCallback callback) {
		showSslErrorDialog(handler, error, callback);
	}

	public void showCancelSuccess(String message) {
		showSimpleAlert("Cancel Success Message", null, message, null, 999999999, R.color.gm5,
				R.layout.view_alert_cancel_success);
	}

	public void showError(String message) {
		// Messages that StringUtils.isEmpty treats as empty are replaced by the general download
		// error string, and only this replacement path can raise errorCount; a non-empty message
		// is shown as given and never counted.
		if (StringUtils.isEmpty(message)) {
			message = app.getString(R.string.GENERAL_ERROR_DOWNLOADING_INFORMATION);
			// With no bootstrapper, or one that says not to count, the fallback error is still
			// shown, but errorCount does not change.
			if (app.getBootstrapper() != null && app.getBootstrapper().shouldCountErrors()) {
				errorCount++;
			}
		}
		showAlert("Error Message", null, message, null, 999999999, R.color.error, R.layout.view_alert_error);
	}

	public void showErrorInLayout(String message, RelativeLayout layout) {
		if (StringUtils.isEmpty(message)) {
			message = app.getString(R.string.GENERAL_ERROR_DOWNLOADING_INFORMATION);
			if (app.getBootstrapper() != null && app.getBootstrapper().shouldCountErrors()) {
				errorCount++;
			}
		}
		// The null header makes showLayoutAlert display only the message inside the given layout.
		showLayoutAlert(null, message, null, 999999999, R.color.error, R.layout.view_alert_error, layout);
	}

	public void showSpannedError(Spanned message) {
		showSpannedAlert("Error Message", message, 999999999, R.color.error, R.layout.view_alert_error);
	}

	public void showInfo(String message) {
		showAlert("Information Message", null, message, null, 999999999, R.color.bm12, R.layout.view_alert_info);
	}

	public void showSpannedInfo(Spanned message) {
		// Unlike every other banner here, spanned info passes a duration of 10000 rather than
		// 999999999 to BannerMessage.Style.
		showSpannedAlert("Information Message", message, 10000, R.color.bm12, R.layout.view_alert_info);
	}

	public void showSuccess(String message) {
		showSimpleAlert("Success Message", null, message, null, 999999999, R.color.gm5,
				R.layout.view_alert_success);
	}

	// The names the screens and processes use for showInfo, showError and showSuccess
	public void showMessage(String message) {
		showInfo(message);
	}

	public void showInfoMessage(String message) {
		showInfo(message);
	}

	public void showErrorMessage(String message) {
		showError(message);
	}

	public void setError(String message) {
		showError(message);
	}

	public void setErrorMessage(String message) {
		showError(message);
	}

	public void showSuccessMessage(String message) {
		showSuccess(message);
	}

	public void showWarning(String message) {
		showSimpleAlert("Warning Message", null, message, null, 999999999, R.drawable.alrt04_bkg,
				R.layout.view_alert_warning);
	}

	/**
	 * Used by showSslErrorDialog, and run only after the handler's proceed call for click event 2.
	 */
	public interface AlertCallback {
		void onAccept();
	}


	public void show(String message) {
		showInfo(message);
	}

	public void showErrorBanner(String message) {
		showError(message);
	}

	public void handleError(String message) {
		showError(message);
	}

	public void showWarningMessage(String message) {
		showWarning(message);
	}

	public String getString(int resId) {
		return app.getString(resId);
	}

	/** The error alert for a message **/
	public void showAlert(String message) {
		showError(message);
	}

	public void showErrorHtml(Spanned message) {
		showSpannedError(message);
	}

	public void showFormattedMessage(Spanned message) {
		showSpannedInfo(message);
	}
}
