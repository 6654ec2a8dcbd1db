/*
 * Wires RequestNewCardContactUsFragment to its layout with ButterKnife. The constructor assigns
 * the scroll view, title, contact button and description views to the fragment's fields, and each
 * lookup fails if the view is missing or mistyped. Contact button taps are routed through a
 * DebouncingOnClickListener to onContactUsButtonClicked. unbind clears everything and throws if
 * called twice.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class RequestNewCardContactUsFragment_ViewBinding implements Unbinder {
  private RequestNewCardContactUsFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's fields are nulled.
   */
  private View contactUsButtonView;

  public RequestNewCardContactUsFragment_ViewBinding(final RequestNewCardContactUsFragment target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.titleTx = Utils.findRequiredViewAsType(source, R.id.titleTx, "field 'titleTx'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.contactUsButton, "field 'contactUsButton' and method 'onContactUsButtonClicked'");
    target.contactUsButton = Utils.castView(view, R.id.contactUsButton, "field 'contactUsButton'", CustomButton.class);
    contactUsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContactUsButtonClicked();
      }
    });
    // The layout id firstSentenceTv is bound to the field named descriptionTx.
    target.descriptionTx = Utils.findRequiredViewAsType(source, R.id.firstSentenceTv, "field 'descriptionTx'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    RequestNewCardContactUsFragment target = this.target;
    // The target is nulled on the first call, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.titleTx = null;
    target.contactUsButton = null;
    target.descriptionTx = null;

    // Detaching the listener drops the last reference to the fragment held by this binding.
    contactUsButtonView.setOnClickListener(null);
    contactUsButtonView = null;
  }
}
