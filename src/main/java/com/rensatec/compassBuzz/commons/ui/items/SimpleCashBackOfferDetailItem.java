package com.rensatec.compassBuzz.commons.ui.items;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.ImageLoader;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.model.whitelabel.SimpleCashBackOffer;

import java.util.HashMap;

/**
 * Offer detail screen; shows merchant, days left, end date, an HTML message with links routed to
 * urlListener, and a logo.
 */
public class SimpleCashBackOfferDetailItem extends ViewUtils {

	static class SimpleCashBackOfferHeaderViewHolder {

		@BindView(R.id.logoImageView)
		protected ImageView logoImageView;

		@BindView(R.id.merchantTextView)
		protected CustomTextView merchantTextView;

		@BindView(R.id.daysLeftTextView)
		protected CustomTextView daysLeftTextView;

		@BindView(R.id.detailsTextView)
		protected CustomTextView detailsTextView;

		@BindView(R.id.endDateTextView)
		protected CustomTextView endDateTextView;

		public SimpleCashBackOfferHeaderViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}

	/**
	 * Callback to access to url
	 */
	public interface UrlClickListener {
		public void openUrl(String url);
	}

	/**
	 * Static and shared by every view of this item, so the most recent setUrlListener call wins
	 * for all of them.
	 */
	private static UrlClickListener urlListener;

	/**
	 * Gets a {@link com.rensatec.compassBuzz.commons.ui.items.SimpleCashBackOfferDetailItem.SimpleCashBackOfferHeaderViewHolder}
	 * from the {@link View}
	 * @param view The view where the {@link com.rensatec.compassBuzz.commons.ui.items.SimpleCashBackOfferDetailItem.SimpleCashBackOfferHeaderViewHolder}
	 *             is stored
	 * @return {@link com.rensatec.compassBuzz.commons.ui.items.SimpleCashBackOfferDetailItem.SimpleCashBackOfferHeaderViewHolder}
	 */
	private static SimpleCashBackOfferHeaderViewHolder getHolder(View view) {
		// Reuses the holder cached in the view tag, or creates and caches one on the first bind.
		SimpleCashBackOfferHeaderViewHolder holder = null;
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
		return inflateView(activity, parent, "SimpleCashBackOfferHeaderItem", R.layout.fragment_offer_details);
	}

	/**
	 * Replace the url to transform to a clickable link
	 * @param htmlText The spannable Text
	 * @param urlSpan The link to be replaced
	 */
	private static void redirectUrlSpan(final SpannableStringBuilder htmlText, final URLSpan urlSpan) {
		// The span's range and flags are read before removal so the replacement covers the same
		// text with the same behaviour.
		final int start = htmlText.getSpanStart(urlSpan);
		final int end = htmlText.getSpanEnd(urlSpan);
		final int flags = htmlText.getSpanFlags(urlSpan);
		htmlText.setSpan(new ClickableSpan() {
			@Override
			public void onClick(final View view) {
				// urlListener is read at click time, not at bind time, so it must be set before a
				// link is tapped.
				urlListener.openUrl(urlSpan.getURL());
			}
		}, start, end, flags);
		htmlText.removeSpan(urlSpan);

	}

	/**
	 * Binds the data from the {@link com.rensatec.compassBuzz.model.whitelabel.SimpleCashBackOffer}
	 * into the view.
	 * @param view The view
	 * @param simpleCashBackOffer The offer to bind
	 * @param sessionManager The current session
	 */
	public static void bindOffer(View view, SimpleCashBackOffer simpleCashBackOffer,
		SessionManager sessionManager, final BaseActivity activity) {
		// A null offer leaves the view unchanged, so a recycled view keeps its earlier text.
		SimpleCashBackOfferHeaderViewHolder holder = getHolder(view);

		view.getContext();
		// Each field below is set only when present; missing values leave whatever text the view
		// already had.
		if (simpleCashBackOffer != null) {
			// get and display merchantName
			String merchantName = simpleCashBackOffer.getMerchantName();
			if (!StringUtils.isEmpty(merchantName)) {
				holder.merchantTextView.setText(merchantName);
			}

			// get and display daysLeft
			if (simpleCashBackOffer.getDaysLeft() != null) {
				String daysLeft = simpleCashBackOffer.getDaysLeft() + " "
					+ ViewUtils.getText2(view, R.string.SIMPLE_CASHBACK_VIEW_DAYS_LEFT);
				holder.daysLeftTextView.setText(daysLeft);
			}

			// get and display endDate
			if (simpleCashBackOffer.getEndDate() != null) {
				String endDateText = simpleCashBackOffer.getEndDate();
				String endDate = ViewUtils.getText2(view, R.string.SIMPLE_CASHBACK_VIEW_END_DATE) + " " + endDateText;
				holder.endDateTextView.setText(endDate);
			}

			// Get and display postMessage
			String postMessage = simpleCashBackOffer.getPostMessage();
			if (!StringUtils.isEmpty(postMessage)) {
				Spanned htmlText = HtmlUtils.fromHtml(postMessage);
				SpannableStringBuilder spanText = new SpannableStringBuilder(htmlText);
				// The spans are collected into an array first, because replacing them while
				// walking the live text would change the span set.
				URLSpan[] urlSpans = spanText.getSpans(0, htmlText.length(), URLSpan.class);
				for (URLSpan span : urlSpans) {
					redirectUrlSpan(spanText, span);
				}
				holder.detailsTextView.setText(spanText);
				// LinkMovementMethod is required or the ClickableSpans never receive taps.
				holder.detailsTextView.setMovementMethod(LinkMovementMethod.getInstance());
			}

			// These headers go with the logo request; sessionManager must not be null even when
			// there is no image URL.
			HashMap<String, String> hash = new HashMap<>();
			hash.put("Session", sessionManager.getUserRole());
			hash.put("Version", "2");

						/* Load and display logo */
			if (!StringUtils.isEmpty(simpleCashBackOffer.getImageURL())) {
				ImageLoader.loadImageWithHeaders(activity, hash, simpleCashBackOffer.getImageURL(), holder.logoImageView);
			}
		}
	}

	/**
	 * Set a callback on link click
	 * @param listener The {@link com.rensatec.compassBuzz.commons.ui.items.SimpleCashBackOfferDetailItem.UrlClickListener}
	 */
	public static void setUrlListener(UrlClickListener listener) {
		urlListener = listener;
	}
}
