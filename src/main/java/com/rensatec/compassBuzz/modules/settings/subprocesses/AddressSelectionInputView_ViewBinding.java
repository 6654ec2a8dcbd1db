/*
 * Connects AddressSelectionInputView's annotated fields and handlers to views found in a layout.
 * Each required view is looked up by id and cast to its field's type. Each of the five text fields
 * gets a TextWatcher whose onTextChanged calls the matching handler; the before and after
 * callbacks do nothing. The state button gets a debounced click listener that calls onStateClick.
 * unbind reverses all of this, and every view that received a listener is kept in a field so that
 * the same listener object can be removed later.
 */
package com.rensatec.compassBuzz.modules.settings.subprocesses;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.google.android.material.textfield.TextInputLayout;

public class AddressSelectionInputView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the binding as already released.
   */
  private AddressSelectionInputView target;

  /**
   * Views that received listeners are kept, paired with their watchers, so that unbind can detach
   * exactly the objects that were added.
   */
  private View address1View;

  private TextWatcher address1TextWatcher;

  private View address2View;

  private TextWatcher address2TextWatcher;

  private View cityView;

  private TextWatcher cityTextWatcher;

  private View stateView;

  private View zipCodeView;

  private TextWatcher zipCodeTextWatcher;

  private View zipCode4View;

  private TextWatcher zipCode4TextWatcher;

  /**
   * findRequiredView throws if an id is missing from source; the description string names the
   * field and handler for that error. Watchers are attached as soon as each field is bound, so
   * later setText calls, such as prefill, reach the view's handlers.
   */
  public AddressSelectionInputView_ViewBinding(final AddressSelectionInputView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.address1EditText, "field 'address1EditTextView' and method 'address1EditTextChanged'");
    target.address1EditTextView = Utils.castView(view, R.id.address1EditText, "field 'address1EditTextView'", EditText.class);
    address1View = view;
    // Only onTextChanged forwards anything. p0 is the new text; the start, before and count
    // arguments are dropped.
    address1TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.address1EditTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(address1TextWatcher);
    target.address1TextInputLayout = Utils.findRequiredViewAsType(source, R.id.address1TextInputLayout, "field 'address1TextInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.address2EditText, "field 'address2EditTextView' and method 'address2EditTextChanged'");
    target.address2EditTextView = Utils.castView(view, R.id.address2EditText, "field 'address2EditTextView'", EditText.class);
    address2View = view;
    address2TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.address2EditTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(address2TextWatcher);
    target.address2TextInputLayout = Utils.findRequiredViewAsType(source, R.id.address2TextInputLayout, "field 'address2TextInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.cityEditText, "field 'cityEditTextView' and method 'cityEditTextChanged'");
    target.cityEditTextView = Utils.castView(view, R.id.cityEditText, "field 'cityEditTextView'", EditText.class);
    cityView = view;
    cityTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.cityEditTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(cityTextWatcher);
    target.cityTextInputLayout = Utils.findRequiredViewAsType(source, R.id.cityTextInputLayout, "field 'cityTextInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.stateDropDown, "field 'stateSelectorButton' and method 'onStateClick'");
    target.stateSelectorButton = Utils.castView(view, R.id.stateDropDown, "field 'stateSelectorButton'", CustomButton.class);
    stateView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStateClick();
      }
    });
    target.stateHint = Utils.findRequiredViewAsType(source, R.id.stateHint, "field 'stateHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zipCodeEditText, "field 'zipCodeEditTextView' and method 'zipCodeEditTextChanged'");
    target.zipCodeEditTextView = Utils.castView(view, R.id.zipCodeEditText, "field 'zipCodeEditTextView'", EditText.class);
    zipCodeView = view;
    zipCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.zipCodeEditTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(zipCodeTextWatcher);
    target.zipCodeTextInputLayout = Utils.findRequiredViewAsType(source, R.id.zipCodeTextInputLayout, "field 'zipCodeTextInputLayout'", TextInputLayout.class);
    // These two views get no listeners here. The view sets the choose-existing click listener
    // itself in setupForm.
    target.subHeaderTitle = Utils.findRequiredViewAsType(source, R.id.subHeaderTitle, "field 'subHeaderTitle'", TextView.class);
    target.chooseExistingAddrLayout = Utils.findRequiredViewAsType(source, R.id.chooseExistingAddrLayout, "field 'chooseExistingAddrLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.zipCode4EditText, "field 'zipCode4EditText' and method 'zipCode4EditTextChanged'");
    target.zipCode4EditText = Utils.castView(view, R.id.zipCode4EditText, "field 'zipCode4EditText'", EditText.class);
    zipCode4View = view;
    zipCode4TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.zipCode4EditTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(zipCode4TextWatcher);
    target.zipCode4TextInputLayout = Utils.findRequiredViewAsType(source, R.id.zipCode4TextInputLayout, "field 'zipCode4TextInputLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    AddressSelectionInputView target = this.target;
    // A second unbind throws. target is nulled right after the check, so any repeated call fails
    // at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the view drop its references to the layout's views after unbinding.
    target.address1EditTextView = null;
    target.address1TextInputLayout = null;
    target.address2EditTextView = null;
    target.address2TextInputLayout = null;
    target.cityEditTextView = null;
    target.cityTextInputLayout = null;
    target.stateSelectorButton = null;
    target.stateHint = null;
    target.zipCodeEditTextView = null;
    target.zipCodeTextInputLayout = null;
    target.subHeaderTitle = null;
    target.chooseExistingAddrLayout = null;
    target.zipCode4EditText = null;
    target.zipCode4TextInputLayout = null;

    ((TextView) address1View).removeTextChangedListener(address1TextWatcher);
    address1TextWatcher = null;
    address1View = null;
    ((TextView) address2View).removeTextChangedListener(address2TextWatcher);
    address2TextWatcher = null;
    address2View = null;
    ((TextView) cityView).removeTextChangedListener(cityTextWatcher);
    cityTextWatcher = null;
    cityView = null;
    // The click listener is cleared by passing null, while each watcher is removed using the same
    // instance that was added.
    stateView.setOnClickListener(null);
    stateView = null;
    ((TextView) zipCodeView).removeTextChangedListener(zipCodeTextWatcher);
    zipCodeTextWatcher = null;
    zipCodeView = null;
    ((TextView) zipCode4View).removeTextChangedListener(zipCode4TextWatcher);
    zipCode4TextWatcher = null;
    zipCode4View = null;
  }
}
