/*
 * Binds the OTP activity's submit button, message text and code field on top of the base
 * action-bar binding. Submit clicks reach onClick through a debouncing listener. A TextWatcher
 * forwards each onTextChanged to onOtpEditTextChanged, while its before and after callbacks do
 * nothing. The views that carry listeners are kept in fields, so unbind can detach the click
 * listener and remove the same watcher instance before calling the base unbind. Calling unbind
 * twice throws IllegalStateException.
 */
package com.rensatec.compassBuzz.modules.enrollment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class EnrollmentOTPActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private EnrollmentOTPActivity target;

  private View submitClickView;
  private View otpEditTextView;
  /**
   * The exact watcher object is kept because removeTextChangedListener needs that same instance.
   */
  private TextWatcher otpTextWatcher;

  public EnrollmentOTPActivity_ViewBinding(final EnrollmentOTPActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.submitButton = Utils.castView(view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onClick'"), R.id.submitButton, "field 'submitButton'", Button.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.otpMessageTextView = Utils.findRequiredViewAsType(source, R.id.otpMessageTextView, "field 'otpMessageTextView'", CustomTextView.class);
    // Reuses the local view variable so the found code field can be stored and given the watcher.
    target.otpEditText = Utils.castView(view = Utils.findRequiredView(source, R.id.otpEditText, "field 'otpEditText' and method 'onOtpEditTextChanged'"), R.id.otpEditText, "field 'otpEditText'", CustomEditText.class);
    otpEditTextView = view;
    // Only onTextChanged forwards, so the error is cleared on every edit, including deletions.
    otpTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onOtpEditTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(otpTextWatcher);
  }

  @Override
  public void unbind() {
    EnrollmentOTPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitButton = null;
    target.otpMessageTextView = null;
    target.otpEditText = null;

    submitClickView.setOnClickListener(null);
    submitClickView = null;
    ((TextView) otpEditTextView).removeTextChangedListener(otpTextWatcher);
    otpTextWatcher = null;
    otpEditTextView = null;

    // The base unbind runs last, after this class's own views are released.
    super.unbind();
  }
}
