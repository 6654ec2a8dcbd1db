/*
 * Builds and fills the header row of the cash back offer list from an account. createView inflates
 * the header layout; bindAccount fetches or creates the tag-cached holder and copies in the linked
 * account's summary and masked last digits, the external account number, and an opt-in label. Each
 * part is written only when its source value is present, so on a reused view an absent value
 * leaves the earlier text in place.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.whitelabel.SimpleCashBackAccount;
import com.rensatec.compassBuzz.model.whitelabel.SimpleCashBackCardlyticsInformation;

public class SimpleCashBackOfferHeaderItem extends ViewUtils {

	static class SimpleCashBackOfferHeaderViewHolder {

		@BindView(R.id.accountNumberTextView)
		protected CustomTextView accountNumberTextView;

		@BindView(R.id.customerIdTextView)
		protected CustomTextView customerIdTextView;

		@BindView(R.id.accountSummaryTextView)
		protected TextView accountSummaryTextView;

		@BindView(R.id.optInTextView)
		protected CustomTextView optInTextView;

		public SimpleCashBackOfferHeaderViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}

	/**
	 * Gets a {@link SimpleCashBackOfferHeaderViewHolder} from the {@link View}
	 * @param view The view where the {@link SimpleCashBackOfferHeaderViewHolder} is stored
	 * @return {@link SimpleCashBackOfferHeaderViewHolder}
	 */
	private static SimpleCashBackOfferHeaderViewHolder getHolder(View view) {
		SimpleCashBackOfferHeaderViewHolder holder = null;
		// The first call on a fresh view binds the four fields and stores the holder in the tag;
		// later calls return that holder with no view lookups.
		if (view.getTag() instanceof SimpleCashBackOfferHeaderViewHolder) {
			holder = (SimpleCashBackOfferHeaderViewHolder) view.getTag();
		} else {
			holder = new SimpleCashBackOfferHeaderViewHolder(view);
			view.setTag(holder);
		}
		return holder;
	}

	/**
	 * Creates the view.
	 * @param activity The base activity
	 * @param parent The parent view group
	 * @return {@link View}
	 */
	public static View createView(BaseActivity activity, ViewGroup parent) {
		return inflateView(activity, parent, "SimpleCashBackOfferHeaderItem",
				R.layout.item_simplecashback_offer_header);
	}

	/**
	 * Binds the data from the {@link SimpleCashBackAccount} into the view.
	 * @param view The view
	 * @param simpleCashBackAccount The account to bind
	 */
	public static void bindAccount(View view, SimpleCashBackAccount simpleCashBackAccount) {
		SimpleCashBackOfferHeaderViewHolder holder = getHolder(view);

		// A null account leaves the row as it is, though the holder has still been created above.
		if (simpleCashBackAccount != null) {
			CompassAccount compassAccount = simpleCashBackAccount.getCompassAccount();

			if (compassAccount != null) {
				String summary = compassAccount.getSummary();
				// Made visible whenever a linked account exists; nothing in this method hides it
				// when the account is missing.
				holder.accountSummaryTextView.setVisibility(View.VISIBLE);
				holder.accountSummaryTextView.setText(summary);

				String lastFourDigits = compassAccount.getLast4digits();
				// Only the last-four value is masked for display; a null value keeps the previous
				// number text.
				if (lastFourDigits != null) {
					holder.accountNumberTextView.setText(StringUtils.maskLastFourDigits(lastFourDigits));
				}
			}

			SimpleCashBackCardlyticsInformation cardlyticsInformation = simpleCashBackAccount.getCardlyticsInformation();
			if (cardlyticsInformation != null) {

				String cardlyticsAccountNumber = cardlyticsInformation.getCardlyticsAccountNumber();
				if (cardlyticsAccountNumber != null) {
					holder.customerIdTextView.setText(cardlyticsAccountNumber);
				}

				boolean isOptedIn = simpleCashBackAccount.getCardlyticsInformation().isAccountOptedIn();
				// An opted-in account gets the opt-in string in white; otherwise the layout's text
				// and color stay untouched.
				if (isOptedIn) {
					holder.optInTextView.setText(ViewUtils.getText2(view, R.string.SIMPLE_CASHBACK_VIEW_OPT_IN));
					holder.optInTextView.setTextColor(Color.WHITE);
				}
			}
		}
	}

}
