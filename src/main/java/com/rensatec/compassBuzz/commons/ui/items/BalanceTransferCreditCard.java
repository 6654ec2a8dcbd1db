/*
 * Creates a balance-transfer banner view and wires its two click targets. createView inflates the
 * layout. setListeners finds or builds the holder cached in the view tag and attaches the
 * listeners. hasViewHolder lets callers test whether a view already carries that holder.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;

public class BalanceTransferCreditCard extends ViewUtils {

    /**
     * Returns false for null, for an untagged view, or for a view whose tag is another object, and
     * binds nothing in any of these cases.
     */
    public static boolean hasViewHolder(View view) {
        return view != null && view.getTag() instanceof BalanceTransferCreditCardViewHolder;
    }

    /**
     * The holder is created at most once per view and kept in its tag, so later calls skip the id
     * lookups.
     */
    private static BalanceTransferCreditCardViewHolder getViewHolder(View view) {
        BalanceTransferCreditCardViewHolder viewHolder;
        if (view.getTag() instanceof BalanceTransferCreditCardViewHolder) {
            viewHolder = (BalanceTransferCreditCardViewHolder) view.getTag();
        } else {
            viewHolder = new BalanceTransferCreditCardViewHolder(view);
            view.setTag(viewHolder);
        }
        return viewHolder;
    }

    public static View createView(BaseActivity activity, ViewGroup parent) {
        return inflateView(activity, parent, "BalanceTransferCreditCard", R.layout.item_balance_transfer_credit_card);

    }

    /**
     * The first listener goes to the whole container and the second to the close icon. Passing
     * null for either removes the click handler from that view.
     */
    public static void setListeners(View view, View.OnClickListener moneystatusbtListener, View.OnClickListener onCloseButtonListener) {
        final BalanceTransferCreditCardViewHolder viewHolder = getViewHolder(view);

        viewHolder.customButton.setOnClickListener(moneystatusbtListener);
        viewHolder.ivCloseNotification.setOnClickListener(onCloseButtonListener);
    }

    /**
     * Holds the banner's container and close icon; ButterKnife.bind fills both fields through the
     * matching _ViewBinding class.
     */
    static class BalanceTransferCreditCardViewHolder {

        @BindView(R.id.customButton)
        protected LinearLayout customButton;
        @BindView(R.id.ivCloseNotification)
        protected ImageView ivCloseNotification;


        public BalanceTransferCreditCardViewHolder(final View view) {
            ButterKnife.bind(this, view);
        }
    }

}
