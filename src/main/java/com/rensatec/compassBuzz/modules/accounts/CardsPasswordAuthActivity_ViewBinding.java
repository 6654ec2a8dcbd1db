/*
 * Wires views from the inflated layout into fields of CardsPasswordAuthActivity and routes
 * submit-button taps to its onClick method. The constructor lets the parent binding run first,
 * then looks up each required view by id, failing with the quoted field name if one is missing or
 * of the wrong type. unbind undoes this in reverse: it clears the fields, detaches the click
 * listener, then calls the parent. unbind may run only once per binding.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;
import com.rensatec.compassBuzz.commons.ui.components.FloatingLabelToggleViewGeneral;
import com.rensatec.compassBuzz.commons.ui.components.TogglePasswordShownField;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class CardsPasswordAuthActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private CardsPasswordAuthActivity target;

    private View submitButtonView;

    public CardsPasswordAuthActivity_ViewBinding(final CardsPasswordAuthActivity target, View source) {
        // The parent binds its own views before this class fills the subclass fields.
        super(target, source);

        this.target = target;

        target.profile_password = Utils.findRequiredViewAsType(source, R.id.profile_password, "field 'profile_password'", ImageView.class);
        // The raw View is kept in submitButtonView so unbind can still detach the listener after
        // the target field has been nulled.
        View view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onClick'");
        target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
        submitButtonView = view;
        // Butter Knife's debouncing listener collapses rapid repeat taps into a single doClick, so
        // onClick is not fired twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
        target.passwordMessageTextView = Utils.findRequiredViewAsType(source, R.id.passwordMessageTextView, "field 'passwordMessageTextView'", CustomTextView.class);
        target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", FloatingLabelToggleViewGeneral.class);
        target.currentPasswordField = Utils.findRequiredViewAsType(source, R.id.currentPasswordField, "field 'currentPasswordField'", TogglePasswordShownField.class);
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CardsPasswordAuthActivity target = this.target;
        // A null target marks an already-unbound binding, so a second unbind throws instead of
        // silently passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.profile_password = null;
        target.submitButton = null;
        target.passwordMessageTextView = null;
        target.passwordEditText = null;
        target.currentPasswordField = null;
        target.fragmentContainer = null;

        // Removing the listener drops the anonymous class's hold on the activity, which it
        // captured as the final target parameter.
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;

        // The parent is unbound last, the reverse of the constructor order.
        super.unbind();
    }
}
