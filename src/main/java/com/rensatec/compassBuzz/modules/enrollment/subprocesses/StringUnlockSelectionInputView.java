/*
 * Shows one text field for an unlock step, with a message and hint taken from a
 * TextInputSubprocess. The field is cleared whenever that subprocess reports a submit. The
 * constructor registers the view as submit listener, discards the views the base class built and
 * inflates its own layout. refresh then copies the label, hint and input type from the presenter.
 */
package com.rensatec.compassBuzz.modules.enrollment.subprocesses;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.subprocesses.inputviews.StringSelectionInputView;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.google.android.material.textfield.TextInputLayout;

public class StringUnlockSelectionInputView extends StringSelectionInputView implements TextInputSubprocess.TextSubmitListener {

  @BindView(R.id.messageTextView)
  protected CustomTextView messageTextView;

  @BindView(R.id.passwordHint)
  protected TextInputLayout passwordHint;

  protected TextInputSubprocess presenter;

  public StringUnlockSelectionInputView(BaseActivity activity, InputUnitSubprocess inputUnitSubprocess) {
    super(activity, inputUnitSubprocess);
    // The given subprocess must be a TextInputSubprocess, or this cast throws ClassCastException.
    this.presenter = (TextInputSubprocess) inputUnitSubprocess;
    this.presenter.setSubmitListener(this);
    // Removing the base views first leaves only the unlock layout inflated by bindViews.
    removeAllViews();
    bindViews();
  }

  @Override
  public void refresh() {
    super.refresh();

    updateMessage();

    // A required input switches the field to numeric entry; nothing here switches it back.
    if(presenter != null && presenter.isRequired()) {
      stringTextField.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    // A null or empty hint leaves the layout's current hint in place.
    if(presenter != null && presenter.getHint() != null && !presenter.getHint().isEmpty()) {
      passwordHint.setHint(presenter.getHint());
    }
  }

  protected void bindViews() {
    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    ButterKnife.bind(this, inflater.inflate(R.layout.inputview_unlock_selection, this));
    refresh();
  }

  public void updateMessage() {
    if(presenter != null && presenter.getLabel() != null && presenter.getLabel().length() > 0) {
      messageTextView.setText(presenter.getLabel());
    }
  }

  @Override
  public void onSubmitted() {
    stringTextField.setText("");
  }
}
