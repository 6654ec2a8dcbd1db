/*
 * Binds the views of the international transfer detail screen into an InternationalDetailFragment
 * and connects two click handlers, then undoes this on unbind. The constructor looks up each view
 * by resource ID inside the given source view and casts it to the type of its field. It keeps the
 * two clickable views in their own fields so that unbind can detach their listeners. unbind may
 * run only once per binding: it drops the fragment reference, nulls every field it set and removes
 * both listeners.
 */
package com.rensatec.compassBuzz.modules.internationals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.WarningMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class InternationalDetailFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in. unbind sets it to null, and that null is what marks
     * this binding as already cleared.
     */
    private InternationalDetailFragment target;

    /**
     * Separate references to the two clickable views, kept only so unbind can remove their click
     * listeners after the fragment fields are nulled.
     */
    private View viewWarningMessage;
    private View viewCancelTransferButton;

    public InternationalDetailFragment_ViewBinding(final InternationalDetailFragment target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws, naming the quoted field, if the ID is absent
        // from the layout or the view is not of the given class. A layout change that drops or
        // retypes one of these views therefore fails here when the binding is created.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.transactionDate = Utils.findRequiredViewAsType(source, R.id.txnDateValue, "field 'transactionDate'", TextView.class);
        target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", TextView.class);
        target.accountTypeTextView = Utils.findRequiredViewAsType(source, R.id.accountTypeTextView, "field 'accountTypeTextView'", TextView.class);
        target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", DecimalTextView.class);
        target.noticeTextView = Utils.findRequiredViewAsType(source, R.id.noticeTextView, "field 'noticeTextView'", TextView.class);
        // The warning message is both a field and a click source, so it is fetched once as a plain
        // View, then cast for the field and kept for later listener removal.
        view = Utils.findRequiredView(source, R.id.warningMessage, "field 'warningMessage' and method 'onWarningMessageClick'");
        target.warningMessage = Utils.castView(view, R.id.warningMessage, "field 'warningMessage'", WarningMessage.class);
        viewWarningMessage = view;
        // DebouncingOnClickListener drops a click that arrives right after one it has just
        // handled, so a quick double tap runs onWarningMessageClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWarningMessageClick();
            }
        });
        // Same pattern as the warning message: one lookup feeds the field, the stored view and the
        // cancel handler.
        view = Utils.findRequiredView(source, R.id.cancelTransferButton, "field 'cancelTransferButton' and method 'onCancelButtonClick'");
        target.cancelTransferButton = Utils.castView(view, R.id.cancelTransferButton, "field 'cancelTransferButton'", CustomButton.class);
        viewCancelTransferButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelButtonClick();
            }
        });
        // generalDivider is bound as a plain View, so no type is checked for it.
        target.generalDivider = Utils.findRequiredView(source, R.id.generalDivider, "field 'generalDivider'");
        target.additionalInfoLayout = Utils.findRequiredViewAsType(source, R.id.additionalInfoLayout, "field 'additionalInfoLayout'", LinearLayout.class);
        target.usersInfoLayout = Utils.findRequiredViewAsType(source, R.id.usersInfoLayout, "field 'usersInfoLayout'", LinearLayout.class);
        target.fullName = Utils.findRequiredViewAsType(source, R.id.fullName, "field 'fullName'", TextView.class);
        target.address1TextView = Utils.findRequiredViewAsType(source, R.id.address1TextView, "field 'address1TextView'", TextView.class);
        target.address2TextView = Utils.findRequiredViewAsType(source, R.id.address2TextView, "field 'address2TextView'", TextView.class);
        target.country = Utils.findRequiredViewAsType(source, R.id.addressCountry, "field 'country'", TextView.class);
    }

    @Override
    public void unbind() {
        InternationalDetailFragment target = this.target;
        // A second unbind call throws here, before the stored views below are touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first is what the check above tests on any later call.
        this.target = null;

        target.scrollView = null;
        target.transactionDate = null;
        target.descTextView = null;
        target.accountTypeTextView = null;
        target.amountTextView = null;
        target.noticeTextView = null;
        target.warningMessage = null;
        target.cancelTransferButton = null;
        target.generalDivider = null;
        target.additionalInfoLayout = null;
        target.usersInfoLayout = null;
        target.fullName = null;
        target.address1TextView = null;
        target.address2TextView = null;
        target.country = null;

        // The anonymous listeners capture the fragment, so they are removed to stop the views from
        // calling back into it after unbinding.
        viewWarningMessage.setOnClickListener(null);
        viewWarningMessage = null;
        viewCancelTransferButton.setOnClickListener(null);
        viewCancelTransferButton = null;
    }
}
