/*
 * Runs the card token activation exchange. setCardKey sends a first CardTokenActivateOperation,
 * and the server's replies come back through notificationPosted. An OTP requirement triggers an
 * OTPRequestOperation; its challenge is stored and completionListener.onComplete2 is called. The
 * entered code then arrives through showMessage, which checks it and resubmits with the
 * challenge's transaction and session ids. A password requirement either flags
 * PasswordAuthActivity or calls onFallback. Success notifies successListener and then
 * viewListener.onDismissed.
 */
package com.rensatec.compassBuzz.modules.wallet_pay.process;

import android.app.Activity;
import android.content.Intent;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.ChallengeProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.modules.transfers.PasswordAuthActivity;
import com.rensatec.compassBuzz.modules.transfers.operations.OTPRequestOperation;
import com.rensatec.compassBuzz.modules.wallet_pay.cardtoken.CardTokenActivateOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

public class CardTokenActivateProcess extends ChallengeProcess {

	private String password;
	private String cardKey;
	
	/**
	 * Set only by an OTP request that has no error and returns a challenge; submitActivation reads
	 * its ids whenever message is non-null.
	 */
	private OTPRequestChallenge otpChallenge;
	
	private ActivationViewListener viewListener;
	private ActivationSuccessListener successListener; 
	
	private CardTokenActivateOperation activationOperation;
	
	public interface ActivationViewListener {
		
		void onFallback();
		void onDismissed();
		
	}
	
	public interface ActivationSuccessListener {
		
		void onAccountAdded();
	}
	
	/**
	 * Adding the current time in milliseconds gives each instance its own tag.
	 */
	public CardTokenActivateProcess() {
		super.setTag("WalletCardTokenActivateProcess-" + System.currentTimeMillis());
	}
	
	@Override
	protected void injectDependencies(AppComponent2 processComponent) {
		
		processComponent.inject20(this);
	}
	
	/**
	 * An empty or null code shows an error and nothing is sent; any other value resubmits with the
	 * OTP.
	 */
	private void validateSecurityCode() {
		
		if (StringUtils.isEmpty(message)) {
			alertHelper.showError(getString(R.string.APPROVAL_DIALOG_SECURITY_CODE_EMPTY));
		} else {
			submitActivation();
		}
	}
	
	private void dismissActivation() {
		
		if (viewListener != null) {
			viewListener.onDismissed();
		}
	}
	
	@Override
	public OTPRequestChallenge buildChallenge() {
		
		return otpChallenge;
	}
	
	/**
	 * Receives the user's security code rather than text to display; storing it in message
	 * switches submitActivation to the OTP path.
	 */
	@Override
	public void showMessage(String message) {
		
		this.message = message;
		validateSecurityCode();
	}
	
	public String getPassword() {
		return password;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}
	
	public void setListener(ActivationViewListener listener) {
		
		this.viewListener = listener;
	}
	
	public void setSuccessListener(ActivationSuccessListener successListener) {
		this.successListener = successListener;
	}
	
	@Override
	public String notificationPosted(String msgId, Object response) {
		
		msgId = super.notificationPosted(msgId, response);
		
		switch (msgId) {
		
		case "WalletCardTokenActivateOperation":
			
			CardTokenActivateOperation operation = (CardTokenActivateOperation) JSONParserResponse
					.getJSONParser(response);
			
			// On a server error the current activity is finished with RESULT_OK plus
			// BANKING_APP_ACTIVATION_RESPONSE set to failure. The caller must read the extra, not
			// the result code, to see the failure.
			if (operation.hasError()) {
				alertHelper.showError(
						operation.getErrorMessage());
				
				Intent intent = new Intent();
				intent.putExtra("BANKING_APP_ACTIVATION_RESPONSE",
						"failure");
				app.getCurrentActivity().setResult(Activity.RESULT_OK, intent);
				app.getCurrentActivity().finish();
			
			} else {
			
				// OTP is checked before password, and both before the result, so once a step is
				// required the activation result is not consulted.
				if (operation.isOtpRequired()) {
					
					requestOtp();
					
				} else if (operation.isPasswordRequired()) {
					
					// If the password screen is already showing, it only flags the error there;
					// otherwise the view listener handles the fallback.
					if (app.getCurrentActivity() instanceof PasswordAuthActivity) {
						
						((PasswordAuthActivity) app.getCurrentActivity()).showPasswordError();
					} else {
						viewListener.onFallback();
					}
					
				} else if (operation.getActivationResult() != null 
						&& operation.getActivationResult().equalsIgnoreCase("SUCCESS")) {
					
					if (successListener != null) {
						successListener.onAccountAdded();
					}
					
					dismissActivation();
				} else {
					
					// Not required
					// Not success
					
					app.getCurrentActivity().setResult(Activity.RESULT_CANCELED);
					alertHelper.showError(
							operation.getErrorMessage());
				}
			}
			
			break;
			
		case "OTPRequestSBAOperation":
			
			JSONParser parser2 = JSONParserResponse.getJSONParser(response);
			
			if (parser2 instanceof OTPRequestOperation) {
				
				OTPRequestOperation operation2 = (OTPRequestOperation) parser2;
				
				// The challenge is stored and onComplete2 is called only when there is no error
				// and the challenge is non-null; no error with a null challenge does nothing.
				if (operation2.getMostSevereError() == null) {
					if (operation2.getChallenge() != null) {
						otpChallenge = operation2.getChallenge();
						completionListener.onComplete2();
					}
				} else {
					
					alertHelper.showError(
							operation2.getMostSevereError().getCustomerDescription());
				}
			}
		}
		
		return msgId;
	}
	
	public void requestOtp() {
		executeOperation(new OTPRequestOperation(app));
	}
	
	/**
	 * Submits at once, so a password must be set beforehand to be included.
	 */
	public void setCardKey(String cardKey) {
		
		this.cardKey = cardKey;
		submitActivation();
	}
	
	/**
	 * Example: with message null and a password of "x" set, the operation gets an empty otp, takes
	 * its password branch and sends stepRequired PASSWORD.
	 */
	public void submitActivation() {
		
		if (message != null) {
			
			activationOperation = new CardTokenActivateOperation(app, cardKey, 
					message, otpChallenge.getTransactionId(), 
					otpChallenge.getSessionId(), getPassword());
					
		} else {
			
			activationOperation = new CardTokenActivateOperation(app, cardKey, 
					"", "", "", getPassword());
		}
		
		executeOperation(activationOperation);
	}
}
