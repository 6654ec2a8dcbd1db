/*
 * Binds the security question screen's views into SecurityQuestionFragment after the base binding
 * has run. Each field is looked up by id in the source view and checked for type, so a missing or
 * mistyped view fails with an exception during construction. unbind nulls the same fields before
 * clearing the base bindings, which is why the fragment checks questionTextView for null before
 * using it.
 */
package com.rensatec.compassBuzz.modules.login;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Switch;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.FloatingLabelToggleViewGeneral;
import com.rensatec.compassBuzz.commons.ui.components.TogglePasswordShownField;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class SecurityQuestionFragment_ViewBinding extends com.rensatec.compassBuzz.modules.login.BaseLoginRelatedFragment_ViewBinding {
  private SecurityQuestionFragment target;

  public SecurityQuestionFragment_ViewBinding(SecurityQuestionFragment target,
      View source) {
    // The base binding runs first, so the inherited fields are set before this class's own.
    super(target, source);

    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView,
        "field 'scrollView'", ScrollView.class);
    target.answerEditText = Utils.findRequiredViewAsType(source, R.id.answerEditText,
        "field 'answerEditText'", FloatingLabelToggleViewGeneral.class);
    target.currentPasswordField = Utils.findRequiredViewAsType(source, R.id.currentPasswordField,
        "field 'currentPasswordField'", TogglePasswordShownField.class);
    target.submitQuestionButton = Utils.findRequiredViewAsType(source, R.id.submitQuestionButton,
        "field 'submitQuestionButton'", Button.class);
    target.questionTextView = Utils.findRequiredViewAsType(source, R.id.questionTextView,
        "field 'questionTextView'", CustomTextView.class);
    target.rememberDeviceSwitch = Utils.findRequiredViewAsType(source, R.id.rememberDeviceSwitch,
        "field 'rememberDeviceSwitch'", Switch.class);
    target.forgotQuestionTextView = Utils.findRequiredViewAsType(source, R.id.forgotQuestionTextView,
        "field 'forgotQuestionTextView'", CustomTextView.class);
  }

  @Override public void unbind() {
    SecurityQuestionFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.answerEditText = null;
    target.currentPasswordField = null;
    target.submitQuestionButton = null;
    target.questionTextView = null;
    target.rememberDeviceSwitch = null;
    target.forgotQuestionTextView = null;

    // Subclass fields are cleared before the base fields, the reverse of construction.
    super.unbind();
  }
}
