/*
 * Connects a DestinationAccountDetailFragment to the views of an inflated layout and later
 * disconnects it. The constructor looks up each view by resource id under source and stores it
 * into a field of the fragment. It also attaches debounced click listeners to the start payment
 * and delete buttons, and these listeners call back into the fragment. unbind reverses all of
 * this: it nulls every fragment field and removes both listeners. The binding therefore needs the
 * layout to exist before construction, and unbind may run at most once.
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
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class DestinationAccountDetailFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private DestinationAccountDetailFragment target;

    /**
     * Own reference to the delete button view, so unbind can remove its listener after the
     * fragment's fields have been cleared.
     */
    private View viewDeleteDestination;
    /**
     * Own reference to the start payment button view, kept for the same reason as the delete
     * button reference.
     */
    private View viewStartPayment;

    /**
     * Each lookup throws an exception naming the field if the id is absent from source or the view
     * has another type. A layout change that drops or retypes one of these views therefore fails
     * here, at binding time, rather than later with a null. The description string is used only in
     * that error message. target is final because the anonymous listeners capture it.
     */
    public DestinationAccountDetailFragment_ViewBinding(final DestinationAccountDetailFragment target, View source) {
        this.target = target;

        View view;
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.addressTitleTV = Utils.findRequiredViewAsType(source, R.id.addressTitleTV, "field 'addressTitleTV'", TextView.class);
        target.address1TextView = Utils.findRequiredViewAsType(source, R.id.address1TextView, "field 'address1TextView'", TextView.class);
        target.address2TextView = Utils.findRequiredViewAsType(source, R.id.address2TextView, "field 'address2TextView'", TextView.class);
        target.address3TextView = Utils.findRequiredViewAsType(source, R.id.address3TextView, "field 'address3TextView'", TextView.class);
        target.popMoneyLayout = Utils.findRequiredViewAsType(source, R.id.popMoneyLayout, "field 'popMoneyLayout'", LinearLayout.class);
        target.popMoneyContactDetailTextView = Utils.findRequiredViewAsType(source, R.id.popMoneyContactDetailTextView, "field 'popMoneyContactDetailTextView'", TextView.class);
        target.popMoneyContactTextView = Utils.findRequiredViewAsType(source, R.id.popMoneyContactTextView, "field 'popMoneyContactTextView'", TextView.class);
        target.popMoneyTitleTV = Utils.findRequiredViewAsType(source, R.id.popMoneyTitleTV, "field 'popMoneyTitleTV'", TextView.class);
        target.achBankDetailsLayout = Utils.findRequiredViewAsType(source, R.id.achBankDetailsLayout, "field 'achBankDetailsLayout'", LinearLayout.class);
        target.achBankTitleTV = Utils.findRequiredViewAsType(source, R.id.achBankTitleTV, "field 'achBankTitleTV'", TextView.class);
        target.achBankRoutingTextView = Utils.findRequiredViewAsType(source, R.id.achBankRoutingTextView, "field 'achBankRoutingTextView'", TextView.class);
        target.achBankRoutingNumberTextView = Utils.findRequiredViewAsType(source, R.id.achBankRoutingNumberTextView, "field 'achBankRoutingNumberTextView'", TextView.class);
        target.wireRoutingLayout = Utils.findRequiredViewAsType(source, R.id.wireRoutingLayout, "field 'wireRoutingLayout'", LinearLayout.class);
        target.wireFurtherCreditLayout = Utils.findRequiredViewAsType(source, R.id.wireFurtherCreditLayout, "field 'wireFurtherCreditLayout'", LinearLayout.class);
        target.intermediaryAccountLayout = Utils.findRequiredViewAsType(source, R.id.intermediaryAccountLayout, "field 'intermediaryAccountLayout'", LinearLayout.class);
        target.intermediaryRoutingLayout = Utils.findRequiredViewAsType(source, R.id.intermediaryRoutingLayout, "field 'intermediaryRoutingLayout'", LinearLayout.class);
        target.intermediaryFurtherCreditLayout = Utils.findRequiredViewAsType(source, R.id.intermediaryFurtherCreditLayout, "field 'intermediaryFurtherCreditLayout'", LinearLayout.class);
        target.wireBankDetailsLayout = Utils.findRequiredViewAsType(source, R.id.wireBankDetailsLayout, "field 'wireBankDetailsLayout'", LinearLayout.class);
        target.wireBankTitleTV = Utils.findRequiredViewAsType(source, R.id.wireBankTitleTV, "field 'wireBankTitleTV'", TextView.class);
        target.wireRoutingTextView = Utils.findRequiredViewAsType(source, R.id.wireRoutingTextView, "field 'wireRoutingTextView'", TextView.class);
        target.wireRoutingNumberTextView = Utils.findRequiredViewAsType(source, R.id.wireRoutingNumberTextView, "field 'wireRoutingNumberTextView'", TextView.class);
        target.wireFurtherCreditTitle = Utils.findRequiredViewAsType(source, R.id.wireFurtherCreditTitle, "field 'wireFurtherCreditTitle'", TextView.class);
        target.wireFurtherCreditNumber = Utils.findRequiredViewAsType(source, R.id.wireFurtherCreditNumber, "field 'wireFurtherCreditNumber'", TextView.class);
        target.intermediaryAccountTitle = Utils.findRequiredViewAsType(source, R.id.intermediaryAccountTitle, "field 'intermediaryAccountTitle'", TextView.class);
        target.intermediaryAccountNumber = Utils.findRequiredViewAsType(source, R.id.intermediaryAccountNumber, "field 'intermediaryAccountNumber'", TextView.class);
        target.intermediaryRoutingTitle = Utils.findRequiredViewAsType(source, R.id.intermediaryRoutingTitle, "field 'intermediaryRoutingTitle'", TextView.class);
        target.intermediaryRoutingNumber = Utils.findRequiredViewAsType(source, R.id.intermediaryRoutingNumber, "field 'intermediaryRoutingNumber'", TextView.class);
        target.intermediaryFurtherCreditTitle = Utils.findRequiredViewAsType(source, R.id.intermediaryFurtherCreditTitle, "field 'intermediaryFurtherCreditTitle'", TextView.class);
        target.intermediaryFurtherCreditNumber = Utils.findRequiredViewAsType(source, R.id.intermediaryFurtherCreditNumber, "field 'intermediaryFurtherCreditNumber'", TextView.class);
        target.addressLayout = Utils.findRequiredViewAsType(source, R.id.addressLayout, "field 'addressLayout'", LinearLayout.class);
        target.payeeFullNameTextView = Utils.findRequiredViewAsType(source, R.id.payeeFullNameTextView, "field 'payeeFullNameTextView'", TextView.class);
        target.payeeAccountNumberTextView = Utils.findRequiredViewAsType(source, R.id.payeeAccountNumberTextView, "field 'payeeAccountNumberTextView'", TextView.class);
        target.payeeImageView = Utils.findRequiredViewAsType(source, R.id.payeeImageView, "field 'payeeImageView'", ImageView.class);
        // The start payment button is both a field and a click target. It is found once as a plain
        // View, cast separately, and kept in viewStartPayment for unbind.
        view = Utils.findRequiredView(source, R.id.startPayment, "field 'startPayment' and method 'onStartPaymentTransferClick'");
        target.startPayment = Utils.castView(view, R.id.startPayment, "field 'startPayment'", CustomButton.class);
        viewStartPayment = view;
        // DebouncingOnClickListener suppresses a second click that arrives in quick succession, so
        // a fast double tap starts the payment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This is the captured constructor parameter, not the field, so the call would
                // still reach the fragment after unbind nulls this.target; removing the listener
                // in unbind is what stops it.
                target.onStartPaymentTransferClick();
            }
        });
        // The id deleteDestination feeds the field deleteDestinationAccount, so renaming either
        // one means changing the id, the field and the description string together.
        view = Utils.findRequiredView(source, R.id.deleteDestination, "field 'deleteDestinationAccount' and method 'onDeleteDestinationAccountClick'");
        target.deleteDestinationAccount = Utils.castView(view, R.id.deleteDestination, "field 'deleteDestinationAccount'", CustomButton.class);
        viewDeleteDestination = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteDestinationAccountClick();
            }
        });
        target.achBankNameLabel = Utils.findRequiredViewAsType(source, R.id.achBankNameLabel, "field 'achBankNameLabel'", TextView.class);
        target.achBankNameTextView = Utils.findRequiredViewAsType(source, R.id.achBankNameTextView, "field 'achBankNameTextView'", TextView.class);
        target.wireBankNameLabel = Utils.findRequiredViewAsType(source, R.id.wireBankNameLabel, "field 'wireBankNameLabel'", TextView.class);
        target.wireBankNameTextView = Utils.findRequiredViewAsType(source, R.id.wireBankNameTextView, "field 'wireBankNameTextView'", TextView.class);
        // divider is bound as a plain View with no type check, so a view of any type with this id
        // is accepted.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    /**
     * A second call on the same binding throws IllegalStateException because target is already
     * null.
     */
    @Override
    public void unbind() {
        DestinationAccountDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy lets the binding drop its own reference first while the fragment's fields
        // stay reachable for clearing below.
        this.target = null;

        // Nulling every bound field stops the fragment from holding the old view tree; any code
        // that reads these fields after unbind sees null.
        target.scrollView = null;
        target.addressTitleTV = null;
        target.address1TextView = null;
        target.address2TextView = null;
        target.address3TextView = null;
        target.popMoneyLayout = null;
        target.popMoneyContactDetailTextView = null;
        target.popMoneyContactTextView = null;
        target.popMoneyTitleTV = null;
        target.achBankDetailsLayout = null;
        target.achBankTitleTV = null;
        target.achBankRoutingTextView = null;
        target.achBankRoutingNumberTextView = null;
        target.wireRoutingLayout = null;
        target.wireFurtherCreditLayout = null;
        target.intermediaryAccountLayout = null;
        target.intermediaryRoutingLayout = null;
        target.intermediaryFurtherCreditLayout = null;
        target.wireBankDetailsLayout = null;
        target.wireBankTitleTV = null;
        target.wireRoutingTextView = null;
        target.wireRoutingNumberTextView = null;
        target.wireFurtherCreditTitle = null;
        target.wireFurtherCreditNumber = null;
        target.intermediaryAccountTitle = null;
        target.intermediaryAccountNumber = null;
        target.intermediaryRoutingTitle = null;
        target.intermediaryRoutingNumber = null;
        target.intermediaryFurtherCreditTitle = null;
        target.intermediaryFurtherCreditNumber = null;
        target.addressLayout = null;
        target.payeeFullNameTextView = null;
        target.payeeAccountNumberTextView = null;
        target.payeeImageView = null;
        target.startPayment = null;
        target.deleteDestinationAccount = null;
        target.achBankNameLabel = null;
        target.achBankNameTextView = null;
        target.wireBankNameLabel = null;
        target.wireBankNameTextView = null;
        target.divider = null;

        // Listeners are removed through the saved views because the fragment's startPayment and
        // deleteDestinationAccount fields were nulled above; this also drops each listener's
        // reference to the fragment.
        viewStartPayment.setOnClickListener(null);
        viewStartPayment = null;
        viewDeleteDestination.setOnClickListener(null);
        viewDeleteDestination = null;
    }
}
