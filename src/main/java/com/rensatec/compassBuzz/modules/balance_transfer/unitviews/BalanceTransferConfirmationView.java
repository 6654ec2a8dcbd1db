/*
 * Static helpers that inflate and fill the confirmation view for one balance transfer. createView
 * hands inflation to ViewUtils.inflateView with a fixed name and layout. bindDetails then takes a
 * ButterKnife-bound holder from the view and writes the account description, the transfer amount
 * and the fee, the last two as USD strings. The holder is cached in the view's tag, so later binds
 * on the same view reuse it.
 */
package com.rensatec.compassBuzz.modules.balance_transfer.unitviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.model.balance_account.BalanceTransferDetails;

public class BalanceTransferConfirmationView extends ViewUtils {

    /**
     * Holds the four text views of the confirmation layout; ButterKnife fills the annotated fields
     * from the given root in the constructor.
     */
    static class BalanceTransferConfirmationViewItemViewHolder
    {

        @BindView(R.id.amountTextView)
        protected TextView amountTextView;
        @BindView(R.id.descTextView)
        protected TextView descTextView;
        @BindView(R.id.feeLabel)
        protected TextView feeLabel;
        @BindView(R.id.feeTextView)
        protected TextView feeTextView;



        public BalanceTransferConfirmationViewItemViewHolder(View root)
        {
            ButterKnife.bind(this, root);
        }
    }




    private static BalanceTransferConfirmationViewItemViewHolder getViewHolder( View convertView )
    {
        BalanceTransferConfirmationViewItemViewHolder viewHolder;

        // The tag is reused only when it already holds this holder type. Any other tag value is
        // replaced, so the view's tag cannot carry other data.
        if (convertView.getTag() instanceof BalanceTransferConfirmationViewItemViewHolder)
        {
            viewHolder = (BalanceTransferConfirmationViewItemViewHolder)convertView.getTag();
        }
        else
        {
            viewHolder = new BalanceTransferConfirmationViewItemViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        return viewHolder;
    }

    /**
     * The returned view is meant to be passed to bindDetails, which expects this layout's ids.
     */
    public static View createView( BaseActivity activity, ViewGroup root )
    {
        return inflateView(
                activity,
                root,
                "BalanceTransferConfirmationView",
                R.layout.inputview_balance_transfer_card_confirmation );
    }


    @SuppressLint("InflateParams")
    public static void bindDetails(View view,BalanceTransferDetails details)
    {
        // The first call on a view binds and caches the holder, and later calls reuse it.
        BalanceTransferConfirmationViewItemViewHolder holder = getViewHolder(view);
        Resources r = view.getResources();
        Context context = view.getContext();

        holder.descTextView.setText(details.getAccountDesc());
        final String accountBalance = CurrencyFormatter.formatUsd(details.getTransferAmt());
        holder.amountTextView.setText(accountBalance);
        // The amount is made visible on every bind, whatever its earlier state.
        holder.amountTextView.setVisibility(View.VISIBLE);
        holder.feeTextView.setText(CurrencyFormatter.formatUsd(details.getTransferFee()));

        // getTransferStatus must not be null here, or equalsIgnoreCase throws
        // NullPointerException.
        if(details.getTransferStatus().equalsIgnoreCase("PROCESSING") ||
                details.getTransferStatus().equalsIgnoreCase("PENDING") ){

        }else if(details.getTransferStatus().equalsIgnoreCase("COMPLETE")){

        }

    }
}
