/*
 * Connects a destination-selection input view to its inflated layout. The constructor looks up
 * each required child view in `source` by id, casts it where a type is given, and stores it in the
 * target's fields. It also attaches three listeners that forward events to the target: clicks on
 * the selection combo, item clicks on the delivery speed list, and clicks on the autopay cancel
 * view. `unbind` reverses this by clearing every field it set and detaching the three listeners.
 * It can succeed only once per instance, and it relies on the three saved views that the
 * constructor stored.
 */
package com.rensatec.compassBuzz.modules.business.subprocesses;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioGroup;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class BusinessTransferDestinationSelectionInputView_ViewBinding implements Unbinder {
  private BusinessTransferDestinationSelectionInputView target;

  /**
   * Holds the same view as `target.selectionCombo`, so that `unbind` can still detach the listener
   * after the target's fields have been nulled.
   */
  private View selectionComboView;

  private View deliverySpeedListView;

  private View creditCardAutopayCancelView;

  public BusinessTransferDestinationSelectionInputView_ViewBinding(BusinessTransferDestinationSelectionInputView target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing, the lookup fails; the description string names both the field and the
    // click method that depend on this view in that error.
    view = Utils.findRequiredView(source, R.id.selectionCombo, "field 'selectionCombo' and method 'onClick'");
    // `castView` checks that the found view is a `TextView` before it is assigned, so a layout
    // with a different widget under this id fails here rather than later.
    target.selectionCombo = Utils.castView(view, R.id.selectionCombo, "field 'selectionCombo'", TextView.class);
    selectionComboView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one burst of taps reaches
    // `target.onClick()` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.dropDownLayout = Utils.findRequiredViewAsType(source, R.id.dropDownLayout, "field 'dropDownLayout'", FrameLayout.class);
    target.floatingHint = Utils.findRequiredViewAsType(source, R.id.floatingHint, "field 'floatingHint'", TextView.class);
    // This view is stored without a cast, so any `View` type under this id is accepted.
    target.toAccSelector = Utils.findRequiredView(source, R.id.toAccSelector, "field 'toAccSelector'");
    target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
    target.optionsRadioGroup = Utils.findRequiredViewAsType(source, R.id.optionsRadioGroup, "field 'optionsRadioGroup'", CustomRadioGroup.class);
    target.bbvaAccountsRadioButton = Utils.findRequiredViewAsType(source, R.id.bbvaAccountsRadioButton, "field 'bbvaAccountsRadioButton'", CustomRadioButton.class);
    target.otherAccountsRadioButton = Utils.findRequiredViewAsType(source, R.id.otherAccountsRadioButton, "field 'otherAccountsRadioButton'", CustomRadioButton.class);
    target.deliverySpeedLayout = Utils.findRequiredViewAsType(source, R.id.deliverySpeedLayout, "field 'deliverySpeedLayout'", LinearLayout.class);
    // The same lookup-then-cast pattern is used because the view is needed both as a typed field
    // and as the holder of the item-click listener.
    view = Utils.findRequiredView(source, R.id.deliverySpeedOptionsListView, "field 'deliverySpeedOptionsListView' and method 'onDeliverySpeedItemClicked'");
    target.deliverySpeedOptionsListView = Utils.castView(view, R.id.deliverySpeedOptionsListView, "field 'deliverySpeedOptionsListView'", ListView.class);
    deliverySpeedListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the tapped row index is passed on; the parent, row view and row id are discarded.
        target.onDeliverySpeedItemClicked(position);
      }
    });
    target.memoLayout = Utils.findRequiredViewAsType(source, R.id.memoLayout, "field 'memoLayout'", LinearLayout.class);
    target.memoText = Utils.findRequiredViewAsType(source, R.id.memoText, "field 'memoText'", CustomEditText.class);
    target.creditCardAutopayInfoLinear = Utils.findRequiredViewAsType(source, R.id.creditCardAutopayInfoLinear, "field 'creditCardAutopayInfoLinear'", LinearLayout.class);
    target.creditCardAutopayNextPaymentDateValue = Utils.findRequiredViewAsType(source, R.id.creditCardAutopayNextPaymentDateValue, "field 'creditCardAutopayNextPaymentDateValue'", CustomTextView.class);
    target.creditCardAutopayPaymentAmountValue = Utils.findRequiredViewAsType(source, R.id.creditCardAutopayPaymentAmountValue, "field 'creditCardAutopayPaymentAmountValue'", CustomTextView.class);
    // The cancel view gets the same treatment as the selection combo: a typed field plus a saved
    // reference for listener removal.
    view = Utils.findRequiredView(source, R.id.creditCardAutopayCancel, "field 'creditCardAutopayCancel' and method 'onCancelCreditCardAutopayClick'");
    target.creditCardAutopayCancel = Utils.castView(view, R.id.creditCardAutopayCancel, "field 'creditCardAutopayCancel'", CustomTextView.class);
    creditCardAutopayCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelCreditCardAutopayClick();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessTransferDestinationSelectionInputView target = this.target;
    // A second call finds `target` already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the target stop holding its child views once the binding is
    // released.
    target.selectionCombo = null;
    target.dropDownLayout = null;
    target.floatingHint = null;
    target.toAccSelector = null;
    target.infoMessage = null;
    target.optionsRadioGroup = null;
    target.bbvaAccountsRadioButton = null;
    target.otherAccountsRadioButton = null;
    target.deliverySpeedLayout = null;
    target.deliverySpeedOptionsListView = null;
    target.memoLayout = null;
    target.memoText = null;
    target.creditCardAutopayInfoLinear = null;
    target.creditCardAutopayNextPaymentDateValue = null;
    target.creditCardAutopayPaymentAmountValue = null;
    target.creditCardAutopayCancel = null;

    // The listeners are cleared through the saved references, because the target's fields were
    // nulled just above.
    selectionComboView.setOnClickListener(null);
    selectionComboView = null;
    ((AdapterView<?>) deliverySpeedListView).setOnItemClickListener(null);
    deliverySpeedListView = null;
    creditCardAutopayCancelView.setOnClickListener(null);
    creditCardAutopayCancelView = null;
  }
}
