/*
 * Binds the wizard fragment's root layout and its decline and accept buttons from a source view
 * into the fragment's fields, and routes each button's click to the matching fragment handler. The
 * constructor performs every lookup at once and fails if a required view is absent; unbind
 * reverses it by nulling the fragment's fields and detaching both click listeners, and can succeed
 * only once.
 */
package com.rensatec.compassBuzz.modules.finger_print;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class FingerPrintWizardFragment_ViewBinding implements Unbinder {
    private FingerPrintWizardFragment target;

    /**
     * Kept here so unbind can still remove the click listeners after the fragment's own button
     * fields have been set to null.
     */
    private View declineButtonView;
    private View acceptButtonView;

    public FingerPrintWizardFragment_ViewBinding(final FingerPrintWizardFragment target, View source) {
        this.target = target;
        target.parentLayout = (ConstraintLayout) Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", ConstraintLayout.class);
        // One lookup serves both the field and the click handler, so a missing declineButton fails
        // here with a message naming both uses.
        View view = Utils.findRequiredView(source, R.id.declineButton, "field 'declineButton' and method 'onClickDecline'");
        target.declineButton = (Button) Utils.castView(view, R.id.declineButton, "field 'declineButton'", Button.class);
        declineButtonView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
        // onClickDecline once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDecline();
            }
        });
        view = Utils.findRequiredView(source, R.id.acceptButton, "field 'acceptButton' and method 'onClickAccept'");
        target.acceptButton = (Button) Utils.castView(view, R.id.acceptButton, "field 'acceptButton'", Button.class);
        acceptButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAccept();
            }
        });
    }

    @Override
    public void unbind() {
        FingerPrintWizardFragment target = this.target;
        // Nulling target before the rest of the cleanup makes a second unbind call throw rather
        // than repeat it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parentLayout = null;
        target.declineButton = null;
        target.acceptButton = null;

        declineButtonView.setOnClickListener(null);
        declineButtonView = null;
        acceptButtonView.setOnClickListener(null);
        acceptButtonView = null;

    }
}
