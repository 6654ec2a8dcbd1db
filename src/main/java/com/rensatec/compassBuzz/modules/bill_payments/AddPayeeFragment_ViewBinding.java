/*
 * Binds AddPayeeFragment to its layout. The constructor stores the hidden panel in the fragment
 * and points three clickable views (add company, add person, close) at the fragment's handlers
 * through debounced listeners. Those views are not fragment fields, so the binding keeps them
 * itself in order to remove the listeners in unbind. unbind may run only once: it clears the panel
 * field, detaches all three listeners and drops the references, and a second call throws
 * IllegalStateException.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class AddPayeeFragment_ViewBinding implements Unbinder {
  private AddPayeeFragment target;

  private View addCompanyView;
  private View addPersonView;
  private View closeView;

  public AddPayeeFragment_ViewBinding(final AddPayeeFragment target, View source) {
    this.target = target;

    // Throws if the layout has no hidden_panel view or that view is not a ViewGroup, so the
    // fragment's animations can rely on the field being set.
    target.hiddenPanel = Utils.findRequiredViewAsType(source, R.id.hidden_panel, "field 'hiddenPanel'", ViewGroup.class);

    View view;
    view = Utils.findRequiredView(source, R.id.linearLayoutAddCompany, "method 'onAddCompanyClick'");
    addCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddCompanyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutAddPerson, "method 'onAddNewPersonClick'");
    addPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddNewPersonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddPayeeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used up before any other field is touched.
    this.target = null;

    target.hiddenPanel = null;

    addCompanyView.setOnClickListener(null);
    addCompanyView = null;
    addPersonView.setOnClickListener(null);
    addPersonView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
