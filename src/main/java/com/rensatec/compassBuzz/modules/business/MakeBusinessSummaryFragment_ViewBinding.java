/*
 * Connects MakeBusinessSummaryFragment's annotated fields and click methods to its layout using
 * ButterKnife. The constructor looks up each view by id and casts it to its field type, and
 * ButterKnife throws if a required view is missing or has the wrong type. The close and download
 * buttons get debounced click listeners that call the fragment's handlers. unbind reverses all of
 * this and may run only once.
 */
package com.rensatec.compassBuzz.modules.business;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class MakeBusinessSummaryFragment_ViewBinding implements Unbinder {
  private MakeBusinessSummaryFragment target;

  /**
   * Kept so unbind can detach the click listener even after the fragment's own field has been
   * cleared.
   */
  private View closeButtonView;

  private View downloadButtonView;

  public MakeBusinessSummaryFragment_ViewBinding(final MakeBusinessSummaryFragment target,
      View source) {
    this.target = target;

    View view;
    target.captureLinearLayout = Utils.findRequiredViewAsType(source, R.id.captureLinearLayout, "field 'captureLinearLayout'", LinearLayout.class);
    target.transferDate = Utils.findRequiredViewAsType(source, R.id.transferDate, "field 'transferDate'", CustomTextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", TextView.class);
    target.additionalInfoLayout = Utils.findRequiredViewAsType(source, R.id.additionalInfoLayout, "field 'additionalInfoLayout'", LinearLayout.class);
    target.sourceTextView = Utils.findRequiredViewAsType(source, R.id.sourceTextView, "field 'sourceTextView'", CustomTextView.class);
    target.fromAccountLabel = Utils.findRequiredViewAsType(source, R.id.fromAccountLabel, "field 'fromAccountLabel'", CustomTextView.class);
    target.toAccountLabel = Utils.findRequiredViewAsType(source, R.id.toAccountLabel, "field 'toAccountLabel'", CustomTextView.class);
    target.destinationTextView = Utils.findRequiredViewAsType(source, R.id.destinationTextView, "field 'destinationTextView'", CustomTextView.class);
    target.destinationImageView = Utils.findRequiredViewAsType(source, R.id.destinationImageView, "field 'destinationImageView'", ImageView.class);
    target.reviewTransfer = Utils.findRequiredViewAsType(source, R.id.reviewTransfer, "field 'reviewTransfer'", TextView.class);
    // One lookup serves both the field and the click method, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'onCloseButtonClick'");
    target.closeButton = Utils.castView(view, R.id.closeButton, "field 'closeButton'", CustomButton.class);
    closeButtonView = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
    // double tap calls onCloseButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.downloadButton, "field 'downloadButton' and method 'onDownloadButtonClick'");
    target.downloadButton = Utils.castView(view, R.id.downloadButton, "field 'downloadButton'", Button.class);
    downloadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadButtonClick();
      }
    });
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MakeBusinessSummaryFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.captureLinearLayout = null;
    target.transferDate = null;
    target.amountTextView = null;
    target.additionalInfoLayout = null;
    target.sourceTextView = null;
    target.fromAccountLabel = null;
    target.toAccountLabel = null;
    target.destinationTextView = null;
    target.destinationImageView = null;
    target.reviewTransfer = null;
    target.closeButton = null;
    target.downloadButton = null;
    target.parentLayout = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    downloadButtonView.setOnClickListener(null);
    downloadButtonView = null;
  }
}
