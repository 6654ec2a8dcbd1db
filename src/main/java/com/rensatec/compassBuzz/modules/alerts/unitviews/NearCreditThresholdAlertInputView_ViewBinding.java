/*
 * Binds NearCreditThresholdAlertInputView's fields to its inflated layout for ButterKnife and
 * routes events from the two threshold fields to the view. Each field gets an
 * OnFocusChangeListener that calls the view's focus handler and a TextWatcher whose
 * afterTextChanged calls its text handler; the radio buttons and the layout are only looked up and
 * assigned. unbind is allowed once: it nulls the target's fields, then detaches both listeners
 * from the views saved here.
 */
package com.rensatec.compassBuzz.modules.alerts.unitviews;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalEditText;

public class NearCreditThresholdAlertInputView_ViewBinding implements Unbinder {
  private NearCreditThresholdAlertInputView target;

  /**
   * The binding's own references to the two fields, separate from the target's fields of the same
   * name, so listeners can still be detached after the target fields are nulled.
   */
  private View upperEqualThresholdEditTextPercent;
  private TextWatcher percentWatcher;
  private View upperEqualThresholdEditTextAmount;
  private TextWatcher amountWatcher;

  public NearCreditThresholdAlertInputView_ViewBinding(NearCreditThresholdAlertInputView target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw; the description names the field and both handlers
    // it serves.
    view = Utils.findRequiredView(source, R.id.upperEqualThresholdEditTextPercent, "field 'upperEqualThresholdEditTextPercent', method 'onPercentFocusChanged', and method 'upperEqualThresholdPercentAfterTextChanged'");
    target.upperEqualThresholdEditTextPercent = Utils.castView(view, R.id.upperEqualThresholdEditTextPercent, "field 'upperEqualThresholdEditTextPercent'", DecimalEditText.class);
    upperEqualThresholdEditTextPercent = view;
    // setOnFocusChangeListener replaces any earlier focus listener on the field; unbind later sets
    // it to null rather than restoring a previous one.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.onPercentFocusChanged(focusedView, hasFocus);
      }
    });
    // Only afterTextChanged is forwarded; the other two callbacks do nothing.
    percentWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.upperEqualThresholdPercentAfterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(percentWatcher);
    view = Utils.findRequiredView(source, R.id.upperEqualThresholdEditTextAmount, "field 'upperEqualThresholdEditTextAmount', method 'onAmountFocusChanged', and method 'upperEqualThresholdAmountAfterTextChanged'");
    target.upperEqualThresholdEditTextAmount = Utils.castView(view, R.id.upperEqualThresholdEditTextAmount, "field 'upperEqualThresholdEditTextAmount'", DecimalEditText.class);
    upperEqualThresholdEditTextAmount = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.onAmountFocusChanged(focusedView, hasFocus);
      }
    });
    amountWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.upperEqualThresholdAmountAfterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(amountWatcher);
    target.buttonPercent = Utils.findRequiredViewAsType(source, R.id.buttonPercent, "field 'buttonPercent'", RadioButton.class);
    // The field buttonDollar is bound to the view with id buttonAmount; the id and field names
    // differ.
    target.buttonDollar = Utils.findRequiredViewAsType(source, R.id.buttonAmount, "field 'buttonDollar'", RadioButton.class);
    target.nearCreditLimitAlertLayout = Utils.findRequiredViewAsType(source, R.id.nearCreditLimitAlertLayout, "field 'nearCreditLimitAlertLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NearCreditThresholdAlertInputView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes a second unbind throw above.
    this.target = null;

    target.upperEqualThresholdEditTextPercent = null;
    target.upperEqualThresholdEditTextAmount = null;
    target.buttonPercent = null;
    target.buttonDollar = null;
    target.nearCreditLimitAlertLayout = null;

    // The focus listener is removed by setting null, since a view holds only one, while the
    // watcher is removed by its saved instance because a TextView can hold several.
    upperEqualThresholdEditTextPercent.setOnFocusChangeListener(null);
    ((TextView) upperEqualThresholdEditTextPercent).removeTextChangedListener(percentWatcher);
    percentWatcher = null;
    upperEqualThresholdEditTextPercent = null;
    upperEqualThresholdEditTextAmount.setOnFocusChangeListener(null);
    ((TextView) upperEqualThresholdEditTextAmount).removeTextChangedListener(amountWatcher);
    amountWatcher = null;
    upperEqualThresholdEditTextAmount = null;
  }
}
