/*
 * Editable row for entering one balance transfer, with a card number field, a decimal amount field
 * and a scan-card icon wired to the caller's listener. The constructor inflates the layout at
 * once, so fillFields, validate and the getters work any time after construction. validate checks
 * both fields, marks each bad one with setError and reports overall success. getAmount parses the
 * raw text, so callers run validate first.
 */
package com.rensatec.compassBuzz.modules.balance_transfer.unitviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalEditText;

public class BalanceTransferCardInputView extends LinearLayout{

    private Context context;
    /**
     * Index passed by the caller, kept as given by the constructor and lowered by two in
     * decrementTransfer.
     */
    protected int transferNumber;
    private View.OnClickListener clickListener;

    protected CustomEditText cardNumberEditText;
    protected DecimalEditText amountEditText;
    protected ImageView scanCardView;

    public BalanceTransferCardInputView(Context context, int transferNumber, boolean allowEdit,OnClickListener clickListener) {
        super(context);
        this.context = context;
        this.clickListener = clickListener;
        this.transferNumber = transferNumber;
        initViews();
    }

    /**
     * Pre-fills both fields; the amount is written as CurrencyFormatter output with an empty
     * second argument, not as raw double text.
     */
    public void fillFields(String cardNumber, double amount){
        cardNumberEditText.setText(cardNumber);
        amountEditText.setText(CurrencyFormatter.formatCurrency(amount, ""));
    }

    @SuppressLint("InflateParams")
    public void initViews() {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.inputview_balance_transfer_card_info, this);


        cardNumberEditText = (CustomEditText) view.findViewById(R.id.cardNumberEditText);
        amountEditText = (DecimalEditText) view.findViewById(R.id.amountEditText);
        scanCardView = (ImageView) view.findViewById(R.id.scanCardLinear);
        // Only the scan icon gets the caller's listener; the two text fields get none here.
        scanCardView.setOnClickListener(clickListener);
    }

    public boolean isValid(){
        String cardNumber = cardNumberEditText.getText().toString();
        String amount = amountEditText.getText().toString();
        // True only when both fields are empty.
        boolean isValid = StringUtils.isEmpty(cardNumber) && StringUtils.isEmpty(amount);
        return isValid;

    }

    public void decrementTransfer(){
        transferNumber-=2;
        String transfer = BalanceTransferCardInputView.this.context.getString(R.string.TRANSFER) + " " + transferNumber;
    }

    /**
     * Each field is checked separately and both are always visited, so two bad fields are flagged
     * in one pass instead of stopping at the first.
     */
    public boolean validate(){
        String cardNumber = cardNumberEditText.getText().toString();
        String amount = amountEditText.getText().toString();

        boolean valid = true;
        boolean validCard=true;
        boolean validAmount=true;

        //CARD NUMBER
        if(!StringUtils.isEmpty(cardNumber)){
            // A non-empty card number must pass StringUtils.isAllDigits, otherwise its field is
            // marked in error; an empty one is always an error.
            if(!StringUtils.isAllDigits(cardNumber)){
                cardNumberEditText.setError(true);
                validCard = false;
            }else{
                cardNumberEditText.setError(false);
            }
        }else{
            cardNumberEditText.setError(true);
            validCard=false;
        }

        //TRANSFER AMOUNT
        if(!StringUtils.isEmpty(amount)){
            try {
                // The parse only tests the text and its value is thrown away. Double.valueOf takes
                // "12.5" but throws NumberFormatException on "12,50", which marks the field.
                double d = Double.valueOf(amount);
                amountEditText.setError(false);
            }catch (NumberFormatException e){
                amountEditText.setError(true);
                validAmount = false;
            }
        }else{
            amountEditText.setError(true);
            validAmount=false;
        }

        // The row passes only when both flags stayed true.
        if(!validAmount || !validCard){
            valid= false;
        }
        return valid;
    }

    public double getAmount(){
        // Throws NumberFormatException on empty or non-numeric text, so it is safe to call only
        // after validate returned true.
        return Double.parseDouble(amountEditText.getText().toString());
    }

    public String getCardNumber(){
        return cardNumberEditText.getText().toString();

    }

    public void setCardNumber(String cardNumber){
        cardNumberEditText.setText(cardNumber);
    }
}
