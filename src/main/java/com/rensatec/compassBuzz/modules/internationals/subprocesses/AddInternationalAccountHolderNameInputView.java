/*
 * Shows the account holder name step for an international destination. It switches between a
 * person form, with first and last name fields, and a company form with one name field, and keeps
 * both values in a NameSubprocess presenter. The constructor registers the view as listener and
 * inflates the layout. onNameModelChanged reshapes the fields when the holder type changes. Each
 * text change clears error styling and pushes the text to the presenter, and onInvalid marks each
 * field whose index the presenter lists.
 */
package com.rensatec.compassBuzz.modules.internationals.subprocesses;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.modules.internationals.adddestination.InternationalActivateUserProcess;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class AddInternationalAccountHolderNameInputView extends InputUnitView implements NameSubprocess.NameListener {

    @BindView(R.id.firstNameEditText)
    protected CustomEditText firstNameEditText;

    @BindView(R.id.firstLabel)
    protected CustomTextView firstLabel;

    @BindView(R.id.lastNameEditText)
    protected CustomEditText lastNameEditText;

    @BindView(R.id.lastLabel)
    protected CustomTextView lastLabel;

    @BindView(R.id.fnHint)
    protected TextInputLayout fnHint;

    @BindView(R.id.lnHint)
    protected TextInputLayout lnHint;

    private NameSubprocess presenter;


    public AddInternationalAccountHolderNameInputView(BaseActivity baseActivity, InputUnitSubprocess presenter) {
        super(baseActivity, presenter);

        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                if (!Pattern.compile("[ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890]*").matcher(String.valueOf(source.charAt(i))).matches()) {
                    return "";
                }
            }
            return null;
        };

        // The cast throws ClassCastException unless the presenter passed in is a NameSubprocess;
        // as in the email view, the listener is registered before initView binds the fields.
        this.presenter = (NameSubprocess) presenter;
        this.presenter.setListener(this);

        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View root = inflater.inflate(R.layout.inputview_international_add_account_holder_name, this);
        ButterKnife.bind(this, root);

        // If a stored model's value is "company" in any letter case, the last name row is hidden
        // and the first field is relabelled for a company name. A null model or any other value
        // shows the last name row.
        if (presenter.getNameModel() != null && presenter.getNameModel().getValue().equalsIgnoreCase("company")) {
            lastNameEditText.setVisibility(View.GONE);
            lastLabel.setVisibility(View.GONE);
            firstLabel.setText(getStringResource(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_COMPANY_NAME_CODE));
            fnHint.setHint(getStringResource(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_COMPANY_NAME_CODE));
        } else {
            lastLabel.setVisibility(View.VISIBLE);
            lastNameEditText.setVisibility(View.VISIBLE);
            // Last name text is restored only in the person form. The bound watcher fires on this
            // setText and writes the same text back through setLastName.
            lastNameEditText.setText(presenter.getLastName());

        }

        // This runs after the branch, so both forms show the presenter's first name, and the
        // watcher echoes it back through setFirstName.
        firstNameEditText.setText(presenter.getFirstName());

        ViewStyleUtils.setupClearButton(firstNameEditText);
        ViewStyleUtils.setupClearButton(lastNameEditText);

        ViewStyleUtils.setupClearOnFocus(firstNameEditText);
        ViewStyleUtils.setupClearOnFocus(lastNameEditText);
    }

    /**
     * Resets both fields to the normal style, then marks at most one of them: first name when
     * errorIndex matches FIRST_NAME, otherwise last name when it matches LAST_NAME. Called once
     * per entry, it would keep only the last matching mark. onInvalid does not use it and applies
     * the styles itself.
     */
    protected void showFieldError(Integer errorIndex) {
        ViewStyleUtils.applyInputLayoutStyle(this.getContext(), fnHint, firstNameEditText, false);
        ViewStyleUtils.applyInputLayoutStyle(this.getContext(), lnHint, lastNameEditText, false);
        if (NameSubprocess.NameField.FIRST_NAME.index == errorIndex) {
            ViewStyleUtils.applyInputLayoutStyle(this.getContext(), fnHint, firstNameEditText, true);
        } else if (NameSubprocess.NameField.LAST_NAME.index == errorIndex) {
            ViewStyleUtils.applyInputLayoutStyle(this.getContext(), lnHint, lastNameEditText, true);
        }
    }

    protected void clearFieldErrors() {
        ViewStyleUtils.applyInputLayoutStyle(this.getContext(), fnHint, firstNameEditText, false);
        ViewStyleUtils.applyInputLayoutStyle(this.getContext(), lnHint, lastNameEditText, false);
    }

    @Override
    public void onNameModelChanged(InternationalActivateUserProcess.Value value) {

        if (value.getValue().equalsIgnoreCase("person")) {
            firstLabel.setText(getStringResource(R.string.ADD_DESTINATION_FIRST_NAME));
            fnHint.setHint(getStringResource(R.string.ADD_DESTINATION_FIRST_NAME_HINT));
            firstNameEditText.getText().clear();
            firstNameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

            lastLabel.setVisibility(View.VISIBLE);
            lastNameEditText.setVisibility(View.VISIBLE);
            lastNameEditText.getText().clear();

        } else {
            firstLabel.setText(getStringResource(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_COMPANY_NAME_CODE));
            fnHint.setHint(getStringResource(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_COMPANY_NAME_CODE));
            firstNameEditText.getText().clear();

            lastLabel.setVisibility(View.GONE);
            lastNameEditText.setVisibility(View.GONE);

            firstNameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        }
    }

    @Override
    public void onInvalid() {
        // Clearing first removes marks from fields the presenter no longer lists. After that, each
        // entry only adds a mark, so when both indexes are listed both fields stay marked; an
        // index that matches neither field is ignored.
        clearFieldErrors();
        ArrayList<Integer> entries = presenter.getEntries();
        if (entries != null && entries.size() > 0) {
            for (int index = 0; index < entries.size(); index++) {
                Integer entry = entries.get(index);
                if (NameSubprocess.NameField.FIRST_NAME.index == entry) {
                    ViewStyleUtils.applyInputLayoutStyle(this.getContext(), fnHint, firstNameEditText, true);
                } else if (NameSubprocess.NameField.LAST_NAME.index == entry) {
                    ViewStyleUtils.applyInputLayoutStyle(this.getContext(), lnHint, lastNameEditText, true);
                }
            }
        }

    }


    /**
     * Any edit here clears the error style on both fields, not just this one, until the next
     * onInvalid.
     */
    @OnTextChanged(value = R.id.firstNameEditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onFirstNameTextEditTextChanged(CharSequence text) {
        clearFieldErrors();
        ViewStyleUtils.updateClearIcon(firstNameEditText);
        presenter.setFirstName(text.toString());
    }

    /**
     * This handler also fires when onNameModelChanged clears the last name, so the presenter's
     * last name is emptied when the holder type switches to person.
     */
    @OnTextChanged(value = R.id.lastNameEditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onlastNameTextEditTextChanged(CharSequence text) {
        clearFieldErrors();
        ViewStyleUtils.updateClearIcon(lastNameEditText);
        presenter.setLastName(text.toString());
    }


}
