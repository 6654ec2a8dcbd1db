/*
 * Connects an address-entry view to the widgets of its layout and sends their edit and selection
 * events to the view's handler methods. The constructor looks up each widget by id in source and
 * stores it in the matching field of target. It attaches text watchers to the four edit fields and
 * an item-selected listener to the state spinner. Each widget that gets a listener is kept here
 * with its watcher, so unbind can detach exactly those listeners after it nulls the target's
 * fields. Bindings can be cleared once only.
 */
package com.rensatec.compassBuzz.modules.bill_payments.subprocesses;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds one binding between an AddPayeeAddressInputView and its inflated layout, from the
 * constructor until unbind.
 */
public class AddPayeeAddressInputView_ViewBinding implements Unbinder {
  /**
   * The view being filled. It is set to null in unbind, and that null is how a second unbind is
   * detected.
   */
  private AddPayeeAddressInputView target;

  /**
   * The address field and its watcher are kept as a pair, because removeTextChangedListener needs
   * the same watcher instance that was added to that same view.
   */
  private View addressEditTextView;

  private TextWatcher addressTextWatcher;

  private View cityEditTextView;

  private TextWatcher cityTextWatcher;

  /**
   * The spinner is kept only so unbind can clear its selection listener. No watcher object is
   * needed for it.
   */
  private View stateSpinnerView;

  private View zipCode5EditTextView;

  private TextWatcher zipCode5TextWatcher;

  private View zipCode4EditTextView;

  private TextWatcher zipCode4TextWatcher;

  public AddPayeeAddressInputView_ViewBinding(AddPayeeAddressInputView target, View source) {
    this.target = target;

    View view;
    target.addressTextInputLayout = Utils.findRequiredViewAsType(source, R.id.addressTextInputLayout, "field 'addressTextInputLayout'", TextInputLayout.class);
    // The description string only goes into the error that ButterKnife's required lookup raises
    // when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.addressEditText, "field 'addressEditText' and method 'onAddressEditTextChanged'");
    target.addressEditText = Utils.castView(view, R.id.addressEditText, "field 'addressEditText'", TextInputEditText.class);
    addressEditTextView = view;
    // Only onTextChanged forwards, passing the full current text. The before and after callbacks
    // do nothing, so the target sees one call per edit.
    addressTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onAddressEditTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(addressTextWatcher);
    target.cityTextInputLayout = Utils.findRequiredViewAsType(source, R.id.cityTextInputLayout, "field 'cityTextInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.cityEditText, "field 'cityEditText' and method 'onCityEditTextEditTextChanged'");
    target.cityEditText = Utils.castView(view, R.id.cityEditText, "field 'cityEditText'", TextInputEditText.class);
    cityEditTextView = view;
    cityTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCityEditTextEditTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(cityTextWatcher);
    // The state dropdown id is bound to the field named optionsSpinner. The field name and the id
    // differ, so search for both when renaming.
    view = Utils.findRequiredView(source, R.id.stateDropDown, "field 'optionsSpinner' and method 'itemSelected'");
    target.optionsSpinner = Utils.castView(view, R.id.stateDropDown, "field 'optionsSpinner'", Spinner.class);
    stateSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the selected position is passed on, for example 0 for the first row. The row view
        // and row id are dropped. onNothingSelected does nothing, so losing the selection sends no
        // call to the target.
        target.itemSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The widgets from here to the end of the constructor have no listeners. They are only
    // assigned and are not tracked for unbind.
    target.stateHint = Utils.findRequiredViewAsType(source, R.id.stateHint, "field 'stateHint'", TextView.class);
    target.zip5TextInputLayout = Utils.findRequiredViewAsType(source, R.id.zip5TextInputLayout, "field 'zip5TextInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.zipCodeEditText, "field 'zipCode5EditText' and method 'onZipFiveEditTextEditTextChanged'");
    target.zipCode5EditText = Utils.castView(view, R.id.zipCodeEditText, "field 'zipCode5EditText'", TextInputEditText.class);
    zipCode5EditTextView = view;
    zipCode5TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onZipFiveEditTextEditTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(zipCode5TextWatcher);
    target.zip4TextInputLayout = Utils.findRequiredViewAsType(source, R.id.zip4TextInputLayout, "field 'zip4TextInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.zipCode4EditText, "field 'zipCode4EditText' and method 'onZipFourEditTextEditTextChanged'");
    target.zipCode4EditText = Utils.castView(view, R.id.zipCode4EditText, "field 'zipCode4EditText'", TextInputEditText.class);
    zipCode4EditTextView = view;
    zipCode4TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onZipFourEditTextEditTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(zipCode4TextWatcher);
    target.disclaimerTextView = Utils.findRequiredViewAsType(source, R.id.disclaimerTextView, "field 'disclaimerTextView'", CustomTextView.class);
    target.addressOnFileTextView = Utils.findRequiredViewAsType(source, R.id.addressOnFileTextView, "field 'addressOnFileTextView'", TextView.class);
    target.optionalLabel = Utils.findRequiredViewAsType(source, R.id.optionalLabel, "field 'optionalLabel'", CustomTextView.class);
    target.flStateDropdown = Utils.findRequiredViewAsType(source, R.id.flStateDropdown, "field 'flStateDropdown'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AddPayeeAddressInputView target = this.target;
    // A second unbind fails here, because the first one left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled so the target no longer refers to the layout's widgets.
    target.addressTextInputLayout = null;
    target.addressEditText = null;
    target.cityTextInputLayout = null;
    target.cityEditText = null;
    target.optionsSpinner = null;
    target.stateHint = null;
    target.zip5TextInputLayout = null;
    target.zipCode5EditText = null;
    target.zip4TextInputLayout = null;
    target.zipCode4EditText = null;
    target.disclaimerTextView = null;
    target.addressOnFileTextView = null;
    target.optionalLabel = null;
    target.flStateDropdown = null;

    ((TextView) addressEditTextView).removeTextChangedListener(addressTextWatcher);
    addressTextWatcher = null;
    addressEditTextView = null;
    ((TextView) cityEditTextView).removeTextChangedListener(cityTextWatcher);
    cityTextWatcher = null;
    cityEditTextView = null;
    ((AdapterView<?>) stateSpinnerView).setOnItemSelectedListener(null);
    stateSpinnerView = null;
    ((TextView) zipCode5EditTextView).removeTextChangedListener(zipCode5TextWatcher);
    zipCode5TextWatcher = null;
    zipCode5EditTextView = null;
    ((TextView) zipCode4EditTextView).removeTextChangedListener(zipCode4TextWatcher);
    zipCode4TextWatcher = null;
    zipCode4EditTextView = null;
  }
}
