/*
 * Binds EditPayeeNicknameFragment to its layout. It looks up the container, the nickname field and
 * its input layout. It attaches a TextWatcher to the field that calls afterTextChanged after each
 * edit, and a debouncing click listener to the save button that calls onEditPayeeNicknameButton.
 * It keeps the field, the watcher and the button so unbind can detach both listeners, and unbind
 * throws if called twice.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class EditPayeeNicknameFragment_ViewBinding implements Unbinder {
  private EditPayeeNicknameFragment target;

  private View view;

  /**
   * The watcher itself is stored, not only the view, because removeTextChangedListener needs the
   * same instance that was added.
   */
  private TextWatcher view2;

  private View view3;

  public EditPayeeNicknameFragment_ViewBinding(final EditPayeeNicknameFragment target,
      View source) {
    this.target = target;

    View view;
    target.editPayeeMainContainer = Utils.findRequiredViewAsType(source, R.id.edit_payee_main_container, "field 'editPayeeMainContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.payeeNicknameEditText, "field 'etEditPayeeNickName' and method 'afterTextChanged'");
    target.etEditPayeeNickName = Utils.castView(view, R.id.payeeNicknameEditText, "field 'etEditPayeeNickName'", TextInputEditText.class);
    this.view = view;
    // Only afterTextChanged forwards to the fragment; the other two callbacks stay empty because
    // the fragment's annotation asks for the AFTER_TEXT_CHANGED callback alone.
    view2 = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(view2);
    target.ilEditPayeeNickName = Utils.findRequiredViewAsType(source, R.id.edit_payee_nickname_input_layout, "field 'ilEditPayeeNickName'", TextInputLayout.class);
    // The save button is bound only for its click and is never assigned to a fragment field, so
    // view3 is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.edit_payee_nickname_button, "method 'onEditPayeeNicknameButton'");
    this.view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditPayeeNicknameButton();
      }
    });
  }

  @Override
  public void unbind() {
    EditPayeeNicknameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first, and the watcher is then removed through the stored view before that
    // reference is dropped; once view is null the watcher could no longer be detached.
    target.editPayeeMainContainer = null;
    target.etEditPayeeNickName = null;
    target.ilEditPayeeNickName = null;

    ((TextView) view).removeTextChangedListener(view2);
    view2 = null;
    view = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
