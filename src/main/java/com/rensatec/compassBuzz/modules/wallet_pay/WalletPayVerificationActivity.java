/*
 * Entry screen for a wallet app that asks this app to verify a card. It initializes the FraudForce
 * manager and accepts the request only from two calling packages. It Base64-decodes the intent's
 * text extra into a static payload and shows WalletVerificationFragment with that payload as an
 * argument. Any result that comes back becomes a "BANKING_APP_ACTIVATION_RESPONSE" extra,
 * "approved" for RESULT_OK and "failure" otherwise, returned with RESULT_OK before the activity
 * finishes.
 */
package com.rensatec.compassBuzz.modules.wallet_pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class WalletPayVerificationActivity extends BaseFragmentActivity
{
	/**
	 * Screen id handed to the fragment. It stays null when the caller check fails.
	 */
	private String origin;

	@BindView(R.id.fragmentContainer)
	RelativeLayout fragmentContainer;

	@Override
	protected boolean isSetupPending()
	{
		return true;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		toolbarController.setTitle(app.getString(R.string.WALLET_VERIFICATION_TITLE));
	}

	@Override
	public void injectComponent(ActivityComponent component)
	{
		component.injectWalletPayVerificationActivity(this);
	}
	
	@Override
	public void finish()
	{
		super.finish();
		overridePendingTransition(R.anim.slide_from_top_to_bottom,
			android.R.anim.fade_out);
	}

	/**
	 * Static, so it outlives any one instance. onCreate resets it first, so a payload from an
	 * earlier launch is not reused.
	 */
	public static String payload = null;

	@Override
	protected void onCreate(Bundle bundle)
	{
		payload = null;
		// Sets the enter transition, a slide up from the bottom while the previous screen fades
		// out.
		overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
		super.onCreate(bundle);

		setContentView(R.layout.activity_fragment_container);
		
		ButterKnife.bind(this);

		// FraudForce is configured with network calls enabled and initialized on the application
		// context before the caller check, so this setup runs even for callers that are then
		// rejected.
		com.iovation.mobile.android.FraudForceConfiguration.Builder builder = new com.iovation.mobile.android.FraudForceConfiguration.Builder();
		builder.enableNetworkCalls(true);
		builder.subscriberKey("YOUR_SDK_KEY");
		com.iovation.mobile.android.FraudForceConfiguration config = builder.build();
		com.iovation.mobile.android.FraudForceManager.getInstance().initialize(config, getApplicationContext());

		//Verify the payload is from the correct source
		//and if correct, get the payload data
		if ("com.google.android.gms".equals(getCallingPackage()) ||
			"com.samsung.android.spay".equals(getCallingPackage()))
		{
			Intent walletIntent = getIntent();
			if (walletIntent != null)
			{
				Bundle bundleData = walletIntent.getExtras();
				if (bundleData != null)
				{
					// Encoded payload sent by the calling wallet app
					final String encodePayload = bundleData.getString("android.intent.extra.TEXT");
					if (encodePayload != null)
					{
						// Decode the encoded payload string
						payload = new String(Base64.decode(encodePayload, Base64.DEFAULT));
						String tag1 = "WALLET PAYLOAD: " + payload;
					}
				}
			}
			// origin is set even when no text extra was decoded, so the fragment can still open
			// with a null payload.
			origin = WalletPayVerificationActivity.class.getSimpleName();
		}
		else
		{
			// Reached for any other caller. This includes a null calling package, which
			// getCallingPackage returns when the activity was not started for a result.
			finish();
		}
	}

	@Override
	public BaseFragment getDefaultFragment()
	{
		final WalletVerificationFragment walletVerificationFragment = WalletVerificationFragment.newInstance();
		Bundle bundle = new Bundle();

		walletVerificationFragment.saveScreenId(bundle, origin);
		// Stored under "payLoadData", the same key WalletLoginActivity reads from its launch
		// extras. The value is null if no text extra was sent.
		bundle.putString("payLoadData", payload);
		walletVerificationFragment.setArguments(bundle);

		return walletVerificationFragment;
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result)
	{
		final Intent intent = new Intent();

		// Any non-OK code, RESULT_CANCELED included, reports "failure". The activity result itself
		// is still RESULT_OK, and the outcome travels only in the extra.
		if (resultCode != Activity.RESULT_OK)
		{
			intent.putExtra("BANKING_APP_ACTIVATION_RESPONSE", "failure");
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
		else
		{
			// The end-of-verification analytics section is recorded only on the approved path.
			analyticsTracker.addSection("androidpay verification", "end");
			analyticsTracker.trackInformation(fragmentContainer);

			intent.putExtra("BANKING_APP_ACTIVATION_RESPONSE", "approved");
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}
}
