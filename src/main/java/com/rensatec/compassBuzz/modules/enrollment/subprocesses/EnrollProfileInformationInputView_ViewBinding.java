/*
 * Connects the profile input view to its email field, phone field and flag image. Email edits are
 * forwarded from the during-change callback, phone edits from the after-change callback, and flag
 * taps from a debounced click listener. Each watcher and view reference is stored so unbind can
 * release the target's fields first and then detach every listener exactly once.
 */
package com.rensatec.compassBuzz.modules.enrollment.subprocesses;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;

public class EnrollProfileInformationInputView_ViewBinding implements Unbinder {
  private EnrollProfileInformationInputView target;

  private View emailEditTextRef;
  private TextWatcher emailWatcher;
  private View phoneEditTextRef;
  private TextWatcher phoneWatcher;
  private View flagViewRef;

  public EnrollProfileInformationInputView_ViewBinding(
          final EnrollProfileInformationInputView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.emailEditText, "field 'emailEditText' and method 'onEmailEditTextChanged'");
    target.emailEditText = Utils.castView(view, R.id.emailEditText, "field 'emailEditText'", CustomEditText.class);
    emailEditTextRef = view;
    // Only onTextChanged forwards, which matches the TEXT_CHANGED callback declared on
    // onEmailEditTextChanged; the other two callbacks do nothing.
    emailWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEmailEditTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(emailWatcher);
    view = Utils.findRequiredView(source, R.id.phoneEditText, "field 'phoneEditText' and method 'afterTextChanged'");
    target.phoneEditText = Utils.castView(view, R.id.phoneEditText, "field 'phoneEditText'", CustomEditText.class);
    phoneEditTextRef = view;
    // The phone watcher forwards only from afterTextChanged, so the target receives the finished
    // Editable and can rewrite the text, as its prefix restore does. Forwarding from onTextChanged
    // instead would pass a CharSequence to a method that takes an Editable.
    phoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(phoneWatcher);
    view = Utils.findRequiredView(source, R.id.flagButton, "field 'flagButton' and method 'onFlagViewClicked'");
    target.flagButton = Utils.castView(view, R.id.flagButton, "field 'flagButton'", ImageView.class);
    flagViewRef = view;
    // Debouncing drops rapid repeated taps on the flag, so a burst of taps triggers only one
    // validation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFlagViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EnrollProfileInformationInputView target = this.target;
    // A second unbind throws rather than detaching listeners from views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEditText = null;
    target.phoneEditText = null;
    target.flagButton = null;

    ((TextView) emailEditTextRef).removeTextChangedListener(emailWatcher);
    emailWatcher = null;
    emailEditTextRef = null;
    ((TextView) phoneEditTextRef).removeTextChangedListener(phoneWatcher);
    phoneWatcher = null;
    phoneEditTextRef = null;
    // Clearing the click listener releases the anonymous listener, which holds the final target
    // reference.
    flagViewRef.setOnClickListener(null);
    flagViewRef = null;
  }
}
