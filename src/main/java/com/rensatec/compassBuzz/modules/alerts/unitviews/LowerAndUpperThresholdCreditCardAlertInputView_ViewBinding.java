/*
 * Wires LowerAndUpperThresholdCreditCardAlertInputView to its inflated layout for ButterKnife. The
 * constructor looks up each required view by id and assigns it to the matching protected field. On
 * each of the two edit texts it attaches a TextWatcher that forwards afterTextChanged to the
 * view's handler. The two edit-text views and their watchers are kept so unbind can detach exactly
 * those watchers after nulling every bound field on the target. unbind may run once; a second call
 * throws.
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

public class LowerAndUpperThresholdCreditCardAlertInputView_ViewBinding implements Unbinder {
  private LowerAndUpperThresholdCreditCardAlertInputView target;

  /**
   * Held here so unbind can remove the watcher from the same view instance even after the target's
   * field has been nulled.
   */
  private View lowerThresholdEditTextView;
  private TextWatcher lowerThresholdWatcher;
  private View upperThresholdEditTextView;
  private TextWatcher upperThresholdWatcher;

  public LowerAndUpperThresholdCreditCardAlertInputView_ViewBinding(LowerAndUpperThresholdCreditCardAlertInputView target,
      View source) {
    this.target = target;

    target.lowerThresholdText = Utils.findRequiredViewAsType(source, R.id.lowerThresholdText, "field 'lowerThresholdText'", TextView.class);
    View view;
    // findRequiredView throws when the id is absent from source; the description string names the
    // field and the handler for that error message.
    view = Utils.findRequiredView(source, R.id.lowerThresholdEditText, "field 'lowerThresholdEditText' and method 'lowerThresholdAmountAfterTextChanged'");
    target.lowerThresholdEditText = Utils.castView(view, R.id.lowerThresholdEditText, "field 'lowerThresholdEditText'", DecimalEditText.class);
    lowerThresholdEditTextView = view;
    // Only afterTextChanged is forwarded, so the view's handler receives the final Editable after
    // each edit, including programmatic setText calls.
    lowerThresholdWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.lowerThresholdAmountAfterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(lowerThresholdWatcher);
    target.upperThresholdText = Utils.findRequiredViewAsType(source, R.id.upperThresholdText, "field 'upperThresholdText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upperThresholdEditText, "field 'upperThresholdEditText' and method 'upperThresholdAmountAfterTextChanged'");
    target.upperThresholdEditText = Utils.castView(view, R.id.upperThresholdEditText, "field 'upperThresholdEditText'", DecimalEditText.class);
    upperThresholdEditTextView = view;
    upperThresholdWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.upperThresholdAmountAfterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(upperThresholdWatcher);
    target.lowerAndUpperAlertLayout = Utils.findRequiredViewAsType(source, R.id.lowerAndUpperAlertLayout, "field 'lowerAndUpperAlertLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LowerAndUpperThresholdCreditCardAlertInputView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a repeated unbind hit the exception above instead of touching
    // already-nulled views.
    this.target = null;

    // Target fields are nulled before the watchers are removed; removal uses the references saved
    // in this binding, not the target's now-null fields.
    target.lowerThresholdText = null;
    target.lowerThresholdEditText = null;
    target.upperThresholdText = null;
    target.upperThresholdEditText = null;
    target.lowerAndUpperAlertLayout = null;

    ((TextView) lowerThresholdEditTextView).removeTextChangedListener(lowerThresholdWatcher);
    lowerThresholdWatcher = null;
    lowerThresholdEditTextView = null;
    ((TextView) upperThresholdEditTextView).removeTextChangedListener(upperThresholdWatcher);
    upperThresholdWatcher = null;
    upperThresholdEditTextView = null;
  }
}
