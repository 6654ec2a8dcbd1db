/*
 * Connects TrialDepositVerifyFragment to its layout through Butter Knife. The constructor looks up
 * the info message, both deposit fields and the submit button in the source view, assigns them to
 * the fragment's fields, and routes button clicks to onSubmitButtonClicked. unbind reverses this
 * by nulling the fields and detaching the listener, and it may run only once.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;

public class TrialDepositVerifyFragment_ViewBinding implements Unbinder {
    private TrialDepositVerifyFragment target;

    private View submitButtonView;

    public TrialDepositVerifyFragment_ViewBinding(final TrialDepositVerifyFragment target, View source) {
        this.target = target;

        target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
        target.firstDepositEditText = Utils.findRequiredViewAsType(source, R.id.verifyQuestionFirstEditText, "field 'firstDepositEditText'", CustomEditText.class);
        target.secondDepositEditText = Utils.findRequiredViewAsType(source, R.id.verifyQuestionSecondEditText, "field 'secondDepositEditText'", CustomEditText.class);
        // The required lookup throws, with a message naming the field and method, if the layout
        // lacks submitButton; the view is also kept here so unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onSubmitButtonClicked'");
        target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", CustomButton.class);
        submitButtonView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // which guards against a double submit from rapid taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TrialDepositVerifyFragment target = this.target;
        // Clearing target before nulling the fields makes a second unbind throw instead of
        // silently repeating.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.infoMessage = null;
        target.firstDepositEditText = null;
        target.secondDepositEditText = null;
        target.submitButton = null;

        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
    }
}
