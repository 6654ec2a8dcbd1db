/*
 * An input unit for a payee mailing address that mirrors a BillPaymentAddressForm presenter. It
 * fills a state spinner from the presenter's state list, loads the street, city, state and both
 * zip parts, and registers as the presenter's listener so presenter-side changes overwrite or
 * re-hint the matching field. onPrepare copies the fields back to the presenter. For a PO box, the
 * street, city and state inputs give way to an on-file text, and the zip inputs and disclaimer
 * show only for a foreign address. Validation entries map field indexes to error styling, and any
 * edit or state selection clears all of it.
 */
package com.rensatec.compassBuzz.modules.bill_payments.subprocesses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.model.billpayments.USAState;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class AddPayeeAddressInputView extends InputUnitView implements BillPaymentAddressForm.AddressListener {

  @BindView(R.id.addressOnFileTextView)
  protected TextView addressOnFileTextView;

  @BindView(R.id.addressTextInputLayout)
  protected TextInputLayout addressTextInputLayout;
  @BindView(R.id.addressEditText)
  protected TextInputEditText addressEditText;

  @BindView(R.id.cityTextInputLayout)
  protected TextInputLayout cityTextInputLayout;
  @BindView(R.id.cityEditText)
  protected TextInputEditText cityEditText;

  @BindView(R.id.zip5TextInputLayout)
  protected TextInputLayout zip5TextInputLayout;
  @BindView(R.id.zipCodeEditText)
  protected TextInputEditText zipCode5EditText;

  @BindView(R.id.disclaimerTextView)
  protected CustomTextView disclaimerTextView;

  @BindView(R.id.zip4TextInputLayout)
  protected TextInputLayout zip4TextInputLayout;
  @BindView(R.id.zipCode4EditText)
  protected TextInputEditText zipCode4EditText;

  @BindView(R.id.optionalLabel)
  protected CustomTextView optionalLabel;

  @BindView(R.id.stateDropDown)
  protected Spinner optionsSpinner;


  @BindView(R.id.flStateDropdown)
  protected FrameLayout flStateDropdown;

  @BindView(R.id.stateHint)
  protected TextView stateHint;

  private BillPaymentAddressForm presenter;

  public AddPayeeAddressInputView(BaseActivity activityContext, InputUnitSubprocess presenter) {
    super(activityContext, presenter);
    // The presenter must be a BillPaymentAddressForm, or the cast throws.
    this.presenter = (BillPaymentAddressForm) presenter;
    this.presenter.setListener(this);
    setupViews();
  }

  private void setupViews() {
    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View rootView = inflater.inflate(R.layout.inputview_payee_address_selection, this);

    ButterKnife.bind(this, rootView);

    // Each spinner row inflates item_spinner_simple_line and puts the state name into its textView
    // child.
    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter(activity, R.layout
        .item_spinner_simple_line, R.id.textView);

    spinnerArrayAdapter.setDropDownViewResource(R.layout.item_spinner_simple_line_dropdown);

    // Spinner positions follow the order of getStates(), so position 3 maps back to
    // getStates().get(3) in onPrepare and onStateChanged.
    for(USAState state : presenter.getStates()) {
      spinnerArrayAdapter.add(state.usaStateName());
    }

    // Null zips leave their fields empty. Street and city are filled later in populateFields.
    if(presenter.getZip5() != null) {
      zipCode5EditText.setText(presenter.getZip5());
    }

    if(presenter.getZip4() != null) {
      zipCode4EditText.setText(presenter.getZip4());
    }

    optionsSpinner.setAdapter(spinnerArrayAdapter);

    ViewStyleUtils.setupClearButton(addressEditText);
    ViewStyleUtils.setupClearButton(cityEditText);
    ViewStyleUtils.setupClearButton(zipCode5EditText);
    ViewStyleUtils.setupClearButton(zipCode4EditText);

    ViewStyleUtils.setupClearOnFocus(addressEditText);
    ViewStyleUtils.setupClearOnFocus(cityEditText);
    ViewStyleUtils.setupClearOnFocus(zipCode5EditText);
    ViewStyleUtils.setupClearOnFocus(zipCode4EditText);

    populateFields();
  }

  public void populateFields() {
    String address = presenter.getAddress();
    String city = presenter.getCity();

    if(address != null) addressEditText.setText(address);
    if(city != null) cityEditText.setText(city);

    USAState state = presenter.getState2();
    // indexOf matches with equals. A null or unlisted state gives -1, and the spinner keeps its
    // default first entry.
    int stateIndex = presenter.getStates().indexOf(state);
    if(stateIndex != -1)
      optionsSpinner.setSelection(stateIndex);

    // The hint is set unless the shown entry's text equals "state", ignoring case. A selection of
    // "Texas" sets it; an entry reading "State" leaves it unchanged.
    if(!optionsSpinner.getSelectedItem().toString().equalsIgnoreCase("state")) {
      stateHint.setHint(getStringResource(R.string.SETTINGS_ADDRESS_SELECTION_SELECT_STATE));
    }

    if(presenter.isPoBox()) {
      showAddressOnFile(presenter.isForeignAddress());
    } else {
      // The zip inputs, optional label and disclaimer keep their layout visibility on this path.
      // Only showAddressOnFile changes them.
      addressOnFileTextView.setVisibility(GONE);

      addressTextInputLayout.setVisibility(VISIBLE);
      cityTextInputLayout.setVisibility(VISIBLE);
      flStateDropdown.setVisibility(VISIBLE);
    }
  }

  @Override
  public void onAddressChanged() {
    // setText fires onAddressEditTextChanged, so a presenter update also clears all error styling.
    // The same holds for the city and zip callbacks below.
    addressEditText.setText(presenter.getAddress());
  }

  protected void showFieldError(Integer fieldIndex) {

    // The entry is unboxed and checked against each field's index in turn. An index that matches
    // none styles nothing.
    if (BillPaymentAddressForm.AddressField.ZIPCODE5.index == fieldIndex) {
      ViewStyleUtils.applyInputLayoutStyle(getContext(), zip5TextInputLayout, zipCode5EditText, true);
    } else if (BillPaymentAddressForm.AddressField.ZIPCODE4.index == fieldIndex) {
      ViewStyleUtils.applyInputLayoutStyle(getContext(), zip4TextInputLayout, zipCode4EditText, true);
    } else if (BillPaymentAddressForm.AddressField.ADDRESS.index == fieldIndex) {
      ViewStyleUtils.applyInputLayoutStyle(getContext(), addressTextInputLayout, addressEditText, true);
    } else if (BillPaymentAddressForm.AddressField.CITY.index == fieldIndex) {
      ViewStyleUtils.applyInputLayoutStyle(getContext(), cityTextInputLayout, cityEditText, true);
    } else if (BillPaymentAddressForm.AddressField.USASTATE.index == fieldIndex) {
      ViewStyleUtils.applySpinnerStyle(getContext(), optionsSpinner, true);
    }
  }

  /**
   * All five inputs are reset, including ones hidden on the PO-box path.
   */
  protected void clearFieldErrors() {
    ViewStyleUtils.applyInputLayoutStyle(getContext(), zip5TextInputLayout, zipCode5EditText, false);
    ViewStyleUtils.applyInputLayoutStyle(getContext(), zip4TextInputLayout, zipCode4EditText, false);
    ViewStyleUtils.applyInputLayoutStyle(getContext(), addressTextInputLayout, addressEditText, false);
    ViewStyleUtils.applyInputLayoutStyle(getContext(), cityTextInputLayout, cityEditText, false);
    ViewStyleUtils.applySpinnerStyle(getContext(), optionsSpinner, false);
  }

  public void showAddressOnFile(boolean isForeignAddress) {
    addressOnFileTextView.setVisibility(VISIBLE);

    addressTextInputLayout.setVisibility(GONE);
    cityTextInputLayout.setVisibility(GONE);
    flStateDropdown.setVisibility(GONE);

    // A PO box with a domestic address hides every input, leaving only the on-file text.
    if(isForeignAddress) {
      disclaimerTextView.setVisibility(VISIBLE);
      zip5TextInputLayout.setVisibility(VISIBLE);
      optionalLabel.setVisibility(VISIBLE);
      zip4TextInputLayout.setVisibility(VISIBLE);
    } else {
      zip4TextInputLayout.setVisibility(GONE);
      zip5TextInputLayout.setVisibility(GONE);
      optionalLabel.setVisibility(GONE);
      disclaimerTextView.setVisibility(GONE);
    }
  }

  @Override
  public void onNameChanged() {
    // The presenter's getName2 text becomes the hint of the street field, not its value.
    addressEditText.setHint(presenter.getName2());
  }

  @Override
  public void onStateChanged() {
    USAState state = presenter.getState2();
    int stateIndex = presenter.getStates().indexOf(state);
    // The position relies on the spinner holding getStates() in order, as filled in setupViews.
    optionsSpinner.setSelection(stateIndex);
  }

  @Override
  public void onPrepare() {
    // An empty field is copied as null, so clearing a field blanks the presenter's earlier value.
    if(addressEditText.getText() != null) {
      presenter.setAddress(addressEditText.getText().length() > 0 ? addressEditText.getText().toString() : null);
    }

    if(cityEditText.getText() != null) {
      presenter.setCity(cityEditText.getText().length() > 0 ? cityEditText.getText().toString() : null);
    }

    // When nothing is selected, the position is -1 and the presenter keeps its earlier state.
    if(optionsSpinner.getSelectedItemPosition() >= 0) {
      USAState usaState = presenter.getStates().get(optionsSpinner.getSelectedItemPosition());
      presenter.setState(usaState);
    }

    if(zipCode5EditText.getText() != null) {
      presenter.setZip5(zipCode5EditText.getText().length() > 0 ? zipCode5EditText.getText().toString() : null);
    }

    if(zipCode4EditText.getText() != null) {
      presenter.setZip4(zipCode4EditText.getText().length() > 0 ? zipCode4EditText.getText().toString() : null);
    }
  }

  @Override
  public void onAddress2Changed() {
    // The presenter's getAddress2 text becomes the city field's hint, not its value.
    cityEditText.setHint(presenter.getAddress2());
  }

  @OnItemSelected(R.id.stateDropDown)
  protected void itemSelected(int position) {
    // Spinner selection callbacks can also come from setSelection calls, so presenter-driven state
    // changes reapply this hint rule and clear error styling.
    if(!optionsSpinner.getSelectedItem().toString().equalsIgnoreCase("state")) {
      stateHint.setHint(getStringResource(R.string.SETTINGS_ADDRESS_SELECTION_SELECT_STATE));
    }
    clearFieldErrors();
  }

  @OnTextChanged(value = R.id.addressEditText, callback = OnTextChanged.Callback
      .TEXT_CHANGED) protected void onAddressEditTextChanged(CharSequence text) {
    ViewStyleUtils.updateClearIcon(addressEditText);
    clearFieldErrors();
  }

  @OnTextChanged(value = R.id.cityEditText, callback = OnTextChanged.Callback
      .TEXT_CHANGED) protected void onCityEditTextEditTextChanged(CharSequence text) {
    ViewStyleUtils.updateClearIcon(cityEditText);
    clearFieldErrors();
  }

  @OnTextChanged(value = R.id.zipCodeEditText, callback = OnTextChanged.Callback
      .TEXT_CHANGED) protected void onZipFiveEditTextEditTextChanged(CharSequence text) {
    ViewStyleUtils.updateClearIcon(zipCode5EditText);
    clearFieldErrors();
  }

  @OnTextChanged(value = R.id.zipCode4EditText, callback = OnTextChanged.Callback
      .TEXT_CHANGED) protected void onZipFourEditTextEditTextChanged(CharSequence text) {
    ViewStyleUtils.updateClearIcon(zipCode4EditText);
    clearFieldErrors();
  }

  @Override
  public void onValidationFailed() {
    // Error styling starts cleared, so only fields named in this round's entries end up marked.
    clearFieldErrors();
    ArrayList<Integer> entries = presenter.getEntries();
    if (entries != null && entries.size() > 0) {
      for (int i = 0; i < entries.size(); i++) {
        showFieldError(entries.get(i));
      }
    }
  }

  @Override
  public void onZip4Changed() {
    // A null zip from the presenter empties the field.
    zipCode4EditText.setText(presenter.getZip4());
  }

  @Override
  public void onCityChanged() {
    cityEditText.setText(presenter.getCity());
  }

  @Override
  public void onZip5Changed() {
    zipCode5EditText.setText(presenter.getZip5());
  }
}
