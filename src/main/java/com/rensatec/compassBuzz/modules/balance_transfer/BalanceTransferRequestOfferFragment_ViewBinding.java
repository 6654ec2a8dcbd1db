/*
 * Connects the offer request fragment to its layout. Each required view is looked up by id in the
 * fragment's root view and stored in the fragment's fields. The add-card and continue views get
 * listeners that call the fragment's two click handlers. Both clickable views are kept so unbind
 * can detach their listeners; unbind clears every field and throws if called a second time.
 */
package com.rensatec.compassBuzz.modules.balance_transfer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;

public class BalanceTransferRequestOfferFragment_ViewBinding implements Unbinder {
    private BalanceTransferRequestOfferFragment target;

    /**
     * Held only so unbind can remove the listeners; the continue button has no fragment field of
     * its own.
     */
    private View addAnotherCardView;
    private View continueButtonView;

    public BalanceTransferRequestOfferFragment_ViewBinding(final BalanceTransferRequestOfferFragment target, View source) {
        this.target = target;

        View view;
        target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        target.accountTypeTextView = Utils.findRequiredViewAsType(source, R.id.accountTypeTextView, "field 'accountTypeTextView'", TextView.class);
        target.currentBalanceValue = Utils.findRequiredViewAsType(source, R.id.currentBalanceValue, "field 'currentBalanceValue'", TextView.class);
        target.cardsLinear = Utils.findRequiredViewAsType(source, R.id.cardsLinear, "field 'cardsLinear'", LinearLayout.class);
        // The error text names both the field and the handler, since a missing addAnotherCard view
        // would break both.
        view = Utils.findRequiredView(source, R.id.addAnotherCard, "field 'addAnotherCard' and method 'onAddAnotherCardButtonClicked'");
        target.addAnotherCard = Utils.castView(view, R.id.addAnotherCard, "field 'addAnotherCard'", TextView.class);
        addAnotherCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onAddAnotherCardButtonClicked();
            }
        });
        target.linearTransferFromAccount = Utils.findRequiredViewAsType(source, R.id.linearTransferFromAccount, "field 'linearTransferFromAccount'", TextView.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'parentLayout'", ScrollView.class);
        // Only a handler is bound for continueButton, so the view is neither cast nor stored on
        // the fragment.
        view = Utils.findRequiredView(source, R.id.continueButton, "method 'onContinueButtonClicked'");

        continueButtonView = view;
        // Debounced like the add-card listener, so rapid repeat taps do not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onContinueButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {

        BalanceTransferRequestOfferFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes any later unbind throw at the check above.
        this.target = null;

        target.infoMessage = null;
        target.titleTextView = null;
        target.accountTypeTextView = null;
        target.currentBalanceValue = null;
        target.cardsLinear = null;
        target.addAnotherCard = null;
        target.linearTransferFromAccount = null;
        target.parentLayout = null;

        // Detaching the listeners releases the anonymous classes, which hold the fragment through
        // the captured target.
        addAnotherCardView.setOnClickListener(null);
        addAnotherCardView = null;
        continueButtonView.setOnClickListener(null);
        continueButtonView = null;

    }


}
