/*
 * Binds the confirmation fragment's views and its submit click handler. The constructor looks up
 * each bound view in the inflated source view and assigns it to the fragment's fields. It also
 * routes submit-button clicks to onSubmitButtonClick. unbind reverses both steps and can run only
 * once per binding.
 */
package com.rensatec.compassBuzz.modules.internationals;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class MakeInternationalConfirmationFragment_ViewBinding implements Unbinder {
    private MakeInternationalConfirmationFragment target;

    private View submitButtonView;

    /**
     * findRequiredViewAsType throws if an id is missing from the layout or the view is not of the
     * expected type, so the layout must contain every bound id.
     */
    public MakeInternationalConfirmationFragment_ViewBinding(final MakeInternationalConfirmationFragment target, View source) {
        this.target = target;

        View view;
        target.transferDate = Utils.findRequiredViewAsType(source, R.id.transferDate, "field 'transferDate'", CustomTextView.class);
        target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", TextView.class);
        target.fromAccountLabel = Utils.findRequiredViewAsType(source, R.id.fromAccountLabel, "field 'fromAccountLabel'", CustomTextView.class);
        target.toAccountLabel = Utils.findRequiredViewAsType(source, R.id.toAccountLabel, "field 'toAccountLabel'", CustomTextView.class);
        target.additionalInfoLayout = Utils.findRequiredViewAsType(source, R.id.additionalInfoLayout, "field 'additionalInfoLayout'", LinearLayout.class);
        target.sourceTextView = Utils.findRequiredViewAsType(source, R.id.sourceTextView, "field 'sourceTextView'", CustomTextView.class);
        target.destinationTextView = Utils.findRequiredViewAsType(source, R.id.destinationTextView, "field 'destinationTextView'", CustomTextView.class);
        target.sourceImageView = Utils.findRequiredViewAsType(source, R.id.sourceImageView, "field 'sourceImageView'", ImageView.class);
        target.destinationImageView = Utils.findRequiredViewAsType(source, R.id.destinationImageView, "field 'destinationImageView'", ImageView.class);
        target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
        // The submit button is fetched first as a plain View so the same reference can carry the
        // click listener and be cleared in unbind.
        view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onSubmitButtonClick'");
        target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
        submitButtonView = view;
        // The debouncing listener suppresses rapid repeat taps, so a double tap does not call
        // onSubmitButtonClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmitButtonClick();
            }
        });
        target.fullName = Utils.findRequiredViewAsType(source, R.id.fullName, "field 'fullName'", CustomTextView.class);
        target.address1TextView = Utils.findRequiredViewAsType(source, R.id.address1TextView, "field 'address1TextView'", CustomTextView.class);
        target.address2TextView = Utils.findRequiredViewAsType(source, R.id.address2TextView, "field 'address2TextView'", CustomTextView.class);
        target.addressCountry = Utils.findRequiredViewAsType(source, R.id.addressCountry, "field 'addressCountry'", CustomTextView.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw "Bindings already cleared" instead of
        // touching the fragment again.
        MakeInternationalConfirmationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field stops the fragment from holding on to the views after they are
        // discarded.
        target.transferDate = null;
        target.amountTextView = null;
        target.fromAccountLabel = null;
        target.toAccountLabel = null;
        target.additionalInfoLayout = null;
        target.sourceTextView = null;
        target.destinationTextView = null;
        target.sourceImageView = null;
        target.destinationImageView = null;
        target.infoMessage = null;
        target.submitButton = null;
        target.fullName = null;
        target.address1TextView = null;
        target.address2TextView = null;
        target.addressCountry = null;
        target.parentLayout = null;

        // Removing the listener keeps the button from calling back into the fragment after
        // unbinding.
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
    }
}
