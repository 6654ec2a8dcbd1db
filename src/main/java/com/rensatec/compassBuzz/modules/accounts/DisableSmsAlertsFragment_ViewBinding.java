/*
 * Binds DisableSmsAlertsFragment's two buttons and its explanation text. Debounced listeners route
 * enableButton to onIncorrectButton and notNowButton to onCorrectButton. Construction fails if any
 * of the three ids is missing or has another type. unbind nulls the fragment fields, removes both
 * listeners, drops the stored views, and may be called only once.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class DisableSmsAlertsFragment_ViewBinding implements Unbinder {
    private DisableSmsAlertsFragment target;

    /**
     * Kept so unbind can detach the listener after the fragment's typed field has been cleared.
     */
    private View enableButtonView;

    private View notNowButtonView;

    public DisableSmsAlertsFragment_ViewBinding(final DisableSmsAlertsFragment target, View source) {
        this.target = target;

        // Shared holder for each clickable view: it is found, cast into the fragment field,
        // remembered, then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.enableButton, "field 'enableButton' and method 'onIncorrectButton'");
        target.enableButton = Utils.castView(view, R.id.enableButton, "field 'enableButton'", Button.class);
        enableButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIncorrectButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.notNowButton, "field 'notNowButton' and method 'onCorrectButton'");
        target.notNowButton = Utils.castView(view, R.id.notNowButton, "field 'notNowButton'", Button.class);
        notNowButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCorrectButton();
            }
        });
        target.firstSentenceTv = Utils.findRequiredViewAsType(source, R.id.firstSentenceTv, "field 'firstSentenceTv'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        DisableSmsAlertsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.enableButton = null;
        target.notNowButton = null;
        target.firstSentenceTv = null;

        // The stored views are used here because the target fields were already nulled.
        enableButtonView.setOnClickListener(null);
        enableButtonView = null;
        notNowButtonView.setOnClickListener(null);
        notNowButtonView = null;
    }
}
