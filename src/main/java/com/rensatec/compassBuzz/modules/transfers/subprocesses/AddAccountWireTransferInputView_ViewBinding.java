/*
 * Connects an AddAccountWireTransferInputView to views found under a source view, following
 * ButterKnife's Unbinder contract. The constructor looks up each required view by id and stores it
 * in a field on the target. For the five edit fields and the collapsible label, it also attaches
 * listeners that call back into the target. The watcher and view references are kept in this
 * object so that unbind can later detach exactly those listener instances and drop every
 * reference. The constructor must run first, and unbind can succeed only once.
 */
package com.rensatec.compassBuzz.modules.transfers.subprocesses;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.google.android.material.textfield.TextInputLayout;

public class AddAccountWireTransferInputView_ViewBinding implements Unbinder {
  /**
   * The bound view. It is null after unbind, which is how a repeated unbind is detected.
   */
  private AddAccountWireTransferInputView target;

  /**
   * Each View and TextWatcher pair is stored so unbind can pass the same watcher instance to
   * removeTextChangedListener. A newly built watcher would not match, and the original would stay
   * attached to the field.
   */
  private View routingNumberEditText1View;
  private TextWatcher routingNumberEditText1Watcher;
  private View futherCreditEditText1View;
  private TextWatcher futherCreditEditText1Watcher;
  private View collapsibleTextView;
  private View accountNumberEditTextView;
  private TextWatcher accountNumberEditTextWatcher;
  private View routingNumberEditText2View;
  private TextWatcher routingNumberEditText2Watcher;
  private View futherCreditEditText2View;
  private TextWatcher futherCreditEditText2Watcher;

  /**
   * The views must already be inflated under source. Every lookup here is required, so
   * construction either wires all twelve target fields or stops at the first missing id.
   */
  public AddAccountWireTransferInputView_ViewBinding(AddAccountWireTransferInputView target,
      View source) {
    this.target = target;

    // A required lookup throws when the id is absent under source, and the quoted description goes
    // into the message. A layout missing any of these views therefore fails here rather than later
    // through a null field.
    target.routing1Hint = Utils.findRequiredViewAsType(source, R.id.routing1Hint, "field 'routing1Hint'", TextInputLayout.class);
    View view;
    // The view is fetched once and reused both for the typed target field and for attaching the
    // watcher. The cast to TextView below relies on CustomEditText being a TextView.
    view = Utils.findRequiredView(source, R.id.routingNumberEditText1, "field 'routingNumberEditText1' and method 'onRoutingNumberEditTextChanged'");
    target.routingNumberEditText1 = Utils.castView(view, R.id.routingNumberEditText1, "field 'routingNumberEditText1'", CustomEditText.class);
    routingNumberEditText1View = view;
    // Only onTextChanged forwards, passing the whole current text. The start, before and count
    // arguments are dropped, and the before and after callbacks do nothing. The handler therefore
    // sees every keystroke, paste or programmatic setText as the full new string.
    routingNumberEditText1Watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onRoutingNumberEditTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(routingNumberEditText1Watcher);
    target.credit1Hint = Utils.findRequiredViewAsType(source, R.id.credit1Hint, "field 'credit1Hint'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.futherCreditEditText1, "field 'futherCreditEditText1' and method 'onFutherCreditEditTextChanged'");
    target.futherCreditEditText1 = Utils.castView(view, R.id.futherCreditEditText1, "field 'futherCreditEditText1'", CustomEditText.class);
    futherCreditEditText1View = view;
    futherCreditEditText1Watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onFutherCreditEditTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(futherCreditEditText1Watcher);
    // The label gets a debouncing click listener, so rapid repeat taps are suppressed rather than
    // each reaching the target's click handler.
    view = Utils.findRequiredView(source, R.id.collapsibleText, "field 'collapsibleText' and method 'onCollapsibleTextClicked'");
    target.collapsibleText = Utils.castView(view, R.id.collapsibleText, "field 'collapsibleText'", CustomTextView.class);
    collapsibleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollapsibleTextClicked();
      }
    });
    // The layout and hint views are only looked up and stored. No listener is attached to them, so
    // unbind just nulls their fields.
    target.collapsibleLayout = Utils.findRequiredViewAsType(source, R.id.collapsibleLayout, "field 'collapsibleLayout'", LinearLayout.class);
    target.accNumberHint = Utils.findRequiredViewAsType(source, R.id.accNumberHint, "field 'accNumberHint'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.accountNumberEditText, "field 'accountNumberEditText' and method 'onAccountNumberEditTextChanged'");
    target.accountNumberEditText = Utils.castView(view, R.id.accountNumberEditText, "field 'accountNumberEditText'", CustomEditText.class);
    accountNumberEditTextView = view;
    accountNumberEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onAccountNumberEditTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(accountNumberEditTextWatcher);
    // The second group repeats the first group's pattern. Each edit field gets its own watcher
    // instance that forwards to a separate target method.
    target.routing2Hint = Utils.findRequiredViewAsType(source, R.id.routing2Hint, "field 'routing2Hint'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.routingNumberEditText2, "field 'routingNumberEditText2' and method 'onFutherCreditEditText2Changed'");
    target.routingNumberEditText2 = Utils.castView(view, R.id.routingNumberEditText2, "field 'routingNumberEditText2'", CustomEditText.class);
    routingNumberEditText2View = view;
    routingNumberEditText2Watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onFutherCreditEditText2Changed(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(routingNumberEditText2Watcher);
    target.credit2Hint = Utils.findRequiredViewAsType(source, R.id.credit2Hint, "field 'credit2Hint'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.futherCreditEditText2, "field 'futherCreditEditText2' and method 'onRoutingNumberEditText2Changed'");
    target.futherCreditEditText2 = Utils.castView(view, R.id.futherCreditEditText2, "field 'futherCreditEditText2'", CustomEditText.class);
    futherCreditEditText2View = view;
    futherCreditEditText2Watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onRoutingNumberEditText2Changed(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(futherCreditEditText2Watcher);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before anything else. As a result,
    // a second unbind throws IllegalStateException instead of working on views already released.
    AddAccountWireTransferInputView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields keeps the target from holding the views after unbinding.
    target.routing1Hint = null;
    target.routingNumberEditText1 = null;
    target.credit1Hint = null;
    target.futherCreditEditText1 = null;
    target.collapsibleText = null;
    target.collapsibleLayout = null;
    target.accNumberHint = null;
    target.accountNumberEditText = null;
    target.routing2Hint = null;
    target.routingNumberEditText2 = null;
    target.credit2Hint = null;
    target.futherCreditEditText2 = null;

    ((TextView) routingNumberEditText1View).removeTextChangedListener(routingNumberEditText1Watcher);
    // The watcher was just removed by instance. The anonymous watcher captures the target, so
    // dropping both references here frees the view and the target from this binding.
    routingNumberEditText1Watcher = null;
    routingNumberEditText1View = null;
    ((TextView) futherCreditEditText1View).removeTextChangedListener(futherCreditEditText1Watcher);
    futherCreditEditText1Watcher = null;
    futherCreditEditText1View = null;
    // Passing null replaces the debouncing listener, which also captures the target, so clicks
    // after unbind no longer reach it.
    collapsibleTextView.setOnClickListener(null);
    collapsibleTextView = null;
    ((TextView) accountNumberEditTextView).removeTextChangedListener(accountNumberEditTextWatcher);
    accountNumberEditTextWatcher = null;
    accountNumberEditTextView = null;
    ((TextView) routingNumberEditText2View).removeTextChangedListener(routingNumberEditText2Watcher);
    routingNumberEditText2Watcher = null;
    routingNumberEditText2View = null;
    ((TextView) futherCreditEditText2View).removeTextChangedListener(futherCreditEditText2Watcher);
    futherCreditEditText2Watcher = null;
    // All six stored views are released by now. This object holds no view, watcher or target, so a
    // later unbind fails at the null check above.
    futherCreditEditText2View = null;
  }
}
