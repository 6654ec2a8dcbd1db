/*
 * Shows the running total of balance transfers as one USD-formatted line. The constructor inflates
 * the layout and writes the starting total. setTotalAmount rewrites only the text.
 */
package com.rensatec.compassBuzz.modules.balance_transfer.unitviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class BalanceTransferTotalView extends LinearLayout {

    private Context context;
    /**
     * Set once in the constructor and read only by initView; setTotalAmount leaves it unchanged.
     */
    protected double totalAmount;

    protected CustomTextView totalAmountTextView;

    public BalanceTransferTotalView(Context context, double totalAmount) {
        super(context);
        this.context = context;
        this.totalAmount = totalAmount;
        initView();
    }

    @SuppressLint("InflateParams")
    public void initView() {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.inputview_balance_transfer_card_total_amount, this);

        totalAmountTextView = (CustomTextView) view.findViewById(R.id.totalAmountTextView);
        totalAmountTextView.setText(CurrencyFormatter.formatUsd(totalAmount));
    }

    /**
     * Needs the text view found by initView, which the constructor always runs.
     */
    public void setTotalAmount(double amount){
        totalAmountTextView.setText(CurrencyFormatter.formatUsd(amount));
    }
}
