/*
 * Connects a ListAlertInputView to its inflated layout. The constructor looks up the title,
 * spinner and layout by id, fails on any missing or mistyped view, and forwards spinner selections
 * to the target's itemSelected. unbind reverses this once, clearing the fields and the spinner
 * listener.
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

public class ListAlertInputView_ViewBinding implements Unbinder {
  private ListAlertInputView target;

  private View optionsSpinnerView;

  public ListAlertInputView_ViewBinding(ListAlertInputView target, View source) {
    this.target = target;

    View view;
    target.optionTitleLabel = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'optionTitleLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.optionsSpinner, "field 'optionsSpinner' and method 'itemSelected'");
    target.optionsSpinner = Utils.castView(view, R.id.optionsSpinner, "field 'optionsSpinner'", Spinner.class);
    // Kept so unbind can still detach the listener after the target's spinner field is cleared.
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
    target.listAlerLayout = Utils.findRequiredViewAsType(source, R.id.listAlertLayout, "field 'listAlerLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ListAlertInputView target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionTitleLabel = null;
    target.optionsSpinner = null;
    target.listAlerLayout = null;

    ((AdapterView<?>) optionsSpinnerView).setOnItemSelectedListener(null);
    optionsSpinnerView = null;
  }
}
