/*
 * Opens from a transaction notification and shows either a detail fragment or a list fragment
 * inside a fragment container. The choice depends on the approval id of the navigator's pending
 * action. openLogin leaves for the login screen and closes this one. onResume resets the toolbar
 * and sets its title.
 */
package com.rensatec.compassBuzz.modules.notification;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.modules.login.LoginActivity;

public class TransactionNotificationActivity
		extends BaseActionBarActivity
		implements Target {

	@Override
	public void injectComponent(ActivityComponent getComponent) {

		getComponent.injectTransactionNotificationActivity(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The slide-in and fade-out animation is applied before super.onCreate.
		overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_fragment_container);
		ButterKnife.bind(this);

		// An empty approval id is replaced by "0", so it always leads to the list fragment.
		String msgId = StringUtils.isEmpty(navigator.getPendingAction().getApprovalId()) ? "0" :
				navigator.getPendingAction().getApprovalId();
		// A positive numeric id, such as "42", selects the detail fragment, while "0" selects the
		// list. The id must parse as an integer, or Integer.valueOf throws NumberFormatException.
		BaseFragment fragment = (msgId != null && Integer.valueOf(msgId) > 0) ?
				NotificationTransactionDetailFragment.newInstance() :
				NotificationTransactionsListFragment.newInstance();

		// Only the detail fragment gets the launching intent's extras as its arguments.
		if (fragment instanceof NotificationTransactionDetailFragment) {
			fragment.setArguments(getIntent().getExtras());
		}

		showFragment(fragment);
	}

	/**
	 * These Picasso Target callbacks are intentionally empty, so image loads directed at this
	 * activity have no effect.
	 */
	@Override
	public void onBitmapFailed(Drawable placeHolderDrawable) {

	}

	@Override
	public void onPrepareLoad(Drawable errorDrawable) {

	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

	}

	/**
	 * Starts LoginActivity through the navigator, clearing any screens above an existing login
	 * instance, then finishes this activity so it is removed from the back stack.
	 */
	public void openLogin(Context context, String message) {

		Intent receiptIntent = new Intent(context, LoginActivity.class);
		receiptIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		receiptIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		navigator.startActivity(receiptIntent);
		finish();
	}

	@Override
	protected void onResume() {

		super.onResume();
		// The toolbar is reset before the title is set, so the title set next is the one that
		// stays.
		toolbarController.reset();

		toolbarController.setTitle(
				app.getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_BBVA_COMPASS));
	}
}
