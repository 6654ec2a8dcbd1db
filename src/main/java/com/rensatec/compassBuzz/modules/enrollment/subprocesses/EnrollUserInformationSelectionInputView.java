package com.rensatec.compassBuzz.modules.enrollment.subprocesses;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;

import java.util.ArrayList;

/**
 * Collects the nickname, the password and its repetition. Leaving the nickname field submits the
 * nickname so the process can check it.
 */
public class EnrollUserInformationSelectionInputView extends InputUnitView implements CredentialsSubprocess.CredentialStepListener {

    protected EditText nicknameEditText;
    protected EditText passwordEditText;
    protected EditText passwordEchoEditText;

    private CredentialsSubprocess presenter;

    public EnrollUserInformationSelectionInputView(BaseActivity activity, InputUnitSubprocess subprocess) {
        super(activity, subprocess);

        // The subprocess must be a CredentialsSubprocess, or this cast throws.
        presenter = (CredentialsSubprocess) subprocess;
        presenter.setStepListener(this);

        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);

        nicknameEditText = addField(R.id.usernameEditText, R.string.VALIDATE_VIEW_USERNAME, InputType.TYPE_CLASS_TEXT, CredentialsSubprocess.CredentialField.UserNickName);
        // Leaving the nickname field submits the process even when the nickname is empty or
        // unchanged.
        nicknameEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                presenter.submit();
            }
        });

        // The password variation masks both password fields.
        int passwordType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        passwordEditText = addField(R.id.newPasswordField, R.string.PASSWORD, passwordType, CredentialsSubprocess.CredentialField.PASSWORD);
        // The repetition reuses the password hint, so the two fields look alike.
        passwordEchoEditText = addField(R.id.confirmPasswordField, R.string.PASSWORD, passwordType, CredentialsSubprocess.CredentialField.PASSWORD_ECHO);
        // Set once all three fields exist: the text watcher's step callback marks errors on each of them.
        nicknameEditText.setText(presenter.getNickname());
    }

    private EditText addField(int id, int hint, int inputType, final CredentialsSubprocess.CredentialField field) {
        EditText editText = new EditText(activity);
        editText.setId(id);
        editText.setHint(hint);
        editText.setInputType(inputType);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String value = s.toString();
                // Any field other than the nickname or the password is treated as the repetition.
                if (field == CredentialsSubprocess.CredentialField.UserNickName) {
                    presenter.setNickname(value);
                } else if (field == CredentialsSubprocess.CredentialField.PASSWORD) {
                    presenter.setPassword(value);
                } else {
                    presenter.setPasswordEcho(value);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        addView(editText);
        return editText;
    }

    @Override
    public void onStepCompleted() {
        // Errors are cleared first, so only the fields still reported stay marked.
        EditText[] fields = {nicknameEditText, passwordEditText, passwordEchoEditText};
        for (EditText field : fields) {
            field.setError(null);
        }
        ArrayList<Integer> entries = presenter.getEntries();
        if (entries != null) {
            for (Integer entry : entries) {
                // Null or out-of-range entries are ignored, and every marked field shows the same
                // description.
                if (entry != null && entry >= 0 && entry < fields.length) {
                    fields[entry].setError(presenter.description);
                }
            }
        }
    }
}
