/*
 * Binds a BillpaymentAmountSelectionInputView to its layout: the amount entry field, payment-type
 * and amount radio buttons, e-bill buttons, payment-limit labels, and several texts and layouts.
 * Text edits, clicks and checked-state changes are routed to the target's handler methods. Each
 * widget that gets a listener is remembered in a private field. The amount field's TextWatcher is
 * kept as well, because a TextView removes a watcher only by the same reference. The constructor
 * attaches everything, and unbind, which may run once, nulls the target's fields and then detaches
 * every listener.
 */
package com.rensatec.compassBuzz.modules.bill_payments.subprocesses;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioGroup;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalEditText;
import com.google.android.material.textfield.TextInputLayout;

public class BillpaymentAmountSelectionInputView_ViewBinding implements Unbinder {
  private BillpaymentAmountSelectionInputView target;

  private View amountEditTextView;
  /**
   * This field holds the exact watcher instance added to amountEditTextView. Without it, unbind
   * could not remove the watcher, and edits would still reach the cleared target.
   */
  private TextWatcher amountTextWatcher;
  private View viewEbillButtonView;
  private View oneTimePaymentRadioView;
  private View autoPayRadioView;
  private View minimumDueRadioView;
  private View accountBalanceRadioView;
  private View amountDueRadioView;
  private View otherAmountRadioView;
  private View paidAlreadyButtonView;
  private View amountDueSetPaymentLimitView;
  private View accountBalanceSetPaymentLimitView;

  public BillpaymentAmountSelectionInputView_ViewBinding(
      BillpaymentAmountSelectionInputView target, View source) {
    this.target = target;

    View view;
    target.amountHint =
        Utils.findRequiredViewAsType(source, R.id.amountHint, "field 'amountHint'", TextInputLayout.class);
    // findRequiredView throws, with this description in its message, when the id is missing from
    // source. Lookups after a missing id never run.
    view =
        Utils.findRequiredView(
            source, R.id.amountEditText, "field 'amountEditText' and method 'onTextChanged'");
    target.amountEditText = Utils.castView(view, R.id.amountEditText, "field 'amountEditText'", DecimalEditText.class);
    amountEditTextView = view;
    // Only onTextChanged forwards anything. It passes the field's full current text, p0, and
    // ignores the start, before and count values. For example, typing 5 after "12" at the end
    // sends "125". Programmatic setText calls on the field also trigger it.
    amountTextWatcher =
        new TextWatcher() {
          @Override
          public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            target.onTextChanged(p0);
          }

          @Override
          public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
          }

          @Override
          public void afterTextChanged(Editable p0) {
          }
        };
    ((TextView) view).addTextChangedListener(amountTextWatcher);
    // The widget with id viewEbillButton is stored in target.viewEbillLinear and must be a Button.
    // The id decides which widget is bound, whatever the field is called.
    view =
        Utils.findRequiredView(
            source, R.id.viewEbillButton, "field 'viewEbillLinear' and method 'onViewEbillButtonClicked'");
    target.viewEbillLinear = Utils.castView(view, R.id.viewEbillButton, "field 'viewEbillLinear'", Button.class);
    viewEbillButtonView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the pending click
    // is handled. A fast double tap on a button calls its handler once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewEbillButtonClicked();
          }
        });
    view =
        Utils.findRequiredView(
            source,
            R.id.oneTimePaymentRadioButton,
            "field 'oneTimePaymentRadioButton' and method 'onOneTimeRadioButtonCheckedChanged'");
    target.oneTimePaymentRadioButton =
        Utils.castView(view, R.id.oneTimePaymentRadioButton, "field 'oneTimePaymentRadioButton'", CustomRadioButton.class);
    oneTimePaymentRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            target.onOneTimeRadioButtonCheckedChanged(p1);
          }
        });
    view =
        Utils.findRequiredView(
            source,
            R.id.autoPayRadioButton,
            "field 'autoPayRadioButton' and method 'onAutoPaymentRadioButtonCheckedChanged'");
    target.autoPayRadioButton =
        Utils.castView(view, R.id.autoPayRadioButton, "field 'autoPayRadioButton'", CustomRadioButton.class);
    autoPayRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            target.onAutoPaymentRadioButtonCheckedChanged(p1);
          }
        });
    view =
        Utils.findRequiredView(
            source,
            R.id.minumumDueRdBtn,
            "field 'minimumDueRadioButton' and method 'onMinimumAmountDueRadioButtonCheckedChanged'");
    // The amount radio buttons are cast to plain RadioButton, while the two payment-type buttons
    // above must be CustomRadioButton.
    target.minimumDueRadioButton =
        Utils.castView(view, R.id.minumumDueRdBtn, "field 'minimumDueRadioButton'", RadioButton.class);
    minimumDueRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            target.onMinimumAmountDueRadioButtonCheckedChanged(p1);
          }
        });
    view =
        Utils.findRequiredView(
            source,
            R.id.accountBalanceRdBtn,
            "field 'accountBalanceRadioButton' and method 'onAccountBalanceRadioButtonCheckedChanged'");
    target.accountBalanceRadioButton =
        Utils.castView(view, R.id.accountBalanceRdBtn, "field 'accountBalanceRadioButton'", RadioButton.class);
    accountBalanceRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            target.onAccountBalanceRadioButtonCheckedChanged(p1);
          }
        });
    view =
        Utils.findRequiredView(
            source,
            R.id.amountDueRdBtn,
            "field 'amountDueRadioButton', method 'onAmountDueRadioButtonCheckedChanged', and method 'onmountDueRadioButtonCheckedChanged'");
    target.amountDueRadioButton =
        Utils.castView(view, R.id.amountDueRdBtn, "field 'amountDueRadioButton'", RadioButton.class);
    amountDueRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          // One listener feeds two handlers with the same checked state.
          // onAmountDueRadioButtonCheckedChanged always runs before
          // onmountDueRadioButtonCheckedChanged, so reordering these calls changes which handler
          // sees the change first.
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            target.onAmountDueRadioButtonCheckedChanged(p1);
            target.onmountDueRadioButtonCheckedChanged(p1);
          }
        });
    // These texts, layouts and radio groups only get fields and no listeners, so unbind only nulls
    // them.
    target.amountDueRadioBtnText =
        Utils.findRequiredViewAsType(source, R.id.amountDueRadioBtnText, "field 'amountDueRadioBtnText'", TextView.class);
    target.accBlncRadioBtnText =
        Utils.findRequiredViewAsType(source, R.id.accBlncRadioBtnText, "field 'accBlncRadioBtnText'", TextView.class);
    target.accBlncLayout =
        Utils.findRequiredViewAsType(source, R.id.accBlncLayout, "field 'accBlncLayout'", LinearLayout.class);
    view =
        Utils.findRequiredView(
            source,
            R.id.otherAmountRdBtn,
            "field 'oetherAmountRadioButton' and method 'onOtherAmountRadioButtonCheckedChanged'");
    target.oetherAmountRadioButton =
        Utils.castView(view, R.id.otherAmountRdBtn, "field 'oetherAmountRadioButton'", RadioButton.class);
    otherAmountRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            target.onOtherAmountRadioButtonCheckedChanged(p1);
          }
        });
    target.billPaymentRadioGroup =
        Utils.findRequiredViewAsType(source, R.id.billPaymentRadioGroup, "field 'billPaymentRadioGroup'", CustomRadioGroup.class);
    target.amountRadioGroup =
        Utils.findRequiredViewAsType(source, R.id.amountRadioGroup, "field 'amountRadioGroup'", CustomRadioGroup.class);
    target.linearOptions =
        Utils.findRequiredViewAsType(source, R.id.linearOptions, "field 'linearOptions'", LinearLayout.class);
    target.amountLayout =
        Utils.findRequiredViewAsType(source, R.id.amountLayout, "field 'amountLayout'", LinearLayout.class);
    // The separator is bound as a plain View with no cast, so any widget type at that id is
    // accepted.
    target.separatorView = Utils.findRequiredView(source, R.id.separatorView, "field 'separatorView'");
    // The id paidAlreadyButton is bound to target.fileEbillButton, and its clicks reach
    // onFileEbillButtonClicked.
    view =
        Utils.findRequiredView(
            source, R.id.paidAlreadyButton, "field 'fileEbillButton' and method 'onFileEbillButtonClicked'");
    target.fileEbillButton = Utils.castView(view, R.id.paidAlreadyButton, "field 'fileEbillButton'", Button.class);
    paidAlreadyButtonView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onFileEbillButtonClicked();
          }
        });
    // setOnClickListener also makes these CustomTextView labels clickable. The amount-due label
    // calls onSetPaymentLimitClicked, and the account-balance label further down calls
    // onAccountBalanceSetPaymentLimitClicked.
    view =
        Utils.findRequiredView(
            source,
            R.id.amountDueSetPaymentLimitLabel,
            "field 'amountDueSetPaymentLimitLabel' and method 'onSetPaymentLimitClicked'");
    target.amountDueSetPaymentLimitLabel =
        Utils.castView(view, R.id.amountDueSetPaymentLimitLabel, "field 'amountDueSetPaymentLimitLabel'", CustomTextView.class);
    amountDueSetPaymentLimitView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onSetPaymentLimitClicked();
          }
        });
    // The limit amounts and the explanation message are display-only fields with no listener.
    target.amountDueLimitAmount =
        Utils.findRequiredViewAsType(source, R.id.amountDueLimitAmount, "field 'amountDueLimitAmount'", CustomTextView.class);
    view =
        Utils.findRequiredView(
            source,
            R.id.accountBalanceSetPaymentLimitLabel,
            "field 'accountBalanceSetPaymentLimitLabel' and method 'onAccountBalanceSetPaymentLimitClicked'");
    target.accountBalanceSetPaymentLimitLabel =
        Utils.castView(view, R.id.accountBalanceSetPaymentLimitLabel, "field 'accountBalanceSetPaymentLimitLabel'", CustomTextView.class);
    accountBalanceSetPaymentLimitView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onAccountBalanceSetPaymentLimitClicked();
          }
        });
    target.accountBalanceLimitAmount =
        Utils.findRequiredViewAsType(source, R.id.accountBalanceLimitAmount, "field 'accountBalanceLimitAmount'", CustomTextView.class);
    target.setPaymentLimitExplanationInfoMessage =
        Utils.findRequiredViewAsType(source, R.id.setPaymentLimitExplanationInfoMessage, "field 'setPaymentLimitExplanationInfoMessage'", InfoMessage.class);
  }

  @Override
  public void unbind() {
    BillpaymentAmountSelectionInputView target = this.target;
    // Clearing target first marks the binding as used up. A second unbind throws here, before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountHint = null;
    target.amountEditText = null;
    target.viewEbillLinear = null;
    target.oneTimePaymentRadioButton = null;
    target.autoPayRadioButton = null;
    target.minimumDueRadioButton = null;
    target.accountBalanceRadioButton = null;
    target.amountDueRadioButton = null;
    target.amountDueRadioBtnText = null;
    target.accBlncRadioBtnText = null;
    target.accBlncLayout = null;
    target.oetherAmountRadioButton = null;
    target.billPaymentRadioGroup = null;
    target.amountRadioGroup = null;
    target.linearOptions = null;
    target.amountLayout = null;
    target.separatorView = null;
    target.fileEbillButton = null;
    target.amountDueSetPaymentLimitLabel = null;
    target.amountDueLimitAmount = null;
    target.accountBalanceSetPaymentLimitLabel = null;
    target.accountBalanceLimitAmount = null;
    target.setPaymentLimitExplanationInfoMessage = null;

    ((TextView) amountEditTextView).removeTextChangedListener(amountTextWatcher);
    amountTextWatcher = null;
    amountEditTextView = null;
    // Click and check listeners are set to null before each view reference is dropped, so the
    // widgets stop calling into the target after unbind.
    viewEbillButtonView.setOnClickListener(null);
    viewEbillButtonView = null;
    ((CompoundButton) oneTimePaymentRadioView).setOnCheckedChangeListener(null);
    oneTimePaymentRadioView = null;
    ((CompoundButton) autoPayRadioView).setOnCheckedChangeListener(null);
    autoPayRadioView = null;
    ((CompoundButton) minimumDueRadioView).setOnCheckedChangeListener(null);
    minimumDueRadioView = null;
    ((CompoundButton) accountBalanceRadioView).setOnCheckedChangeListener(null);
    accountBalanceRadioView = null;
    ((CompoundButton) amountDueRadioView).setOnCheckedChangeListener(null);
    amountDueRadioView = null;
    ((CompoundButton) otherAmountRadioView).setOnCheckedChangeListener(null);
    otherAmountRadioView = null;
    paidAlreadyButtonView.setOnClickListener(null);
    paidAlreadyButtonView = null;
    amountDueSetPaymentLimitView.setOnClickListener(null);
    amountDueSetPaymentLimitView = null;
    accountBalanceSetPaymentLimitView.setOnClickListener(null);
    accountBalanceSetPaymentLimitView = null;
  }
}
