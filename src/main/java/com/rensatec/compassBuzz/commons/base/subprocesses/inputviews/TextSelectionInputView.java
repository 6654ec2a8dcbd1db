/*
 * Shows a BaseInputField as a floating-label text box, with an optional nickname box, title, info
 * message and a read-only notice. Setup binds the layout, styles both boxes, starts mirroring the
 * nickname into the field's alternate value, then calls refresh. refresh reapplies input config,
 * enabled state, title and info message in that order, and the field's listener callbacks rerun
 * the matching parts. Typed text reaches the field only when saveValues runs on onValueRequested,
 * while field changes push text into the boxes.
 */
package com.rensatec.compassBuzz.commons.base.subprocesses.inputviews;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.components.FloatingLabelToggleView;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.transfer.form.field.BaseInputField;

import java.util.ArrayList;

public class TextSelectionInputView extends InputUnitView implements BaseInputField.InputFieldListener {

    private BaseInputField inputField;
    @BindView(R.id.payeeNameEditText)
    protected FloatingLabelToggleView stringTextField;
    @BindView(R.id.nickNameTextField)
    protected FloatingLabelToggleView nickNameTextField;
    @BindView(R.id.titleTextView)
    protected CustomTextView titleTextView;
    @BindView(R.id.infoMessage)
    protected InfoMessage infoMessage;
    @BindView(R.id.noNeedInpuTextView)
    protected CustomTextView noNeedInpuTextView;
    @BindView(R.id.optionalTextView)
    protected CustomTextView optionalTextView;

    public TextSelectionInputView(BaseActivity activity, InputUnitSubprocess subprocess) {
        super(activity, subprocess);
        // The subprocess must be a BaseInputField; the cast fails otherwise.
        inputField = (BaseInputField) subprocess;
        inputField.setListener(this);
        setupViews();
    }

    private void setupViews() {
        ButterKnife.bind(this, ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.inputview_text_selection, this));
        // The input type set here is replaced when refresh runs applyInputConfig at the end of
        // setup.
        if(!inputField.isMandatory())
            stringTextField.floatingEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        if(inputField.isReadOnly())
            stringTextField.setAllDigitsInput(true);
        stringTextField.setEnabled(true);
        stringTextField.setFocusable(true);
        stringTextField.setFocusableInTouchMode(true);
        stringTextField.textInputLayout.setBackground(getResources().getDrawable(R.color.kmw));
        // The visibility toggle is enabled only for mandatory fields.
        stringTextField.textInputLayout.setPasswordVisibilityToggleEnabled(inputField.isMandatory());
        stringTextField.textInputLayout.setPasswordVisibilityToggleDrawable(R.drawable.custom_toggle_general);
        // The nickname box appears only when the field already has a non-empty alternate value;
        // otherwise it and the optional label are hidden.
        if (!StringUtils.isEmpty(inputField.getAlternateValue())) {
            nickNameTextField.setVisibility(View.VISIBLE);
            nickNameTextField.textInputLayout.setBackground(getResources().getDrawable(R.color.kmw));
            nickNameTextField.textInputLayout.setHint(getStringResource(R.string.ADD_COMPANY_PAYEE_PROCESS_PAYEE_NICKNAME_PLACEHOLDER));
            nickNameTextField.floatingEditText.setId(R.id.payeeNicknameEditText);
            nickNameTextField.textInputLayout.setPasswordVisibilityToggleEnabled(inputField.isMandatory());
            nickNameTextField.textInputLayout.setPasswordVisibilityToggleDrawable(R.drawable.custom_toggle_general);
            if(!inputField.isMandatory())
                nickNameTextField.floatingEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        } else {
            nickNameTextField.setVisibility(View.GONE);
            optionalTextView.setVisibility(View.GONE);
        }

        // Mirrors each nickname change into the field at once, unlike the main box, which is
        // copied only by saveValues.
        nickNameTextField.floatingEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                inputField.setAlternateValue(nickNameTextField.floatingEditText.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        refresh();
    }

    private void applyInfoMessage() {
        // A null tag hides the message whatever the name.
        if (inputField.getTag() != null) {
            if ((inputField.getName().equalsIgnoreCase(getStringResource(R.string.FORGOT_PASSWORD_PROCESS_SECURITY_QUESTION))) &&
                    (inputField.getLabel() == null)) {
                infoMessage.setVisibility(View.GONE);
                stringTextField.textInputLayout.setVisibility(View.GONE);
            }
            else if ((inputField.getName().equalsIgnoreCase(getStringResource(R.string.FORGOT_USERNAME_PROCESS_VERIFY_ACCOUNT))) &&
                    (!inputField.isOpened())) {
                infoMessage.setVisibility(View.GONE);
            }
            else {
                stringTextField.textInputLayout.setVisibility(View.VISIBLE);
                infoMessage.setVisibility(View.VISIBLE);
                infoMessage.setData(inputField.getTag());
            }
        }
        else {
            infoMessage.setVisibility(View.GONE);
        }
    }

    private void applyEnabledState() {
        // The enabled, focusable and touch-focusable flags are set together so a disabled box
        // cannot take focus either.
        if (inputField.isEnabled()) {
            stringTextField.setEnabled(true);
            stringTextField.setFocusable(true);
            stringTextField.setFocusableInTouchMode(true);
        } else {
            stringTextField.setEnabled(false);
            stringTextField.setFocusable(false);
            stringTextField.setFocusableInTouchMode(false);
        }

        // No input is needed when a read-only (digits) field has a hint text to show instead, as a
        // payee's phone that is not required; a read-only field without one (a tax ID) takes input.
        if (inputField.isReadOnly() && inputField.getHintText() != null) {
            noNeedInpuTextView.setVisibility(View.VISIBLE);
            noNeedInpuTextView.setText(inputField.getHintText());
            stringTextField.setVisibility(View.GONE);
        } else {
            noNeedInpuTextView.setVisibility(View.GONE);
            stringTextField.setVisibility(View.VISIBLE);
        }
    }

    private void applyTitle() {
        // Runs after applyInputConfig in refresh, so a label match here overrides an id chosen
        // from the hint.
        if (inputField.getLabel() != null) {
            if (inputField.getLabel().equalsIgnoreCase(getStringResource(R.string.FORGOT_PASSWORD_PROCESS_IDENTIFICATION_TITLE))) {
                stringTextField.floatingEditText.setId(R.id.identificationNumberEditText);
            } else if (inputField.getLabel().equalsIgnoreCase(getStringResource(R.string.FORGOT_PASSWORD_PROCESS_SECURITY_QUESTION))) {
                stringTextField.floatingEditText.setId(R.id.securityQuestionEditText);
            }
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(inputField.getLabel());
        }
        else {
            titleTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters: input config sets text, type, hint and ids that the later steps may hide or
     * re-id.
     */
    public void refresh() {
        applyInputConfig();
        applyEnabledState();
        applyTitle();
        applyInfoMessage();
    }

    protected void applyError(Integer errorCode) {
        // STRING marks the main box and AUX the nickname box; any other code is ignored.
        if (BaseInputField.InputErrorType.STRING.code == errorCode) {
            stringTextField.setError(true);
        }
        else if (BaseInputField.InputErrorType.AUX.code == errorCode) {
            nickNameTextField.setError(true);
        }
    }

    /**
     * Both boxes are reset before new errors are applied, so errors do not carry over between
     * validations.
     */
    protected void clearErrors() {
        stringTextField.setError(false);
        nickNameTextField.setError(false);
    }

    /**
     * Copies both boxes into the field; the nickname is written again even though the watcher
     * already mirrors it.
     */
    public void saveValues() {
        String text = stringTextField.floatingEditText.getText().toString();
        inputField.setValue(text);
        String nickName = nickNameTextField.floatingEditText.getText().toString();
        inputField.setAlternateValue(nickName);
    }

    public void applyInputConfig() {

        // An empty field value leaves whatever text the box already holds.
        if (!StringUtils.isEmpty(inputField.getValue())) {
            stringTextField.floatingEditText.setText(inputField.getValue());
        }

        String hintText = inputField.getHint();
        int inputType =  inputField.getMinLength();

        stringTextField.floatingEditText.setInputType(inputType);

        if (inputField.isReadOnly()) {
            stringTextField.setAllDigitsInput(true);
        }

        // The hint both labels the box and, by exact match to known strings, picks the edit text's
        // id; an unmatched hint leaves the id unchanged.
        if (hintText != null) {
            stringTextField.textInputLayout.setHint(hintText);
            if (hintText.equals(getStringResource(R.string.FORGOT_USERNAME_PROCESS_EMAIL_PLACEHOLDER))){
                stringTextField.floatingEditText.setId(R.id.primaryEmailAddressEditText);
            } else if (hintText.equals(getStringResource(R.string.ACCOUNT_NUMBER))) {
                stringTextField.floatingEditText.setId(R.id.accountNumberEditText);
            } else if (hintText.equals(getStringResource(R.string.VALIDATE_VIEW_USERNAME))) {
                stringTextField.floatingEditText.setId(R.id.userNameEditText);
            } else if (hintText.equals(getStringResource(R.string.BASE_ADD_PAYEE_PROCESS_PHONE_HELPER))) {
                stringTextField.floatingEditText.setId(R.id.phoneNumberEditText);
            } else if (hintText.equals(getStringResource(R.string.ADD_COMPANY_PAYEE_PROCESS_COMPANY_NAME_HELPER))) {
                stringTextField.floatingEditText.setId(R.id.payeeNameEditText);
            }
        }

        // A positive expected length replaces all filters with one length cap, for example 10
        // stops input at 10 characters; zero or less leaves existing filters as they are.
        if (inputField.getExpectedLength() > 0) {
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(inputField.getExpectedLength());
            stringTextField.floatingEditText.setFilters(filters);
        }
    }

    @Override
    public void onRefreshRequested() {
        refresh();
    }

    @Override
    public void onLabelChanged() {
        applyTitle();
    }

    @Override
    public void onValueRequested() {
        saveValues();
    }

    /**
     * Only the input config is reapplied, which also resets text from a non-empty value and the
     * input type.
     */
    @Override
    public void onExpectedLengthChanged() {
        applyInputConfig();
    }

    @Override
    public void onValidationFailed() {
        clearErrors();
        ArrayList<Integer> errorCodes = inputField.getEntries();
        if (errorCodes != null && errorCodes.size() > 0) {
            for (int i=0; i < errorCodes.size(); i++) {
                applyError(errorCodes.get(i));
            }
        }
    }

    @Override
    public void onValueChanged() {
        stringTextField.floatingEditText.setText(inputField.getValue());
    }
}
