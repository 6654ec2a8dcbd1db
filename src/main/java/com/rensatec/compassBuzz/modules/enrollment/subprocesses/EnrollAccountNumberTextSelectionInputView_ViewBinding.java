/*
 * Connects the account-number input view to its two views: text changes in the edit text go to
 * routingNumberEditTextChanged, and clicks on the text view go to onSimpleUserTextViewClicked. The
 * watcher and both view references are stored so that unbind can detach exactly what was attached,
 * after it has released the target's fields.
 */
package com.rensatec.compassBuzz.modules.enrollment.subprocesses;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class EnrollAccountNumberTextSelectionInputView_ViewBinding implements Unbinder {
  private EnrollAccountNumberTextSelectionInputView target;

  private View accountNumberEditTextRef;
  /**
   * The same watcher instance has to be passed to removeTextChangedListener, so it is kept here
   * rather than recreated.
   */
  private TextWatcher routingNumberWatcher;
  private View simpleUserTextViewRef;

  public EnrollAccountNumberTextSelectionInputView_ViewBinding(
          final EnrollAccountNumberTextSelectionInputView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.accountNumberEditText, "field 'accountNumberEditText' and method 'routingNumberEditTextChanged'");
    target.accountNumberEditText = Utils.castView(view, R.id.accountNumberEditText, "field 'accountNumberEditText'", CustomEditText.class);
    accountNumberEditTextRef = view;
    // Only the during-change callback forwards anything, which matches the TEXT_CHANGED callback
    // declared on the target method; the before and after callbacks do nothing.
    routingNumberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.routingNumberEditTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(routingNumberWatcher);
    view = Utils.findRequiredView(source, R.id.simpleUserTextView, "field 'simpleUserTextView' and method 'onSimpleUserTextViewClicked'");
    target.simpleUserTextView = Utils.castView(view, R.id.simpleUserTextView, "field 'simpleUserTextView'", CustomTextView.class);
    simpleUserTextViewRef = view;
    // Butter Knife's debouncing listener ignores clicks that arrive in rapid succession, so a
    // double tap clears the field only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSimpleUserTextViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EnrollAccountNumberTextSelectionInputView target = this.target;
    // A second unbind throws instead of running the removals again on views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountNumberEditText = null;
    target.simpleUserTextView = null;

    ((TextView) accountNumberEditTextRef).removeTextChangedListener(routingNumberWatcher);
    routingNumberWatcher = null;
    accountNumberEditTextRef = null;
    simpleUserTextViewRef.setOnClickListener(null);
    simpleUserTextViewRef = null;
  }
}
