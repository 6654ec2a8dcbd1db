/*
 * Connects the email input view's annotated fields and its text-change handler to the views of the
 * inflated layout, and undoes that connection on unbind. The constructor looks each view up by
 * required id, stores it on the target, and installs a TextWatcher that forwards only
 * onTextChanged. unbind nulls the target's fields, detaches the watcher, and can succeed only
 * once.
 */
package com.rensatec.compassBuzz.modules.internationals.subprocesses;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.google.android.material.textfield.TextInputLayout;

public class AddInternationalAccountHolderEmailInputView_ViewBinding implements Unbinder {
  private AddInternationalAccountHolderEmailInputView target;

  /**
   * Kept apart from target.emailEditText because unbind nulls that field before it detaches the
   * watcher from this view.
   */
  private View emailAddressView;

  private TextWatcher emailAddressTextWatcher;

  public AddInternationalAccountHolderEmailInputView_ViewBinding(
      final AddInternationalAccountHolderEmailInputView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.emailAddressEditText, "field 'emailEditText' and method 'onEmailTextEditTextChanged'");
    target.emailEditText = Utils.castView(view, R.id.emailAddressEditText, "field 'emailEditText'", CustomEditText.class);
    emailAddressView = view;
    // Only onTextChanged forwards, which matches the TEXT_CHANGED callback declared on the view's
    // handler; the before and after callbacks do nothing.
    emailAddressTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEmailTextEditTextChanged(s);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(emailAddressTextWatcher);
    target.emailHint = Utils.findRequiredViewAsType(source, R.id.emailHint, "field 'emailHint'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    AddInternationalAccountHolderEmailInputView target = this.target;
    // Because the first call set target to null, a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEditText = null;
    target.emailHint = null;

    ((TextView) emailAddressView).removeTextChangedListener(emailAddressTextWatcher);
    emailAddressTextWatcher = null;
    emailAddressView = null;
  }
}
