/*
 * Ties CardActivateOTPActivity's annotated fields to views in the layout and sends submit-button
 * clicks to its onClick; unbind reverses all of this.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;
import com.rensatec.compassBuzz.commons.ui.components.PinComponent;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class CardActivateOTPActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
	/**
	 * Non-null from construction until unbind; null means the bindings have already been cleared.
	 */
	private CardActivateOTPActivity target;

	/**
	 * Kept so that unbind can remove the click listener it set.
	 */
	private View submitButtonView;

	public CardActivateOTPActivity_ViewBinding(final CardActivateOTPActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		// findRequiredViewAsType throws if the view is missing or has the wrong type, using the
		// quoted field description in its message.
		target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
		target.otpMessageTextView = Utils.findRequiredViewAsType(source, R.id.otpMessageTextView, "field 'otpMessageTextView'", CustomTextView.class);
		target.pinComponent = Utils.findRequiredViewAsType(source, R.id.pinComponent, "field 'pinComponent'", PinComponent.class);
		view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onClick'");
		target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
		submitButtonView = view;
		// The debouncing listener drops a repeat click that arrives before the previous one has
		// been handled, so onClick does not fire twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick();
			}
		});
	}

	@Override
	public void unbind() {
		CardActivateOTPActivity target = this.target;
		// Calling unbind a second time fails immediately rather than clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.fragmentContainer = null;
		target.otpMessageTextView = null;
		target.pinComponent = null;
		target.submitButton = null;

		// Removing the listener stops the button from keeping a reference to the activity.
		submitButtonView.setOnClickListener(null);
		submitButtonView = null;

		super.unbind();
	}
}
