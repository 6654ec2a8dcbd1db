/*
 * Connects SourceAccountDetailFragment's view fields to the views in its layout by id and attaches
 * click listeners that call the fragment's three button handlers. The constructor fills the fields
 * from the root view using ButterKnife's Utils lookups, which fail at once if a required view is
 * missing or has another type. unbind reverses the work: it nulls every field, removes each
 * listener and may run only once per binding.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.WarningMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class SourceAccountDetailFragment_ViewBinding implements Unbinder
{
    /**
     * Set for the life of the binding and nulled by unbind, which uses it as the already-cleared
     * marker.
     */
    private SourceAccountDetailFragment target;

    /**
     * The three clickable views are kept only so unbind can remove their listeners.
     */
    private View verifyAccountView;
    private View deleteAccountView;
    private View startPaymentView;

    public SourceAccountDetailFragment_ViewBinding(SourceAccountDetailFragment target, View source)
    {
        this.target = target;

        View view;
        target.achBankDetailsLayout = Utils.findRequiredViewAsType(source, R.id.achBankDetailsLayout, "field 'achBankDetailsLayout'", LinearLayout.class);
        target.achBankRoutingTextView = Utils.findRequiredViewAsType(source, R.id.achBankRoutingTextView, "field 'achBankRoutingTextView'", TextView.class);
        target.achBankRoutingNumberTextView = Utils.findRequiredViewAsType(source, R.id.achBankRoutingNumberTextView, "field 'achBankRoutingNumberTextView'", TextView.class);
        target.payeeFullNameTextView = Utils.findRequiredViewAsType(source, R.id.payeeFullNameTextView, "field 'payeeFullNameTextView'", TextView.class);
        target.payeeAccountNumberTextView = Utils.findRequiredViewAsType(source, R.id.payeeAccountNumberTextView, "field 'payeeAccountNumberTextView'", TextView.class);
        target.payeeImageView = Utils.findRequiredViewAsType(source, R.id.payeeImageView, "field 'payeeImageView'", ImageView.class);
        target.achBankNameLabel = Utils.findRequiredViewAsType(source, R.id.achBankNameLabel, "field 'achBankNameLabel'", TextView.class);
        target.achBankNameTextView = Utils.findRequiredViewAsType(source, R.id.achBankNameTextView, "field 'achBankNameTextView'", TextView.class);

        // The verify button is looked up once and serves both as the fragment's CustomButton field
        // and as the click source for onVerifyAccountClick.
        view = Utils.findRequiredView(source, R.id.verifyAccountButton, "field 'verifyAccountButton' and method 'onVerifyAccountClick'");
        target.verifyAccountButton = Utils.castView(view, R.id.verifyAccountButton, "field 'verifyAccountButton'", CustomButton.class);
        verifyAccountView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap triggers the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onVerifyAccountClick();
            }
        });
        target.sourceAccountNotVerifiedWarning = Utils.findRequiredViewAsType(source, R.id.sourceAccountNotVerifiedWarning, "field 'sourceAccountNotVerifiedWarning'", WarningMessage.class);
        target.secondaryInfoLayout = Utils.findRequiredViewAsType(source, R.id.secondaryInfoLayout, "field 'secondaryInfoLayout'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);

        // The delete and start-payment buttons get listeners only; the fragment has no fields for
        // them.
        view = Utils.findRequiredView(source, R.id.deleteSourceAccountButton, "method 'onDeleteDestinationAccountClick'");
        deleteAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onDeleteDestinationAccountClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.startPaymentButton, "method 'onStartPaymentTransferClick'");
        startPaymentView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onStartPaymentTransferClick();
            }
        });
    }

    @Override
    public void unbind()
    {
        SourceAccountDetailFragment target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above sees the cleared state on any later call.
        this.target = null;

        target.achBankDetailsLayout = null;
        target.achBankRoutingTextView = null;
        target.achBankRoutingNumberTextView = null;
        target.payeeFullNameTextView = null;
        target.payeeAccountNumberTextView = null;
        target.payeeImageView = null;
        target.achBankNameLabel = null;
        target.achBankNameTextView = null;
        target.verifyAccountButton = null;
        target.sourceAccountNotVerifiedWarning = null;
        target.secondaryInfoLayout = null;
        target.scrollView = null;

        // Removing listeners stops the views from keeping the fragment reachable after unbind.
        verifyAccountView.setOnClickListener(null);
        verifyAccountView = null;
        deleteAccountView.setOnClickListener(null);
        deleteAccountView = null;
        startPaymentView.setOnClickListener(null);
        startPaymentView = null;
    }
}
