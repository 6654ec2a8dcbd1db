/*
 * Looks up the question item's title and input views by id and type and stores them on the item.
 * Unbind clears both and marks the binding as spent, so a second unbind throws.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class VerifyQuestionItem_ViewBinding implements Unbinder {
  private VerifyQuestionItem target;

  public VerifyQuestionItem_ViewBinding(VerifyQuestionItem target, View source) {
    this.target = target;

    // A missing id, or a view of a different type, fails here with the field name in the message.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.verifyQuestionText, "field 'titleTextView'", CustomTextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.verifyQuestionEditText, "field 'editText'", CustomEditText.class);
  }

  @Override
  public void unbind() {
    VerifyQuestionItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.editText = null;
  }
}
