/*
 * Ties CardCVVActivity's annotated fields to layout views, sends submit-button clicks to onClick,
 * and releases everything in unbind.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.google.android.material.textfield.TextInputLayout;

public class CardCVVActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
	/**
	 * Non-null until unbind; null means the bindings are already cleared.
	 */
	private CardCVVActivity target;

	private View submitButtonView;

	public CardCVVActivity_ViewBinding(final CardCVVActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		// The button is looked up as a plain View so that the same reference serves the field
		// cast, the click listener and later unbind.
		view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onClick'");
		target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
		submitButtonView = view;
		// The debouncing listener drops a click that repeats before the previous one has been
		// handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick();
			}
		});
		target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
		// The CVV field is found under the otpEditText id in this layout.
		target.ccvEditText = Utils.findRequiredViewAsType(source, R.id.otpEditText, "field 'ccvEditText'", CustomEditText.class);
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
		target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		CardCVVActivity target = this.target;
		// A second unbind throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.submitButton = null;
		target.textInputLayout = null;
		target.ccvEditText = null;
		target.scrollView = null;
		target.parentLayout = null;

		// Removing the listener stops the button from keeping a reference to the activity.
		submitButtonView.setOnClickListener(null);
		submitButtonView = null;

		super.unbind();
	}
}
