/*
 * Wires an EbillEnrollFragment to its inflated layout. The constructor looks up each required view
 * by id, casts it to the field's declared type and stores it on the fragment. For six of those
 * views it also installs a debouncing click listener that forwards to a fragment method. It keeps
 * references to the fragment and to those six clickable views so that unbind can later null every
 * fragment field and detach each listener. The constructor must run before the fragment touches
 * any bound field, and unbind works only once; a second call throws because target is already
 * null.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.google.android.material.textfield.TextInputLayout;

public class EbillEnrollFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private EbillEnrollFragment target;

  /**
   * Holds the submit button so unbind can remove its click listener; view2 through view6 do the
   * same, in order, for the close button, the more-info link, the terms text, the state field and
   * the e-bill example row.
   */
  private View view;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  /**
   * Each Utils lookup fails at bind time, not on first use, if the id is absent from source or the
   * view has another type; the description string names the field and method in that failure's
   * message.
   */
  public EbillEnrollFragment_ViewBinding(final EbillEnrollFragment target, View source) {
    this.target = target;

    // One local is reused for every view that needs both a field and a listener: it is fetched
    // untyped, cast into the field, saved in the matching view member and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onSubmitButtonClick'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
    this.view = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current click, and that flag is shared by all such listeners, so a quick double tap runs
    // onSubmitButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'onCloseButtonClick'");
    target.closeButton = Utils.castView(view, R.id.closeButton, "field 'closeButton'", Button.class);
    this.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClick();
      }
    });
    // Views without a handler use findRequiredViewAsType, which looks up and casts in one step; no
    // reference is kept because there is no listener to remove later.
    target.logoImageView = Utils.findRequiredViewAsType(source, R.id.logoImageView, "field 'logoImageView'", ImageView.class);
    target.billerNameTextView = Utils.findRequiredViewAsType(source, R.id.billerNameTextView, "field 'billerNameTextView'", CustomTextView.class);
    target.firstInfoText = Utils.findRequiredViewAsType(source, R.id.firstInfoText, "field 'firstInfoText'", CustomTextView.class);
    target.secondInfoText = Utils.findRequiredViewAsType(source, R.id.secondInfoText, "field 'secondInfoText'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.moreInfoUrl, "field 'moreInfoUrl' and method 'onMoreInfoURLclick'");
    target.moreInfoUrl = Utils.castView(view, R.id.moreInfoUrl, "field 'moreInfoUrl'", CustomTextView.class);
    this.view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreInfoURLclick();
      }
    });
    target.accountEditText = Utils.findRequiredViewAsType(source, R.id.accountEditText, "field 'accountEditText'", CustomEditText.class);
    target.additionalInformationTextView = Utils.findRequiredViewAsType(source, R.id.additionalInformationTextView, "field 'additionalInformationTextView'", CustomTextView.class);
    target.additionalInfoLayout = Utils.findRequiredViewAsType(source, R.id.additionalInfoLayout, "field 'additionalInfoLayout'", LinearLayout.class);
    target.termsAndConditionsCheck = Utils.findRequiredViewAsType(source, R.id.termsAndConditionsCheck, "field 'termsAndConditionsCheck'", CheckBox.class);
    target.termsAndConditionsLinear = Utils.findRequiredViewAsType(source, R.id.termsAndConditionsLinear, "field 'termsAndConditionsLinear'", LinearLayout.class);
    target.dataLinear = Utils.findRequiredViewAsType(source, R.id.dataLinear, "field 'dataLinear'", LinearLayout.class);
    target.confirmationLinear = Utils.findRequiredViewAsType(source, R.id.confirmationLinear, "field 'confirmationLinear'", LinearLayout.class);
    target.confirmationLinearInfo = Utils.findRequiredViewAsType(source, R.id.confirmationLinearInfo, "field 'confirmationLinearInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.termsAndConditionsTextView, "field 'termsAndConditionsTextView' and method 'onTextAndConditionsTextClick'");
    target.termsAndConditionsTextView = Utils.castView(view, R.id.termsAndConditionsTextView, "field 'termsAndConditionsTextView'", CustomTextView.class);
    this.view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextAndConditionsTextClick();
      }
    });
    // Here the field name and the id differ in spelling, so the id decides which view is found,
    // not the field name.
    target.serviceAddressLinearLayour = Utils.findRequiredViewAsType(source, R.id.serviceAddressLinearLayout, "field 'serviceAddressLinearLayour'", LinearLayout.class);
    target.streetAddresEditText = Utils.findRequiredViewAsType(source, R.id.streetAddresEditText, "field 'streetAddresEditText'", CustomEditText.class);
    target.cityAddresEditText = Utils.findRequiredViewAsType(source, R.id.cityAddresEditText, "field 'cityAddresEditText'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.stateEditText, "field 'stateEditText' and method 'onStateClick'");
    target.stateEditText = Utils.castView(view, R.id.stateEditText, "field 'stateEditText'", CustomTextView.class);
    this.view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStateClick();
      }
    });
    target.zipCodeEditText = Utils.findRequiredViewAsType(source, R.id.zipCodeEditText, "field 'zipCodeEditText'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.viewEbillExampleLinear, "field 'viewEbillExampleLinear' and method 'onViewEbillClick'");
    target.viewEbillExampleLinear = Utils.castView(view, R.id.viewEbillExampleLinear, "field 'viewEbillExampleLinear'", LinearLayout.class);
    this.view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewEbillClick();
      }
    });
    target.confirmationFirstTextView = Utils.findRequiredViewAsType(source, R.id.confirmationFirstTextView, "field 'confirmationFirstTextView'", CustomTextView.class);
    target.confirmationSecondTextView = Utils.findRequiredViewAsType(source, R.id.confirmationSecondTextView, "field 'confirmationSecondTextView'", CustomTextView.class);
    target.termsOfUseTitle = Utils.findRequiredViewAsType(source, R.id.termsOfUseTitle, "field 'termsOfUseTitle'", CustomTextView.class);
    target.termsOfUseText = Utils.findRequiredViewAsType(source, R.id.termsOfUseText, "field 'termsOfUseText'", CustomTextView.class);
    // termsWebview is bound from the id webview rather than from an id that matches the field
    // name.
    target.termsWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'termsWebview'", ScrollableWebView.class);
    target.termsAndConditionsCheckLinear = Utils.findRequiredViewAsType(source, R.id.termsAndConditionsCheckLinear, "field 'termsAndConditionsCheckLinear'", LinearLayout.class);
    target.termsAndConditionsTitle = Utils.findRequiredViewAsType(source, R.id.termsAndConditionsTitle, "field 'termsAndConditionsTitle'", CustomTextView.class);
    target.accountHint = Utils.findRequiredViewAsType(source, R.id.accountHint, "field 'accountHint'", TextInputLayout.class);
    target.streetHint = Utils.findRequiredViewAsType(source, R.id.streetHint, "field 'streetHint'", TextInputLayout.class);
    target.cityHint = Utils.findRequiredViewAsType(source, R.id.cityHint, "field 'cityHint'", TextInputLayout.class);
    // stateHint is a plain TextView, unlike the other four hints, which are TextInputLayout.
    target.stateHint = Utils.findRequiredViewAsType(source, R.id.stateHint, "field 'stateHint'", TextView.class);
    target.zipHint = Utils.findRequiredViewAsType(source, R.id.zipHint, "field 'zipHint'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read and cleared before anything else, so a second unbind fails fast with
    // IllegalStateException instead of touching the fragment again.
    EbillEnrollFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the fragment no longer holds the view hierarchy, and later
    // access to these fields yields null rather than a stale view.
    target.submitButton = null;
    target.closeButton = null;
    target.logoImageView = null;
    target.billerNameTextView = null;
    target.firstInfoText = null;
    target.secondInfoText = null;
    target.moreInfoUrl = null;
    target.accountEditText = null;
    target.additionalInformationTextView = null;
    target.additionalInfoLayout = null;
    target.termsAndConditionsCheck = null;
    target.termsAndConditionsLinear = null;
    target.dataLinear = null;
    target.confirmationLinear = null;
    target.confirmationLinearInfo = null;
    target.termsAndConditionsTextView = null;
    target.serviceAddressLinearLayour = null;
    target.streetAddresEditText = null;
    target.cityAddresEditText = null;
    target.stateEditText = null;
    target.zipCodeEditText = null;
    target.viewEbillExampleLinear = null;
    target.confirmationFirstTextView = null;
    target.confirmationSecondTextView = null;
    target.termsOfUseTitle = null;
    target.termsOfUseText = null;
    target.termsWebview = null;
    target.termsAndConditionsCheckLinear = null;
    target.termsAndConditionsTitle = null;
    target.accountHint = null;
    target.streetHint = null;
    target.cityHint = null;
    target.stateHint = null;
    target.zipHint = null;

    // Listeners are detached before the references are dropped, so the anonymous listeners, which
    // capture target, no longer tie the fragment to views that may outlive this binding.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
  }
}
