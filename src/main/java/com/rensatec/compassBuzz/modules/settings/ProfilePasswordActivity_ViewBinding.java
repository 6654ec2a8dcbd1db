/*
 * Connects ProfilePasswordActivity's fields and submit handler to its layout, on top of the base
 * action-bar binding. The constructor lets the superclass bind its views first, then looks up this
 * activity's views and sets a debounced click listener on the submit button that calls onClick.
 * unbind clears these fields and the listener before calling super.unbind, and throws if it is
 * called twice.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;
import com.rensatec.compassBuzz.commons.ui.components.FloatingLabelToggleView;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class ProfilePasswordActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private ProfilePasswordActivity target;

    private View submitView;

    @UiThread
    public ProfilePasswordActivity_ViewBinding(final ProfilePasswordActivity target, final View source) {
        // The base bindings run first, so the base class's views are set before this class's own.
        super(target, source);

        this.target = target;

        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
        target.profile_password = Utils.findRequiredViewAsType(source, R.id.profile_password, "field 'profile_password'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onClick'");
        target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
        // Kept so unbind can still detach the listener after the activity's submitButton field has
        // been nulled.
        submitView = view;
        // Debounced, so a fast double tap reaches onClick once and submits the password to the
        // process only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.passwordMessageTextView = Utils.findRequiredViewAsType(source, R.id.passwordMessageTextView, "field 'passwordMessageTextView'", CustomTextView.class);
        target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", FloatingLabelToggleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfilePasswordActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so a second unbind hits the guard above and throws instead
        // of touching the views again.
        this.target = null;

        target.fragmentContainer = null;
        target.profile_password = null;
        target.submitButton = null;
        target.passwordMessageTextView = null;
        target.passwordEditText = null;

        submitView.setOnClickListener(null);
        submitView = null;

        // Runs last, after this class's own fields and listener are released. @CallSuper requires
        // any subclass to keep calling it.
        super.unbind();
    }
}
