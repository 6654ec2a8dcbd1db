/*
 * Collects a one-time code for activating a card and passes it to a CardActivateProcess, which is
 * looked up in the session by an id from the intent extras. onCreate finds the process, shows any
 * error it is holding, and fills in a message with the masked email or phone number from the
 * process's challenge. The PinComponent reports its state through onPinStateChanged, which turns
 * the submit button on or off. On submit, the code is handed to the process and this activity
 * becomes its listener; onActivated, onReturnToOtp and showError then close the screen with
 * RESULT_OK, 8000 or 124 for the caller to tell apart.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.components.PinComponent;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.modules.accounts.process.CardActivateProcess;

public class CardActivateOTPActivity extends BaseActionBarActivity implements CardActivateProcess.ActivateListener, PinComponent.PinListener {

	@BindView(R.id.fragmentContainer) protected RelativeLayout       fragmentContainer;
	@BindView(R.id.otpMessageTextView) protected CustomTextView      otpMessageTextView;
	@BindView(R.id.pinComponent) protected PinComponent              pinComponent;
	@BindView(R.id.submitButton) protected Button                    submitButton;
	/**
	 * Stays null when the extra is absent or the session has no process for that id; every use
	 * checks it first.
	 */
	private CardActivateProcess cardActivateProcess;

	@Override
	public void injectComponent(ActivityComponent component) { component.injectCardActivateOTPActivity(this); }

	// ActivateListener implementation
	@Override
	public void showError(String message) {
		// Result 124 marks a failed activation for the caller; the alert is raised after finish
		// has been requested.
		setResult(124);
		finish();
		alertHelper.showError(message);
	}

	@Override
	public MenuItemGroups buildMenu(MenuItemGroups menuItemGroups) {
		// The close icon stands in for the back button, and onItemSelected matches the same icon
		// code to dismiss the screen.
		menuItemGroups.addLeftItem(MenuItemGroups.IconType.CLOSE.getCode());
		toolbarController.hideBackButton();
		return menuItemGroups;
	}

	@Override
	public void onItemSelected(IWantMenuItem menuItem) {
		if (menuItem.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
			// No result is set here, so the caller gets Android's default RESULT_CANCELED.
			finish();
		}
	}

	@Override
	public void onActivated() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onReturnToOtp() {
		// Result code 8000 lets the caller tell this outcome apart from success (RESULT_OK) and
		// failure (124).
		setResult(8000);
		finish();
	}
	//end ActivateListener implementration

	/**
	 * Implementation of the PinListener
	 * @param value the state of the component
	 */
	@Override
	public void onPinStateChanged(boolean value) {
		// True enables the button at full opacity; false disables it and dims it to half. The
		// isEnabled checks skip redundant setEnabled calls, but alpha is set to 0.5 on every false
		// call.
		if(value){
			if(!submitButton.isEnabled()) {
				submitButton.setEnabled(true);
				submitButton.setAlpha(1f);
			}
		} else {
			if(submitButton.isEnabled()) {
				submitButton.setEnabled(false);
			}
			submitButton.setAlpha(.5f);
		}
	}
	//end PinListener implementation

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so that the slide-down exit replaces the default transition,
		// on every path that closes this screen.
		overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
	}

	@OnClick(R.id.submitButton)
	protected void onClick() {
		char[] pin = pinComponent.getPassword();
		// A null array means no code was entered, so an info alert is shown and nothing is
		// submitted.
		if (pin == null) {
			alertHelper.showInfo(app.getString(R.string.MAKE_DOMESTIC_TRANSFER_OTP_EMPTY_INFO_MESSAGE));
		} else {
			loadingIndicator.hideKeyboard();
			loadingIndicator.showProgressIndicator();
			if (this.cardActivateProcess != null) {
				// The char array is joined into a String because setMessage takes the code as
				// text.
				String digit = String.valueOf(pin);
				this.cardActivateProcess.setMessage(digit);
				// The listener is registered before activate so that the result callbacks reach
				// this instance.
				this.cardActivateProcess.setActivateListener(this);
				// A debit card on the process takes precedence; otherwise the account is
				// activated.
				if (this.cardActivateProcess.getDebitCard() != null) {
					this.cardActivateProcess.activate(this.cardActivateProcess.getDebitCard());
				} else {
					this.cardActivateProcess.activate(this.cardActivateProcess.getAccount());
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The enter animation is set before super.onCreate so that it applies to this screen's
		// opening.
		overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_otp_new);
		ButterKnife.bind(this);

		String guid = getIntent().getExtras().getString("CardActivateOTPActivity", null);
		String siteSection = getIntent().getExtras().getString("siteSection");
		String[] adobePages = getIntent().getExtras().getStringArray("adobePreviousPage");

		String message = null;
		String messages = null;

		if (guid != null) {
			this.cardActivateProcess = (CardActivateProcess) sessionManager.findProcess(guid);
		}

		if (this.cardActivateProcess != null) {
			// The error is cleared once it has been shown, so it is not shown again if the screen
			// is created again.
			if (!StringUtils.isEmpty(this.cardActivateProcess.getErrorMessage())){
				alertHelper.showError(this.cardActivateProcess.getErrorMessage());
				this.cardActivateProcess.setErrorMessage(null);
			}

			OTPRequestChallenge challenge = this.cardActivateProcess.buildChallenge();
			if (challenge != null){
				// EMAIL uses the masked address; any other delivery method, TEXT included, uses
				// the masked SMS number.
				if ("EMAIL".equalsIgnoreCase(challenge.getDeliveryMethod())){
					message = challenge.getEmailAddressMasked();
				} else {
					if ("TEXT".equalsIgnoreCase(challenge.getDeliveryMethod())){
						messages = challenge.getSmsNumberMasked();
					} else {
						messages = challenge.getSmsNumberMasked();
					}
				}
			}

			// Whichever value was set goes into the same template by replacing the literal "%$1s";
			// for example, a masked email "j***@mail.com" with no SMS value takes the first
			// branch. With no challenge, the text is empty.
			if (messages == null && message != null) {
				messages = app.getString(R.string.ADD_DESTINATION_OTP_INFORMATION_EMAIL).replace("%$1s", message);
			} else if (messages != null) {
				messages = app.getString(R.string.ADD_DESTINATION_OTP_INFORMATION_EMAIL).replace("%$1s", messages);
			} else {
				messages = "";
			}

			this.otpMessageTextView.setText(messages);
		}

		// ADJUST_PAN pans the window instead of resizing it when the keyboard opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		this.pinComponent.setPinComponentListener(this);

		// Earlier page names are added as analytics sections in order, then "otp"; both branches
		// end by tracking fragmentContainer.
		if (adobePages != null && adobePages.length > 0) {
			for (String adobePage : adobePages) {
				this.analyticsTracker.addSection(adobePage);
			}
			this.analyticsTracker.addSection("otp");
			this.analyticsTracker.trackInformation(this.fragmentContainer);
		} else {
			this.analyticsTracker.addSection("otp");
			this.analyticsTracker.trackInformation(this.fragmentContainer);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Set in onResume so that the title is applied again each time the screen comes back to
		// the foreground.
		toolbarController.setTitle(app.getString(R.string.PROFILE_PHONE_MANAGEMENT_PROCESS_SECURITY_CODE_INFO_TITLE));
	}
}
