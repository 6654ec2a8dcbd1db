/*
 * Binds BaseFormFragment's root, form, scroll and continue-button views by id and routes
 * continue-button clicks to its onClick; unbind clears the fields and the click listener, and may
 * run only once.
 */
package com.rensatec.compassBuzz.commons.base.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class BaseFormFragment_ViewBinding implements Unbinder {
  private BaseFormFragment target;

  private View continueButtonView;

  public BaseFormFragment_ViewBinding(final BaseFormFragment target, View source) {
    this.target = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.formLayout = Utils.findRequiredViewAsType(source, R.id.formLayout, "field 'formLayout'", LinearLayout.class);
    // The button is looked up once and cast separately so the same view serves both the field and
    // the click binding.
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'continueButton' and method 'onClick'");
    target.continueButton = Utils.castView(view, R.id.continueButton, "field 'continueButton'", Button.class);
    // Kept so unbind can detach the click listener from the same view.
    continueButtonView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap validates once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    BaseFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.formLayout = null;
    target.continueButton = null;
    target.scrollView = null;

    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
