/*
 * Connects TransactionsAndUpperThresholdAlertInputView's annotated fields and text handlers to the
 * views found under a source view, and removes them in unbind. The constructor finds each required
 * view by id, casts it to the declared widget type and assigns it to the target. It also adds an
 * after-text watcher on each of the two edit fields, forwarding to the matching target handler.
 * The two edit views and their watchers are stored in pairs so unbind can detach each watcher from
 * its own view and then clear every reference.
 */
package com.rensatec.compassBuzz.modules.alerts.unitviews;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalEditText;

public class TransactionsAndUpperThresholdAlertInputView_ViewBinding implements Unbinder {
  private TransactionsAndUpperThresholdAlertInputView target;

  /**
   * This view and the watcher below form one pair; unbind needs both to remove the listener.
   */
  private View upperThresholdAmountView;

  private TextWatcher upperThresholdAmountTextWatcher;

  /**
   * This view and the watcher below form the second pair, for the transactions field.
   */
  private View transactionsNumberView;

  private TextWatcher transactionsNumberTextWatcher;

  public TransactionsAndUpperThresholdAlertInputView_ViewBinding(
      TransactionsAndUpperThresholdAlertInputView target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with the field and method description. castView then checks that the
    // view is a DecimalEditText.
    view = Utils.findRequiredView(source, R.id.upperThresholdAmount, "field 'upperThresholdAmount' and method 'upperThresholdAmountAfterTextChanged'");
    target.upperThresholdAmount = Utils.castView(view, R.id.upperThresholdAmount, "field 'upperThresholdAmount'", DecimalEditText.class);
    upperThresholdAmountView = view;
    // Only afterTextChanged forwards to the target; the before and on callbacks are empty.
    upperThresholdAmountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.upperThresholdAmountAfterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(upperThresholdAmountTextWatcher);
    // The same lookup pattern is used for the transactions field, but it is cast to CustomEditText
    // rather than DecimalEditText.
    view = Utils.findRequiredView(source, R.id.transactionsNumber, "field 'transactionsNumber' and method 'transactionsNumberAfterTextChanged'");
    target.transactionsNumber = Utils.castView(view, R.id.transactionsNumber, "field 'transactionsNumber'", CustomEditText.class);
    transactionsNumberView = view;
    // Forwards to transactionsNumberAfterTextChanged, which compares the Editable with the field's
    // own before clearing errors.
    transactionsNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.transactionsNumberAfterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(transactionsNumberTextWatcher);
    // These three views are only assigned to the target; no listeners are attached to them.
    target.transactionsText = Utils.findRequiredViewAsType(source, R.id.transactionsText, "field 'transactionsText'", TextView.class);
    target.upperThresholdText = Utils.findRequiredViewAsType(source, R.id.upperThresholdText, "field 'upperThresholdText'", TextView.class);
    target.transactionAndUpperLayout = Utils.findRequiredViewAsType(source, R.id.transactionAndUpperAlertLayout, "field 'transactionAndUpperLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TransactionsAndUpperThresholdAlertInputView target = this.target;
    // Calling unbind again after the target has been cleared throws instead of detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upperThresholdAmount = null;
    target.transactionsNumber = null;
    target.transactionsText = null;
    target.upperThresholdText = null;
    target.transactionAndUpperLayout = null;

    ((TextView) upperThresholdAmountView).removeTextChangedListener(upperThresholdAmountTextWatcher);
    upperThresholdAmountTextWatcher = null;
    upperThresholdAmountView = null;

    ((TextView) transactionsNumberView).removeTextChangedListener(transactionsNumberTextWatcher);
    transactionsNumberTextWatcher = null;
    transactionsNumberView = null;
  }
}
