/*
 * Binds the message and hint views of a StringUnlockSelectionInputView on top of the bindings made
 * by the parent binding class, and clears them again on unbind.
 */
package com.rensatec.compassBuzz.modules.enrollment.subprocesses;

import android.view.View;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.subprocesses.inputviews.StringSelectionInputView_ViewBinding;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.google.android.material.textfield.TextInputLayout;

public class StringUnlockSelectionInputView_ViewBinding extends StringSelectionInputView_ViewBinding {
  private StringUnlockSelectionInputView target;

  public StringUnlockSelectionInputView_ViewBinding(StringUnlockSelectionInputView target,
      View source) {
    // The parent binding runs first, so inherited fields such as the text field are set before
    // these two lookups.
    super(target, source);

    this.target = target;

    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'messageTextView'", CustomTextView.class);
    target.passwordHint = Utils.findRequiredViewAsType(source, R.id.passwordHint, "field 'passwordHint'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    StringUnlockSelectionInputView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This class's own fields are cleared before the parent's unbind runs, and a second call fails
    // here before reaching the parent.
    this.target = null;

    target.messageTextView = null;
    target.passwordHint = null;

    super.unbind();
  }
}
