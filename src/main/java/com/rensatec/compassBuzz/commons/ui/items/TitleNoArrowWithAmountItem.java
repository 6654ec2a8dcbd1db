/*
 * Builds and fills a list row that shows a title and an optional dollar amount. createView
 * inflates the row, then bindItem takes a TitleNoArrowWithAmountModel, sets the title (in capitals
 * for a fixed set of titles), and either formats the amount as USD or hides it. A holder cached in
 * the view's tag keeps both text views, so rebinding a recycled row skips the lookup. The model
 * carries an optional sort order, and its equals and hashCode cover all four fields.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class TitleNoArrowWithAmountItem extends ViewUtils {

    public static View createView(final BaseActivity activity, final ViewGroup parent) {
        return inflateView(activity, parent, "TitleNoArrowWithAmountItem", R.layout.item_title_no_arrow_with_amount);
    }

    /**
     * Precondition: the model's title is non-null, since equalsIgnoreCase is called on it
     * directly.
     */
    public static void bindItem(View view, TitleNoArrowWithAmountModel item) {
    	TitleNoArrowWithAmountItemViewHolder holder = getHolder(view);
        
        // These five titles match without regard to case and are shown in capitals, so "departure
        // date" displays as "DEPARTURE DATE"; any other title is shown unchanged.
        if(item.getTitle().equalsIgnoreCase("Departure Date")
                || item.getTitle().equalsIgnoreCase("Return Date")
                || item.getTitle().equalsIgnoreCase("Destinations")
                || item.getTitle().equalsIgnoreCase("Debit Cards")
                || item.getTitle().equalsIgnoreCase("Credit Cards"))
        {
            holder.titleTextView.setText(item.getTitle().toUpperCase());
        }
        else{
            holder.titleTextView.setText(item.getTitle());
        }

    	// Visibility is set on both branches because a recycled row may still carry its previous
    	// item's state; a null amount, as the two-string constructor leaves it, collapses the view
    	// with GONE.
    	Double amount = item.getAmount();
    	if (amount != null) {
    	    holder.amountTextView.setVisibility(View.VISIBLE);
    	    holder.amountTextView.setText(CurrencyFormatter.formatUsd(amount));
    	} else {
    		holder.amountTextView.setVisibility(View.GONE);
    	}
    	
	}
    
    /**
     * Going through getHolder caches the holder before the id changes, so later binds use the
     * stored reference instead of a lookup by R.id.titleTextView.
     */
    public static void setTitleId(View view, int id) {
    	getHolder(view).titleTextView.setId(id);
    }

    private static TitleNoArrowWithAmountItemViewHolder getHolder(View view) {
    	TitleNoArrowWithAmountItemViewHolder holder;
    	
        // A tag of any other type is replaced by a new holder, so this view's tag slot belongs to
        // the holder.
        if (view.getTag() instanceof TitleNoArrowWithAmountItemViewHolder) {
            holder = (TitleNoArrowWithAmountItemViewHolder) view.getTag();

        } else {
            holder = new TitleNoArrowWithAmountItemViewHolder(view);
            view.setTag(holder);
        }
        return holder;
    }

    /**
     * Subtitle is stored and takes part in equals and hashCode, but bindItem never shows it.
     */
    public static class TitleNoArrowWithAmountModel implements Comparable<TitleNoArrowWithAmountModel> {
        private String title;
        private String subtitle;
        private Double amount;
        private Integer order;

        /**
         * Leaves amount and order null, so the row hides its amount and sorts before any model
         * that has an order.
         */
        public TitleNoArrowWithAmountModel(final String title, final String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }

        public TitleNoArrowWithAmountModel(final String title, final Double amount, final int order) {
            this.title = title;
            this.amount = amount;
            this.order = order;
        }

        /**
         * Ascending by order with null first: orders 2 and 5 give a negative result, 3 against
         * null gives 1, null against 3 gives -1, and two nulls give 0.
         */
        @Override
        public int compareTo(TitleNoArrowWithAmountModel another) {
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
            return this.amount;
        }

        public Integer getOrder() {
            return order;
        }


        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (object == null) return false;
            // Exact class match, so an instance of a subclass never equals an instance of this
            // class.
            if (TitleNoArrowWithAmountModel.class != object.getClass()) return false;
            TitleNoArrowWithAmountModel other = (TitleNoArrowWithAmountModel) object;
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
            // Each field folds in as 31 * result + fieldHash, with 0 for null, so an all-null
            // model hashes to 923521 (1, 31, 961, 29791, 923521).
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
