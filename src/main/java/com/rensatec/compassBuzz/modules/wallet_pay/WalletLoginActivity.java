/*
 * Hosts WalletLoginFragment and finishes as soon as any activity result arrives, passing RESULT_OK
 * or RESULT_CANCELED on to its own caller. The launch intent's extras become the fragment's
 * arguments. Back press ends the flow with result code 2 after clearing the fragment back stack.
 */
package com.rensatec.compassBuzz.modules.wallet_pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;

public class WalletLoginActivity extends BaseFragmentActivity
{
	@Override
	protected boolean isSetupPending()
	{
		return true;
	}

	@Override
	public BaseFragment getDefaultFragment()
	{
		WalletLoginFragment fragment = WalletLoginFragment.newInstance();
		// Passes the whole launch-extras bundle to the fragment as its arguments, including the
		// "payLoadData" entry that onCreate also reads.
		fragment.setArguments(getIntent().getExtras());

		return fragment;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_public_area);

		ButterKnife.bind(this);

		Bundle extras = getIntent().getExtras();
		String data = extras.getString("payLoadData");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The current fragment handles the result first, so its own setResult call runs before
		// this activity sets the same code again.
		final BaseFragment fragment = fragmentNavigator.getCurrentFragment();
		if (fragment != null)
			fragment.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_CANCELED)
		{
			setResult(Activity.RESULT_CANCELED);
		}
		else if (resultCode == Activity.RESULT_OK)
		{
			setResult(Activity.RESULT_OK);
		}
		// For codes other than OK and CANCELED no result is set here, so any result set earlier
		// stays in place when the activity finishes.
		fragmentNavigator.clearBackStack();
		finish();
		super.onActivityResult(requestCode, resultCode, data);
	}

	// Back ends the flow with result code 2 instead of navigating back
	@Override
	public void onBackPressed()
	{
		setResult(2);
		fragmentNavigator.clearBackStack();
		finish();
	}
}
