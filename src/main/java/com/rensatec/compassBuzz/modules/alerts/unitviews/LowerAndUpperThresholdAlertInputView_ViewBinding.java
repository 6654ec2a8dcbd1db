/*
 * Connects a LowerAndUpperThresholdAlertInputView to its layout. The constructor looks up both
 * captions, both decimal inputs and the layout by id, failing on any missing or mistyped view. It
 * attaches to each input a text watcher that forwards only afterTextChanged to the matching target
 * method. Each watcher and its view are kept in fields so unbind can remove exactly those
 * instances after clearing the target's fields, and unbind can run only once.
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

public class LowerAndUpperThresholdAlertInputView_ViewBinding implements Unbinder {
  private LowerAndUpperThresholdAlertInputView target;

  private View lowerThresholdView;

  /**
   * removeTextChangedListener needs the same instance that was added, which is why the watcher is
   * stored.
   */
  private TextWatcher lowerThresholdTextWatcher;

  private View upperThresholdView;

  private TextWatcher upperThresholdTextWatcher;

  public LowerAndUpperThresholdAlertInputView_ViewBinding(
      final LowerAndUpperThresholdAlertInputView target, View source) {
    this.target = target;

    View view;
    target.lowerThresholdText = Utils.findRequiredViewAsType(source, R.id.lowerThresholdText, "field 'lowerThresholdText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lowerThresholdEditText, "field 'lowerThresholdEditText' and method 'lowerThresholdAmountAfterTextChanged'");
    target.lowerThresholdEditText = Utils.castView(view, R.id.lowerThresholdEditText, "field 'lowerThresholdEditText'", DecimalEditText.class);
    lowerThresholdView = view;
    lowerThresholdTextWatcher = new TextWatcher() {
      // Only after-change events are forwarded; the before and during callbacks do nothing.
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // The target compares this editable with its own input's text before clearing the error
        // marks.
        target.lowerThresholdAmountAfterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(lowerThresholdTextWatcher);
    target.upperThresholdText = Utils.findRequiredViewAsType(source, R.id.upperThresholdText, "field 'upperThresholdText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upperThresholdEditText, "field 'upperThresholdEditText' and method 'upperThresholdAmountAfterTextChanged'");
    target.upperThresholdEditText = Utils.castView(view, R.id.upperThresholdEditText, "field 'upperThresholdEditText'", DecimalEditText.class);
    upperThresholdView = view;
    upperThresholdTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.upperThresholdAmountAfterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(upperThresholdTextWatcher);
    target.lowerAndUpperAlertLayout = Utils.findRequiredViewAsType(source, R.id.lowerAndUpperAlertLayout, "field 'lowerAndUpperAlertLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LowerAndUpperThresholdAlertInputView target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lowerThresholdText = null;
    target.lowerThresholdEditText = null;
    target.upperThresholdText = null;
    target.upperThresholdEditText = null;
    target.lowerAndUpperAlertLayout = null;

    ((TextView) lowerThresholdView).removeTextChangedListener(lowerThresholdTextWatcher);
    lowerThresholdTextWatcher = null;
    lowerThresholdView = null;
    ((TextView) upperThresholdView).removeTextChangedListener(upperThresholdTextWatcher);
    upperThresholdTextWatcher = null;
    upperThresholdView = null;
  }
}
