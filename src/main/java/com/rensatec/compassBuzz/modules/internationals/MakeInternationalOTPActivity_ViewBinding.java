/*
 * Binds the OTP activity's views and its submit click on top of the base action bar binding, and
 * clears them again. The constructor lets the parent bind first. It then fills the container,
 * which is optional and may stay null, and the required message text, pin entry and submit button,
 * whose lookups fail if the view is absent. Last it attaches a debouncing listener that calls the
 * activity's onClick. unbind undoes this: it detaches the listener and nulls each field before the
 * parent unbinds.
 */
package com.rensatec.compassBuzz.modules.internationals;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;
import com.rensatec.compassBuzz.commons.ui.components.PinComponent;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class MakeInternationalOTPActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private MakeInternationalOTPActivity target;
    /**
     * Kept only so unbind can remove the click listener from the same view it was set on.
     */
    private View viewSubmitButton;

    public MakeInternationalOTPActivity_ViewBinding(final MakeInternationalOTPActivity makeInternationalOTPActivity, View view) {
        super(makeInternationalOTPActivity, view);
        this.target = makeInternationalOTPActivity;
        makeInternationalOTPActivity.fragmentContainer = Utils.findOptionalViewAsType(view, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
        makeInternationalOTPActivity.otpMessageTextView = Utils.findRequiredViewAsType(view, R.id.otpMessageTextView, "field 'otpMessageTextView'", CustomTextView.class);
        makeInternationalOTPActivity.pinComponent = Utils.findRequiredViewAsType(view, R.id.pinComponent, "field 'pinComponent'", PinComponent.class);
        // The view parameter is reused here: from this line on it holds the submit button, not the
        // root view.
        view = Utils.findRequiredView(view, R.id.submitButton, "field 'submitButton' and method 'onClick'");
        makeInternationalOTPActivity.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
        this.viewSubmitButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                makeInternationalOTPActivity.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        MakeInternationalOTPActivity makeInternationalOTPActivity = this.target;
        // A second unbind finds target already null and throws rather than touching fields that
        // are already cleared.
        if (makeInternationalOTPActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        makeInternationalOTPActivity.fragmentContainer = null;
        makeInternationalOTPActivity.otpMessageTextView = null;
        makeInternationalOTPActivity.pinComponent = null;
        makeInternationalOTPActivity.submitButton = null;
        this.viewSubmitButton.setOnClickListener(null);
        this.viewSubmitButton = null;
        super.unbind();
    }
}
