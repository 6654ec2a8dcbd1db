package com.rensatec.compassBuzz.commons.ui.items;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.format.ImageLoader;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.model.whitelabel.SimpleCashBackOffer;

import java.util.HashMap;

/**
 * List item for a single cashback offer: merchant title, days left and logo.
 */
public class SimpleCashbackDetailItem extends ViewUtils {

	static class SimpleCashbackDetailItemViewHolder {

		@BindView(R.id.offerTitleTextView)
		protected CustomTextView offerTitleTextView;

		@BindView(R.id.daysLeftTextView)
		protected CustomTextView daysLeftTextView;

		@BindView(R.id.imageView)
		protected ImageView imageView;

		public SimpleCashbackDetailItemViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Gets a {@link SimpleCashbackDetailItemViewHolder} from the {@link View}
	 * @param view The view where the {@link SimpleCashbackDetailItemViewHolder} is stored
	 * @return {@link SimpleCashbackDetailItemViewHolder}
	 */
	private static SimpleCashbackDetailItemViewHolder getHolder(View view) {
		// The holder is taken from the view tag, or created and stored there on the first bind.
		SimpleCashbackDetailItemViewHolder holder = null;
		if (view.getTag() instanceof SimpleCashbackDetailItemViewHolder) {
			holder = (SimpleCashbackDetailItemViewHolder) view.getTag();
		} else {
			holder = new SimpleCashbackDetailItemViewHolder(view);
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
		return inflateView(activity, parent, "SimpleCashbackDetailItem", R.layout.item_simple_cashback_detail);
	}

	/**
	 * Binds the data from the {@link SimpleCashBackOffer} into the view.
	 * @param view The view
	 * @param simpleCashBackOffer The offer to bind
	 */
	public static void bindOffer(View view, SimpleCashBackOffer simpleCashBackOffer, Context context, String userRole) {
		SimpleCashbackDetailItemViewHolder holder = getHolder(view);

		// Unlike the detail screen, this does not check for null; a null offer or days-left value
		// throws here.
		String daysLeftText = simpleCashBackOffer.getDaysLeft().intValue() + " "
			+ ViewUtils.getText2(view, R.string.SIMPLE_CASHBACK_VIEW_DAYS_LEFT);

		holder.daysLeftTextView.setText(daysLeftText);
		holder.offerTitleTextView.setText(simpleCashBackOffer.getMerchantName());

		// These headers go with the image request, and userRole is sent as given, even when it is
		// null.
		HashMap<String, String> hash = new HashMap<>();
		hash.put("Session", userRole);
		hash.put("Version", "2");

		// The image is loaded even when the URL is empty, which the detail screen skips.
		ImageLoader.loadImageWithHeaders(context, hash, simpleCashBackOffer.getImageURL(), holder.imageView);

	}
}
