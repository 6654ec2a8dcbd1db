/*
 * Binds the account-number input view's two text layouts and two edit texts from the inflated
 * layout, and attaches one text watcher to each edit text. Each watcher forwards only
 * onTextChanged to the view's matching handler, which refreshes that field's clear icon and clears
 * error styling. The edit texts and their watchers are kept in fields so unbind can remove those
 * same watcher instances after nulling the target's fields. unbind works once and throws on any
 * later call.
 */
package com.rensatec.compassBuzz.modules.bill_payments.subprocesses;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.google.android.material.textfield.TextInputLayout;

public class AddPayeeAccountNumberWithEchoInputView_ViewBinding implements Unbinder {
  private AddPayeeAccountNumberWithEchoInputView target;

  /**
   * Held with its watcher so unbind removes the exact instance it added.
   */
  private View accountNumberView;

  private TextWatcher accountNumberTextWatcher;

  private View confirmNumberView;

  private TextWatcher confirmNumberTextWatcher;

  public AddPayeeAccountNumberWithEchoInputView_ViewBinding(
      final AddPayeeAccountNumberWithEchoInputView target, View source) {
    this.target = target;

    View view;
    // Layouts are looked up by type alone because no handler is tied to them.
    target.accNumTextInputLayout = Utils.findRequiredViewAsType(source, R.id.accNumTextInputLayout, "field 'accNumTextInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.accountNumberEditText, "field 'accountNumberEditText' and method 'onAccNumEditTextEditTextChanged'");
    target.accountNumberEditText = Utils.castView(view, R.id.accountNumberEditText, "field 'accountNumberEditText'", CustomEditText.class);
    accountNumberView = view;
    // Both before and after callbacks are left empty, so each keystroke reaches the view once,
    // during the change.
    accountNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the new text is passed, and the handler ignores even that.
        target.onAccNumEditTextEditTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(accountNumberTextWatcher);
    target.confAccNumTextInputLayout = Utils.findRequiredViewAsType(source, R.id.confAccNumTextInputLayout, "field 'confAccNumTextInputLayout'", TextInputLayout.class);
    // The confirmation field is wired the same way even though the view hides it.
    view = Utils.findRequiredView(source, R.id.confirmNumberEditText, "field 'confirmNumberEditText' and method 'onConfAccNumEditTextEditTextChanged'");
    target.confirmNumberEditText = Utils.castView(view, R.id.confirmNumberEditText, "field 'confirmNumberEditText'", CustomEditText.class);
    confirmNumberView = view;
    confirmNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onConfAccNumEditTextEditTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(confirmNumberTextWatcher);
  }

  @Override
  public void unbind() {
    AddPayeeAccountNumberWithEchoInputView target = this.target;
    // target is null after the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accNumTextInputLayout = null;
    target.accountNumberEditText = null;
    target.confAccNumTextInputLayout = null;
    target.confirmNumberEditText = null;

    ((TextView) accountNumberView).removeTextChangedListener(accountNumberTextWatcher);
    accountNumberTextWatcher = null;
    accountNumberView = null;
    ((TextView) confirmNumberView).removeTextChangedListener(confirmNumberTextWatcher);
    confirmNumberTextWatcher = null;
    confirmNumberView = null;
  }
}
