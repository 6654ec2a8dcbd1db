/*
 * Shows a title row whose amount is a ready-made string rather than a number. createView inflates
 * the same item_title_no_arrow_with_amount layout as the numeric-amount row. bindItem then writes
 * the model's title and amount text into views kept by a holder cached in the view's tag. The
 * model orders rows by an integer order, and the amount view is never hidden.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class TitleNoArrowWithAvailableAmountItem extends ViewUtils {

    public static View createView(final BaseActivity activity, final ViewGroup parent) {
        // Uses the same layout resource as TitleNoArrowWithAmountItem.createView, so both row
        // kinds share one set of view ids.
        return inflateView(activity, parent, "TitleNoArrowWithAmountItem", R.layout.item_title_no_arrow_with_amount);
    }

    public static void bindItem(View view, TitleNoArrowWithAvailableAmountModel item) {
    	TitleNoArrowWithAmountItemViewHolder holder = getHolder(view);
        // Only "Destinations", in any case, is shown in capitals; the title must be non-null for
        // this check.
        if(item.getTitle().equalsIgnoreCase("Destinations")) {
            holder.titleTextView.setText(item.getTitle().toUpperCase());
        }
        else {
            holder.titleTextView.setText(item.getTitle());
        }
    	String amount = item.getAmount();
        // Forced visible on every bind, so a view hidden by an earlier bind shows the text again;
        // the string is passed through with no formatting.
        holder.amountTextView.setVisibility(View.VISIBLE);
        holder.amountTextView.setText(amount);
    }

    private static TitleNoArrowWithAmountItemViewHolder getHolder(View view) {
    	TitleNoArrowWithAmountItemViewHolder holder;
    	
        // TitleNoArrowWithAmountItem's holder has the same simple name but is a different class,
        // so a tag holding one of those fails this check and is replaced.
        if (view.getTag() instanceof TitleNoArrowWithAmountItemViewHolder) {
            holder = (TitleNoArrowWithAmountItemViewHolder) view.getTag();

        } else {
            holder = new TitleNoArrowWithAmountItemViewHolder(view);
            view.setTag(holder);
        }
        return holder;
    }

    /**
     * The only constructor never assigns subtitle, so it stays null yet still takes part in equals
     * and hashCode.
     */
    public static class TitleNoArrowWithAvailableAmountModel implements Comparable<TitleNoArrowWithAvailableAmountModel> {
        private String title;
        private String subtitle;
        private String amount;
        private Integer order;

        /**
         * The int order is boxed, so every instance has a non-null order and compareTo reduces to
         * Integer comparison.
         */
        public TitleNoArrowWithAvailableAmountModel(final String title, final String amount, final int order) {
            this.title = title;
            this.amount = amount;
            this.order = order;
        }

        /**
         * The null-order branches cannot be reached from the shown constructor; orders 4 and 1
         * simply give a positive result.
         */
        @Override
        public int compareTo(TitleNoArrowWithAvailableAmountModel another) {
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

        public String getAmount() {
            return this.amount;
        }

        public Integer getOrder() {
            return order;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (object == null) return false;
            // Requires exactly the same class; amount is compared as a string, so "1.0" and "1.00"
            // are not equal.
            if (TitleNoArrowWithAvailableAmountModel.class != object.getClass()) return false;
            TitleNoArrowWithAvailableAmountModel other = (TitleNoArrowWithAvailableAmountModel) object;
            if (amount == null) {
                if (other.amount != null) return false;
            } else if (!amount.equals(other.amount)) return false;
            if (order == null) {
                if (other.order != null) return false;
            } else if (!order.equals(other.order)) return false;
            if (subtitle == null) {
                if (other.subtitle != null) return false;
            } else if (!subtitle.equals(other.subtitle)) return false;
            if (title == null) {
                if (other.title != null) return false;
            } else if (!title.equals(other.title)) return false;
            return true;
        }

        public String getTitle() {
            return this.title;
        }

        @Override
        public int hashCode() {
            // Same factor-31 fold over all four fields; title "A", null amount and order 0 hash to
            // 29791 * 31 + 65 = 923586.
            int result = 1;
            result = 31 * result + (amount == null ? 0 : amount.hashCode());
            result = 31 * result + (order == null ? 0 : order.hashCode());
            result = 31 * result + (subtitle == null ? 0 : subtitle.hashCode());
            result = 31 * result + (title == null ? 0 : title.hashCode());
            return result;
        }
    }

    static class TitleNoArrowWithAmountItemViewHolder {

    	public TitleNoArrowWithAmountItemViewHolder(View view) {
    		ButterKnife.bind(this, view);
    	}
    	
    	@BindView(R.id.titleTextView)
        protected CustomTextView titleTextView;
    	
    	@BindView(R.id.amountTextView)
        protected DecimalTextView amountTextView;
    }
}
