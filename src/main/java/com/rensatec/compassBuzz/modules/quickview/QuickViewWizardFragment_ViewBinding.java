/*
 * Links QuickViewWizardFragment's layout, decline and accept fields to the views under a given
 * root view. It attaches debounced click listeners that call onClickDecline and onClickAccept, and
 * unbind reverses all of this. A missing id makes the lookup throw with the description string
 * that names the field and method.
 */
package com.rensatec.compassBuzz.modules.quickview;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class QuickViewWizardFragment_ViewBinding implements Unbinder {
  private QuickViewWizardFragment target;

  /**
   * The button views are kept here so their listeners can be removed in unbind after the
   * fragment's fields are cleared.
   */
  private View declineButtonView;
  private View acceptButtonView;

  public QuickViewWizardFragment_ViewBinding(final QuickViewWizardFragment target, View source) {
    this.target = target;

    View view;
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.declineButton, "field 'decline' and method 'onClickDecline'");
    target.decline = Utils.castView(view, R.id.declineButton, "field 'decline'", Button.class);
    declineButtonView = view;
    // The debouncing listener ignores a rapid repeat click, so one tap cannot call the presenter
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDecline();
      }
    });
    view = Utils.findRequiredView(source, R.id.acceptButton, "field 'accept' and method 'onClickAccept'");
    target.accept = Utils.castView(view, R.id.acceptButton, "field 'accept'", Button.class);
    acceptButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAccept();
      }
    });
  }

  @Override
  public void unbind() {
    QuickViewWizardFragment target = this.target;
    // this.target is set to null just below, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.decline = null;
    target.accept = null;

    // Clearing the listeners stops clicks on the detached views from reaching the fragment after
    // unbind.
    declineButtonView.setOnClickListener(null);
    declineButtonView = null;
    acceptButtonView.setOnClickListener(null);
    acceptButtonView = null;
  }
}
