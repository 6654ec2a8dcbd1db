/*
 * Binds an UpperThresholdAlertInputView to its layout with ButterKnife. The constructor looks up
 * three required views by id, stores them in the target's fields, and attaches a text watcher to
 * the amount field. unbind undoes this once, clearing those fields and detaching the same watcher.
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
import com.rensatec.compassBuzz.commons.ui.widget.DecimalEditText;

public class UpperThresholdAlertInputView_ViewBinding implements Unbinder {
  private UpperThresholdAlertInputView target;

  /**
   * The amount view is kept, with the watcher below, so unbind can remove exactly the listener
   * that was added.
   */
  private View upperThresholdAmountView;

  private TextWatcher upperThresholdAmountTextWatcher;

  public UpperThresholdAlertInputView_ViewBinding(final UpperThresholdAlertInputView target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing, and the quoted description names the field
    // in that error.
    target.upperThresholdText = Utils.findRequiredViewAsType(source, R.id.upperThresholdText, "field 'upperThresholdText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upperThresholdAmount, "field 'upperThresholdAmount' and method 'checkAmountAfterTextChanged'");
    target.upperThresholdAmount = Utils.castView(view, R.id.upperThresholdAmount, "field 'upperThresholdAmount'", DecimalEditText.class);
    upperThresholdAmountView = view;
    upperThresholdAmountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Only afterTextChanged forwards anything: it passes the whole edited text to
        // checkAmountAfterTextChanged, while the other two callbacks do nothing.
        target.checkAmountAfterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(upperThresholdAmountTextWatcher);
    target.upperAlertLayout = Utils.findRequiredViewAsType(source, R.id.upperAlertLayout, "field 'upperAlertLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UpperThresholdAlertInputView target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upperThresholdText = null;
    target.upperThresholdAmount = null;
    target.upperAlertLayout = null;

    ((TextView) upperThresholdAmountView).removeTextChangedListener(upperThresholdAmountTextWatcher);
    upperThresholdAmountTextWatcher = null;
    upperThresholdAmountView = null;
  }
}
