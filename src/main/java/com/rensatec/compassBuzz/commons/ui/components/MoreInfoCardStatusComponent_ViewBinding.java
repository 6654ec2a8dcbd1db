/*
 * Connects a MoreInfoCardStatusComponent to the views under a source view. The constructor looks
 * up each view by resource id, checks its class and stores it on the target, then attaches a
 * debounced click handler to the see-transactions button. unbind reverses this by nulling the same
 * fields and removing that listener. Each binding may be unbound once: the first call sets target
 * to null, so a second call throws. Every listed id must exist under source, or construction
 * fails.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class MoreInfoCardStatusComponent_ViewBinding implements Unbinder {
  /**
   * Holds the bound component until unbind, where null becomes the marker that the bindings are
   * already cleared.
   */
  private MoreInfoCardStatusComponent target;

  /**
   * Kept apart from target.seeTransactionsButton so unbind can still reach the view that holds the
   * listener after that field has been nulled.
   */
  private View seeTransactionsButtonView;

  /**
   * Lookups fail fast: findRequiredViewAsType throws IllegalStateException, naming the field from
   * its description string, if the id is missing or the view is of another class. Fields assigned
   * before a failing lookup stay set on the target.
   */
  public MoreInfoCardStatusComponent_ViewBinding(MoreInfoCardStatusComponent target, View source) {
    this.target = target;

    View view;
    target.debitCardStatusHeader = Utils.findRequiredViewAsType(source, R.id.debitCardStatusHeader, "field 'debitCardStatusHeader'", TextView.class);
    target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
    target.enableCardSwitch = Utils.findRequiredViewAsType(source, R.id.creditCardStatusSwitch, "field 'enableCardSwitch'", Switch.class);
    target.enablePurchaseAlertSwitch = Utils.findRequiredViewAsType(source, R.id.pushNotificationsSwitch, "field 'enablePurchaseAlertSwitch'", Switch.class);
    // Fetched as a plain View first because it serves as both a field and a click source; the
    // description names both uses so a missing-view error points at each.
    view = Utils.findRequiredView(source, R.id.seeTransactionsButton, "field 'seeTransactionsButton' and method 'seeTransactionsButtonClick'");
    // castView reports a wrong view class with the field name in the message rather than as a bare
    // ClassCastException.
    target.seeTransactionsButton = Utils.castView(view, R.id.seeTransactionsButton, "field 'seeTransactionsButton'", CustomButton.class);
    seeTransactionsButtonView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs on the
    // main thread, so a burst of taps calls seeTransactionsButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Uses the constructor's target parameter, captured by the anonymous class; unbind removes
        // this listener, so it cannot fire on a cleared component.
        target.seeTransactionsButtonClick();
      }
    });
    target.travelNoticeButton = Utils.findRequiredViewAsType(source, R.id.travelNoticeButton, "field 'travelNoticeButton'", CustomButton.class);
    target.lostStolenButton = Utils.findRequiredViewAsType(source, R.id.lostStolenButton, "field 'lostStolenButton'", CustomButton.class);
    target.changePinButton = Utils.findRequiredViewAsType(source, R.id.changePinButton, "field 'changePinButton'", CustomButton.class);
    target.enrollmentButton = Utils.findRequiredViewAsType(source, R.id.enrollmentButton, "field 'enrollmentButton'", CustomButton.class);
    target.balanceTransferButton = Utils.findRequiredViewAsType(source, R.id.balanceTransferButton, "field 'balanceTransferButton'", CustomButton.class);
    target.cashAdvanceButton = Utils.findRequiredViewAsType(source, R.id.cashAdvanceButton, "field 'cashAdvanceButton'", CustomButton.class);
    target.requestNewCardButton = Utils.findRequiredViewAsType(source, R.id.requestNewCardButton, "field 'requestNewCardButton'", CustomButton.class);
    target.contactCustomButton = Utils.findRequiredViewAsType(source, R.id.contactCustomerService, "field 'contactCustomButton'", CustomButton.class);
    target.seeCvvButton = Utils.findRequiredViewAsType(source, R.id.seeCvvButton, "field 'seeCvvButton'", CustomButton.class);
    target.buttonGroupLayout = Utils.findRequiredViewAsType(source, R.id.buttonGroup, "field 'buttonGroupLayout'", LinearLayout.class);
    target.activateButton = Utils.findRequiredViewAsType(source, R.id.activateCardButton, "field 'activateButton'", Button.class);
    target.authorizedUsersSection = Utils.findRequiredViewAsType(source, R.id.authorizedUsersSection, "field 'authorizedUsersSection'", LinearLayout.class);
    target.authorizedUsersHeader = Utils.findRequiredViewAsType(source, R.id.authorizedUsersHeader, "field 'authorizedUsersHeader'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", FixedHeightListView.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.cardStatusMsg, "field 'errorMessage'", ErrorMessage.class);
    target.setAutoPayButton = Utils.findRequiredViewAsType(source, R.id.setCreditCardAutoPayButton, "field 'setAutoPayButton'", CustomButton.class);
    target.cancelAutoPayButton = Utils.findRequiredViewAsType(source, R.id.cancelCreditCardAutoPayButton, "field 'cancelAutoPayButton'", CustomButton.class);
  }

  @Override
  public void unbind() {
    MoreInfoCardStatusComponent target = this.target;
    // Reached on a second unbind, because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the component's references to its views, so the view tree can be
    // collected even if the component lives on.
    target.debitCardStatusHeader = null;
    target.infoMessage = null;
    target.enableCardSwitch = null;
    target.enablePurchaseAlertSwitch = null;
    target.seeTransactionsButton = null;
    target.travelNoticeButton = null;
    target.lostStolenButton = null;
    target.changePinButton = null;
    target.enrollmentButton = null;
    target.balanceTransferButton = null;
    target.cashAdvanceButton = null;
    target.requestNewCardButton = null;
    target.contactCustomButton = null;
    target.seeCvvButton = null;
    target.buttonGroupLayout = null;
    target.activateButton = null;
    target.authorizedUsersSection = null;
    target.authorizedUsersHeader = null;
    target.listView = null;
    target.errorMessage = null;
    target.setAutoPayButton = null;
    target.cancelAutoPayButton = null;

    // Required because the view still holds the anonymous listener, which in turn references the
    // component.
    seeTransactionsButtonView.setOnClickListener(null);
    seeTransactionsButtonView = null;
  }
}
