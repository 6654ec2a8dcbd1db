/*
 * Binds the views of MakeDepositSummaryFragment for ButterKnife. The constructor looks up each
 * view in source by id and assigns it to the fragment's protected field, and ButterKnife's Utils
 * throws if a required view is missing or of another type. For the submit, close and try-again
 * buttons it keeps the view and installs a DebouncingOnClickListener that calls the matching
 * fragment method. unbind reverses all of this and may be called only once.
 */
package com.rensatec.compassBuzz.modules.deposits;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

/**
 * Returned as an Unbinder, whose unbind is the only way to release the fragment's view references.
 */
public class MakeDepositSummaryFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private MakeDepositSummaryFragment target;

    /**
     * These button views are kept only so unbind can detach their click listeners.
     */
    private View closeButtonView;
    private View submitButtonView;
    private View tryAgainButtonView;

    /**
     * Every lookup is required, so a layout lacking any of these ids fails here with the field
     * name in the message, not later at first use.
     */
    public MakeDepositSummaryFragment_ViewBinding(final MakeDepositSummaryFragment target, View source) {
        this.target = target;

        View view;
        target.capureLinearLayout = Utils.findRequiredViewAsType(source, R.id.capureLinearLayout, "field 'capureLinearLayout'", LinearLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.sourceTextView = Utils.findRequiredViewAsType(source, R.id.sourceTextView, "field 'sourceTextView'", CustomTextView.class);
        target.destinationTextView = Utils.findRequiredViewAsType(source, R.id.destinationTextView, "field 'destinationTextView'", CustomTextView.class);
        target.totalFeeLabel = Utils.findRequiredViewAsType(source, R.id.totalFeeLabel, "field 'totalFeeLabel'", CustomTextView.class);
        target.totalFeeTextView = Utils.findRequiredViewAsType(source, R.id.totalFeeTextView, "field 'totalFeeTextView'", DecimalTextView.class);
        target.totalAmountLabel = Utils.findRequiredViewAsType(source, R.id.totalAmountLabel, "field 'totalAmountLabel'", CustomTextView.class);
        target.totalAmountTextView = Utils.findRequiredViewAsType(source, R.id.totalAmountTextView, "field 'totalAmountTextView'", DecimalTextView.class);
        // Buttons use findRequiredView then castView, so the one View object both fills the typed
        // field and receives the click listener.
        view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onSubmitButtonClick'");
        target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", CustomButton.class);
        submitButtonView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // on the main thread, so a quick double tap triggers one submission.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmitButtonClick();
            }
        });
        // Wired like the submit button; a click forwards to onCloseButtonClick on the fragment.
        view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'onCloseButtonClick'");
        target.closeButton = Utils.castView(view, R.id.closeButton, "field 'closeButton'", CustomButton.class);
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseButtonClick();
            }
        });
        // Wired like the submit button; a click forwards to onTryAgainButtonClick on the fragment.
        view = Utils.findRequiredView(source, R.id.tryAgainButton, "field 'tryAgainButton' and method 'onTryAgainButtonClick'");
        target.tryAgainButton = Utils.castView(view, R.id.tryAgainButton, "field 'tryAgainButton'", CustomButton.class);
        tryAgainButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTryAgainButtonClick();
            }
        });
        // The remaining plain views need no listener and are fetched with one typed lookup each.
        target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
        target.reviewDeposit = Utils.findRequiredViewAsType(source, R.id.reviewDeposit, "field 'reviewDeposit'", TextView.class);
        target.numberChecks = Utils.findRequiredViewAsType(source, R.id.numberChecks, "field 'numberChecks'", TextView.class);
        target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", TextView.class);
        target.depositDate = Utils.findRequiredViewAsType(source, R.id.depositDate, "field 'depositDate'", TextView.class);
        target.accountNumber = Utils.findRequiredViewAsType(source, R.id.accountNumber, "field 'accountNumber'", TextView.class);
        target.accountTypeLabel = Utils.findRequiredViewAsType(source, R.id.accountTypeLabel, "field 'accountTypeLabel'", TextView.class);
    }

    /**
     * Throws IllegalStateException on a second call, because target is cleared on the first.
     */
    @Override
    public void unbind() {
        MakeDepositSummaryFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the bindings count as released even if a later step fails.
        this.target = null;

        // Every field set by the constructor is nulled here, so the fragment must not touch these
        // views after unbind.
        target.capureLinearLayout = null;
        target.listView = null;
        target.sourceTextView = null;
        target.destinationTextView = null;
        target.totalFeeLabel = null;
        target.totalFeeTextView = null;
        target.totalAmountLabel = null;
        target.totalAmountTextView = null;
        target.submitButton = null;
        target.closeButton = null;
        target.tryAgainButton = null;
        target.infoMessage = null;
        target.scrollView = null;
        target.llContainer = null;
        target.reviewDeposit = null;
        target.numberChecks = null;
        target.amountTextView = null;
        target.depositDate = null;
        target.accountNumber = null;
        target.accountTypeLabel = null;

        // Removing the listeners stops the button views from holding the anonymous classes that
        // reference the fragment.
        this.submitButtonView.setOnClickListener(null);
        this.submitButtonView = null;
        this.closeButtonView.setOnClickListener(null);
        this.closeButtonView = null;
        this.tryAgainButtonView.setOnClickListener(null);
        this.tryAgainButtonView = null;

    }
}
