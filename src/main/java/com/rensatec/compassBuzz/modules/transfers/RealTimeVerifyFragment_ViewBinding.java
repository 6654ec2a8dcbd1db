/*
 * Binds RealTimeVerifyFragment's four view fields from the inflated layout and wires its two
 * button clicks, using ButterKnife's Utils, which throw when a required view is missing or of the
 * wrong type. The clicked views are kept here so unbind can detach their listeners after clearing
 * the fragment's fields.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class RealTimeVerifyFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the bindings as already cleared.
     */
    private RealTimeVerifyFragment target;

    private View otherOptionToVerifyButtonView;
    private View submitButtonView;

    public RealTimeVerifyFragment_ViewBinding(final RealTimeVerifyFragment target, View source) {
        this.target = target;

        View view;
        target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage,
          "field 'infoMessage'", InfoMessage.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title,
          "field 'title'", CustomTextView.class);
        target.questionsLayout = Utils.findRequiredViewAsType(source, R.id.questionsLayout,
          "field 'questionsLayout'", LinearLayout.class);
        // The submit button is both a field and a click target, so it is looked up once, cast for
        // the field, and the raw view kept for unbind.
        view = Utils.findRequiredView(source, R.id.submitButton,
          "field 'submitButton' and method 'onSubmitButtonClicked'");
        target.submitButton = Utils.castView(view, R.id.submitButton,
          "field 'submitButton'", CustomButton.class);
        submitButtonView = view;
        // DebouncingOnClickListener drops clicks that arrive right after another one, so a fast
        // double tap submits the answers only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitButtonClicked();
            }
        });
        // The other-option button has no field in the fragment; this binding holds the only
        // reference to it, for unbind.
        view = Utils.findRequiredView(source, R.id.otherOptionToVerifyButton,
          "method 'onOtherOptionToVerifyClicked'");
        otherOptionToVerifyButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOtherOptionToVerifyClicked();
            }
        });
    }

    @Override
    public void unbind() {
        RealTimeVerifyFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.infoMessage = null;
        target.title = null;
        target.questionsLayout = null;
        target.submitButton = null;

        // Listeners are removed so the buttons no longer reference the fragment after its views
        // are released.
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
        otherOptionToVerifyButtonView.setOnClickListener(null);
        otherOptionToVerifyButtonView = null;
    }
}
