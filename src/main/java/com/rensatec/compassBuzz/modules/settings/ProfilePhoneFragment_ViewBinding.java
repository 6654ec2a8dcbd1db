/*
 * Connects a phone-number settings fragment to its inflated layout. The constructor looks up eight
 * views by id and stores them in the fragment's fields. It also attaches listeners that forward
 * focus, text and click events to fragment methods. The five views that get listeners are also
 * kept in private fields, so unbind can later detach exactly those listeners. The constructor must
 * run once against the fragment's root view before any handler fires, and unbind may run only
 * once, because a second call throws.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.google.android.material.textfield.TextInputLayout;

public class ProfilePhoneFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the bindings as cleared.
   */
  private ProfilePhoneFragment target;

  private View primaryNumberView;

  /**
   * Kept so unbind can remove this same watcher instance, since removing a text watcher needs the
   * instance that was added.
   */
  private TextWatcher primaryNumberWatcher;

  private View submitButtonView;

  private View deleteButtonView;

  private View infoMessageView;

  private View flagButtonView;

  public ProfilePhoneFragment_ViewBinding(final ProfilePhoneFragment target, View source) {
    this.target = target;

    // The findRequired calls throw IllegalStateException naming the field when the id is missing
    // from the layout, so a layout lacking any of these ids fails at bind time rather than later
    // with a null field.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.headerTitle, "field 'headerTitle'", TextView.class);
    View view;
    // The description lists every member tied to this id and is used only in the error message if
    // the lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.primaryNumberEditText, "field 'primaryNumberEditText', method 'onEditTextFocusChanged1', and method 'afterTextChanged'");
    target.primaryNumberEditText = Utils.castView(view, R.id.primaryNumberEditText, "field 'primaryNumberEditText'", EditText.class);
    primaryNumberView = view;
    // Only the new focus state is forwarded; the view argument is dropped because this listener
    // serves a single field.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onEditTextFocusChanged1(p1);
      }
    });
    // Only afterTextChanged reaches the fragment and the other two callbacks stay empty, so the
    // fragment sees each edit once it has already been applied to the text.
    primaryNumberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(primaryNumberWatcher);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.submitPrimaryNumberButton, "field 'submitPrimaryNumberButton' and method 'onSubmitNumberButtonClick'");
    target.submitPrimaryNumberButton = Utils.castView(view, R.id.submitPrimaryNumberButton, "field 'submitPrimaryNumberButton'", Button.class);
    submitButtonView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // handled, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitNumberButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.deletePrimaryNumberButton, "field 'deletePrimaryNumberButton' and method 'onDeleteNumberButtonClick'");
    target.deletePrimaryNumberButton = Utils.castView(view, R.id.deletePrimaryNumberButton, "field 'deletePrimaryNumberButton'", Button.class);
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteNumberButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.infoMessage, "field 'infoMessage' and method 'onInfoMessageClick'");
    target.infoMessage = Utils.castView(view, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
    infoMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoMessageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.flagButton, "field 'flagButton' and method 'onFrequencyOptionClicked'");
    target.flagButton = Utils.castView(view, R.id.flagButton, "field 'flagButton'", ImageView.class);
    flagButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFrequencyOptionClicked();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    ProfilePhoneFragment target = this.target;
    // Guards against a second unbind; target is cleared right after, so any later call fails here
    // before touching already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view tree be released while the fragment object
    // itself lives on.
    target.headerTitle = null;
    target.primaryNumberEditText = null;
    target.textInputLayout = null;
    target.submitPrimaryNumberButton = null;
    target.deletePrimaryNumberButton = null;
    target.infoMessage = null;
    target.flagButton = null;
    target.scrollView = null;

    // Listeners are removed before the stored views are dropped, because the views would otherwise
    // keep these anonymous listeners, which capture the fragment.
    primaryNumberView.setOnFocusChangeListener(null);
    ((TextView) primaryNumberView).removeTextChangedListener(primaryNumberWatcher);
    primaryNumberWatcher = null;
    primaryNumberView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    infoMessageView.setOnClickListener(null);
    infoMessageView = null;
    flagButtonView.setOnClickListener(null);
    flagButtonView = null;
  }
}
