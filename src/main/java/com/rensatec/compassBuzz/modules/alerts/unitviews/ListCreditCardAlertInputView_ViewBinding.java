/*
 * Connects a ListCreditCardAlertInputView to its layout. The title, spinner and layout are looked
 * up by id, failing on any missing or mistyped view, and spinner selections are forwarded to the
 * target's itemSelected. unbind clears the fields and the listener and may run only once.
 */
package com.rensatec.compassBuzz.modules.alerts.unitviews;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class ListCreditCardAlertInputView_ViewBinding implements Unbinder {
  private ListCreditCardAlertInputView target;

  private View optionsSpinnerView;

  public ListCreditCardAlertInputView_ViewBinding(ListCreditCardAlertInputView target,
      View source) {
    this.target = target;

    View view;
    target.optionTitleLabel = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'optionTitleLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.optionsSpinner, "field 'optionsSpinner' and method 'itemSelected'");
    target.optionsSpinner = Utils.castView(view, R.id.optionsSpinner, "field 'optionsSpinner'", Spinner.class);
    // Kept so unbind can detach the listener without a new lookup, even after the target has
    // changed the spinner's id.
    optionsSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.itemSelected(position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.listAlertLayout = Utils.findRequiredViewAsType(source, R.id.listAlertLayout, "field 'listAlertLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ListCreditCardAlertInputView target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionTitleLabel = null;
    target.optionsSpinner = null;
    target.listAlertLayout = null;

    ((AdapterView<?>) optionsSpinnerView).setOnItemSelectedListener(null);
    optionsSpinnerView = null;
  }
}
