/*
 * Connects ProfileDeletePhoneFragment's fields to its layout and wires its four buttons (cancel
 * delete, delete, cancel alerts, activate alerts) to the matching click methods through debouncing
 * listeners. Every view except enroll_mobile is required, so the layout must contain both the
 * delete and the activate panels even though the fragment reveals only one. unbind nulls each
 * field and removes each listener, and only one unbind call is allowed.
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
import com.rensatec.compassBuzz.commons.ui.components.InfoMessageADA;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

/**
 * Butterknife Unbinder resource class.
 */

public class ProfileDeletePhoneFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. It is cleared on unbind so that a second unbind is
     * detected.
     */
    private ProfileDeletePhoneFragment target;

    /**
     * Each button view is kept so unbind can remove its listener.
     */
    private View cancelDeleteNumberView;
    private View deleteNumberView;
    private View cancelAlertsView;
    private View activateAlertsView;

    public ProfileDeletePhoneFragment_ViewBinding(final ProfileDeletePhoneFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the layout lacks cancelDeleteNumber, and castView then checks
        // that the view is a Button.
        cancelDeleteNumberView = Utils.findRequiredView(source, R.id.cancelDeleteNumber, "field 'cancelDeleteNumber' and method 'onClickCancelDeleteNumber'");
        target.cancelDeleteNumber = Utils.castView(cancelDeleteNumberView, R.id.cancelDeleteNumber, "field 'cancelDeleteNumber'", Button.class);
        // Taps reach the fragment's methods through DebouncingOnClickListener, which filters
        // repeated taps that arrive together, so one tap finishes the activity once.
        cancelDeleteNumberView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickCancelDeleteNumber();
            }
        });

        deleteNumberView = Utils.findRequiredView(source, R.id.deleteNumber, "field 'deleteNumber' and method 'onClickDeleteNumber'");
        target.deleteNumber = Utils.castView(deleteNumberView, R.id.deleteNumber, "field 'deleteNumber'", Button.class);
        deleteNumberView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickDeleteNumber();
            }
        });

        cancelAlertsView = Utils.findRequiredView(source, R.id.cancelAlerts, "field 'cancelAlerts' and method 'onClickCancelAlerts'");
        target.cancelAlerts = Utils.castView(cancelAlertsView, R.id.cancelAlerts, "field 'cancelAlerts'", Button.class);
        cancelAlertsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickCancelAlerts();
            }
        });

        activateAlertsView = Utils.findRequiredView(source, R.id.activateAlerts, "field 'activateAlerts' and method 'onClickActivateAlerts'");
        target.activateAlerts = Utils.castView(activateAlertsView, R.id.activateAlerts, "field 'activateAlerts'", Button.class);
        activateAlertsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickActivateAlerts();
            }
        });

        // Text views and panels are bound without listeners. deleteLayout and activateLayout are
        // both required even though only one is made visible.
        target.deleteMessageTextView = Utils.findRequiredViewAsType(source, R.id.deleteMessageTextView, "field 'deleteMessageTextView'", CustomTextView.class);
        target.deleteLayout = Utils.findRequiredViewAsType(source, R.id.deleteLayout, "field 'deleteLayout'", LinearLayout.class);
        target.activateLayout = Utils.findRequiredViewAsType(source, R.id.activateLayout, "field 'activateLayout'", LinearLayout.class);
        // Optional binding, so the field is null when the layout has no enroll_mobile view, and no
        // exception is thrown.
        target.enroll_mobile = Utils.findOptionalViewAsType(source, R.id.enroll_mobile, "field 'enroll_mobile'", ImageView.class);
        // The view under this id must be an InfoMessageADA, or binding throws.
        target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessageADA.class);
        target.alertTextView = Utils.findRequiredViewAsType(source, R.id.alertTextView, "field 'alertTextView'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        ProfileDeletePhoneFragment target = this.target;
        // Throws on a second unbind, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment outlive its views without holding them.
        target.cancelDeleteNumber = null;
        target.deleteNumber = null;
        target.cancelAlerts = null;
        target.activateAlerts = null;
        target.deleteMessageTextView = null;
        target.deleteLayout = null;
        target.activateLayout = null;
        target.enroll_mobile = null;
        target.infoMessage = null;
        target.alertTextView = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the fragment.
        cancelDeleteNumberView.setOnClickListener(null);
        cancelDeleteNumberView = null;
        deleteNumberView.setOnClickListener(null);
        deleteNumberView = null;
        cancelAlertsView.setOnClickListener(null);
        cancelAlertsView = null;
        activateAlertsView.setOnClickListener(null);
        activateAlertsView = null;
    }
}
