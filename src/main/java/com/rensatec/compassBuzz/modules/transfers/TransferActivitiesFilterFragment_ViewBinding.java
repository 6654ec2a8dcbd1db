/*
 * Connects TransferActivitiesFilterFragment's annotated fields to views found by ID under the
 * given root, and routes clicks on submitButton and clearFilters to onClick and
 * onClickClearFilters. The constructor must run before the fragment touches any bound field.
 * unbind clears every field and both click listeners, and it may run only once. The two clicked
 * views are kept in fields only so unbind can detach their listeners.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalEditText;

public class TransferActivitiesFilterFragment_ViewBinding implements Unbinder {
  private TransferActivitiesFilterFragment target;

  private View view2131364318;

  private View view2131362472;

  public TransferActivitiesFilterFragment_ViewBinding(final TransferActivitiesFilterFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the ID is missing from the
    // layout or has another type, so the layout and these fields must stay in step.
    target.fromAccountButton = Utils.findRequiredViewAsType(source, R.id.fromAccountButton, "field 'fromAccountButton'", CustomTextView.class);
    target.toAccountButton = Utils.findRequiredViewAsType(source, R.id.toAccountButton, "field 'toAccountButton'", CustomTextView.class);
    target.accountFilterLayout = Utils.findRequiredViewAsType(source, R.id.accountFilterLayout, "field 'accountFilterLayout'", LinearLayout.class);
    target.initialDateButton = Utils.findRequiredViewAsType(source, R.id.initialDateButton, "field 'initialDateButton'", LinearLayout.class);
    // The date label fields bind to the initialDateIcon and endDateIcon IDs, and the fragment's
    // date handlers write the formatted date into these views.
    target.initialDateButtonText = Utils.findRequiredViewAsType(source, R.id.initialDateIcon, "field 'initialDateButtonText'", TextView.class);
    target.endDateButton = Utils.findRequiredViewAsType(source, R.id.endDateButton, "field 'endDateButton'", LinearLayout.class);
    target.endDateButtonText = Utils.findRequiredViewAsType(source, R.id.endDateIcon, "field 'endDateButtonText'", TextView.class);
    target.amountSection = Utils.findRequiredViewAsType(source, R.id.amountSection, "field 'amountSection'", LinearLayout.class);
    target.minimumAmount = Utils.findRequiredViewAsType(source, R.id.minimumAmount, "field 'minimumAmount'", DecimalEditText.class);
    target.maximumAmount = Utils.findRequiredViewAsType(source, R.id.maximumAmount, "field 'maximumAmount'", DecimalEditText.class);
    target.withinBankSwitch = Utils.findRequiredViewAsType(source, R.id.withinBankSwitch, "field 'withinBankSwitch'", Switch.class);
    target.fromExternalSwitch = Utils.findRequiredViewAsType(source, R.id.fromExternalSwitch, "field 'fromExternalSwitch'", Switch.class);
    target.achSwitch = Utils.findRequiredViewAsType(source, R.id.achSwitch, "field 'achSwitch'", Switch.class);
    target.wiresSwitch = Utils.findRequiredViewAsType(source, R.id.wiresSwitch, "field 'wiresSwitch'", Switch.class);
    target.popmoneySwitch = Utils.findRequiredViewAsType(source, R.id.popmoneySwitch, "field 'popmoneySwitch'", Switch.class);
    target.btwibSwitch = Utils.findRequiredViewAsType(source, R.id.btwibSwitch, "field 'btwibSwitch'", Switch.class);
    target.businessWireSwitch = Utils.findRequiredViewAsType(source, R.id.businessWireSwitch, "field 'businessWireSwitch'", Switch.class);
    // The vendorSwitch field binds to the vendorPaymentSwitch ID.
    target.vendorSwitch = Utils.findRequiredViewAsType(source, R.id.vendorPaymentSwitch, "field 'vendorSwitch'", Switch.class);
    target.indivualEmployeeSwitch = Utils.findRequiredViewAsType(source, R.id.indivualEmployeeSwitch, "field 'indivualEmployeeSwitch'", Switch.class);
    // The view is found once and then cast, because the same view also receives the click listener
    // below.
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onClick'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
    view2131364318 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not call
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.clearFilters, "field 'clearFilters' and method 'onClickClearFilters'");
    target.clearFilters = Utils.castView(view, R.id.clearFilters, "field 'clearFilters'", CustomTextView.class);
    view2131362472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearFilters();
      }
    });
  }

  @Override
  public void unbind() {
    TransferActivitiesFilterFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the view tree, so every bound field reads null after
    // this.
    target.fromAccountButton = null;
    target.toAccountButton = null;
    target.accountFilterLayout = null;
    target.initialDateButton = null;
    target.initialDateButtonText = null;
    target.endDateButton = null;
    target.endDateButtonText = null;
    target.amountSection = null;
    target.minimumAmount = null;
    target.maximumAmount = null;
    target.withinBankSwitch = null;
    target.fromExternalSwitch = null;
    target.achSwitch = null;
    target.wiresSwitch = null;
    target.popmoneySwitch = null;
    target.btwibSwitch = null;
    target.businessWireSwitch = null;
    target.vendorSwitch = null;
    target.indivualEmployeeSwitch = null;
    target.submitButton = null;
    target.clearFilters = null;

    // Listeners are removed from the kept views before their references are dropped, so later
    // clicks on those views no longer reach the fragment.
    view2131364318.setOnClickListener(null);
    view2131364318 = null;
    view2131362472.setOnClickListener(null);
    view2131362472 = null;
  }
}
