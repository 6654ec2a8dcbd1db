/*
 * Binds the OTP fragment's views and its submit click, and clears them again, as a standalone
 * Unbinder with no parent binding. The constructor fills the container, which is optional and may
 * stay null, and the required scroll view, message text, pin entry and submit button. It then
 * attaches a debouncing listener that calls the fragment's onClick. unbind detaches that listener
 * and nulls every bound field.
 */
package com.rensatec.compassBuzz.modules.internationals;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.PinComponent;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class MakeInternationalOTPFragment_ViewBinding implements Unbinder {
    private MakeInternationalOTPFragment target;
    /**
     * Held so unbind can detach the click listener from the same view it was set on.
     */
    private View viewSubmitButton;

    public MakeInternationalOTPFragment_ViewBinding(final MakeInternationalOTPFragment makeInternationalOTPFragment, View view) {
        this.target = makeInternationalOTPFragment;
        makeInternationalOTPFragment.fragmentContainer = Utils.findOptionalViewAsType(view, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
        makeInternationalOTPFragment.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        makeInternationalOTPFragment.otpMessageTextView = Utils.findRequiredViewAsType(view, R.id.otpMessageTextView, "field 'otpMessageTextView'", CustomTextView.class);
        makeInternationalOTPFragment.pinComponent = Utils.findRequiredViewAsType(view, R.id.pinComponent, "field 'pinComponent'", PinComponent.class);
        // The root view parameter is replaced by the submit button here, so the lines after it
        // refer to the button.
        view = Utils.findRequiredView(view, R.id.submitButton, "field 'submitButton' and method 'onClick'");
        makeInternationalOTPFragment.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
        this.viewSubmitButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                makeInternationalOTPFragment.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        MakeInternationalOTPFragment makeInternationalOTPFragment = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (makeInternationalOTPFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        makeInternationalOTPFragment.fragmentContainer = null;
        makeInternationalOTPFragment.scrollView = null;
        makeInternationalOTPFragment.otpMessageTextView = null;
        makeInternationalOTPFragment.pinComponent = null;
        makeInternationalOTPFragment.submitButton = null;
        // Removing the listener keeps a later click from calling onClick on a fragment whose view
        // fields are already nulled.
        this.viewSubmitButton.setOnClickListener(null);
        this.viewSubmitButton = null;
    }
}
