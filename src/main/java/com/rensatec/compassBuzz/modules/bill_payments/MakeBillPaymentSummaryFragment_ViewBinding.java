/*
 * Connects a MakeBillPaymentSummaryFragment to the views of its inflated layout, and later
 * disconnects it. The constructor finds each required view in source and stores it in the
 * fragment's field. It also gives the close and e-bill buttons debounced click listeners that call
 * back into the fragment. unbind reverses this and works only once per binding.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class MakeBillPaymentSummaryFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private MakeBillPaymentSummaryFragment target;

    /**
     * Kept here so unbind can detach the listener, because by that point the fragment's
     * closeButton field has already been set to null.
     */
    private View closeButtonView;
    private View getEbillButtonView;

    public MakeBillPaymentSummaryFragment_ViewBinding(final MakeBillPaymentSummaryFragment target, View source) {
        this.target = target;

        View view;
        // Each findRequiredView call throws when source lacks the id. A layout missing any of
        // these views therefore fails during binding instead of with a later NullPointerException
        // in the fragment.
        target.captureLinearLayout = Utils.findRequiredViewAsType(source, R.id.captureLinearLayout, "field 'captureLinearLayout'", LinearLayout.class);
        target.sourceTextView = Utils.findRequiredViewAsType(source, R.id.sourceTextView, "field 'sourceTextView'", TextView.class);
        target.transferDate = Utils.findRequiredViewAsType(source, R.id.transferDate, "field 'transferDate'", TextView.class);
        target.destinationTextView = Utils.findRequiredViewAsType(source, R.id.destinationTextView, "field 'destinationTextView'", TextView.class);
        target.getEbillInfoMsg = Utils.findRequiredViewAsType(source, R.id.getEbillInfoMsg, "field 'getEbillInfoMsg'", TextView.class);
        target.additionalInfoLayout = Utils.findRequiredViewAsType(source, R.id.additionalInfoLayout, "field 'additionalInfoLayout'", LinearLayout.class);
        // The description names both the field and the click method, so a failed lookup reports
        // everything that depends on this view.
        view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'onCloseButtonClick'");
        target.closeButton = Utils.castView(view, R.id.closeButton, "field 'closeButton'", CustomButton.class);
        closeButtonView = view;
        // The debouncing listener ignores a repeat tap that arrives before it re-enables itself. A
        // quick double tap therefore does not call onCloseButtonClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.getEbillButton, "field 'getEbillButton' and method 'onGetEbillButtonClick'");
        target.getEbillButton = Utils.castView(view, R.id.getEbillButton, "field 'getEbillButton'", CustomButton.class);
        getEbillButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGetEbillButtonClick();
            }
        });
        target.destinationImageView = Utils.findRequiredViewAsType(source, R.id.destinationImageView, "field 'destinationImageView'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", TextView.class);
        target.toAccountLabel = Utils.findRequiredViewAsType(source, R.id.toAccountLabel, "field 'toAccountLabel'", TextView.class);
        target.fromAccountLabel = Utils.findRequiredViewAsType(source, R.id.fromAccountLabel, "field 'fromAccountLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        MakeBillPaymentSummaryFragment target = this.target;
        // A second unbind throws IllegalStateException, because the first call already cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.captureLinearLayout = null;
        target.sourceTextView = null;
        target.transferDate = null;
        target.destinationTextView = null;
        target.getEbillInfoMsg = null;
        target.additionalInfoLayout = null;
        target.closeButton = null;
        target.getEbillButton = null;
        target.destinationImageView = null;
        target.scrollView = null;
        target.amountTextView = null;
        target.toAccountLabel = null;
        target.fromAccountLabel = null;

        // The anonymous listeners capture target, so detaching them keeps the buttons from holding
        // on to the fragment after unbind.
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
        getEbillButtonView.setOnClickListener(null);
        getEbillButtonView = null;
    }
}
