/*
 * Binds the OTP activity's four view fields on top of the base action-bar bindings and forwards
 * submit button clicks to the activity's onClick. The constructor calls super first so the base
 * fields are set before these. unbind clears these fields and the button listener before calling
 * super.unbind, reversing that order, and a second unbind throws.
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

public class AddPTAccountOTPActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
	private AddPTAccountOTPActivity target;

	/**
	 * Kept so the click listener can be removed after the activity's submitButton field is
	 * cleared.
	 */
	private View viewSubmitButton;

	public AddPTAccountOTPActivity_ViewBinding(final AddPTAccountOTPActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
		target.otpMessageTextView = Utils.findRequiredViewAsType(source, R.id.otpMessageTextView, "field 'otpMessageTextView'", CustomTextView.class);
		target.pinComponent = Utils.findRequiredViewAsType(source, R.id.pinComponent, "field 'pinComponent'", PinComponent.class);
		view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onClick'");
		target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
		viewSubmitButton = view;
		// Debounced, so a rapid double tap runs onClick once instead of submitting the code twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick();
			}
		});
	}

	@Override
	public void unbind() {
		// Copies target to a local before nulling it, so a repeated call hits the null check and
		// throws.
		AddPTAccountOTPActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.fragmentContainer = null;
		target.otpMessageTextView = null;
		target.pinComponent = null;
		target.submitButton = null;

		viewSubmitButton.setOnClickListener(null);
		viewSubmitButton = null;

		// Called last so the base bindings are released after this class's own.
		super.unbind();
	}
}
