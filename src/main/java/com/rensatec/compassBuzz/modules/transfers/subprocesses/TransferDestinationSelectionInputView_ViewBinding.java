/*
 * Binds a TransferDestinationSelectionInputView to its inflated layout. The constructor looks up
 * each required child by id, casts it, and stores it in the target's fields. It also wires click,
 * checked-change and item-click listeners that forward into the target's handler methods. Views
 * that carry a listener are also kept in private fields so unbind can detach their listeners.
 * unbind may succeed only once: it nulls the target's fields, removes the listeners, and throws if
 * the bindings were already cleared.
 */
package com.rensatec.compassBuzz.modules.transfers.subprocesses;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioGroup;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class TransferDestinationSelectionInputView_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  private TransferDestinationSelectionInputView target;

  /**
   * Listened views are kept apart from the target's fields because unbind nulls those fields
   * before it detaches the listeners.
   */
  private View viewSelectionCombo;

  private View viewAddDestination;

  private View viewBbvaAccounts;

  private View viewOtherAccounts;

  private View viewPopMoney;

  private View viewDeliverySpeedOptions;

  private View viewCreditCardAutopayCancel;

  public TransferDestinationSelectionInputView_ViewBinding(TransferDestinationSelectionInputView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the source layout; the description string
    // names the field and method so that error identifies what failed to bind.
    view = Utils.findRequiredView(source, R.id.selectionCombo, "field 'selectionCombo' and method 'onAccountSelectionClick'");
    target.selectionCombo = Utils.castView(view, R.id.selectionCombo, "field 'selectionCombo'", TextView.class);
    viewSelectionCombo = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, so a rapid double tap calls onAccountSelectionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountSelectionClick();
      }
    });
    target.dropDownLayout = Utils.findRequiredViewAsType(source, R.id.dropDownLayout, "field 'dropDownLayout'", FrameLayout.class);
    target.floatingHint = Utils.findRequiredViewAsType(source, R.id.floatingHint, "field 'floatingHint'", TextView.class);
    // Stored as a plain View, so no cast or type check is applied.
    target.toAccSelector = Utils.findRequiredView(source, R.id.toAccSelector, "field 'toAccSelector'");
    view = Utils.findRequiredView(source, R.id.addDestinationutton, "field 'addDestinationutton' and method 'onAddAccountClick'");
    target.addDestinationutton = Utils.castView(view, R.id.addDestinationutton, "field 'addDestinationutton'", CustomButton.class);
    viewAddDestination = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAccountClick();
      }
    });
    target.optionsRadioGroup = Utils.findRequiredViewAsType(source, R.id.optionsRadioGroup, "field 'optionsRadioGroup'", CustomRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.bbvaAccountsRadioButton, "field 'bbvaAccountsRadioButton' and method 'bbvaAccountsRadioButtonCheckedChanged'");
    target.bbvaAccountsRadioButton = Utils.castView(view, R.id.bbvaAccountsRadioButton, "field 'bbvaAccountsRadioButton'", CustomRadioButton.class);
    viewBbvaAccounts = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // Only the new checked flag is forwarded, and the handler runs on both check and uncheck, so
      // bbvaAccountsRadioButtonCheckedChanged must test the flag itself.
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.bbvaAccountsRadioButtonCheckedChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.otherAccountsRadioButton, "field 'otherAccountsRadioButton' and method 'otherAccountsRadioButtonCheckedChanged'");
    target.otherAccountsRadioButton = Utils.castView(view, R.id.otherAccountsRadioButton, "field 'otherAccountsRadioButton'", CustomRadioButton.class);
    viewOtherAccounts = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.otherAccountsRadioButtonCheckedChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.popMoneyRadioButton, "field 'popMoneyRadioButton' and method 'popMoneyRadioButtonCheckedChanged'");
    target.popMoneyRadioButton = Utils.castView(view, R.id.popMoneyRadioButton, "field 'popMoneyRadioButton'", CustomRadioButton.class);
    viewPopMoney = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.popMoneyRadioButtonCheckedChanged(p1);
      }
    });
    target.memoLayout = Utils.findRequiredViewAsType(source, R.id.memoLayout, "field 'memoLayout'", LinearLayout.class);
    target.memoText = Utils.findRequiredViewAsType(source, R.id.memoText, "field 'memoText'", CustomEditText.class);
    target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
    target.autoPayInfoMessage = Utils.findRequiredViewAsType(source, R.id.autoPayInfoMessage, "field 'autoPayInfoMessage'", InfoMessage.class);
    target.deliverySpeedLayout = Utils.findRequiredViewAsType(source, R.id.deliverySpeedLayout, "field 'deliverySpeedLayout'", LinearLayout.class);
    // The same required-view and cast pattern applies here, but the listener is an item-click
    // listener on the list rather than a click listener on the view.
    view = Utils.findRequiredView(source, R.id.deliverySpeedOptionsListView, "field 'deliverySpeedOptionsListView' and method 'onDeliverySpeedItemClicked'");
    target.deliverySpeedOptionsListView = Utils.castView(view, R.id.deliverySpeedOptionsListView, "field 'deliverySpeedOptionsListView'", ListView.class);
    viewDeliverySpeedOptions = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      // Only the clicked position p2 is forwarded; the row view and row id are dropped. For
      // example, tapping the second row calls onDeliverySpeedItemClicked(1).
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onDeliverySpeedItemClicked(p2);
      }
    });
    // These three lookups attach no listener, so they get no private view field and unbind only
    // nulls them on the target.
    target.creditCardAutopayInfoLinear = Utils.findRequiredViewAsType(source, R.id.creditCardAutopayInfoLinear, "field 'creditCardAutopayInfoLinear'", LinearLayout.class);
    target.creditCardAutopayNextPaymentDateValue = Utils.findRequiredViewAsType(source, R.id.creditCardAutopayNextPaymentDateValue, "field 'creditCardAutopayNextPaymentDateValue'", CustomTextView.class);
    target.creditCardAutopayPaymentAmountValue = Utils.findRequiredViewAsType(source, R.id.creditCardAutopayPaymentAmountValue, "field 'creditCardAutopayPaymentAmountValue'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.creditCardAutopayCancel, "field 'creditCardAutopayCancel' and method 'onCancelCreditCardAutopayClick'");
    target.creditCardAutopayCancel = Utils.castView(view, R.id.creditCardAutopayCancel, "field 'creditCardAutopayCancel'", CustomTextView.class);
    viewCreditCardAutopayCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelCreditCardAutopayClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local and the field is nulled first, so a second unbind sees
    // null and throws instead of clearing twice.
    TransferDestinationSelectionInputView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectionCombo = null;
    target.dropDownLayout = null;
    target.floatingHint = null;
    target.toAccSelector = null;
    target.addDestinationutton = null;
    target.optionsRadioGroup = null;
    target.bbvaAccountsRadioButton = null;
    target.otherAccountsRadioButton = null;
    target.popMoneyRadioButton = null;
    target.memoLayout = null;
    target.memoText = null;
    target.infoMessage = null;
    target.autoPayInfoMessage = null;
    target.deliverySpeedLayout = null;
    target.deliverySpeedOptionsListView = null;
    target.creditCardAutopayInfoLinear = null;
    target.creditCardAutopayNextPaymentDateValue = null;
    target.creditCardAutopayPaymentAmountValue = null;
    target.creditCardAutopayCancel = null;

    // Listeners are removed through the private copies, with the same casts used when they were
    // attached, because the target's fields were already nulled above.
    viewSelectionCombo.setOnClickListener(null);
    viewSelectionCombo = null;
    viewAddDestination.setOnClickListener(null);
    viewAddDestination = null;
    ((CompoundButton) viewBbvaAccounts).setOnCheckedChangeListener(null);
    viewBbvaAccounts = null;
    ((CompoundButton) viewOtherAccounts).setOnCheckedChangeListener(null);
    viewOtherAccounts = null;
    ((CompoundButton) viewPopMoney).setOnCheckedChangeListener(null);
    viewPopMoney = null;
    ((AdapterView<?>) viewDeliverySpeedOptions).setOnItemClickListener(null);
    viewDeliverySpeedOptions = null;
    viewCreditCardAutopayCancel.setOnClickListener(null);
    viewCreditCardAutopayCancel = null;
  }
}
