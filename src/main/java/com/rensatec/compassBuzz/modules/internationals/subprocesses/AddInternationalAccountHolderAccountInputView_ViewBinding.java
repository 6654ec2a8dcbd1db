/*
 * Connects an account-details input view to the views in its inflated layout and sends that
 * layout's UI events to the view's handler methods. The constructor looks up each view by id in
 * the source hierarchy, casts it, and stores it in the target's fields. It attaches debounced
 * click listeners to the selector rows, text watchers to the account-number and SWIFT fields, and
 * a focus listener to the SWIFT field. Every view that gets a listener, and each watcher, is also
 * kept in this object so that unbind can detach exactly those listeners and release the target.
 */
package com.rensatec.compassBuzz.modules.internationals.subprocesses;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the target plus the listener-bearing views; one instance serves one bind/unbind cycle.
 */
public class AddInternationalAccountHolderAccountInputView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the flag that makes a second unbind throw.
   */
  private AddInternationalAccountHolderAccountInputView target;

  /**
   * The clickable views are kept here rather than read back from the target, because unbind nulls
   * the target's fields before it detaches listeners.
   */
  private View recipientTypeLinearView;

  private View accountTypeLinearView;

  private View accountNumberView;

  /**
   * The same watcher instance has to be handed to removeTextChangedListener, so it is stored
   * alongside its view.
   */
  private TextWatcher accountNumberWatcher;

  private View currencyLinearView;

  private View countryLinearView;

  private View agentLinearView;

  private View swiftCodeEditTextView;

  private TextWatcher swiftCodeWatcher;

  /**
   * Field assignment and listener wiring happen in one pass, in layout order; all lookups are
   * required, so a layout lacking any of these ids makes binding fail, with the field and method
   * names from the description string in the message.
   */
  public AddInternationalAccountHolderAccountInputView_ViewBinding(
      final AddInternationalAccountHolderAccountInputView target, View source) {
    this.target = target;

    View view;
    target.selectionCombo = Utils.findRequiredViewAsType(source, R.id.selectionCombo, "field 'selectionCombo'", TextView.class);
    target.dropDownLayout = Utils.findRequiredViewAsType(source, R.id.dropDownLayout, "field 'dropDownLayout'", FrameLayout.class);
    target.floatingHint = Utils.findRequiredViewAsType(source, R.id.floatingHint, "field 'floatingHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recipientTypeLinear, "field 'recipientTypeLinear' and method 'onRecipientTypeSelectorClick'");
    target.recipientTypeLinear = Utils.castView(view, R.id.recipientTypeLinear, "field 'recipientTypeLinear'", LinearLayout.class);
    recipientTypeLinearView = view;
    // The debouncing listener suppresses rapid repeat clicks, so quick double taps on the row
    // normally reach onRecipientTypeSelectorClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecipientTypeSelectorClick();
      }
    });
    target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
    view = Utils.findRequiredView(source, R.id.accountTypeLinear, "field 'accountTypeLinear' and method 'onAccountTypeLinearClick'");
    target.accountTypeLinear = Utils.castView(view, R.id.accountTypeLinear, "field 'accountTypeLinear'", LinearLayout.class);
    accountTypeLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountTypeLinearClick();
      }
    });
    target.swiftCodeLinear = Utils.findRequiredViewAsType(source, R.id.swiftCodeLinear, "field 'swiftCodeLinear'", LinearLayout.class);
    target.bankNameLinear = Utils.findRequiredViewAsType(source, R.id.bankNameLinear, "field 'bankNameLinear'", LinearLayout.class);
    target.bankNameValue = Utils.findRequiredViewAsType(source, R.id.bankNameValue, "field 'bankNameValue'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.accountNumberEditText, "field 'accountNumberEditText' and method 'onAccountNumberTextChange'");
    target.accountNumberEditText = Utils.castView(view, R.id.accountNumberEditText, "field 'accountNumberEditText'", CustomEditText.class);
    accountNumberView = view;
    // Only onTextChanged forwards, passing the field's current text (p0); the start, before and
    // count arguments are dropped and the before/after callbacks do nothing.
    accountNumberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onAccountNumberTextChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(accountNumberWatcher);
    // The layout id here is destinationCurrencyValue while the field is currencyValue; renaming
    // either side must keep this pairing.
    target.currencyValue = Utils.findRequiredViewAsType(source, R.id.destinationCurrencyValue, "field 'currencyValue'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.currencyLinear, "field 'currencyLinear' and method 'onCurrencyLinearClick'");
    target.currencyLinear = Utils.castView(view, R.id.currencyLinear, "field 'currencyLinear'", LinearLayout.class);
    currencyLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCurrencyLinearClick();
      }
    });
    target.countryValue = Utils.findRequiredViewAsType(source, R.id.countryValue, "field 'countryValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.countryLinear, "field 'countryLinear' and method 'onCountryLinearClick'");
    target.countryLinear = Utils.castView(view, R.id.countryLinear, "field 'countryLinear'", LinearLayout.class);
    countryLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountryLinearClick();
      }
    });
    target.agentValue = Utils.findRequiredViewAsType(source, R.id.agentValue, "field 'agentValue'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.agentLinear, "field 'agentLinear' and method 'onAgentLinearClick'");
    target.agentLinear = Utils.castView(view, R.id.agentLinear, "field 'agentLinear'", LinearLayout.class);
    agentLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgentLinearClick();
      }
    });
    target.accountTypeValue = Utils.findRequiredViewAsType(source, R.id.accountTypeValue, "field 'accountTypeValue'", CustomTextView.class);
    // This single view feeds one field and two handlers, so it receives both a focus listener and
    // a text watcher.
    view = Utils.findRequiredView(source, R.id.bicSwiftCodeEditText, "field 'swiftCodeEditText', method 'onSwiftCodeEditTextFocusChanged', and method 'onSwiftCodeTextChange'");
    target.swiftCodeEditText = Utils.castView(view, R.id.bicSwiftCodeEditText, "field 'swiftCodeEditText'", CustomEditText.class);
    swiftCodeEditTextView = view;
    // p1 is the hasFocus flag; the handler gets true when the SWIFT field gains focus and false
    // when it loses it.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onSwiftCodeEditTextFocusChanged(p0, p1);
      }
    });
    swiftCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSwiftCodeTextChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(swiftCodeWatcher);
    // The two hint layouts carry no listeners, so they need no stored view reference for unbind.
    target.bicHint = Utils.findRequiredViewAsType(source, R.id.bicHint, "field 'bicHint'", TextInputLayout.class);
    target.accNumberHint = Utils.findRequiredViewAsType(source, R.id.accNumberHint, "field 'accNumberHint'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared first, so a failure later in unbind still leaves
    // the binding marked as cleared.
    AddInternationalAccountHolderAccountInputView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty view fields on the target are nulled so the target no longer references the
    // layout's views.
    target.selectionCombo = null;
    target.dropDownLayout = null;
    target.floatingHint = null;
    target.recipientTypeLinear = null;
    target.infoMessage = null;
    target.accountTypeLinear = null;
    target.swiftCodeLinear = null;
    target.bankNameLinear = null;
    target.bankNameValue = null;
    target.accountNumberEditText = null;
    target.currencyValue = null;
    target.currencyLinear = null;
    target.countryValue = null;
    target.countryLinear = null;
    target.agentValue = null;
    target.agentLinear = null;
    target.accountTypeValue = null;
    target.swiftCodeEditText = null;
    target.bicHint = null;
    target.accNumberHint = null;

    // Listeners are detached so the views stop holding anonymous classes that capture the target;
    // each stored view is then nulled.
    recipientTypeLinearView.setOnClickListener(null);
    recipientTypeLinearView = null;
    accountTypeLinearView.setOnClickListener(null);
    accountTypeLinearView = null;
    ((TextView) accountNumberView).removeTextChangedListener(accountNumberWatcher);
    accountNumberWatcher = null;
    accountNumberView = null;
    currencyLinearView.setOnClickListener(null);
    currencyLinearView = null;
    countryLinearView.setOnClickListener(null);
    countryLinearView = null;
    agentLinearView.setOnClickListener(null);
    agentLinearView = null;
    // The SWIFT field needs both its focus listener and its watcher removed, since it received
    // both during binding.
    swiftCodeEditTextView.setOnFocusChangeListener(null);
    ((TextView) swiftCodeEditTextView).removeTextChangedListener(swiftCodeWatcher);
    swiftCodeWatcher = null;
    swiftCodeEditTextView = null;
  }
}
