/*
 * Connects PriorityAvailabilityFragment's annotated fields and click methods to views found under
 * a root view, and undoes that on unbind. The constructor looks up each view by id and assigns it
 * to the fragment's field. For the two rows, it also installs a debouncing click listener that
 * forwards to onPriority1Click or onPriority2Click. The two row views are kept here so unbind can
 * detach those listeners after clearing the fragment's fields.
 */
package com.rensatec.compassBuzz.modules.deposits.selectors;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class PriorityAvailabilityFragment_ViewBinding implements Unbinder {
  private PriorityAvailabilityFragment target;

  /**
   * Held only so unbind can remove this row's click listener, since the fragment's own field is
   * cleared first.
   */
  private View priority1View;

  private View priority2View;

  public PriorityAvailabilityFragment_ViewBinding(final PriorityAvailabilityFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is absent from the layout.
    // castView throws if the view is not a LinearLayout. A layout change therefore fails at bind
    // time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.priority1LinearLayout, "field 'priority1LinearLayout' and method 'onPriority1Click'");
    target.priority1LinearLayout = Utils.castView(view, R.id.priority1LinearLayout, "field 'priority1LinearLayout'", LinearLayout.class);
    priority1View = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable task posted to the main
    // thread has run, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriority1Click();
      }
    });
    target.datePriority1TextView = Utils.findRequiredViewAsType(source, R.id.datePriority1TextView, "field 'datePriority1TextView'", CustomTextView.class);
    target.avialityPriority1TextView = Utils.findRequiredViewAsType(source, R.id.avialityPriority1TextView, "field 'avialityPriority1TextView'", CustomTextView.class);
    target.select1ImageView = Utils.findRequiredViewAsType(source, R.id.select1ImageView, "field 'select1ImageView'", ImageView.class);
    target.fee1TextView = Utils.findRequiredViewAsType(source, R.id.fee1TextView, "field 'fee1TextView'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.priority2LinearLayout, "field 'priority2LinearLayout' and method 'onPriority2Click'");
    target.priority2LinearLayout = Utils.castView(view, R.id.priority2LinearLayout, "field 'priority2LinearLayout'", LinearLayout.class);
    priority2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriority2Click();
      }
    });
    target.datePriority2TextView = Utils.findRequiredViewAsType(source, R.id.datePriority2TextView, "field 'datePriority2TextView'", CustomTextView.class);
    target.avialityPriority2TextView = Utils.findRequiredViewAsType(source, R.id.avialityPriority2TextView, "field 'avialityPriority2TextView'", CustomTextView.class);
    target.select2ImageView = Utils.findRequiredViewAsType(source, R.id.select2ImageView, "field 'select2ImageView'", ImageView.class);
    target.fee2TextView = Utils.findRequiredViewAsType(source, R.id.fee2TextView, "field 'fee2TextView'", CustomTextView.class);
    target.headerPriority = Utils.findRequiredViewAsType(source, R.id.headerPriority, "field 'headerPriority'", CustomTextView.class);
    target.feeHeader = Utils.findRequiredViewAsType(source, R.id.feeHeader, "field 'feeHeader'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    PriorityAvailabilityFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priority1LinearLayout = null;
    target.datePriority1TextView = null;
    target.avialityPriority1TextView = null;
    target.select1ImageView = null;
    target.fee1TextView = null;
    target.priority2LinearLayout = null;
    target.datePriority2TextView = null;
    target.avialityPriority2TextView = null;
    target.select2ImageView = null;
    target.fee2TextView = null;
    target.headerPriority = null;
    target.feeHeader = null;

    // Detaching the listeners stops the anonymous classes, which capture the fragment, from being
    // held by the views.
    priority1View.setOnClickListener(null);
    priority1View = null;
    priority2View.setOnClickListener(null);
    priority2View = null;
  }
}
