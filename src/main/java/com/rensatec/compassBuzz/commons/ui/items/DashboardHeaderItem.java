/*
 * Inflates and fills a dashboard header row that shows an upper-cased title and an optional
 * currency amount. createView returns the inflated row, then bind gets or creates a view holder
 * stored in the view's tag and writes a HeaderModel into it. The amount is colored by its sign and
 * hidden when null. Its view also gets an id chosen by matching the title against account-type
 * strings.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;
import com.rensatec.compassBuzz.core.fonts.FontLoader;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;

public class DashboardHeaderItem extends ViewUtils {

    /**
     * Holds the row's title and amount views, bound once per inflated view.
     */
    static class DashboardHeaderItemViewHolder {

        @BindView(R.id.accTypeSectionField)
        protected CustomTextView titleTextView;

        @BindView(R.id.amountTextView)
        protected DecimalTextView amountTextView;

        private DashboardHeaderItemViewHolder(final View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Immutable data for one header row. equals and hashCode use all three fields, while ordering
     * compares only the order value against a TitleWithAmountModel.
     */
    public static class HeaderModel implements Comparable<TitleWithAmountItem.TitleWithAmountModel> {
        private String title;
        private Double amount;
        private Integer order;

        /**
         * The int order is boxed here, so order is never null for models built through this
         * constructor.
         */
        public HeaderModel(final String title, final Double amount, final int order) {
            super();

            this.title = title;
            this.amount = amount;
            this.order = order;
        }

        /**
         * Orders by order value only, with a null order placed before any non-null one. For
         * example, this order 2 against another order 5 gives -1, and this order 2 against a null
         * order gives 1.
         */
        @Override
        public int compareTo(final TitleWithAmountItem.TitleWithAmountModel another) {
            final Integer anotherOrder = another.getOrder();

            if (this.order != null) {
                return anotherOrder != null ? this.order.compareTo(anotherOrder) : 1;
            } else {
                return anotherOrder != null ? -1 : 0;
            }
        }

        public Double getAmount() {
            return amount;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public boolean equals(final Object object) {
            if (this == object) {
                return true;
            }

            if (object == null) {
                return false;
            }

            if (HeaderModel.class != object.getClass()) {
                return false;
            }

            final HeaderModel other = (HeaderModel) object;

            if (this.amount == null) {
                if (other.amount != null) {
                    return false;
                }
            } else if (!this.amount.equals(other.amount)) {
                return false;
            }

            if (this.order == null) {
                if (other.order != null) {
                    return false;
                }
            } else if (!this.order.equals(other.order)) {
                return false;
            }

            if (this.title == null) {
                if (other.title != null) {
                    return false;
                }
            } else if (!this.title.equals(other.title)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + (this.amount == null ? 0 : this.amount.hashCode());
            result = prime * result + (this.order == null ? 0 : this.order.hashCode());
            result = prime * result + (this.title == null ? 0 : this.title.hashCode());
            return result;
        }

    }

    /**
     * Caches the holder in the view's tag, so view lookups run only on the first bind of a view. A
     * tag holding any other object is replaced.
     */
    private static DashboardHeaderItemViewHolder viewHolderOf(final View view) {
        final DashboardHeaderItemViewHolder viewHolder;

        if (view.getTag() instanceof DashboardHeaderItemViewHolder) {
            viewHolder = (DashboardHeaderItemViewHolder) view.getTag();
        } else {
            viewHolder = new DashboardHeaderItemViewHolder(view);
            view.setTag(viewHolder);
        }

        return viewHolder;
    }

    /**
     * Returns the header row built by inflateView from the header layout. bind fills it
     * afterwards.
     */
    public static View createView(
            final BaseActivity activity,
            final ViewGroup parentViewGroup) {
        return inflateView(activity, parentViewGroup, "DashboardHeaderItem", R.layout.item_dashboard_header);
    }

    /**
     * Requires a non-null title, since it is upper-cased and compared with no null check. A null
     * amount hides the amount view instead of failing.
     */
    public static void bind(
            final BaseActivity activity,
            final View view,
            final HeaderModel model) {
        final DashboardHeaderItemViewHolder viewHolder = viewHolderOf(view);
        viewHolder.titleTextView.setText(model.getTitle().toUpperCase());
        viewHolder.titleTextView.applyFont(FontLoader.FontFamily.BENTON_SANS_MEDIUM, FontLoader.FontStyle.NORMAL);

        final Double amount = model.getAmount();
        final int amountColor;

        // Negative amounts get the alert color, while zero and positive ones get km1. For example,
        // -12.5 shows in the alert color and 0.0 in km1.
        if (amount != null && amount < 0) {
            amountColor = ContextCompat.getColor(view.getContext(), R.color.amount_alert_transaction);
        } else {
            amountColor = ContextCompat.getColor(view.getContext(), R.color.km1);
        }

        // Visibility is set back here because an earlier bind of the same reused view may have
        // hidden the amount.
        if (amount != null) {
            viewHolder.amountTextView.setVisibility(View.VISIBLE);
            viewHolder.amountTextView.applyFont(FontLoader.FontFamily.BENTON_SANS_MEDIUM, FontLoader.FontStyle.NORMAL);
            viewHolder.amountTextView.setText(CurrencyFormatter.formatUsd(amount));
            viewHolder.amountTextView.setTextColor(amountColor);

            // Gives the amount view a distinct id per account type by matching the title against
            // localized strings, ignoring case. A title that matches none keeps the view's current
            // id, which may be one set by an earlier bind of this view.
            if(model.getTitle().equalsIgnoreCase(getText2(view, R.string.ACCOUNT_TYPE_DEPOSIT))) {
                viewHolder.amountTextView.setId(R.id.totalBalanceCheckingSavingsField);
            } else if(model.getTitle().equalsIgnoreCase(getText2(view, R.string.ACCOUNT_TYPE_CREDIT))) {
                viewHolder.amountTextView.setId(R.id.totalBalanceCreditField);
            } else if(model.getTitle().equalsIgnoreCase(getText2(view, R.string.ACCOUNT_TYPE_CD_AND_RETIREMENT))) {
                viewHolder.amountTextView.setId(R.id.totalBalanceCDField);
            } else if(model.getTitle().equalsIgnoreCase(getText2(view, R.string.ACCOUNT_TYPE_LOAN))) {
                viewHolder.amountTextView.setId(R.id.totalBalanceLoanField);
            } else if(model.getTitle().equalsIgnoreCase(getText2(view, R.string.ACCOUNT_TYPE_INVESTMENT))) {
                viewHolder.amountTextView.setId(R.id.totalBalanceInvestmentsField);

            }

        } else {
            viewHolder.amountTextView.setVisibility(View.GONE);
        }
    }


}
