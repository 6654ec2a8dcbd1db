/*
 * Inflates a product-style row layout and shows only its title, hiding the amount view.
 * TitleNoArrowData supplies the title and an order that drives compareTo, equals and hashCode, so
 * lists of it can be sorted by that order. getHolder caches the row's holder in the view's tag so
 * recycled rows reuse the views already looked up.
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

public class TitleNoArrowNoAmountItem extends ViewUtils {

    /**
     * The holder type is TitleNoArrowWithAmountItemViewHolder; a view tagged with any other object
     * gets a new holder.
     */
    private static TitleNoArrowWithAmountItemViewHolder getHolder(View convertView) {
        TitleNoArrowWithAmountItemViewHolder holder;
        if (convertView.getTag() instanceof TitleNoArrowWithAmountItemViewHolder) {
            holder = (TitleNoArrowWithAmountItemViewHolder) convertView.getTag();
        } else {
            holder = new TitleNoArrowWithAmountItemViewHolder(convertView);
            convertView.setTag(holder);
        }
        return holder;
    }

    public static View inflateView(BaseActivity activity, ViewGroup parent) {
        // The item_quick_view_product layout also holds an amount view, which the holder binds as
        // amountTextView.
        return ViewUtils.inflateView(activity, parent, "TitleNoArrowNoAmountItem", R.layout.item_quick_view_product);
    }

    public static void bindTitle(View convertView, TitleNoArrowData quickViewData) {
        TitleNoArrowWithAmountItemViewHolder holder = getHolder(convertView);

        holder.titleTextView.setText(quickViewData.getTitle());
        // The amount is hidden on every bind, so the row shows only the title even if the layout's
        // amount view was visible.
        holder.amountTextView.setVisibility(View.GONE);
    }

    public static class TitleNoArrowData implements Comparable<TitleNoArrowData> {
        private String title;
        /** Intended for optional ordering of elements in lists. */
        private Integer order;

        /**
         * order is an int here, so it is boxed and is never null for objects built through this
         * constructor.
         */
        public TitleNoArrowData(String title, int order) {
            this.title = title;
            this.order = order;
        }

        /**
         * Orders compare numerically, for example 3 before 7. Titles are ignored, so equal orders
         * compare as 0 even when the titles differ.
         */
        @Override
        public int compareTo(TitleNoArrowData that) {
            Integer selfOrder = this.order;
            Integer thatOrder = that.getOrder();
            if (selfOrder == null) {
                return (thatOrder != null) ? -1 : 0;
            } else {
                return (thatOrder != null) ? selfOrder.compareTo(thatOrder) : 1;
            }
        }

        public Integer getOrder() {
            return order;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;

            if (obj == null) return false;

            // Requires the exact class, so subclass instances never compare equal.
            if (TitleNoArrowData.class != obj.getClass()) return false;

            TitleNoArrowData other = (TitleNoArrowData) obj;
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
            // Hashes the same fields that equals uses. For example, order 1 and a null title give
            // 31 * (31 + 1) + 0 = 992.
            int prime = 31;
            int result = 1;
            result = prime * result + ((order == null) ? 0 : order.hashCode());
            result = prime * result + ((title == null) ? 0 : title.hashCode());
            return result;
        }
    }

    /**
     * Holds the title and amount views; bindTitle only ever hides the amount.
     */
    static class TitleNoArrowWithAmountItemViewHolder {
        @BindView(R.id.titleTextView) protected CustomTextView titleTextView;
        @BindView(R.id.amountTextView) protected DecimalTextView amountTextView;

        public TitleNoArrowWithAmountItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
