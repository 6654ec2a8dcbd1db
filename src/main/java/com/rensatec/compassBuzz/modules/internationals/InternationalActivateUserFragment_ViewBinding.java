/*
 * Connects the personal fragment's fields and handlers to views in its inflated layout. The
 * constructor finds each required view by id, casts it and stores it in the fragment. It attaches
 * click listeners for the country, state, continue and date views, and a text watcher on the
 * occupation field, each forwarding to the fragment's handler. The private view fields keep those
 * same objects so unbind can detach each listener. unbind clears everything once and throws
 * IllegalStateException if called again.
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

public class InternationalActivateUserFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private InternationalActivateUserFragment target;

  private View countryLinearView;

  private View stateLinearView;

  private View continueButtonView;

  /**
   * Stored with occupationTextWatcher, because the watcher can only be removed using the same
   * instance.
   */
  private View occupationView;

  private TextWatcher occupationTextWatcher;

  /**
   * Kept only so unbind can remove the birth-date click listener.
   */
  private View dateSelectionView;

  /**
   * source is the root of the inflated layout. A missing id or a wrong view type fails with the
   * description string, which names the field and the handler method.
   */
  public InternationalActivateUserFragment_ViewBinding(final InternationalActivateUserFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.countryLinear, "field 'countryLinear' and method 'onCountrySelectorClick'");
    target.countryLinear = Utils.castView(view, R.id.countryLinear, "field 'countryLinear'", LinearLayout.class);
    countryLinearView = view;
    // With ButterKnife's debouncing listener, a repeat tap arriving before the first click is
    // handled is dropped, so a double tap does not start the country picker twice.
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
    view = Utils.findRequiredView(source, R.id.occupationEditText, "field 'occupationEditText' and method 'onTextChanged'");
    target.occupationEditText = Utils.castView(view, R.id.occupationEditText, "field 'occupationEditText'", CustomEditText.class);
    occupationView = view;
    // Only onTextChanged forwards the text, to the fragment's onTextChanged handler, which matches
    // its TEXT_CHANGED binding. The before and after callbacks do nothing.
    occupationTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(occupationTextWatcher);
    target.occupationHint = Utils.findRequiredViewAsType(source, R.id.occupationHint, "field 'occupationHint'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.dateSelectionCombo, "field 'selectionCombo' and method 'onDateOfBirthSelectorClick'");
    target.selectionCombo = Utils.castView(view, R.id.dateSelectionCombo, "field 'selectionCombo'", CustomTextView.class);
    dateSelectionView = view;
    // The birth-date view gets the same debounced click handling as the other selectors.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateOfBirthSelectorClick();
      }
    });
    target.floatingHint = Utils.findRequiredViewAsType(source, R.id.floatingHint, "field 'floatingHint'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    InternationalActivateUserFragment target = this.target;
    // The fragment's fields are cleared first. The listeners are then detached through the saved
    // view references, because the fragment's own fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryLinear = null;
    target.stateLinear = null;
    target.stateTextView = null;
    target.countryTextView = null;
    target.continueButton = null;
    target.occupationEditText = null;
    target.occupationHint = null;
    target.selectionCombo = null;
    target.floatingHint = null;
    target.scrollView = null;

    // Detaching each listener removes the views' references to the fragment, so it can be released
    // after unbinding.
    countryLinearView.setOnClickListener(null);
    countryLinearView = null;
    stateLinearView.setOnClickListener(null);
    stateLinearView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    ((TextView) occupationView).removeTextChangedListener(occupationTextWatcher);
    occupationTextWatcher = null;
    occupationView = null;
    // The date view is detached last, together with the other stored views, and then every saved
    // reference is null.
    dateSelectionView.setOnClickListener(null);
    dateSelectionView = null;
  }
}
