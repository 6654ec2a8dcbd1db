/*
 * Connects the payee name search view to its widgets and handlers. The name field's watcher calls
 * two handlers on every change, the search button gets a debounced click listener, and the
 * nickname field's watcher calls two handlers. The name field, the search button and the nickname
 * field are kept with their listeners so unbind can detach them after it nulls the target's
 * fields. The options radio group is not bound here. Bindings can be cleared once only.
 */
package com.rensatec.compassBuzz.modules.bill_payments.subprocesses;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class AddPayeeStringSearchInputView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind fail.
   */
  private AddPayeeStringSearchInputView target;

  private View searchTextFieldView;

  /**
   * Kept so unbind can remove this exact watcher from the name field.
   */
  private TextWatcher searchTextWatcher;

  private View searchButtonView;

  private View nicknameTextFieldView;

  private TextWatcher nicknameTextWatcher;

  public AddPayeeStringSearchInputView_ViewBinding(AddPayeeStringSearchInputView target,
                                                   View source) {
    this.target = target;

    View view;
    target.nameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.nameTextInputLayout, "field 'nameTextInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.payeeNameEditText, "field 'searchTextField', method 'onNameEditTextEditTextChanged', and method 'onTextChanged'");
    target.searchTextField = Utils.castView(view, R.id.payeeNameEditText, "field 'searchTextField'", TextInputEditText.class);
    searchTextFieldView = view;
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The order is fixed: the clear icon is updated before onTextChanged pushes the name to
        // the presenter or unlinks the payee.
        target.onNameEditTextEditTextChanged(p0);
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    view = Utils.findRequiredView(source, R.id.searchIconRelativeLayout, "field 'searchButton' and method 'onClick'");
    target.searchButton = Utils.castView(view, R.id.searchIconRelativeLayout, "field 'searchButton'", RelativeLayout.class);
    searchButtonView = view;
    // ButterKnife's debouncing listener ignores repeated taps that arrive before it re-enables, so
    // a quick double tap starts a single search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // These two widgets have no listeners, so they are only assigned.
    target.optionalTextView = Utils.findRequiredViewAsType(source, R.id.optionalTextView, "field 'optionalTextView'", CustomTextView.class);
    target.nicknameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.nicknameTextInputLayout, "field 'nicknameTextInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.payeeNicknameEditText, "field 'nickNameTextField' and method 'onNicknameEditTextEditTextChanged'");
    target.nickNameTextField = Utils.castView(view, R.id.payeeNicknameEditText, "field 'nickNameTextField'", TextInputEditText.class);
    nicknameTextFieldView = view;
    nicknameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNicknameEditTextEditTextChanged(p0);
        // The nickname is stored in the presenter after the clear icon is updated, on every
        // change.
        target.onNicknameTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(nicknameTextWatcher);
  }

  @Override
  public void unbind() {
    AddPayeeStringSearchInputView target = this.target;
    // A second unbind fails here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextInputLayout = null;
    target.searchTextField = null;
    target.searchButton = null;
    target.optionalTextView = null;
    target.nicknameTextInputLayout = null;
    target.nickNameTextField = null;

    ((TextView) searchTextFieldView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchTextFieldView = null;
    // Clearing the click listener stops a tap after unbind from calling onClick on the view.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    ((TextView) nicknameTextFieldView).removeTextChangedListener(nicknameTextWatcher);
    nicknameTextWatcher = null;
    nicknameTextFieldView = null;
  }
}
