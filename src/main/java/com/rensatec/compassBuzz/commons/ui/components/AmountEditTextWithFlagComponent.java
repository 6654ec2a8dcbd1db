/*
 * Groups an amount entry field, a flag image and a currency label in a relative layout. It offers
 * setters for the label, for the amount text and for whether the field can take focus. The three
 * views are public fields that its binding class fills from outside, so every method here needs
 * that binding to have run first.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalEditText;

public class AmountEditTextWithFlagComponent extends RelativeLayout {

    @BindView(R.id.amountEditTextField)
    public DecimalEditText amountEditTextField;

    @BindView(R.id.flagImageView)
    public ImageView flagImageView;

    @BindView(R.id.currencyLabel)
    public CustomTextView currencyLabel;

    public void setCurrencyText(String text) {
        currencyLabel.setText(text);
    }

    /**
     * In Android, setFocusableInTouchMode(true) also makes the view focusable, and
     * setFocusable(false) also turns off focus in touch mode, so each branch changes both flags.
     */
    public void setEnable(boolean value) {
        if (value) {
            amountEditTextField.setFocusableInTouchMode(true);
        } else {
            amountEditTextField.setFocusable(false);
        }
    }

    public void setText(String text) {
        amountEditTextField.setText(text);
    }

    protected AmountEditTextWithFlagComponent() {
        super(null);
    }
}
