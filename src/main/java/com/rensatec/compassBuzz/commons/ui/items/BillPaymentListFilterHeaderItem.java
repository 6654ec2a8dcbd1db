/*
 * Builds the header row of a bill-payment list, which summarizes the active filter in up to five
 * text lines and offers one clickable control. createView inflates the header layout. bindHeader
 * reuses or creates the holder stored in the view tag, attaches the click listener, hides the nine
 * type labels and shows each non-blank line. hasViewHolder lets callers check whether a view was
 * already bound with this holder.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;

public class BillPaymentListFilterHeaderItem extends ViewUtils {


    /**
     * Returns false for a null view instead of throwing, and false for any view whose tag is not
     * this holder.
     */
    public static boolean hasViewHolder(View view) {
        return view != null && view.getTag() instanceof TransactionsActivitiesFilterHeaderItemViewHolder;
    }

    /**
     * The holder is created at most once per view and stored in its tag, so later binds skip the
     * fifteen id lookups.
     */
    private static TransactionsActivitiesFilterHeaderItemViewHolder getViewHolder(View view) {
        TransactionsActivitiesFilterHeaderItemViewHolder viewHolder;
        if (view.getTag() instanceof TransactionsActivitiesFilterHeaderItemViewHolder) {
            viewHolder = (TransactionsActivitiesFilterHeaderItemViewHolder) view.getTag();
        } else {
            viewHolder = new TransactionsActivitiesFilterHeaderItemViewHolder(view);
            view.setTag(viewHolder);
        }
        return viewHolder;
    }

    /**
     * Delegates to the inherited inflateView with a label and the header layout resource.
     */
    public static View createView(BaseActivity activity, ViewGroup parent) {
        return inflateView(activity, parent, "BillPaymentListFilterHeaderItem", R.layout.item_transaction_activities_filter_header);
    }

    /**
     * Each line argument is optional: null, empty or whitespace-only values hide that line. For
     * example, firstLine "  " hides the first line, while " x " is shown as given, spaces
     * included, because only the check trims.
     */
    public static void bindHeader(View view, String firstLine, String secondLine, String thirdLine, String fourthLine, String fifthLine, View.OnClickListener onClickListener) {

        final TransactionsActivitiesFilterHeaderItemViewHolder viewHolder = getViewHolder(view);

        // The listener is set on every bind and replaces any listener from an earlier bind of the
        // same view.
        viewHolder.repeatButton.setOnClickListener(onClickListener);

        // The nine type labels are hidden on each bind regardless of the arguments, and nothing in
        // this class shows them again.
        viewHolder.withinTextView.setVisibility(View.GONE);
        viewHolder.fromExternalTextView.setVisibility(View.GONE);
        viewHolder.achTextView.setVisibility(View.GONE);
        viewHolder.wireTextView.setVisibility(View.GONE);
        viewHolder.popmoneyTextView.setVisibility(View.GONE);
        viewHolder.btwibTextView.setVisibility(View.GONE);
        viewHolder.bwiresTextView.setVisibility(View.GONE);
        viewHolder.vendorTextView.setVisibility(View.GONE);
        viewHolder.employeeIndiviaulTextView.setVisibility(View.GONE);

        // Each line sets its visibility explicitly in both branches, so a reused header never
        // keeps a line from its previous bind.
        if (firstLine!=null && !firstLine.trim().equals("")) {
            viewHolder.firstLineTextView.setVisibility(View.VISIBLE);
            viewHolder.firstLineTextView.setText(firstLine);
        } else {
            viewHolder.firstLineTextView.setVisibility(View.GONE);
        }

        if (secondLine!=null && !secondLine.trim().equals("")) {
            viewHolder.secondLineTextView.setVisibility(View.VISIBLE);
            viewHolder.secondLineTextView.setText(secondLine);
        } else {
            viewHolder.secondLineTextView.setVisibility(View.GONE);
        }

        if (thirdLine!=null && !thirdLine.trim().equals("")) {
            viewHolder.thirdLineTextView.setVisibility(View.VISIBLE);
            viewHolder.thirdLineTextView.setText(thirdLine);
        } else {
            viewHolder.thirdLineTextView.setVisibility(View.GONE);
        }

        if (fourthLine!=null && !fourthLine.trim().equals("")) {
            viewHolder.fourthLineTextView.setVisibility(View.VISIBLE);
            viewHolder.fourthLineTextView.setText(fourthLine);
        } else {
            viewHolder.fourthLineTextView.setVisibility(View.GONE);
        }

        // The fifth line follows the same blank test as the others; for example, fifthLine null
        // leaves it gone.
        if (fifthLine!=null && !fifthLine.trim().equals("")) {
            viewHolder.fifthLineTextView.setVisibility(View.VISIBLE);
            viewHolder.fifthLineTextView.setText(fifthLine);
        } else {
            viewHolder.fifthLineTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the header's fifteen views; ButterKnife.bind fills them through the matching
     * _ViewBinding class when the holder is constructed.
     */
    static class TransactionsActivitiesFilterHeaderItemViewHolder {

        @BindView(R.id.firstLineTextView)
        protected TextView firstLineTextView;

        @BindView(R.id.secondLineTextView)
        protected TextView secondLineTextView;

        @BindView(R.id.withinTextView)
        protected TextView withinTextView;

        @BindView(R.id.fromExternalTextView)
        protected TextView fromExternalTextView;

        @BindView(R.id.achTextView)
        protected TextView achTextView;

        @BindView(R.id.wireTextView)
        protected TextView wireTextView;

        @BindView(R.id.popmoneyTextView)
        protected TextView popmoneyTextView;

        @BindView(R.id.btwibTextView)
        protected TextView btwibTextView;

        @BindView(R.id.bwiresTextView)
        protected TextView bwiresTextView;

        @BindView(R.id.vendorTextView)
        protected TextView vendorTextView;

        @BindView(R.id.employeeIndividualTextView)
        protected TextView employeeIndiviaulTextView;

        @BindView(R.id.thirdLineTextView)
        protected TextView thirdLineTextView;

        @BindView(R.id.fourthLineTextView)
        protected TextView fourthLineTextView;

        @BindView(R.id.fifthLineTextView)
        protected TextView fifthLineTextView;

        /**
         * Bound from the pencilIcon id; the click listener passed to bindHeader is attached to
         * this view.
         */
        @BindView(R.id.pencilIcon)
        protected TextView repeatButton;

        public TransactionsActivitiesFilterHeaderItemViewHolder(final View view) {
            ButterKnife.bind(this, view);
        }
    }

}
