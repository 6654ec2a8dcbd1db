/*
 * Shows a FreeTextField in an editable text box and keeps the two in step both ways. Typing is
 * pushed to the field on each change through the binding's watcher, and the field pushes its text
 * back through onTextChanged2 or bindText. Validation failures switch the input layout to its
 * error style.
 */
package com.rensatec.compassBuzz.commons.base.subprocesses.inputviews;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.transfer.form.field.FreeTextField;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class StringSelectionInputView extends InputUnitView implements FreeTextField.FreeTextListener {

    protected FreeTextField textField;
    @BindView(R.id.stringTextField) protected CustomEditText stringTextField;
    @BindView(R.id.passwordHint) protected TextInputLayout passwordHint;

    /**
     * The subprocess must be a FreeTextField; the cast fails otherwise.
     */
    public StringSelectionInputView(BaseActivity activity, InputUnitSubprocess subprocess) {
        super(activity, subprocess);
        this.textField = (FreeTextField) subprocess;
        this.textField.setListener(this);
    }

    public void refresh() {
        bindText();
    }

    @OnTextChanged(value=R.id.stringTextField, callback=OnTextChanged.Callback.TEXT_CHANGED)
    protected void onTextChanged(CharSequence sequence) {
        textField.setText(sequence.toString());
    }

    /**
     * The error code does not change the outcome: any entry turns the error style on.
     */
    protected void applyErrorState(Integer errorCode) {
        ViewStyleUtils.applyInputLayoutStyle(this.getContext(), passwordHint, stringTextField, true);
    }

    protected void clearErrorState() {
        ViewStyleUtils.applyInputLayoutStyle(this.getContext(), passwordHint, stringTextField, false);
    }


    public void bindText() {

        stringTextField.setText(textField.getText());

        // Once the field is dirty the box is disabled; nothing here re-enables it.
        if (textField.isDirty()) {
            stringTextField.setEnabled(false);
        }

    }

    @Override
    public void onValidationFailed() {
        clearErrorState();
        ArrayList<Integer> errorCodes = textField.getEntries();
        if (errorCodes != null && errorCodes.size() > 0) {
            for (int i=0; i < errorCodes.size(); i++) {
                applyErrorState(errorCodes.get(i));
            }
        }
    }

    @Override
    public void onTextChanged2() {
        stringTextField.setText(textField.getText());
    }
}
