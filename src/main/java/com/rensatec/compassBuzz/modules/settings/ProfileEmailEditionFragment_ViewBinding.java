/*
 * Connects ProfileEmailEditionFragment's two email fields and submit button to views in its
 * layout, and sends submit taps to the fragment's onClick through a debouncing listener. unbind
 * clears the fields and the listener, and it throws if called again.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;

public class ProfileEmailEditionFragment_ViewBinding implements Unbinder {
    private ProfileEmailEditionFragment target;

    /**
     * Kept so unbind can remove the submit listener.
     */
    private View submitEmailsButtonView;

    public ProfileEmailEditionFragment_ViewBinding(final ProfileEmailEditionFragment target, View source) {
        this.target = target;

        target.primaryEmailEditText = Utils.findRequiredViewAsType(source, R.id.primaryEmailEditText, "field 'primaryEmailEditText'", CustomEditText.class);
        target.alternateEmailEditText = Utils.findRequiredViewAsType(source, R.id.alternateEmailEditText, "field 'alternateEmailEditText'", CustomEditText.class);
        // Looked up as a plain View first so the same view gets both the field value and the click
        // listener. It throws if the layout has no submitEmailsButton.
        submitEmailsButtonView = Utils.findRequiredView(source, R.id.submitEmailsButton, "field 'submitEmailsButton' and method 'onClick'");
        target.submitEmailsButton = Utils.castView(submitEmailsButtonView, R.id.submitEmailsButton, "field 'submitEmailsButton'", Button.class);
        // Calls target.onClick on each accepted tap, so an override in a subclass runs through
        // normal dispatch.
        submitEmailsButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        ProfileEmailEditionFragment target = this.target;
        // A second unbind throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.primaryEmailEditText = null;
        target.alternateEmailEditText = null;
        target.submitEmailsButton = null;

        // Removing the listener stops the button from calling into the fragment after unbind.
        submitEmailsButtonView.setOnClickListener(null);
        submitEmailsButtonView = null;
    }
}
