/*
 * Wires the name input view's two labels, two edit texts and two input layouts to the views of its
 * inflated layout. It installs one TextWatcher per edit text, each forwarding onTextChanged to the
 * matching handler on the view. Views are looked up in a fixed order, each by required id, so a
 * missing id throws before later fields are assigned. unbind reverses all of this once: it nulls
 * every bound field on the target, detaches both watchers, and throws if called again.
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
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.google.android.material.textfield.TextInputLayout;

public class AddInternationalAccountHolderNameInputView_ViewBinding implements Unbinder {
  private AddInternationalAccountHolderNameInputView target;

  /**
   * The edit text views are stored here because unbind nulls the target's fields before it removes
   * the watchers from these views.
   */
  private View firstNameView;

  private TextWatcher firstNameTextWatcher;

  private View lastNameView;

  private TextWatcher lastNameTextWatcher;

  public AddInternationalAccountHolderNameInputView_ViewBinding(
      final AddInternationalAccountHolderNameInputView target, View source) {
    this.target = target;

    View view;
    target.firstLabel = Utils.findRequiredViewAsType(source, R.id.firstLabel, "field 'firstLabel'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.firstNameEditText, "field 'firstNameEditText' and method 'onFirstNameTextEditTextChanged'");
    target.firstNameEditText = Utils.castView(view, R.id.firstNameEditText, "field 'firstNameEditText'", CustomEditText.class);
    firstNameView = view;
    // Only onTextChanged forwards, which matches the TEXT_CHANGED callback on the view's handler;
    // the before and after callbacks stay empty.
    firstNameTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onFirstNameTextEditTextChanged(s);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(firstNameTextWatcher);
    // The local view variable is reused for the last name field, so firstNameView has to be saved
    // before this reassignment.
    view = Utils.findRequiredView(source, R.id.lastNameEditText, "field 'lastNameEditText' and method 'onlastNameTextEditTextChanged'");
    target.lastNameEditText = Utils.castView(view, R.id.lastNameEditText, "field 'lastNameEditText'", CustomEditText.class);
    lastNameView = view;
    lastNameTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onlastNameTextEditTextChanged(s);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(lastNameTextWatcher);
    target.lastLabel = Utils.findRequiredViewAsType(source, R.id.lastLabel, "field 'lastLabel'", CustomTextView.class);
    target.fnHint = Utils.findRequiredViewAsType(source, R.id.fnHint, "field 'fnHint'", TextInputLayout.class);
    target.lnHint = Utils.findRequiredViewAsType(source, R.id.lnHint, "field 'lnHint'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    AddInternationalAccountHolderNameInputView target = this.target;
    // Because the first call cleared target, a second unbind throws instead of detaching the
    // watchers twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstLabel = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.lastLabel = null;
    target.fnHint = null;
    target.lnHint = null;

    ((TextView) firstNameView).removeTextChangedListener(firstNameTextWatcher);
    firstNameTextWatcher = null;
    firstNameView = null;
    ((TextView) lastNameView).removeTextChangedListener(lastNameTextWatcher);
    lastNameTextWatcher = null;
    lastNameView = null;
  }
}
