/*
 * Binds AddSourceSummaryFragment's annotated view fields to views found by id in the given source
 * view. It sends verify-button clicks to onVerifyAccountButtonClick and close-button clicks to
 * onCloseButtonClick. The constructor does each lookup and attaches both listeners; unbind clears
 * each field, removes both listeners and drops the fragment reference. Calling unbind a second
 * time throws.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.WarningMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class AddSourceSummaryFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; its being null means the bindings were already
   * cleared.
   */
  private AddSourceSummaryFragment target;

  /**
   * Held apart from the fragment's button field so that the listener can still be removed after
   * unbind nulls that field.
   */
  private View verifyAccountButtonView;

  /**
   * Same role as verifyAccountButtonView, for the close button.
   */
  private View closeButtonView;

  public AddSourceSummaryFragment_ViewBinding(final AddSourceSummaryFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type throws, and the quoted
    // field name goes into the error message.
    target.payeeFullNameTextView = Utils.findRequiredViewAsType(source, R.id.payeeFullNameTextView, "field 'payeeFullNameTextView'", TextView.class);
    target.payeeAccountNumberTextView = Utils.findRequiredViewAsType(source, R.id.payeeAccountNumberTextView, "field 'payeeAccountNumberTextView'", TextView.class);
    target.accountRelativeLayout = Utils.findRequiredViewAsType(source, R.id.accountRelativeLayout, "field 'accountRelativeLayout'", LinearLayout.class);
    target.bankNameLabelACHSection = Utils.findRequiredViewAsType(source, R.id.bankNameLabelACHSection, "field 'bankNameLabelACHSection'", TextView.class);
    target.bankNameTVACHSection = Utils.findRequiredViewAsType(source, R.id.bankNameTVACHSection, "field 'bankNameTVACHSection'", TextView.class);
    target.routingLabelACHSection = Utils.findRequiredViewAsType(source, R.id.routingLabelACHSection, "field 'routingLabelACHSection'", TextView.class);
    target.routingTVACHSection = Utils.findRequiredViewAsType(source, R.id.routingTVACHSection, "field 'routingTVACHSection'", TextView.class);
    target.sectionACHTransfer = Utils.findRequiredViewAsType(source, R.id.sectionACHTransfer, "field 'sectionACHTransfer'", LinearLayout.class);
    target.payeeImageView = Utils.findRequiredViewAsType(source, R.id.payeeImageView, "field 'payeeImageView'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.sourceAccountNotVerifiedWarning = Utils.findRequiredViewAsType(source, R.id.sourceAccountNotVerifiedWarning, "field 'sourceAccountNotVerifiedWarning'", WarningMessage.class);
    target.secondaryInfoLayout = Utils.findRequiredViewAsType(source, R.id.secondaryInfoLayout, "field 'secondaryInfoLayout'", LinearLayout.class);
    target.screenTypeMessage = Utils.findRequiredViewAsType(source, R.id.screenTypeMessage, "field 'screenTypeMessage'", TextView.class);
    // Fetched as a plain View so that one reference serves the cast field, the listener and
    // verifyAccountButtonView.
    view = Utils.findRequiredView(source, R.id.verifyAccountButton, "field 'verifyAccountButton' and method 'onVerifyAccountButtonClick'");
    target.verifyAccountButton = Utils.castView(view, R.id.verifyAccountButton, "field 'verifyAccountButton'", CustomButton.class);
    verifyAccountButtonView = view;
    // The debouncing listener suppresses rapid repeat taps, so one double tap does not reach the
    // presenter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onVerifyAccountButtonClick();
      }
    });
    // The local view variable is reused; verifyAccountButtonView already holds the earlier button.
    view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'onCloseButtonClick'");
    target.closeButton = Utils.castView(view, R.id.closeButton, "field 'closeButton'", CustomButton.class);
    closeButtonView = view;
    // Close taps go through the same kind of debouncing, which keeps a double tap from calling
    // submitSummary twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddSourceSummaryFragment target = this.target;
    // A second unbind throws instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payeeFullNameTextView = null;
    target.payeeAccountNumberTextView = null;
    target.accountRelativeLayout = null;
    target.bankNameLabelACHSection = null;
    target.bankNameTVACHSection = null;
    target.routingLabelACHSection = null;
    target.routingTVACHSection = null;
    target.sectionACHTransfer = null;
    target.payeeImageView = null;
    target.scrollView = null;
    target.sourceAccountNotVerifiedWarning = null;
    target.secondaryInfoLayout = null;
    target.screenTypeMessage = null;
    target.verifyAccountButton = null;
    target.closeButton = null;

    // Removing both listeners stops the buttons from keeping a reference to the fragment after
    // unbinding.
    verifyAccountButtonView.setOnClickListener(null);
    verifyAccountButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
