/*
 * Builds and fills settings rows that show a debit card. createView inflates a row, and
 * bindDebitCard then reuses or creates a view holder kept in the row's tag, writes the card's
 * nickname and account name, and sets the arrow icon and position tag.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.model.accounts.DebitCard;

public class SettingsItem extends ViewUtils {
	
	static class TitleWithNoAmountItemViewHolder {
	
		@BindView(R.id.imageView)
		ImageView imageView;
		@BindView(R.id.textView01)
		CustomTextView titleTextView;
		@BindView(R.id.textView02)
		CustomTextView subTitleTextView;
		@BindView(R.id.arrowView)
		ImageView arrowView;
		
		TitleWithNoAmountItemViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	
	public static boolean hasViewHolder(View view) {
		return view != null && view.getTag() instanceof TitleWithNoAmountItemViewHolder;
	}
	
	private static TitleWithNoAmountItemViewHolder getHolder(View view) {
		TitleWithNoAmountItemViewHolder holder = null;
		// The holder is built once per row and cached in the tag, so a recycled row skips the view
		// lookups; any other object already in the tag is replaced.
		if (view.getTag() instanceof TitleWithNoAmountItemViewHolder) {
			holder = (TitleWithNoAmountItemViewHolder) view.getTag();
		} else {
			holder = new TitleWithNoAmountItemViewHolder(view);
			view.setTag(holder);
		}
		return holder;
	}
	
	public static View createView(BaseActivity activity, ViewGroup parent) {
		return inflateView(activity, parent, "SettingsItem", R.layout.item_setting);
	}
	
	public static void bindDebitCard(View view, DebitCard debitCard, int position, boolean canSelectCard) {
		TitleWithNoAmountItemViewHolder holder = getHolder(view);
		// A nickname of 1234 yields the title Debit Card *1234.
		holder.titleTextView.setText("Debit Card" + " *" + debitCard.getNickname());
		holder.subTitleTextView.setText(debitCard.getAccountDisplayName());

		ImageView arrowView = (ImageView) view.findViewById(R.id.arrowView);
		if(canSelectCard) {
			arrowView.setImageResource(R.drawable.icn_success);
		} else {
			arrowView.setImageResource(0);
		}

		// The row position rides on the arrow view's own tag, separate from the row tag that holds
		// the holder.
		arrowView.setTag(position);
	}
}
