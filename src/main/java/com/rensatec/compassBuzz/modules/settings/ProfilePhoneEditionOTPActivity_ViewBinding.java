/*
 * Binds ProfilePhoneEditionOTPActivity to its layout on top of the bindings made by
 * BaseActionBarActivity_ViewBinding. The superclass constructor runs first; then this class fills
 * the activity's own view fields and wires debounced clicks on the submit button and the terms
 * link to onClick and termsButtonClicked. unbind clears these fields and listeners, calls the
 * superclass unbind last, and fails if called a second time.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class ProfilePhoneEditionOTPActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private ProfilePhoneEditionOTPActivity target;

  private View submitButtonView;
  private View termsButtonView;

  public ProfilePhoneEditionOTPActivity_ViewBinding(ProfilePhoneEditionOTPActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
    // The submit button is looked up once and used twice: castView checks that it is a Button for
    // the field, and the same view receives the click listener.
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onClick'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick();
      }
    });
    target.otpMessageTextView = Utils.findRequiredViewAsType(source, R.id.otpMessageTextView, "field 'otpMessageTextView'", CustomTextView.class);
    target.otpInformationTextView = Utils.findRequiredViewAsType(source, R.id.otpInformationTextView, "field 'otpInformationTextView'", CustomTextView.class);
    target.otpEditText = Utils.findRequiredViewAsType(source, R.id.otpEditText, "field 'otpEditText'", CustomEditText.class);
    // enroll_mobile is optional, so a layout without that ID leaves the field null instead of
    // throwing; any code that uses it must allow for null.
    target.enroll_mobile = Utils.findOptionalViewAsType(source, R.id.enroll_mobile, "field 'enroll_mobile'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.termsComponent, "method 'termsButtonClicked'");
    termsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.termsButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProfilePhoneEditionOTPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;
    target.submitButton = null;
    target.otpMessageTextView = null;
    target.otpInformationTextView = null;
    target.otpEditText = null;
    target.enroll_mobile = null;

    // Detaching the listeners drops their references to the activity.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    termsButtonView.setOnClickListener(null);
    termsButtonView = null;

    // Called after this class's own cleanup, so the base bindings are released last, the reverse
    // of the constructor's order.
    super.unbind();
  }
}
