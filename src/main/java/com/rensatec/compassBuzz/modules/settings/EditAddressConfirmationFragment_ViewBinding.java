/*
 * Connects the fragment's view fields to views in the inflated layout and routes clicks on the
 * submit button, close button and existing-address row to the fragment's handlers through
 * debouncing listeners. The constructor looks up each view, failing if a required view is missing
 * or has the wrong type, and keeps the three clickable views so unbind can detach their listeners.
 * unbind clears every bound field and listener and may run only once per instance.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

/**
 * Holds the target only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class EditAddressConfirmationFragment_ViewBinding implements Unbinder {
  private EditAddressConfirmationFragment target;

  /**
   * Kept with the other two view fields so unbind can remove the listener set in the constructor.
   */
  private View closeButtonView;

  private View submitButtonView;

  private View chooseExistingAddrView;

  public EditAddressConfirmationFragment_ViewBinding(final EditAddressConfirmationFragment target,
      View source) {
    this.target = target;

    View view;
    target.captureLinearLayout = Utils.findRequiredViewAsType(source, R.id.captureLinearLayout, "field 'captureLinearLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.addressLayoutView, "field 'addressLayout'", RelativeLayout.class);
    target.replacementAddressLayout = Utils.findRequiredViewAsType(source, R.id.replacementAddressLayoutView, "field 'replacementAddressLayout'", RelativeLayout.class);
    target.accountsHeaderText = Utils.findRequiredViewAsType(source, R.id.accountsHeaderTextView, "field 'accountsHeaderText'", TextView.class);
    target.accountsLayout = Utils.findRequiredViewAsType(source, R.id.linkedAccountsLayout, "field 'accountsLayout'", LinearLayout.class);
    target.chooseReplacementAddrLayout = Utils.findRequiredViewAsType(source, R.id.chooseReplacementAddrLayout, "field 'chooseReplacementAddrLayout'", LinearLayout.class);
    // Looked up untyped and then cast, because the plain view is also needed for the click
    // listener; the description string names both the field and the handler for the error message.
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onSubmitButtonClicked'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", CustomButton.class);
    submitButtonView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely, so a rapid double tap on
    // submit does not start the presenter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'onCloseButtonClicked'");
    target.closeButton = Utils.castView(view, R.id.closeButton, "field 'closeButton'", CustomButton.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseButtonClicked();
      }
    });
    target.deleteInfoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'deleteInfoMessage'", InfoMessage.class);
    target.confirmEmailSentMessage = Utils.findRequiredViewAsType(source, R.id.confirmNotificationMessage, "field 'confirmEmailSentMessage'", InfoMessage.class);
    // Only a click handler is bound here; the row has no matching field in the fragment.
    view = Utils.findRequiredView(source, R.id.chooseExistingAddrLayout, "method 'onChooseReplacementAddressClicked'");
    chooseExistingAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseReplacementAddressClicked();
      }
    });
  }

  /**
   * The target is cleared first, so a second call throws at once instead of nulling fields again.
   */
  @Override
  public void unbind() {
    EditAddressConfirmationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.captureLinearLayout = null;
    target.scrollView = null;
    target.addressLayout = null;
    target.replacementAddressLayout = null;
    target.accountsHeaderText = null;
    target.accountsLayout = null;
    target.chooseReplacementAddrLayout = null;
    target.submitButton = null;
    target.closeButton = null;
    target.deleteInfoMessage = null;
    target.confirmEmailSentMessage = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listener classes.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    chooseExistingAddrView.setOnClickListener(null);
    chooseExistingAddrView = null;
  }
}
