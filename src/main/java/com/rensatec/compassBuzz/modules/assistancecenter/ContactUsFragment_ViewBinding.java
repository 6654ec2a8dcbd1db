/*
 * Connects the contact-us fragment's ten view fields to views under a source view and wires four
 * callbacks. Three are clicks, on the change-number button, the call-now button and the
 * customer-service layout; the fourth is an after-text-changed hook on the contact-number field.
 * Each lookup is required and cast-checked, so a missing view or wrong type fails when this
 * binding is built. Unbind nulls the fields, then detaches each listener through the view
 * references kept here, because the fragment's fields are already cleared by then.
 */
package com.rensatec.compassBuzz.modules.assistancecenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ContactUsFragment_ViewBinding implements Unbinder {
  private ContactUsFragment target;

  /**
   * Each kept view exists only so unbind can remove its listener.
   */
  private View changeNumberView;

  /**
   * Kept so the same watcher instance can be removed, since removal matches the instance that was
   * added.
   */
  private TextWatcher textWatcher;

  private View contactNumberView;

  private View callNowView;

  private View customerServiceView;

  public ContactUsFragment_ViewBinding(final ContactUsFragment target, View source) {
    this.target = target;

    View view;
    target.contactNumberLayout = Utils.findRequiredViewAsType(source, R.id.contactNumberLayout, "field 'contactNumberLayout'", LinearLayout.class);
    target.tvContactNumber = Utils.findRequiredViewAsType(source, R.id.tvContactNumber, "field 'tvContactNumber'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.changeNumberButton, "field 'changeNumberButton' and method 'onChangeNumberButton'");
    target.changeNumberButton = Utils.castView(view, R.id.changeNumberButton, "field 'changeNumberButton'", ImageButton.class);
    changeNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeNumberButton();
      }
    });
    target.contactNumberTextInputLayout = Utils.findRequiredViewAsType(source, R.id.contactNumberTextInputLayout, "field 'contactNumberTextInputLayout'", TextInputLayout.class);
    // Looked up as a plain View first, so one lookup both fills the field and takes the watcher.
    view = Utils.findRequiredView(source, R.id.contactNumber, "field 'contactNumberEditText' and method 'afterTextChanged'");
    target.contactNumberEditText = Utils.castView(view, R.id.contactNumber, "field 'contactNumberEditText'", TextInputEditText.class);
    contactNumberView = view;
    // Only afterTextChanged forwards to the fragment. The other two callbacks are empty because
    // the fragment binds only the AFTER_TEXT_CHANGED callback.
    textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    target.tvCallCenterName = Utils.findRequiredViewAsType(source, R.id.tvCallCenterName, "field 'tvCallCenterName'", TextView.class);
    target.tvCallCenterNumber = Utils.findRequiredViewAsType(source, R.id.tvCallCenterNumber, "field 'tvCallCenterNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.callNowButton, "field 'callNowButton' and method 'onCallNowButton'");
    target.callNowButton = Utils.castView(view, R.id.callNowButton, "field 'callNowButton'", Button.class);
    callNowView = view;
    // Debouncing drops a click that arrives right after another, so one tap cannot start the call
    // action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallNowButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.customerServiceLayout, "field 'customerServiceLayout' and method 'editAssistancePhoneItem'");
    target.customerServiceLayout = Utils.castView(view, R.id.customerServiceLayout, "field 'customerServiceLayout'", RelativeLayout.class);
    customerServiceView = view;
    // Passes the clicked view through, to match editAssistancePhoneItem's View parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editAssistancePhoneItem(p0);
      }
    });
    // The fragment uses this layout as its analytics container.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContactUsFragment target = this.target;
    // A second unbind throws; target is cleared right after this check so the guard holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactNumberLayout = null;
    target.tvContactNumber = null;
    target.changeNumberButton = null;
    target.contactNumberTextInputLayout = null;
    target.contactNumberEditText = null;
    target.tvCallCenterName = null;
    target.tvCallCenterNumber = null;
    target.callNowButton = null;
    target.customerServiceLayout = null;
    target.parentLayout = null;

    // Listeners are removed after the fields are nulled, which is why the views are held here
    // rather than read from the fragment.
    changeNumberView.setOnClickListener(null);
    changeNumberView = null;
    ((TextView) contactNumberView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    contactNumberView = null;
    callNowView.setOnClickListener(null);
    callNowView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
  }
}
