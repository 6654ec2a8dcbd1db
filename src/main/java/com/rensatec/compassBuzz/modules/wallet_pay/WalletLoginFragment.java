/*
 * Wallet variant of the shared login screen. It hides the forgot-username and forgot-password
 * links, shows the fingerprint area and sets the password hint. Editing the password clears its
 * error state on every change. Activity results go to the base class first, and then RESULT_OK or
 * RESULT_CANCELED is copied onto the hosting activity.
 */
package com.rensatec.compassBuzz.modules.wallet_pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.FloatingLabelToggleView;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.login.BaseLoginRelatedFragment;

public class WalletLoginFragment extends BaseLoginRelatedFragment
{
	@BindView(R.id.submitButton)
	protected Button submitLoginButton;
	@BindView(R.id.forgotUsernameButton)
	protected CustomTextView forgotUsernameTextView;
	@BindView(R.id.forgotPasswordButton)
	protected CustomTextView forgotPasswordTextView;
	@BindView(R.id.passwordEditTextView)
	protected FloatingLabelToggleView passwordEditText;
	@BindView(R.id.fingerPrintLayout)
	protected FrameLayout fingerPrintLayout;

	/**
	 * @return a new instance of WalletLoginFragment.
	 */
	public static WalletLoginFragment newInstance()
	{
		return new WalletLoginFragment();
	}

	@Override
	protected int getLayoutResId()
	{
		return R.layout.fragment_validate;
	}

	@Override
	public String getNavigationKey()
	{
		return "Sign In";
	}

	@Override
	public String getSavedStateKey()
	{
		// The simple class name is the key under which this fragment's state is saved.
		return WalletLoginFragment.class.getSimpleName();
	}

	@Override
	protected void injectComponent(FragmentNavigator component)
	{
		// Hands this fragment to the navigator component through its wallet-login method, which
		// performs the injection.
		component.showWalletLogin(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		submitLoginButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.button_bg));

		forgotUsernameTextView.setVisibility(View.GONE);
		forgotPasswordTextView.setVisibility(View.GONE);
		fingerPrintLayout.setVisibility(View.VISIBLE);
		passwordEditText.textInputLayout.setHint(application.getString(R.string.PASSWORD));
		// When the session manager reports it is not initialized, both input fields get
		// setLayout(true). usernameEditText is inherited, so it is checked for null before use.
		if (!sessionManager.getInitialized())
		{
			passwordEditText.setLayout(true);
			if (usernameEditText != null)
			{
				usernameEditText.setLayout(true);
			}
		}

		passwordEditText.floatingEditText.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence cs, int start, int before, int count)
			{
				// Runs on each text change, so a shown error goes away as soon as the user edits
				// the password.
				passwordEditText.setError(false);
			}

			@Override
			public void afterTextChanged(Editable arg0)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int start, int count, int after)
			{
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The base class sees the result first. Only RESULT_OK and RESULT_CANCELED are then copied
		// to the activity, and other codes leave its result untouched.
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_CANCELED)
		{
			activity.setResult(Activity.RESULT_CANCELED);
		}
		else if (resultCode == Activity.RESULT_OK)
		{
			activity.setResult(Activity.RESULT_OK);
		}
	}
}
