/*
 * Connects the business fragment's fields and handlers to views in its inflated layout. The
 * constructor finds each required view by id, casts it and stores it in the fragment. It also
 * attaches click listeners and a text watcher that forward events to the fragment's handler
 * methods. The private view fields keep the same view objects so unbind can detach exactly those
 * listeners later. unbind can succeed only once, because it clears target and throws on a second
 * call.
 */
package com.rensatec.compassBuzz.modules.internationals;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.google.android.material.textfield.TextInputLayout;

public class InternationalActivateBusinessFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind sets it to null. The null value is how a repeated unbind is
   * detected.
   */
  private InternationalActivateBusinessFragment target;

  private View countryLinearView;

  private View stateLinearView;

  private View continueButtonView;

  /**
   * Kept together with businessTypeTextWatcher, because removing a text watcher needs both the
   * view and the same watcher instance.
   */
  private View businessTypeView;

  private TextWatcher businessTypeTextWatcher;

  /**
   * source is the root of the inflated layout. If any id below is missing or has the wrong type,
   * the lookup fails with the description string, which names the field and the handler method.
   */
  public InternationalActivateBusinessFragment_ViewBinding(final InternationalActivateBusinessFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.countryLinear, "field 'countryLinear' and method 'onCountrySelectorClick'");
    target.countryLinear = Utils.castView(view, R.id.countryLinear, "field 'countryLinear'", LinearLayout.class);
    countryLinearView = view;
    // With ButterKnife's debouncing listener, a second tap that arrives before the first click has
    // been handled is dropped, so the handler does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountrySelectorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.stateLinear, "field 'stateLinear' and method 'onStateSelectorClick'");
    target.stateLinear = Utils.castView(view, R.id.stateLinear, "field 'stateLinear'", LinearLayout.class);
    stateLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStateSelectorClick();
      }
    });
    target.stateTextView = Utils.findRequiredViewAsType(source, R.id.stateValue, "field 'stateTextView'", CustomTextView.class);
    target.countryTextView = Utils.findRequiredViewAsType(source, R.id.countryValue, "field 'countryTextView'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'continueButton' and method 'onActivateButtonClick'");
    target.continueButton = Utils.castView(view, R.id.continueButton, "field 'continueButton'", CustomButton.class);
    continueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivateButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.businessTypeValue, "field 'occupationEditText' and method 'onBusinessTypeTextChange'");
    target.occupationEditText = Utils.castView(view, R.id.businessTypeValue, "field 'occupationEditText'", CustomEditText.class);
    businessTypeView = view;
    // Only onTextChanged forwards the text, which matches the TEXT_CHANGED callback on
    // onBusinessTypeTextChange. The other two callbacks do nothing.
    businessTypeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onBusinessTypeTextChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(businessTypeTextWatcher);
    target.businessTypeHint = Utils.findRequiredViewAsType(source, R.id.businessTypeHint, "field 'businessTypeHint'", TextInputLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    InternationalActivateBusinessFragment target = this.target;
    // The fragment's fields are cleared before the listeners. That is why the listeners are
    // detached through this object's own saved view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryLinear = null;
    target.stateLinear = null;
    target.stateTextView = null;
    target.countryTextView = null;
    target.continueButton = null;
    target.occupationEditText = null;
    target.businessTypeHint = null;
    target.scrollView = null;

    // Removing each listener drops its reference to target, so the fragment is not kept alive by
    // views that outlive it.
    countryLinearView.setOnClickListener(null);
    countryLinearView = null;
    stateLinearView.setOnClickListener(null);
    stateLinearView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    ((TextView) businessTypeView).removeTextChangedListener(businessTypeTextWatcher);
    businessTypeTextWatcher = null;
    businessTypeView = null;
  }
}
