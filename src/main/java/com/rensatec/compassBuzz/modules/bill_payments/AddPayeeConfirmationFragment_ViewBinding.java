/*
 * Connects an AddPayeeConfirmationFragment to its inflated layout with ButterKnife. The
 * constructor looks up each required view by id, casts it and stores it in a fragment field, then
 * wires four buttons to fragment handlers through debouncing click listeners. The binding keeps
 * its own references to those four clickable views so that unbind can detach their listeners
 * later. unbind must follow the constructor and may run only once: it nulls the fragment's view
 * fields and its own references, and a second call throws IllegalStateException.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class AddPayeeConfirmationFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private AddPayeeConfirmationFragment target;

  /**
   * These four fields keep the raw clickable views apart from the fragment's typed fields. unbind
   * nulls the fragment's fields first, so it needs these references to clear the listeners
   * afterwards.
   */
  private View cancelPayeeButton;
  private View acceptButton;
  private View makeBillPaymentButton;
  private View getEbillButton;

  public AddPayeeConfirmationFragment_ViewBinding(final AddPayeeConfirmationFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if source has no view with the id or the view is not
    // of the given class. The quoted text only names the field in that error message.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
    target.payeeImageView = Utils.findRequiredViewAsType(source, R.id.payeeReviewIcon, "field 'payeeImageView'", ImageView.class);
    target.payeeNameTextView = Utils.findRequiredViewAsType(source, R.id.payeeNameTextView, "field 'payeeNameTextView'", CustomTextView.class);
    target.phoneNumberValueTextView = Utils.findRequiredViewAsType(source, R.id.phNumFieldValue, "field 'phoneNumberValueTextView'", CustomTextView.class);
    target.phoneNumberLabelTextView = Utils.findRequiredViewAsType(source, R.id.phoneNumberLabel, "field 'phoneNumberLabelTextView'", CustomTextView.class);
    target.accountNumberLabelTextView = Utils.findRequiredViewAsType(source, R.id.accountNumberLabel, "field 'accountNumberLabelTextView'", CustomTextView.class);
    target.accountNumberValueTextView = Utils.findRequiredViewAsType(source, R.id.accNumFieldValue, "field 'accountNumberValueTextView'", CustomTextView.class);
    target.payeeNickNameLabel = Utils.findRequiredViewAsType(source, R.id.payeeNickNameLabel, "field 'payeeNickNameLabel'", CustomTextView.class);
    target.payeeNickNameTextView = Utils.findRequiredViewAsType(source, R.id.payeeNickNameValue, "field 'payeeNickNameTextView'", CustomTextView.class);
    target.addressLabel = Utils.findRequiredViewAsType(source, R.id.addressLabel, "field 'addressLabel'", CustomTextView.class);
    target.payeeAddress1 = Utils.findRequiredViewAsType(source, R.id.address1Value, "field 'payeeAddress1'", CustomTextView.class);
    target.payeeAddress2 = Utils.findRequiredViewAsType(source, R.id.address2Value, "field 'payeeAddress2'", CustomTextView.class);

    View view;
    // The view is looked up once and used twice: it is cast for the fragment's CustomButton field,
    // and it is kept untyped here for the listener.
    view = Utils.findRequiredView(source, R.id.cancelPayeeButton, "field 'cancelPayeeButton' and method 'onDeletePayeeClick'");
    target.cancelPayeeButton = Utils.castView(view, R.id.cancelPayeeButton, "field 'cancelPayeeButton'", CustomButton.class);
    cancelPayeeButton = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has already taken, so
    // a quick double tap calls onDeletePayeeClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDeletePayeeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.makeBillPaymentButton, "field 'makeBillPaymentButton' and method 'onMakeBillPaymentClick'");
    target.makeBillPaymentButton = Utils.castView(view, R.id.makeBillPaymentButton, "field 'makeBillPaymentButton'", CustomButton.class);
    makeBillPaymentButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMakeBillPaymentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.getEbillButton, "field 'getEbillButton' and method 'onGetEbillButtonClick'");
    target.getEbillButton = Utils.castView(view, R.id.getEbillButton, "field 'getEbillButton'", CustomButton.class);
    getEbillButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGetEbillButtonClick();
      }
    });
    // The savePayeeButton view feeds the fragment's acceptButton field and its generic onClick
    // handler, which is why the layout id and the field name differ here.
    view = Utils.findRequiredView(source, R.id.savePayeeButton, "field 'acceptButton' and method 'onClick'");
    target.acceptButton = Utils.castView(view, R.id.savePayeeButton, "field 'acceptButton'", CustomButton.class);
    acceptButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddPayeeConfirmationFragment target = this.target;
    // target is null only after an earlier unbind, so this guard makes a second unbind fail at
    // once instead of running into null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.payeeImageView = null;
    target.payeeNameTextView = null;
    target.phoneNumberValueTextView = null;
    target.phoneNumberLabelTextView = null;
    target.accountNumberLabelTextView = null;
    target.accountNumberValueTextView = null;
    target.payeeNickNameLabel = null;
    target.payeeNickNameTextView = null;
    target.addressLabel = null;
    target.payeeAddress1 = null;
    target.payeeAddress2 = null;
    target.cancelPayeeButton = null;
    target.makeBillPaymentButton = null;
    target.getEbillButton = null;
    target.acceptButton = null;

    // Listeners are cleared through the binding's own references because the fragment's button
    // fields were nulled just above. Removing them stops the views from holding on to the fragment
    // through the handlers.
    cancelPayeeButton.setOnClickListener(null);
    cancelPayeeButton = null;
    makeBillPaymentButton.setOnClickListener(null);
    makeBillPaymentButton = null;
    getEbillButton.setOnClickListener(null);
    getEbillButton = null;
    acceptButton.setOnClickListener(null);
    acceptButton = null;
  }
}
