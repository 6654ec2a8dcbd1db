/*
 * Wires RequestNewCardConfirmationFragment to its layout with ButterKnife. The constructor looks
 * up each bound view by id and assigns it to the matching fragment field. Each lookup fails with
 * the quoted field description if the view is missing or has the wrong type. Taps on the submit
 * button are routed through a DebouncingOnClickListener to onContinueButtonClicked. unbind
 * reverses this and may run only once.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;

public class RequestNewCardConfirmationFragment_ViewBinding implements Unbinder {
  private RequestNewCardConfirmationFragment target;

  /**
   * Held separately from the fragment field so unbind can still detach the click listener after
   * the fragment's fields are nulled.
   */
  private View submitButtonView;

  public RequestNewCardConfirmationFragment_ViewBinding(final RequestNewCardConfirmationFragment target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The description names both the field and the click method, so a missing submitButton is
    // reported for both bindings.
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onContinueButtonClicked'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
    submitButtonView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, which limits
    // duplicate submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContinueButtonClicked();
      }
    });
    target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
    target.deliveryAddressTx = Utils.findRequiredViewAsType(source, R.id.deliveryAddressTx, "field 'deliveryAddressTx'", TextView.class);
    target.nameTx = Utils.findRequiredViewAsType(source, R.id.nameTx, "field 'nameTx'", TextView.class);
    target.deliveryMethodTx = Utils.findRequiredViewAsType(source, R.id.deliveryMethodTx, "field 'deliveryMethodTx'", TextView.class);
    target.cardReplacementTx = Utils.findRequiredViewAsType(source, R.id.cardReplacementTx, "field 'cardReplacementTx'", TextView.class);
    target.totalTx = Utils.findRequiredViewAsType(source, R.id.totalTx, "field 'totalTx'", TextView.class);
    target.cardNickName = Utils.findRequiredViewAsType(source, R.id.cardNickName, "field 'cardNickName'", TextView.class);
    target.warningMessage = Utils.findRequiredViewAsType(source, R.id.warningMessage, "field 'warningMessage'", InfoMessage.class);
  }

  @Override
  public void unbind() {
    RequestNewCardConfirmationFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.submitButton = null;
    target.infoMessage = null;
    target.deliveryAddressTx = null;
    target.nameTx = null;
    target.deliveryMethodTx = null;
    target.cardReplacementTx = null;
    target.totalTx = null;
    target.cardNickName = null;
    target.warningMessage = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
