/*
 * Asks for the card's CVV and submits it through the CardActivateProcess stored in the session
 * under the id in the "CVVActivity" extra. On submit, the CVV is stored on the process, this
 * activity is registered as both its activate and CVV listener, and activation starts with the
 * debit card or the account. The callbacks close the screen: success returns RESULT_OK, an error
 * returns 124, and onCvvRequired also clears the challenge. The CVV is removed from the process on
 * each of these paths and in onStop.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.modules.accounts.process.CardActivateProcess;
import com.google.android.material.textfield.TextInputLayout;

public class CardCVVActivity extends BaseActionBarActivity implements CardActivateProcess.ActivateListener, CardActivateProcess.CvvListener {

	@BindView(R.id.submitButton) protected Button submitButton;
	@BindView(R.id.textInputLayout) protected TextInputLayout textInputLayout;
	@BindView(R.id.otpEditText) protected CustomEditText ccvEditText;
	@BindView(R.id.scrollView) protected ScrollView scrollView;
	@BindView(R.id.parentLayout) protected RelativeLayout parentLayout;
	private CardActivateProcess cardActivateProcess;
	/**
	 * Page names from the previous screen, read in onCreate and used only for analytics sections.
	 */
	private String[] adobePages;

	@Override
	public void injectComponent(ActivityComponent component) { component.injectCardCVVActivity(this); }

	// ActivateListener implementation
	@Override
	public void showError(String message) {
		// With no process nothing happens, so the screen stays open and no alert is shown.
		if (this.cardActivateProcess != null) {
			setResult(124);
			this.cardActivateProcess.setCvv(null);
			finish();
			alertHelper.showError(message);
		}
	}

	@Override
	public void onReturnToOtp() {
	}

	@Override
	public void onActivated() {
		if (this.cardActivateProcess != null) {
			this.cardActivateProcess.setCvv(null);
		}
		setResult(RESULT_OK);
		finish();
	}
	//END ActivateListener implementation

	@Override
	public void onCvvRequired() {
		if (this.cardActivateProcess != null){
			// Clears the challenge as well as the CVV; no result is set, so the caller gets
			// RESULT_CANCELED.
			this.cardActivateProcess.setChallenge(null);
			this.cardActivateProcess.setCvv(null);
		}
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
	}

	@OnClick(R.id.submitButton)
	protected void onClick() {
		// Empty input shows an info alert and submits nothing.
		if(StringUtils.isEmpty(this.ccvEditText.getText().toString())) {
			alertHelper.showInfo(app.getString(R.string.CVV_EMPTY_ERROR));
		} else if(!StringUtils.isEmpty(this.ccvEditText.getText().toString())){
			loadingIndicator.hideKeyboard();
			loadingIndicator.showProgressIndicator();
			// Clears any error state left on the field from an earlier attempt.
			this.ccvEditText.setError(false);
			if (this.cardActivateProcess != null) {
				this.cardActivateProcess.setCvv(this.ccvEditText.getText().toString());
				// Both listeners are registered before activate so that every callback reaches
				// this instance.
				this.cardActivateProcess.setCvvListener(this);
				this.cardActivateProcess.setActivateListener(this);
				if (this.cardActivateProcess.getDebitCard() != null) {
					this.cardActivateProcess.activate(this.cardActivateProcess.getDebitCard());
				} else {
					this.cardActivateProcess.activate(this.cardActivateProcess.getAccount());
				}
			}
		} else {
			this.ccvEditText.setError(true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_cvv);
		ButterKnife.bind(this);

		// This screen reads its process id under a different key than the OTP screen does.
		String guid = getIntent().getExtras().getString("CVVActivity");
		String siteSection = getIntent().getExtras().getString("siteSection");
		this.adobePages = getIntent().getExtras().getStringArray("adobePreviousPage");

		if (guid != null) {
			this.cardActivateProcess = (CardActivateProcess) sessionManager.findProcess(guid);
			if (this.cardActivateProcess != null) {
				if (!StringUtils.isEmpty(this.cardActivateProcess.getErrorMessage())) {
					alertHelper.showError(this.cardActivateProcess.getErrorMessage());
					this.cardActivateProcess.setErrorMessage(null);
				}
			}
		}

		this.ccvEditText.requestFocus();

		// Earlier pages are added except one equal to siteSection, followed by "<siteSection> cvv"
		// or plain "cvv". For example, siteSection "cards" with pages ["home", "cards"] adds
		// "home" and then "cards cvv".
		if (this.adobePages != null && this.adobePages.length > 0) {
			for (String page : this.adobePages) {
				if (!page.equals(siteSection)){
					this.analyticsTracker.addSection(page);
				}
			}
			if (siteSection != null && !siteSection.isEmpty()) {
				this.analyticsTracker.addSection(siteSection + " cvv");
				this.analyticsTracker.trackInformation(this.parentLayout);
			} else {
				this.analyticsTracker.addSection("cvv");
				this.analyticsTracker.trackInformation(this.parentLayout);
			}
		} else {
			this.analyticsTracker.addSection("cvv");
			this.analyticsTracker.trackInformation(this.parentLayout);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		toolbarController.setTitle(app.getString(R.string.DEBIT_CARD_ACTIVATE));
	}

	@Override
	public void onStop() {
		// Clears the CVV whenever the screen stops, so it does not stay on the process while the
		// app is in the background.
		super.onStop();
		if (this.cardActivateProcess != null) {
			this.cardActivateProcess.setCvv(null);
		}
	}
}
