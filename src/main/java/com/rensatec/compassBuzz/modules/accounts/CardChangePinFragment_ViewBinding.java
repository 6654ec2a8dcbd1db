/*
 * Connects CardChangePinFragment's ButterKnife fields to views in the inflated layout and sends
 * update-button clicks to onUpdateButtonClick. Each lookup requires the view to be present, so a
 * missing id makes construction fail. unbind reverses the wiring and may be called only once.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;

public class CardChangePinFragment_ViewBinding implements Unbinder {
  private CardChangePinFragment target;

  /**
   * Kept here so unbind can still remove the click listener after the fragment's own button field
   * has been set to null.
   */
  private View updatePinButtonView;

  public CardChangePinFragment_ViewBinding(final CardChangePinFragment target, View source) {
    this.target = target;

    View view;
    target.pin_first_edittext = Utils.findRequiredViewAsType(source, R.id.pin_first_edittext, "field 'pin_first_edittext'", CustomEditText.class);
    target.pin_second_edittext = Utils.findRequiredViewAsType(source, R.id.pin_second_edittext, "field 'pin_second_edittext'", CustomEditText.class);
    target.pin_third_edittext = Utils.findRequiredViewAsType(source, R.id.pin_third_edittext, "field 'pin_third_edittext'", CustomEditText.class);
    target.pin_fourth_edittext = Utils.findRequiredViewAsType(source, R.id.pin_fourth_edittext, "field 'pin_fourth_edittext'", CustomEditText.class);
    target.pin_fifth_edittext = Utils.findRequiredViewAsType(source, R.id.pin_fifth_edittext, "field 'pin_fifth_edittext'", CustomEditText.class);
    target.pin_sixth_edittext = Utils.findRequiredViewAsType(source, R.id.pin_sixth_edittext, "field 'pin_sixth_edittext'", CustomEditText.class);
    target.pin_seventh_edittext = Utils.findRequiredViewAsType(source, R.id.pin_seventh_edittext, "field 'pin_seventh_edittext'", CustomEditText.class);
    target.pin_eighth_edittext = Utils.findRequiredViewAsType(source, R.id.pin_eighth_edittext, "field 'pin_eighth_edittext'", CustomEditText.class);
    // A single lookup provides both the button field and the view that receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.updatePinButton, "field 'updatePinButton' and method 'onUpdateButtonClick'");
    target.updatePinButton = Utils.castView(view, R.id.updatePinButton, "field 'updatePinButton'", CustomButton.class);
    updatePinButtonView = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so a double tap does not submit the
    // PIN twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpdateButtonClick();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    CardChangePinFragment target = this.target;
    // A second call to unbind throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pin_first_edittext = null;
    target.pin_second_edittext = null;
    target.pin_third_edittext = null;
    target.pin_fourth_edittext = null;
    target.pin_fifth_edittext = null;
    target.pin_sixth_edittext = null;
    target.pin_seventh_edittext = null;
    target.pin_eighth_edittext = null;
    target.updatePinButton = null;
    target.scrollView = null;

    updatePinButtonView.setOnClickListener(null);
    updatePinButtonView = null;
  }
}
