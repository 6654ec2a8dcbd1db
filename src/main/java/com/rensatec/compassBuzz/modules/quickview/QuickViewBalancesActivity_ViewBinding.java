/*
 * Wires the activity's quickViewButton field and its click handler to the required quickViewDown
 * view. Clicks reach onQuickViewButtonClick through a DebouncingOnClickListener. The view is kept
 * so unbind can detach that listener. unbind clears the field and listener and throws
 * IllegalStateException if called a second time.
 */
package com.rensatec.compassBuzz.modules.quickview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class QuickViewBalancesActivity_ViewBinding implements Unbinder {
  private QuickViewBalancesActivity target;

  private View viewQuickViewDown;

  public QuickViewBalancesActivity_ViewBinding(final QuickViewBalancesActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so the id must resolve to a TextView.
    view = Utils.findRequiredView(source, R.id.quickViewDown, "field 'quickViewButton' and method 'onQuickViewButtonClick'");
    target.quickViewButton = Utils.castView(view, R.id.quickViewDown, "field 'quickViewButton'", TextView.class);
    viewQuickViewDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuickViewButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    QuickViewBalancesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quickViewButton = null;

    viewQuickViewDown.setOnClickListener(null);
    viewQuickViewDown = null;
  }
}
