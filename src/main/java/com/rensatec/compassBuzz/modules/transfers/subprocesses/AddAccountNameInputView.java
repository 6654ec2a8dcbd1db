/*
 * Shows name and nick edit fields for adding an account and keeps them in step with a NameInput
 * presenter cast from the subprocess. The constructor registers as the presenter's listener before
 * inflating, binding and filling both fields from the presenter. Each keystroke goes to the
 * presenter through its own handler. onNameChanged redraws error highlights from the presenter's
 * entry codes.
 */
package com.rensatec.compassBuzz.modules.transfers.subprocesses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class AddAccountNameInputView extends InputUnitView implements NameInput.NameListener {

    // View Bindings
    @BindView(R.id.nameEditText) protected CustomEditText nameEditText;
    @BindView(R.id.nickEditText) protected CustomEditText nickEditText;
    @BindView(R.id.nameHint) protected TextInputLayout nameHint;
    @BindView(R.id.nickHint) protected TextInputLayout nickHint;

    // Internal
    private NameInput presenter;

    public AddAccountNameInputView(final BaseActivity activity, final InputUnitSubprocess presenter) {
        super(activity, presenter);

        // Requires a NameInput subprocess; any other type fails this cast with ClassCastException.
        this.presenter = (NameInput) presenter;
        this.presenter.setListener(this);

        this.initViews();
    }

    @Override
    public void onNameChanged() {
        // Both fields are reset before highlights are reapplied, so only fields whose codes are
        // currently listed stay marked; for example, entries holding only NICK's code leave name
        // plain and nick highlighted. A null or empty list clears both.
        unhighlightFields();

        final ArrayList<Integer> fields = presenter.getEntries();

        // Validate
        if (fields != null && fields.size() > 0) {
            for (int i = 0; i < fields.size(); i++) {
                highlightField(fields.get(i));
            }
        }
    }

    /**
     * Binding comes before filling the fields, so the two setText calls fire the text handlers and
     * write the same values back to the presenter.
     */
    private void initViews() {
        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate view
        final View layoutView = inflater.inflate(R.layout.inputview_add_account_name,
                this);

        // Bind interface
        ButterKnife.bind(this, layoutView);

        // Pickup data from presenter
        this.nameEditText.setText(this.presenter.getName());
        this.nickEditText.setText(this.presenter.getNick());

        // Clear button
        ViewStyleUtils.setupClearButton(this.nameEditText);
        ViewStyleUtils.setupClearButton(this.nickEditText);

        // Setup clear button on focus change
        ViewStyleUtils.setupClearOnFocus(this.nameEditText);
        ViewStyleUtils.setupClearOnFocus(this.nickEditText);

    }

    protected void highlightField(final Integer field) {
        // The else-if means a code matches at most one field; codes that are neither NAME nor NICK
        // are ignored.
        if (NameInput.NameField.NAME.code == field) {
            ViewStyleUtils.applyInputLayoutStyle(getContext(), nameHint, nameEditText, true);
        } else if (NameInput.NameField.NICK.code == field) {
            ViewStyleUtils.applyInputLayoutStyle(getContext(), nickHint, nickEditText, true);
        }
    }

    protected void unhighlightFields() {
        ViewStyleUtils.applyInputLayoutStyle(getContext(), nameHint, nameEditText, false);
        ViewStyleUtils.applyInputLayoutStyle(getContext(), nickHint, nickEditText, false);
    }

    //region BINDINGS

    @OnTextChanged(value = R.id.nameEditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onUsernameEditTextChanged(CharSequence s) {
        ViewStyleUtils.updateClearIcon(this.nameEditText);
        // Sends the full current text, not just the changed range, to the presenter as the name.
        presenter.setName(s.toString());
    }

    @OnTextChanged(value = R.id.nickEditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onPasswordEditTextChanged(CharSequence s) {
        ViewStyleUtils.updateClearIcon(this.nickEditText);
        // Same pattern for the nick field: clear icon first, then the whole text to setNick.
        presenter.setNick(s.toString());
    }

    //endregion

}
