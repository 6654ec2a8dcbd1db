/*
 * Connects FinancialToolsFragment's web view, terms scroll view and loading icon to an inflated
 * layout, and sends clicks on the agree button to onAgreeAndContinueClick. Missing or wrongly
 * typed views make ButterKnife's Utils throw. unbind clears the fields and the click listener, and
 * throws if called a second time.
 */
package com.rensatec.compassBuzz.modules.financialtools;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class FinancialToolsFragment_ViewBinding implements Unbinder {
  private FinancialToolsFragment target;

  private View agreeAndContinueButtonView;

  public FinancialToolsFragment_ViewBinding(final FinancialToolsFragment target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.termsScrollView = Utils.findRequiredViewAsType(source, R.id.termsScrollView, "field 'termsScrollView'", ScrollView.class);
    target.loadingIcon = Utils.findRequiredViewAsType(source, R.id.loadingIcon, "field 'loadingIcon'", ProgressBar.class);
    // The agree button has no field in the fragment; it is looked up only to attach the click
    // handler, which is why the description names just the method.
    view = Utils.findRequiredView(source, R.id.agreeAndContinueButton, "method 'onAgreeAndContinueClick'");
    agreeAndContinueButtonView = view;
    // Debouncing keeps a quick double tap from requesting the widget twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAgreeAndContinueClick();
      }
    });
  }

  @Override
  public void unbind() {
    FinancialToolsFragment target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.termsScrollView = null;
    target.loadingIcon = null;

    agreeAndContinueButtonView.setOnClickListener(null);
    agreeAndContinueButtonView = null;
  }
}
