/*
 * Renders a row with a title and an optional USD amount. createView inflates
 * item_title_with_amount, and bindItem sets the title text unchanged and either formats and shows
 * the amount or hides it. The holder with both views is cached in the row's tag. The model can
 * only be built with a title, so its amount and order stay null.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class TitleWithAmountItem extends ViewUtils {

	public static View createView(final BaseActivity activity, ViewGroup parent) {
		return inflateView(activity, parent, "TitleWithAmountItem", R.layout.item_title_with_amount);
	}

	public static void bindItem(View view, TitleWithAmountModel item) {

		TitleWithAmountItemViewHolder holder = getHolder(view);
		holder.titleTextView.setText(item.getTitle());


		// Visibility is set on both paths because a reused row keeps whatever the last bind chose;
		// a null amount, the only value the shown constructor leaves, collapses the view with
		// GONE.
		Double amount = item.getAmount();
		if (amount != null) {
			holder.amountTextView.setVisibility(View.VISIBLE);
			holder.amountTextView.setText(CurrencyFormatter.formatUsd(amount));
		} else {
			holder.amountTextView.setVisibility(View.GONE);
		}

	}

	private static TitleWithAmountItemViewHolder getHolder(View view) {
		TitleWithAmountItemViewHolder holder;
		// Any other tag is overwritten, so a row view's tag is reserved for this holder.
		if (view.getTag() instanceof TitleWithAmountItemViewHolder) {
			holder = (TitleWithAmountItemViewHolder) view.getTag();
		} else {
			holder = new TitleWithAmountItemViewHolder(view);
			view.setTag(holder);
		}
		return holder;
	}

	static class TitleWithAmountItemViewHolder {

		@BindView(R.id.titleTextView)
		protected TextView titleTextView;

		@BindView(R.id.amountTextView)
		protected DecimalTextView amountTextView;

		public TitleWithAmountItemViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}

	public static class TitleWithAmountModel implements Comparable<TitleWithAmountModel> {

		private String title;
		private Double amount;
		private Integer order;

		/**
		 * Amount and order start null and have no setters here, so every such model binds with the
		 * amount hidden.
		 */
		public TitleWithAmountModel(final String title) {
			this.title = title;
		}

		/**
		 * Null orders rank first: null against 2 gives -1, 2 against null gives 1, and two nulls
		 * give 0; with only this constructor, all models compare equal.
		 */
		@Override
		public int compareTo(TitleWithAmountModel another) {
			Integer order = another.getOrder();
			if (this.order != null) {
				if (order != null) {
					return this.order.compareTo(order);
				} else {
					return 1;
				}
			} else if (order != null) {
				return -1;
			} else {
				return 0;
			}
		}

		public Double getAmount() {
			return amount;
		}

		public String getTitle() {
			return title;
		}

		public Integer getOrder() {
			return order;
		}

		@Override
		public boolean equals(Object object) {
			if (this == object) return true;
			if (object == null) return false;
			if (TitleWithAmountModel.class != object.getClass()) return false;
			TitleWithAmountModel other = (TitleWithAmountModel) object;
			if (amount == null) {
				if (other.amount != null) return false;
			} else if (!amount.equals(other.amount)) return false;
			if (order == null) {
				if (other.order != null) return false;
			} else if (!order.equals(other.order)) return false;
			if (title == null) {
				if (other.title != null) return false;
			} else if (!title.equals(other.title)) return false;
			return true;
		}

		@Override
		public int hashCode() {
			// Folds amount, order and title with factor 31 and 0 for null; a title-only model with
			// title "A" hashes to 961 * 31 + 65 = 29856.
			int result = 1;
			result = 31 * result + (amount == null ? 0 : amount.hashCode());
			result = 31 * result + (order == null ? 0 : order.hashCode());
			result = 31 * result + (title == null ? 0 : title.hashCode());
			return result;
		}

	}

}
