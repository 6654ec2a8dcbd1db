/*
 * Shows one already-entered balance transfer as a read-only row with the card number, the amount
 * formatted through CurrencyFormatter, a "transfer N" heading, and edit and delete icons. The
 * constructor stores its arguments and then inflates the layout at once, so every field must be
 * set before initViews runs. Both icons share the caller's click listener and carry the zero-based
 * transfer index as their tag, so a single listener can tell rows apart. removeTransfer lowers the
 * shown number when an earlier row goes away.
 */
package com.rensatec.compassBuzz.modules.balance_transfer.unitviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class BalanceTransferCardInfoView extends LinearLayout{

    private Context context;
    /**
     * One-based position shown in the heading, while the icon tags hold count - 1.
     */
    private int count;
    private View.OnClickListener listener;
    private String cardNumber;
    private double amount;

    protected CustomTextView transferIdView;
    protected CustomTextView cardNumberValue;
    protected CustomTextView amountValue;
    protected ImageView editButton;
    protected ImageView deleteButton;

    public BalanceTransferCardInfoView(Context context, String cardNumber, double amount, int transferNumber,OnClickListener clickListener) {
        super(context);
        this.context = context;
        this.cardNumber = cardNumber;
        this.amount = amount;
        this.listener = clickListener;
        // Turns the zero-based index into the shown number, e.g. index 0 gives count 1 and a
        // heading of the TRANSFER string plus " 1".
        count = transferNumber+1;
        initViews();
    }

    @SuppressLint("InflateParams")
    public void initViews() {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's children to this LinearLayout, which
        // is why removeTransfer can find the heading with this.findViewById.
        final View view = inflater.inflate(R.layout.inputview_balance_transfer_card_info_validated, this);

        cardNumberValue  = (CustomTextView) view.findViewById(R.id.cardNumberValue);
        cardNumberValue.setText(cardNumber);
        amountValue = (CustomTextView) view.findViewById(R.id.amountValue);
        amountValue.setText(CurrencyFormatter.formatCurrency(amount, ""));
        editButton = ((ImageView) view.findViewById(R.id.editBalanceTransfer));
        editButton.setOnClickListener(listener);
        // The tag holds the index the caller passed in, so the shared listener can read which row
        // was tapped.
        editButton.setTag(count - 1);
        deleteButton = ((ImageView) view.findViewById(R.id.deleteBalanceTransfer));
        deleteButton.setOnClickListener(listener);
        deleteButton.setTag(count - 1);

        transferIdView = (CustomTextView) view.findViewById(R.id.tranferId);
        String transfer = context.getString(R.string.TRANSFER) + " " + count;
        transferIdView.setText(transfer);

    }

    public void removeTransfer(){
        // Keeps the shown number at 1 or above, so at count 1 nothing changes. Only the heading
        // text is rewritten; the icon tags keep the index set in initViews.
        if(count-1>0){
            count--;
            transferIdView = (CustomTextView) findViewById(R.id.tranferId);
            String transfer = context.getString(R.string.TRANSFER) + " " + count;
            transferIdView.setText(transfer);
        }

    }
}
