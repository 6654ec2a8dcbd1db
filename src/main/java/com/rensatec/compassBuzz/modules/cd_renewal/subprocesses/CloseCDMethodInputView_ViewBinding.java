/*
 * Connects CloseCDMethodInputView to its inflated layout: the constructor looks up each view by
 * id, stores it in the matching protected field and wires the two radio buttons, the account
 * drop-down and the update-address button to the view's handlers. Views that carry listeners are
 * also kept here so unbind can detach them. unbind nulls every bound field and listener and works
 * once; a second call throws.
 */
package com.rensatec.compassBuzz.modules.cd_renewal.subprocesses;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.ErrorMessage;
import com.rensatec.compassBuzz.commons.ui.components.FloatingDropDown;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;

public class CloseCDMethodInputView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CloseCDMethodInputView target;

  /**
   * Kept only so unbind can remove its checked-change listener.
   */
  private View transferFundsRdBtnView;

  private View checkRdBtnView;

  private View selectAccountDropDownView;

  private View updateAddressButtonView;

  /**
   * Every lookup is required: the quoted text names the field or method in the error raised when
   * an id is missing or the view has the wrong type, so a layout lacking one of these ids fails
   * here at bind time.
   */
  public CloseCDMethodInputView_ViewBinding(final CloseCDMethodInputView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.transferFundsRdBtn, "field 'transferRadioBt' and method 'transferRadioButtonCheckedChanged'");
    target.transferRadioBt = Utils.castView(view, R.id.transferFundsRdBtn, "field 'transferRadioBt'", RadioButton.class);
    transferFundsRdBtnView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.transferRadioButtonCheckedChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkRdBtn, "field 'checkRadioBt' and method 'checkRadioButtonCheckedChanged'");
    target.checkRadioBt = Utils.castView(view, R.id.checkRdBtn, "field 'checkRadioBt'", RadioButton.class);
    checkRdBtnView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkRadioButtonCheckedChanged(p1);
      }
    });
    target.transferLayout = Utils.findRequiredViewAsType(source, R.id.transferLayout, "field 'transferLayout'", LinearLayout.class);
    target.checkLayout = Utils.findRequiredViewAsType(source, R.id.checkLayout, "field 'checkLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.selectAccountDropDown, "field 'accountSpinner' and method 'onClickReason'");
    target.accountSpinner = Utils.castView(view, R.id.selectAccountDropDown, "field 'accountSpinner'", FloatingDropDown.class);
    selectAccountDropDownView = view;
    // Debounced, so taps arriving together run onClickReason once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReason();
      }
    });
    target.selectTitle = Utils.findRequiredViewAsType(source, R.id.selectTitle, "field 'selectTitle'", TextView.class);
    target.transferFundsInfo = Utils.findRequiredViewAsType(source, R.id.transferFundsInfoMessage, "field 'transferFundsInfo'", InfoMessage.class);
    target.infoSubmitTv = Utils.findRequiredViewAsType(source, R.id.infoSubmit, "field 'infoSubmitTv'", TextView.class);
    target.address1Field = Utils.findRequiredViewAsType(source, R.id.address1FieldValue, "field 'address1Field'", TextView.class);
    target.address2Field = Utils.findRequiredViewAsType(source, R.id.address2FieldValue, "field 'address2Field'", TextView.class);
    target.mailingAddressTitle = Utils.findRequiredViewAsType(source, R.id.mailingAddressTitle, "field 'mailingAddressTitle'", TextView.class);
    // The separator is only shown or hidden, so it is bound as a plain View.
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.addressLayout, "field 'addressLayout'", LinearLayout.class);
    target.errorMessageCd24Hold = Utils.findRequiredViewAsType(source, R.id.errorMessageCd24Hold, "field 'errorMessageCd24Hold'", ErrorMessage.class);
    // This button has no field; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.updateAddressButton, "method 'onUpdateAddress'");
    updateAddressButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateAddress();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading and clearing target first makes a second call fail instead of clearing fields again.
    CloseCDMethodInputView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any handler or method of the view that touches these fields throws
    // NullPointerException.
    target.transferRadioBt = null;
    target.checkRadioBt = null;
    target.transferLayout = null;
    target.checkLayout = null;
    target.accountSpinner = null;
    target.selectTitle = null;
    target.transferFundsInfo = null;
    target.infoSubmitTv = null;
    target.address1Field = null;
    target.address2Field = null;
    target.mailingAddressTitle = null;
    target.separator = null;
    target.addressLayout = null;
    target.errorMessageCd24Hold = null;

    ((CompoundButton) transferFundsRdBtnView).setOnCheckedChangeListener(null);
    // Listeners are removed before the stored views are dropped, so the target's handlers no
    // longer run from these widgets.
    transferFundsRdBtnView = null;
    ((CompoundButton) checkRdBtnView).setOnCheckedChangeListener(null);
    checkRdBtnView = null;
    selectAccountDropDownView.setOnClickListener(null);
    selectAccountDropDownView = null;
    updateAddressButtonView.setOnClickListener(null);
    updateAddressButtonView = null;
  }
}
