/*
 * Connects MakeDomesticOTPActivity's annotated view fields and its submit click to the inflated
 * layout. It extends the base activity binding, so inherited views are bound first in the
 * constructor and released last in unbind. unbind undoes the lookups and can succeed only once.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;
import com.rensatec.compassBuzz.commons.ui.components.PinComponent;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class MakeDomesticOTPActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private MakeDomesticOTPActivity target;

    private View submitButtonView;

    /**
     * Each lookup throws when the id is missing or the view is of another type, so the layout must
     * contain all four views.
     */
    public MakeDomesticOTPActivity_ViewBinding(final MakeDomesticOTPActivity target, View source) {
        super(target, source);

        this.target = target;

        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
        target.otpMessageTextView = Utils.findRequiredViewAsType(source, R.id.otpMessageTextView, "field 'otpMessageTextView'", CustomTextView.class);
        target.pinComponent = Utils.findRequiredViewAsType(source, R.id.pinComponent, "field 'pinComponent'", PinComponent.class);
        View view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onClick'");
        target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
        submitButtonView = view;
        // The debouncing listener drops a further click that arrives before the previous one is
        // handled, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        MakeDomesticOTPActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentContainer = null;
        target.otpMessageTextView = null;
        target.pinComponent = null;
        target.submitButton = null;

        // The listener is removed through the kept view reference, because the target's field was
        // already cleared above.
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;

        super.unbind();
    }
}
