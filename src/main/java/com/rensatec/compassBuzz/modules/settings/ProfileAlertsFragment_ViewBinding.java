/*
 * Connects ProfileAlertsFragment's fields to views in its layout and routes taps on the edit and
 * activate buttons to its click methods through debouncing listeners. unbind reverses each step by
 * nulling the fields and removing the listeners, and it may run only once.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

/**
 * Butterknife Unbinder resource class.
 */

public class ProfileAlertsFragment_ViewBinding implements Unbinder {

    /**
     * Held so unbind can clear the fragment's fields, and null after unbind.
     */
    private ProfileAlertsFragment target;

    /**
     * Kept so unbind can remove the click listeners set on these buttons.
     */
    private View editPhoneButtonView;
    private View activateButtonView;

    public ProfileAlertsFragment_ViewBinding(final ProfileAlertsFragment target, View source) {
        this.target = target;

        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        // Looked up as a plain View first because the same view receives both the field value and
        // the click listener. It throws if the layout has no editPhoneButton.
        editPhoneButtonView = Utils.findRequiredView(source, R.id.editPhoneButton, "field 'editPhoneButton' and method 'onClickEditButton'");
        target.editPhoneButton = Utils.castView(editPhoneButtonView, R.id.editPhoneButton, "field 'editPhoneButton'", Button.class);
        // DebouncingOnClickListener filters repeated taps that arrive together, so a double tap
        // does not start the flow twice.
        editPhoneButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickEditButton();
            }
        });

        activateButtonView = Utils.findRequiredView(source, R.id.activateButton, "field 'activateButton' and method 'onClickActivateButton'");
        target.activateButton = Utils.castView(activateButtonView, R.id.activateButton, "field 'activateButton'", Button.class);
        activateButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickActivateButton();
            }
        });

        target.otpMessageTextView = Utils.findRequiredViewAsType(source, R.id.otpMessageTextView, "field 'otpMessageTextView'", CustomTextView.class);
        // enroll_mobile is optional, so a layout without it binds null instead of throwing.
        target.enroll_mobile = Utils.findOptionalViewAsType(source, R.id.enroll_mobile, "field 'enroll_mobile'", ImageView.class);
    }

    @Override
    public void unbind() {
        ProfileAlertsFragment target = this.target;
        // Calling unbind twice throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linearLayout = null;
        target.editPhoneButton = null;
        target.activateButton = null;
        target.otpMessageTextView = null;
        target.enroll_mobile = null;

        // Removing the listeners drops their references to the fragment, so the buttons no longer
        // call into it.
        editPhoneButtonView.setOnClickListener(null);
        editPhoneButtonView = null;
        activateButtonView.setOnClickListener(null);
        activateButtonView = null;
    }
}
