/*
 * Connects OverdraftProtectionAlertInputView's annotated fields and handlers to views found under
 * a source view, and undoes that in unbind. The constructor looks up each required view by id,
 * casts it to the field's type, stores it on the target, and attaches an item-selected listener
 * and an after-text watcher. Those forward to the target's itemSelected and afterTextChanged. The
 * views carrying listeners and the watcher are kept so unbind can detach exactly those.
 */
package com.rensatec.compassBuzz.modules.alerts.unitviews;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalEditText;

public class OverdraftProtectionAlertInputView_ViewBinding implements Unbinder {
  private OverdraftProtectionAlertInputView target;

  /**
   * Held only so unbind can remove the item-selected listener from the same view.
   */
  private View overdraftProtectionSpinnerView;

  private View overdraftProtectionAmountView;

  /**
   * The exact watcher instance is kept, because removeTextChangedListener needs the same object
   * that was added.
   */
  private TextWatcher overdraftProtectionAmountTextWatcher;

  public OverdraftProtectionAlertInputView_ViewBinding(OverdraftProtectionAlertInputView target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent. castView fails if
    // the view is not a Spinner.
    view = Utils.findRequiredView(source, R.id.overdraftProtectionSpinner, "field 'overdraftProtectionSpinner' and method 'itemSelected'");
    target.overdraftProtectionSpinner = Utils.castView(view, R.id.overdraftProtectionSpinner, "field 'overdraftProtectionSpinner'", Spinner.class);
    overdraftProtectionSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> listview, View view, int position, long id) {
            // Only the position is forwarded. The adapter view, row view and id are dropped.
            target.itemSelected(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> listview) {
        }
        });
    target.tvOverdraftProtectionSpinner = Utils.findRequiredViewAsType(source, R.id.tvOverdraftProtectionSpinner, "field 'tvOverdraftProtectionSpinner'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ODPAdvanceEditText, "field 'overdraftProtectionAmount' and method 'afterTextChanged'");
    target.overdraftProtectionAmount = Utils.castView(view, R.id.ODPAdvanceEditText, "field 'overdraftProtectionAmount'", DecimalEditText.class);
    overdraftProtectionAmountView = view;
    // Of the three TextWatcher callbacks, only afterTextChanged forwards to the target; the other
    // two are empty.
    overdraftProtectionAmountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(overdraftProtectionAmountTextWatcher);
    target.overdraftAlertLayout = Utils.findRequiredViewAsType(source, R.id.overdraftAlertLayout, "field 'overdraftAlertLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OverdraftProtectionAlertInputView target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the target's widget fields so they stop pointing at the detached views.
    target.overdraftProtectionSpinner = null;
    target.tvOverdraftProtectionSpinner = null;
    target.overdraftProtectionAmount = null;
    target.overdraftAlertLayout = null;

    ((AdapterView<?>) overdraftProtectionSpinnerView).setOnItemSelectedListener(null);
    overdraftProtectionSpinnerView = null;

    ((TextView) overdraftProtectionAmountView).removeTextChangedListener(overdraftProtectionAmountTextWatcher);
    overdraftProtectionAmountTextWatcher = null;
    overdraftProtectionAmountView = null;
  }
}
