/*
 * Wires the password-authentication screen's views into its activity and later undoes that wiring.
 * The constructor first lets the base binding handle the shared action-bar views. It then looks up
 * each required view by id in the source view, assigns it to the activity's fields, and hooks the
 * submit button to the activity's onClick. unbind may run only once after construction; it clears
 * the fields and the listener before handing over to the base unbind.
 */
package com.rensatec.compassBuzz.modules.balance_transfer;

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

public class BalanceTransferPasswordAuthActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {

    private BalanceTransferPasswordAuthActivity target;

    private View submitButtonView;

    public BalanceTransferPasswordAuthActivity_ViewBinding(final BalanceTransferPasswordAuthActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.profile_password = Utils.findRequiredViewAsType(source, R.id.profile_password, "field 'profile_password'", ImageView.class);
        // The submit button is fetched as a plain View first so the same reference can be cast
        // into the field and also kept for detaching its listener in unbind.
        view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onClick'");
        target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);

        submitButtonView = view;
        // The debouncing listener ignores clicks that follow too quickly after a handled one, so a
        // quick double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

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

        BalanceTransferPasswordAuthActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are cleared, so any later unbind hits the
        // check above.
        this.target = null;

        target.profile_password = null;
        target.submitButton = null;
        target.passwordMessageTextView = null;
        target.passwordEditText = null;
        target.currentPasswordField = null;
        target.fragmentContainer = null;

        // Removing the listener releases the anonymous class, which holds the activity through the
        // captured target.
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;

        // The base unbind runs last, after this class has cleared its own views.
        super.unbind();
    }


}
