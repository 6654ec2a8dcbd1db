/*
 * Connects a MarketingComponent to its inflated layout. The constructor finds the campaign image
 * and the close button in source, stores them in the component's fields and sends their clicks to
 * onCrmImageClick and onCloseImageButtonClick. The two View fields keep those views so unbind can
 * detach their listeners, and unbind undoes everything exactly once.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class MarketingComponent_ViewBinding implements Unbinder {
  private MarketingComponent target;

  private View crmView;

  private View closeView;

  public MarketingComponent_ViewBinding(MarketingComponent target, View source) {
    this.target = target;

    View view;
    // If the id is missing from source, findRequiredView fails, and this description names both
    // the field and the click method that need the view.
    view = Utils.findRequiredView(source, R.id.crmAdImg, "field 'crmImageView' and method 'onCrmImageClick'");
    target.crmImageView = Utils.castView(view, R.id.crmAdImg, "field 'crmImageView'", ImageView.class);
    crmView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCrmImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeImageView, "field 'closeImageView' and method 'onCloseImageButtonClick'");
    target.closeImageView = Utils.castView(view, R.id.closeImageView, "field 'closeImageView'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseImageButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    MarketingComponent target = this.target;
    // Clearing target first makes a second unbind fail at once instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crmImageView = null;
    target.closeImageView = null;

    crmView.setOnClickListener(null);
    crmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
