/*
 * Connects an InternationalAmountSelectionInputView to the widgets inside a root view. The
 * constructor looks up each widget by resource ID, stores it in a field of the target, and
 * attaches listeners that forward focus changes, text edits and clicks to methods of the target.
 * Views that carry listeners are also kept in this object so unbind can detach exactly those
 * listeners later. unbind may be called only once; a second call throws IllegalStateException.
 */
package com.rensatec.compassBuzz.modules.internationals.subprocesses;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class InternationalAmountSelectionInputView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks that unbinding has already happened.
   */
  private InternationalAmountSelectionInputView target;

  /**
   * Kept for unbind, since removeTextChangedListener needs the same watcher instance that was
   * added.
   */
  private View transferAmountView;
  private TextWatcher transferAmountWatcher;
  private View convertedTxnView;
  private TextWatcher convertedTxnWatcher;
  private View secondFlagView;
  private View exchangeRateView;
  private View reasonView;
  private TextWatcher reasonWatcher;
  private View needSendMoreView;

  /**
   * Throws an exception naming the field if source lacks an ID or a widget has the wrong type, so
   * a layout mismatch shows up on the first bind rather than later as a null field.
   */
  public InternationalAmountSelectionInputView_ViewBinding(InternationalAmountSelectionInputView target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the view is missing; it names
    // the field and both methods bound to this view.
    view = Utils.findRequiredView(source, R.id.transferAmountEditText, "field 'transferAmountEditText', method 'onAmountEditTextFocusChanged', and method 'onTextChanged'");
    target.transferAmountEditText = Utils.castView(view, R.id.transferAmountEditText, "field 'transferAmountEditText'", TextInputEditText.class);
    transferAmountView = view;
    // Focus changes on the amount field go to the target together with the view and whether it
    // gained focus.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onAmountEditTextFocusChanged(v, hasFocus);
      }
    });
    // Only onTextChanged forwards, passing the full current text; the before and after callbacks
    // do nothing. The watcher is added right after through a TextView cast, which holds because
    // TextInputEditText extends TextView.
    transferAmountWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChanged(text);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(transferAmountWatcher);
    // Widgets without listeners are looked up and cast in one step and are not kept here; unbind
    // only nulls their target fields.
    target.originHint = Utils.findRequiredViewAsType(source, R.id.originHint, "field 'originHint'", TextInputLayout.class);
    target.originAmountLayout = Utils.findRequiredViewAsType(source, R.id.originAmountLayout, "field 'originAmountLayout'", RelativeLayout.class);
    target.firstFlagTextView = Utils.findRequiredViewAsType(source, R.id.firstFlagTextView, "field 'firstFlagTextView'", TextView.class);
    target.firstFlagImageView = Utils.findRequiredViewAsType(source, R.id.firstFlagImageView, "field 'firstFlagImageView'", ImageView.class);
    target.convertedFlagImageView = Utils.findRequiredViewAsType(source, R.id.convertedFlagImageView, "field 'convertedFlagImageView'", ImageView.class);
    // The converted-amount field gets the same focus-and-text wiring as the amount field, routed
    // to its own target methods.
    view = Utils.findRequiredView(source, R.id.convertedTxnEditText, "field 'convertedTxnEditText', method 'onAmountToEditTextFocusChanged', and method 'onTextToChanged'");
    target.convertedTxnEditText = Utils.castView(view, R.id.convertedTxnEditText, "field 'convertedTxnEditText'", TextInputEditText.class);
    convertedTxnView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onAmountToEditTextFocusChanged(v, hasFocus);
      }
    });
    convertedTxnWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextToChanged(text);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(convertedTxnWatcher);
    target.convertedHint = Utils.findRequiredViewAsType(source, R.id.convertedHint, "field 'convertedHint'", TextInputLayout.class);
    target.convertedFlagView = Utils.findRequiredViewAsType(source, R.id.convertedFlagView, "field 'convertedFlagView'", RelativeLayout.class);
    target.destinationCurrencySelector = Utils.findRequiredViewAsType(source, R.id.destinationCurrencySelector, "field 'destinationCurrencySelector'", LinearLayout.class);
    target.convertedFlagCurrency = Utils.findRequiredViewAsType(source, R.id.convertedFlagCurrency, "field 'convertedFlagCurrency'", TextView.class);
    // The second flag image is the only flag view that responds to clicks; the other flag views
    // are bound as plain fields.
    view = Utils.findRequiredView(source, R.id.secondFlagImageView, "field 'secondFlagImageView' and method 'onFlagButtonClick'");
    target.secondFlagImageView = Utils.castView(view, R.id.secondFlagImageView, "field 'secondFlagImageView'", ImageView.class);
    secondFlagView = view;
    // DebouncingOnClickListener drops further clicks until a re-enable posted to the main thread
    // has run, so a quick double tap calls onFlagButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFlagButtonClick();
      }
    });
    target.secondFlagTextView = Utils.findRequiredViewAsType(source, R.id.secondFlagTextView, "field 'secondFlagTextView'", TextView.class);
    target.limitText = Utils.findRequiredViewAsType(source, R.id.limitText, "field 'limitText'", TextView.class);
    target.transactionLimitFieldValue = Utils.findRequiredViewAsType(source, R.id.transactionLimitFieldValue, "field 'transactionLimitFieldValue'", TextView.class);
    target.amountYouSendTextView = Utils.findRequiredViewAsType(source, R.id.amountYouSendTextView, "field 'amountYouSendTextView'", TextView.class);
    target.reasonTransactionLinear = Utils.findRequiredViewAsType(source, R.id.reasonTransactionLinear, "field 'reasonTransactionLinear'", LinearLayout.class);
    target.exchangeLimitLinear = Utils.findRequiredViewAsType(source, R.id.exchangeLimitLinear, "field 'exchangeLimitLinear'", LinearLayout.class);
    target.exchangeRateLinear = Utils.findRequiredViewAsType(source, R.id.exchangeRateLinear, "field 'exchangeRateLinear'", LinearLayout.class);
    // Only taps on the value field itself call onExchangeRateLinearClick; exchangeRateLinear gets
    // no listener here.
    view = Utils.findRequiredView(source, R.id.exchangeRateValueField, "field 'exchangeRateValueField' and method 'onExchangeRateLinearClick'");
    target.exchangeRateValueField = Utils.castView(view, R.id.exchangeRateValueField, "field 'exchangeRateValueField'", TextView.class);
    exchangeRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExchangeRateLinearClick();
      }
    });
    target.exchangeValuesLayout = Utils.findRequiredViewAsType(source, R.id.exchangeValuesLayout, "field 'exchangeValuesLayout'", LinearLayout.class);
    target.transferTypeFieldValue = Utils.findRequiredViewAsType(source, R.id.transferTypeFieldValue, "field 'transferTypeFieldValue'", TextView.class);
    target.transferFeesValue = Utils.findRequiredViewAsType(source, R.id.transferFeesValue, "field 'transferFeesValue'", TextView.class);
    target.transferTaxesValue = Utils.findRequiredViewAsType(source, R.id.transferTaxesValue, "field 'transferTaxesValue'", TextView.class);
    target.totalValue = Utils.findRequiredViewAsType(source, R.id.totalValue, "field 'totalValue'", TextView.class);
    target.otherFeesFieldValue = Utils.findRequiredViewAsType(source, R.id.otherFeesFieldValue, "field 'otherFeesFieldValue'", TextView.class);
    target.otherFeeLayout = Utils.findRequiredViewAsType(source, R.id.otherFeeLayout, "field 'otherFeeLayout'", LinearLayout.class);
    target.totalRecipientValue = Utils.findRequiredViewAsType(source, R.id.totalRecipientValue, "field 'totalRecipientValue'", TextView.class);
    // The reason field uses the same focus and text forwarding as the amount fields, but its
    // widget type is CustomEditText.
    view = Utils.findRequiredView(source, R.id.reasonEditText, "field 'reasonEditText', method 'onReasonForTransactionFocusChanged', and method 'onTextChangedReason'");
    target.reasonEditText = Utils.castView(view, R.id.reasonEditText, "field 'reasonEditText'", CustomEditText.class);
    reasonView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onReasonForTransactionFocusChanged(v, hasFocus);
      }
    });
    reasonWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChangedReason(text);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(reasonWatcher);
    // The button's clicks are debounced in the same way as the flag click before reaching
    // needSendMoreButtonClick.
    view = Utils.findRequiredView(source, R.id.needSendMoreButton, "field 'needSendMoreButton' and method 'needSendMoreButtonClick'");
    target.needSendMoreButton = Utils.castView(view, R.id.needSendMoreButton, "field 'needSendMoreButton'", CustomButton.class);
    needSendMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.needSendMoreButtonClick();
      }
    });
    // These final lookups only fill target fields; no listeners are attached, so unbind does
    // nothing more for them than null the fields.
    target.infoMsg = Utils.findRequiredViewAsType(source, R.id.infoMsg, "field 'infoMsg'", InfoMessage.class);
    target.agreeCheckBox = Utils.findRequiredViewAsType(source, R.id.agreeCheckBox, "field 'agreeCheckBox'", CheckBox.class);
    target.agreeCheckBoxLinear = Utils.findRequiredViewAsType(source, R.id.agreeCheckBoxLinear, "field 'agreeCheckBoxLinear'", LinearLayout.class);
    target.checkboxInfo = Utils.findRequiredViewAsType(source, R.id.checkboxInfo, "field 'checkboxInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    InternationalAmountSelectionInputView target = this.target;
    // A null target means unbind has already run; failing here keeps a second call from reaching
    // the listener removal below on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding no longer refers to the target even if a later
    // step throws.
    this.target = null;

    // Nulling each widget field lets the target outlive its views without keeping the old view
    // hierarchy reachable through it.
    target.transferAmountEditText = null;
    target.originHint = null;
    target.originAmountLayout = null;
    target.firstFlagTextView = null;
    target.firstFlagImageView = null;
    target.convertedFlagImageView = null;
    target.convertedTxnEditText = null;
    target.convertedHint = null;
    target.convertedFlagView = null;
    target.destinationCurrencySelector = null;
    target.convertedFlagCurrency = null;
    target.secondFlagImageView = null;
    target.secondFlagTextView = null;
    target.limitText = null;
    target.transactionLimitFieldValue = null;
    target.amountYouSendTextView = null;
    target.reasonTransactionLinear = null;
    target.exchangeLimitLinear = null;
    target.exchangeRateLinear = null;
    target.exchangeRateValueField = null;
    target.exchangeValuesLayout = null;
    target.transferTypeFieldValue = null;
    target.transferFeesValue = null;
    target.transferTaxesValue = null;
    target.totalValue = null;
    target.otherFeesFieldValue = null;
    target.otherFeeLayout = null;
    target.totalRecipientValue = null;
    target.reasonEditText = null;
    target.needSendMoreButton = null;
    target.infoMsg = null;
    target.agreeCheckBox = null;
    target.agreeCheckBoxLinear = null;
    target.checkboxInfo = null;

    // Listeners are removed from the kept views because each one refers to the target; if left
    // attached, a view still in use would keep calling into the target and holding it.
    transferAmountView.setOnFocusChangeListener(null);
    ((TextView) transferAmountView).removeTextChangedListener(transferAmountWatcher);
    transferAmountWatcher = null;
    transferAmountView = null;
    convertedTxnView.setOnFocusChangeListener(null);
    ((TextView) convertedTxnView).removeTextChangedListener(convertedTxnWatcher);
    convertedTxnWatcher = null;
    convertedTxnView = null;
    // Click listeners only need to be reset to null, since these views have no watcher to remove.
    secondFlagView.setOnClickListener(null);
    secondFlagView = null;
    exchangeRateView.setOnClickListener(null);
    exchangeRateView = null;
    reasonView.setOnFocusChangeListener(null);
    ((TextView) reasonView).removeTextChangedListener(reasonWatcher);
    reasonWatcher = null;
    reasonView = null;
    // This is the last kept view; after it, every field of the binding is null.
    needSendMoreView.setOnClickListener(null);
    needSendMoreView = null;
  }
}
