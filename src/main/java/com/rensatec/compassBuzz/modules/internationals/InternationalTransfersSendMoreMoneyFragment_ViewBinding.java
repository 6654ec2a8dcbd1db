/*
 * Binds an InternationalTransfersSendMoreMoneyFragment to its root view. The constructor fills the
 * fragment's four view fields and sends submit clicks to its onClick; unbind clears those fields
 * again. The constructor must run once the view exists, and unbind must follow it exactly once,
 * because the target reference also serves as the "still bound" flag.
 */
package com.rensatec.compassBuzz.modules.internationals;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.PinComponent;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class InternationalTransfersSendMoreMoneyFragment_ViewBinding implements Unbinder {
    private InternationalTransfersSendMoreMoneyFragment target;

    /**
     * Kept only so unbind can remove the click listener. The fragment's own submitButton field is
     * nulled there as well, which leaves this as the only remaining handle to the button.
     */
    private View viewSubmitButton;

    /**
     * Binds the container, OTP text, PIN component and submit button; each lookup throws if the id
     * is missing or the type does not match.
     */
    public InternationalTransfersSendMoreMoneyFragment_ViewBinding(final InternationalTransfersSendMoreMoneyFragment target, View source) {
        this.target = target;

        View view;
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
        target.otpMessageTextView = Utils.findRequiredViewAsType(source, R.id.otpMessageTextView, "field 'otpMessageTextView'", CustomTextView.class);
        target.pinComponent = Utils.findRequiredViewAsType(source, R.id.pinComponent, "field 'pinComponent'", PinComponent.class);
        view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onClick'");
        target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
        viewSubmitButton = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        InternationalTransfersSendMoreMoneyFragment target = this.target;
        // A second unbind call ends here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentContainer = null;
        target.otpMessageTextView = null;
        target.pinComponent = null;
        target.submitButton = null;

        viewSubmitButton.setOnClickListener(null);
        viewSubmitButton = null;
    }
}
