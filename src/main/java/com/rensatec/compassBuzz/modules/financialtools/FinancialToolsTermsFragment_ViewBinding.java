/*
 * Connects FinancialToolsTermsFragment's scroll view and loading icon to an inflated layout, and
 * sends agree-button clicks to onAgreeAndContinueClick. A missing or wrongly typed view makes
 * ButterKnife's Utils throw. unbind clears the fields and the listener, and may run only once.
 */
package com.rensatec.compassBuzz.modules.financialtools;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class FinancialToolsTermsFragment_ViewBinding implements Unbinder {
  private FinancialToolsTermsFragment target;

  private View agreeAndContinueButtonView;

  public FinancialToolsTermsFragment_ViewBinding(final FinancialToolsTermsFragment target,
      View source) {
    this.target = target;

    View view;
    target.termsScrollView = Utils.findRequiredViewAsType(source, R.id.termsScrollView, "field 'termsScrollView'", ScrollView.class);
    target.loadingIcon = Utils.findRequiredViewAsType(source, R.id.loadingIcon, "field 'loadingIcon'", ProgressBar.class);
    // The button is bound only for its click handler; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.agreeAndContinueButton, "method 'onAgreeAndContinueClick'");
    agreeAndContinueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAgreeAndContinueClick();
      }
    });
  }

  @Override
  public void unbind() {
    FinancialToolsTermsFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.termsScrollView = null;
    target.loadingIcon = null;

    agreeAndContinueButtonView.setOnClickListener(null);
    agreeAndContinueButtonView = null;
  }
}
