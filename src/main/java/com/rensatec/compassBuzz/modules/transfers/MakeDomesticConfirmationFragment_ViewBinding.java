/*
 * Connects a MakeDomesticConfirmationFragment to the views of its inflated layout and later
 * disconnects them. The constructor finds each view by id under source and stores it into a
 * fragment field. It attaches debounced click listeners to the submit button and the credit card
 * autopay row, which call the fragment's handlers. unbind nulls every field and detaches both
 * listeners, and it may run only once per binding.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class MakeDomesticConfirmationFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private MakeDomesticConfirmationFragment target;

    /**
     * Saved so unbind can detach the listener after the submitButton field is cleared.
     */
    private View viewSubmitButton;
    /**
     * Saved for the same reason for the autopay row, which is a LinearLayout rather than a button.
     */
    private View viewCreditCardAutopay;

    /**
     * A missing id, or a view of the wrong type such as transferDate not being a CustomTextView,
     * makes the lookup throw with the field named in the message.
     */
    public MakeDomesticConfirmationFragment_ViewBinding(final MakeDomesticConfirmationFragment target, View source) {
        this.target = target;

        View view;
        target.transferDate = Utils.findRequiredViewAsType(source, R.id.transferDate, "field 'transferDate'", CustomTextView.class);
        target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", TextView.class);
        target.sourceTextView = Utils.findRequiredViewAsType(source, R.id.sourceTextView, "field 'sourceTextView'", CustomTextView.class);
        target.fromAccountLabel = Utils.findRequiredViewAsType(source, R.id.fromAccountLabel, "field 'fromAccountLabel'", CustomTextView.class);
        target.toAccountLabel = Utils.findRequiredViewAsType(source, R.id.toAccountLabel, "field 'toAccountLabel'", CustomTextView.class);
        target.sourceImageView = Utils.findRequiredViewAsType(source, R.id.sourceImageView, "field 'sourceImageView'", ImageView.class);
        target.destinationImageView = Utils.findRequiredViewAsType(source, R.id.destinationImageView, "field 'destinationImageView'", ImageView.class);
        target.destinationTextView = Utils.findRequiredViewAsType(source, R.id.destinationTextView, "field 'destinationTextView'", CustomTextView.class);
        target.additionalInfoLayout = Utils.findRequiredViewAsType(source, R.id.additionalInfoLayout, "field 'additionalInfoLayout'", LinearLayout.class);
        target.memoTextView = Utils.findRequiredViewAsType(source, R.id.memoTextView, "field 'memoTextView'", TextView.class);
        target.memoCounterTextView = Utils.findRequiredViewAsType(source, R.id.memoCounterTextView, "field 'memoCounterTextView'", TextView.class);
        target.externalMtgInfoMsg = Utils.findRequiredViewAsType(source, R.id.externalMtgInfoMsg, "field 'externalMtgInfoMsg'", TextView.class);
        target.memoLayout = Utils.findRequiredViewAsType(source, R.id.memoLayout, "field 'memoLayout'", LinearLayout.class);
        target.memoEditText = Utils.findRequiredViewAsType(source, R.id.memoEditText, "field 'memoEditText'", CustomEditText.class);
        target.messagesLayout = Utils.findRequiredViewAsType(source, R.id.messagesLayout, "field 'messagesLayout'", LinearLayout.class);
        target.messagesMemoLayout = Utils.findRequiredViewAsType(source, R.id.messagesMemoLayout, "field 'messagesMemoLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onSubmitButtonClick'");
        target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", CustomButton.class);
        viewSubmitButton = view;
        // Debounced so a fast second tap does not call onSubmitButtonClick again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the captured constructor parameter, so only removing the listener in unbind
                // stops these calls.
                target.onSubmitButtonClick();
            }
        });
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
        // Setting a click listener on this LinearLayout also makes it clickable, so the whole row
        // acts as a button.
        view = Utils.findRequiredView(source, R.id.creditCardAutopayLinear, "field 'creditCardAutopayLinear' and method 'onCreditCardAutopayLinearButtonClick'");
        target.creditCardAutopayLinear = Utils.castView(view, R.id.creditCardAutopayLinear, "field 'creditCardAutopayLinear'", LinearLayout.class);
        viewCreditCardAutopay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCreditCardAutopayLinearButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws instead of clearing an already cleared binding.
        MakeDomesticConfirmationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment holds no views from the old layout, and code that reads these
        // fields gets null.
        target.transferDate = null;
        target.amountTextView = null;
        target.sourceTextView = null;
        target.fromAccountLabel = null;
        target.toAccountLabel = null;
        target.sourceImageView = null;
        target.destinationImageView = null;
        target.destinationTextView = null;
        target.additionalInfoLayout = null;
        target.memoTextView = null;
        target.memoCounterTextView = null;
        target.externalMtgInfoMsg = null;
        target.memoLayout = null;
        target.memoEditText = null;
        target.messagesLayout = null;
        target.messagesMemoLayout = null;
        target.submitButton = null;
        target.parentLayout = null;
        target.creditCardAutopayLinear = null;

        // Listeners are removed through the saved views because submitButton and
        // creditCardAutopayLinear were nulled above.
        viewSubmitButton.setOnClickListener(null);
        viewSubmitButton = null;
        viewCreditCardAutopay.setOnClickListener(null);
        viewCreditCardAutopay = null;
    }
}
