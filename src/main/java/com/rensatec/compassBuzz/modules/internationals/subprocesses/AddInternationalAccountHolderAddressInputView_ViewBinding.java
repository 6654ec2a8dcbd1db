/*
 * Connects the address input view to the views in its inflated layout: ten fields are assigned,
 * the city, street and zip edit texts get watchers that forward text changes, and the country and
 * state rows get debounced click listeners. Each listener-bearing view and watcher is stored here
 * so that unbind can detach them after nulling the target's fields. A second unbind throws because
 * the target reference is already cleared.
 */
package com.rensatec.compassBuzz.modules.internationals.subprocesses;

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
import com.google.android.material.textfield.TextInputLayout;

public class AddInternationalAccountHolderAddressInputView_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which lets the null check reject a repeated unbind.
   */
  private AddInternationalAccountHolderAddressInputView target;

  private View cityView;

  private TextWatcher cityWatcher;

  private View streetView;

  private TextWatcher streetWatcher;

  private View countryLinearView;

  private View stateLinearView;

  private View zipCodeEditTextView;

  /**
   * Kept so unbind removes the exact watcher instance that was added to the zip field.
   */
  private TextWatcher zipWatcher;

  /**
   * All lookups are required, so a layout missing any id fails here, naming the field and method
   * from the description string.
   */
  public AddInternationalAccountHolderAddressInputView_ViewBinding(
      final AddInternationalAccountHolderAddressInputView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cityEditText, "field 'cityEditText' and method 'onCityTextEditTextChanged'");
    target.cityEditText = Utils.castView(view, R.id.cityEditText, "field 'cityEditText'", CustomEditText.class);
    cityView = view;
    // Only onTextChanged forwards the current city text; the index arguments and the before/after
    // callbacks are unused.
    cityWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCityTextEditTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(cityWatcher);
    target.streetHint = Utils.findRequiredViewAsType(source, R.id.streetHint, "field 'streetHint'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.streetEditText, "field 'streetNameEditText' and method 'onFirstStreetTextEditTextChanged'");
    target.streetNameEditText = Utils.castView(view, R.id.streetEditText, "field 'streetNameEditText'", CustomEditText.class);
    streetView = view;
    streetWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onFirstStreetTextEditTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(streetWatcher);
    target.cityHint = Utils.findRequiredViewAsType(source, R.id.cityHint, "field 'cityHint'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.countryLinear, "field 'countryLinear' and method 'onCountryLinearClick'");
    target.countryLinear = Utils.castView(view, R.id.countryLinear, "field 'countryLinear'", LinearLayout.class);
    countryLinearView = view;
    // Debounced so that rapid repeat taps on the country row normally trigger onCountryLinearClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountryLinearClick();
      }
    });
    // The id countryView is bound to the field countryValue, and stateView below is bound to
    // stateValue; the ids and field names differ.
    target.countryValue = Utils.findRequiredViewAsType(source, R.id.countryView, "field 'countryValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stateLinear, "field 'stateLinear' and method 'onStateLinearClick'");
    target.stateLinear = Utils.castView(view, R.id.stateLinear, "field 'stateLinear'", LinearLayout.class);
    stateLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStateLinearClick();
      }
    });
    target.stateValue = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateValue'", TextView.class);
    // The layout id zipCodeEditText is paired with the field zipCodeLongEditText, and the hint id
    // zip5Hint with the field of the same name.
    view = Utils.findRequiredView(source, R.id.zipCodeEditText, "field 'zipCodeLongEditText' and method 'onZipCodeLongEditTextChanged'");
    target.zipCodeLongEditText = Utils.castView(view, R.id.zipCodeEditText, "field 'zipCodeLongEditText'", CustomEditText.class);
    zipCodeEditTextView = view;
    zipWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onZipCodeLongEditTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(zipWatcher);
    target.zip5Hint = Utils.findRequiredViewAsType(source, R.id.zip5Hint, "field 'zip5Hint'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target cleared first, so the binding counts as
    // cleared even if a later step throws.
    AddInternationalAccountHolderAddressInputView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields means the target no longer references the layout's views after
    // unbinding.
    target.cityEditText = null;
    target.streetHint = null;
    target.streetNameEditText = null;
    target.cityHint = null;
    target.countryLinear = null;
    target.countryValue = null;
    target.stateLinear = null;
    target.stateValue = null;
    target.zipCodeLongEditText = null;
    target.zip5Hint = null;

    ((TextView) cityView).removeTextChangedListener(cityWatcher);
    cityWatcher = null;
    cityView = null;
    ((TextView) streetView).removeTextChangedListener(streetWatcher);
    streetWatcher = null;
    streetView = null;
    // Removing the click listeners drops the anonymous listeners that capture the target, so the
    // views no longer keep it reachable.
    countryLinearView.setOnClickListener(null);
    countryLinearView = null;
    stateLinearView.setOnClickListener(null);
    stateLinearView = null;
    ((TextView) zipCodeEditTextView).removeTextChangedListener(zipWatcher);
    zipWatcher = null;
    zipCodeEditTextView = null;
  }
}
