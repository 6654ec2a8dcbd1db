/*
 * Binds each view field of the OTP activity from the given source with required lookups, which
 * throw if an id is missing or has the wrong type. It wires the submit and negative buttons to
 * onClickSubmitButton and onClickNegativeButton through DebouncingOnClickListener. unbind nulls
 * every field, removes both click listeners, then delegates to the base binding.
 */
package com.rensatec.compassBuzz.modules.forgot_password;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;
import com.rensatec.compassBuzz.commons.ui.components.PinComponent;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class ForgotPasswordOTPActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private ForgotPasswordOTPActivity target;

    /**
     * Kept so unbind can detach the click listeners after the target's own fields have been
     * nulled.
     */
    private View submitButtonView;
    private View negativeButtonView;
    public ForgotPasswordOTPActivity_ViewBinding(ForgotPasswordOTPActivity target, View source) {
        super(target, source);
        this.target = target;

        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
        target.otpMessageTextView = Utils.findRequiredViewAsType(source, R.id.otpMessageTextView, "field 'otpMessageTextView'", CustomTextView.class);
        target.pinComponent = Utils.findRequiredViewAsType(source, R.id.pinComponent, "field 'pinComponent'", PinComponent.class);
        View view;
        // One lookup serves both the field and the click listener, so its error text names both.
        view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onClickSubmitButton'");
        target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
        submitButtonView = view;
        // The debouncing listener drops a second click that arrives while the first is still being
        // handled, so a double tap cannot submit the pin twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSubmitButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.negativeButton, "field 'negativeButton' and method 'onClickNegativeButton'");
        target.negativeButton = Utils.castView(view, R.id.negativeButton, "field 'negativeButton'", Button.class);
        negativeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNegativeButton();
            }
        });
    }

    @Override
    public void unbind() {
        ForgotPasswordOTPActivity target = this.target;
        // A second unbind fails here, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentContainer = null;
        target.otpMessageTextView = null;
        target.pinComponent = null;
        target.submitButton = null;
        target.negativeButton = null;

        // Removing the listeners drops the anonymous classes that still hold the activity, so the
        // views no longer reference it.
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
        negativeButtonView.setOnClickListener(null);
        negativeButtonView = null;

        // The base binding is released last, after this class's own fields and listeners.
        super.unbind();
    }
}
