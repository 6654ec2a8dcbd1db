/*
 * One-time-code screen for wallet card activation. It looks up a CardTokenActivateProcess in the
 * session manager by an id in the launch extras, shows where the code was sent and submits the
 * entered code through that process. The submit button is enabled only while the pin component
 * reports a valid pin. A successful activation sets RESULT_OK and finishes, while close and back
 * both end the whole flow through the navigator.
 */
package com.rensatec.compassBuzz.modules.wallet_pay;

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
import com.rensatec.compassBuzz.commons.ui.components.PinComponent;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.modules.wallet_pay.process.CardTokenActivateProcess;

public class WalletVerificationOTPActivity extends BaseActionBarActivity
	implements CardTokenActivateProcess.ActivationSuccessListener, PinComponent.PinListener
{
	/**
	 * Looked up from the session manager by id in onCreate. The cast throws if the stored process
	 * is of another type.
	 */
	private CardTokenActivateProcess cardTokenProcess;

	@BindView(R.id.fragmentContainer)
	protected RelativeLayout fragmentContainer;
	@BindView(R.id.otpMessageTextView)
	protected CustomTextView otpMessageTextView;
	@BindView(R.id.pinComponent)
	protected PinComponent pinComponent;
	@BindView(R.id.submitButton)
	protected Button submitButton;

	@Override
	public void injectComponent(ActivityComponent component)
	{
		component.injectWalletVerificationOTPActivity(this);
	}

	@Override
	public MenuItemGroups buildMenu(MenuItemGroups menuItemGroup)
	{
		// The toolbar shows only a close icon on the left, which onItemSelected handles.
		menuItemGroup.addLeftItem(MenuItemGroups.IconType.CLOSE.getCode());
		toolbarController.reset();

		return menuItemGroup;
	}

	@Override
	public void onItemSelected(IWantMenuItem item)
	{
		if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode())
		{
			// Ends the whole flow rather than just this screen, the same as a back press.
			navigator.finishFlow();
		}
	}

	@Override
	public void onPinStateChanged(boolean valid)
	{
		if (valid)
		{
			// Full opacity is restored only when the button changes from disabled to enabled.
			if (!submitButton.isEnabled())
			{
				submitButton.setEnabled(true);
				submitButton.setAlpha(1);
			}
		}
		else
		{
			if (submitButton.isEnabled())
			{
				submitButton.setEnabled(false);
			}
			// Half opacity is set on every invalid report, even when the button was already
			// disabled.
			submitButton.setAlpha(.5f);
		}
	}

	@Override
	public void finish()
	{
		super.finish();
		// The closing screen slides down, and 0 means no enter animation for the screen beneath.
		overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
	}

	@Override
	public void onAccountAdded()
	{
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onBackPressed()
	{
		navigator.finishFlow();
	}

	@OnClick(R.id.submitButton)
	protected void onClick()
	{
		char[] otpPassword = pinComponent.getPassword();

		// A null password shows the empty-code message, and nothing is submitted.
		if (otpPassword == null)
		{
			alertHelper.show(app.getString(R.string.MAKE_DOMESTIC_TRANSFER_OTP_EMPTY_INFO_MESSAGE));
		}
		else
		{
			matTracker.begin();
			// Without a process the analytics begin and end calls still run, but nothing is
			// submitted.
			if (cardTokenProcess != null)
			{
				// The code is passed as a String to showMessage and the process password is set to
				// null. This activity then registers as success listener before submitActivation,
				// so onAccountAdded can be reached.
				String otpPinString = String.valueOf(otpPassword);

				cardTokenProcess.showMessage(otpPinString);
				cardTokenProcess.setPassword(null);
				cardTokenProcess.setSuccessListener(this);
				cardTokenProcess.submitActivation();
			}
			matTracker.end();
		}
	}

	@Override
	protected boolean isSetupPending()
	{
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Sets the enter transition before super.onCreate: slide up from the bottom while the
		// previous screen fades out.
		overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_otp_new);
		ButterKnife.bind(this);

		// Throws if the activity was launched with no extras. A missing key leaves cardTokenProcess
		// null, and then submit does nothing.
		String presenterId = getIntent().getExtras().getString("AddDestinationOTPActivity", null);

		if (presenterId != null)
		{
			cardTokenProcess = (CardTokenActivateProcess)sessionManager.findProcess(presenterId);
		}

		// The delivery method picks the contact. "EMAIL" uses the masked email, while "TEXT" and
		// any other method use the masked SMS number.
		String phoneNumber = null, email = null;
		if (cardTokenProcess != null)
		{
			OTPRequestChallenge challenge = cardTokenProcess.buildChallenge();
			if(challenge != null)
			{
				if ("EMAIL".equalsIgnoreCase(challenge.getDeliveryMethod()))
				{
					email = challenge.getEmailAddressMasked();
				}
				else if ("TEXT".equalsIgnoreCase(challenge.getDeliveryMethod()))
				{
					phoneNumber = challenge.getSmsNumberMasked();
				}
				else
				{
					phoneNumber = challenge.getSmsNumberMasked();
				}
			}

			String message = "";
			// The email text is used only when no phone number was set. A phone number takes
			// precedence, and with neither the message stays empty.
			if (phoneNumber == null && email != null)
			{
				// The placeholder is swapped with a plain string replace of the literal "%$1s",
				// not with format.
				message = app.getString(R.string.ADD_DESTINATION_OTP_INFORMATION_EMAIL).replace("%$1s", email);
			}
			else if (phoneNumber != null)
			{
				message = app.getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_OTP_INFORMATION_SMS).replace("%$1s", phoneNumber);
			}
			// The message is set only when a process was found; otherwise the view keeps its
			// layout text.
			otpMessageTextView.setText(message);
		}
		// Pan mode shifts the window so the focused pin field stays visible above the keyboard
		// instead of resizing the layout.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// Registered after binding, so pin validity changes now enable or disable the submit
		// button.
		pinComponent.setPinComponentListener(this);

		analyticsTracker.addSection("androidpay verification", "otp");
		analyticsTracker.trackInformation(fragmentContainer);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		String title = app.getString(R.string.PROFILE_PHONE_MANAGEMENT_PROCESS_SECURITY_CODE_INFO_TITLE);
		toolbarController.setTitle(title);
	}
}
