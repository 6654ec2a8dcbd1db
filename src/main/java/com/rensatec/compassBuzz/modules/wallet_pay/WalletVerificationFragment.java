/*
 * Verification screen shown inside WalletPayVerificationActivity. It builds a WalletLoginProcess
 * from its arguments and starts that login when confirm is tapped. On view creation it sizes the
 * enroll image to the screen width, sets an HTML info message and records an analytics section.
 * The close menu item sets a "failure" activation response with RESULT_OK on the current activity
 * and finishes it.
 */
package com.rensatec.compassBuzz.modules.wallet_pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.wallet_pay.login.WalletLoginProcess;

public class WalletVerificationFragment extends BaseFragment implements WalletLoginProcess.WalletLoginListener
{
	/**
	 * Created and registered for lifecycle callbacks in onViewCreated. onConfirmClicked relies on
	 * it having been set there.
	 */
	private WalletLoginProcess presenter;

	@BindView(R.id.verificationMessageTextView2)
	CustomTextView verificationMessageTextView2;
	@BindView(R.id.verificationMessageTextView)
	CustomTextView verificationMessageTextView;
	@BindView(R.id.confirmButton)
	Button confirmButton;
	@BindView(R.id.parentLayout)
	LinearLayout parentLayout;
	@BindView(R.id.enrollImageView)
	ImageView enrollImageView;

	public static WalletVerificationFragment newInstance()
	{
		return new WalletVerificationFragment();
	}

	@Override
	protected int getLayoutResId()
	{
		return R.layout.fragment_wallet_verification;
	}

	@Override
	public Section getSection()
	{
		return Section.WALLET;
	}

	@Override
	public boolean onMenuItemSelected(IWantMenuItem item)
	{
		boolean handled = false;
		// Only the close item is handled here; any other item returns false.
		if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode())
		{
			// Put failure response into the parameters such that it can be accessed
			// via the result intent
			Intent intent3 = new Intent();
			intent3.putExtra("BANKING_APP_ACTIVATION_RESPONSE", "failure");

			// Report the result to the calling wallet app
			application.getCurrentActivity().setResult(Activity.RESULT_OK, intent3);

			// Leave the verification screen
			navigator.finishActivity(null);
			handled = true;
		}
		return handled;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// The presenter receives the fragment arguments, which the host activity filled with the
		// screen id and the "payLoadData" payload, and uses this fragment as its listener.
		setLifecycleCallbacks(presenter = new WalletLoginProcess(getActivityModel(), getArguments(), this));

		// Runs after super.onViewCreated has bound the views, since it changes enrollImageView's
		// layout params.
		resizeEnrollImage();

		verificationMessageTextView2.setText(HtmlUtils.fromHtml(BuzzApplication.from(getContext()).getString(R.string.WALLET_VERIFICATION_INFO_MSG)));

		matTracker.addSection("androidpay verification");
		matTracker.trackInformation(parentLayout);
	}

	@OnClick(R.id.confirmButton)
	protected void onConfirmClicked()
	{
		presenter.launchLogin();
	}

	@Override
	protected void injectComponent(FragmentNavigator component)
	{
		component.showWalletVerification(this);
	}

	@Override
	public String getNavigationKey()
	{
		return application.getString(R.string.WALLET_VERIFICATION_TITLE);
	}

	@Override
	public String getSavedStateKey()
	{
		return WalletVerificationFragment.class.getSimpleName();
	}

	public int getScreenWidthDp()
	{
		Context context = BuzzApplication.getAppContext();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Converts pixels to dp. For example, 1080 px at density 3.0 gives 360 dp.
		return Math.round(dm.widthPixels / dm.density);
	}

	public void resizeEnrollImage()
	{
		// Margin in dp, taken off each side of the screen width.
		int margin = 12;
		float widthToHeightRatio = 1.463f; // width-to-height ratio of the enroll image
		float widthDip = getScreenWidthDp() - margin * 2;
		// On a 360 dp screen the width is 360 - 24 = 336 dp, and 336 / 1.463 ≈ 229.67, which
		// rounds to 230 dp of height.
		int heightDip = Math.round(widthDip / widthToHeightRatio);

		Context context = BuzzApplication.getAppContext();
		// Both sizes go back to pixels with the same display metrics. At density 3.0 that gives
		// 690 px high and 1008 px wide.
		int heightPixel = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDip, context.getResources().getDisplayMetrics()));
		int widthPixel = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDip, context.getResources().getDisplayMetrics()));

		enrollImageView.getLayoutParams().width = widthPixel;
		enrollImageView.getLayoutParams().height = heightPixel;
		// Needed so the changed layout params take effect on the next layout pass.
		enrollImageView.requestLayout();
	}
}
