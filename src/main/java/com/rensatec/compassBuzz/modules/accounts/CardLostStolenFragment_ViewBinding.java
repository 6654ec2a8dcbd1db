/*
 * Connects CardLostStolenFragment to its inflated layout. The constructor finds each required view
 * by id, casts it into the fragment's matching protected field and adds listeners that forward
 * clicks and checked changes to the fragment's handlers. The six views that carry listeners are
 * also kept here so unbind can detach them. unbind releases every field and listener and works
 * once; a second call throws IllegalStateException.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioButton;

public class CardLostStolenFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private CardLostStolenFragment target;

  /**
   * Held only so unbind can remove the listeners it attached; views without handlers are not kept.
   */
  private View submitButtonView;
  private View updateAddressView;
  private View lostRadioButtonView;
  private View stolenRadioButtonView;
  private View viewCardActivityButtonView;
  private View contactUsView;

  public CardLostStolenFragment_ViewBinding(final CardLostStolenFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source, and the description string names
    // the field and method for that error. The cast then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onSubmitButton'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
    submitButtonView = view;
    // Debouncing listener: rapid repeat clicks are ignored until it re-enables itself, so a quick
    // double tap calls onSubmitButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmitButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.updateAddress, "field 'updateAddress' and method 'onUpdateAddress'");
    target.updateAddress = Utils.castView(view, R.id.updateAddress, "field 'updateAddress'", Button.class);
    updateAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUpdateAddress();
      }
    });
    // Views with no handler are found and cast in one call and need no saved reference.
    target.firstSentenceTv = Utils.findRequiredViewAsType(source, R.id.firstSentenceTv, "field 'firstSentenceTv'", TextView.class);
    target.footerTv = Utils.findRequiredViewAsType(source, R.id.footerTv, "field 'footerTv'", InfoMessage.class);
    // The checked-change listener ignores isChecked, so the fragment's handler runs both when the
    // radio button is checked and when it is unchecked.
    view = Utils.findRequiredView(source, R.id.lostRdBtn, "field 'lostCardRadioButton' and method 'onLostRadioButtonClicked'");
    target.lostCardRadioButton = Utils.castView(view, R.id.lostRdBtn, "field 'lostCardRadioButton'", CustomRadioButton.class);
    lostRadioButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onLostRadioButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stolenRdBtn, "field 'stolenCardRadioButton' and method 'onStolenRadioButtonClicked'");
    target.stolenCardRadioButton = Utils.castView(view, R.id.stolenRdBtn, "field 'stolenCardRadioButton'", CustomRadioButton.class);
    stolenRadioButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onStolenRadioButtonClicked();
      }
    });
    // The hutIcon view is bound to the field named imageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.hutIcon, "field 'imageView'", ImageView.class);
    target.secondatyImageView = Utils.findRequiredViewAsType(source, R.id.secondatyImageView, "field 'secondatyImageView'", ImageView.class);
    target.principalLayout = Utils.findRequiredViewAsType(source, R.id.principalLayout, "field 'principalLayout'", LinearLayout.class);
    target.secondaryLayout = Utils.findRequiredViewAsType(source, R.id.secondaryLayout, "field 'secondaryLayout'", RelativeLayout.class);
    target.firstSentenceSecondatyTv = Utils.findRequiredViewAsType(source, R.id.firstSentenceSecondatyTv, "field 'firstSentenceSecondatyTv'", TextView.class);
    // Same click pattern as submit; the fragment's handler then branches on this button's label.
    view = Utils.findRequiredView(source, R.id.viewCardActivityButton, "field 'viewCardActivityButton' and method 'onViewCardActivityButton'");
    target.viewCardActivityButton = Utils.castView(view, R.id.viewCardActivityButton, "field 'viewCardActivityButton'", Button.class);
    viewCardActivityButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewCardActivityButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.contactUs, "field 'contactUs' and method 'onContactUsButtonClick'");
    target.contactUs = Utils.castView(view, R.id.contactUs, "field 'contactUs'", Button.class);
    contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContactUsButtonClick();
      }
    });
    target.addressTextField1 = Utils.findRequiredViewAsType(source, R.id.addressTextField1, "field 'addressTextField1'", TextView.class);
    target.addressTextField2 = Utils.findRequiredViewAsType(source, R.id.addressTextField2, "field 'addressTextField2'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", ScrollView.class);
    target.titleField = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleField'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies and clears target first, so a second unbind throws instead of clearing fields again.
    CardLostStolenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field means the fragment holds none of these views after unbind.
    target.submitButton = null;
    target.updateAddress = null;
    target.firstSentenceTv = null;
    target.footerTv = null;
    target.lostCardRadioButton = null;
    target.stolenCardRadioButton = null;
    target.imageView = null;
    target.secondatyImageView = null;
    target.principalLayout = null;
    target.secondaryLayout = null;
    target.firstSentenceSecondatyTv = null;
    target.viewCardActivityButton = null;
    target.contactUs = null;
    target.addressTextField1 = null;
    target.addressTextField2 = null;
    target.relativeLayout = null;
    target.titleField = null;

    // Listeners are removed before the saved views are released. The radio buttons need the
    // CompoundButton cast because their listener is a checked-change one.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    updateAddressView.setOnClickListener(null);
    updateAddressView = null;
    ((CompoundButton) lostRadioButtonView).setOnCheckedChangeListener(null);
    lostRadioButtonView = null;
    ((CompoundButton) stolenRadioButtonView).setOnCheckedChangeListener(null);
    stolenRadioButtonView = null;
    viewCardActivityButtonView.setOnClickListener(null);
    viewCardActivityButtonView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;
  }
}
