/*
 * Connects OvernightAddressFragment's views to its fields and sends view events to its handlers.
 * Text watchers on the two address fields forward each text change, and debounced click listeners
 * on the state field and the accept button start the state picker and the submit. unbind nulls the
 * target's fields, removes the same watcher objects that were added, and clears the click
 * listeners.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class OvernightAddressFragment_ViewBinding implements Unbinder {
  private OvernightAddressFragment target;

  private View poboxView;
  /**
   * The watcher object is kept because removeTextChangedListener needs the same object that was
   * added. A new watcher would not remove the old one.
   */
  private TextWatcher poboxWatcher;

  private View adressView;
  private TextWatcher adressWatcher;

  private View statesView;
  private View acceptView;

  public OvernightAddressFragment_ViewBinding(final OvernightAddressFragment target, View source) {
    // Every id must be present and of the expected class, or construction fails with an exception
    // that names the field.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.poboxEditText, "field 'poboxEditText' and method 'onPoboxEditTextChanged'");
    target.poboxEditText = Utils.castView(view, R.id.poboxEditText, "field 'poboxEditText'", CustomEditText.class);
    poboxView = view;
    // Only onTextChanged is forwarded, and only the new text is passed on. The before and after
    // callbacks stay empty.
    poboxWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onPoboxEditTextChanged(text);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(poboxWatcher);
    view = Utils.findRequiredView(source, R.id.adressEditText, "field 'adressEditText' and method 'onAdressEditTextChanged'");
    target.adressEditText = Utils.castView(view, R.id.adressEditText, "field 'adressEditText'", CustomEditText.class);
    adressView = view;
    adressWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onAdressEditTextChanged(text);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(adressWatcher);
    target.cityEditText = Utils.findRequiredViewAsType(source, R.id.cityEditText, "field 'cityEditText'", CustomEditText.class);
    target.stateHint = Utils.findRequiredViewAsType(source, R.id.stateHint, "field 'stateHint'", TextView.class);
    // The state field is a text view used as a button. Clicks open the picker instead of editing.
    view = Utils.findRequiredView(source, R.id.statesEditText, "field 'statesEditText' and method 'onStateClick'");
    target.statesEditText = Utils.castView(view, R.id.statesEditText, "field 'statesEditText'", CustomTextView.class);
    statesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStateClick();
      }
    });
    target.zipEditText = Utils.findRequiredViewAsType(source, R.id.zipEditText, "field 'zipEditText'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.acceptButton, "field 'acceptButton' and method 'onSubmintClick'");
    target.acceptButton = Utils.castView(view, R.id.acceptButton, "field 'acceptButton'", Button.class);
    acceptView = view;
    // Debouncing drops a second tap that arrives before the first is handled. A double tap then
    // cannot submit twice and finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSubmintClick();
      }
    });
  }

  /**
   * May be called only once. The watchers are removed before their references are cleared, because
   * after that they could no longer be found.
   */
  @Override
  public void unbind() {
    OvernightAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.poboxEditText = null;
    target.adressEditText = null;
    target.cityEditText = null;
    target.stateHint = null;
    target.statesEditText = null;
    target.zipEditText = null;
    target.acceptButton = null;

    ((TextView) poboxView).removeTextChangedListener(poboxWatcher);
    poboxWatcher = null;
    poboxView = null;
    ((TextView) adressView).removeTextChangedListener(adressWatcher);
    adressWatcher = null;
    adressView = null;
    statesView.setOnClickListener(null);
    statesView = null;
    acceptView.setOnClickListener(null);
    acceptView = null;
  }
}
