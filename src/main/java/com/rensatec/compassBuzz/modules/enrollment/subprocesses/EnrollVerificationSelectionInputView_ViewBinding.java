/*
 * Connects the fields of an EnrollVerificationSelectionInputView to child views of a root view,
 * looked up by layout id, and routes user input back to the target. Seven edit fields get a
 * TextWatcher whose onTextChanged passes the current text to a matching handler on the target.
 * Three views get debounced click listeners that call the target's click methods. Each view that
 * receives a listener, and each watcher, is kept in a field so unbind can detach exactly those
 * instances. The constructor runs once per binding and unbind may follow once; a second unbind
 * throws.
 */
package com.rensatec.compassBuzz.modules.enrollment.subprocesses;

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
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.google.android.material.textfield.TextInputLayout;

public class EnrollVerificationSelectionInputView_ViewBinding implements Unbinder {
  private EnrollVerificationSelectionInputView target;

  /**
   * Each view and watcher pair is kept so unbind can remove the same watcher object from the same
   * view. The target's own fields are nulled first during unbind, so they cannot serve that
   * purpose.
   */
  private View cardEditTextView;

  private TextWatcher cardEditTextWatcher;

  private View pinEditTextView;

  private TextWatcher pinEditTextWatcher;

  private View accountNumberEditTextView;

  private TextWatcher accountNumberEditTextWatcher;

  private View cvvEditTextView;

  private TextWatcher cvvEditTextWatcher;

  private View socialSecurityEditTextView;

  private TextWatcher socialSecurityEditTextWatcher;

  private View fullSocialSecurityEditTextView;

  private TextWatcher fullSocialSecurityEditTextWatcher;

  private View zipMailingEditTextView;

  private TextWatcher zipMailingEditTextWatcher;

  /**
   * The views with click handlers are kept only so unbind can clear their listeners.
   */
  private View optionsSpinnerView;

  private View forgotPinView;

  private View departureDateSelectorView;

  public EnrollVerificationSelectionInputView_ViewBinding(EnrollVerificationSelectionInputView target,
      View source) {
    // Held so unbind can reach the target; nulling it there marks the binding as cleared.
    this.target = target;

    View view;
    // The lookup throws with a message naming the field when the id is absent from source or the
    // view has another type. The layout must therefore contain every id used here.
    target.pinTextInputLayout = Utils.findRequiredViewAsType(source, R.id.pinTextInputLayout, "field 'pinTextInputLayout'", TextInputLayout.class);
    target.cvvTextInputLayout = Utils.findRequiredViewAsType(source, R.id.cvvTextInputLayout, "field 'cvvTextInputLayout'", TextInputLayout.class);
    target.zipMailingTextInputLayout = Utils.findRequiredViewAsType(source, R.id.zipMailingTextInputLayout, "field 'zipMailingTextInputLayout'", TextInputLayout.class);
    target.socialSecurityTextInputLayout = Utils.findRequiredViewAsType(source, R.id.socialSecurityTextInputLayout, "field 'socialSecurityTextInputLayout'", TextInputLayout.class);
    target.fullSocialSecurityTextInputLayout = Utils.findRequiredViewAsType(source, R.id.fullSocialSecurityTextInputLayout, "field 'fullSocialSecurityTextInputLayout'", TextInputLayout.class);
    target.atmLinearLayout = Utils.findRequiredViewAsType(source, R.id.atmLinearLayout, "field 'atmLinearLayout'", LinearLayout.class);
    // The view is fetched once as a plain View so the same reference can be cast for the field and
    // also receive the watcher. The message names both the field and the handler that depend on
    // this id.
    view = Utils.findRequiredView(source, R.id.cardEditText, "field 'cardNumberTextField' and method 'onCardNumberTextChanged'");
    target.cardNumberTextField = Utils.castView(view, R.id.cardEditText, "field 'cardNumberTextField'", CustomEditText.class);
    cardEditTextView = view;
    // Only onTextChanged forwards anything. Its argument is the field's whole text after the
    // change: typing 2 after 1 passes 12. It also fires when code sets the text, not only when the
    // user types.
    cardEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onCardNumberTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(cardEditTextWatcher);
    // The PIN field follows the card field's pattern; changes reach onPinEditTextChanged until
    // unbind removes this watcher.
    view = Utils.findRequiredView(source, R.id.pinEditText, "field 'cardPinTextField' and method 'onPinEditTextChanged'");
    target.cardPinTextField = Utils.castView(view, R.id.pinEditText, "field 'cardPinTextField'", CustomEditText.class);
    pinEditTextView = view;
    pinEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPinEditTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(pinEditTextWatcher);
    // Container views without listeners need no extra field here; unbind only nulls them on the
    // target.
    target.othersLinearLayout = Utils.findRequiredViewAsType(source, R.id.othersLinearLayout, "field 'othersLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.accountNumberEditText, "field 'accountNumberEditText' and method 'onAccountNumberEditTextChanged'");
    target.accountNumberEditText = Utils.castView(view, R.id.accountNumberEditText, "field 'accountNumberEditText'", CustomEditText.class);
    accountNumberEditTextView = view;
    accountNumberEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onAccountNumberEditTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(accountNumberEditTextWatcher);
    target.cvvLinearLayout = Utils.findRequiredViewAsType(source, R.id.cvvLinearLayout, "field 'cvvLinearLayout'", LinearLayout.class);
    // The CVV field is bound separately from its container cvvLinearLayout, and only the edit
    // field reports changes.
    view = Utils.findRequiredView(source, R.id.cvvEditText, "field 'cvvEditText' and method 'onCVVEditTextChanged'");
    target.cvvEditText = Utils.castView(view, R.id.cvvEditText, "field 'cvvEditText'", CustomEditText.class);
    cvvEditTextView = view;
    cvvEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onCVVEditTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(cvvEditTextWatcher);
    // The short and full social-security fields have separate watchers and handlers, so each
    // reports only its own text.
    view = Utils.findRequiredView(source, R.id.socialSecurityEditText, "field 'socialSecurityEditText' and method 'onSocialSecurityEditTextChanged'");
    target.socialSecurityEditText = Utils.castView(view, R.id.socialSecurityEditText, "field 'socialSecurityEditText'", CustomEditText.class);
    socialSecurityEditTextView = view;
    socialSecurityEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onSocialSecurityEditTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(socialSecurityEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.fullSocialSecurityEditText, "field 'fullSocialSecurityEditText' and method 'onFullSocialSecurityEditTextChanged'");
    target.fullSocialSecurityEditText = Utils.castView(view, R.id.fullSocialSecurityEditText, "field 'fullSocialSecurityEditText'", CustomEditText.class);
    fullSocialSecurityEditTextView = view;
    fullSocialSecurityEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onFullSocialSecurityEditTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(fullSocialSecurityEditTextWatcher);
    // birthdayButton is bound only as a field; no listener is attached here, so its clicks are
    // handled elsewhere or not at all.
    target.birthdayButton = Utils.findRequiredViewAsType(source, R.id.birthdayButton, "field 'birthdayButton'", CustomButton.class);
    view = Utils.findRequiredView(source, R.id.zipMailingEditText, "field 'zipMailingEditText' and method 'onZIPMailingEditTextChanged'");
    target.zipMailingEditText = Utils.castView(view, R.id.zipMailingEditText, "field 'zipMailingEditText'", CustomEditText.class);
    zipMailingEditTextView = view;
    zipMailingEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onZIPMailingEditTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(zipMailingEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.optionsSpinner, "field 'optionsSpinner' and method 'onAccountOptionClicked'");
    target.optionsSpinner = Utils.castView(view, R.id.optionsSpinner, "field 'optionsSpinner'", CustomTextView.class);
    optionsSpinnerView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap calls onAccountOptionClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAccountOptionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgotPinTextView, "field 'forgotPinTextView' and method 'onForgotPinTextViewClicked'");
    target.forgotPinTextView = Utils.castView(view, R.id.forgotPinTextView, "field 'forgotPinTextView'", CustomTextView.class);
    forgotPinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotPinTextViewClicked();
      }
    });
    target.spinnerLayout = Utils.findRequiredViewAsType(source, R.id.spinnerLayout, "field 'spinnerLayout'", LinearLayout.class);
    // Clicks on the selector go to the target's no-argument onClick, not to a View.OnClickListener
    // method.
    view = Utils.findRequiredView(source, R.id.departureDateSelector, "field 'departureDateSelector' and method 'onClick'");
    target.departureDateSelector = Utils.castView(view, R.id.departureDateSelector, "field 'departureDateSelector'", FrameLayout.class);
    departureDateSelectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // departureHint must be a TextView and the dropdown a CustomTextView; a layout view of another
    // type makes the lookup throw.
    target.departureHint = Utils.findRequiredViewAsType(source, R.id.departureHint, "field 'departureHint'", TextView.class);
    target.departureDateDropdown = Utils.findRequiredViewAsType(source, R.id.departureDateDropdown, "field 'departureDateDropdown'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    EnrollVerificationSelectionInputView target = this.target;
    // Clearing target before anything else makes a repeated unbind fail at this check rather than
    // run on half-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to the views. Any target code that runs
    // after unbind must expect these fields to be null.
    target.pinTextInputLayout = null;
    target.cvvTextInputLayout = null;
    target.zipMailingTextInputLayout = null;
    target.socialSecurityTextInputLayout = null;
    target.fullSocialSecurityTextInputLayout = null;
    target.atmLinearLayout = null;
    target.cardNumberTextField = null;
    target.cardPinTextField = null;
    target.othersLinearLayout = null;
    target.accountNumberEditText = null;
    target.cvvLinearLayout = null;
    target.cvvEditText = null;
    target.socialSecurityEditText = null;
    target.fullSocialSecurityEditText = null;
    target.birthdayButton = null;
    target.zipMailingEditText = null;
    target.optionsSpinner = null;
    target.forgotPinTextView = null;
    target.spinnerLayout = null;
    target.departureDateSelector = null;
    target.departureHint = null;
    target.departureDateDropdown = null;

    ((TextView) cardEditTextView).removeTextChangedListener(cardEditTextWatcher);
    // The watcher was removed just above. Dropping both references frees the view and the watcher,
    // and the same remove-then-null pattern repeats for all seven edit fields.
    cardEditTextWatcher = null;
    cardEditTextView = null;
    ((TextView) pinEditTextView).removeTextChangedListener(pinEditTextWatcher);
    pinEditTextWatcher = null;
    pinEditTextView = null;
    ((TextView) accountNumberEditTextView).removeTextChangedListener(accountNumberEditTextWatcher);
    accountNumberEditTextWatcher = null;
    accountNumberEditTextView = null;
    ((TextView) cvvEditTextView).removeTextChangedListener(cvvEditTextWatcher);
    cvvEditTextWatcher = null;
    cvvEditTextView = null;
    ((TextView) socialSecurityEditTextView).removeTextChangedListener(socialSecurityEditTextWatcher);
    socialSecurityEditTextWatcher = null;
    socialSecurityEditTextView = null;
    ((TextView) fullSocialSecurityEditTextView).removeTextChangedListener(fullSocialSecurityEditTextWatcher);
    fullSocialSecurityEditTextWatcher = null;
    fullSocialSecurityEditTextView = null;
    ((TextView) zipMailingEditTextView).removeTextChangedListener(zipMailingEditTextWatcher);
    zipMailingEditTextWatcher = null;
    zipMailingEditTextView = null;

    // A null listener detaches the debounced handler, so later clicks no longer reach the released
    // target.
    optionsSpinnerView.setOnClickListener(null);
    optionsSpinnerView = null;
    forgotPinView.setOnClickListener(null);
    forgotPinView = null;
    departureDateSelectorView.setOnClickListener(null);
    departureDateSelectorView = null;
  }
}
